package base

import androidx.appcompat.app.AppCompatActivity

/** The app's one base screen: every activity of the app extends it. */
open class BaseActivity : AppCompatActivity()
