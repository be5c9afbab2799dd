/*
 * Bottom navigation bar that strokes a gray path along its top edge after its normal drawing.
 * Lines run in from each side edge to a corner arc. A central arc between them is centered at
 * width / 2, DEFAULT_DISTANCE below the top.
 */
package cn.hzw.doodledemo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import kotlin.math.sqrt
import com.google.android.material.bottomnavigation.BottomNavigationView

class MyBottomNavView(context: Context, attrs: AttributeSet) : BottomNavigationView(context, attrs) {

    private val paintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.GRAY
        }
    }
    private val paint: Paint by paintLazy
    val RADIUS_CORNER = 0f // 上方圆角半径
    val DEFAULT_DISTANCE = 0f

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val centerX = getCircleCenter().first
        val centerY = getCircleCenter().second
        // With both constants at 0, leftBase and rightBase equal width / 2 and every arc collapses
        // to a point, so the stroke is just the two lines along y = 0 from 0 to width.
        val leftBase = centerX - DEFAULT_DISTANCE * sqrt(3.0f)
        val leftXY = Pair(leftBase, 0f)
        val rightBase = centerX + DEFAULT_DISTANCE * sqrt(3.0f)
        val rightXY = Pair(rightBase, 0f)
        val leftPath = Path().apply {

            moveTo(0f, 0f)
            lineTo(leftXY.first, 0f)
            // forceMoveTo is true, so each arc starts a new contour rather than being joined to
            // the previous point by a line.
            arcTo(
                leftXY.first - RADIUS_CORNER,
                0f,
                leftXY.first + RADIUS_CORNER,
                RADIUS_CORNER * 2,
                -90f,
                60f,
                true
            )
            // Starting at 150° and sweeping back 120° to 30° passes 90°, which points down on
            // screen, so this arc hangs below its center.
            arcTo(
                centerX - getRadiusCentral(),
                centerY - getRadiusCentral(),
                centerX + getRadiusCentral(),
                centerY + getRadiusCentral(),
                150f,
                -120f,
                true
            )
            arcTo(
                rightXY.first - RADIUS_CORNER,
                0f,
                rightXY.first + RADIUS_CORNER,
                RADIUS_CORNER * 2,
                -150f,
                60f,
                true
            )
            lineTo(width.toFloat(), 0f)
        }
        canvas.save()
        canvas.drawPath(leftPath, paint)
        canvas.restore()
    }

    private fun getCircleCenter(): Pair<Float, Float> {
        return Pair(
            (width.toFloat() / 2),
            0 + (DEFAULT_DISTANCE - 0).toFloat()
        )
    }  //计算中心圆的圆心

    //计算中心圆的半径
    private fun getRadiusCentral(): Float {
        return 0.toFloat() + DEFAULT_DISTANCE + RADIUS_CORNER
    }
}
