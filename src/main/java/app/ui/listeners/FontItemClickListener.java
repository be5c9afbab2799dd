package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.AddTextPageActivity;

/**
 * 字体列表项点击监听器
 * 用于处理字体列表中项目的点击事件
 */
public class FontItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Activity对象引用
     */
    public final AddTextPageActivity activity;


    /**
     * 构造函数
     * @param activity 目标Activity
     */
    public FontItemClickListener(final AddTextPageActivity activity) {

        this.activity = activity;
    }


    /**
     * 项目点击事件处理方法
     * @param parent 父视图
     * @param view 被点击的视图
     * @param position 项目位置
     * @param id 项目ID
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 选中的字体应用到输入框并关闭对话框
        activity.typeface = Typeface.createFromAsset(activity.getAssets(), "fontstyle/" + activity.fontNames[position]);
        activity.textInput.setTypeface(activity.typeface);
        activity.fontDialog.dismiss();
    }
}
