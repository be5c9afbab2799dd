package app.click2

import android.view.View

/** The delegating kinds' target under the names the click2 and clicks listeners give it. */
typealias ClickDispatcher = View.OnClickListener
typealias ClickHandler = View.OnClickListener
