/* Helpers that the start and the tests share. */
package com.braberen.kadran

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
