/*
 * Keeps a library of saved watch faces in app-private storage, one folder per save holding the
 * face file, the cover PNG, a watch-style preview PNG and a small JSON record. save writes these
 * files and draws the preview by calling mockup on the cover. list reads the folders back as Item
 * values and delete removes one folder. share copies a file under a cleaned-up name into the
 * directory from ApkShare.shareDir and offers it through a content URI with a read grant, while
 * loadThumb decodes an image downsampled for display. Nothing is held in memory: the folders are
 * the only shared state.
 */
package com.braberen.kadran

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.net.Uri
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream
import org.json.JSONObject

/**
 * Kadran kitaplığı (portföy).
 *
 * [Context.getFilesDir]/portfoy altında durur. Kimliği kayıt zamanı (epoch ms)
 * olan her kayıt bir klasördür:
 *
 *   portfoy/<id>/kadran.hwt   kadran dosyası
 *   portfoy/<id>/kapak.png    kapak
 *   portfoy/<id>/saat.png     saat görünümlü önizleme
 *   portfoy/<id>/bilgi.json   {"title": "…", "time": <epoch ms>}
 */
object Portfolio {

    /**
     * One saved entry; id is the folder name, and time comes from bilgi.json, not from the folder
     * name.
     */
    class Item(
        val id: String,
        val title: String,
        val time: Long,
        val dir: File,
    ) {
        /**
         * These paths are rebuilt on each access and are not checked for existence; list only
         * proves that kadran.hwt existed when it ran.
         */
        val hwt: File get() = File(dir, "kadran.hwt")
        val cover: File get() = File(dir, "kapak.png")
        val mock: File get() = File(dir, "saat.png")
    }

    /**
     * Called on every operation, so the root folder is created lazily and recreated if it was
     * removed.
     */
    private fun root(c: Context): File = File(c.filesDir, "portfoy").apply { mkdirs() }

