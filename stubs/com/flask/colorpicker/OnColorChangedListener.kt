// Stand-in for the QuadFlask colour picker's change callback (not served): told of each tapped colour.
package com.flask.colorpicker

fun interface OnColorChangedListener {
    fun onColorChanged(selectedColor: Int)
}
