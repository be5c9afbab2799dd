// Stand-in for ShapeView's ShapeLinearLayout (com.github.getActivity:ShapeView, not served): the plain
// LinearLayout; the layouts draw their shapes with ordinary backgrounds.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Shape attributes in the layout XML are ignored here, unlike ShapeView, which draws them as the
 * background.
 */
class ShapeLinearLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
