// Placeholder for issue 10's stand-in of androidwm-light (not served): only the members
// app.tools.WatermarkCallbacks uses, so that it compiles for the spyglass's analysis (issue 8).
// Issue 10 writes the working replacement.
package watermark

class WatermarkConfig(val text: String) {
    class Style {
        var alpha = 255.0
    }

    var color = 0
    var size = 0
    var rotation = 0
    val style = Style()
}
