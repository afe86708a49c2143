/*
 * Drives PortfolioActivity through its list of saved faces. It covers the empty message, two faces
 * saved through Portfolio, sharing each one, and deleting one through its confirm dialog. Each
 * click is followed by settle, so background loading and posted UI updates finish before the next
 * check.
 */
package com.braberen.kadran

import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PortfolioActivityTest {
    private val controller = Robolectric.buildActivity(PortfolioActivity::class.java)
    private val a get() = controller.get()

    /**
     * Only the two test titles are kept, so other texts on screen don't disturb the order check.
     */
    private fun titles() = textViews(a.window.decorView).map { it.text.toString() }.filter { it == "Eski" || it == "Yeni" }

    /**
     * A card is taken to be the direct parent of its title text; clicking it opens that face's
     * dialog.
     */
    private fun card(title: String) = textViews(a.window.decorView).first { it.text == title }.parent as View

    private fun press(d: AlertDialog, which: Int) {
        d.getButton(which).performClick()
        settle()
    }

    /** Presses [which] in the card's dialog and returns what the chooser would send. */
    private fun shareFrom(title: String, which: Int): Intent {
        card(title).performClick()
        settle()
        press(ShadowAlertDialog.getLatestAlertDialog(), which)
        return chosen(a)
    }

    @Test
    fun showsSharesAndDeletesSavedFaces() {
        controller.setup()
        settle()
        assertTrue(textViews(a.window.decorView).any { it.text.startsWith("Henüz kadran yok.") })

        // As the face editor hands a finished face on (the README's example).
        val face = FaceResult(solid(466, 466, Color.RED), solid(466, 466, Color.BLACK),
            Hwt.screen(1, listOf(Hwt.elImage(0, "bg", 0, 0))), listOf(solid(466, 466, Color.RED)), emptyList())
        val out = Exporter.export(face, "Eski")
        Portfolio.save(a, "Eski", out.hwt, face.cover)
        Thread.sleep(5)
        Portfolio.save(a, "Yeni", byteArrayOf(4, 5, 6), solid(466, 466, Color.BLUE))
        // The test relies on a pause and resume to bring the faces saved after setup onto the
        // screen, newest first.
        controller.pause().resume()
        settle()
        assertEquals(listOf("Yeni", "Eski"), titles())

        // In a card's dialog, the neutral button shares the exported bytes unchanged and the
        // positive button shares a 900-pixel-wide PNG mock-up.
        val hwt = shareFrom("Eski", AlertDialog.BUTTON_NEUTRAL)
        assertEquals("application/octet-stream", hwt.type)
        assertArrayEquals(out.hwt, streamBytes(a, hwt))

        val png = shareFrom("Yeni", AlertDialog.BUTTON_POSITIVE)
        assertEquals("image/png", png.type)
        val bytes = streamBytes(a, png)
        val mock = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(900, mock.width)

        card("Yeni").performClick()
        settle()
        // The negative button does not delete at once but opens a confirm dialog. Only that
        // dialog's positive button removes the face, from both the screen and storage.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE)
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Vazgeç", confirm.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        press(confirm, AlertDialog.BUTTON_POSITIVE)
        assertEquals(listOf("Eski"), titles())
        assertEquals(listOf("Eski"), Portfolio.list(a).map { it.title })
    }
}
