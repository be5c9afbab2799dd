/*
 * Every failure path (unparsable JSON, a code other than 200, or empty content) ends in onError,
 * which only logs.
 */
package jitang

import android.util.Log
import app.widget.JiTangItem
import com.base.toolslibrary.activity.xiaoyanxiaoyu.JiTangXiaoHuaActivity
import org.json.JSONObject

/** Parses the dujitang answer `{code, msg, result: {content}}` into the page's LiveData. */
class DujitangCallback(private val activity: JiTangXiaoHuaActivity) : ResultCallback {
    override fun onSuccess(result: String) {
        try {
            val json = JSONObject(result)
            // A missing code reads as -1 and so takes the error path.
            val code = json.optInt("code", -1)
            val content = json.optJSONObject("result")?.optString("content")
            if (code != 200 || content.isNullOrEmpty()) {
                onError(code, Exception(json.optString("msg")))
                return
            }
            // postValue is used because this runs on OkHttp's thread; observers get the item on
            // the main thread.
            activity.dujitangLiveData.postValue(JiTangItem(content))
        } catch (e: Exception) {
            onError(-1, e)
        }
    }

    override fun onError(code: Int, e: Exception) {
        Log.e("DujitangCallback", "dujitang failed: $code", e)
    }
}
