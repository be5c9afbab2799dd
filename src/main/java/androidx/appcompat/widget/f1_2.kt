package androidx.appcompat.widget

import com.ralrobex.pic_toolslibrary.PictureSketchActivity

/** Placeholder for issue 11 (the sketch work SketchClickListener kind 1 starts on a thread). */
class f1_2(val activity: PictureSketchActivity, val kind: Int) : Runnable {
    override fun run(): Unit = TODO("issue 11")
}
