package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

/**
 * 空操作监听器
 * 用于处理不需要执行任何操作的点击事件
 */
public class NoOpListener implements View.OnClickListener {

    /**
     * 构造函数
     * @param activity 目标Activity（未使用）
     */
    public NoOpListener(SecondEditPageActivity activity) {

        // 构造函数不执行任何操作
    }


    /**
     * 点击事件处理方法
     * 不执行任何操作
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 不执行任何操作
    }
}
