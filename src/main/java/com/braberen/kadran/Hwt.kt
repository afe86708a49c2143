/*
 * Builds a watch-face package in memory. encodeImage run-length encodes bitmaps. msg, msgList and
 * the element helpers assemble layout elements as protobuf messages. buildBin joins one layout
 * message with the encoded blobs into a binary with a segment table. buildHwt zips that binary
 * with an XML description and JPEG previews from jpg. The object keeps no mutable state and every
 * call returns a fresh byte array, so callers build elements, then the layout, then the bin, then
 * the package.
 */
package com.braberen.kadran

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

// Huawei saat yüzü (.hwt) paketi için küçük, protobuf tabanlı yazıcı.
object Hwt {
    /**
     * Both arrays are written verbatim: MAGIC starts every encoded image and RLE marks a
     * repeated-pixel run.
     */
    private val MAGIC = byteArrayOf(0x45, 0x23.toByte(), 0x88.toByte(), 0x88.toByte())
    private val RLE = byteArrayOf(0x89.toByte(), 0x67, 0x45, 0x23)

    /**
     * Output is MAGIC, then width and height as 16-bit little-endian values, then the pixels in
     * row order at 4 bytes each. A run of 4 or more equal pixels becomes RLE, the pixel and a
     * 32-bit count, which is 12 bytes, so a run of 4 saves 4 bytes over writing it out. Runs of 1
     * to 3 are written literally.
     */
    fun encodeImage(bmp: Bitmap): ByteArray {
        val w = bmp.width; val h = bmp.height
        val px = IntArray(w * h); bmp.getPixels(px, 0, w, 0, 0, w, h)
        val o = ByteArrayOutputStream(w * h * 4 / 2 + 16)
        o.write(MAGIC); o.write(le16(w)); o.write(le16(h))
        var i = 0
        while (i < px.size) {
            val c = px[i]; var j = i + 1
            // Runs can cross row ends, because the scan treats the pixel array as one line.
            while (j < px.size && px[j] == c) j++
            val run = j - i; val b = bgra(c)
            if (run >= 4) { o.write(RLE); o.write(b); o.write(le32(run)) }
            else repeat(run) { o.write(b) }
            i = j
        }
        return o.toByteArray()
    }
    /**
     * Reorders an Android ARGB int into the bytes B, G, R, A, so 0xFF112233 gives 33 22 11 FF.
     */
    private fun bgra(c: Int) = byteArrayOf((c and 0xff).toByte(), ((c shr 8) and 0xff).toByte(), ((c shr 16) and 0xff).toByte(), (c ushr 24).toByte())
    private fun le16(v: Int) = byteArrayOf((v and 0xff).toByte(), ((v shr 8) and 0xff).toByte())
    private fun le32(v: Int): ByteArray = java.nio.ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(v).array()

    // --- küçük protobuf yazıcı ---
    private fun varint(v0: Long, out: ByteArrayOutputStream) { var v = v0; while (true) { val b = (v and 0x7f).toInt(); v = v ushr 7; if (v == 0L) { out.write(b); break } else out.write(b or 0x80) } }
    fun msg(vararg fields: Pair<Int, Any?>): ByteArray = msgList(fields.toList())
    /**
     * Fields are written in the given order in protobuf wire format. Integers and booleans get the
     * tag num shl 3 (wire type 0) and a base-128 varint: 7 bits per byte, low bits first, with the
     * high bit set on every byte but the last, so 300 becomes AC 02. Negative Int values are
     * sign-extended and take ten bytes. Strings (as UTF-8) and byte arrays are length-delimited,
     * and nested messages are passed as byte arrays. Any other type throws IllegalStateException.
     */
    fun msgList(fields: List<Pair<Int, Any?>>): ByteArray {
        val o = ByteArrayOutputStream()
        for ((num, value) in fields) {
            // Null values are dropped, which lets callers make a field optional, as elHand does
            // for field 15.
            if (value == null) continue
            when (value) {
                is Boolean -> { varint((num shl 3).toLong(), o); varint(if (value) 1 else 0, o) }
                is Int -> { varint((num shl 3).toLong(), o); varint(value.toLong(), o) }
                is Long -> { varint((num shl 3).toLong(), o); varint(value, o) }
                is String -> bytesField(num, value.toByteArray(Charsets.UTF_8), o)
                is ByteArray -> bytesField(num, value, o)
                else -> error("desteklenmeyen alan: $value")
            }
        }
        return o.toByteArray()
    }
    /**
     * Writes the tag with wire type 2, then the length as a varint, then the raw bytes. An empty
     * array still writes its tag and a zero length.
     */
    private fun bytesField(num: Int, b: ByteArray, o: ByteArrayOutputStream) { varint(((num shl 3) or 2).toLong(), o); varint(b.size.toLong(), o); o.write(b) }
    /**
     * Coordinates of any Number type are rounded with Math.round, so 12.5 becomes 13 and 12.4
     * becomes 12.
     */
    fun pt(x: Number, y: Number) = msg(1 to Math.round(x.toDouble()).toInt(), 2 to Math.round(y.toDouble()).toInt())
    fun rect(x: Number, y: Number, w: Number, h: Number) = msg(1 to Math.round(x.toDouble()).toInt(), 2 to Math.round(y.toDouble()).toInt(), 3 to Math.round(w.toDouble()).toInt(), 4 to Math.round(h.toDouble()).toInt())

