/*
 * Holds the font choices offered for text and for numbers, and turns a choice into a Typeface
 * loaded from the app assets. TEXT and the private ONLY_DIGIT list are the only lists that get
 * searches. DIGIT reorders entries taken from both, so every key it holds resolves. text and digit
 * clamp an index and pass the matching key to get. get builds each typeface once, applies a weight
 * variation when one is set, and keeps the result in a cache shared by all later calls.
 */
package com.braberen.kadran

import android.content.Context
import android.graphics.Typeface

import java.util.HashMap

/**
 * Font catalogue. Variable-weight fonts are loaded via [Typeface.Builder] +
 * `setFontVariationSettings` (wght). Loaded typefaces are cached per key.
 */
object Fonts {
    /**
     * key is what get looks up and caches by, file is the asset name under fonts/, and a wght of 0
     * means no weight variation is applied.
     */
    data class Def(val key: String, val name: String, val file: String, val wght: Int = 0)

    /** TEXT fonts, 36 of them. */
    val TEXT = listOf(
        Def("chakra", "Chakra Petch", "chakra.ttf"), // 01
        Def("rajdhani", "Rajdhani", "rajdhani.ttf"), // 02
        Def("exo2", "Exo 2", "exo2.ttf", 700), // 03
        Def("oxanium", "Oxanium", "oxanium.ttf", 700), // 04
        Def("michroma", "Michroma", "michroma.ttf"), // 05
        Def("bebas", "Bebas Neue", "bebas.ttf"), // 06
        Def("anton", "Anton", "anton.ttf"), // 07
        Def("kanit", "Kanit", "kanit.ttf"), // 08
        Def("teko", "Teko", "teko.ttf", 600), // 09
        Def("saira", "Saira Condensed", "saira.ttf"), // 10
        Def("barlow", "Barlow Condensed", "barlow.ttf"), // 11
        Def("bigshoulders", "Big Shoulders", "bigshoulders.ttf", 800), // 12
        Def("russo", "Russo One", "russo.ttf"), // 13
        Def("audiowide", "Audiowide", "audiowide.ttf"), // 14
        Def("blackops", "Black Ops One", "blackops.ttf"), // 15
        Def("bungee", "Bungee", "bungee.ttf"), // 16
        Def("bangers", "Bangers", "bangers.ttf"), // 17
        Def("alfaslab", "Alfa Slab One", "alfaslab.ttf"), // 18
        Def("righteous", "Righteous", "righteous.ttf"), // 19
        Def("comfortaa", "Comfortaa", "comfortaa.ttf", 700), // 20
        Def("monoton", "Monoton", "monoton.ttf"), // 21
        Def("pressstart", "Press Start 2P", "pressstart.ttf"), // 22
        Def("vt323", "VT323", "vt323.ttf"), // 23
        Def("cinzel", "Cinzel", "cinzel.ttf", 700), // 24
        Def("playfair", "Playfair Display", "playfair.ttf", 700), // 25
        Def("merienda", "Merienda", "merienda.ttf", 700), // 26
        Def("courgette", "Courgette", "courgette.ttf"), // 27
        Def("lobster", "Lobster", "lobster.ttf"), // 28
        Def("pacifico", "Pacifico", "pacifico.ttf"), // 29
        Def("kaushan", "Kaushan Script", "kaushan.ttf"), // 30
        Def("yellowtail", "Yellowtail", "yellowtail.ttf"), // 31
        Def("marck", "Marck Script", "marck.ttf"), // 32
        Def("dancing", "Dancing Script", "dancing.ttf", 700), // 33
        Def("sacramento", "Sacramento", "sacramento.ttf"), // 34
        Def("allura", "Allura", "allura.ttf"), // 35
        Def("greatvibes", "Great Vibes", "greatvibes.ttf"), // 36
    )

