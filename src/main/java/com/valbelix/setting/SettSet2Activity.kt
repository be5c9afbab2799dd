package com.valbelix.setting

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.hbsll.linghuixiaoyuandi.R
import app.databinding.ActivityContainerBinding
import wa.BaseActivity
import wa.SettingsFragment

class SettSet2Activity : BaseActivity() {
    @JvmField
    var binding:ActivityContainerBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val fragmentManager:FragmentManager=supportFragmentManager
        val transaction:FragmentTransaction=fragmentManager.beginTransaction()
        // A new SettingsFragment is built on every onCreate, including when the activity is
        // recreated. The container ID must exist in the ActivityContainerBinding layout.
        transaction.add(R.id.container,SettingsFragment())
        transaction.commit()
    }
}
