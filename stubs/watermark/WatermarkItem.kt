// Placeholder for issue 10's stand-in of androidwm-light (not served): only the type
// app.tools.WatermarkCallbacks names. Issue 10 writes the working replacement.
package watermark

class WatermarkItem
