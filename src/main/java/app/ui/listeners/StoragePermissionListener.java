package app.ui.listeners;

import android.view.View;

import app.permission.PermissionDefaults;
import app.util.StorageResultCallback;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

/**
 * 存储权限监听器
 * 用于处理存储权限请求
 */
public class StoragePermissionListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final FirstEditPageActivity activity;


    /**
     * 构造函数
     * @param activity 目标Activity
     */
    public StoragePermissionListener(final FirstEditPageActivity activity) {

        this.activity = activity;
    }


    /**
     * 点击事件处理方法
     * 请求存储权限
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 构建存储写入权限请求并发起
        PermissionBuilder request = PermissionX.init(activity).permissions("android.permission.WRITE_EXTERNAL_STORAGE");
        request.explainReasonBeforeRequest();
        // Both callbacks receive this listener rather than the activity. The activity stays
        // reachable through the public final field. All callbacks are set before request is called.
        request.onExplainRequestReason(new PrivacyRationaleListener(this));
        request.onForwardToSettings(PermissionDefaults.DEFAULT_CALLBACK);
        request.request(new StorageResultCallback(this));
    }
}
