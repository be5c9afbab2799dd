/*
 * Maps four views to four sticker drawables. Each click returns its drawable id as an Int extra,
 * which SecondEditPageActivity decodes into a new layer.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R

/** The stickers: a click returns the chosen one (its drawable id under "sticker"). */
class GetAllStickerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_all_sticker)
        mapOf(R.id.sticker1 to R.drawable.sticker_1, R.id.sticker2 to R.drawable.sticker_2,
            R.id.sticker3 to R.drawable.sticker_3, R.id.sticker4 to R.drawable.sticker_4).forEach { (id, sticker) ->
            findViewById<View>(id).setOnClickListener {
                // finish follows setResult right away, so the chosen id reaches the caller's
                // onActivityResult with RESULT_OK.
                setResult(RESULT_OK, Intent().putExtra("sticker", sticker))
                finish()
            }
        }
    }
}
