/*
 * Holds the state shared by the parallel partial scans. Each scan walks its files and appends
 * image and video paths to the synchronized lists, then counts `latch` down. The reporting side
 * waits on `latch` and then reads the lists. Before the parts start, `latch` must be replaced with
 * one counting the number of parts: the default count of 0 lets `await` return at once.
 */
package app.scan

import java.io.File
import java.util.Collections
import java.util.concurrent.CountDownLatch

/** The storage scan's shared state: the paths the partial scans found, and their finishing count. */
object MediaScanner {
    interface Listener {
        fun onScanned(imgList: ArrayList<MediaItem>, videoList: ArrayList<MediaItem>)
    }

    /**
     * Wrapped so that adds from several scan threads are serialised.
     */
    val imagePaths: MutableList<String> = Collections.synchronizedList(ArrayList())
    val videoPaths: MutableList<String> = Collections.synchronizedList(ArrayList())

    @Volatile
    var startTime = 0L

    /**
     * Volatile, so a newly assigned latch is seen by every scanning and waiting thread.
     */
    @Volatile
    var latch = CountDownLatch(0)

    private val imageTypes = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp")
    private val videoTypes = setOf("mp4", "3gp", "mkv", "avi", "mov", "webm")

    /** Walks [files] and their folders, adding each image and video path. */
    fun scan(files: List<File>) {
        for (file in files) {
            if (file.isDirectory) {
                // Folders that cannot be listed return null and are skipped through `continue`.
                // The recursion goes as deep as the folder tree.
                scan(file.listFiles()?.toList() ?: continue)
            } else when (file.extension.lowercase()) {
                in imageTypes -> imagePaths.add(file.absolutePath)
                in videoTypes -> videoPaths.add(file.absolutePath)
            }
        }
    }
}
