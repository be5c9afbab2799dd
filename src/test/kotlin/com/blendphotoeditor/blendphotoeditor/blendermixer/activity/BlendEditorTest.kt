/*
 * Walks through the blend photo editor's pages under Robolectric with native graphics, so the
 * bitmaps hold real pixels. The pages pass images to each other through companion fields on
 * FirstEditPageActivity and SecondEditPageActivity, which reset clears before every test. The
 * helpers build on each other: answerStorage answers the storage request, firstPageWithPhoto picks
 * and crops a two-colour photo, and secondPage follows the next button. The tests then drive
 * filters, text, stickers, saving and the back buttons. Each page is built separately with start,
 * so results are handed back by hand with receiveResult.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import com.larswerkman.holocolorpicker.ColorPicker
import com.tapadoo.alerter.Alert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import com.permissionx.guolindev.R as PxR

/** The photo blend editor: entry, first page (permission, picker, crop, tabs), second page, text page, saved picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BlendEditorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun reset() {
        // These fields carry bitmaps from page to page; clearing them makes each test begin with
        // no photo, crop or text layer.
        FirstEditPageActivity.croppedBitmap = null
        FirstEditPageActivity.foregroundBitmap = null
        SecondEditPageActivity.textBitmap = null
        // This gives the package manager a storage permission group with a name, a label and an
        // icon, so a lookup of that group finds one.
        shadowOf(app.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply {
            name = "android.permission-group.STORAGE"; labelRes = android.R.string.untitled; icon = android.R.drawable.ic_menu_save
        })
    }

    /**
     * This runs every task on the main looper that is already due; delayed tasks need idleFor
     * instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** Answers the photo button's storage request: the explain dialog's OK, then the system's answer. */
    private fun answerStorage(first: FirstEditPageActivity, result: Int) {
        // The first tap opens the permission library's explain dialog, and its positive button
        // makes the actual request.
        first.click(R.id.photoButton)
        ShadowDialog.getLatestDialog().findViewById<View>(PxR.id.positiveBtn).performClick()
        val request = shadowOf(first).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // Only a grant is recorded in the shadow app before the callback, so later permission
        // checks match the result; a denial leaves the permission ungranted.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*request.requestedPermissions)
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
    }

    /** A 200x100 photo: green left half, blue right half. */
    private fun photoUri(): Uri {
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        // Columns below x 100 are green and the rest are blue, so a crop from x 50 to x 150 holds
        // 50 columns of each colour.
        for (x in 0 until 200) for (y in 0 until 100) bitmap.setPixel(x, y, if (x < 100) Color.GREEN else Color.BLUE)
        val file = File(app.cacheDir, "photo.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Grant, pick the photo, crop it and hand the crop back: the first page holds it as its photo. */
    private fun firstPageWithPhoto(): FirstEditPageActivity {
        val first = start(FirstEditPageActivity::class.java)
        answerStorage(first, PackageManager.PERMISSION_GRANTED)
        // A grant makes the page launch the picker for a result; its intent is taken here and
        // answered with the photo.
        val pick = shadowOf(first).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(first).receiveResult(pick, Activity.RESULT_OK, Intent().setData(photoUri()))
        idle()
        // The picked photo makes the page launch the crop page for a result, and that intent,
        // which carries the URI, is used to start the crop page directly.
        val cropIntent = shadowOf(first).nextStartedActivityForResult.intent
        val crop = start(CropImagePageActivity::class.java, cropIntent)
        // The crop view has loaded the full 200-pixel-wide photo.
        assertEquals(200, crop.cropImageView.wholeImageRect!!.width())
        crop.cropImageView.cropRect = android.graphics.Rect(50, 0, 150, 100) // the frame moved by the user
        crop.click(R.id.cropOk)
        // The crop page hands its bitmap back through the companion field, not through the result
        // intent.
        val cropped = FirstEditPageActivity.croppedBitmap!!
        assertEquals(listOf(100, 100), listOf(cropped.width, cropped.height))
        // In the 100x100 crop, column 10 is source column 60, which is green, and column 90 is
        // source column 140, which is blue, so the moved frame was applied.
        assertEquals(listOf(Color.GREEN, Color.BLUE), listOf(cropped.getPixel(10, 50), cropped.getPixel(90, 50)))
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        assertTrue(crop.isFinishing)
        // A result with no data is enough for the first page to take the crop as its foreground
        // and show it.
        shadowOf(first).receiveResult(cropIntent, Activity.RESULT_OK, null)
        assertEquals(cropped, FirstEditPageActivity.foregroundBitmap)
        assertEquals(cropped, (first.findViewById<ImageView>(R.id.foregroundImage).drawable as BitmapDrawable).bitmap)
        return first
    }

    private fun secondPage(first: FirstEditPageActivity): SecondEditPageActivity {
        first.click(R.id.firstNext)
        // The next button's intent is used as it is to build the second page.
        return start(SecondEditPageActivity::class.java, shadowOf(first).nextStartedActivity)
    }

    private fun secondPageWithPlainPhoto(): SecondEditPageActivity {
        // A preset foreground skips the picker and the crop; a solid green 120x80 bitmap is enough
        // for the next button to open the second page.
        FirstEditPageActivity.foregroundBitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        return secondPage(start(FirstEditPageActivity::class.java))
    }

    private fun shown(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun theDrawingHubsEntryOpensTheFirstPage() {
        val entry = start(ToolsMainActivity::class.java)
        // The entry page only forwards: it starts the first page and finishes.
        assertEquals(FirstEditPageActivity::class.java.name, shadowOf(entry).nextStartedActivity.component!!.className)
        assertTrue(entry.isFinishing)
    }

    @Test
    fun aPickedPhotoGoesThroughCropFilterAndTextIntoTheSavedJpeg() {
        val first = firstPageWithPhoto()
        val second = secondPage(first)
        second.click(R.id.filterTab)
        val recycler = second.findViewById<RecyclerView>(R.id.styleRecycler)
        // There are seventeen styles, and position 1 is the one named in the trailing note.
        assertEquals(17, recycler.adapter!!.itemCount)
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // 黑白
        val styled = (second.mainImage.drawable as BitmapDrawable).bitmap
        val c = styled.getPixel(5, styled.height / 2)
        // Equal channels mean the pixel is grey, and a red value above 60 rules out the image
        // having gone black.
        assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c) && Color.red(c) > 60)

        second.click(R.id.textButton)
        val textIntent = shadowOf(second).nextStartedActivityForResult
        // The text page is started for a result under the second page's textRequestCode.
        assertEquals(second.textRequestCode, textIntent.requestCode)
        val text = start(AddTextPageActivity::class.java, textIntent.intent)
        text.findViewById<EditText>(R.id.textInput).setText("HI")
        text.click(R.id.colorButton)
        val colours = ShadowDialog.getLatestDialog()
        // The picker's colour is set directly, as a drag would set it; only OK applies it to the
        // text.
        colours.findViewById<ColorPicker>(R.id.picker).color = Color.RED
        colours.findViewById<View>(R.id.ok).performClick()
        assertFalse(colours.isShowing)
        assertEquals(Color.RED, text.textInput.currentTextColor)
        // Done renders the text into a bitmap that is passed back through
        // SecondEditPageActivity.textBitmap, not through the intent.
        text.click(R.id.textDone)
        assertEquals(Activity.RESULT_OK, shadowOf(text).resultCode)
        val rendered = SecondEditPageActivity.textBitmap!!
        assertEquals(Bitmap.Config.ARGB_8888, rendered.config)
        // Feeding the result back makes the second page place the rendered text over the photo.
        shadowOf(second).receiveResult(textIntent.intent, Activity.RESULT_OK, null)
        idle()

        second.click(R.id.saveButton)
        // The progress dialog stays up until the delayed save work runs.
        assertTrue(second.progressDialog.isShowing)
        // Two seconds of looper time let the delayed save and everything that follows it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertFalse(second.progressDialog.isShowing)
        // Saving ends both editing pages, not only the second one.
        assertTrue(second.isFinishing && first.isFinishing)
        val shown = shadowOf(second).nextStartedActivity
        val path = shown.getStringExtra("path")!!
        // The saved file's path is handed to the viewer page in the path extra.
        assertTrue(path.contains("My Creation") && path.endsWith(".jpg"))
        val saved = BitmapFactory.decodeFile(path)
        val pixels = IntArray(saved.width * saved.height).also { saved.getPixels(it, 0, saved.width, 0, 0, saved.width, saved.height) }
        // More than 20 strong red pixels show that the red HI text was drawn into the saved image.
        assertTrue(pixels.count { Color.red(it) > 180 && Color.green(it) < 90 && Color.blue(it) < 90 } > 20) // the text
        // The filter turned the green photo grey, so no strong green may remain anywhere in the
        // saved image.
        assertEquals(0, pixels.count { Color.green(it) > 180 && Color.red(it) < 90 }) // no green left: the filter

        val creation = start(MyCreationViewPageActivity::class.java, shown)
        // The viewer shows the saved file at its full width.
        assertEquals(saved.width, (creation.findViewById<ImageView>(R.id.creationImage).drawable as BitmapDrawable).bitmap.width)
        // The viewer page also opens a dialog, which its closeDialog button closes.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.closeDialog).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aDeniedStorageRequestShowsTheAlertThenOffersSettingsAndSaysSo() {
        val first = start(FirstEditPageActivity::class.java)
        first.click(R.id.photoButton)
        val decor = first.window.decorView as ViewGroup
        // The privacy alert is added to the decor view as soon as the photo button is tapped,
        // alongside the explain dialog.
        val alert = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<Alert>().single()
        assertEquals("隐私权限提示", alert.title.text)
        ShadowDialog.getLatestDialog().findViewById<View>(PxR.id.positiveBtn).performClick()
        val request = shadowOf(first).lastRequestedPermission
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // The latest dialog is now the one shown after the denial, and its negative button
        // declines it.
        ShadowDialog.getLatestDialog().findViewById<View>(PxR.id.negativeBtn).performClick()
        idle()
        assertEquals("没有存储权限，无法选择照片", ShadowToast.getTextOfLatestToast())
        // Every started intent is drained, and none of them may be the picker.
        assertTrue(generateSequence { shadowOf(first).nextStartedActivity }.none { it.action == Intent.ACTION_GET_CONTENT })
    }

    @Test
    fun theTabsSwapPanelsAndIconsAndEachBackLeavesItsPage() {
        val first = start(FirstEditPageActivity::class.java)
        // The background panel is shown by default and the blend panel is hidden.
        assertTrue(shown(first, R.id.backgroundPanel) && !shown(first, R.id.blendPanel))
        // This reads the drawable resource each tab icon was last set from.
        fun icon(id: Int) = shadowOf(first.findViewById<ImageView>(id).drawable).createdFromResId
        first.click(R.id.blendButton)
        // selectedTab holds the tab index as a string: "1" for blend and "0" for background.
        assertEquals("1", first.selectedTab)
        assertTrue(!shown(first, R.id.backgroundPanel) && shown(first, R.id.blendPanel))
        assertEquals(listOf(R.drawable.bg_unpress, R.drawable.photo_unpress, R.drawable.blend_press), listOf(icon(R.id.backgroundButton), icon(R.id.photoButton), icon(R.id.blendButton)))
        first.click(R.id.backgroundButton)
        assertEquals("0", first.selectedTab)
        assertTrue(shown(first, R.id.backgroundPanel) && !shown(first, R.id.blendPanel))
        assertEquals(listOf(R.drawable.bg_press, R.drawable.blend_unpress), listOf(icon(R.id.backgroundButton), icon(R.id.blendButton)))
        first.click(R.id.firstNext)
        // Without a foreground photo, the next button starts nothing.
        assertNull(shadowOf(first).nextStartedActivity) // no photo yet

        // The crop page can be started with nothing but a photo URI as its data.
        val crop = start(CropImagePageActivity::class.java, Intent(app, CropImagePageActivity::class.java).setData(photoUri()))
        crop.click(R.id.cropBack)
        assertTrue(crop.isFinishing)
        // Backing out of the crop page leaves no cropped bitmap behind.
        assertNull(FirstEditPageActivity.croppedBitmap)
        val second = secondPageWithPlainPhoto()
        val text = start(AddTextPageActivity::class.java)
        // Each page's back button finishes that page.
        listOf(first to R.id.firstBack, second to R.id.secondBack, text to R.id.textBack).forEach { (page, back) ->
            page.click(back)
            assertTrue(page.isFinishing)
        }
    }

    @Test
    fun adjustTabStickerLayerAndDeselect() {
        val second = secondPageWithPlainPhoto()
        second.click(R.id.adjustTab)
        assertTrue(shown(second, R.id.adjustPanel) && !shown(second, R.id.filterPanel))
        // The adjust tab starts with MultiColorHSV at "0".
        assertEquals("0", second.MultiColorHSV)
        // The selected tab is marked by a text colour that differs from the other tab's.
        assertNotEquals(second.findViewById<android.widget.TextView>(R.id.adjustTab).currentTextColor, second.findViewById<android.widget.TextView>(R.id.filterTab).currentTextColor)

        second.click(R.id.stickerButton)
        // Opening the sticker chooser hides the adjust panel.
        assertFalse(shown(second, R.id.adjustPanel))
        val pick = shadowOf(second).nextStartedActivityForResult
        assertEquals(second.stickerRequestCode, pick.requestCode)
        val stickers = start(GetAllStickerActivity::class.java, pick.intent)
        // Tapping the second sticker finishes the chooser with a result, and its code and intent
        // are passed back unchanged.
        stickers.click(R.id.sticker2)
        assertTrue(stickers.isFinishing)
        shadowOf(second).receiveResult(pick.intent, shadowOf(stickers).resultCode, shadowOf(stickers).resultIntent)
        // The edit container now holds the photo and one sticker layer.
        assertEquals(2, second.editContainer.childCount)
        val layer = second.editSession!!
        // The sticker's centre pixel is #E91E63, which shows that the chosen sticker is the one
        // drawn.
        assertEquals(Color.parseColor("#E91E63"), (layer.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) })
        // A background marks the layer as selected, and tapping the main image clears it.
        assertNotNull(layer.background)
        second.click(R.id.mainImage)
        assertNull(layer.background)
    }

    @Test
    fun theTextPagesFontListColourCancelAndEmptyText() {
        val text = start(AddTextPageActivity::class.java)
        text.click(R.id.colorButton)
        val colours = ShadowDialog.getLatestDialog()
        colours.findViewById<ColorPicker>(R.id.picker).color = Color.RED
        colours.findViewById<View>(R.id.cancel).performClick()
        assertFalse(colours.isShowing)
        // Cancel discards the red that was picked, so the text colour stays at its black default.
        assertEquals(Color.BLACK, text.textColor)

        text.click(R.id.fontButton)
        val fonts = text.fontDialog!!
        // The font dialog's sample row is 914 pixels wide for every 1080 of screen width, so it is
        // 914 on a 1080-wide screen and 914*720/1080 = 609 on a 720-wide one.
        assertEquals(914 * text.screenWidth / 1080, fonts.findViewById<LinearLayout>(R.id.demoforme).layoutParams.width)
        val list = fonts.findViewById<ListView>(R.id.myFontList)
        // The names are compared sorted because the order of the font listing is not fixed.
        assertEquals(listOf("DejaVuSansMono-Bold.ttf", "DejaVuSerif-Italic.ttf"), text.fontNames!!.sorted())
        // Picking position 1 closes the dialog and applies a typeface other than the default to
        // both the page and its input.
        list.performItemClick(null, 1, 1)
        assertFalse(fonts.isShowing)
        assertNotEquals(android.graphics.Typeface.DEFAULT, text.typeface)
        assertEquals(text.typeface, text.textInput.typeface)

        text.click(R.id.textDone)
        // Pressing done with empty input only shows a toast: the page stays open and no text
        // bitmap is produced.
        assertEquals(text.getString(R.string.Enter_Text), ShadowToast.getTextOfLatestToast())
        assertFalse(text.isFinishing)
        assertNull(SecondEditPageActivity.textBitmap)
    }
}
