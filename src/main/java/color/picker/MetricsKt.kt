package color.picker

import f4.a_2

/**
 * No backing field: this is recomputed from hsl on every read.
 */
inline val Metrics.hslIndex: Int get() = a_2.a(hsl)
