package com.valbelix.setting

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.hbsll.linghuixiaoyuandi.R
import base.BaseActivity as g_2
import app.databinding.ActivityContainerBinding
import wa.Setting4ToolFragment

class Setting4Activity:g_2() {
    @JvmField
    var binding:ActivityContainerBinding?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // 重建时页面已由 FragmentManager 恢复，不再添加
        if (savedInstanceState != null) return
        val fragmentManager:FragmentManager = supportFragmentManager
        val transaction:FragmentTransaction = fragmentManager.beginTransaction()
        // The fragment is kept in Setting4ToolFragment.e0. Later launches
        // add that same instance instead of a new one.
        if (Setting4ToolFragment.e0==null){
            Setting4ToolFragment.e0= Setting4ToolFragment()
        }
        // One still held by another screen can't be added again, so this launch gets a new one.
        if (Setting4ToolFragment.e0!!.isAdded) Setting4ToolFragment.e0 = Setting4ToolFragment()
        val f = Setting4ToolFragment.e0
        // e0 is non-null after the check above, so the !! does not throw.
        transaction.add(R.id.container,f!!)
        transaction.commit()

    }
}
