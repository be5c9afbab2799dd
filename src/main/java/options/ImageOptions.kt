/*
 * Builds fresh options on each call: center-crop, and no disk cache, so Glide rereads the file's
 * current contents.
 */
package options

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** Glide options for thumbnails of local files that change under the same name. */
object ImageOptions {
    fun defaultOptions(): RequestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
}
