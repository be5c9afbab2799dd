// Stand-in for ShapeView's ShapeRelativeLayout (com.github.getActivity:ShapeView, not served): the plain
// RelativeLayout; the layouts draw their shapes with ordinary backgrounds.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Shape attributes in the layout XML are ignored here, unlike ShapeView, which draws them as the
 * background.
 */
class ShapeRelativeLayout(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs)
