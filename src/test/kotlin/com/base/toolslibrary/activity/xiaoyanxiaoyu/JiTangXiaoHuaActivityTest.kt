/*
 * Checks the text page that fetches its content over HTTP, against a JiTangApiServer started from
 * a JSON data file and reached through AppUrls.apiBaseUrl. The intent's name extra sets the page
 * title and decides which list is fetched. Each test waits until the matching LiveData has a
 * value, then compares the text on screen with the entries in the data file.
 */
package com.base.toolslibrary.activity.xiaoyanxiaoyu

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import config.AppUrls
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.JiTangApiServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class JiTangXiaoHuaActivityTest {
    /**
     * This is stopped after each test so that no server outlives the test that started it.
     */
    private var server: JiTangApiServer? = null
    /**
     * The same default data file is read here, so the tests can check the shown text against what
     * the server serves.
     */
    private val data = JSONObject(File(JiTangApiServer.DATA_FILE).readText())

    @After
    fun stop() {
        server?.stop()
    }

    private fun start(name: String, dataFile: File = File(JiTangApiServer.DATA_FILE)): JiTangXiaoHuaActivity {
        server = JiTangApiServer.start(dataFile)
        // This is set before the activity is built, so any request the activity makes goes to this
        // server.
        AppUrls.apiBaseUrl = server!!.baseUrl
        val intent = Intent(ApplicationProvider.getApplicationContext(), JiTangXiaoHuaActivity::class.java).putExtra("name", name)
        return Robolectric.buildActivity(JiTangXiaoHuaActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until [done] holds (the answer comes on OkHttp's thread). */
    private fun waitFor(done: () -> Boolean) {
        // The wait gives up after ten seconds; the final assertion then fails instead of hanging
        // the test.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Idling runs whatever the background answer posted to the main looper, so the answer
            // reaches the LiveData and the views.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    private fun JiTangXiaoHuaActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun dailyTextShowsTheApiContent() {
        val activity = start("每日毒鸡汤")
        assertEquals("每日毒鸡汤", activity.text(R.id.titleTv))
        waitFor { activity.dujitangLiveData.value != null }
        // Any entry may come back, so the test checks that the shown text belongs to the data
        // file's list rather than matching one fixed text.
        val texts = data.getJSONArray("dujitang").let { a -> (0 until a.length()).map { a.getString(it) } }
        assertTrue(activity.text(R.id.neirong_tv) in texts)
    }

    @Test
    fun jokeShowsTheFirstTitle() {
        val activity = start("随机搞笑文案")
        waitFor { activity.jokesLiveData.value != null }
        assertEquals(activity.jokesLiveData.value!![0].title, activity.text(R.id.neirong_tv))
        val titles = data.getJSONArray("joke").let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("title") } }
        assertTrue(activity.text(R.id.neirong_tv) in titles)
    }

    @Test
    fun emptyAnswerKeepsThePageText() {
        // Both lists in this temporary data file are empty; the LiveData still gets a value, and
        // the page's own placeholder text must stay.
        val empty = File.createTempFile("jitang", ".json").apply { writeText("""{"dujitang": [], "joke": []}""") }
        val activity = start("随机搞笑文案", empty)
        waitFor { activity.jokesLiveData.value != null }
        assertEquals("暂无内容", activity.text(R.id.neirong_tv))
    }

    @Test
    fun backFinishes() {
        val activity = start("每日毒鸡汤")
        activity.requireViewById<TextView>(R.id.backTv).performClick()
        assertTrue(activity.isFinishing)
    }
}
