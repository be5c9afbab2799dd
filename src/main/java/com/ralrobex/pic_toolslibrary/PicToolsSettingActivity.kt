/*
 * Binds a switch to a boolean preference through a property delegate and wires the other rows to
 * click routers. The delegate reads and writes through the shared static
 * BooleanStateDelegate.preferences, so that field must be assigned before recommendOn is first
 * read.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.click.SettingClickRouter
import app.drawboard.OfflineDrawClickListener
import app.drawboard.PictureGreyClickListener
import app.drawboard.ToolActionClickListener
import app.fendador.FendaDorClickListener
import app.tools.SettingSwitchListener
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R
import kotlin.reflect.KProperty
import prefs.BooleanStateDelegate

/** The picture tools' settings: a switch kept in the preferences, the policy pages, about, feedback and back. */
class PicToolsSettingActivity : BaseActivity() {
    /**
     * Key "isPersonalRecommend", which reads as true while nothing is stored under it.
     */
    val settingDelegate = BooleanStateDelegate("isPersonalRecommend", true)
    var recommendOn: Boolean by settingDelegate

    companion object {
        /**
         * Reflection handles to the delegated properties, which here are only recommendOn.
         */
        val settingProperties: Array<KProperty<*>> = arrayOf(PicToolsSettingActivity::recommendOn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The preferences file is named after the package and private to the app. It is assigned
        // before the switch reads recommendOn a few lines below.
        BooleanStateDelegate.preferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        setContentView(R.layout.activity_pic_tools_setting)
        val switch = findViewById<CompoundButton>(R.id.setting_switch)
        switch.isChecked = recommendOn
        switch.setOnCheckedChangeListener(SettingSwitchListener(this))
        findViewById<View>(R.id.setting_agreement).setOnClickListener(SettingClickRouter(this, 2))
        findViewById<View>(R.id.setting_privacy).setOnClickListener(ToolActionClickListener(this, 3))
        findViewById<View>(R.id.setting_about).setOnClickListener(OfflineDrawClickListener(this, 2))
        findViewById<View>(R.id.setting_feedback).setOnClickListener(PictureGreyClickListener(this, 3))
        findViewById<View>(R.id.setting_back).setOnClickListener(FendaDorClickListener(this, 3))
    }
}
