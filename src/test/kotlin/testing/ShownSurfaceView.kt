package testing

import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

/**
 * The screen behind a SurfaceView, as a device gives it: when a size is asked for, the surface is
 * created at that size and the holder's callbacks hear of it (Robolectric's own holder has no
 * surface). PreviewView hands this surface to the camera.
 */
@Implements(SurfaceView::class)
class ShownSurfaceView : ShadowSurfaceView() {
    /** The size the view's owner last asked the surface to have. */
    var size: android.util.Size? = null

    private val shown: SurfaceHolder = object : SurfaceHolder by fakeSurfaceHolder {
        private val surface = Surface(SurfaceTexture(0))

        override fun getSurface(): Surface = surface

        override fun setFixedSize(width: Int, height: Int) {
            size = android.util.Size(width, height)
            Handler(Looper.getMainLooper()).post {
                fakeSurfaceHolder.callbacks.toList().forEach {
                    it.surfaceCreated(this)
                    it.surfaceChanged(this, PixelFormat.RGBA_8888, width, height)
                }
            }
        }
    }

    @Implementation
    public override fun getHolder(): SurfaceHolder = shown
}
