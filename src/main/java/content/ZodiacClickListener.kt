/*
 * Opens the fortune activity for one zodiac item and passes its title under the extra key "name".
 */
package content

import android.content.Intent
import android.view.View
import app.widget.XingZuoItem
import com.base.toolslibrary.activity.xiaoyanxiaoyu.XingZuoYunShiActivity

/**
 * 星座点击的监听器类
 * 处理星座项的点击事件
 */
class ZodiacClickListener(private val adapter: ZodiacAdapter,val item:XingZuoItem) : View.OnClickListener{
    /**
     * The clicked view is ignored; the item to open was fixed when the listener was built.
     */
    override fun onClick(v: View?) {
        // 创建跳转到星座运势页面的 Intent
        val intent=Intent(adapter.context, XingZuoYunShiActivity::class.java)
        // 传递星座名称参数
        intent.putExtra("name",item.title)
        // 启动页面
        adapter.context.startActivity(intent)
    }
}
