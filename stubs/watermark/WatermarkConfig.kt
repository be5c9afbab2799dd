// Stand-in for androidwm-light's text watermark (com.huangyz0918:androidwm-light, not served): the
// text to draw and how it is drawn, read by renderer.WatermarkRenderTask.
package watermark

import android.graphics.Color

/**
 * There is no position here, unlike androidwm-light's text watermark; the renderer either centres
 * the text or tiles it.
 */
class WatermarkConfig(val text: String) {
    /** The text's colour (its alpha is multiplied by [Style.alpha]). */
    var color: Int = Color.BLACK

    /** The text's size, in 1/400 of the background's width, so it looks alike on any image. */
    var size: Int = 20

    val style = Style()

    /** Degrees the text (and, in tile mode, the whole grid) is turned by. */
    var rotation: Int = 0

    class Style {
        /** Opacity, 0 (invisible) to 255 (as [color] says). */
        var alpha: Double = 255.0
    }
}
