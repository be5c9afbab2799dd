package item

/** One choice of a style picker: its kind, its position in its table and its resource. */
data class ShapeItem(val type: Int, val index: Int, val resId: Int)
