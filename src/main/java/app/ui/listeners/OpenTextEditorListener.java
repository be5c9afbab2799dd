/*
 * Launches AddTextPageActivity under textRequestCode and switches the page's widget state to "3".
 * There, TextRenderListener stores the rendered text in SecondEditPageActivity's static textBitmap
 * and returns result -1.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.AddTextPageActivity;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

/**
 * 打开文字编辑器监听器
 * 用于启动文字编辑页面
 */
public class OpenTextEditorListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final SecondEditPageActivity activity;


    /**
     * 构造函数
     * @param activity 目标Activity
     */
    public OpenTextEditorListener(final SecondEditPageActivity activity) {

        // Keeps the page that starts the text editor and receives its result.
        this.activity = activity;
    }


    /**
     * 点击事件处理方法
     * 启动文字编辑页面并设置编辑标签
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 启动文字编辑页面
        activity.startActivityForResult(new Intent(activity, AddTextPageActivity.class), activity.textRequestCode);
        // 设置编辑标签
        activity.replaceWidgetState("3");
    }
}
