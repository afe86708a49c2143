/*
 * Builds the export bytes from a FaceResult: oversized images go through Shrink, each image is
 * encoded, the encodings and layout form a bin, and the bin, title and both previews form the HWT.
 */
package com.braberen.kadran

/**
 * Packs an assembled [FaceResult] into the HWT bytes plus size stats.
 *
 * Images larger than 150000 pixels are shrunk with [Shrink] before encoding.
 */
object Exporter {
    class Out(
        val hwt: ByteArray,
        val binSize: Int,
        val sumPixels: Long,
        val maxImg: Int,
    )

    fun export(
        r: FaceResult,
        title: String,
    ): Out {
        val safe =
            r.images.map {
                if (it.width * it.height > 150000) Shrink.fit(it).first else it
            }
        val enc = safe.map { Hwt.encodeImage(it) }
        val bin = Hwt.buildBin(r.layout, enc)
        val hwt = Hwt.buildHwt(title, "Example Faces", bin, r.cover, r.aod)

        var sum = 0L
        /**
         * Counts 4 bytes per pixel of the images that were actually encoded, after any shrinking;
         * a 100x50 image adds 20000.
         */
        for (b in safe) sum += b.width.toLong() * b.height * 4
        return Out(hwt, bin.size, sum, enc.maxOf { it.size })
    }
}
