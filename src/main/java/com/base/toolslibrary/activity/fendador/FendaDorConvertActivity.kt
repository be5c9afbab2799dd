/*
 * Builds a text-conversion screen by inflating its layout, finding five required child views by
 * id, and wrapping them in FendaDorBinding before setting the root as content. A missing view
 * aborts onCreate with a NullPointerException naming that view. Once bound, a text watcher copies
 * every edit of the start field into a shared holder that the convert button's listener reads. The
 * back and copy buttons get their own listeners.
 */
package com.base.toolslibrary.activity.fendador

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R
import app.databinding.FendaDorBinding
import app.drawboard.ToolActionClickListener
import app.fendador.ConvertTextClickListener
import app.fendador.FendaDorClickListener
import kotlin.jvm.internal.Ref

class FendaDorConvertActivity : BaseActivity() {

    /**
     * Null until onCreate has found every required view, and never assigned if a lookup fails.
     */
    @JvmField
    var binding: FendaDorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The immersion bar is initialised before super.onCreate, ahead of any content view.
        com.gyf.immersionbar.ImmersionBar.with(this).apply {
            init()
        }
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_fan_zhuan_jian, null, false)
        // Looks up each child view, keeping the id of the one being looked up for the error message
        var missingId = R.id.end_et
        val endText: TextView? = ViewBindings.findChildViewById(view, R.id.end_et)
        if (endText != null) {
            missingId = R.id.iv_back
            val backImage: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_back)
            if (backImage != null) {
                missingId = R.id.kaishiConvertTv
                val convertText: TextView? = ViewBindings.findChildViewById(view, R.id.kaishiConvertTv)
                if (convertText != null) {
                    missingId = R.id.start_et
                    val startText: EditText? = ViewBindings.findChildViewById(view, R.id.start_et)
                    if (startText != null) {
                        missingId = R.id.yijiancopyTv
                        val copyText: TextView? = ViewBindings.findChildViewById(view, R.id.yijiancopyTv)
                        if (copyText != null) {
                            // The root is cast to LinearLayout, so the layout's top element must
                            // be one.
                            val root = view as LinearLayout
                            binding = FendaDorBinding(root, endText, backImage, convertText, startText, copyText)
                            setContentView(root)
                            binding?.apply {
                                ivBack.setOnClickListener(FendaDorClickListener(this@FendaDorConvertActivity, 0))
                                // A mutable box shared by the watcher and
                                // ConvertTextClickListener. The listener holds the box rather than
                                // a copy of the text, so it sees every later edit; the box starts
                                // empty for a click made before any typing.
                                val realTxt =  Ref.ObjectRef<String>()
                                realTxt.element = ""
                                binding?.startEt?.addTextChangedListener(object : TextWatcher{

                                    override fun beforeTextChanged(
                                        s: CharSequence?,
                                        start: Int,
                                        count: Int,
                                        after: Int
                                    ) {
                                    }

                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                    }

                                    override fun afterTextChanged(p0: Editable?) {
                                        // Runs after each change and replaces the whole stored
                                        // text, so typing "ab" stores "a" and then "ab". A null
                                        // Editable would store the text "null".
                                        realTxt.element = p0.toString()
                                        Log.d("ppppppp>>","p0>>$p0")
                                    }
                                })
                                binding?.kaishiConvertTv?.setOnClickListener(ConvertTextClickListener(realTxt,this@FendaDorConvertActivity))
                                yijiancopyTv.setOnClickListener(ToolActionClickListener(this@FendaDorConvertActivity, 1))
                            }
                            // Returning here is the only way past the throw below.
                            return
                        }
                    }
                }
            }
        }
        // missingId names the first lookup that returned null. If start_et is absent, for example,
        // the message carries its resource name and the later views are never searched.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


}
