/*
 * Saves the second edit page's composed image and moves on to the creation page. A click shows the
 * progress dialog. Two seconds later, on the same looper, the edit container's drawing cache is
 * captured into the static finalBitmap and written as a JPEG to a time-named file. The file is
 * then registered with the media store, and the creation page is started with its path before both
 * edit pages finish through their static instances. If the write fails, the dialog is dismissed
 * and the user stays on this page.
 */
package app.ui.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.MyCreationViewPageActivity;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;
import com.hbsll.linghuixiaoyuandi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * 保存和分享监听器
 * 用于保存编辑结果图片并跳转到我的创作页面
 */
public class SaveImageListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final SecondEditPageActivity activity;


    /**
     * 构造函数
     * @param activity 目标Activity
     */
    public SaveImageListener(final SecondEditPageActivity activity) {

        // Final; the delayed runnable below captures this reference and uses it 2 s after the
        // click.
        this.activity = activity;
    }


    /**
     * 点击事件处理方法
     * 保存图片、更新媒体库并跳转到我的创作页面
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 显示进度对话框
        activity.progressDialog.show();

        // 延迟2秒后执行保存和跳转操作
        new Handler().postDelayed(() -> {

            // 退出编辑状态
            if (activity.editSession != null) {
                // Runs on the main thread 2000 ms after the click, while the progress dialog is
                // showing. The session may be null. Editing is switched off before the cache is
                // built, so the capture reflects the non-editing state.
                activity.editSession.setInEdit(false);
            }

            // 重新启用绘图缓存
            activity.editContainer.setDrawingCacheEnabled(false);
            // Turning the cache off discards any earlier cached image, so the build below captures
            // the current content rather than a stale one.
            activity.editContainer.setDrawingCacheEnabled(true);
            
            // 构建绘图缓存
            activity.editContainer.buildDrawingCache();

            // 获取Bitmap
            SecondEditPageActivity.finalBitmap = activity.editContainer.getDrawingCache();

            // 生成文件名
            String fname = Calendar.getInstance().getTime() + ".jpg";

            // 构建保存路径
            String appName = activity.getResources().getString(R.string.app_name);
            // The app name and "My Creation" are appended after the getExternalFilesDir result, so
            // the file ends up two levels deeper: files/app/My Creation/app/My Creation/name.jpg.
            String path = SecondEditPageActivity.instance.getExternalFilesDir(appName + "/My Creation") + "/" +
                    activity.getResources().getString(R.string.app_name) + "/" + "My Creation" + "";

            // 完整的文件路径
            String strMyImagePath = path + File.separator + fname;

            // 创建目录对象
            File filex = new File(path);

            // 如果目录不存在，创建目录
            if (!filex.exists()) {
                // mkdirs creates every missing parent. Its result is not checked, so a failure
                // only shows up when the stream below opens.
                filex.mkdirs();
            }

            // 保存Bitmap到文件
            try {
                // The name is the current Date's toString text plus .jpg, so it contains spaces
                // and colons and changes once per second. A second save within the same second
                // opens the same path, and FileOutputStream truncates and overwrites that file.
                FileOutputStream fos = new FileOutputStream(strMyImagePath);
                // Quality 100 is the highest JPEG quality setting.
                SecondEditPageActivity.finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                // compress writes straight into fos; flush and close finish the file before the
                // media store is told about it.
                fos.flush();
                fos.close();

            } catch (Exception e) {
                // Printed, and the save stops here, so the media update and navigation below never
                // run with a file that was not written whole.
                e.printStackTrace();
                // 保存失败：关闭对话框并提示，留在编辑页
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                // Leaves only the delayed runnable; the click itself returned long before.
                return;
            }

            // 通知系统更新媒体库
            Context ctx = SecondEditPageActivity.instance;

            // The path is built by concatenation, so it is always non-empty here.
            if (!TextUtils.isEmpty(strMyImagePath)) {

                // Used below for the existence check, the absolute path and the display name.
                File file = new File(strMyImagePath);

                // From API 29 the image is added through insertImage, which reads the file, so the
                // file must exist first.
                if (Build.VERSION.SDK_INT >= 29) {
                    // A missing file skips the insert without any message.
                    if (file.exists()) {
                        try {
                            // The file name becomes the title and no description is given; a
                            // failure is printed and ignored, so the creation page still opens.
                            MediaStore.Images.Media.insertImage(ctx.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Below API 29 a row pointing at the file path is inserted, then a scan
                    // broadcast is sent for that file.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // DATE_TAKEN is stored as the millisecond count in string form.
                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis() + "");
                    ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                }
            }

            // 跳转到我的创作页面
            Intent intent = new Intent(activity, MyCreationViewPageActivity.class);
            // The next page receives the full file path under the "path" extra.
            intent.putExtra("path", strMyImagePath);
            // The creation page is started from this activity before the dialog is dismissed and
            // the edit pages finish, so the new page is already on its way when they close.
            activity.startActivity(intent);

            // 关闭对话框
            activity.progressDialog.dismiss();

            // 关闭FirstEditPageActivity和SecondEditPageActivity
            FirstEditPageActivity.instance.finish();
            // Both edit pages are closed through their static instances, which must be non-null at
            // this point.
            SecondEditPageActivity.instance.finish();

            // 扫描保存目录
            MediaScannerConnection.scanFile(
                    activity,
                    new String[]{filex.getAbsolutePath()},
                    new String[]{"image/*"}, null);

        }, 2000);
    }
}
