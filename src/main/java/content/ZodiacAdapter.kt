/*
 * Lists zodiac items as a name with an icon. Tapping the icon opens the fortune screen through
 * ZodiacClickListener, which reads this adapter's context. That is why context is kept as a public
 * property, unlike in the other adapters.
 */
package content

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.widget.XingZuoItem
import com.hbsll.linghuixiaoyuandi.R

/**
 * 星座列表的适配器类
 * 用于显示星座的图标和名称列表视图
 */
class ZodiacAdapter(val context: Context, private val items: List<XingZuoItem>) :
    RecyclerView.Adapter<ZodiacAdapter.ZodiacViewHolder>() {

    /**
     * 星座项的视图持有者类
     * 保存星座图标和名称的视图组件引用
     */
    inner class ZodiacViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 星座名称文本视图引用
        val nameText: TextView = itemView.findViewById(R.id.name_tv)
        // 星座头像图标图像视图引用
        val headImage: ImageView = itemView.findViewById(R.id.head_iv)
    }

    /**
     * 创建视图持有者
     * 加载并返回星座项的布局
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZodiacAdapter.ZodiacViewHolder {
        // attachToRoot is false because RecyclerView adds the row; the parent supplies the layout
        // params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.xingzuo_peidui_graid_adapter, parent, false)
        return ZodiacViewHolder(view)
    }

    /**
     * 绑定数据到视图并设置点击事件
     */
    override fun onBindViewHolder(holder: ZodiacViewHolder, position: Int) {
        val item = items[position]
        holder.nameText.text = item.title
        // item.res must be a drawable resource id.
        holder.headImage.setImageResource(item.res)
        // Each bind sets a new listener that replaces the old one, so a recycled holder opens the
        // item bound now. Only the image reacts to taps, not the name.
        holder.headImage.setOnClickListener(ZodiacClickListener(this, item))
        // One log line is written for every bind.
        Log.d("ddd==", " 内容》》${item.title}")
    }

    /**
     * 获取列表项数量
     */
    override fun getItemCount(): Int = items.size
}
