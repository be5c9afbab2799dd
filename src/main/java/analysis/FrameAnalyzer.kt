/*
 * Keeps a CameraX ImageAnalysis stream running without processing any frame; the stored activity
 * is never used by analyze.
 */
package analysis

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import android.app.Activity

/**
 * The magnifiers' analysis use case: it reads nothing from the frames, so each one is closed at
 * once and CameraX can deliver the next.
 */
class FrameAnalyzer(val activity: Activity) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        image.close()
    }
}
