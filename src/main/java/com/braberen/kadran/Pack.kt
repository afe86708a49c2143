/*
 * The app's content pack: icons that follow the 30 vector icons and backgrounds that follow the
 * built-in painters. The pack's own art is missing from this repo: the images under
 * src/main/resources/pack are plain placeholders, one solid shape each (icon1..3: circle, square,
 * triangle; bg1..3: teal, purple and rust fills). Images are read through the class loader, since
 * Pack has no Context.
 */
package com.braberen.kadran

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF

/** Paket içeriği: ek simgeler, arka planlar ve bar dokusu adları. */
object Pack {
    /** Simge adları; k. ad 30 + k indeksindedir. */
    val ICON_NAMES = listOf("Daire", "Kare", "Üçgen")

    /** Paketteki arka plan sayısı. */
    const val BG = 3

    /** Bar dokusu adları. */
    val BAR_TEX_NAMES = listOf("Karbon", "Metal", "Deri")

    private fun image(name: String): Bitmap? =
        Pack::class.java.getResourceAsStream("/pack/$name")?.use { BitmapFactory.decodeStream(it) }

    /** [i]. simgeyi (1'den sayılır) (cx,cy) merkezinde, [s] genişliğinde, [color] ile boyar. */
    fun drawIcon(c: Canvas, i: Int, cx: Float, cy: Float, s: Float, color: Int) {
        val b = image("icon$i.png") ?: return
        val h = s * b.height / b.width
        val p = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        c.drawBitmap(b, null, RectF(cx - s / 2, cy - h / 2, cx + s / 2, cy + h / 2), p)
    }

    /** [i]. arka planı (1'den sayılır) 466×466 kadranın tamamına boyar. */
    fun drawBg(c: Canvas, i: Int) {
        val b = image("bg$i.png") ?: return
        c.drawBitmap(b, null, RectF(0f, 0f, 466f, 466f), Paint(Paint.FILTER_BITMAP_FLAG))
    }
}
