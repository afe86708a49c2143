/*
 * Checks, under Robolectric, three things: named fonts load from the app's assets and are cached;
 * the face-type tables splice in the content pack's icons and bar textures; and each advertising
 * card opens its link with a view intent. Shared state is reached only through the application
 * object or a fresh activity.
 */
package com.braberen.kadran

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Fonts, the face-type catalogue and the UI helpers. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Measures a fixed sample string at size 40. A loaded font whose width comes within 0.01 of
     * the bold default's fails the check below.
     */
    private fun width(t: Typeface) = Paint().apply { typeface = t; textSize = 40f }.measureText("Kadran 12:45")

    @Test
    fun fontsComeFromTheAssets() {
        val chakra = Fonts.get(app, "chakra")
        for (t in listOf(chakra, Fonts.text(app, 2), Fonts.digit(app, 1))) {
            assertNotSame(Typeface.DEFAULT_BOLD, t)
            assertNotEquals(width(Typeface.DEFAULT_BOLD), width(t), 0.01f)
        }
        // Repeated lookups return the same instance. The text list gives chakra for -3 and
        // greatvibes for 99, while the digit list gives dseg7 for 0 and pacifico for 99.
        assertSame(chakra, Fonts.get(app, "chakra"))
        assertSame(chakra, Fonts.text(app, -3))
        assertSame(Fonts.get(app, "greatvibes"), Fonts.text(app, 99))
        assertSame(Fonts.get(app, "dseg7"), Fonts.digit(app, 0))
        assertSame(Fonts.get(app, "pacifico"), Fonts.digit(app, 99))
    }

    @Test
    fun faceTypeTables() {
        for (t in listOf(0, 27, 45)) {
            assertEquals(FaceTypes.dataFields(t) + FaceTypes.dateFields(t), FaceTypes.defaultFields(t))
        }
        // Pack entries follow the built-in ones. Bar theme 7 is the first pack texture with a
        // sparkle prefix, icon 30 is the first pack icon, and the icon list holds 30 built-ins
        // plus 3 pack names.
        assertEquals("✨ " + Pack.BAR_TEX_NAMES[0], FaceTypes.BAR_THEMES[7])
        assertEquals(Pack.ICON_NAMES[0], FaceTypes.ICONS[30])
        assertEquals(30 + Pack.ICON_NAMES.size, FaceTypes.ICONS.size)
        // Type 29 has no Look, while types 30 and 43 carry the exact values given.
        assertNull(FaceTypes.look(29))
        assertEquals(FaceTypes.Look(40, 31, 25, 0, 0xFFE2B866.toInt()), FaceTypes.look(30))
        assertEquals(FaceTypes.Look(49, -1, 0, 22, 0xFFFF3B30.toInt()), FaceTypes.look(43))
    }

    @Test
    fun adCardsOpenTheSiteOrTheChannel() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        for ((site, url) in listOf(true to Ui.SITE, false to Ui.TELEGRAM)) {
            Ui.adCard(a, site).performClick()
            val i = shadowOf(a).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to url, i.action to i.dataString)
        }
    }
}
