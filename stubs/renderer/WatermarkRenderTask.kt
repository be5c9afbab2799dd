// Placeholder for issue 10's stand-in of androidwm-light's renderer (not served): only the
// members app.tools.WatermarkCallbacks uses. Issue 10 writes the working replacement.
package renderer

import android.content.Context
import android.graphics.Bitmap
import watermark.WatermarkConfig
import watermark.WatermarkItem

class WatermarkRenderTask(
    context: Context, background: Bitmap, backgroundImage: Bitmap?, images: List<WatermarkItem>,
    text: WatermarkConfig, texts: List<WatermarkConfig>, tiled: Boolean,
) {
    val result: Bitmap get() = TODO("issue 10")
}
