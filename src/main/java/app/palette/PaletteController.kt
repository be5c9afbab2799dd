package app.palette

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.base.toolslibrary.view.PaletteView
import com.hjq.shape.layout.ShapeLinearLayout

/** The views of fragment_new_draw_tool. */
class PaletteController(
    val root: RelativeLayout,
    val card1: LinearLayout,
    val card2: LinearLayout,
    val card3: LinearLayout,
    val card4: LinearLayout,
    val card5: LinearLayout,
    val llBottom: LinearLayout,
    val mDrawToolTopBar: RelativeLayout,
    val newDrawGthh: ShapeLinearLayout,
    val newDrawGthhTitle: TextView,
    val newDrawHb: ShapeLinearLayout,
    val newDrawHbTitle: TextView,
    val newDrawXzhh: ShapeLinearLayout,
    val newDrawXzhhTitle: TextView,
    val paintDaxiaoIv: ImageView,
    val paintSaveIv: ImageView,
    val paintYanseIv: ImageView,
    val paletteView: PaletteView,
    val mContainer: RelativeLayout,
    val tabBarLayout: View,
)
