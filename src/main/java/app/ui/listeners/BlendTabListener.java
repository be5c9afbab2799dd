/*
 * Handles a click on the first edit page's blend tab. It records the tab as "1" in the activity's
 * shared selectedTab field and calls replaceWidgetState. It then swaps the three tab images so
 * only the blend button shows its pressed image.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;
import com.hbsll.linghuixiaoyuandi.R;

/**
 * 混合标签监听器
 * 用于处理混合标签选择事件
 */
public class BlendTabListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final FirstEditPageActivity activity;


    /**
     * 构造函数
     * @param activity 目标Activity
     */
    public BlendTabListener(final FirstEditPageActivity activity) {

        // Keeps the page whose public fields and methods each click reads and changes.
        this.activity = activity;
    }


    /**
     * 点击事件处理方法
     * 设置选中状态，切换图片按钮，执行replaceWidgetState方法
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 设置当前选中的标签为混合
        activity.selectedTab = "1";
        // 执行replaceWidgetState方法
        activity.replaceWidgetState();

        // 设置混合按钮为选中状态
        activity.blendButton.setImageResource(R.drawable.blend_press);
        // 设置背景按钮为未选中状态
        activity.backgroundButton.setImageResource(R.drawable.bg_unpress);
        // 设置前景按钮为未选中状态
        activity.photoButton.setImageResource(R.drawable.photo_unpress);
    }
}