    /** DIGIT-ONLY fonts (9). The 7-seg DSEG family is placed FIRST. */
    private val ONLY_DIGIT = listOf(
        Def("dseg7", "DSEG7 Klasik", "dseg7.ttf"),
        Def("dseg7m", "DSEG7 Modern", "dseg7m.ttf"),
        Def("dseg7l", "DSEG7 İnce", "dseg7l.ttf"),
        Def("dseg7mini", "DSEG7 Mini", "dseg7mini.ttf"),
        Def("orbitron", "Orbitron", "orbitron.ttf", 800),
        Def("sharetech", "Share Tech Mono", "sharetech.ttf"),
        Def("majormono", "Major Mono", "majormono.ttf"),
        Def("sixcaps", "Six Caps", "sixcaps.ttf"),
        Def("silkscreen", "Silkscreen", "silkscreen.ttf"),
    )

    /** Numeric font picker: a mix of digit-only and TEXT fonts (34). */
    val DIGIT = listOf(
        ONLY_DIGIT[0], // 01 dseg7
        ONLY_DIGIT[1], // 02 dseg7m
        ONLY_DIGIT[2], // 03 dseg7l
        ONLY_DIGIT[3], // 04 dseg7mini
        TEXT[0], // 05 chakra
        TEXT[5], // 06 bebas
        TEXT[3], // 07 oxanium
        TEXT[1], // 08 rajdhani
        TEXT[2], // 09 exo2
        TEXT[4], // 10 michroma
        TEXT[8], // 11 teko
        TEXT[11], // 12 bigshoulders
        TEXT[9], // 13 saira
        TEXT[10], // 14 barlow
        ONLY_DIGIT[4], // 15 orbitron
        TEXT[13], // 16 audiowide
        TEXT[12], // 17 russo
        TEXT[6], // 18 anton
        TEXT[7], // 19 kanit
        TEXT[15], // 20 bungee
        TEXT[20], // 21 monoton
        ONLY_DIGIT[6], // 22 majormono
        ONLY_DIGIT[5], // 23 sharetech
        TEXT[22], // 24 vt323
        TEXT[21], // 25 pressstart
        ONLY_DIGIT[7], // 26 sixcaps
        ONLY_DIGIT[8], // 27 silkscreen
        TEXT[17], // 28 alfaslab
        TEXT[14], // 29 blackops
        TEXT[18], // 30 righteous
        TEXT[23], // 31 cinzel
        TEXT[24], // 32 playfair
        TEXT[27], // 33 lobster
        TEXT[28], // 34 pacifico
    )

    /** Keys of the 7-seg DSEG family. */
    val DSEG_KEYS = setOf("dseg7", "dseg7m", "dseg7l", "dseg7mini")

    /**
     * Shared by every caller and keyed by Def.key; entries are never removed, so each typeface is
     * built at most once per process.
     */
    private val cache = HashMap<String, Typeface>()

    /** Typeface for the given key; falls back to [Typeface.DEFAULT_BOLD] if building fails. */
    fun get(ctx: Context, key: String): Typeface {
        // The lock covers both the lookup and the build, so two threads asking for the same key
        // cannot both build and store it.
        synchronized(cache) {
            cache[key]?.let { return it }
            // Only keys present in TEXT or ONLY_DIGIT are valid; first throws
            // NoSuchElementException for any other key, and the fallback below does not cover that
            // case.
            val d = (TEXT + ONLY_DIGIT).first { it.key == key }
            val t = Typeface.Builder(ctx.assets, "fonts/${d.file}").also {
                // For exo2, with a wght of 700, the setting string becomes 'wght' 700; defs with a
                // wght of 0 build with the font's default axes.
                if (d.wght > 0) it.setFontVariationSettings("'wght' ${d.wght}")
            }.build() ?: Typeface.DEFAULT_BOLD
            // The DEFAULT_BOLD fallback is cached too, so a font that fails to build is not
            // retried on later calls.
            cache[key] = t
            return t
        }
    }

    /**
     * The index is 0-based and clamped into range, so -3 gives chakra and 99 gives greatvibes, the
     * last of the 36 entries.
     */
    fun text(ctx: Context, i: Int): Typeface = get(ctx, TEXT[i.coerceIn(0, TEXT.size - 1)].key)
    /**
     * The index is 1-based to match the numbering beside DIGIT: 1 gives dseg7 and 34 gives
     * pacifico, while 0 or less clamps to dseg7 and anything above 34 clamps to pacifico.
     */
    fun digit(ctx: Context, i: Int): Typeface = get(ctx, DIGIT[(i - 1).coerceIn(0, DIGIT.size - 1)].key)
}
