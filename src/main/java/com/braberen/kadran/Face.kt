/*
 * Color blending helpers that always return fully opaque colors, plus a rounding extension for
 * Float.
 */
package com.braberen.kadran

import android.graphics.Color

import kotlin.math.roundToInt

/** Linear mix of two colors, [t] toward [b]. */
fun mix(a: Int, b: Int, t: Float): Int = Color.argb(
    255,
    (Color.red(a) * (1 - t) + Color.red(b) * t).roundToInt(),
    (Color.green(a) * (1 - t) + Color.green(b) * t).roundToInt(),
    (Color.blue(a) * (1 - t) + Color.blue(b) * t).roundToInt(),
)

/**
 * A t of 0 keeps c and 1 gives white; 0.5 on pure red (255,0,0) yields (255,128,128), since 127.5
 * rounds up.
 */
fun lighten(c: Int, t: Float): Int = mix(c, Color.WHITE, t)

fun darken(c: Int, t: Float): Int = mix(c, Color.BLACK, t)

/** Round to the nearest whole value. */
internal fun Float.r(): Float = this.roundToInt().toFloat()
