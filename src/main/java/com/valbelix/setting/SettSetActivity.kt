package com.valbelix.setting

import android.os.Bundle
import androidx.fragment.app.a_2
import androidx.fragment.app.d0_2
import com.hbsll.linghuixiaoyuandi.R
import g.g_2
import ua.ActivityContainerBinding
import wa.FragmentTag
import wa.ToolsFragment

class SettSetActivity : g_2() {
    @JvmField
    var binding: ActivityContainerBinding?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val fragmentManager: d0_2 = v()
        val transaction:a_2 =a_2(fragmentManager)
        // e0 is created only while it is null. Every later launch reuses the same stored
        // FragmentTag instance.
        if (ToolsFragment.e0==null){
            ToolsFragment.e0= FragmentTag()
        }
        val f = ToolsFragment.e0
        // e0 was set just above when null, so the !! here does not throw.
        transaction.b(R.id.container,f!!)
        transaction.j()
    }

}
