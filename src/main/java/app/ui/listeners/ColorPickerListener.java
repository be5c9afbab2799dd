/*
 * Builds and shows a fresh text color dialog on each click. It sizes the panel, buttons and wheel
 * from the activity's screenWidth. It links the saturation/value and opacity bars to the wheel and
 * seeds all three with the current textColor. Cancel gets a CancelDialogListener, and ok gets a
 * ColorConfirmListener that writes the chosen color back.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.AddTextPageActivity;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.hbsll.linghuixiaoyuandi.R;

/**
 * 颜色选择器监听器
 * 用于显示颜色选择对话框
 */
public class ColorPickerListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final AddTextPageActivity activity;


    /**
     * 构造函数
     * @param activity 目标Activity
     */
    public ColorPickerListener(final AddTextPageActivity activity) {

        this.activity = activity;
    }


    /**
     * 点击事件处理方法
     * 显示颜色选择对话框
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 创建颜色选择对话框
        final Dialog dialog = new Dialog(activity);
        // The window background is made transparent so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // This must run before setContentView, because Android rejects window features once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nagyrhaga_pop_color);

        // 主布局
        LinearLayout mainLay = (LinearLayout) dialog.findViewById(R.id.mainLay);
        // Sizes scale from a 1080-wide design. On a 720-pixel-wide screen the panel is
        // 850*720/1080 = 566 by 1090*720/1080 = 726, since integer division drops the fraction.
        mainLay.setLayoutParams(new RelativeLayout.LayoutParams(850 * activity.screenWidth / 1080, 1090 * activity.screenWidth / 1080));

        // If styling the title fails, the exception is caught and the dialog still opens.
        try {

            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setTypeface(activity.typeface);
        } catch (Exception e) {
            e.toString();
        }

        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);
        ImageView ok = (ImageView) dialog.findViewById(R.id.ok);
        // Both buttons share one params object, so each is 280 by 120 design units and centered
        // horizontally.
        RelativeLayout.LayoutParams ll_button = new RelativeLayout.LayoutParams((280 * activity.screenWidth / 1080), (120 * activity.screenWidth / 1080));
        ll_button.addRule(RelativeLayout.CENTER_HORIZONTAL);
        cancel.setLayoutParams(ll_button);
        ok.setLayoutParams(ll_button);

        ColorPicker colorPicker = (ColorPicker) dialog.findViewById(R.id.picker);
        SVBar svBar = (SVBar) dialog.findViewById(R.id.svbar);
        OpacityBar opacityBar = (OpacityBar) dialog.findViewById(R.id.opacitybar);
        LinearLayout.LayoutParams pl_picker = new LinearLayout.LayoutParams((500 * activity.screenWidth / 1080), (500 * activity.screenWidth / 1080));
        pl_picker.gravity = Gravity.CENTER;

        colorPicker.setLayoutParams(pl_picker);

        // Attaching the bars lets their adjustments feed into the picker's color, which
        // ColorConfirmListener later reads.
        colorPicker.addSVBar(svBar);

        colorPicker.addOpacityBar(opacityBar);
        // The current text color becomes the reference "old" color, and also the starting
        // selection.
        colorPicker.setOldCenterColor(activity.textColor);
        colorPicker.setColor(activity.textColor);

        svBar.setColor(activity.textColor);
        opacityBar.setColor(activity.textColor);

        // 取消按钮关闭对话框
        cancel.setOnClickListener(new CancelDialogListener(activity, dialog));

        // 确定按钮应用所选颜色
        ok.setOnClickListener(new ColorConfirmListener(activity, colorPicker, dialog));

        dialog.show();

    }
}
