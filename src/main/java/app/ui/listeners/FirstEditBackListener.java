/*
 * Routes the first edit page's on-screen back button through onBackPressed, so it acts like the
 * system back key for that page.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;

/**
 * 第一编辑页面返回监听器
 * 用于处理第一编辑页面中返回按钮的点击事件
 */
public class FirstEditBackListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final FirstEditPageActivity activity;


    /**
     * 构造函数
     * @param activity 目标Activity
     */
    public FirstEditBackListener(final FirstEditPageActivity activity) {

        // Keeps the page whose onBackPressed runs on each click.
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
