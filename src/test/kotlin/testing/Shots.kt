package testing

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.camera.core.ImageCapture
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executor

/**
 * The camera's shutter for tests (register with `@Config(shadows = [Shots::class], instrumentedPackages
 * = ["androidx.camera.core"])`): a picture taken to a file writes [photo] (a JPEG) there and reports
 * it saved, as the device's capture would.
 */
@Implements(value = ImageCapture::class, isInAndroidSdk = false)
class Shots {
    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        val file = options.file!!
        file.writeBytes(photo)
        taken++
        executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
    }

    companion object {
        var taken = 0

        /** A [width]x[height] JPEG of one colour (real pixels need `@GraphicsMode(NATIVE)`). */
        fun jpeg(width: Int, height: Int, color: Int = Color.rgb(200, 80, 40)): ByteArray {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        }

        var photo: ByteArray = ByteArray(0)
    }
}
