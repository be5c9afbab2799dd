/*
 * Combines two callbacks into one function value; second runs only if first returns normally.
 */
package app.permission.dialog

/** Runs [first], then [second]. */
internal class ChainedAction(
    private val first: () -> Unit,
    private val second: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}
