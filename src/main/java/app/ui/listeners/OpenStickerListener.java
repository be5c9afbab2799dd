/*
 * Launches GetAllStickerActivity from the second edit page under the page's stickerRequestCode, so
 * the page can tell that result apart from others. It also switches the page's widget state to "4"
 * at once, without waiting for the result.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.GetAllStickerActivity;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

/**
 * 打开贴纸列表监听器
 * 用于启动获取所有贴纸的页面
 */
public class OpenStickerListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final SecondEditPageActivity activity;


    /**
     * 构造函数
     * @param activity 目标Activity
     */
    public OpenStickerListener(final SecondEditPageActivity activity) {

        // Keeps the page that starts the chooser and later receives its result.
        this.activity = activity;
    }


    /**
     * 点击事件处理方法
     * 启动获取所有贴纸的页面并设置编辑标签
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 启动获取所有贴纸的页面
        activity.startActivityForResult(new Intent(activity, GetAllStickerActivity.class), activity.stickerRequestCode);
        // 设置编辑标签
        activity.replaceWidgetState("4");
    }
}
