/*
 * Unparsable JSON, a code other than 200 or a missing list all end in onError, which only logs;
 * nothing is posted then.
 */
package jitang

import android.util.Log
import app.widget.TitledContent
import com.base.toolslibrary.activity.xiaoyanxiaoyu.JiTangXiaoHuaActivity
import org.json.JSONObject
import java.util.ArrayList

/** Parses the joke answer `{code, msg, result: {list: [{title, content}]}}` into the page's LiveData. */
class JokeCallback(private val activity: JiTangXiaoHuaActivity) : ResultCallback {
    override fun onSuccess(result: String) {
        try {
            val json = JSONObject(result)
            val code = json.optInt("code", -1)
            val list = json.optJSONObject("result")?.optJSONArray("list")
            // An empty list passes this check, so a 200 answer without jokes posts an empty list.
            if (code != 200 || list == null) {
                onError(code, Exception(json.optString("msg")))
                return
            }
            val jokes = ArrayList<TitledContent>()
            for (i in 0 until list.length()) {
                val item = list.getJSONObject(i)
                // optString fills in a missing title or content instead of throwing, but a
                // non-object element makes getJSONObject throw, dropping the whole list via
                // onError.
                jokes.add(TitledContent(item.optString("title"), item.optString("content")))
            }
            activity.jokesLiveData.postValue(jokes)
        } catch (e: Exception) {
            onError(-1, e)
        }
    }

    override fun onError(code: Int, e: Exception) {
        Log.e("JokeCallback", "joke failed: $code", e)
    }
}
