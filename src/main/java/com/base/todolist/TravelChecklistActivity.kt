package com.base.todolist

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.checklist.ChecklistScreen
import pf.f_2

class TravelChecklistActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This call and its follow-ups run before setContent, so they take effect ahead of the
        // checklist screen's first composition.
        f_2.s(this@TravelChecklistActivity)
            .let {
                it.m.d = true
                it.q(true, 0.2f)
                it.j()
            }


        setContent {
            ChecklistScreen(activity = this@TravelChecklistActivity)
        }
    }
}
