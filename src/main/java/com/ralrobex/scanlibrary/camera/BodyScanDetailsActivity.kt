/*
 * Shows the result of a recognition: the photo loaded with Glide from the "imageUrl" extra, and a
 * text listing each recognized tag with its object, taken from the DiscernInfoBean list in the
 * "scanInfo" extra. Both extras are read once in onCreate, after the binding has been inflated and
 * set as the content view.
 */
package com.ralrobex.scanlibrary.camera

import actions.BackClickListener
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import com.bumptech.glide.Glide
import com.ralrobex.scanlibrary.bean.DiscernInfoBean
import com.hbsll.linghuixiaoyuandi.R
import databinding.BodyScanBinding
import java.util.ArrayList

class BodyScanDetailsActivity : BaseActivity() {

    var binding: BodyScanBinding? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置沉浸式状态栏
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_body_scan, null, false, null)
        setContentView(binding?.root)

        // The "scanInfo" extra must be present and be an ArrayList. A missing extra cannot be cast
        // to this non-null type, so onCreate throws.
        val list = intent.getSerializableExtra("scanInfo") as ArrayList<DiscernInfoBean>
        val imageUrl = intent.getStringExtra("imageUrl")
        Glide.with(this).load(imageUrl).into(binding!!.scanImage)
        val builder = StringBuilder()
         for (index in list.indices) {
            val bean = list[index]
           // Entries with a null or empty root are skipped, so their keyword is dropped too. Each
           // kept entry adds a tag line, an object line and a blank line.
           if (!TextUtils.isEmpty(bean.root)){
               builder.append("识别标签："+bean.root+"\n")
               builder.append("识别物体：${bean.keyword}"+"\n\n")
           }
        }
        // The text is empty only when no entry was kept (or the list was empty). In that case a
        // fixed no-result message is shown instead.
        if (!TextUtils.isEmpty(builder.toString())){
            binding!!.tagText.text = builder.toString()
        }else{
            binding!!.tagText.text = "暂无识别到相关标签与物体信息"
        }
        binding!!.backButton.setOnClickListener(BackClickListener(this, 3))
    }

}
