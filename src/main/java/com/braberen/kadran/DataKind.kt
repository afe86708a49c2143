/*
 * Lists the values a face can display. Each carries a label, two integer codes, a sample string
 * and a digit limit, plus flags for text layers, experimental kinds, negative values and dates,
 * and an optional ratio code with a sample fraction.
 */
package com.braberen.kadran

enum class DataKind(
    val label: String,
    val dt: Int,
    val jump: Int,
    val sample: String,
    val maxDigits: Int,
    val textLayer: Boolean = false,
    val experimental: Boolean = false,
    val minus: Boolean = false,
    val ratio: Int = 0,
    val ratioSample: Float = 0f,
    val date: Boolean = false,
) {
    /**
     * Kinds with a nonzero ratio also set ratioSample, a fraction between 0 and 1; STEPS, for
     * example, pairs the sample 8432 with 0.68.
     */
    STEPS("Adım", 0, 10, "8432", 5, ratio = 161, ratioSample = 0.68f),
    HR("Nabız", 2, 11, "72", 3, ratio = 157, ratioSample = 0.45f),
    BAT("Pil", 9, 17, "76", 3, ratio = 163, ratioSample = 0.76f),
    KCAL("Kalori", 1, 12, "486", 4, experimental = true, ratio = 158, ratioSample = 0.55f),
    /**
     * Temperature samples include a leading minus and the degree sign, yet no kind here sets minus
     * to true.
     */
    TEMP("Sıcaklık", 4, 21, "-4°", 4, textLayer = true),
    TEMP_HI("En yüksek sıcaklık", 20, 21, "8°", 4, textLayer = true, experimental = true),
    TEMP_LO("En düşük sıcaklık", 21, 21, "-6°", 4, textLayer = true, experimental = true),
    HR_MAX("En yüksek nabız", 18, 11, "148", 3, experimental = true),
    HR_MIN("En düşük nabız", 19, 11, "54", 3, experimental = true),
    STRESS("Stres", 26, 16, "39", 3, experimental = true, ratio = 172, ratioSample = 0.39f),
    ALT("Yükseklik", 8, 22, "120", 4),
    SLEEP("Uyku", 142, 25, "7:32", 4, textLayer = true, experimental = true),
    DIST("Mesafe", 146, 24, "5.2", 4, textLayer = true, experimental = true),
    SUNRISE("Gün doğumu", 121, 9, "06:52", 5, textLayer = true, experimental = true),
    SUNSET("Gün batımı", 122, 9, "17:34", 5, textLayer = true, experimental = true),
    PRESSURE("Basınç", 7, 23, "1013", 4, textLayer = true, experimental = true),
    /**
     * Date kinds have an empty sample and a zero jump. WEEK and MONTH have zero maxDigits, while
     * DAY allows two.
     */
    WEEK("Gün adı", 52, 0, "", 0, date = true),
    DAY("Ayın günü", 17, 0, "", 2, date = true),
    MONTH("Ay adı", 51, 0, "", 0, date = true),
}
