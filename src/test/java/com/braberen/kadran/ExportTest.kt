/*
 * Checks the watch-face export end to end. Exporter.export turns a FaceResult into a zip whose
 * binary entry holds a header, the layout, a segment table and the encoded images. Smaller tests
 * pin the byte-level encoding in Hwt and the size search in Shrink.fit.
 */
package com.braberen.kadran

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExportTest {
    /** Two grey shades side by side: no run of 4, but one shade once rounded. */
    private fun stripes(w: Int, h: Int): Bitmap {
        val px = IntArray(w * h) { if (it % 2 == 0) 0xFF808080.toInt() else 0xFF818181.toInt() }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888)
    }

    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun exportBuildsTheHwtPackage() {
        val layout = Hwt.screen(1, listOf(Hwt.elImage(0, "bg", 0, 0)))
        val face = FaceResult(solid(466, 466, Color.RED), solid(466, 466, Color.BLACK), layout,
            listOf(stripes(400, 400), stripes(10, 10)), listOf("bg" to RectF(0f, 0f, 466f, 466f)))
        val out = Exporter.export(face, "Gece & <Gündüz>")

        // The 160000 px image is shrunk to one run (4 + 4 + 12 bytes); the 100 px one is kept.
        assertEquals(8 + 100 * 4, out.maxImg)
        // sumPixels counts the images before shrinking, 160000 + 100 pixels at 4 bytes each.
        // maxImg is the largest encoded image, the kept 10×10 one at 8 + 400 bytes.
        assertEquals((160000L + 100) * 4, out.sumPixels)

        val entries = LinkedHashMap<String, ByteArray>()
        ZipInputStream(ByteArrayInputStream(out.hwt)).use { z ->
            while (true) { val e = z.nextEntry ?: break; entries[e.name] = z.readBytes() }
        }
        // The entry order is part of the expected package: the binary first, then the description,
        // then the preview folder before its three JPEGs.
        assertEquals(listOf("com.huawei.watchface", "description.xml", "preview/", "preview/aod.jpg",
            "preview/cover.jpg", "preview/icon_small.jpg"), entries.keys.toList())
        // The title is XML-escaped, so & and angle brackets in the design name come out as
        // entities.
        assertTrue(String(entries["description.xml"]!!).contains("<title>Gece &amp; &lt;Gündüz&gt;</title>"))
        for ((name, size) in listOf("aod" to 960, "cover" to 960, "icon_small" to 390)) {
            val jpg = entries["preview/$name.jpg"]!!
            assertEquals(0xFF.toByte(), jpg[0]); assertEquals(0xD8.toByte(), jpg[1])
            assertEquals(size, BitmapFactory.decodeByteArray(jpg, 0, jpg.size).width)
        }

        val bin = entries["com.huawei.watchface"]!!
        assertEquals(out.binSize, bin.size)
        val hdr = ByteBuffer.wrap(bin).order(ByteOrder.LITTLE_ENDIAN)
        // The 16-byte little-endian header reads, in order: a short 2, a short layout size, the
        // segment table size, the resource area size and a zero int.
        assertEquals(2, hdr.short.toInt())
        assertEquals(layout.size, hdr.short.toInt())
        val segs = hdr.int; val res = hdr.int
        assertEquals(0, hdr.int)
        assertEquals(16, segs)
        assertEquals(16 + layout.size + segs + res, bin.size)
        assertArrayEquals(layout, bin.copyOfRange(16, 16 + layout.size))
        // The first segment points just past the 32-byte 0xff prefix of the resource area.
        val table = ByteBuffer.wrap(bin, 16 + layout.size, segs).order(ByteOrder.LITTLE_ENDIAN)
        // Each segment is an offset and a length into the resource area. The shrunk image takes 20
        // bytes from offset 32, and the kept one follows at 32 + 20 = 52 with 408 bytes.
        assertEquals(32 to 20, table.int to table.int)
        assertEquals(52 to 408, table.int to table.int)
    }

    @Test
    fun hwtEncodingRules() {
        val a = 0xFF112233.toInt(); val b = 0xFF445566.toInt()
        // After an 8-byte header, four equal pixels collapse to one run record, and the three
        // pixels that follow are written one by one.
        val img = Hwt.encodeImage(Bitmap.createBitmap(intArrayOf(a, a, a, a, b, b, b), 7, 1, Bitmap.Config.ARGB_8888))
        val head = bytes(0x45, 0x23, 0x88, 0x88, 7, 0, 1, 0)
        val run = bytes(0x89, 0x67, 0x45, 0x23, 0x33, 0x22, 0x11, 0xFF, 4, 0, 0, 0)
        val lit = bytes(0x66, 0x55, 0x44, 0xFF)
        assertArrayEquals(head + run + lit + lit + lit, img)

        // These pin the exact bytes Hwt.msg writes for an Int, and for a mix of null, Boolean and
        // String values.
        assertArrayEquals(bytes(0x08, 0xAC, 0x02), Hwt.msg(1 to 300))
        assertArrayEquals(bytes(0x10, 0x01, 0x1A, 0x01, 0x41), Hwt.msg(1 to null, 2 to true, 3 to "A"))
    }

    @Test
    fun shrinkFitBringsAnImageUnderItsLimit() {
        val small = stripes(10, 10)
        // An image already under the default limit comes back as the same object, not a copy.
        assertSame(small, Shrink.fit(small).first)
        val (fit, size) = Shrink.fit(stripes(100, 100), limit = 1000)
        assertTrue(size <= 1000)
        assertEquals(size, Shrink.encodedSize(pixels(fit)))
    }
}
