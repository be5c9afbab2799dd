package clicks

/** The name two tool screens import from this package for the app's base screen. */
typealias BaseActivity = base.BaseActivity
