/*
 * Holds every watch face setting in one immutable value: background photo and its zoom, offset and
 * dimming, two text lines, the digital time, numerals, bezel, hands, second hand, icons, bars,
 * data fields and always-on display choices. Since nothing can be changed in place, an edit builds
 * a new instance.
 */
package com.braberen.kadran

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Every parameter has a default, so FaceConfig() alone is a full configuration, and copy(dim =
 * 0.5f) changes just one setting. Colors are ARGB ints; a literal like 0xFFFFB020 is beyond Int
 * range and so a Long, which is why toInt() is needed.
 */
data class FaceConfig(
    val photo: Bitmap? = null,
    val bgPreset: Int = 0,
    val zoom: Float = 1f, val offX: Float = 0f, val offY: Float = 0f,
    val dim: Float = 0.25f, val type: Int = 0, val accent: Int = 0xFFFFB020.toInt(),
    val text: String = "", val text2: String = "",
    val font: Int = 0, val textColor: Int = Color.WHITE, val textScale: Float = 1f,
    val textDx: Float = 0f, val textDy: Float = 0f, val textEffect: Int = 0,
    val upper: Boolean = false, val textAlpha: Int = 255,
    val textVisible: Boolean = true,
    // Saat dijital ayarları
    val digitFont: Int = 0, val digitColor: Int = 0, val digitSet: Int = 0,
    // Sayılar
    val numerals: Int = -1, val numFont: Int = 0, val numColor: Int = 0,
    val numSize: Float = 1f, val numWeight: Int = 0, val numShadow: Int = 1,
    val numGlow: Int = 0, val num12Accent: Boolean = true,
    val bezel: Int = -1,
    val bezelColor: Int = 0, val tickColor: Int = 0,
    val handStyle: Int = 0, val handColor: Int = 0,
    val handShadow: Int = 1, val handGlow: Int = 0, val handLume: Int = 0,
    val handOutline: Boolean = false, val handSize: Float = 1f,
    val secMode: Int = 0, val secStyle: Int = 0, val secColor: Int = 0,
    val secDigital: Boolean = true, val secRing: Int = 0,
    val icons: List<Deco> = emptyList(),
    val handsMode: Int = -1,
    val typeTime: Boolean = true,
    val timeDx: Float = 0f, val timeDy: Float = 0f,
    val extraTime: Boolean = false,
    val digX: Float = 233f, val digY: Float = 165f, val digSize: Float = 1f,
    val digStyle: Int = 0, val digColor: Int = 0,
    val bars: List<Bar>? = null,
    val dataScale: Float = 1f,
    val fileName: String = "", val showDate: Boolean = true, val vignetteOn: Boolean = true,
    val fields: List<Field>? = null,
    val widgetStyle: Int = 0,
    // Her Zaman Açık Ekran
    val aodColor: Int = 0xFF9A9A9A.toInt(), val aodBg: Int = 0,
    val aodDate: Boolean = true, val aodText: Boolean = true, val aodData: Boolean = false,
    val aodNumerals: Boolean = false, val aodFilled: Boolean = false,
)
