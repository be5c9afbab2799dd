/*
 * Builds a Compose screen of four buttons, each choosing a system font scale by its option name. A
 * button stores the option in the shared `title` state and raises `flag`, which makes
 * `ScaleConfirmDialog` appear. Confirming in the dialog calls `applyScale`, which either writes
 * `FONT_SCALE` from the `scales` map or sends the user to grant the write-settings permission.
 * Dismissing the dialog lowers `flag` again, and `ResetScaleAction` feeds the same two states as
 * the other buttons.
 */
package app.permission.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/** The system font size page: each button picks a font scale, set after the confirm dialog. */
object FontScaleSettings {
    /** The system font scale of each option. */
    private val scales = mapOf(
        "TEXT_SMALL" to 1.15f,
        "TEXT_MEDIUM" to 1.30f,
        "TEXT_LARGE" to 1.45f,
        "TEXT_DEFAULT_SYSTEM" to 1.00f
    )

    /**
     * Opted in because `TopAppBar` is an experimental Material 3 API; the `onClick` parameter goes
     * to the navigation icon content.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun FontScaleSettingsScreen(onClick: () -> Unit) {
        val context = LocalContext.current
        // The chosen option, and whether the confirm dialog shows.
        val title = remember { mutableStateOf("") }
        // Starts false, so the dialog stays hidden until a button is pressed.
        val flag = remember { mutableStateOf(false) }
        Scaffold(topBar = {
            TopAppBar(title = FontScalePreviews.FontSizeTitleSlot, navigationIcon = { OnClickButtonContent(onClick) })
        }) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Button({ selectScale(title, flag, "TEXT_SMALL") }, Modifier.fillMaxWidth(), content = FontScalePreviews.SmallButtonSlot)
                Button({ selectScale(title, flag, "TEXT_MEDIUM") }, Modifier.fillMaxWidth(), content = FontScalePreviews.MediumButtonSlot)
                Button({ selectScale(title, flag, "TEXT_LARGE") }, Modifier.fillMaxWidth(), content = FontScalePreviews.LargeButtonSlot)
                // Uses a remembered `ResetScaleAction` instead of a lambda, so the same object is
                // kept across recompositions; it selects "TEXT_DEFAULT_SYSTEM".
                Button(remember { ResetScaleAction(title, flag) }, Modifier.fillMaxWidth(), content = FontScalePreviews.ResetButtonSlot)
            }
        }
        // Composed outside the `Scaffold`. The settings action applies whichever option is stored
        // at the moment it runs, cancel does nothing here, and a dismiss request lowers `flag`.
        ScaleConfirmDialog(flag.value, { applyScale(context, title.value) }, {}, { flag.value = false })
    }

    /** Keeps [option] in [titleState] and raises [flagState], which shows the confirm dialog. */
    fun selectScale(titleState: MutableState<String>, flagState: MutableState<Boolean>, option: String) {
        titleState.value = option
        flagState.value = true
    }

    /** Writes the option's font scale when the app may write system settings, else opens the page that allows it. */
    private fun applyScale(context: Context, option: String) {
        if (Settings.System.canWrite(context)) {
            // Options found in the map write their own value, for example "TEXT_MEDIUM" writes
            // 1.30f; any other string writes 1.00f.
            Settings.System.putFloat(context.contentResolver, Settings.System.FONT_SCALE, scales[option] ?: 1.00f)
        } else {
            // Without the grant nothing is written. The user is sent to this package's
            // write-settings page and must press again after granting.
            context.startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.packageName)))
        }
    }
}

/** The confirm dialog asking for the system settings grant, shown while [show] holds. */
@Composable
internal fun ScaleConfirmDialog(show: Boolean, onSettings: () -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit) {
    // When `show` is false, nothing is composed.
    if (show) {
        Dialog(onDismissRequest = onDismiss) {
            PermissionDialogContent(onSettings, onCancel, onDismiss)
        }
    }
}
