/*
 * Takes the second edit page out of edit mode by calling setInEdit(false) on its current
 * editSession. If no session exists, the click does nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

/**
 * 编辑模式关闭监听器
 * 用于退出编辑模式
 */
public class EditModeOffListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final SecondEditPageActivity activity;


    /**
     * 构造函数
     * @param activity 目标Activity
     */
    public EditModeOffListener(final SecondEditPageActivity activity) {

        // Keeps the page whose editSession is read on each click.
        this.activity = activity;
    }


    /**
     * 点击事件处理方法
     * 退出编辑模式
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 如果EditSession对象存在，设置为非编辑状态
        if (activity.editSession != null) {
            // The null check above covers clicks made while the page has no session.
            activity.editSession.setInEdit(false);
        }
    }
}
