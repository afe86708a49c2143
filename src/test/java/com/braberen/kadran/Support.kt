/* Helpers that the start and the tests share. */
package com.braberen.kadran

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** Lets the background threads finish, then runs what they posted to the main looper. */
fun settle() {
    repeat(10) {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The text views under [v], in screen order. */
fun textViews(v: View): List<TextView> = when (v) {
    is TextView -> listOf(v)
    is ViewGroup -> (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
    else -> emptyList()
}

fun solid(w: Int, h: Int, color: Int): Bitmap =
    Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

fun pixels(b: Bitmap) = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }

/** The intent inside the chooser that [a] started last. */
@Suppress("DEPRECATION")
fun chosen(a: Activity): Intent {
    val chooser = shadowOf(a).nextStartedActivity
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
}

/** The bytes of the stream that [send] carries, read through the app's content resolver. */
@Suppress("DEPRECATION")
fun streamBytes(a: Activity, send: Intent): ByteArray =
    a.contentResolver.openInputStream(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.use { it.readBytes() }
