// Stand-in for the QuadFlask colour picker's OK callback (com.github.QuadFlask:colorpicker, not served).
package com.flask.colorpicker.builder

import android.content.DialogInterface

fun interface ColorPickerClickListener {
    fun onClick(d: DialogInterface?, lastSelectedColor: Int, allColors: Array<Int>?)
}
