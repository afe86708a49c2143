/*
 * Checks the on-disk portfolio. Each save makes a folder with the .hwt file, the cover, a 900×1120
 * mock-up and a bilgi.json holding the save time. list reads those folders back newest first and
 * skips unusable ones.
 */
package com.braberen.kadran

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PortfolioTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun saveListAndDelete() {
        Portfolio.save(app, "Birinci", byteArrayOf(1), solid(466, 466, Color.GREEN))
        Thread.sleep(5)
        Portfolio.save(app, "İkinci", byteArrayOf(2, 2), solid(466, 466, Color.CYAN))
        val items = Portfolio.list(app)
        assertEquals(listOf("İkinci", "Birinci"), items.map { it.title })
        val item = items[0]
        assertArrayEquals(byteArrayOf(2, 2), item.hwt.readBytes())
        assertEquals(466, BitmapFactory.decodeFile(item.cover.path).width)
        val mock = BitmapFactory.decodeFile(item.mock.path)
        assertEquals(900 to 1120, mock.width to mock.height)
        // The cover shows through the round screen at the mock-up's centre.
        val centre = mock.getPixel(450, 520)
        assertTrue(Color.red(centre) < 40 && Color.green(centre) > 220 && Color.blue(centre) > 220)
        assertEquals(item.time, JSONObject(File(item.dir, "bilgi.json").readText()).getLong("time"))

        // A folder whose bilgi.json is broken, and one without kadran.hwt, are skipped.
        File(items[1].dir, "bilgi.json").writeText("{bozuk")
        // The older save now has broken JSON and this bare folder named 1 has no kadran.hwt, so
        // only İkinci stays listed.
        File(File(app.filesDir, "portfoy"), "1").mkdirs()
        assertEquals(listOf("İkinci"), Portfolio.list(app).map { it.title })

        Portfolio.delete(item)
        assertFalse(item.dir.exists())
        assertEquals(emptyList<String>(), Portfolio.list(app).map { it.title })
    }

    @Test
    fun loadThumbDownsamplesAndGivesNullForUnreadableFiles() {
        val f = File(app.cacheDir, "genis.png")
        f.outputStream().use { solid(2000, 40, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // An image 2000 pixels wide, asked for at 300, comes back 500 wide, a quarter of its
        // width.
        assertEquals(500, Portfolio.loadThumb(f, 300)!!.width)
        f.writeText("resim değil")
        // Text that is not an image and a missing file both give null rather than throwing.
        assertNull(Portfolio.loadThumb(f, 300))
        assertNull(Portfolio.loadThumb(File(app.cacheDir, "yok.png"), 300))
    }
}
