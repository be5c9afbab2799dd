/*
 * Draws a white rounded card with a centered title, a message and a row of two equal-width text
 * buttons. Each button runs its own callback and then onDismiss: cancel wraps them in
 * ChainedAction and settings in CombinedAction, so the dismissal comes after the button's action
 * and is skipped if that action throws. Each wrapper is remembered with both callbacks as keys, so
 * a new click handler is built only when one of those callback instances changes between
 * recompositions.
 */
package app.permission.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Permission dialog with a settings button and a cancel button
 *
 * @param onSettings Settings callback
 * @param onCancel Cancel callback
 * @param onDismiss Close callback, run after either button
 */
@Composable
public fun PermissionDialogContent(
    onSettings: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Modifier order matters here: background comes before padding, so the 10dp padding falls
    // inside the white rounded shape instead of leaving a transparent border around it.
    Column(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(10.dp)
    ) {
        // Title
        Text(
            text = "设置系统字体大小提示",
            color = Color.DarkGray,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            textAlign = TextAlign.Center
        )
        // Message content
        Text(
            text = "为了能成功设置系统字体大小，我们需要申请手机开启相关权限。如已开启相关权限，点击下方可直接设置成功。",
            color = Color.DarkGray,
            fontSize = 14.sp,
            modifier = Modifier.padding(15.dp)
        )
        // Buttons
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Cancel button (gray)
            Text(
                text = "取消",
                modifier = Modifier
                    .weight(1f)
                    .background(Color(0xFFE0E0E0), RoundedCornerShape(16.dp))
                    .clickable(onClick = remember(onCancel, onDismiss) { ChainedAction(onCancel, onDismiss) })
                    .padding(vertical = 10.dp),
                color = Color.DarkGray,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
            // This gives a fixed 10dp gap, and the two weight(1f) buttons split the rest of the
            // row width equally. In each button, clickable comes before padding, so the tap area
            // includes the 10dp vertical padding.
            Spacer(modifier = Modifier.width(10.dp))
            // Settings button (blue)
            Text(
                text = "设置",
                modifier = Modifier
                    .weight(1f)
                    .background(Color(0xFF007AFF), RoundedCornerShape(16.dp))
                    .clickable(onClick = remember(onSettings, onDismiss) { CombinedAction(onSettings, onDismiss) })
                    .padding(vertical = 10.dp),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}
