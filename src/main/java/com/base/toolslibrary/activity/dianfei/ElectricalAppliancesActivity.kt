package com.base.toolslibrary.activity.dianfei

import base.BaseActivity

/** The electrical appliances screen: callers only close it. */
class ElectricalAppliancesActivity : BaseActivity()
