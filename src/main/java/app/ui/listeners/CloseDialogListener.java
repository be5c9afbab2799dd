package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.MyCreationViewPageActivity;

/**
 * 关闭对话框监听器
 * 用于关闭当前显示的对话框
 */
public class CloseDialogListener implements View.OnClickListener {

    /**
     * 对话框对象引用
     */
    public final Dialog dialog;

    /**
     * 构造函数
     * @param activity 目标Activity（未使用）
     * @param dialog 需要关闭的对话框
     */
    public CloseDialogListener(final MyCreationViewPageActivity activity, Dialog dialog) {

        this.dialog = dialog;
    }


    /**
     * 点击事件处理方法
     * 点击后关闭对话框
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 关闭对话框
        dialog.dismiss();
    }
}
