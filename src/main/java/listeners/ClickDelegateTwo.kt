package listeners

/** The delegating kinds' target under the name the listeners give it. */
typealias ClickDelegateTwo = android.view.View.OnClickListener