    // ---- eleman tohumları ----
    fun elImage(idx: Int, res: String, x: Number, y: Number, aod: Int = 0) = msg(
        1 to idx, 2 to 1, 4 to msg(1 to res, 2 to pt(x, y), 5 to aod))
    /**
     * Each frame name becomes its own repeated field 1, placed ahead of the position and the other
     * fields.
     */
    fun elList(idx: Int, res: List<String>, x: Number, y: Number, vt: Int, aod: Int = 0) = msg(
        1 to idx, 2 to 2, 5 to msgList(res.map { 1 to it } + listOf(2 to pt(x, y), 3 to vt, 6 to aod)))
    // NUMBER: digits sıralı kare listesi; minus verilirse iki kez eklenir. dt: biçim türü.
    fun elNumber(idx: Int, digits: List<String>, x: Number, y: Number, dt: Int, align: Int = 1, aod: Int = 0, minus: String? = null) = msg(
        1 to idx, 2 to 3, 6 to msgList(digits.map { 1 to it } +
            (if (minus != null) listOf(2 to minus, 2 to minus) else emptyList()) +
            listOf(3 to pt(x, y), 4 to align, 5 to dt, 6 to ByteArray(0), 13 to aod)))
    /**
     * Splits an ARGB int into separate R, G, B and A fields, so 0x80FF0000 gives 255, 0, 0, 128.
     */
    fun rgba(c: Int) = msg(1 to ((c shr 16) and 0xff), 2 to ((c shr 8) and 0xff), 3 to (c and 0xff), 4 to (c ushr 24))
    // TEXT: color ARGB olarak verilir, font bir indekstir.
    fun elText(idx: Int, x: Number, y: Number, w: Number, h: Number, color: Int, font: Int, dt: Int, align: Int = 1) = msg(
        1 to idx, 2 to 0, 3 to msg(1 to rect(x, y, w, h), 2 to rgba(color), 3 to font, 4 to align, 5 to dt, 7 to 0))
    // HAND/POINTER: (px, py) dönme noktası; sweep ise 15. alan boş bayt dizisi olarak yazılır.
    fun elHand(idx: Int, res: String, x: Number, y: Number, w: Number, h: Number, px: Number, py: Number, vt: Int, aod: Int = 0, sweep: Boolean = false) = msg(
        1 to idx, 2 to 5, 8 to msg(1 to res, 2 to rect(x, y, w, h), 3 to pt(px, py),
            4 to 0, 5 to 360, 6 to vt, 9 to aod, 15 to (if (sweep) ByteArray(0) else null)))
    // ARC: (cx, cy) merkez, a0/a1 6. ve 7. alanlara yazılır.
    fun elArc(idx: Int, res: String, x: Number, y: Number, w: Number, h: Number, cx: Number, cy: Number, radius: Number, width: Number, a0: Int, a1: Int, vt: Int) = msg(
        1 to idx, 2 to 7, 10 to msg(1 to res, 2 to rect(x, y, w, h), 3 to pt(cx, cy),
            4 to Math.round(radius.toDouble()).toInt(), 5 to Math.round(width.toDouble()).toInt(),
            6 to a0, 7 to a1, 8 to vt, 12 to 0, 13 to 0, 15 to 1))
    fun elBar(idx: Int, res: String, x: Number, y: Number, w: Number, h: Number, vt: Int) = msg(
        1 to idx, 2 to 6, 9 to msg(1 to res, 2 to rect(x, y, w, h), 3 to vt, 6 to 0, 7 to 0))
    /**
     * Each widget becomes a repeated field 6, placed between the bounds and the jump field.
     */
    fun group(idx: Int, x: Number, y: Number, w: Number, h: Number, jump: Int, widgets: List<ByteArray>) = msgList(
        listOf(1 to idx, 2 to 0, 5 to rect(x, y, w, h)) + widgets.map { 6 to it } + listOf(8 to jump))
    // kind 3 dışında 4. alan boş dize olarak eklenir; öğeler field numaralı alana yazılır.
    fun screen(kind: Int, items: List<ByteArray>, field: Int = 5) = msgList(
        listOf(1 to kind, 2 to 0) + (if (kind != 3) listOf(4 to "") else emptyList()) + items.map { field to it })

