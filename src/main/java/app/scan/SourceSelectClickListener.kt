/*
 * Switches the sources screen to the image tab. It records the current tab fragment's class name,
 * shows that fragment, and restyles both tab buttons.
 */
package app.scan

import android.graphics.Color
import android.view.View
import app.databinding.ImageTabBinding
import com.ralrobex.scanlibrary.img.SDSourcesActivity
import com.hbsll.linghuixiaoyuandi.R

class SourceSelectClickListener(private val activity: SDSourcesActivity, private val binding: ImageTabBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        // currentTabFragment must not return null here, or the non-null assertion throws.
        val tabFragment = ImageVideoFragment.currentTabFragment()!!
        val simpleName = tabFragment.javaClass.simpleName
        activity.currentTabName = simpleName

        activity.showTabFragment(ImageVideoFragment.currentTabFragment())

        // As an ARGB int, -1 is white; the image tab is marked selected and the video tab turns
        // grey.
        binding.imageTab.setTextColor(-1)
        binding.imageTab.setBackgroundResource(R.drawable.pic_select_true_shap)
        binding.videoTab.setTextColor(Color.parseColor("#979797"))
        binding.videoTab.setBackgroundResource(R.drawable.video_select_default_shap)
    }
}
