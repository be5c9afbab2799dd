/*
 * Converts the stored HSL array to an ARGB color int on each read.
 */
package color.picker

import androidx.core.graphics.ColorUtils

inline val Metrics.hslColor: Int get() = ColorUtils.HSLToColor(hsl)
