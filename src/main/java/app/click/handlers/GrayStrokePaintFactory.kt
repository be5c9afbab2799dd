/*
 * Returns a new anti-aliased gray stroke Paint of width 5 on every call, so callers never share
 * one instance.
 */
package app.click.handlers

import android.graphics.Color
import android.graphics.Paint

object GrayStrokePaintFactory : Function0<Paint> {
    override fun invoke(): Paint {
        return Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#ffcecece")
            strokeWidth = 5f
            style = Paint.Style.STROKE
        }
    }
}
