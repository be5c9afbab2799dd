/*
 * Provides the scan's two coroutine bodies as suspend function objects. Each `ScanPartCoroutine`
 * walks one slice of storage and counts the latch down. `ScanAllCoroutine` waits for the latch,
 * logs the elapsed time and hands the results to the listener.
 */
package app.scan

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** Waits for the three partial scans, then reports every image and video found. */
class ScanAllCoroutine(private val listener: MediaScanner.Listener) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // `await` blocks the thread instead of suspending, so it returns only when every part has
        // counted down.
        MediaScanner.latch.await()
        Log.i("LocationSourceUtils==", "扫描耗时===" + (System.currentTimeMillis() - MediaScanner.startTime))
        // Copies the paths into new `MediaItem` lists, in the order the scan threads added them.
        listener.onScanned(MediaScanner.imagePaths.mapTo(ArrayList()) { MediaItem(it) },
            MediaScanner.videoPaths.mapTo(ArrayList()) { MediaItem(it) })
    }
}

/** Scans one part of the storage root, then counts itself done. */
class ScanPartCoroutine(private val files: ArrayList<File>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            MediaScanner.scan(files)
        } finally {
            // Counting down in `finally` means a failing scan still releases the waiter; without
            // it, `await` would never return.
            MediaScanner.latch.countDown()
        }
    }
}

