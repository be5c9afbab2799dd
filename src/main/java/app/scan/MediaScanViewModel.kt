/*
 * Scans external storage for images and videos and publishes the two lists through LiveData.
 * loadMedia resets the shared MediaScanner state and launches a coroutine that holds the listener.
 * It then splits the storage root's top-level entries into three parts, and each part is scanned
 * in its own IO coroutine.
 */
package app.scan

import android.os.Environment
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CountDownLatch

class MediaScanViewModel : ViewModel() {
    val imgList: MutableLiveData<ArrayList<MediaItem>> = MutableLiveData()

    val videoList: MutableLiveData<ArrayList<MediaItem>> = MutableLiveData()

    /**
     * 开始扫描图片和视频
     */
    fun loadMedia() {
        val listener = object : MediaScanner.Listener {
            override fun onScanned(imgList: ArrayList<MediaItem>, videoList: ArrayList<MediaItem>) {
                // postValue works from any thread, and this listener can be called from a
                // coroutine or directly from loadMedia.
                this@MediaScanViewModel.imgList.postValue(imgList)
                this@MediaScanViewModel.videoList.postValue(videoList)
            }
        }

        // The shared paths, start time and latch are reset before any coroutine starts, so an
        // earlier call's results do not carry over.
        MediaScanner.imagePaths.clear()
        MediaScanner.videoPaths.clear()
        MediaScanner.startTime = System.currentTimeMillis()
        // The latch count of 3 equals the number of part coroutines launched below.
        MediaScanner.latch = CountDownLatch(3)

        GlobalScope.launch(
            Dispatchers.IO,
            block = ScanAllCoroutine(listener))

        val listFiles = Environment.getExternalStorageDirectory().listFiles()
        // listFiles returns null when the root cannot be listed. Both lists are then published
        // empty, after the collecting coroutine has already been launched.
        if (listFiles == null) {
            listener.onScanned(ArrayList(), ArrayList())
            return
        }
        Log.i(
            "LocationSourceUtils==",
            "文件总数量===" + listFiles.size
        )
        // 将根目录下的文件分成三份，分别在三个协程中扫描
        val firstThird = ArrayList<File>()
        val secondThird = ArrayList<File>()
        val lastThird = ArrayList<File>()
        // Example: 10 entries give firstEnd 3 and secondEnd 6, so the parts hold indices 0–2, 3–5
        // and 6–9, and the last part takes the remainder.
        val firstEnd = (listFiles.size) / 3
        for (i in 0 until firstEnd) {
            firstThird.add(listFiles[i])
        }

        val secondEnd = (listFiles.size / 3) * 2
        for (i in firstEnd until secondEnd) {
            secondThird.add(listFiles[i])
        }

        for (i in secondEnd until listFiles.size) {
            lastThird.add(listFiles[i])
        }

        GlobalScope.launch(
            Dispatchers.IO,
            block = ScanPartCoroutine(firstThird))

        GlobalScope.launch(
            Dispatchers.IO,
            block = ScanPartCoroutine(secondThird))

        GlobalScope.launch(
            Dispatchers.IO,
            block = ScanPartCoroutine(lastThird))

    }
}