    // bin: 2(2)+layout boyu(2)+seg tablosu boyu(4)+kaynak boyu(4)+0(4) + layout + seg tablosu(8*n) + kaynaklar (32 bayt 0xff ile başlar)
    fun buildBin(layout: ByteArray, blobs: List<ByteArray>): ByteArray {
        // res collects the resource area, and segs collects the 8-byte table entries that point
        // into it.
        val segs = ByteArrayOutputStream(); val res = ByteArrayOutputStream()
        // Because of this 32-byte 0xff prefix, the first blob's offset is 32, not 0.
        res.write(ByteArray(32) { 0xff.toByte() })
        // Each entry holds the blob's offset within the resource area and its size. Blobs of 100
        // and 50 bytes give (32, 100) and (132, 50), a 16-byte table and a 182-byte area.
        for (b in blobs) { segs.write(le32(res.size())); segs.write(le32(b.size)); res.write(b) }
        // The 16-byte header is little-endian, and the layout length is written as a 16-bit value.
        val hdr16 = java.nio.ByteBuffer.allocate(16).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .putShort(2).putShort(layout.size.toShort()).putInt(segs.size()).putInt(res.size()).putInt(0).array()
        // The sections follow the header in the same order as their sizes: layout, segment table,
        // resources.
        val o = ByteArrayOutputStream(16 + layout.size + segs.size() + res.size())
        o.write(hdr16); o.write(layout); o.write(segs.toByteArray()); o.write(res.toByteArray())
        return o.toByteArray()
    }

    // önizleme jpg: siyah zemin üzerine size×size ölçeklenmiş JPEG
    fun jpg(src: Bitmap, size: Int): ByteArray {
        // The output is always a square, so a non-square source is stretched to fit.
        val dst = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        // Filling with black first gives transparent pixels a black background, since JPEG stores
        // no alpha.
        val cv = android.graphics.Canvas(dst); cv.drawColor(0xFF000000.toInt())
        val p = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG or android.graphics.Paint.FILTER_BITMAP_FLAG)
        cv.drawBitmap(Bitmap.createScaledBitmap(src, size, size, true), 0f, 0f, p)
        // Compressed at quality 92.
        val bo = ByteArrayOutputStream(); dst.compress(Bitmap.CompressFormat.JPEG, 92, bo)
        return bo.toByteArray()
    }

    /**
     * Ampersand is replaced first so that the entities added after it are not escaped again. Only
     * element text is built from this, and quotes are left as they are.
     */
    private fun xml(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    /**
     * The title fills both title fields, and the author fills both author and designer.
     */
    fun buildHwt(title: String, author: String, wbin: ByteArray, cover: Bitmap, aod: Bitmap, version: String = "2.1.1"): ByteArray {
        val desc = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<HwTheme>\n  <title>${xml(title)}</title>\n  <title-cn>${xml(title)}</title-cn>\n" +
            "  <author>${xml(author)}</author>\n  <designer>${xml(author)}</designer>\n  <screen>HWHD09</screen>\n" +
            "  <version>${xml(version)}</version>\n  <font>Default</font>\n  <font-cn>默认</font-cn>\n  <briefinfo>{}</briefinfo>\n</HwTheme>\n"
        val o = ByteArrayOutputStream()
        // use closes the stream, which writes the ZIP central directory before the buffer is read
        // at the end.
        ZipOutputStream(o).use { z ->
            z.setLevel(9)
            fun add(name: String, data: ByteArray) { z.putNextEntry(ZipEntry(name)); z.write(data); z.closeEntry() }
            add("com.huawei.watchface", wbin)
            add("description.xml", desc.toByteArray(Charsets.UTF_8))
            // A STORED entry needs its size, compressed size and CRC set before putNextEntry, so
            // this directory entry gets zero sizes and the CRC of empty data.
            z.putNextEntry(ZipEntry("preview/").apply { method = ZipEntry.STORED; size = 0; compressedSize = 0; crc = java.util.zip.CRC32().value }); z.closeEntry()
            add("preview/aod.jpg", jpg(aod, 960))
            add("preview/cover.jpg", jpg(cover, 960))
            // The same cover bitmap is scaled again, down to 390 pixels, for the small icon.
            add("preview/icon_small.jpg", jpg(cover, 390))
        }
        return o.toByteArray()
    }
}
