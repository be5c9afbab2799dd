/*
 * Shows a three-text screen whose content depends on the "name" extra. For two specific titles it
 * fetches text over HTTP. requestApi enqueues an OkHttp GET, and ResponseCallback passes the body
 * string to a ResultCallback built with this activity. The two LiveData fields are observed here
 * and update binding.textTwo whenever a value is set on them.
 */
package com.base.toolslibrary.activity.xiaoyanxiaoyu

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings
import app.databinding.ThreeTextBinding
import app.widget.JiTangItem
import app.widget.TitledContent
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R
import config.AppUrls
import jitang.BackClickListener
import jitang.DujitangCallback
import jitang.JokeCallback
import jitang.ResultCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class JiTangXiaoHuaActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any use; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ThreeTextBinding
    private var title: String = ""
    /**
     * Observed only when the title selects it; its value is set outside this file, since the
     * callbacks receive this activity.
     */
    val dujitangLiveData: MutableLiveData<JiTangItem> = MutableLiveData()
    val jokesLiveData: MutableLiveData<ArrayList<TitledContent>> = MutableLiveData()

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化 View Binding，缺少必需的子视图时报告其资源名
        val view = this.layoutInflater.inflate(R.layout.activity_jitang_xiaohua, null, false)
        val backTv = ViewBindings.findChildViewById<TextView>(view, R.id.backTv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.backTv))
        val biaotiTv = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.biaoti_tv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.biaoti_tv))
        val neirongTv = ViewBindings.findChildViewById<TextView>(view, R.id.neirong_tv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.neirong_tv))
        val titleTv = ViewBindings.findChildViewById<TextView>(view, R.id.titleTv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.titleTv))
        binding = ThreeTextBinding(view as ConstraintLayout, backTv, biaotiTv, neirongTv, titleTv)
        setContentView(binding.root)
        // The cast throws if the "name" extra is absent; an empty string skips every branch below.
        title = intent.getStringExtra("name") as String
        if (!TextUtils.isEmpty(title)) {
            binding.textThree.text = title
            // Titles must match exactly; any other title leaves textTwo unchanged, and the "星座配对"
            // branch does nothing.
            if ("每日毒鸡汤" == title) {
                dujitangLiveData.observe(
                    this
                ) { value ->
                    binding.textTwo.text =
                        value.content
                }
                requestApi(AppUrls.apiBaseUrl + "api/tx/dujitang?key=YOUR_API_KEY", DujitangCallback(this))
            } else if ("随机搞笑文案" == title) {
                Log.d("ddd==", "随机搞笑文案请求接口》》" + title)
                requestApi(AppUrls.apiBaseUrl + "api/tx/joke?key=YOUR_API_KEY", JokeCallback(this))
                // LiveData hands its latest value to an observer once it becomes active, so
                // registering after the request is sent still delivers the result.
                jokesLiveData.observe(
                    this
                ) { value ->
                    Log.d("ddd==", "解析》》$value")
                    // An empty list leaves the text unchanged; when there are several jokes, only
                    // the first title is shown.
                    if (value.size > 0) {
                        binding.textTwo.text = value[0].title
                    }
                }
            } else if ("星座配对" == title) {
            }
        }

        binding.textOne.setOnClickListener(BackClickListener(this, 0))
    }

    /**
     * A new client is built for every call, and the result arrives only through the given
     * callback.
     */
    fun requestApi(url: String, callback: ResultCallback?) {
        val okHttpClient =
            OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .build()
        val request =
            Request.Builder().url(url).get()
                .build()
        val call = okHttpClient.newCall(request)
        // enqueue runs the request and both callback methods on OkHttp's background threads, not
        // the main thread.
        call.enqueue(ResponseCallback(callback))
    }

    class ResponseCallback(val callback: ResultCallback?) : Callback {
        override fun onResponse(call: Call, response: Response) {
            // string() reads the whole body into memory; a null body reports error code -1 instead
            // of success.
            val responseData = response.body?.string() ?: run {
                callback?.onError(-1, Exception("response is null"))
                return
            }
            callback!!.onSuccess(responseData)
        }

        /**
         * No callback is invoked on timeout or network failure, so the LiveData keeps its previous
         * value and textTwo stays unchanged.
         */
        override fun onFailure(call: Call, e: IOException) {
            // 请求失败时不做处理
        }
    }
}
