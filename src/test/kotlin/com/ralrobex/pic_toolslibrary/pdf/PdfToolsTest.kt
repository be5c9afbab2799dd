/*
 * Tests the PDF tool screens with real documents written and read by PDFBox's Android port. The
 * pdf() helper writes a document with known content. Each test starts a screen by explicit intent
 * and answers the system picker with file URIs through pick(). Where storage access is not granted
 * up front, answerStorageRequest() walks PermissionX's explain dialog and then the Android
 * request. The @Before step registers the storage permission group that the dialog lists, and
 * makes paused AsyncTasks run inline, so conversions finish during the click. Outputs are then
 * checked under tools/pdf in external storage.
 */
package com.ralrobex.pic_toolslibrary.pdf

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import com.permissionx.guolindev.R.id.negativeBtn
import com.permissionx.guolindev.R.id.positiveBtn
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import utils.AppPreferences
import java.io.File

/** A PDF of [pages] 200x100 pages, each with a red square on its left half and a line of Times text at its top right. */
fun pdf(file: File, pages: Int): File = file.also {
    // Fonts cannot be used before the port's resources are set up with a context. Calling this on
    // every use lets any test call pdf() first.
    PDFBoxResourceLoader.init(ApplicationProvider.getApplicationContext())
    // use closes the document even if writing a page or saving throws.
    PDDocument().use { document ->
        repeat(pages) {
            // Each page is 200x100 points and is added to the document as it is made.
            val page = PDPage(PDRectangle(200f, 100f)).also(document::addPage)
            PDPageContentStream(document, page).use { s ->
                s.setNonStrokingColor(1f, 0f, 0f); s.addRect(0f, 0f, 100f, 100f); s.fill()
                s.setNonStrokingColor(0f, 0f, 0f); s.beginText(); s.setFont(PDType1Font.TIMES_ROMAN, 24f)
                // The text starts at (105, 70) from the bottom-left origin, so it sits in the
                // upper right, and the page number counts from 1.
                s.newLineAtOffset(105f, 70f); s.showText("Page ${it + 1}"); s.endText()
            }
        }
        // The same file is returned, so the call can be used inline as a source.
        document.save(file)
    }
}

