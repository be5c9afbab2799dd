package com.valbelix.setting

import android.os.Bundle
import com.hbsll.linghuixiaoyuandi.R
import base.BaseActivity
import app.databinding.ActivityContainerBinding
import settings.Setting4ToolFragment

class Setting4Activity:BaseActivity() {
    @JvmField
    var binding:ActivityContainerBinding?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // 重建时页面已由 FragmentManager 恢复，不再添加
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is kept in Setting4ToolFragment.keptInstance. Later launches
        // add that same instance instead of a new one.
        if (Setting4ToolFragment.keptInstance==null){
            Setting4ToolFragment.keptInstance= Setting4ToolFragment()
        }
        // One still held by another screen can't be added again, so this launch gets a new one.
        if (Setting4ToolFragment.keptInstance!!.isAdded) Setting4ToolFragment.keptInstance = Setting4ToolFragment()
        val f = Setting4ToolFragment.keptInstance
        // keptInstance is non-null after the check above, so the !! does not throw.
        transaction.add(R.id.container,f!!)
        transaction.commit()

    }
}
