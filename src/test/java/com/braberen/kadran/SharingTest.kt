/*
 * Tests the app's content provider through the real content resolver, and the share action that
 * offers the installed app file. Files in the share folder are reachable as p/ plus the encoded
 * name. The provider answers opens, queries and types, while its insert, update and delete calls
 * change nothing.
 */
package com.braberen.kadran

import android.content.ContentValues
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** ApkProvider as the manifest registers it, and ApkShare.share. */
@RunWith(RobolectricTestRunner::class)
class SharingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val resolver = app.contentResolver
    /**
     * Builds a URI under the provider's authority. The path is inserted as is, so callers encode
     * file names themselves.
     */
    private fun uri(path: String) = Uri.parse("content://${ApkShare.AUTH}/$path")

    @Test
    fun providerServesShareFolderFilesAndRefusesTheRest() {
        File(ApkShare.shareDir(app), "yüz.png").writeBytes(byteArrayOf(7, 8, 9))
        val face = uri("p/" + Uri.encode("yüz.png"))
        assertArrayEquals(byteArrayOf(7, 8, 9), resolver.openInputStream(face)!!.use { it.readBytes() })
        resolver.query(face, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("yüz.png", it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)))
            assertEquals(3L, it.getLong(it.getColumnIndex(OpenableColumns.SIZE)))
        }
        // A query for a missing file still returns a row, with size 0.
        resolver.query(uri("p/yok.png"), arrayOf(OpenableColumns.SIZE), null, null, null)!!.use {
            it.moveToFirst()
            assertEquals(0L, it.getLong(0))
        }
        // Each of these must fail to open: a parent-folder step, a missing file, the bare prefix
        // and an unknown prefix.
        for (bad in listOf("p/..", "p/yok.png", "p", "x/yüz.png")) {
            assertThrows(FileNotFoundException::class.java) { resolver.openInputStream(uri(bad)) }
        }

        assertEquals("image/png", resolver.getType(face))
        // The bare app file name maps to ApkShare.MIME, and an .hwt file to a generic binary type.
        assertEquals(ApkShare.MIME, resolver.getType(uri(ApkShare.NAME)))
        assertEquals("application/octet-stream", resolver.getType(uri("p/kadran.hwt")))

        assertNull(resolver.insert(face, ContentValues()))
        assertEquals(0, resolver.update(face, ContentValues(), null, null))
        assertEquals(0, resolver.delete(face, null, null))
        // After the write calls, the file still reads back whole.
        assertArrayEquals(byteArrayOf(7, 8, 9), resolver.openInputStream(face)!!.use { it.readBytes() })
    }

    @Test
    fun shareOffersTheAppFile() {
        val a = Robolectric.buildActivity(PortfolioActivity::class.java).setup().get()
        ApkShare.share(a)
        settle()
        val send = chosen(a)
        assertEquals(ApkShare.MIME, send.type)
        // The chooser's stream must carry the same bytes as the installed package file named by
        // sourceDir.
        assertArrayEquals(File(a.applicationInfo.sourceDir).readBytes(), streamBytes(a, send))
    }

    @Test
    fun shareToastsWhenTheAppFileCannotBeRead() {
        val a = Robolectric.buildActivity(PortfolioActivity::class.java).setup().get()
        // Pointing sourceDir at a missing file makes share show this toast and start no activity.
        a.applicationInfo.sourceDir = File(app.cacheDir, "yok.apk").path
        ApkShare.share(a)
        settle()
        assertEquals("Uygulama dosyası okunamadı.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(a).nextStartedActivity)
    }
}