    /**
     * Kadranı yeni bir klasöre kaydeder. Dosyaları yukarıda belgelenen düzende yazar.
     */
    fun save(
        c: Context,
        title: String,
        hwt: ByteArray,
        cover: Bitmap,
    ) {
        // The folder name and the stored "time" come from two separate clock reads, so they can
        // differ by a few milliseconds.
        val dir = File(root(c), System.currentTimeMillis().toString())
        dir.mkdirs()
        // kadran.hwt is written first and bilgi.json last; a save that stops in between leaves a
        // folder that list drops, because reading the JSON fails inside runCatching.
        File(dir, "kadran.hwt").writeBytes(hwt)
        FileOutputStream(File(dir, "kapak.png")).use { cover.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Kitaplık önizlemesi için saat görünümü.
        val mock = mockup(cover, title)
        FileOutputStream(File(dir, "saat.png")).use { mock.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Only the preview created here is recycled; the cover bitmap stays owned by the caller.
        mock.recycle()
        File(dir, "bilgi.json").writeText(
            JSONObject()
                .put("title", title)
                .put("time", System.currentTimeMillis())
                .toString(),
        )
    }

    /** Yeniden eskiye sırayla tüm kayıtlar. Bozuk klasörler sessizce atlanır. */
    fun list(c: Context): List<Item> =
        (root(c).listFiles() ?: emptyArray())
            .filter { File(it, "kadran.hwt").exists() }
            .mapNotNull { d ->
                runCatching {
                    // A missing or malformed bilgi.json throws here, and mapNotNull discards that
                    // folder instead of failing the whole list.
                    val j = JSONObject(File(d, "bilgi.json").readText())
                    // A record without "time" gets 0 from optLong and sorts to the end of the
                    // newest-first order.
                    Item(d.name, j.optString("title", "Kadran"), j.optLong("time"), d)
                }.getOrNull()
            }.sortedByDescending { it.time }

    fun delete(i: Item) {
        i.dir.deleteRecursively()
    }

    /** Kapaktan saat görünümlü bir tanıtım görseli çizer. */
    fun mockup(
        cover: Bitmap,
        title: String,
    ): Bitmap {
        // The canvas is fixed at 900×1120. Every coordinate below is an absolute pixel offset from
        // cx (450) and cy (520), so changing W or H does not rescale the drawing.
        val W = 900
        val H = 1120
        val b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        val cx = W / 2f
        val cy = 520f
        // Gradient zemin.
        c.drawPaint(
            Paint().apply {
                shader =
                    RadialGradient(
                        cx,
                        cy,
                        760f,
                        intArrayOf(0xFF2A2F38.toInt(), 0xFF101318.toInt(), 0xFF07080A.toInt()),
                        floatArrayOf(0f, .6f, 1f),
                        Shader.TileMode.CLAMP,
                    )
            },
        )
        // Kayışlar.
        val strapPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                shader =
                    LinearGradient(
                        cx - 170,
                        0f,
                        cx + 170,
                        0f,
                        intArrayOf(0xFF1B1D21.toInt(), 0xFF2E3137.toInt(), 0xFF1B1D21.toInt()),
                        null,
                        Shader.TileMode.CLAMP,
                    )
            }
        // The two straps split at y = 520, the case centre. The top strap starts above the canvas
        // and the bottom one ends past it, so their rounded ends are cut off.
        c.drawRoundRect(RectF(cx - 170, -60f, cx + 170, cy), 40f, 40f, strapPaint)
        c.drawRoundRect(RectF(cx - 170, cy, cx + 170, 1180f), 40f, 40f, strapPaint)
        // The seven horizontal lines sit on the strap parts above and below the case, which covers
        // y 190 to 850.
        val strapLine = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x30000000; strokeWidth = 4f }
        listOf(
            40f,
            95f,
            150f,
            850f,
            905f,
            960f,
            1015f,
        ).forEach { y -> c.drawLine(cx - 150, y, cx + 150, y, strapLine) }
        // Gövde kulakları.
        val ear =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                shader =
                    LinearGradient(
                        0f,
                        cy - 320,
                        0f,
                        cy + 320,
                        intArrayOf(0xFFB9BEC6.toInt(), 0xFF5A5F68.toInt(), 0xFFD4D8DE.toInt(), 0xFF4A4E56.toInt()),
                        null,
                        Shader.TileMode.CLAMP,
                    )
            }
        // The four sign combinations place lugs at (cx±175, cy±255), one near each corner of the
        // case circle.
        for (sy in listOf(-1f, 1f)) for (sx in listOf(-1f, 1f)) {
            val ex = cx + sx * 175
            val ey = cy + sy * 255
            c.drawRoundRect(RectF(ex - 34, ey - 70, ex + 34, ey + 70), 22f, 22f, ear)
        }
        // The two small rounded rectangles on the right edge, x 768 to 802, are side buttons drawn
        // with the lug gradient.
        c.drawRoundRect(RectF(cx + 318, cy - 70, cx + 352, cy - 10), 10f, 10f, ear)
        c.drawRoundRect(RectF(cx + 318, cy + 40, cx + 345, cy + 90), 9f, 9f, ear)
        // Gölge + metal çerçeve.
        c.drawCircle(cx, cy + 10, 335f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x88000000.toInt() })
        // The bezel radius is 330, five less than the shadow circle drawn 10 px lower, so the
        // shadow shows mostly along the bottom edge.
        c.drawCircle(
            cx,
            cy,
            330f,
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                shader = SweepGradient(cx, cy, intArrayOf(
                    0xFF8E939C.toInt(),
                    0xFFE2E5EA.toInt(),
                    0xFF5B6069.toInt(),
                    0xFFC9CDD3.toInt(),
                    0xFF4C5058.toInt(),
                    0xFF8E939C.toInt(),
                ), null)
            },
        )
        // Koyu ekran zemini.
        c.drawCircle(cx, cy, 300f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF0A0B0D.toInt() })
        // Kapak, daireye kırpılarak.
        val scale = 2 * 288f / cover.width
        // scale maps the cover width onto the 576 px screen diameter. For a 466 px wide cover,
        // scale is 576/466 ≈ 1.236. Height is scaled by the same factor, and CLAMP repeats edge
        // pixels where a non-square cover leaves gaps.
        val shader =
            BitmapShader(cover, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                setLocalMatrix(
                    Matrix().apply {
                        setScale(scale, scale)
                        // The scale is applied first and the translation after, which puts the
                        // cover's top-left corner at (162, 232). Reversing the order would also
                        // scale the offset.
                        postTranslate(cx - 288f, cy - 288f)
                    },
                )
            }
        c.drawCircle(
            cx,
            cy,
            288f,
            Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply { this.shader = shader },
        )
        // Sol üstten hafif parlama.
        c.drawCircle(
            cx,
            cy,
            288f,
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // The gloss gradient runs from the screen's top-left to just past its centre, and
                // is fully transparent from there on.
                this.shader = LinearGradient(
                    cx - 288f,
                    cy - 288f,
                    cx + 288f * .2f,
                    cy + 288f * .2f,
                    intArrayOf(0x30FFFFFF, 0x00FFFFFF),
                    null,
                    Shader.TileMode.CLAMP,
                )
            },
        )
        // İnce ekran kenarı.
        c.drawCircle(
            cx,
            cy,
            288f,
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = 3f
                color = 0x40FFFFFF
            },
        )
        // Gölgeli başlık; uzunsa kısaltılır.
        c.drawText(
            if (title.length > 30) title.take(29) + "…" else title,
            cx,
            H - 92f,
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // Titles longer than 30 characters become 29 characters plus "…", so a
                // 31-character title is drawn as 30 characters. The baseline is at 1120 − 92 =
                // 1028.
                color = 0xE6FFFFFF.toInt()
                textSize = 38f
                textAlign = Paint.Align.CENTER
                typeface = Typeface.DEFAULT_BOLD
                setShadowLayer(6f, 0f, 2f, 0xFF000000.toInt())
            },
        )
        c.drawText("ornek.example  ·  t.me/ornekkanal", cx, H - 44f, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xB3FFC94D.toInt()
            textSize = 26f
            textAlign = Paint.Align.CENTER
            setShadowLayer(4f, 0f, 1f, 0xFF000000.toInt())
        })
        return b
    }

    /**
     * Dosyayı güvenli bir adla paylaşım klasörüne kopyalayıp paylaşım seçicisini açar.
     */
    fun share(
        a: Activity,
        src: File,
        name: String,
        mime: String,
        text: String,
    ) {
        // İzin verilmeyen karakterler "_" olur; ad boş kalırsa "kadran".
        val safe = name.replace(Regex("[^A-Za-z0-9ÇĞİÖŞÜçğıöşü_. -]"), "_").trim().ifEmpty { "kadran" }
        // Any character outside ASCII letters, digits, Turkish letters, "_", ".", space and "-"
        // becomes "_", so "a/b:c" becomes "a_b_c".
        val sf = File(ApkShare.shareDir(a), safe)
        // overwrite = true lets a repeated share of the same name replace the earlier copy. Any
        // copy error shows a toast and stops before any intent is built.
        if (runCatching { src.copyTo(sf, overwrite = true) }.isFailure) {
            Toast.makeText(a, "Dosya hazırlanamadı.", Toast.LENGTH_LONG).show()
            return
        }
        // The name is percent-encoded because spaces and Turkish letters are allowed in it.
        val uri = Uri.parse("content://${ApkShare.AUTH}/p/" + Uri.encode(safe))
        val i =
            Intent(Intent.ACTION_SEND).apply {
                type = mime
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_TEXT, text)
                // Setting ClipData together with FLAG_GRANT_READ_URI_PERMISSION makes the read
                // grant reach whichever app is picked from the chooser.
                clipData = ClipData.newRawUri(safe, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        a.startActivity(Intent.createChooser(i, "Paylaş"))
    }

    /** Genişliği [w]'nin altına düşmeyecek en büyük 2'nin kuvveti örneklemeyle yükler.
     *  Okunamazsa null döner. */
    fun loadThumb(
        f: File,
        w: Int,
    ): Bitmap? =
        runCatching {
            // The first pass decodes only the dimensions. If the file can't be read, outWidth
            // stays -1, the loop below never runs, and the second decode returns null.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(f.path, bounds)
            var s = 1
            // s doubles while the next halving still keeps the width at or above w. For outWidth
            // 2000 and w 300: 1000 and 500 pass and 250 fails, so s is 4 and the result is 500 px
            // wide.
            while (bounds.outWidth / (s * 2) >= w) s *= 2
            BitmapFactory.decodeFile(f.path, BitmapFactory.Options().apply { inSampleSize = s })
        }.getOrNull()
}
