/*
 * Click handler for one tab of the second edit page; it holds no state of its own and only drives
 * the activity's panel, colour and widget methods in a fixed sequence.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

/**
 * 第二编辑页面编辑标签0监听器
 * 用于处理第二编辑页面中编辑标签0的点击事件
 */
public class AdjustTabListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final SecondEditPageActivity activity;


    /**
     * 构造函数
     * @param activity 目标Activity
     */
    public AdjustTabListener(final SecondEditPageActivity activity) {

        // Final, so each listener stays tied to the page it was built for.
        this.activity = activity;
    }


    /**
     * 点击事件处理方法
     * 调用相关方法处理标签切换
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 执行多个方法
        activity.resetPanels();
        // The order matters: panels are reset, the value "0" is stored on the activity before
        // colour receives it, and replaceWidgetState then gets "1".
        activity.MultiColorHSV = "0";
        activity.colour(activity.MultiColorHSV);
        activity.replaceWidgetState("1");
    }
}
