package com.base.toolslibrary.activity.xiaoyanxiaoyu

import base.BaseActivity

/** The horoscope page (星座运势) the zodiac grid opens with extra "name"; only started, so it is a plain screen. */
class XingZuoYunShiActivity : BaseActivity()
