package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import cn.hzw.doodledemo.MyBottomNavView

/** The views of activity_mt_two. */
class ScanMenuBinding(val root: LinearLayout, val mainContentLayout: FrameLayout, val navView: MyBottomNavView)
