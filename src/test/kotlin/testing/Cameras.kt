package testing

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Size
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * The camera device for tests: cameras put into Robolectric's CameraManager with the
 * characteristics CameraX reads; [FrameSession] (registered with `@Config(shadows = ...)`) answers
 * each capture request with a result, as a running camera does.
 */
object Cameras {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    fun add(id: String, facing: Int) {
        val c = ShadowCameraCharacteristics.newCameraCharacteristics()
        val s = shadowOf(c)
        s.set(CameraCharacteristics.LENS_FACING, facing)
        s.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        s.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(0))
        s.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, facing == CameraCharacteristics.LENS_FACING_BACK)
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        s.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1920, 1440))
        s.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f)
        val map = StreamConfigurationMapBuilder.newBuilder()
        // internal formats: 0x21 = JPEG (blob), 0x22 = PRIVATE, 0x23 = YUV_420_888
        for (format in intArrayOf(0x21, 0x22, 0x23)) {
            for (size in listOf(Size(1920, 1440), Size(1920, 1080), Size(640, 480), Size(640, 360), Size(320, 240), Size(320, 180))) {
                map.addOutputSize(format, size)
            }
        }
        s.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build())
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera(id, c)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
    }

    /** Gives camera [id] an autofocus that CameraX can meter on (one AF region, auto modes). */
    fun autofocus(id: String) {
        val c = context.getSystemService(CameraManager::class.java).getCameraCharacteristics(id)
        shadowOf(c).set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1)
        shadowOf(c).set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(
            CameraCharacteristics.CONTROL_AF_MODE_AUTO, CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE))
    }

    /** Runs the main looper while CameraX works on its own threads, until [done] holds. */
    /** Waits until the latest dialog is a shown [T] (a result the camera's background work brings), and returns it. */
    inline fun <reified T> shown(): T {
        waitUntil { ShadowDialog.getLatestDialog() is T && ShadowDialog.getLatestDialog().isShowing }
        return ShadowDialog.getLatestDialog() as T
    }

    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "camera did not get there in time" }
            Thread.sleep(20)
        }
    }

    /** CameraX keeps one provider per process: shut it down so the next test starts afresh. */
    fun shutdown() {
        val provider = ProcessCameraProvider.getInstance(context)
        waitUntil { provider.isDone }
        val down = provider.get().shutdownAsync()
        waitUntil { down.isDone }
    }
}
