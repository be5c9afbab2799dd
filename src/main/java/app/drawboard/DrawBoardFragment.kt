/*
 * Shows the draw-board home screen. onCreateView inflates the layout, looks up each required child
 * by id and packs them into a DrawBoardBinding. onViewCreated then sizes the status-bar spacer and
 * attaches one click listener per entry. Because binding is lateinit, onViewCreated depends on
 * onCreateView having run first.
 */
package app.drawboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import app.binding.DrawBoardBinding
import androidx.viewbinding.ViewBindings
import com.hbsll.linghuixiaoyuandi.R
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.layout.ShapeRelativeLayout
import prefs.BooleanStateDelegate

class DrawBoardFragment : Fragment() {
    /**
     * This is set in onCreateView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DrawBoardBinding
    /**
     * Two BooleanStateDelegate objects are built with default false. Neither instance is
     * stored.
     */
    init {
        BooleanStateDelegate("ISHASCAMERAPERMISS", false)
        BooleanStateDelegate("isGetCameraPremiss", false)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_new_drawboard, container, false)
        // Reports the first required child view that the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup is cast to the expected widget type. A missing id goes to missing(), which
        // throws with the id's resource name so the error names the absent view. An id that exists
        // but holds a different widget type fails the cast with ClassCastException instead.
        val blackWhiteColoringModule = ViewBindings.findChildViewById<View>(view, R.id.blackWhiteColoringModule) as LinearLayout?
            ?: missing(R.id.blackWhiteColoringModule)
        val blackWhiteColoringModuleTwo = ViewBindings.findChildViewById<View>(view, R.id.blackWhiteColoringModuleTwo) as LinearLayout?
            ?: missing(R.id.blackWhiteColoringModuleTwo)
        val llFlty = ViewBindings.findChildViewById<View>(view, R.id.llFlty) as ShapeRelativeLayout?
            ?: missing(R.id.llFlty)
        val llLxty = ViewBindings.findChildViewById<View>(view, R.id.llLxty) as ShapeRelativeLayout?
            ?: missing(R.id.llLxty)
        val llTpbj = ViewBindings.findChildViewById<View>(view, R.id.llTpbj) as ShapeLinearLayout?
            ?: missing(R.id.llTpbj)
        val newDrawGthh = ViewBindings.findChildViewById<View>(view, R.id.newDrawGthh) as LinearLayout?
            ?: missing(R.id.newDrawGthh)
        val newDrawXzhh = ViewBindings.findChildViewById<View>(view, R.id.newDrawXzhh) as LinearLayout?
            ?: missing(R.id.newDrawXzhh)
        // tabBarLayout stays a plain View; only its layout params are used later.
        val tabBarLayout: View = ViewBindings.findChildViewById<View>(view, R.id.tabBarLayout)
            ?: missing(R.id.tabBarLayout)
        val titleBar = ViewBindings.findChildViewById<View>(view, R.id.titleBar) as TextView?
            ?: missing(R.id.titleBar)
        val tpdmhModule = ViewBindings.findChildViewById<View>(view, R.id.tpdmhModule) as LinearLayout?
            ?: missing(R.id.tpdmhModule)
        val xstModule = ViewBindings.findChildViewById<View>(view, R.id.xstModule) as LinearLayout?
            ?: missing(R.id.xstModule)
        // The layout's root must be a RelativeLayout or this cast throws.
        val root = view as RelativeLayout
        binding = DrawBoardBinding(
            root, blackWhiteColoringModule, blackWhiteColoringModuleTwo, llFlty, llLxty, llTpbj,
            newDrawGthh, newDrawXzhh, tabBarLayout, titleBar, tpdmhModule, xstModule
        )
        return root
    }
    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the spacer has layout params, its height becomes the status bar height and the
        // params are set again so the view requests a new layout. Without params it is left
        // unchanged.
        binding.tabBarLayout.layoutParams?.run {
            height = ImmersionBar.getStatusBarHeight(this@DrawBoardFragment)
            binding.tabBarLayout.layoutParams = this
        }
        // Every listener gets this fragment as target and kind 0. The kind picks the branch that
        // runs inside each listener, so changing it also changes the cast that is performed and
        // the screen that is opened.
        binding.llFlty.setOnClickListener(ToolActionClickListener(this, 0))
        binding.llLxty.setOnClickListener(OfflineDrawClickListener(this, 0))
        binding.tpdmhModule.setOnClickListener(PictureBlurClickListener(this, 0))
        binding.blackWhiteColoringModule.setOnClickListener(PictureGreyClickListener(this, 0))
        binding.blackWhiteColoringModuleTwo.setOnClickListener(PictureClickListener(this, 0))
        binding.llTpbj.setOnClickListener(MainMenuClickListener(this, 0))
        binding.newDrawGthh.setOnClickListener(TraceDrawingClickListener(this, 0))
        binding.newDrawXzhh.setOnClickListener(NavClickListener(this, 0))
        // In CameraClickListener, kind 0 casts the target to DrawBoardFragment, which this
        // fragment satisfies.
        binding.xstModule.setOnClickListener(CameraClickListener(this, 0))
    }
}
