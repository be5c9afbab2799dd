/*
 * Once the animation finishes, hides the animation view and shows the finish screen's content
 * layout. Start, cancel and repeat events are ignored.
 */
package app.anim

import android.animation.Animator
import android.view.View
import com.base.toolslibrary.activity.dianfei.ShengDianSmFinishActivity

class FinishAnimatorListener(private val activity: ShengDianSmFinishActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    /**
     * The content appears only after the animation has finished.
     */
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.contentLayout.visibility = View.VISIBLE
        activity.binding.animationView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
