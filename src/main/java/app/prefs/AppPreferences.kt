package app.prefs

/** The names the click classes import from this package for the app's preference holder and flags. */
typealias AppPreferences = utils.AppPreferences
typealias SharedPreferencesHolder = utils.AppPreferences
typealias BooleanStateDelegate = prefs.BooleanStateDelegate