/** The PDF tools' screens, started by explicit intent as Android would. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfToolsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The screens request both together, so comparisons treat them as a set.
     */
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    @Before
    fun device() {
        // The storage group PermissionX's explain dialog lists; background work runs at once.
        shadowOf(app.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply {
            // Any valid system label and icon let the explain dialog inflate its entry for this
            // group.
            name = "android.permission-group.STORAGE"; labelRes = android.R.string.untitled; icon = android.R.drawable.ic_menu_save
        })
        // Every paused AsyncTask now runs its work synchronously on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type, Intent(app, type)).setup().get()

    /** Answers the system picker the screen opened (of [type]) with [uris]. */
    private fun pick(activity: Activity, type: String, vararg uris: Uri) {
        // This must be the request recorded by the click just before, and its MIME type must match
        // the screen's ask.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(type, request.intent.type)
        // The first URI starts the ClipData and the rest are added as items. The first URI is also
        // set as the data, so screens reading single or multiple picks both see it. For example,
        // two images give two clip items, with data set to the first.
        val data = Intent().apply { clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } } }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data.setData(uris[0]))
        idle()
    }

    /** PermissionX explains, the user agrees, then Android asks and the user answers. */
    private fun answerStorageRequest(activity: Activity, grant: Boolean) {
        // PermissionX first shows its explain dialog, and only agreeing there makes it issue the
        // Android request.
        ShadowDialog.getLatestDialog().findViewById<View>(positiveBtn).performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(storage.toSet(), request.requestedPermissions.toSet())
        // Permission state is changed before the callback, so later permission checks agree with
        // the answer.
        if (grant) shadowOf(app).grantPermissions(*storage)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // One result per requested permission (two here), all with the same answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { result })
        idle()
    }

    @Test
    fun addPasswordAsksForStorageThenWritesACopyThatOpensOnlyWithThePassword() {
        val source = pdf(File(app.filesDir, "report.pdf"), 2)
        val activity = start(AddPasswordToPdfActivity::class.java)
        click(activity, R.id.choose_pdf)
        answerStorageRequest(activity, grant = true)
        pick(activity, "application/pdf", Uri.fromFile(source))
        activity.passwordEdit.setText("s3cret")
        click(activity, R.id.add_password)
        // The copy goes to tools/pdf, named from the source's base name plus a suffix.
        val copy = File(Environment.getExternalStorageDirectory(), "tools/pdf/report_加密.pdf")
        // Loading without the password must fail.
        assertThrows(InvalidPasswordException::class.java) { PDDocument.load(copy).close() }
        // With the password, the document opens as encrypted and still has both pages.
        PDDocument.load(copy, "s3cret").use { assertTrue(it.isEncrypted); assertEquals(2, it.numberOfPages) }
    }

    @Test
    fun addPasswordWantsAPasswordFirstThenAFile() {
        val activity = start(AddPasswordToPdfActivity::class.java)
        // Only spaces count as no password.
        activity.passwordEdit.setText("   ")
        click(activity, R.id.add_password)
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        activity.passwordEdit.setText("pw")
        click(activity, R.id.add_password)
        // The password check runs before the file check.
        assertEquals("请选择您的PDF文件", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun imageToPdfWritesOnePagePerChosenImage() {
        // Granted up front, so no permission dialog interrupts the flow.
        shadowOf(app).grantPermissions(*storage)
        // Two blue PNGs, sized 40x30 and 20x50.
        val images = listOf(40 to 30, 20 to 50).mapIndexed { i, (w, h) ->
            File(app.filesDir, "img$i.png").also { f -> f.outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        }
        val activity = start(ImageToPdfActivity::class.java)
        click(activity, R.id.choose_images)
        pick(activity, "image/*", *images.map { Uri.fromFile(it) }.toTypedArray())
        // single() fails unless exactly one file was written.
        val made = File(Environment.getExternalStorageDirectory(), "tools/pdf").listFiles()!!.single()
        // Each page's media box equals its image's pixel size, in pick order.
        PDDocument.load(made).use { document ->
            assertEquals(listOf(40f to 30f, 20f to 50f), document.pages.map { it.mediaBox.width to it.mediaBox.height })
        }
    }

    @Test
    fun aRefusedStorageRequestIsRememberedAndThenOnlyPointsAtTheSettings() {
        val activity = start(ImageToPdfActivity::class.java)
        click(activity, R.id.choose_images)
        answerStorageRequest(activity, grant = false)
        // refused for good: PermissionX offers the settings page; the user declines
        ShadowDialog.getLatestDialog().findViewById<View>(negativeBtn).performClick()
        idle()
        // The refusal is kept as a flag in the app's preferences.
        assertTrue(AppPreferences.preference.getBoolean("isGetFilePremiss", false))
        // The dialogs shown so far are counted, to prove that the second click opens no new one.
        val dialogs = ShadowDialog.getShownDialogs().size
        // Clears the toast record, so the next check can only see a toast from the second click.
        ShadowToast.reset()
        click(activity, R.id.choose_images)
        assertEquals("获取本地文件权限被拒绝，请到设置页面开启权限", ShadowToast.getTextOfLatestToast())
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun pdfToImagesAsksForWriteThenRendersEveryPageAndShowsThem() {
        shadowOf(app).grantPermissions(*storage)
        val activity = start(PdfToImageActivity::class.java)
        click(activity, R.id.choose_pdf)
        pick(activity, "application/pdf", Uri.fromFile(pdf(File(app.filesDir, "book.pdf"), 3)))
        // write access withdrawn since: converting asks for it first (code 100), then goes on
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(activity, R.id.convert_pdf)
        // The toast appears before the permission request.
        assertEquals("请稍等，正在转化中", ShadowToast.getTextOfLatestToast())
        val request = shadowOf(activity).lastRequestedPermission
        // Only write access is requested, on its own.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The granted result lets the conversion go on, and with the inline executor it completes
        // during the idle that follows.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        val shown = shadowOf(activity).nextStartedActivity
        val paths = shown.getStringArrayListExtra("paths")!!
        // One PNG per page, named page-1 to page-3, in a folder named after the PDF's base name.
        assertEquals((1..3).map { "${Environment.getExternalStorageDirectory()}/tools/pdf/book/page-$it.png" }, paths)
        val page = BitmapFactory.decodeFile(paths[0])
        // A quarter of the width at mid height falls in the red square, and three quarters falls
        // in the blank right half below the text.
        assertEquals(Color.RED, page.getPixel(page.width / 4, page.height / 2))
        assertEquals(Color.WHITE, page.getPixel(page.width * 3 / 4, page.height / 2))
        // the line of text, rendered from the standard font's metrics: dark pixels in the top right
        assertTrue((page.width / 2 until page.width).any { x -> (0 until page.height / 3).any { y -> Color.red(page.getPixel(x, y)) < 100 } })

        // The result screen is built from the exact intent the converter started.
        val result = Robolectric.buildActivity(PdfToImgConversionActivity::class.java, shown).setup().get()
        // One child view per rendered page.
        assertEquals(3, result.findViewById<ViewGroup>(R.id.images).childCount)
        click(result, R.id.back)
        assertTrue(result.isFinishing)
    }

    @Test
    fun pdfToImagesWantsAPdf() {
        shadowOf(app).grantPermissions(*storage)
        val activity = start(PdfToImageActivity::class.java)
        click(activity, R.id.convert_pdf)
        assertEquals("请选择您的PDF文件", ShadowToast.getTextOfLatestToast())
        click(activity, R.id.choose_pdf)
        // A file of plain text that is not a PDF, so converting it must fail with a toast.
        pick(activity, "application/pdf", Uri.fromFile(File(app.filesDir, "fake.pdf").apply { writeText("no pdf") }))
        click(activity, R.id.convert_pdf)
        assertEquals("转化失败", ShadowToast.getTextOfLatestToast())
        // Drains every recorded started intent, and none may be the result screen.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(PdfToImgConversionActivity::class.java.name in started)
    }
}
