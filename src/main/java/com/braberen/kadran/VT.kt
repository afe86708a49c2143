/*
 * Holds fixed integer identifiers for date fields, hour, minute and second values split into HI
 * and LO pairs, three hands and a sweep entry.
 */
package com.braberen.kadran

/** Kadran değişken kimlikleri (tarih, saat basamakları, ibreler). */
internal object VT {
    const val MONTH = 51
    const val WEEK = 52
    const val DAY = 17
    const val HOUR_HI = 59
    const val HOUR_LO = 60
    const val MIN_HI = 61
    const val MIN_LO = 62
    const val SEC_HI = 63
    const val SEC_LO = 64

    const val HAND_H = 150
    const val HAND_M = 153
    const val HAND_S = 154

    const val SWEEP = 542
}
