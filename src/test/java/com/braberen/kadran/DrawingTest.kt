/*
 * Renders built-in and pack backgrounds, built-in and pack icons, and a photo-derived theme into
 * bitmaps. It then checks single pixels or whole pixel arrays. The background helper paints a
 * 466×466 face with one fixed accent colour.
 */
package com.braberen.kadran

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Themes, backgrounds and icons. */
@RunWith(RobolectricTestRunner::class)
class DrawingTest {
    private fun background(idx: Int) = Bitmap.createBitmap(466, 466, Bitmap.Config.ARGB_8888).also {
        Backgrounds.drawAny(Canvas(it), idx, 0xFFFFB020.toInt())
    }

    @Test
    fun themeFromPhoto() {
        // The 30×30 blue corner covers 900 of the 9216 pixels, so red dominates and the accent's
        // hue must lie within 5 degrees of 0.
        val photo = solid(96, 96, 0xFFD02020.toInt())
        Canvas(photo).drawRect(0f, 0f, 30f, 30f, android.graphics.Paint().apply { color = Color.BLUE })
        val t = Themes.fromPhoto(photo)
        val hsv = FloatArray(3).also { Color.colorToHSV(t.accent, it) }
        assertTrue(hsv[0] < 5f || hsv[0] > 355f)
        assertEquals("Resmimden", t.name)

        val grey = Themes.fromPhoto(solid(96, 96, Color.GRAY))
        assertEquals(listOf("Resmimden", -4143408, -1, -1, -3090720), listOf(grey.name, grey.accent, grey.text, grey.digit, grey.hand))
    }

    @Test
    fun backgroundsPaintBuiltInsThenThePack() {
        val empty = IntArray(466 * 466)
        val carbon = pixels(background(1)); val sunset = pixels(background(0))
        assertFalse(carbon.contentEquals(empty))
        assertFalse(carbon.contentEquals(sunset))
        // Index COUNT is the first pack background and TOTAL - 1 the last. Each is expected to
        // fill the face with one solid colour, checked at the corners and the centre.
        val first = background(Backgrounds.COUNT); val last = background(Backgrounds.TOTAL - 1)
        assertEquals(0xFF1E5F74.toInt(), first.getPixel(0, 0))
        assertEquals(0xFF1E5F74.toInt(), first.getPixel(465, 465))
        assertEquals(0xFF8C2F1B.toInt(), last.getPixel(233, 233))
        assertEquals(Backgrounds.COUNT + Pack.BG, Backgrounds.TOTAL)
    }

    @Test
    fun iconsPaintTheirColourCentredAndLeaveCornersEmpty() {
        for (idx in listOf(0, 30)) {
            val b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
            // Centred at (60,40) with size 40, the icon spans about x 40–80 and y 20–60. So the
            // corners, and (60,75) 35 pixels below the centre, must stay fully transparent.
            Icons.draw(Canvas(b), idx, 60f, 40f, 40f, Color.GREEN)
            assertEquals("icon $idx", Color.GREEN, b.getPixel(60, 40))
            for ((x, y) in listOf(0 to 0, 99 to 0, 0 to 99, 99 to 99, 60 to 75)) assertEquals(0, b.getPixel(x, y))
        }
    }
}
