/*
 * Holds mutable picker state: a center point, an HSL triple and the screen density.
 */
package color.picker

data class Metrics(
    var centerX: Float = 0f,
    var centerY: Float = 0f,
    var hsl: FloatArray = floatArrayOf(0f, 1f, 0.5f),
    val density: Float,
)
