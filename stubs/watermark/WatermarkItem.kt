// Stand-in for androidwm-light's image watermark (com.huangyz0918:androidwm-light, not served): the
// app hands renderer.WatermarkRenderTask only empty lists of these, so it carries nothing.
package watermark

class WatermarkItem
