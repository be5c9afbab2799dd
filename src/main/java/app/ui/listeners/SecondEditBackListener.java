package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

/**
 * 第二编辑页面返回监听器
 * 用于处理返回按钮点击事件
 */
public class SecondEditBackListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final SecondEditPageActivity activity;


    /**
     * 构造函数
     * @param activity 目标Activity
     */
    public SecondEditBackListener(final SecondEditPageActivity activity) {

        // Delegates to onBackPressed, so this button behaves exactly like the system back key,
        // including any override in the activity.
        this.activity = activity;
    }


    /**
     * 点击事件处理方法
     * 调用Activity的返回方法
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 调用Activity的返回方法
        activity.onBackPressed();
    }
}
