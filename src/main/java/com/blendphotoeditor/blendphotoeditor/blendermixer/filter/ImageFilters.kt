/*
 * Turns a bitmap into a new ARGB_8888 copy drawn through one of sixteen colour matrices. Each of
 * applyStyle1 to applyStyle16 passes its number to apply, which gets the matrix from matrix and
 * paints the source onto a fresh canvas through it. The source bitmap is only read.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.filter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

/** The sixteen photo styles of the filter tab, each a plain colour matrix. */
class ImageFilters {
    fun applyStyle1(context: Context, bitmap: Bitmap) = apply(1, bitmap)
    fun applyStyle2(context: Context, bitmap: Bitmap) = apply(2, bitmap)
    fun applyStyle3(context: Context, bitmap: Bitmap) = apply(3, bitmap)
    fun applyStyle4(context: Context, bitmap: Bitmap) = apply(4, bitmap)
    fun applyStyle5(context: Context, bitmap: Bitmap) = apply(5, bitmap)
    fun applyStyle6(context: Context, bitmap: Bitmap) = apply(6, bitmap)
    fun applyStyle7(context: Context, bitmap: Bitmap) = apply(7, bitmap)
    fun applyStyle8(context: Context, bitmap: Bitmap) = apply(8, bitmap)
    fun applyStyle9(context: Context, bitmap: Bitmap) = apply(9, bitmap)
    fun applyStyle10(context: Context, bitmap: Bitmap) = apply(10, bitmap)
    fun applyStyle11(context: Context, bitmap: Bitmap) = apply(11, bitmap)
    fun applyStyle12(context: Context, bitmap: Bitmap) = apply(12, bitmap)
    fun applyStyle13(context: Context, bitmap: Bitmap) = apply(13, bitmap)
    fun applyStyle14(context: Context, bitmap: Bitmap) = apply(14, bitmap)
    fun applyStyle15(context: Context, bitmap: Bitmap) = apply(15, bitmap)
    fun applyStyle16(context: Context, bitmap: Bitmap) = apply(16, bitmap)

    /** A copy of [bitmap] drawn through style [style] (1..16). */
    fun apply(style: Int, bitmap: Bitmap): Bitmap {
        // The copy has the source's size and is always ARGB_8888, whatever the source's config.
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(matrix(style)) }
        Canvas(out).drawBitmap(bitmap, 0f, 0f, paint)
        return out
    }

    /**
     * Each ColorMatrix row gives one output channel as a weighted sum of R, G, B and A plus an
     * offset, clamped to 0..255.
     */
    private fun matrix(style: Int) = ColorMatrix().apply {
        // Any style outside 1..15, including 16, 0 or a negative number, takes the else branch.
        when (style) {
            1 -> setSaturation(0f) // 黑白
            // postConcat applies the scale after desaturating, so a grey of 200 becomes R 214, G
            // 148 and B 86.
            2 -> { setSaturation(0f); postConcat(ColorMatrix().apply { setScale(1.07f, 0.74f, 0.43f, 1f) }) } // 怀旧
            // Each colour channel becomes 255 minus itself, so 0 becomes 255 and 200 becomes 55.
            // Alpha stays the same.
            3 -> set(floatArrayOf(-1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f)) // 反色
            4 -> setScale(1.2f, 1.05f, 0.8f, 1f) // 暖色
            5 -> setScale(0.8f, 1f, 1.2f, 1f) // 冷色
            6 -> setSaturation(1.8f) // 鲜艳
            7 -> setSaturation(0.4f) // 淡雅
            // Output is 1.5 times the input minus 64, so 100 drops to 86 and 200 rises to 236,
            // spreading the midtones apart.
            8 -> set(floatArrayOf(1.5f, 0f, 0f, 0f, -64f, 0f, 1.5f, 0f, 0f, -64f, 0f, 0f, 1.5f, 0f, -64f, 0f, 0f, 0f, 1f, 0f)) // 高对比
            // Adds 48 to each colour channel, so 200 becomes 248 and 220 clamps at 255.
            9 -> set(floatArrayOf(1f, 0f, 0f, 0f, 48f, 0f, 1f, 0f, 0f, 48f, 0f, 0f, 1f, 0f, 48f, 0f, 0f, 0f, 1f, 0f)) // 提亮
            // Scales each colour channel by 0.65, so 200 becomes 130.
            10 -> setScale(0.65f, 0.65f, 0.65f, 1f) // 压暗
            11 -> setScale(1.3f, 0.75f, 0.75f, 1f) // 红调
            12 -> setScale(0.75f, 1.3f, 0.75f, 1f) // 绿调
            13 -> setScale(0.75f, 0.75f, 1.3f, 1f) // 蓝调
            // Rotates the channels: red takes blue, green takes red and blue takes green, so pure
            // red turns pure green.
            14 -> set(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 0f, 1f, 0f)) // 换色
            // Axis 0 is red, so the hue turns 120 degrees around the red axis.
            15 -> setRotate(0, 120f) // 色相
            else -> { setSaturation(0.6f); postConcat(ColorMatrix().apply { setScale(1.1f, 1.1f, 0.9f, 1f) }) } // 胶片
        }
    }
}
