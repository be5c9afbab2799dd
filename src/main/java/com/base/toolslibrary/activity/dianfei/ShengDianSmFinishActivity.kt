/*
 * Shows the lottie_header layout, wraps its views in a LottieHeaderBinding, and gives the
 * animation a FinishAnimatorListener built on this activity.
 */
package com.base.toolslibrary.activity.dianfei

import android.os.Bundle
import app.anim.FinishAnimatorListener
import app.databinding.LottieHeaderBinding
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R

/** Power saving finished: the Lottie animation plays, then its listener reveals the content. */
class ShengDianSmFinishActivity : BaseActivity() {
    lateinit var binding: LottieHeaderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lottie_header)
        // The views are passed by position, so their order must follow the binding's constructor;
        // binding is lateinit, so any read before this line throws.
        binding = LottieHeaderBinding(
            findViewById(R.id.rootView), findViewById(R.id.animationView), findViewById(R.id.backTv),
            findViewById(R.id.buttonLayout), findViewById(R.id.buttonIconIv), findViewById(R.id.contentLayout),
            findViewById(R.id.dot2), findViewById(R.id.divider), findViewById(R.id.dot4), findViewById(R.id.dot3),
            findViewById(R.id.footerLayout), findViewById(R.id.footerTitleTv), findViewById(R.id.footerActionTv),
            findViewById(R.id.footerTextTv), findViewById(R.id.titleIconIv)
        )
        // Attached in onCreate, so the listener is in place before the screen draws its first
        // frame.
        binding.animationView.addAnimatorListener(FinishAnimatorListener(this))
    }
}
