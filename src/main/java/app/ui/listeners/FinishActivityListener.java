package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.AddTextPageActivity;

/**
 * 完成Activity监听器
 * 用于关闭当前Activity
 */
public class FinishActivityListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final AddTextPageActivity activity;


    /**
     * 构造函数
     * @param activity 需要关闭的Activity
     */
    public FinishActivityListener(final AddTextPageActivity activity) {

        this.activity = activity;
    }


    /**
     * 点击事件处理方法
     * 点击后关闭当前Activity
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 结束当前Activity
        activity.finish();
    }
}
