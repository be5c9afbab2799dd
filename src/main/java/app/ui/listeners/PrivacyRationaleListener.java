/*
 * Explains the storage permission before the system prompt appears. PermissionX calls
 * onExplainReason for the request built in StoragePermissionListener. It shows a red Alerter
 * banner over that listener's activity, then PermissionX's reason dialog with "好的" to continue and
 * "取消" to decline.
 */
package app.ui.listeners;

import android.graphics.Color;

import java.util.List;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.tapadoo.alerter.Alerter;

/**
 * 隐私权限说明监听器
 * 在请求权限前显示权限用途说明
 */
public final class PrivacyRationaleListener implements ExplainReasonCallback {

    /**
     * 宿主对象引用
     */
    public final StoragePermissionListener host;


    /**
     * 构造函数
     * @param host 宿主对象
     */
    public PrivacyRationaleListener(StoragePermissionListener host) {

        // The host supplies the activity the banner is attached to.
        this.host = host;
    }


    /**
     * 权限说明回调方法
     * 显示提示并弹出权限说明对话框，解释需要权限的原因
     * @param request 权限说明请求对象
     * @param permissions 权限列表
     */
    @Override
    public final void onExplainReason(ExplainScope request, List<String> permissions) {

        // 创建提示
        Alerter alert = Alerter.create(this.host.activity);

        // 设置提示标题和内容
        alert.setTitle("隐私权限提示");
        alert.setText("为了能够编辑照片，我们需要获取您存储权限，请允许我们访问您的存储空间");

        // 设置提示颜色
        alert.setBackgroundColorInt(Color.RED);

        // 显示提示
        alert.show();

        // 显示权限说明对话框
        request.showRequestReasonDialog(permissions,
                "为了能够编辑照片，我们需要获取您存储权限，请允许我们访问您的存储空间",
                "好的", "取消");
    }
}
