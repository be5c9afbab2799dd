// Stand-in for ShapeView's ShapeConstraintLayout (com.github.getActivity:ShapeView, not served): the plain
// ConstraintLayout; the layouts draw their shapes with ordinary backgrounds.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Shape attributes in the layout XML are ignored here, unlike ShapeView, which draws them as the
 * background.
 */
class ShapeConstraintLayout(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs)
