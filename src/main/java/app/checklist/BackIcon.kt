/*
 * Supplies a shared composable that draws a grey filled back-arrow icon.
 */
package app.checklist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// 返回按钮图标
object BackIcon {
    /**
     * Created once with the object, so every caller gets the same lambda.
     */
    val content: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "返回",
            tint = Color(0xFF4C4C4C)
        )
    }
}
