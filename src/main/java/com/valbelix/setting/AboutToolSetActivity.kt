/*
 * Shows the about screen. onCreate inflates the layout and looks up its seven child views one by
 * one, building the AboutUsToolBinding only if every lookup succeeds. If a lookup fails, it throws
 * with the resource name of the missing view. Once the content view is set, it fills in the title
 * and the installed version name, and attaches click listeners to the back icon and the logo.
 * Last, it starts ImmersionBar and sizes a spacer view to the status bar height.
 */
package com.valbelix.setting

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hbsll.linghuixiaoyuandi.R
import com.gyf.immersionbar.ImmersionBar
import app.click2.CardScanClickListener
import app.click2.SketchClickListener
import androidx.viewbinding.ViewBindings
import app.databinding.AboutUsToolBinding
import base.BaseActivity

class AboutToolSetActivity : BaseActivity() {
    @JvmField
    var binding:AboutUsToolBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }
    @JvmField
    var counter:Int=DEFAULT_VALUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind every view of the layout; a missing one is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_about_us_tool, null, false)
        // missingId always holds the ID being looked up, so when a lookup returns null the nesting
        // stops with missingId naming that view. For example, if logo is absent, missingId is
        // R.id.logo and the exception reports logo's resource name.
        var missingId = R.id.backIv
        val backIv = ViewBindings.findChildViewById<ImageView>(view, R.id.backIv)
        if (backIv != null) {
            missingId = R.id.include_title
            val includeTitle = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.include_title)
            if (includeTitle != null) {
                missingId = R.id.logo
                val logo = ViewBindings.findChildViewById<ImageView>(view, R.id.logo)
                if (logo != null) {
                    missingId = R.id.nameTv
                    val nameTv = ViewBindings.findChildViewById<TextView>(view, R.id.nameTv)
                    if (nameTv != null) {
                        missingId = R.id.title_tv
                        val titleTv = ViewBindings.findChildViewById<TextView>(view, R.id.title_tv)
                        if (titleTv != null) {
                            missingId = R.id.topView
                            val topView = ViewBindings.findChildViewById<View>(view, R.id.topView)
                            if (topView != null) {
                                missingId = R.id.versionTv
                                val versionTv = ViewBindings.findChildViewById<TextView>(view, R.id.versionTv)
                                if (versionTv != null) {
                                    // The cast requires the layout's root to be a LinearLayout;
                                    // any other root type throws ClassCastException here.
                                    binding = AboutUsToolBinding(view as LinearLayout, backIv, includeTitle, logo,
                                        nameTv, titleTv, topView, versionTv)
                                }
                            }
                        }
                    }
                }
            }
        }
        // binding is still null exactly when one of the nested lookups returned null.
        if (binding == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        setContentView(binding!!.root)
         binding!!.backIv.setOnClickListener(SketchClickListener(this, 3))
         binding!!.titleTv.setText("关于我们")
        val versionTv = binding!!.versionTv
        var verName = ""
        try {
            // Reads versionName from this app's own PackageInfo; flags 0 requests no extra package
            // data.
            verName = this.packageManager.getPackageInfo(this.packageName,0).versionName
        }catch (e: PackageManager.NameNotFoundException){
            e.printStackTrace()
            // If the package lookup fails, a fixed fallback text is shown in place of the version.
            verName="未能是别的版本号"
        }
         // For example, a versionName of 1.4.2 is shown as V1.4.2.
         versionTv.text="V"+verName
         binding!!.logo.setOnClickListener(CardScanClickListener(this, 2))
        val immersionBar = ImmersionBar.with(this)
        immersionBar.init()
        // The height is read from ImmersionBar after init() has run on this activity.
        val statusBarHeight:Int = ImmersionBar.getStatusBarHeight(this)
        // The spacer is given full width and exactly the status bar's height, so the views below
        // it start beneath the status bar.
        val topViewParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight)
        binding!!.topView.setLayoutParams(topViewParams)
    }

}
