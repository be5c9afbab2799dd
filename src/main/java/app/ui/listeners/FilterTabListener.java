/*
 * Opens the filter tab on the second edit page. onClick shrinks the shared static foregroundBitmap
 * to a square thumbnail and rebuilds styleList from it. It shows that list through a new
 * StyleAdapter in a horizontal RecyclerView. Then it sets MultiColorHSV to "1", passes it to
 * colour, and switches the widget state to "2". foregroundBitmap must already be set, because it
 * is scaled without a check.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity;
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity;

import app.ui.adapters.StyleAdapter;

/**
 * 滤镜标签监听器
 * 用于处理滤镜标签选择事件
 */
public class FilterTabListener implements View.OnClickListener {

    /**
     * Activity对象引用
     */
    public final SecondEditPageActivity activity;


    /**
     * 构造函数
     * @param activity 目标Activity
     */
    public FilterTabListener(final SecondEditPageActivity activity) {

        this.activity = activity;
    }


    /**
     * 点击事件处理方法
     * 生成各滤镜效果缩略图、设置适配器并切换标签状态
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        // 获取前景图片
        Bitmap b = FirstEditPageActivity.foregroundBitmap;
        // 计算缩放大小
        int ww = (200 * activity.screenWidth / 1080);
        // Width and height are both ww, so the thumbnail is square whatever the source's shape. ww
        // is 200 on a 1080-wide screen and 200*720/1080 = 133 on a 720-wide one.
        Bitmap b1 = Bitmap.createScaledBitmap(b, ww, ww, true);

        // 清空类别列表
        activity.styleList.clear();

        // 添加默认图片和各种效果
        activity.styleList.add(b1);
        // Index 0 holds the unfiltered thumbnail and indexes 1 to 16 hold styles 1 to 16 in order.
        // So a list position matches its style number, and each filter works on the small
        // thumbnail rather than the full image.
        activity.styleList.add(activity.imageFilters.applyStyle1(activity, b1));
        activity.styleList.add(activity.imageFilters.applyStyle2(activity, b1));
        activity.styleList.add(activity.imageFilters.applyStyle3(activity, b1));
        activity.styleList.add(activity.imageFilters.applyStyle4(activity, b1));
        activity.styleList.add(activity.imageFilters.applyStyle5(activity, b1));
        activity.styleList.add(activity.imageFilters.applyStyle6(activity, b1));
        activity.styleList.add(activity.imageFilters.applyStyle7(activity, b1));
        activity.styleList.add(activity.imageFilters.applyStyle8(activity, b1));
        activity.styleList.add(activity.imageFilters.applyStyle9(activity, b1));
        activity.styleList.add(activity.imageFilters.applyStyle10(activity, b1));
        activity.styleList.add(activity.imageFilters.applyStyle11(activity, b1));
        activity.styleList.add(activity.imageFilters.applyStyle12(activity, b1));
        activity.styleList.add(activity.imageFilters.applyStyle13(activity, b1));
        activity.styleList.add(activity.imageFilters.applyStyle14(activity, b1));
        activity.styleList.add(activity.imageFilters.applyStyle15(activity, b1));
        activity.styleList.add(activity.imageFilters.applyStyle16(activity, b1));

        // 创建适配器
        StyleAdapter mStyleAdapter = new StyleAdapter(activity, activity.styleList);
        // 设置适配器到RecyclerView
        activity.styleRecycler.setAdapter(mStyleAdapter);

        // 创建线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // 设置布局管理器到RecyclerView
        activity.styleRecycler.setLayoutManager(linearLayoutManager);

        // 初始化MultiColorHSV变量
        activity.MultiColorHSV = "1";
        // 执行colour方法
        activity.colour(activity.MultiColorHSV);
        // 执行replaceWidgetState方法
        activity.replaceWidgetState("2");
    }
}
