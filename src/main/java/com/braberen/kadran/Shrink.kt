/*
 * Estimates how many bytes a pixel buffer would take under a run-length scheme, and degrades a
 * bitmap until that estimate fits a byte limit. fit reads every pixel once, then quantises the
 * colour channels of the current buffer through quant at rising step sizes, measuring each
 * candidate with encodedSize. When no step fits, the buffer is blurred horizontally in place and
 * the steps are tried again, for three passes. The result pairs a bitmap with its estimated size.
 */
package com.braberen.kadran

import android.graphics.Bitmap

object Shrink {

    // Ardışık aynı piksel dizilerine göre tahmini kodlanmış boyut:
    // 4 ve daha uzun diziler 12 bayt, kısa diziler piksel başına 4 bayt, başlık 8 bayt.
    fun encodedSize(px: IntArray): Int {
        // Worked example: pixels [A,A,A,A,B,C] give 8 + 12 + 4 + 4 = 28.
        var size = 8
        var i = 0
        while (i < px.size) {
            var j = i + 1
            while (j < px.size && px[j] == px[i]) j++
            val run = j - i
            size += if (run >= 4) 12 else run * 4
            i = j
        }
        return size
    }

    // Resmi tahmini boyut sınırın altına inene kadar küçültür: önce renk kanallarını giderek
    // büyüyen basamaklarla yuvarlar; hiçbir basamak yetmezse yatay kutu bulanıklığı uygulayıp
    // yeniden dener (en fazla 3 tur).
    fun fit(src: Bitmap, limit: Int = 600_000): Pair<Bitmap, Int> {
        val srcW = src.width; val srcH = src.height
        val px = IntArray(srcW * srcH); src.getPixels(px, 0, srcW, 0, 0, srcW, srcH)
        // If the original already fits, the same src object is returned, not a copy.
        if (encodedSize(px) <= limit) return src to encodedSize(px)
        for (pass in 0..2) {
            // Every step quantises px itself, not the previous step's output, so steps do not
            // compound. The first step that fits wins, which gives the least coarse result for
            // this pass.
            for (step in intArrayOf(2, 3, 4, 6, 8, 10, 12, 16, 20, 24)) {
                val out = IntArray(px.size)
                for (k in px.indices) {
                    // Alpha is carried over unchanged; only the RGB channels are rounded.
                    val v = px[k]; val a = v ushr 24
                    if (a == 255 && v and 0x00ffffff == 0) { out[k] = v; continue } // opak siyah olduğu gibi kalır

                    val r = quant(step, (v shr 16) and 255); val g = quant(step, (v shr 8) and 255)
                    val b = quant(step, v and 255)
                    out[k] = (a shl 24) or (r shl 16) or (g shl 8) or b
                }
                val enc = encodedSize(out)
                if (enc <= limit)
                    return Bitmap.createBitmap(out, srcW, srcH, Bitmap.Config.ARGB_8888) to enc
            }
            // basamak yetmedi → yatay 5 piksellik kutu bulanıklığı (alfa korunur), ardından yeniden dene
            val blurred = IntArray(srcW * srcH)
            // The window is five columns wide and clamped at the edges. At x = 0 it reads columns
            // 0, 0, 0, 1, 2, so cnt is always 5.
            val radius = 2
            for (y in 0 until srcH) {
                for (x in 0 until srcW) {
                    var ar = 0; var ag = 0; var ab = 0; var cnt = 0
                    for (i in -radius..radius) {
                        val ix = (x + i).coerceIn(0, srcW - 1)
                        val v = px[y * srcW + ix]
                        ar += (v shr 16) and 255; ag += (v shr 8) and 255; ab += v and 255; cnt++
                    }
                    // opak siyah pikseller bulanıklaştırılmaz
                    val orta = px[y * srcW + x]
                    blurred[y * srcW + x] = if (orta == 0xff000000.toInt()) orta
                        else (orta and 0xff000000.toInt()) or ((ar / cnt) shl 16) or ((ag / cnt) shl 8) or (ab / cnt)
                }
            }
            // Copying back makes the blur cumulative, so the next pass quantises an already
            // blurred image.
            System.arraycopy(blurred, 0, px, 0, px.size)
        }
        // Reached only after all three passes fail. The returned pixels are three times blurred
        // and not quantised, and their estimate may still be above limit.
        return Bitmap.createBitmap(px, srcW, srcH, Bitmap.Config.ARGB_8888) to encodedSize(px)
    }

    /**
     * The value is rounded down to a multiple of step, then moved to the middle of that band and
     * capped at 255. For example, step 6 turns 200 into 198 + 3 = 201, and step 12 turns 255 into
     * 252 + 6, which is capped to 255.
     */
    private fun quant(step: Int, v: Int): Int = (v / step * step + step / 2).coerceAtMost(255)
}
