// Stand-in for the QuadFlask colour picker's view (not served): only its wheel types, which the
// builder stand-in turns into swatch shapes.
package com.flask.colorpicker

class ColorPickerView {
    enum class WHEEL_TYPE { FLOWER, CIRCLE }
}
