package app.click.handlers

import android.content.Intent
import android.view.View
import cn.hzw.doodledemo.TuyaActivity
import com.example.coloring_book.activity.OffLineTypeActivity
import android.view.View.OnClickListener

class FruitClickRouter(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Opens OffLineTypeActivity with this category in the classify extra. Any type other
            // than 0 goes to OnClickListener.
            0 -> {
                val activity = target as TuyaActivity
                activity.startActivity(
                    Intent(activity, OffLineTypeActivity::class.java)
                        .putExtra("classify", "水果")
                )
            }
            else -> (target as OnClickListener).onClick(v)
        }
    }
}
