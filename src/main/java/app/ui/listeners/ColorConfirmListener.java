/*
 * Commits the color picked in the dialog built by ColorPickerListener. onClick copies the picker's
 * current color into the activity's textColor field, applies it to the input box, then dismisses
 * the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.AddTextPageActivity;
import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * 颜色确认监听器
 * 用于在颜色选择器中确认选择的颜色
 */
public class ColorConfirmListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final AddTextPageActivity activity;
    
    /**
     * 颜色选择器对象引用
     */
    public final ColorPicker colorPicker;
    
    /**
     * 对话框对象引用
     */
    public final Dialog dialog;


    /**
     * 构造函数
     * @param activity 目标Activity
     * @param colorPicker 颜色选择器对象
     * @param dialog 对话框对象
     */
    public ColorConfirmListener(final AddTextPageActivity activity, ColorPicker colorPicker, Dialog dialog) {

        // The activity is the target of the color.
        this.activity = activity;
        // The picker is only read when ok is clicked, so it yields whatever color the user last
        // set.
        this.colorPicker = colorPicker;
        this.dialog = dialog;
    }


    /**
     * 点击事件处理方法
     * 获取选择的颜色并应用到文本编辑器，关闭对话框
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 获取选择的颜色
        activity.textColor = colorPicker.getColor();

        // 应用颜色到文本编辑器
        activity.textInput.setTextColor(activity.textColor);
        // The hint gets the same color, so an empty input box also previews the choice.
        activity.textInput.setHintTextColor(activity.textColor);

        // 关闭对话框
        dialog.dismiss();
    }
}
