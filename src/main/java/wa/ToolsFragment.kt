package wa

/** The names the settings containers import from this package: the base screen and the three settings fragments. */
typealias BaseActivity = base.BaseActivity
typealias ToolsFragment = main.ToolsFragment
typealias FragmentTag = main.ToolsFragment
typealias SettingsFragment = main.SettingsFragment
typealias Setting4ToolFragment = settings.Setting4ToolFragment
