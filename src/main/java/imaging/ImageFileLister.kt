/*
 * Matches extensions in any case (A.JPG counts) and skips subfolders. It yields an empty list when
 * listFiles returns null, e.g. for a missing folder.
 */
package imaging

import java.io.File

/** Lists the image files of one folder, oldest first. */
object ImageFileLister {
    private val extensions = setOf("jpg", "jpeg", "png", "webp", "bmp")

    fun listImages(dir: String): ArrayList<String> {
        val files = File(dir).listFiles { f -> f.isFile && f.extension.lowercase() in extensions } ?: emptyArray()
        return files.sortedBy { it.lastModified() }.mapTo(ArrayList()) { it.absolutePath }
    }
}
