package com.valbelix.setting

import android.os.Bundle
import androidx.fragment.app.a_2
import androidx.fragment.app.d0_2
import com.hbsll.linghuixiaoyuandi.R
import ua.ActivityContainerBinding
import wa.BaseActivity
import wa.SettingsFragment

class SettSet2Activity : BaseActivity() {
    @JvmField
    var binding:ActivityContainerBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val fragmentManager:d0_2=v()
        val transaction:a_2=a_2(fragmentManager)
        // A new SettingsFragment is built on every onCreate, including when the activity is
        // recreated. The container ID must exist in the ActivityContainerBinding layout.
        transaction.b(R.id.container,SettingsFragment())
        transaction.j()
    }
}
