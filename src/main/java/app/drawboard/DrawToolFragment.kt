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
import databinding.PaletteController
import preference.BooleanStateDelegate
import storage.PreferenceStore
import t5.b_2

//涂鸦首页
class DrawToolFragment : Fragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view is created.
     */
    lateinit var binding: PaletteController
    /**
     * Set only in onViewCreated. The local of the same name in onCreateView does not assign it, so
     * P() before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var paletteView : PaletteView
    var penSize: Int = 6
    /**
     * Must be a string Color.parseColor accepts, such as "#AARRGGBB". Any other value throws
     * IllegalArgumentException in onViewCreated.
     */
    var penColor: String = "#FF000000"
    /**
     * Both flags are persisted under their key strings and start as false.
     */
    val refuseStoragePermission = BooleanStateDelegate("isGetStoragePremiss", false)
    private var hasRefuseStoragePermission by refuseStoragePermission
    val getStoragePermission = BooleanStateDelegate("ISHASSTORAGEPERMISS", false)
    private var hasGetStoragePermission by getStoragePermission

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false, so the fragment returns the view rather than adding it
        // to container.
        val view = inflater.inflate(R.layout.fragment_new_draw_tool, container, false)
        //缺少必需的子视图时抛出异常
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each required view that is not found throws at once, with the resource name in the
        // message, instead of failing later.
        val llColorPicker: LinearLayout = b_2.a<LinearLayout>(view, R.id.card1) ?: throw missingView(R.id.card1)
        val llBrushType: LinearLayout = b_2.a<LinearLayout>(view, R.id.card2) ?: throw missingView(R.id.card2)
        val llBrushWidth: LinearLayout = b_2.a<LinearLayout>(view, R.id.card3) ?: throw missingView(R.id.card3)
        val llBrushActions: LinearLayout = b_2.a<LinearLayout>(view, R.id.card4) ?: throw missingView(R.id.card4)
        val llEraserSize: LinearLayout = b_2.a<LinearLayout>(view, R.id.card5) ?: throw missingView(R.id.card5)
        val llBottom: LinearLayout = b_2.a<LinearLayout>(view, R.id.llBottom) ?: throw missingView(R.id.llBottom)
        val mDrawToolTopBar: RelativeLayout = b_2.a<RelativeLayout>(view, R.id.mDrawToolTopBar) ?: throw missingView(R.id.mDrawToolTopBar)
        val newDrawGthh: ShapeLinearLayout = b_2.a<ShapeLinearLayout>(view, R.id.newDrawGthh) ?: throw missingView(R.id.newDrawGthh)
        val newDrawGthhTitle: TextView = b_2.a<TextView>(view, R.id.newDrawGthhTitle) ?: throw missingView(R.id.newDrawGthhTitle)
        val newDrawHb: ShapeLinearLayout = b_2.a<ShapeLinearLayout>(view, R.id.newDrawHb) ?: throw missingView(R.id.newDrawHb)
        val newDrawHbTitle: TextView = b_2.a<TextView>(view, R.id.newDrawHbTitle) ?: throw missingView(R.id.newDrawHbTitle)
        val newDrawXzhh: ShapeLinearLayout = b_2.a<ShapeLinearLayout>(view, R.id.newDrawXzhh) ?: throw missingView(R.id.newDrawXzhh)
        val newDrawXzhhTitle: TextView = b_2.a<TextView>(view, R.id.newDrawXzhhTitle) ?: throw missingView(R.id.newDrawXzhhTitle)
        val paintDaxiaoIv: ImageView = b_2.a<ImageView>(view, R.id.paint_daxiao_iv) ?: throw missingView(R.id.paint_daxiao_iv)
        val paintSaveIv: ImageView = b_2.a<ImageView>(view, R.id.paint_save_iv) ?: throw missingView(R.id.paint_save_iv)
        val paintYanseIv: ImageView = b_2.a<ImageView>(view, R.id.paint_yanse_iv) ?: throw missingView(R.id.paint_yanse_iv)
        val paletteView: PaletteView = b_2.a<PaletteView>(view, R.id.paletteView) ?: throw missingView(R.id.paletteView)
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException. It is
        // passed twice below, as root and as container.
        val mContainer: RelativeLayout = view as RelativeLayout
        val tabBarLayout: View = b_2.a<View>(view, R.id.tabBarLayout) ?: throw missingView(R.id.tabBarLayout)
        binding = PaletteController(mContainer, llColorPicker, llBrushType, llBrushWidth, llBrushActions, llEraserSize, llBottom, mDrawToolTopBar,newDrawGthh,newDrawGthhTitle,newDrawHb,newDrawHbTitle,newDrawXzhh,newDrawXzhhTitle, paintDaxiaoIv, paintSaveIv, paintYanseIv, paletteView, mContainer, tabBarLayout)
        return binding.root
    }

    override fun P() {
        I = true
        paletteView.refresh()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context: Context = requireActivity()
        // Replaces the shared store with this package's private preferences on every view
        // creation, before any click handler runs.
        PreferenceStore.preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        paletteView = binding.paletteView
        //设置导航栏高度
        val layoutParams = binding.tabBarLayout.layoutParams
        // Layout params can be null, for example on a view never attached to a parent. In that
        // case the bar keeps its XML height.
        if (layoutParams != null) {
            layoutParams.height = pf.f_2.h(this)
            // Reassigning the params makes the view request a new layout with the new height.
            binding.tabBarLayout.layoutParams = layoutParams
        }
        //笔画大小、颜色
        paletteView.setPenRawSize(penSize)
        paletteView.setPenColor(Color.parseColor(penColor))

        // Inside this block `this` is the binding. Listeners given this@DrawToolFragment get the
        // fragment, and the card listeners get the binding.
        with(binding) {
            // The int selects the branch inside each listener. 0 here must match the branch
            // written for this target type.
            newDrawGthh.setOnClickListener(DrawGthhClickListener(this@DrawToolFragment, 0))
            newDrawHb.setOnClickListener(DrawHbClickListener(this@DrawToolFragment, 0))
            card1.setOnClickListener(Card1ClickListener(this, 0))
            card2.setOnClickListener(Card2ClickListener(this, 0))
            card3.setOnClickListener(Card3ClickListener(this, 0))
            card4.setOnClickListener(Card4ClickListener(this, 0))
            card5.setOnClickListener(Card5ClickListener(this, 0))

            // This listener receives both the fragment and the binding.
            paintYanseIv.setOnClickListener(PenColorClickListener(this@DrawToolFragment, this))
            paintDaxiaoIv.setOnClickListener(PenSizeClickListener(this@DrawToolFragment, 0))
            paintSaveIv.setOnClickListener(PaintSaveClickListener(this@DrawToolFragment, 0))
        }

    }

}
