package com.valbelix.setting

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.hbsll.linghuixiaoyuandi.R
import base.BaseActivity as g_2
import app.databinding.ActivityContainerBinding
import wa.FragmentTag
import wa.ToolsFragment

class SettSetActivity : g_2() {
    @JvmField
    var binding: ActivityContainerBinding?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction:FragmentTransaction =fragmentManager.beginTransaction()
        // e0 is created only while it is null. Every later launch reuses the same stored
        // FragmentTag instance.
        if (ToolsFragment.e0==null){
            ToolsFragment.e0= FragmentTag()
        }
        val f = ToolsFragment.e0
        // e0 was set just above when null, so the !! here does not throw.
        transaction.add(R.id.container,f!!)
        transaction.commit()
    }

}
