/*
 * Draws one of a fixed set of small pictograms onto an Android Canvas, centred on a point and
 * scaled to a given width, in a single colour. Icons.draw picks the shape by index: indices 30 and
 * above go straight to Pack.drawIcon, and everything below is built on the spot from Canvas
 * primitives and Path outlines. Two private helpers, star and crescent, return ready Paths that
 * several branches reuse. The object keeps no state between calls: every call builds its own
 * Paints and Paths, so calls can come in any order.
 */
package com.braberen.kadran

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import kotlin.math.cos
import kotlin.math.sin

/**
 * Vektör simge seti. 30 ve üstü indeksler paketteki simgelere yönlendirilir.
 */
object Icons {
    /** Simgeyi (cx,cy) merkezinde, [s] genişliğinde boyamak ve [color] ile doldurmak. */
    fun draw(c: Canvas, idx: Int, cx: Float, cy: Float, s: Float, color: Int) {
        // Pack takes over here before any Paint is built, so none of the local shapes are ever
        // reached for these indices.
        if (idx >= 30) {
            // Paketteki simge
            Pack.drawIcon(c, idx - 29, cx, cy, s, color)
            return
        }
        // Every coordinate below is a multiple of the half-width r, so the shapes scale with s.
        // Canvas y grows downward, so a negative multiple of r moves up. For example, with s = 40
        // the radius r is 20, and cy - r * 0.85f lies 17 pixels above the centre.
        val r = s / 2f
        // Solid paint used for filled shapes; anti-aliasing smooths the curved edges at small
        // sizes.
        val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        // Copies the fill paint, so it has the same colour and anti-aliasing, then switches to
        // outlines. The width is a tenth of the icon width (4 px when s = 40), and the round caps
        // and joins soften line ends and corners.
        val stroke = Paint(fill).apply {
            style = Paint.Style.STROKE
            strokeWidth = s * 0.10f
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        // Any index not listed below, including 29 and every negative value, falls through to the
        // last branch.
        when (idx) {
            0 -> { // Kalp
                val p = Path().apply {
                    moveTo(cx, cy + r * 0.85f)
                    // Each lobe is one cubic from the bottom tip up to a notch at 0.42r above the
                    // centre. The control points reach out to 1.3r to widen the lobes, and the
                    // second cubic mirrors the first back down to the tip.
                    cubicTo(cx - r * 1.3f, cy - r * 0.05f, cx - r * 0.75f, cy - r * 1.15f, cx, cy - r * 0.42f)
                    cubicTo(cx + r * 0.75f, cy - r * 1.15f, cx + r * 1.3f, cy - r * 0.05f, cx, cy + r * 0.85f)
                }
                c.drawPath(p, fill)
            }
            1 -> { // Yıldız
                // The star is pushed down 0.08r so that its outer point at the top and its two
                // lower points look centred.
                c.drawPath(star(cx, cy + r * 0.08f, r), fill)
            }
            2 -> { // Hilal + yıldız
                // The crescent shifts 0.2r left and the small star sits 0.62r right, so together
                // they fill the icon width.
                c.drawPath(crescent(cx - r * 0.2f, cy, r * 0.85f), fill)
                // A rotation of 180 degrees puts the star's first point straight left, toward the
                // crescent's open side.
                c.drawPath(star(cx + r * 0.62f, cy, r * 0.34f, 180f), fill)
            }
            3 -> { // Hilal
                c.drawPath(crescent(cx, cy, r * 0.9f), fill)
            }
            4 -> { // Güneş
                c.drawCircle(cx, cy, r * 0.45f, fill)
                // Eight rays 45 degrees apart, each running from 0.65r to 0.95r. That leaves a gap
                // of 0.2r beyond the 0.45r disc.
                for (i in 0 until 8) {
                    val a = Math.toRadians(i * 45.0)
                    c.drawLine(
                        cx + r * 0.65f * cos(a).toFloat(), cy + r * 0.65f * sin(a).toFloat(),
                        cx + r * 0.95f * cos(a).toFloat(), cy + r * 0.95f * sin(a).toFloat(), stroke
                    )
                }
            }
            5 -> { // Şimşek
                val p = Path().apply {
                    moveTo(cx + r * 0.2f, cy - r); lineTo(cx - r * 0.55f, cy + r * 0.12f)
                    lineTo(cx - r * 0.02f, cy + r * 0.12f); lineTo(cx - r * 0.25f, cy + r)
                    lineTo(cx + r * 0.6f, cy - r * 0.2f); lineTo(cx + r * 0.05f, cy - r * 0.2f); close()
                }
                c.drawPath(p, fill)
            }
            6 -> { // Nota
                // Two oval heads, two vertical stems ending at the heads, and a slanted beam
                // joining the stem tops make the double note.
                c.drawOval(RectF(cx - r * 0.75f, cy + r * 0.35f, cx - r * 0.05f, cy + r * 0.9f), fill)
                c.drawOval(RectF(cx + r * 0.25f, cy + r * 0.15f, cx + r * 0.95f, cy + r * 0.7f), fill)
                c.drawRect(cx - r * 0.17f, cy - r * 0.8f, cx - r * 0.05f, cy + r * 0.62f, fill)
                c.drawRect(cx + r * 0.83f, cy - r * 1.0f, cx + r * 0.95f, cy + r * 0.42f, fill)
                val path = Path().apply {
                    moveTo(cx - r * 0.17f, cy - r * 0.8f); lineTo(cx + r * 0.95f, cy - r * 1.0f)
                    lineTo(cx + r * 0.95f, cy - r * 0.68f); lineTo(cx - r * 0.17f, cy - r * 0.48f); close()
                }
                c.drawPath(path, fill)
            }
            7 -> { // Kahve fincanı
                val body = RectF(cx - r * 0.75f, cy - r * 0.25f, cx + r * 0.45f, cy + r * 0.85f)
                c.drawRoundRect(body, r * 0.2f, r * 0.2f, fill)
                // The arc from -90 to +90 degrees is the right half of this box, a semicircle that
                // forms the cup's handle, drawn as an outline only.
                val handle = RectF(cx + r * 0.2f, cy - r * 0.05f, cx + r * 0.9f, cy + r * 0.55f)
                c.drawArc(handle, -90f, 180f, false, stroke)
                // Two steam wisps start at x offsets of -0.4r and -0.05r. Each one is a single
                // quadratic curve that bows 0.2r to the right as it rises from 0.45r to 0.95r
                // above the centre.
                listOf(-0.4f, -0.05f).forEach { ax ->
                    val wave = Path().apply {
                        moveTo(cx + r * ax, cy - r * 0.45f)
                        quadTo(cx + r * (ax + 0.2f), cy - r * 0.7f, cx + r * ax, cy - r * 0.95f)
                    }
                    c.drawPath(wave, stroke)
                }
            }
            8 -> { // Futbol topu
                c.drawCircle(cx, cy, r * 0.95f, stroke)
                // A filled pentagon with a radius of 0.38r. Starting at -90 degrees and stepping
                // 72 degrees puts one vertex straight up.
                val p = Path().apply {
                    for (i in 0 until 5) {
                        val a = Math.toRadians(-90.0 + i * 72)
                        if (i == 0) moveTo(cx + r * 0.38f * cos(a).toFloat(), cy + r * 0.38f * sin(a).toFloat())
                        else lineTo(cx + r * 0.38f * cos(a).toFloat(), cy + r * 0.38f * sin(a).toFloat())
                    }
                    close()
                }
                c.drawPath(p, fill)
                // From each pentagon vertex a seam runs outward along the same angle to 0.9r, just
                // inside the 0.95r rim. The seams use a thinner stroke, 0.06s, than the rim.
                for (i in 0 until 5) {
                    val a = Math.toRadians(-90.0 + i * 72)
                    val paint = Paint(stroke).apply { strokeWidth = s * 0.06f }
                    c.drawLine(cx + r * 0.38f * cos(a).toFloat(), cy + r * 0.38f * sin(a).toFloat(),
                        cx + r * 0.9f * cos(a).toFloat(), cy + r * 0.9f * sin(a).toFloat(), paint)
                }
            }
            9 -> { // Uçak
                // A single closed outline traced clockwise from the nose: right wing, right tail
                // fin, then mirrored back up the left side.
                val outer = Path().apply {
                    moveTo(cx, cy - r); lineTo(cx + r * 0.14f, cy - r * 0.25f); lineTo(cx + r, cy + r * 0.15f)
                    lineTo(cx + r, cy + r * 0.32f); lineTo(cx + r * 0.14f, cy + r * 0.1f); lineTo(cx + r * 0.1f, cy + r * 0.6f)
                    lineTo(cx + r * 0.38f, cy + r * 0.85f); lineTo(cx + r * 0.38f, cy + r * 0.98f); lineTo(cx, cy + r * 0.86f)
                    lineTo(cx - r * 0.38f, cy + r * 0.98f); lineTo(cx - r * 0.38f, cy + r * 0.85f); lineTo(cx - r * 0.1f, cy + r * 0.6f)
                    lineTo(cx - r * 0.14f, cy + r * 0.1f); lineTo(cx - r, cy + r * 0.32f); lineTo(cx - r, cy + r * 0.15f)
                    lineTo(cx - r * 0.14f, cy - r * 0.25f); close()
                }
                c.drawPath(outer, fill)
            }
            10 -> { // Çapa
                // A ring at the top, a shank, a crossbar, and an arc from 20 to 160 degrees. That
                // arc is the lower part of the oval, so it curves below the centre as the anchor's
                // flukes.
                c.drawCircle(cx, cy - r * 0.72f, r * 0.2f, stroke)
                c.drawLine(cx, cy - r * 0.5f, cx, cy + r * 0.9f, stroke)
                c.drawLine(cx - r * 0.45f, cy - r * 0.25f, cx + r * 0.45f, cy - r * 0.25f, stroke)
                c.drawArc(RectF(cx - r * 0.85f, cy - r * 0.15f, cx + r * 0.85f, cy + r * 0.95f), 20f, 140f, false, stroke)
            }
            11 -> { // Yaprak
                val leaf = Path().apply {
                    moveTo(cx - r * 0.8f, cy + r * 0.8f)
                    cubicTo(cx - r * 0.9f, cy - r * 0.6f, cx + r * 0.2f, cy - r * 1.0f, cx + r * 0.9f, cy - r * 0.9f)
                    // The two cubics meet at the corners (-0.8r, 0.8r) and (0.9r, -0.9r). The vein
                    // below runs along this diagonal in a translucent black stroke.
                    cubicTo(cx + r * 0.9f, cy, cx + r * 0.2f, cy + r * 0.9f, cx - r * 0.8f, cy + r * 0.8f)
                }
                c.drawPath(leaf, fill)
                c.drawLine(cx - r * 0.8f, cy + r * 0.8f, cx + r * 0.4f, cy - r * 0.4f,
                    Paint(stroke).apply { this.color = 0x66000000; strokeWidth = s * 0.05f })
            }
            12 -> { // Alev
                val flame = Path().apply {
                    moveTo(cx, cy - r); cubicTo(cx + r * 1.1f, cy - r * 0.1f, cx + r * 0.9f, cy + r, cx, cy + r)
                    cubicTo(cx - r * 0.9f, cy + r, cx - r * 1.0f, cy + r * 0.1f, cx - r * 0.35f, cy - r * 0.35f)
                    cubicTo(cx - r * 0.3f, cy + r * 0.1f, cx - r * 0.1f, cy + r * 0.2f, cx, cy - r)
                }
                c.drawPath(flame, fill)
            }
            13 -> { // Pati
                c.drawOval(RectF(cx - r * 0.55f, cy - r * 0.05f, cx + r * 0.55f, cy + r * 0.85f), fill)
                // Four toe ovals, each 0.4r wide and 0.52r tall, centred at the listed (x, y)
                // multiples of r, arched above the main pad.
                listOf(-0.75f to -0.25f, -0.28f to -0.75f, 0.28f to -0.75f, 0.75f to -0.25f).forEach { (x, y) ->
                    c.drawOval(RectF(cx + r * (x - 0.2f), cy + r * (y - 0.26f), cx + r * (x + 0.2f), cy + r * (y + 0.26f)), fill)
                }
            }
            14 -> { // Taç
                val p = Path().apply {
                    moveTo(cx - r * 0.95f, cy + r * 0.7f); lineTo(cx - r, cy - r * 0.6f)
                    lineTo(cx - r * 0.45f, cy - r * 0.05f); lineTo(cx, cy - r * 0.85f)
                    lineTo(cx + r * 0.45f, cy - r * 0.05f); lineTo(cx + r, cy - r * 0.6f)
                    lineTo(cx + r * 0.95f, cy + r * 0.7f); close()
                }
                c.drawPath(p, fill)
            }
            15 -> { // Elmas
                val p = Path().apply {
                    moveTo(cx - r * 0.95f, cy - r * 0.3f); lineTo(cx - r * 0.5f, cy - r * 0.8f)
                    lineTo(cx + r * 0.5f, cy - r * 0.8f); lineTo(cx + r * 0.95f, cy - r * 0.3f)
                    lineTo(cx, cy + r * 0.95f); close()
                }
                c.drawPath(p, fill)
                // The translucent line along the top corners marks the girdle between the crown
                // and the pavilion of the gem.
                c.drawLine(cx - r * 0.95f, cy - r * 0.3f, cx + r * 0.95f, cy - r * 0.3f,
                    Paint(stroke).apply { this.color = 0x55000000; strokeWidth = s * 0.04f })
            }
            16 -> { // Dambıl
                c.drawRect(cx - r * 0.6f, cy - r * 0.1f, cx + r * 0.6f, cy + r * 0.1f, fill)
                // The sign of ±1 mirrors each pair of plates onto both ends of the bar. The inner
                // plate is taller (±0.6r) than the outer one (±0.4r).
                listOf(-1f, 1f).forEach { sign ->
                    c.drawRoundRect(RectF(cx + sign * r * 0.55f - r * 0.17f, cy - r * 0.6f, cx + sign * r * 0.55f + r * 0.17f, cy + r * 0.6f), 3f, 3f, fill)
                    c.drawRoundRect(RectF(cx + sign * r * 0.85f - r * 0.13f, cy - r * 0.4f, cx + sign * r * 0.85f + r * 0.13f, cy + r * 0.4f), 3f, 3f, fill)
                }
            }
            17 -> { // Zil
                val p = Path().apply {
                    moveTo(cx - r * 0.8f, cy + r * 0.5f)
                    quadTo(cx - r * 0.6f, cy + r * 0.3f, cx - r * 0.6f, cy - r * 0.1f)
                    cubicTo(cx - r * 0.6f, cy - r * 0.95f, cx + r * 0.6f, cy - r * 0.95f, cx + r * 0.6f, cy - r * 0.1f)
                    quadTo(cx + r * 0.6f, cy + r * 0.3f, cx + r * 0.8f, cy + r * 0.5f); close()
                }
                c.drawPath(p, fill)
                // The clapper circle sits 0.72r below the centre, under the bell's rim at 0.5r.
                c.drawCircle(cx, cy + r * 0.72f, r * 0.2f, fill)
            }
            18 -> { // Telefon ahizesi
                val handset = Path().apply {
                    moveTo(cx - r * 0.85f, cy - r * 0.55f)
                    quadTo(cx - r * 0.6f, cy - r * 0.95f, cx - r * 0.3f, cy - r * 0.8f)
                    lineTo(cx - r * 0.1f, cy - r * 0.4f)
                    lineTo(cx - r * 0.35f, cy - r * 0.2f)
                    quadTo(cx - r * 0.1f, cy + r * 0.25f, cx + r * 0.2f, cy + r * 0.35f)
                    lineTo(cx + r * 0.4f, cy + r * 0.1f)
                    lineTo(cx + r * 0.8f, cy + r * 0.3f)
                    quadTo(cx + r * 0.95f, cy + r * 0.6f, cx + r * 0.55f, cy + r * 0.85f)
                    quadTo(cx - r * 0.95f, cy + r * 0.6f, cx - r * 0.85f, cy - r * 0.55f); close()
                }
                c.drawPath(handset, fill)
            }
            19 -> { // Konuşma balonu
                c.drawRoundRect(RectF(cx - r * 0.95f, cy - r * 0.75f, cx + r * 0.95f, cy + r * 0.45f), r * 0.3f, r * 0.3f, fill)
                // The tail's top edge at 0.4r lies inside the body, which ends at 0.45r, so the
                // two fills overlap with no seam.
                val tail = Path().apply { moveTo(cx - r * 0.45f, cy + r * 0.4f); lineTo(cx - r * 0.55f, cy + r * 0.95f); lineTo(cx, cy + r * 0.4f); close() }
                c.drawPath(tail, fill)
            }
            20 -> { // Takvim
                // The page is an outline only; the header band below is filled over its top part,
                // and the two binder rings start above the page.
                c.drawRoundRect(RectF(cx - r * 0.85f, cy - r * 0.65f, cx + r * 0.85f, cy + r * 0.9f), r * 0.15f, r * 0.15f, stroke)
                c.drawRect(cx - r * 0.85f, cy - r * 0.65f, cx + r * 0.85f, cy - r * 0.25f, fill)
                c.drawLine(cx - r * 0.45f, cy - r * 0.95f, cx - r * 0.45f, cy - r * 0.5f, stroke)
                c.drawLine(cx + r * 0.45f, cy - r * 0.95f, cx + r * 0.45f, cy - r * 0.5f, stroke)
            }
            21 -> { // Kronometre
                // The dial is moved down 0.12r to make room for the crown button at the top. The
                // hand starts at the same shifted centre.
                c.drawCircle(cx, cy + r * 0.12f, r * 0.8f, stroke)
                c.drawLine(cx, cy + r * 0.12f, cx + r * 0.35f, cy - r * 0.25f, stroke)
                c.drawRect(cx - r * 0.2f, cy - r * 1.0f, cx + r * 0.2f, cy - r * 0.78f, fill)
            }
            22 -> { // Dişli
                val p = Path().apply {
                    for (i in 0 until 16) {
                        // Even segments sit on the outer radius (tooth tops) and odd segments on
                        // 0.75r (gaps), which gives 8 teeth from 16 segments.
                        val rr = if (i % 2 == 0) r else r * 0.75f
                        for (k in 0..1) {
                            // Each segment adds two points 22.5 degrees apart. For example, i = 0
                            // gives -11.25 and +11.25 degrees at radius r, and i = 1 then starts
                            // again at +11.25 degrees on 0.75r, so each tooth side is a straight
                            // radial edge.
                            val a = Math.toRadians(i * 22.5 + k * 22.5 - 11.25)
                            val x = cx + rr * cos(a).toFloat(); val y = cy + rr * sin(a).toFloat()
                            if (i == 0 && k == 0) moveTo(x, y) else lineTo(x, y)
                        }
                    }
                    close()
                }
                val hole = Path().apply { addCircle(cx, cy, r * 0.32f, Path.Direction.CW) }
                // Cutting the 0.32r circle out of the outline leaves a real hole, so the canvas
                // behind shows through instead of being painted.
                p.op(hole, Path.Op.DIFFERENCE)
                c.drawPath(p, fill)
            }
            23 -> { // Konum iğnesi
                val p = Path().apply {
                    moveTo(cx, cy + r)
                    // Both cubics start and end at the bottom tip (cy + r) and meet at the top (cy
                    // - r). The sideways reach of 1.15r gives the pin its round head.
                    cubicTo(cx - r * 1.15f, cy - r * 0.1f, cx - r * 0.7f, cy - r, cx, cy - r)
                    cubicTo(cx + r * 0.7f, cy - r, cx + r * 1.15f, cy - r * 0.1f, cx, cy + r)
                }
                // The hole is centred 0.35r above the centre, inside the round head, and is
                // removed by difference the same way as the gear's hole.
                val hole = Path().apply { addCircle(cx, cy - r * 0.35f, r * 0.28f, Path.Direction.CW) }
                p.op(hole, Path.Op.DIFFERENCE)
                c.drawPath(p, fill)
            }
            24 -> { // Ev
                // The roof, the walls and the door notch form one closed polygon, so the door is
                // left unpainted without a separate cut.
                val p = Path().apply {
                    moveTo(cx, cy - r * 0.95f); lineTo(cx + r, cy - r * 0.05f)
                    lineTo(cx + r * 0.7f, cy - r * 0.05f); lineTo(cx + r * 0.7f, cy + r * 0.9f)
                    lineTo(cx + r * 0.2f, cy + r * 0.9f); lineTo(cx + r * 0.2f, cy + r * 0.35f)
                    lineTo(cx - r * 0.2f, cy + r * 0.35f); lineTo(cx - r * 0.2f, cy + r * 0.9f)
                    lineTo(cx - r * 0.7f, cy + r * 0.9f); lineTo(cx - r * 0.7f, cy - r * 0.05f)
                    lineTo(cx - r, cy - r * 0.05f); close()
                }
                c.drawPath(p, fill)
            }
            25 -> { // Bulut
                c.drawCircle(cx - r * 0.4f, cy + r * 0.15f, r * 0.45f, fill)
                c.drawCircle(cx + r * 0.1f, cy - r * 0.2f, r * 0.55f, fill)
                c.drawCircle(cx + r * 0.55f, cy + r * 0.2f, r * 0.4f, fill)
                // The rounded base ties the three circles together and gives the cloud a flat
                // bottom between 0.1r and 0.6r below the centre.
                c.drawRoundRect(RectF(cx - r * 0.85f, cy + r * 0.1f, cx + r * 0.95f, cy + r * 0.6f), r * 0.25f, r * 0.25f, fill)
            }
            26 -> { // Damla
                val p = Path().apply {
                    moveTo(cx, cy - r)
                    cubicTo(cx + r * 0.3f, cy - r * 0.4f, cx + r * 0.75f, cy - r * 0.05f, cx + r * 0.75f, cy + r * 0.3f)
                    cubicTo(cx + r * 0.75f, cy + r * 1.05f, cx - r * 0.75f, cy + r * 1.05f, cx - r * 0.75f, cy + r * 0.3f)
                    cubicTo(cx - r * 0.75f, cy - r * 0.05f, cx - r * 0.3f, cy - r * 0.4f, cx, cy - r)
                }
                c.drawPath(p, fill)
            }
            27 -> { // Kar tanesi
                // Six arms 60 degrees apart, each running from the centre out to r.
                for (i in 0 until 6) {
                    val angle = Math.toRadians(i * 60.0)
                    c.drawLine(cx, cy, cx + r * cos(angle).toFloat(), cy + r * sin(angle).toFloat(), stroke)
                    val hx = cx + r * 0.6f * cos(angle).toFloat()
                    val hy = cy + r * 0.6f * sin(angle).toFloat()
                    // At 0.6r along each arm, two branches of length 0.3r split off at ±40 degrees
                    // from the arm's angle.
                    listOf(-40.0, 40.0).forEach { side ->
                        val ba = angle + Math.toRadians(side)
                        c.drawLine(hx, hy, hx + r * 0.3f * cos(ba).toFloat(), hy + r * 0.3f * sin(ba).toFloat(), stroke)
                    }
                }
            }
            28 -> { // Koşan figür
                // The head is filled. The body below is drawn only with the stroke paint, so its
                // open lines are never filled in as a shape.
                c.drawCircle(cx + r * 0.3f, cy - r * 0.75f, r * 0.2f, fill)
                val body = Path().apply {
                    moveTo(cx - r * 0.7f, cy - r * 0.10f)
                    lineTo(cx - r * 0.20f, cy - r * 0.45f)
                    lineTo(cx + r * 0.20f, cy - r * 0.35f)
                    lineTo(cx + r * 0.05f, cy + r * 0.15f)
                    lineTo(cx + r * 0.50f, cy + r * 0.45f)
                    lineTo(cx + r * 0.35f, cy + r * 0.95f)
                    // Each moveTo starts a new line at a joint without joining it to the last one:
                    // the second leg starts at the hip (0.05r, 0.15r) and the arms start at the
                    // shoulder (0.2r, -0.35r).
                    moveTo(cx + r * 0.05f, cy + r * 0.15f)
                    lineTo(cx - r * 0.30f, cy + r * 0.55f)
                    lineTo(cx - r * 0.80f, cy + r * 0.60f)
                    moveTo(cx + r * 0.20f, cy - r * 0.35f)
                    lineTo(cx + r * 0.45f, cy - r * 0.05f)
                    lineTo(cx + r * 0.80f, cy - r * 0.10f)
                }
                c.drawPath(body, stroke)
            }
            else -> { // Bisiklet
                // Two wheels with a radius of 0.42r, centred 0.55r to either side. The frame below
                // starts and ends at the wheel hubs.
                c.drawCircle(cx - r * 0.55f, cy + r * 0.35f, r * 0.42f, stroke)
                c.drawCircle(cx + r * 0.55f, cy + r * 0.35f, r * 0.42f, stroke)
                val frame = Path().apply {
                    // The moveTo calls split the frame into three pieces: the top tube and stays,
                    // the down tubes meeting at the pedal point (cx, 0.35r), and the handlebar at
                    // -0.55r.
                    moveTo(cx - r * 0.55f, cy + r * 0.35f); lineTo(cx - r * 0.15f, cy - r * 0.3f)
                    lineTo(cx + r * 0.35f, cy - r * 0.3f); lineTo(cx + r * 0.55f, cy + r * 0.35f)
                    moveTo(cx - r * 0.15f, cy - r * 0.3f); lineTo(cx, cy + r * 0.35f); lineTo(cx + r * 0.35f, cy - r * 0.3f)
                    moveTo(cx - r * 0.3f, cy - r * 0.55f); lineTo(cx, cy - r * 0.55f)
                }
                c.drawPath(frame, Paint(stroke).apply { strokeWidth = s * 0.08f })
            }
        }
    }

    /**
     * Builds a five-pointed star as ten points 36 degrees apart, alternating between the outer
     * radius r and an inner radius of 0.42r. The default rotation of -90 degrees puts the first
     * point straight up.
     */
    private fun star(cx: Float, cy: Float, r: Float, rot: Float = -90f): Path = Path().apply {
        for (i in 0 until 10) {
            val rr = if (i % 2 == 0) r else r * 0.42f
            // The angle steps go rot, rot+36, rot+72 and so on up to rot+324, and close() then
            // joins the last inner point back to the first outer point.
            val a = Math.toRadians((rot + i * 36).toDouble())
            val x = cx + rr * cos(a).toFloat(); val y = cy + rr * sin(a).toFloat()
            if (i == 0) moveTo(x, y) else lineTo(x, y)
        }
        close()
    }

    /**
     * Makes a crescent by removing an offset circle from a full circle.
     */
    private fun crescent(cx: Float, cy: Float, r: Float): Path {
        val outer = Path().apply { addCircle(cx, cy, r, Path.Direction.CW) }
        // With r = 10 the removed circle is centred 4.2 right and 1 up, with a radius of 8.2. Its
        // left edge lies at cx - 4, so the crescent is 6 pixels thick on the left and thins out
        // toward the right.
        val inner = Path().apply { addCircle(cx + r * 0.42f, cy - r * 0.1f, r * 0.82f, Path.Direction.CW) }
        // The op call changes outer in place to the difference, so outer is both the input and the
        // returned result.
        outer.op(inner, Path.Op.DIFFERENCE)
        return outer
    }
}
