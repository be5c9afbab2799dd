package app.checklist

/**
 * contentType = { null }
 */
object NullMapper : (Int) -> Any? {
    /**
     * Every row reports null, so all items have the same content type.
     */
    override fun invoke(it: Int): Any? = null
}
