/*
 * Full-screens the window with dark status-bar text, then hands the whole UI to ChecklistScreen,
 * passing this activity.
 */
package com.base.todolist

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.checklist.ChecklistScreen
import com.gyf.immersionbar.ImmersionBar

class TravelChecklistActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init() is called last because the calls before it only configure the bar.
        ImmersionBar.with(this@TravelChecklistActivity)
            .let {
                it.fullScreen(true)
                it.statusBarDarkFont(true, 0.2f)
                it.init()
            }


        setContent {
            ChecklistScreen(activity = this@TravelChecklistActivity)
        }
    }
}
