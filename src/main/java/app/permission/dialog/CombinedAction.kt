package app.permission.dialog

/** Runs a setting change, then the dismissal. */
internal class CombinedAction(
    private val changeSetting: () -> Unit,
    private val dismiss: () -> Unit,
) : () -> Unit {
    /**
     * Dismissal follows the setting change; if the change throws, dismiss is skipped.
     */
    override fun invoke() {
        changeSetting()
        dismiss()
    }
}
