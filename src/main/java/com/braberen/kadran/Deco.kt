/*
 * Describes one decorative icon: its index, position, scale, colour, jump code and glow flag, all
 * but the first three defaulted.
 */
package com.braberen.kadran

data class Deco(
    val icon: Int,
    val x: Float,
    val y: Float,
    val size: Float = 1f,
    val color: Int = 0,
    val jump: Int = 0,
    val glow: Boolean = false,
)
