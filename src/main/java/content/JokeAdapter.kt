/*
 * Binds a fixed list of joke items to a RecyclerView. It inflates one row layout per holder and
 * writes each item's content into that row's text view. The list is held by reference, and the
 * constructor's context is never stored.
 */
package content

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.widget.XiaoHuaItem
import com.hbsll.linghuixiaoyuandi.R

/**
 * 笑话列表的适配器类
 * 用于显示笑话内容的列表视图
 */
class JokeAdapter(context: Context, private val items:List<XiaoHuaItem>) :
    RecyclerView.Adapter<JokeAdapter.JokeViewHolder>() {

    /**
     * 笑话项的视图持有者类
     * 保存笑话内容的视图组件引用
     */
    inner class JokeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 笑话内容文本视图引用
        val contentText: AppCompatTextView = itemView.findViewById(R.id.neirong_tv)
    }

    /**
     * 创建视图持有者
     * 加载并返回笑话项的布局
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JokeAdapter.JokeViewHolder {
        // Passing the parent keeps the XML layout params, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_xiaohua, parent, false)
        return JokeViewHolder(view)
    }

    /**
     * 绑定数据到视图
     * 设置笑话内容
     */
    override fun onBindViewHolder(holder: JokeViewHolder, position: Int) {
        // The position is always within 0 until items.size, because getItemCount reports that
        // size.
        val item = items[position]
        holder.contentText.text=item.content
        // This runs on every bind, so scrolling logs one line for each row shown.
        Log.d("ddd==", " 内容》》${item.content}")
    }

    /**
     * 获取列表项数量
     */
    override fun getItemCount(): Int = items.size
}
