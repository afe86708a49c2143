package com.braberen.kadran

/**
 * A data field at an absolute position.
 *
 * A field = WHICH datum (DataKind) + WHERE (x,y) + STYLE (font/color/alpha/bg/size).
 */
data class Field(
    val kind: DataKind,
    val x: Float,
    val y: Float,
    val font: Int = 0,
    val color: Int = 0,
    val alpha: Int = 255,
    val bg: Int = 0,
    val bgColor: Int = 0,
    val size: Float = 1f,
)
