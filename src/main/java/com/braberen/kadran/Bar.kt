/*
 * Holds one data element's placement and look: its DataKind, shape, position, scale, colours and
 * display flags.
 */
package com.braberen.kadran

data class Bar(
    val kind: DataKind,
    val shape: Int,
    val x: Float,
    val y: Float,
    val size: Float = 1f,
    val theme: Int = 0,
    val color: Int = 0,
    val showNum: Boolean = true,
    val showTitle: Boolean = true,
    val track: Boolean = true,
)
