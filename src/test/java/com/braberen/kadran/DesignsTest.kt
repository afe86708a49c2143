/*
 * Exercises the saved-design store: saving, listing newest first, loading back, deleting, and
 * reading JSON that is old or broken on disk. The first test also uses the draft slot, which is
 * saved under Designs.DRAFT and reported by hasDraft but left out of list.
 */
package com.braberen.kadran

import android.graphics.Color
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DesignsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun saveListLoadAndDelete() {
        // Every setting differs from its default, so a field lost on save or load breaks the
        // round-trip comparison below.
        val cfg = FaceConfig(
            photo = solid(64, 48, Color.MAGENTA), type = 7, zoom = 1.3f, dim = 0.4f, text = "Merhaba",
            handSize = 0.85f, secRing = 2, upper = true,
            icons = listOf(Deco(31, 100f, 120f, 1.5f, Color.RED, 10, true)),
            bars = listOf(Bar(DataKind.HR, 2, 120f, 300f, theme = 8, showNum = false)),
            fields = listOf(Field(DataKind.DAY, 233f, 90f, font = 3, alpha = 200, size = 1.2f)),
        )
        val old = Designs.save(app, FaceConfig(), "Eski", null)
        // The pause gives the two saves different times, which the newest-first order of list
        // depends on.
        Thread.sleep(5)
        val id = Designs.save(app, cfg, "Yeni", solid(466, 466, Color.BLUE))
        Designs.save(app, FaceConfig(), "Taslak", null, Designs.DRAFT)
        assertTrue(Designs.hasDraft(app))

        val list = Designs.list(app)
        assertEquals(listOf("Yeni", "Eski"), list.map { it.name })
        assertEquals(listOf(id, old), list.map { it.id })
        assertTrue(list[0].thumb.exists())

        val back = Designs.load(app, id)!!
        // The photo is compared apart from the rest: it only has to come back at its 64×48 size,
        // while every other field must match exactly.
        assertEquals(cfg.copy(photo = null), back.copy(photo = null))
        assertEquals(64 to 48, back.photo!!.width to back.photo!!.height)

        Designs.delete(app, id)
        Designs.delete(app, Designs.DRAFT)
        assertNull(Designs.load(app, id))
        assertFalse(Designs.hasDraft(app))
        assertEquals(listOf("Eski"), Designs.list(app).map { it.name })
    }

    @Test
    fun olderFilesLoadWithTheTypeDefaults() {
        val day = """{"kind":"DAY","x":200,"y":80}"""
        // A file without "v" gets the type's date fields after its own; a version 2 file doesn't.
        val v1 = Designs.fromJson(JSONObject("""{"type":4,"fields":[$day,{"kind":"YOK"}]}"""), null)
        // The entry with the unknown kind YOK is dropped, leaving only DAY ahead of type 4's date
        // fields.
        assertEquals(listOf(Field(DataKind.DAY, 200f, 80f)) + FaceTypes.dateFields(4), v1.fields)
        val v2 = Designs.fromJson(JSONObject("""{"v":2,"type":4,"fields":[$day]}"""), null)
        assertEquals(listOf(Field(DataKind.DAY, 200f, 80f)), v2.fields)
        // No fields at all: the type's defaults; out-of-range type and ring are clamped.
        val none = Designs.fromJson(JSONObject("""{"type":99,"secRing":-5}"""), null)
        assertEquals(FaceTypes.defaultFields(99), none.fields)
        // Type 99 becomes the last index of NAMES, the ring of -5 becomes 0, and the missing bars
        // key stays null.
        assertEquals(FaceTypes.NAMES.size - 1 to 0, none.type to none.secRing)
        assertNull(none.bars)

        // A folder whose settings don't parse is neither listed nor loaded.
        File(app.filesDir, "tasarimlar/bozuk").apply { mkdirs() }.resolve("ayar.json").writeText("{")
        assertNull(Designs.load(app, "bozuk"))
        // The empty list also relies on this test starting with no saved designs.
        assertEquals(emptyList<String>(), Designs.list(app).map { it.id })
    }
}
