package app.click

import android.view.View

/** The target of the click classes' delegating kinds: any click listener, called with the clicked view. */
typealias ClickDelegate2 = View.OnClickListener
typealias ClickDelegate = View.OnClickListener
typealias ClickAction = View.OnClickListener
