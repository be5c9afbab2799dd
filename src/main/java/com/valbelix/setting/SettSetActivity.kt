package com.valbelix.setting

import android.os.Bundle
import com.hbsll.linghuixiaoyuandi.R
import base.BaseActivity
import app.databinding.ActivityContainerBinding
import main.ToolsFragment

class SettSetActivity : BaseActivity() {
    @JvmField
    var binding: ActivityContainerBinding?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val transaction = supportFragmentManager.beginTransaction()
        // keptInstance is created only while it is null. Every later launch reuses the same stored
        // ToolsFragment instance.
        if (ToolsFragment.keptInstance==null){
            ToolsFragment.keptInstance= ToolsFragment()
        }
        val f = ToolsFragment.keptInstance
        // keptInstance was set just above when null, so the !! here does not throw.
        transaction.add(R.id.container,f!!)
        transaction.commit()
    }

}
