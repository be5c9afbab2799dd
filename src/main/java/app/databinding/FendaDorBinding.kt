package app.databinding

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The views of activity_fan_zhuan_jian. */
class FendaDorBinding(
    val root: LinearLayout,
    val endEt: TextView,
    val ivBack: ImageView,
    val kaishiConvertTv: TextView,
    val startEt: EditText,
    val yijiancopyTv: TextView,
)
