/*
 * Supplies colour themes for a watch face, taken either from a fixed list or built from a photo's
 * dominant hue. A Theme only holds a name and four colour ints, in the constructor order accent,
 * text, digit, hand. fromPhoto fills those slots from the weighted average colour of the strongest
 * hue bucket.
 */
package com.braberen.kadran

import android.graphics.Bitmap
import android.graphics.Color

// Hazır renk temaları: vurgu, metin, rakamlar, ibreler.
object Themes {
    class Theme(val name: String, val accent: Int, val text: Int, val digit: Int, val hand: Int)

    val LIST = listOf(
        Theme("Altın",      -1457046,  -8054,     -3639,    -731766),
        Theme("Buz",        -8599297,  -1,        -1837825, -1511947),
        Theme("Neon",       -16719708, -10557752, -2555917, -1511947),
        Theme("Ateş",       -34278,    -20448,    -6457,    -11610),
        Theme("Kırmızı",    -45730,    -1,        -7708,    -1511947),
        Theme("Gül",        -28728,    -10518,    -3849,    -7953),
        Theme("Mor gece",   -5018625,  -3695617,  -989953,  -1647873),
        Theme("Orman",      -12982433, -6561443,  -1638439, -1511947),
        Theme("Gümüş",      -4143408,  -1,        -1,       -3090720)
    )

    // Fotoğraftan tema çıkar: 48x48 küçült, 15°'lik ton kovalarına doymuşluk²·parlaklık ağırlıklı
    // oy ver. En ağır kovanın ortalama rengi vurgu olur; diğer renkler onun beyazla karışımıdır.
    // Belirgin renk yoksa gümüş renkleri döner.
    fun fromPhoto(bmp: Bitmap): Theme {
        val s = 48
        val small = Bitmap.createScaledBitmap(bmp, s, s, true)
        /**
         * The 24 buckets of 15° cover the full 0–360 hue circle. Each bucket has a total weight
         * and weighted red, green and blue sums, kept in parallel arrays.
         */
        val w = FloatArray(24); val rr = FloatArray(24); val gg = FloatArray(24); val bb = FloatArray(24)
        val hsv = FloatArray(3)
        for (y in 0 until s) for (x in 0 until s) {
            val c = small.getPixel(x, y)
            Color.colorToHSV(c, hsv)
            if (hsv[1] < 0.18f || hsv[2] < 0.2f) continue // gri/siyah/beyaza oy verme
            // A hue of 200° lands in bucket 13. coerceIn keeps any edge value inside 0..23.
            val i = (hsv[0] / 15f).toInt().coerceIn(0, 23)
            // Strong, bright colours dominate the vote. Saturation 0.5 with value 0.8 adds 0.2,
            // while saturation 1 with value 1 adds 1.
            val ag = hsv[1] * hsv[1] * hsv[2]
            w[i] += ag; rr[i] += Color.red(c) * ag; gg[i] += Color.green(c) * ag; bb[i] += Color.blue(c) * ag
        }
        var best = 0
        /**
         * The strict comparison keeps the lower bucket when two weights are equal.
         */
        for (i in 1 until 24) if (w[best] < w[i]) best = i
        /**
         * At least 3 of weight is needed across the 2304 sampled pixels. The fallback uses the
         * same colours as the "Gümüş" entry.
         */
        if (w[best] < 3f) return Theme("Resmimden", -4143408, -1, -1, -3090720) // tarafsız yedek
        Color.colorToHSV(
            Color.rgb((rr[best] / w[best]).toInt(), (gg[best] / w[best]).toInt(), (bb[best] / w[best]).toInt()), hsv)
        /**
         * The averaged colour is forced to at least 0.6 saturation and 0.95 brightness, so a dull
         * photo still yields a vivid accent.
         */
        hsv[1] = maxOf(hsv[1], 0.6f)
        hsv[2] = maxOf(hsv[2], 0.95f)
        val acc = Color.HSVToColor(hsv)
        return Theme("Resmimden", acc, mix(acc, Color.WHITE, 0.55f), mix(acc, Color.WHITE, 0.8f), mix(acc, Color.WHITE, 0.75f))
    }
}
