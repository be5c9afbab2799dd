/*
 * Bundles two antialiased Paint instances, each created fresh unless one is passed in.
 */
package color.picker

import android.graphics.Paint

data class Paints(
    val shaderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG),
    val indicatorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG),
)
