package com.base.toolslibrary.activity.dianfei

import base.BaseActivity

/** The electrical appliances. */
class ElectricalAppliancesActivity : BaseActivity()
