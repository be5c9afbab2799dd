/*
 * Finishes a crop. onClick takes the cropped image from the page's CropImageView and stores it in
 * FirstEditPageActivity's static croppedBitmap. It then sets the result and closes the page.
 */
package app.ui.listeners;

import android.view.View;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.CropImagePageActivity;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;
import com.canhub.cropper.CropImageView;

/**
 * 裁剪图片确认监听器
 * 用于确认裁剪操作并返回结果
 */
public class CropConfirmListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final CropImagePageActivity activity;


    /**
     * 构造函数
     * @param activity 目标Activity
     */
    public CropConfirmListener(final CropImagePageActivity activity) {

        // Keeps the page whose crop view is read and which is then closed.
        this.activity = activity;
    }


    /**
     * 点击事件处理方法
     * 获取裁剪后的图片，设置结果并返回
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 获取裁剪后的图片
        FirstEditPageActivity.croppedBitmap = activity.cropImageView.getCroppedImage(0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE);

        // 设置结果并返回
        activity.setResult(-1);
        // The -1 result set just before this is Activity.RESULT_OK. The bitmap is stored first, so
        // it is already in place when the caller receives that result.
        activity.finish();
    }
}
