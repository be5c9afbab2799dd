/*
 * Hosts the drawing screen. onCreateView inflates the layout, looks up each child the screen needs
 * and bundles them into a PaletteController held in binding, whose root becomes the fragment's
 * view. onViewCreated reads the palette view back out of that controller, sizes the top strip to
 * the status bar, applies the default pen size and colour, and wires click listeners, giving each
 * either the fragment or the controller as its target. onResume refreshes the palette, so it
 * relies on onViewCreated having run first. penSize and penColor are applied once per view
 * creation, so changes made afterwards do not reach the palette here.
 */
package app.drawboard

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.base.toolslibrary.view.PaletteView
import com.hbsll.linghuixiaoyuandi.R
import com.hjq.shape.layout.ShapeLinearLayout
import app.palette.PaletteController
import prefs.BooleanStateDelegate
import utils.AppPreferences
import androidx.viewbinding.ViewBindings
import com.gyf.immersionbar.ImmersionBar

//涂鸦首页
class DrawToolFragment : Fragment() {

    /**
     * Assigned in onCreateView just before it returns; onViewCreated and the listeners reach the
     * views through it, so nothing may read it before onCreateView has run.
     */
    lateinit var binding: PaletteController
    /**
     * Set only in onViewCreated. The local of the same name in onCreateView does not assign it, so
     * onResume() before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var paletteView : PaletteView
    /**
     * Raw pen size handed to setPenRawSize in onViewCreated; changing it later has no effect until
     * the view is created again.
     */
    var penSize: Int = 6
    /**
     * Must be a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB; here alpha FF with
     * zero red, green and blue gives opaque black. An invalid value makes onViewCreated throw
     * IllegalArgumentException.
     */
    var penColor: String = "#FF000000"
    /**
     * Both flags are backed by BooleanStateDelegate, each under its own key string and defaulting
     * to false.
     */
    var refuseStoragePermission: Boolean by BooleanStateDelegate("isGetStoragePremiss", false)
    var getStoragePermission: Boolean by BooleanStateDelegate("ISHASSTORAGEPERMISS", false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated without attaching to container, because the fragment manager attaches the
        // returned root itself.
        val view = inflater.inflate(R.layout.fragment_new_draw_tool, container, false)
        //缺少必需的子视图时抛出异常
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup searches the inflated tree for its ID and throws the NullPointerException
        // built above if the view is absent, so a layout missing any of these IDs fails here at
        // creation rather than later in onViewCreated.
        val llColorPicker: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.card1) ?: throw missingView(R.id.card1)
        val llBrushType: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.card2) ?: throw missingView(R.id.card2)
        val llBrushWidth: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.card3) ?: throw missingView(R.id.card3)
        val llBrushActions: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.card4) ?: throw missingView(R.id.card4)
        val llEraserSize: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.card5) ?: throw missingView(R.id.card5)
        val llBottom: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llBottom) ?: throw missingView(R.id.llBottom)
        val mDrawToolTopBar: RelativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.mDrawToolTopBar) ?: throw missingView(R.id.mDrawToolTopBar)
        val newDrawGthh: ShapeLinearLayout = ViewBindings.findChildViewById<ShapeLinearLayout>(view, R.id.newDrawGthh) ?: throw missingView(R.id.newDrawGthh)
        val newDrawGthhTitle: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.newDrawGthhTitle) ?: throw missingView(R.id.newDrawGthhTitle)
        val newDrawHb: ShapeLinearLayout = ViewBindings.findChildViewById<ShapeLinearLayout>(view, R.id.newDrawHb) ?: throw missingView(R.id.newDrawHb)
        val newDrawHbTitle: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.newDrawHbTitle) ?: throw missingView(R.id.newDrawHbTitle)
        val newDrawXzhh: ShapeLinearLayout = ViewBindings.findChildViewById<ShapeLinearLayout>(view, R.id.newDrawXzhh) ?: throw missingView(R.id.newDrawXzhh)
        val newDrawXzhhTitle: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.newDrawXzhhTitle) ?: throw missingView(R.id.newDrawXzhhTitle)
        val paintDaxiaoIv: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.paint_daxiao_iv) ?: throw missingView(R.id.paint_daxiao_iv)
        val paintSaveIv: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.paint_save_iv) ?: throw missingView(R.id.paint_save_iv)
        val paintYanseIv: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.paint_yanse_iv) ?: throw missingView(R.id.paint_yanse_iv)
        val paletteView: PaletteView = ViewBindings.findChildViewById<PaletteView>(view, R.id.paletteView) ?: throw missingView(R.id.paletteView)
        // The layout root must be a RelativeLayout, otherwise this cast throws ClassCastException.
        val mContainer: RelativeLayout = view as RelativeLayout
        val tabBarLayout: View = ViewBindings.findChildViewById<View>(view, R.id.tabBarLayout) ?: throw missingView(R.id.tabBarLayout)
        // Arguments must follow PaletteController's constructor order; the root RelativeLayout is
        // passed in two positions, first and next to last.
        binding = PaletteController(mContainer, llColorPicker, llBrushType, llBrushWidth, llBrushActions, llEraserSize, llBottom, mDrawToolTopBar,newDrawGthh,newDrawGthhTitle,newDrawHb,newDrawHbTitle,newDrawXzhh,newDrawXzhhTitle, paintDaxiaoIv, paintSaveIv, paintYanseIv, paletteView, mContainer, tabBarLayout)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        paletteView.refresh()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context: Context = requireActivity()
        // Points the shared AppPreferences store at a private preferences file named after the
        // package, replacing any earlier assignment each time the view is created.
        AppPreferences.preference = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        paletteView = binding.paletteView
        //设置导航栏高度
        val layoutParams = binding.tabBarLayout.layoutParams
        // The height update is skipped when the strip has no layout params; reassigning the params
        // afterwards is what makes the view request a new layout with the changed height.
        if (layoutParams != null) {
            layoutParams.height = ImmersionBar.getStatusBarHeight(this)
            binding.tabBarLayout.layoutParams = layoutParams
        }
        //笔画大小、颜色
        paletteView.setPenRawSize(penSize)
        paletteView.setPenColor(Color.parseColor(penColor))

        // Inside with, this is the PaletteController, so listeners built with this receive the
        // controller while those built with this@DrawToolFragment receive the fragment; the colour
        // picker listener receives both.
        with(binding) {
            newDrawGthh.setOnClickListener(HideClickListener(this@DrawToolFragment, 0))
            newDrawHb.setOnClickListener(HideActionClickListener(this@DrawToolFragment, 0))
            card1.setOnClickListener(ButtonClickListener(this, 0))
            card2.setOnClickListener(ClearClickListener(this, 0))
            card3.setOnClickListener(ModeClickListener(this, 0))
            card4.setOnClickListener(ActionClickListener(this, 0))
            card5.setOnClickListener(ToolClickListener(this, 0))

            paintYanseIv.setOnClickListener(ColorPickClickListener(this@DrawToolFragment, this))
            paintDaxiaoIv.setOnClickListener(BrushClickListener(this@DrawToolFragment, 0))
            paintSaveIv.setOnClickListener(SaveDrawingClickListener(this@DrawToolFragment, 0))
        }

    }

}
