package item

/** One font choice: its position in the font table and its asset path. */
data class FontItem(val index: Int, val assetPath: String)
