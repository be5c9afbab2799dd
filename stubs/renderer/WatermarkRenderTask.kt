// Stand-in for androidwm-light's Watermark (com.huangyz0918:androidwm-light, not served): draws the
// text watermarks onto a copy of the background, once in its middle or, in tile mode, repeated in a
// grid over the whole image; [result] is the marked copy.
package renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import watermark.WatermarkConfig
import watermark.WatermarkItem
import kotlin.math.hypot
import kotlin.math.max

class WatermarkRenderTask(
    context: Context,
    background: Bitmap,
    image: WatermarkItem?,
    images: List<WatermarkItem>,
    text: WatermarkConfig?,
    texts: List<WatermarkConfig>,
    private val tileMode: Boolean,
) {
    val result: Bitmap = background.copy(Bitmap.Config.ARGB_8888, true)

    init {
        // The context, image and images arguments are never read, so only text marks are drawn;
        // androidwm-light also draws image watermarks.
        val canvas = Canvas(result)
        (listOfNotNull(text) + texts).forEach { draw(canvas, it) }
    }

    private fun draw(canvas: Canvas, mark: WatermarkConfig) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = mark.color
            alpha = (Color.alpha(mark.color) * mark.style.alpha / 255).toInt().coerceIn(0, 255)
            textSize = max(1f, mark.size * result.width / 400f)
        }
        // Each "\n" in the text is a line; trailing empty lines widen the gap between the rows.
        val lines = mark.text.split("\n")
        val lineHeight = paint.fontSpacing
        val blockWidth = max(1f, lines.maxOf { paint.measureText(it) } + lineHeight)
        val blockHeight = max(1f, lines.size * lineHeight + lineHeight / 2)
        val cx = result.width / 2f
        val cy = result.height / 2f
        canvas.save()
        canvas.rotate(mark.rotation.toFloat(), cx, cy)
        if (!tileMode) {
            drawBlock(canvas, lines, paint, cx - blockWidth / 2, cy - blockHeight / 2, lineHeight)
        } else {
            // The grid covers the image's diagonal, so no corner is left bare at any angle.
            val reach = hypot(result.width.toFloat(), result.height.toFloat()) / 2
            var y = cy - reach
            while (y < cy + reach) {
                var x = cx - reach
                while (x < cx + reach) {
                    drawBlock(canvas, lines, paint, x, y, lineHeight)
                    x += blockWidth
                }
                y += blockHeight
            }
        }
        canvas.restore()
    }

    private fun drawBlock(canvas: Canvas, lines: List<String>, paint: Paint, x: Float, top: Float, lineHeight: Float) {
        lines.forEachIndexed { i, line ->
            if (line.isNotEmpty()) canvas.drawText(line, x, top + (i + 1) * lineHeight, paint)
        }
    }
}
