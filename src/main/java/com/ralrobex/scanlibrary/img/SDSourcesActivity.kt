/*
 * Inflates the tab layout through view binding and keeps ImageVideoFragment in container;
 * showTabFragment adds a fragment once and shows it each time after that.
 */
package com.ralrobex.scanlibrary.img

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.databinding.ImageTabBinding
import app.drawboard.ActionClickListener
import app.scan.ImageVideoFragment
import app.scan.SourceSelectClickListener
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R

/** The local media lists: the image tab shows the storage scan's images and videos. */
class SDSourcesActivity : BaseActivity() {
    var currentTabName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ImageTabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener(ActionClickListener(this, 3))
        binding.imageTab.setOnClickListener(SourceSelectClickListener(this, binding))
        currentTabName = ImageVideoFragment::class.java.simpleName
        // After recreation the fragment manager restores the added fragment, so it is only added
        // on first creation and never doubled.
        if (savedInstanceState == null) showTabFragment(ImageVideoFragment())
    }

    /** Puts [fragment] on screen, adding it the first time. */
    fun showTabFragment(fragment: Fragment?) {
        if (fragment == null) return
        val transaction = supportFragmentManager.beginTransaction()
        if (!fragment.isAdded) transaction.add(R.id.container, fragment)
        // commit is asynchronous, so the fragment is on screen only after the manager runs the
        // transaction.
        transaction.show(fragment).commit()
    }
}
