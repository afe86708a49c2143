package com.braberen.kadran

import android.graphics.Bitmap
import android.graphics.RectF

/**
 * An assembled face: cover and AOD previews, layout bytes, the images it uses,
 * and the tappable [hits] regions, each keyed by a string.
 */
class FaceResult(
    val cover: Bitmap,
    val aod: Bitmap,
    val layout: ByteArray,
    val images: List<Bitmap>,
    val hits: List<Pair<String, RectF>>,
)
