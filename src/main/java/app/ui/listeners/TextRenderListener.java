/*
 * Turns the typed text into a bitmap and hands it back to the second edit page. onClick measures
 * the text with a Paint built from the activity's textSize, typeface and the input's color. It
 * draws the text onto a bitmap of exactly that size and stores it in SecondEditPageActivity's
 * static textBitmap. It then finishes with result -1, while empty input only shows a toast.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.Toast;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.AddTextPageActivity;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;
import com.hbsll.linghuixiaoyuandi.R;

/**
 * 文字渲染监听器
 * 用于将添加的文字渲染到Bitmap上
 */
public class TextRenderListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final AddTextPageActivity activity;


    /**
     * 构造函数
     * @param activity 目标Activity
     */
    public TextRenderListener(final AddTextPageActivity activity) {

        this.activity = activity;
    }


    /**
     * 点击事件处理方法
     * 验证文字输入、创建Bitmap、绘制文字并返回结果
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 检查文字是否为空
        if (!activity.textInput.getText().toString().equals("")) {

            String text = activity.textInput.getText().toString();
            float textSize = activity.textSize;
            // The color is read back from the input box, so it matches whatever
            // ColorConfirmListener last applied.
            int textColor = activity.textInput.getCurrentTextColor();

            // 创建绘制文字的画笔
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            paint.setTypeface(activity.typeface);
            paint.setTextAlign(Paint.Align.LEFT);

            // 基线位置
            float baseline = -paint.ascent();

            // 按文字尺寸创建Bitmap并绘制文字
            Bitmap  b = Bitmap.createBitmap((int) (paint.measureText(text) + 0.5f),
                    (int) (paint.descent() + baseline + 0.5f), Bitmap.Config.ARGB_8888);
            // The baseline is the ascent negated, which is positive, so the tallest glyphs touch
            // the top edge. Sizes are rounded by adding 0.5: text 120.4 wide and 30.6 tall gives a
            // 120 by 31 bitmap.
            new Canvas(b).drawText(text, 0.0f, baseline, paint);

            if (b != null) {

                // 保存创建的Bitmap到SecondEditPageActivity
                SecondEditPageActivity.textBitmap = b;

                // 设置结果并返回
                activity.setResult(-1);
                // The -1 result is Activity.RESULT_OK, which tells the caller that textBitmap now
                // holds the new text.
                activity.finish();
            }

        } else {

            // 如果文字为空，显示提示信息
            Toast.makeText(activity, R.string.Enter_Text, Toast.LENGTH_SHORT).show();
        }
    }
}
