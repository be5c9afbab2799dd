package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout

/** The views of activity_tuya. */
class ActivityTuyaBinding(
    val root: ShapeConstraintLayout,
    val graffitiFruitModule: ShapeLinearLayout,
    val graffitiLetterModule: ShapeLinearLayout,
    val graffitiNumberModule: ShapeLinearLayout,
    val mFltyLL: ShapeLinearLayout,
    val mLxtyLL: LinearLayout,
    val mManchaluoClick: ShapeLinearLayout,
    val mRv: RelativeLayout,
    val offlineAnimalModule: ShapeLinearLayout,
    val offlineCartoonModule: ShapeLinearLayout,
    val offlineFlowerModule: ShapeLinearLayout,
    val offlineFoodModule: ShapeLinearLayout,
    val offlineNatureModule: ShapeLinearLayout,
    val offlineTrafficModule: ShapeLinearLayout,
    val scanToolsSetting: ImageView,
    val tabBarLayout: View,
    val tvTitle: TextView,
)
