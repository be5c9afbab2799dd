/*
 * Shows question and answer pairs in a RecyclerView. Each row holds two text views, found once per
 * holder and filled on every bind from the item at that position. The constructor's context is
 * unused.
 */
package content

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.widget.QuestResult
import com.hbsll.linghuixiaoyuandi.R

/**
 * 问答列表的适配器类
 * 用于显示问题和答案的列表视图
 */
class QuestionAnswerAdapter(context: Context, private val items: List<QuestResult>) :
    RecyclerView.Adapter<QuestionAnswerAdapter.QuestionAnswerViewHolder>() {

    /**
     * 问答项的视图持有者类
     * 保存问答项的视图组件引用
     */
    inner class QuestionAnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 问题文本视图引用
        val questionText: TextView = itemView.findViewById(R.id.wenti_tv)
        // 答案文本视图引用
        val answerText: TextView = itemView.findViewById(R.id.daan_tv)
    }

    /**
     * 创建视图持有者
     * 加载并返回问答项的布局
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionAnswerAdapter.QuestionAnswerViewHolder {
        // The parent is given only for layout params; RecyclerView attaches the row itself, so
        // attachToRoot is false.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_naojin_jizhuan_wan, parent, false)
        return QuestionAnswerViewHolder(view)
    }

    /**
     * 绑定数据到视图
     * 设置问题和答案内容
     */
    override fun onBindViewHolder(holder: QuestionAnswerViewHolder, position: Int) {
        // The index stays valid because getItemCount returns items.size.
        val item = items[position]
        // Both fields get a fixed label prefix, so the data should hold only the bare question and
        // answer text.
        holder.questionText.text = "问题：${item.quest}"
        holder.answerText.text = "答案：${item.result}"
    }

    /**
     * 获取列表项数量
     */
    override fun getItemCount(): Int = items.size
}
