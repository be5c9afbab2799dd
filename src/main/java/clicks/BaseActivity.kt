package clicks

/** The names the tool screens import from this package: the app's base screen and the app.clicks listeners. */
typealias BaseActivity = base.BaseActivity
typealias ConverterBackClickListener = app.clicks.PrivacyPolicyClickListener
typealias CurrencySelectorClickListener = app.clicks.MenuClickListener
typealias TitleBackClickListener = app.clicks.PolicyClickListener
