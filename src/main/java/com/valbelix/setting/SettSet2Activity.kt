/*
 * Hosts a settings screen. It inflates the container layout and, through a fragment transaction,
 * places a newly created SettingsFragment into R.id.container.
 */
package com.valbelix.setting

import android.os.Bundle
import com.hbsll.linghuixiaoyuandi.R
import app.databinding.ActivityContainerBinding
import base.BaseActivity
import main.SettingsFragment

class SettSet2Activity : BaseActivity() {
    @JvmField
    var binding:ActivityContainerBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // A new SettingsFragment is created and added each time onCreate runs.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.container,SettingsFragment())
        transaction.commit()
    }
}
