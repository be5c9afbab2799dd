package app.scan

/** One image or video file found by the storage scan. */
data class MediaItem(val path: String)
