package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.layout.ShapeRelativeLayout

/** The views of fragment_new_drawboard. */
class DrawBoardBinding(
    val root: RelativeLayout,
    val blackWhiteColoringModule: LinearLayout,
    val blackWhiteColoringModuleTwo: LinearLayout,
    val llFlty: ShapeRelativeLayout,
    val llLxty: ShapeRelativeLayout,
    val llTpbj: ShapeLinearLayout,
    val newDrawGthh: LinearLayout,
    val newDrawXzhh: LinearLayout,
    val tabBarLayout: View,
    val titleBar: TextView,
    val tpdmhModule: LinearLayout,
    val xstModule: LinearLayout,
)
