/*
 * Builds and shows a new font picker dialog on each click. It stores the dialog, its ListView, the
 * file names under the "fontstyle" assets folder and a FontListAdapter in the activity's fields.
 * FontItemClickListener later uses these to load the clicked font by its index in fontNames and to
 * dismiss this dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.AddTextPageActivity;
import com.hbsll.linghuixiaoyuandi.R;

import app.ui.adapters.FontListAdapter;

/**
 * 字体列表监听器
 * 用于显示字体选择对话框
 */
public class FontListListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final AddTextPageActivity activity;


    /**
     * 构造函数
     * @param activity 目标Activity
     */
    public FontListListener(final AddTextPageActivity activity) {

        // Keeps the page whose font fields this dialog fills.
        this.activity = activity;
    }


    /**
     * 点击事件处理方法
     * 显示字体选择对话框和相关UI组件
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 创建字体列表对话框
        activity.fontDialog = new Dialog(activity);
        activity.fontDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        // This must come before setContentView, because window features are fixed once content is
        // set.
        activity.fontDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.fontDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        activity.fontDialog.setContentView(R.layout.nagyrhaga_font_list);

        // 初始化ListView
        activity.fontListView = (ListView) activity.fontDialog.findViewById(R.id.myFontList);

        // 演示布局
        LinearLayout demoforme = (LinearLayout) activity.fontDialog.findViewById(R.id.demoforme);

        // Listing assets can throw IOException. If it does, the exception is printed and the
        // method carries on.
        try {

            // 获取字体文件列表
            activity.fontNames = activity.getAssets().list("fontstyle");

            // 初始化字体适配器
            activity.fontAdapter = new FontListAdapter(activity, activity.fontNames);
            // 设置适配器到ListView
            activity.fontListView.setAdapter(activity.fontAdapter);

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }


        // Width follows screenWidth and height follows screenHeight against a 1080 by 1920 design.
        // On 720 by 1280 this gives 914*720/1080 = 609 by 1699*1280/1920 = 1132.
        RelativeLayout.LayoutParams llLyout_demo = new RelativeLayout.LayoutParams((914 * activity.screenWidth / 1080), (1699 * activity.screenHeight / 1920));
        llLyout_demo.addRule(RelativeLayout.CENTER_IN_PARENT);
        demoforme.setLayoutParams(llLyout_demo);

        // 设置字体项点击事件
        activity.fontListView.setOnItemClickListener(new FontItemClickListener(activity));

        // 通知适配器数据已更改
        activity.fontAdapter.notifyDataSetChanged();
        // 显示字体列表对话框
        activity.fontDialog.show();
    }
}
