/*
 * Paints the watch-face background wallpapers onto a 466 by 466 canvas whose round face is centred
 * at (233, 233) with radius 233. drawAny is the entry point: it sends indices from COUNT up to Pack
 * and everything else to draw, which picks one painter per index and falls back to sunset. Every
 * painter fills the whole canvas from scratch, tints part of its look with the accent colour, and
 * nearly all of them finish with radialShade so the rim darkens. Painters that use randomness seed
 * their own Random, so a given index and accent redraw the same image every time.
 */
package com.braberen.kadran

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import kotlin.math.PI
import kotlin.random.Random

/**
 * Built-in wallpaper backgrounds. Each index produces a distinct visual mood,
 * drawn on the 466px round face.
 */
object Backgrounds {

    /**
     * Built-in indices run from 0 to 25, where 0 is the sunset default, so COUNT also marks where
     * Pack backgrounds start.
     */
    const val COUNT = 26

    // Total available backgrounds = built-ins + the custom backgrounds from Pack.
    val TOTAL: Int get() = COUNT + Pack.BG

    /**
     * Indices 1 to 25 each map to one painter; 0, negative numbers and anything from 26 up reach
     * the else branch and draw sunset.
     */
    fun draw(c: Canvas, idx: Int, accent: Int) {
        when (idx) {
            1  -> carbon(c, accent)
            2  -> titanium(c, accent)
            3  -> sunburst(c, accent)
            4  -> ceramic(c, accent)
            5  -> honeycomb(c, accent)
            6  -> galaxy(c, accent)
            7  -> neonGrid(c, accent)
            8  -> guilloche(c, accent)
            9  -> gradient(c, accent)
            10 -> hud(c, accent)
            11 -> brushed(c, accent)
            12 -> marble(c, accent)
            13 -> topo(c, accent)
            14 -> waves(c, accent)
            15 -> clous(c, accent)
            16 -> camo(c, accent)
            17 -> circuit(c, accent)
            18 -> dotMatrix(c, accent)
            19 -> geneva(c, accent)
            20 -> aurora(c, accent)
            21 -> lowPoly(c, accent)
            22 -> vinyl(c, accent)
            23 -> speed(c, accent)
            24 -> leather(c, accent)
            25 -> crystal(c, accent)
            else -> sunset(c, accent)
        }
    }

    /** Indices from COUNT up are custom Pack bgs; everything else is a built-in. */
    fun drawAny(c: Canvas, idx: Int, accent: Int) {
        // Custom backgrounds are numbered from 1 after the built-ins, so idx 26 becomes
        // Pack.drawBg(c, 1) and idx 29 becomes Pack.drawBg(c, 4).
        if (idx >= COUNT) Pack.drawBg(c, idx - COUNT + 1) else draw(c, idx, accent)
    }

    // shared: soft dark edge so centered white text stays readable
    private fun radialShade(c: Canvas, edge: Int = 0xC0000000.toInt(), from: Float = 0.55f) {
        // Callers may pass their own rim colour and start fraction; by default the rim alpha is
        // 0xC0 (192) and the darkening starts at 55% of the radius.
        val p = Paint()
        // The first two stops are fully transparent, so the centre out to from * 233 px is left
        // untouched; for example, from = 0.55 keeps the inner 128 px clear and then ramps to the
        // edge colour at 233 px.
        p.shader = RadialGradient(233f, 233f, 233f,
            intArrayOf(0x00000000, 0x00000000, edge), floatArrayOf(0f, from, 1f), Shader.TileMode.CLAMP)
        // Only the face circle is shaded, so the canvas corners outside radius 233 keep whatever
        // the painter left there.
        c.drawCircle(233f, 233f, 233f, p)
    }

    // ---------- backgrounds ----------

    // 1 CARBON — diamond weave
    private fun carbon(c: Canvas, a: Int) {
        // The tile is 24 px and made of four 12 px cells.
        val t = 24
        val tile = Bitmap.createBitmap(t, t, Bitmap.Config.ARGB_8888)
        val tc = Canvas(tile)
        fun cell(x: Int, y: Int, v: Boolean) {
            // A vertical cell (v true) runs its dark-to-light ramp top to bottom and a horizontal
            // cell runs it left to right; alternating the two gives the woven look.
            val g = if (v) LinearGradient(0f, y.toFloat(), 0f, (y + t / 2).toFloat(),
                intArrayOf(0xFF2A2D33.toInt(), 0xFF15171B.toInt(), 0xFF07080A.toInt()), null, Shader.TileMode.CLAMP)
            else LinearGradient(x.toFloat(), 0f, (x + t / 2).toFloat(), 0f,
                intArrayOf(0xFF2A2D33.toInt(), 0xFF15171B.toInt(), 0xFF07080A.toInt()), null, Shader.TileMode.CLAMP)
            tc.drawRect(x.toFloat(), y.toFloat(), (x + t / 2).toFloat(), (y + t / 2).toFloat(),
                Paint().apply { shader = g })
        }
        // Cells on the diagonal are vertical and the off-diagonal cells are horizontal, which
        // makes a checkerboard of grain directions once the tile repeats.
        cell(0, 0, true); cell(t / 2, 0, false); cell(0, t / 2, false); cell(t / 2, t / 2, true)
        // rotate the weave 45° so it reads as the diamond pattern on a round watch
        c.save()
        // Rotation is about the face centre, so the pattern turns in place instead of swinging off
        // the canvas.
        c.rotate(45f, 233f, 233f)
        // After a 45° turn the unrotated 466 px square would leave its corners bare, because the
        // corners lie about 329.5 px from the centre; this rect reaches 433 px from the centre in
        // each direction, so it still covers them.
        c.drawRect(-200f, -200f, 666f, 666f,
            Paint().apply { shader = BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) })
        // Restoring here keeps the highlight and the shade that follow unrotated.
        c.restore()
        // accent highlight to match the theme color
        c.drawCircle(233f, 233f, 233f, Paint().apply {
            // The highlight centre sits up and to the left, at (163, 116.5), and the accent is
            // given alpha 40 out of 255 there, fading to transparent over a 279.6 px radius.
            shader = RadialGradient(233f * 0.7f, 233f * 0.5f, 233f * 1.2f,
                intArrayOf((40 shl 24) or (a and 0x00FFFFFF), 0), null, Shader.TileMode.CLAMP)
        })
        radialShade(c)
    }

    // 2 TITANIUM — brushed metal + accent sheen
    private fun titanium(c: Canvas, a: Int) {
        // The flat base shows through the gaps between rings.
        c.drawColor(0xFF6E737B.toInt())
        // A fixed seed makes the ring brightness pattern the same on every redraw.
        val rnd = Random(7)
        val p = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 1.2f }
        var r = 2f
        // Rings from 2 px to just under 330 px in 1.1 px steps come to about 300 circles; 330 is
        // past the corner distance of about 329.5 px, so the whole canvas is covered.
        while (r < 330f) {
            val v = rnd.nextInt(60)
            // v is 0 to 59, so each channel gets the same random lift and the ring stays grey.
            p.color = Color.rgb(95 + v, 98 + v, 103 + v)
            c.drawCircle(233f, 233f, r, p)
            r += 1.1f
        }
        c.drawCircle(233f, 233f, 233f, Paint().apply {
            // Alternating light and dark stops around the circle give the metal its angular sheen.
            shader = SweepGradient(233f, 233f,
                intArrayOf(0x30FFFFFF, 0x40000000, 0x30FFFFFF, 0x40000000, 0x30FFFFFF), null)
        })
        c.drawCircle(233f, 233f, 233f, Paint().apply {
            // The accent starts fully transparent at the centre and reaches alpha 30 at the rim,
            // so the tint only gathers toward the edge.
            shader = RadialGradient(233f, 233f, 233f,
                intArrayOf((a and 0x00FFFFFF), (30 shl 24) or (a and 0x00FFFFFF)), null, Shader.TileMode.CLAMP)
        })
        radialShade(c, 0x90000000.toInt(), 0.7f)
    }

    // 3 SUNBURST — accent rays from the center
    private fun sunburst(c: Canvas, a: Int) {
        // This local dark shadows the class-level dark(a, t) and calls the same mix with black.
        fun dark(t: Float) = mix(a, 0xFF000000.toInt(), t)
        // mid takes the larger black weight and edge the smaller one, and they are placed so that
        // edge sits at the centre stop and mid at 60%.
        val mid = dark(0.72f); val edge = dark(0.40f)
        val bg = Paint().apply {
            shader = RadialGradient(233f, 233f, 233f,
                intArrayOf(edge, mid, mix(mid, 0xFF000000.toInt(), 0.60f)), floatArrayOf(0f, 0.6f, 1f), Shader.TileMode.CLAMP)
        }
        // Radius 235, slightly larger than the face, so anti-aliasing cannot leave a light seam at
        // the rim.
        c.drawCircle(233f, 233f, 235f, bg)
        val ray = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 1f }
        // One ray per degree, 360 in all, alternating between translucent white on even degrees
        // and translucent black on odd ones.
        for (deg in 0 until 360) {
            val rad = Math.toRadians(deg.toDouble())
            ray.color = if (deg % 2 == 0) 0x22FFFFFF else 0x26000000.toInt()
            val len = 330f
            // Angles are measured clockwise from 12 o'clock (sin for x, minus cos for y), and the
            // 330 px length runs past the corners.
            c.drawLine(233f, 233f, 233f + Math.sin(rad).toFloat() * len,
                233f - Math.cos(rad).toFloat() * len, ray)
        }
        c.drawCircle(233f, 233f, 233f, Paint().apply {
            shader = SweepGradient(233f, 233f,
                intArrayOf(0x30FFFFFF, 0x00000000, 0x30FFFFFF, 0x00000000, 0x30FFFFFF), null)
        })
        // The lighter shade (alpha 0x80) starting at 60% keeps more of the rays visible.
        radialShade(c, 0x80000000.toInt(), 0.6f)
    }

    // 4 CERAMIC — glossy porcelain
    private fun ceramic(c: Canvas, a: Int) {
        val p = Paint().apply {
            // The gradient centre is raised to y = 128 and its radius is 291 px, so the top looks
            // lit and the lower rim falls off to near-black.
            shader = RadialGradient(233f, 233f * 0.55f, 233f * 1.25f,
                intArrayOf(0xFF34373D.toInt(), 0xFF101113.toInt(), 0xFF030304.toInt()),
                floatArrayOf(0f, 0.55f, 1f), Shader.TileMode.CLAMP)
        }
        c.drawCircle(233f, 233f, 235f, p)
        val sheen = Path().apply {
            // Two cubic curves share their end points; the upper one bulges to y = 40 and the
            // lower one returns through y = 95, making a thin crescent across the top.
            moveTo(40f, 150f); cubicTo(140f, 40f, 330f, 40f, 430f, 150f); cubicTo(330f, 95f, 140f, 95f, 40f, 150f)
        }
        c.drawPath(sheen, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The sheen fades from alpha 0x40 white at y = 60 to transparent at y = 150, so it is
            // brightest along the upper curve.
            shader = LinearGradient(0f, 60f, 0f, 150f, intArrayOf(0x40FFFFFF, 0x00000000), null, Shader.TileMode.CLAMP)
        })
        // The accent ring at radius 226 with alpha 140 sits just inside the rim. This is the one
        // painter that does not call radialShade.
        c.drawCircle(233f, 233f, 226f, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE; strokeWidth = 3f; color = (140 shl 24) or (a and 0x00FFFFFF)
        })
    }

    // 5 HONEYCOMB — hexagonal comb
    private fun honeycomb(c: Canvas, a: Int) {
        c.drawColor(0xFF0B0D10.toInt())
        // s is the hexagon radius; hexH = s times √3, about 31.2 px, is the height of a
        // flat-topped hexagon and therefore the row spacing.
        val s = 18f
        val hexH = s * kotlin.math.sqrt(3.0).toFloat()
        val fill = Paint(Paint.ANTI_ALIAS_FLAG)
        val edge = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2f; color = 0xFF000000.toInt() }
        var col = 0
        var cx = -s
        // Columns start one radius off the left edge and run one radius past the right, so partial
        // cells fill the borders.
        while (cx < 466f + s) {
            // Odd columns drop by half a hexagon height so neighbouring columns interlock.
            var cy = -hexH + if (col % 2 == 0) 0f else hexH / 2
            while (cy < 466f + hexH) {
                val path = Path()
                for (i in 0 until 6) {
                    // Vertices at 0°, 60° and so on put corners at left and right, which makes
                    // flat tops and bottoms and fits the 1.5 s column step.
                    val ang = Math.toRadians(60.0 * i)
                    val x = cx + Math.cos(ang).toFloat() * s
                    val y = cy + Math.sin(ang).toFloat() * s
                    if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
                }
                path.close()
                val dr = kotlin.math.sqrt(((cx - 233f) * (cx - 233f) + (cy - 233f) * (cy - 233f)).toDouble()).toFloat()
                // relDist is the cell centre's distance from the face centre as a fraction of the
                // radius.
                val relDist = dr / 233f
                // A new gradient is built for every cell because the shader uses absolute
                // coordinates, and each cell needs its own top-to-bottom ramp.
                fill.shader = LinearGradient(cx, cy - s, cx, cy + s,
                    intArrayOf(0xFF2B2F36.toInt(), 0xFF121418.toInt()), null, Shader.TileMode.CLAMP)
                c.drawPath(path, fill)
                // a few honeycomb cells near the center glow in the theme color
                if (relDist < 0.55f && (cx * 7 + cy * 3).toInt() % 11 == 0) {
                    c.drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = (70 shl 24) or (a and 0x00FFFFFF) })
                }
                // The black outline is drawn last so it also sits on top of any glowing fill.
                c.drawPath(path, edge)
                cy += hexH
            }
            // A horizontal step of 1.5 s is exactly what makes flat-topped hexagons in offset
            // columns share edges.
            cx += s * 1.5f; col++
        }
        // The edge shade here is strong, with alpha 0xD0 starting at half the radius.
        radialShade(c, 0xD0000000.toInt(), 0.5f)
    }

    // 6 GALAXY — starfield + nebula
    private fun galaxy(c: Canvas, a: Int) {
        c.drawColor(0xFF04050B.toInt())
        // The seed is fixed, so the nebula and star layout never changes between redraws.
        val rnd = Random(42)
        val neb = intArrayOf(a, 0xFF5B3CFF.toInt(), 0xFF00B3FF.toInt())
        // Nine nebula blobs, centred inside 80 to 380 px with radii of 90 to 220 px, cycle through
        // the accent and the two fixed colours by i % 3.
        for (i in 0 until 9) {
            val px = 80f + rnd.nextFloat() * 300f; val py = 80f + rnd.nextFloat() * 300f
            val r = 90f + rnd.nextFloat() * 130f
            c.drawCircle(px, py, r, Paint().apply {
                shader = RadialGradient(px, py, r, intArrayOf((70 shl 24) or (neb[i % 3] and 0x00FFFFFF), 0), null, Shader.TileMode.CLAMP)
            })
        }
        val st = Paint(Paint.ANTI_ALIAS_FLAG)
        // 260 stars; about 8% of them get the larger 1.8 px radius.
        for (i in 0 until 260) {
            val sx = rnd.nextFloat() * 466f; val sy = rnd.nextFloat() * 466f
            val sr = if (rnd.nextFloat() < 0.08f) 1.8f else 0.8f
            // Alpha is 120 to 254, so no star is fully transparent.
            st.color = Color.argb(rnd.nextInt(135) + 120, 255, 255, 255)
            c.drawCircle(sx, sy, sr, st)
        }
        radialShade(c, 0x90000000.toInt(), 0.7f)
    }

    // 7 NEON GRID — synthwave perspective grid
    private fun neonGrid(c: Canvas, a: Int) {
        // sky gradient
        c.drawRect(0f, 0f, 466f, 466f, Paint().apply {
            // The sky gradient covers the whole square, and the floor rect later hides its lower
            // part.
            shader = LinearGradient(0f, 0f, 0f, 466f,
                intArrayOf(0xFF07031A.toInt(), 0xFF1A0630.toInt(), 0xFF050208.toInt()), floatArrayOf(0f, 0.55f, 1f), Shader.TileMode.CLAMP)
        })
        // neon sun behind the horizon
        val hy = 250f; val sunR = 90f
        // The sun is centred 10 px above the horizon, so the floor cuts off its lower part.
        c.drawCircle(233f, hy - 10f, sunR, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The gradient runs from y = 150 to the horizon at y = 250, going from the fixed top
            // colour down to the accent.
            shader = LinearGradient(0f, hy - 100f, 0f, hy, intArrayOf(0xFFFFD25A.toInt(), a), null, Shader.TileMode.CLAMP)
        })
        // floor
        c.drawRect(0f, hy, 466f, 466f, Paint().apply { color = 0xFF07030F.toInt() })
        // A shadow layer in the accent colour with a 6 px blur gives the lines their neon glow.
        val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = a; strokeWidth = 2f }
        line.setShadowLayer(6f, 0f, 0f, a)
        // converging verticals
        for (i in -12..12) {
            // Each line starts 16 px times i from centre at the horizon and ends 90 px times i at
            // the bottom, so the lines spread apart toward the viewer; i = 12 runs from x = 425 to
            // x = 1313.
            c.drawLine(233f + i * 16f, hy, 233f + i * 90f, 466f, line)
        }
        // horizontals whose spacing grows away from the horizon
        var y = hy
        var step = 6f
        // The step grows by 35% each time, which puts lines at y = 250, 256, 264.1, 275.0 and so
        // on, widening toward the bottom like a receding floor.
        while (y < 466f) { c.drawLine(0f, y, 466f, y, line); y += step; step *= 1.35f }
        radialShade(c, 0xA0000000.toInt(), 0.6f)
    }

    // 8 GUILLOCHE — ornamental concentric engraved pattern
    private fun guilloche(c: Canvas, a: Int) {
        // The accent goes through mix toward a fixed navy with weight 0.75, and the result is the
        // middle stop of the gradient.
        val base = mix(a, 0xFF0A1830.toInt(), 0.75f)
        val bg = Paint().apply {
            shader = RadialGradient(233f, 233f, 233f,
                intArrayOf(lighten(base, 0.18f), base, darken(base, 0.6f)), floatArrayOf(0f, 0.6f, 1f), Shader.TileMode.CLAMP)
        }
        c.drawCircle(233f, 233f, 235f, bg)
        val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 1f }
        for (r in 0 until 28) {
            // 28 rings run from a 30 px radius to 224.4 px, 7.2 px apart.
            val radius = 30f + r * 7.2f
            val path = Path()
            for (deg in 0..360) {
                val rad = Math.toRadians(deg.toDouble())
                // Each ring has 18 bumps of ±5 px, and the phase moves 0.5 rad per ring so
                // neighbouring rings do not line up exactly.
                val wob = radius + kotlin.math.sin(rad * 18 + r * 0.5).toFloat() * 5f
                val x = 233f + Math.cos(rad).toFloat() * wob
                val y = 233f + Math.sin(rad).toFloat() * wob
                // deg runs to 360 inclusive, so the last point meets the first and the ring reads
                // as closed without path.close().
                if (deg == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            // Even rings are light and odd rings are dark, which gives an engraved, ridged look.
            ring.color = if (r % 2 == 0) 0x38FFFFFF else 0x30000000
            c.drawPath(path, ring)
        }
        radialShade(c, 0x90000000.toInt(), 0.65f)
    }

    // 9 GRADIENT — bold diagonal two-tone wash
    private fun gradient(c: Canvas, a: Int) {
        c.drawRect(0f, 0f, 466f, 466f, Paint().apply {
            // The diagonal runs from the top-left to the bottom-right corner, with the middle stop
            // placed at 55%.
            shader = LinearGradient(0f, 0f, 466f, 466f,
                intArrayOf(mix(a, 0xFF000000.toInt(), 0.25f), mix(a, 0xFF2A0F4F.toInt(), 0.6f), 0xFF05060A.toInt()),
                floatArrayOf(0f, 0.55f, 1f), Shader.TileMode.CLAMP)
        })
        // A soft white glow in the upper left, at alpha 0x40, fading out over 220 px.
        c.drawCircle(120f, 110f, 220f, Paint().apply {
            shader = RadialGradient(120f, 110f, 220f,
                intArrayOf(0x40FFFFFF, 0x00000000), null, Shader.TileMode.CLAMP)
        })
        radialShade(c, 0x80000000.toInt(), 0.6f)
    }

    // 10 HUD — JARVIS / cyber instrument panel
    private fun hud(c: Canvas, a: Int) {
        c.drawColor(0xFF06090D.toInt())
        // A faint accent glow at alpha 45 in the centre that fades to nothing at the rim.
        c.drawCircle(233f, 233f, 233f, Paint().apply {
            shader = RadialGradient(233f, 233f, 233f,
                intArrayOf((45 shl 24) or (a and 0x00FFFFFF), 0x00000000), null, Shader.TileMode.CLAMP)
        })
        val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 1.2f; color = (90 shl 24) or (a and 0x00FFFFFF) }
        // Range rings are drawn at alpha 90; the stroke paint is reused and dimmed to alpha 60 for
        // the crosshair.
        for (r in listOf(60f, 110f, 160f, 200f)) c.drawCircle(233f, 233f, r, stroke)
        // crosshair
        stroke.color = (60 shl 24) or (a and 0x00FFFFFF)
        // The crosshair stops 20 px short of each edge.
        c.drawLine(233f, 20f, 233f, 446f, stroke)
        c.drawLine(20f, 233f, 446f, 233f, stroke)
        // tick marks
        val tick = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 1.5f; color = (120 shl 24) or (a and 0x00FFFFFF) }
        // There are 120 ticks, one every 3°, on the 160 px ring; every tenth one, that is every
        // 30°, is 12 px long instead of 5 px, like hour marks.
        for (i in 0 until 120) {
            val rad = Math.toRadians(i * 3.0)
            val long = i % 10 == 0
            val r1 = 160f; val r2 = 160f - if (long) 12f else 5f
            // Ticks point inward from r1 to r2, using the same clockwise-from-top angle convention
            // as sunburst.
            c.drawLine(233f + Math.sin(rad).toFloat() * r1, 233f - Math.cos(rad).toFloat() * r1,
                233f + Math.sin(rad).toFloat() * r2, 233f - Math.cos(rad).toFloat() * r2, tick)
        }
        // scanlines
        val scan = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x14FFFFFF }
        // Scanlines are 1 px tall and repeat every 4 px, drawn with a faint white of alpha 0x14.
        var y = 0f; while (y < 466f) { c.drawRect(0f, y, 466f, y + 1, scan); y += 4f }
        radialShade(c, 0x90000000.toInt(), 0.7f)
    }

    /**
     * This is a shared helper for the painters below, feeding mix with black and weight t.
     */
    private fun dark(a: Int, t: Float) = mix(a, 0xFF000000.toInt(), t)

    // 11 BRUSHED — horizontal brushed-metal streaks + accent sheen
    private fun brushed(c: Canvas, a: Int) {
        // The fixed seed gives the same streak pattern on every redraw.
        val rnd = Random(11)
        c.drawColor(0xFF2B2F35.toInt())
        val p = Paint()
        var y = 0
        // One line per pixel row, 466 in all, each with a random grey lift of 0 to 25 and alpha
        // 150 to 249.
        while (y < 466) {
            val v = rnd.nextInt(26)
            p.color = Color.rgb(40 + v, 43 + v, 47 + v)
            // The alpha is set after the colour because Color.rgb makes the colour opaque; setting
            // it the other way round would lose the random alpha.
            p.strokeWidth = 1f; p.alpha = 150 + rnd.nextInt(100)
            c.drawLine(0f, y.toFloat(), 466f, y.toFloat(), p); y += 1
        }
        c.drawRect(0f, 0f, 466f, 466f, Paint().apply {
            // The diagonal sheen alternates light and clear bands and ends in an accent tint of
            // alpha 40 at the bottom-right corner.
            shader = LinearGradient(0f, 0f, 466f, 466f,
                intArrayOf(0x40FFFFFF, 0x00000000, 0x30FFFFFF, 0x00000000, (40 shl 24) or (a and 0x00FFFFFF)), null, Shader.TileMode.CLAMP)
        })
        radialShade(c)
    }

    // 12 MARBLE — veined stone with accent veins
    private fun marble(c: Canvas, a: Int) {
        // The fixed seed keeps the vein layout stable.
        val rnd = Random(12)
        c.drawColor(0xFF15161A.toInt())
        val p = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
        for (v in 0 until 26) {
            // Each of the 26 veins starts at a random x just above the top edge, at y = -20.
            val path = Path(); var x = rnd.nextFloat() * 466f; var y = -20f
            path.moveTo(x, y)
            while (y < 486f) {
                // Each step goes down 40 to 90 px, and x drifts by (r - 0.45) × 90, which averages
                // 4.5 px to the right, so veins lean slightly.
                val nx = x + (rnd.nextFloat() - 0.45f) * 90f
                val ny = y + 40f + rnd.nextFloat() * 50f
                // The control point is jittered by up to ±40 px at the vertical midpoint, which
                // bends each segment.
                path.quadTo(x + (rnd.nextFloat() - 0.5f) * 80f, (y + ny) / 2f, nx, ny)
                x = nx; y = ny
            }
            // Veins 0, 6, 12, 18 and 24 use the accent at alpha 120; the rest are pale grey with
            // alpha 40 to 109.
            val gold = v % 6 == 0
            // Veins whose index is a multiple of 5 can be up to 4.8 px wide; the others stay
            // between 0.8 and 2.4 px.
            p.strokeWidth = 0.8f + rnd.nextFloat() * (if (v % 5 == 0) 4f else 1.6f)
            p.color = if (gold) (120 shl 24) or (a and 0x00FFFFFF) else Color.argb(40 + rnd.nextInt(70), 230, 230, 235)
            c.drawPath(path, p)
        }
        radialShade(c, 0xA0000000.toInt())
    }

    // 13 TOPO — textured topographic contour map (no real terrain in vector, so this
    // paints smooth concentric blobby contours in the theme accent)
    private fun topo(c: Canvas, a: Int) {
        c.drawColor(dark(a, 0.88f))
        val p = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 1.4f }
        // a few peaks, each with wobbly concentric contour rings
        val peaks = listOf(Triple(150f,160f,0f), Triple(330f,300f,1.3f), Triple(260f,90f,2.1f))
        for ((cx, cy, seed) in peaks) {
            for (ring in 1..14) {
                // Rings 1 to 14 have base radii of 15 to 210 px, so nearby peaks' contours
                // overlap.
                val path = Path(); val base = ring * 15f
                // 73 points at 5° steps; i = 72 lands back on 360°, which closes the contour
                // visually.
                for (i in 0..72) {
                    val ang = i * 5.0 * PI / 180.0
                    // The wobble factor is 1 ± 0.18 ± 0.10, so a ring's radius stays between 0.72
                    // and 1.28 times its base.
                    val wob = (1f + 0.18f * kotlin.math.sin(ang * 3 + seed) + 0.10f * kotlin.math.cos(ang * 5 + seed * 2)) * base
                    val x = cx + (wob * kotlin.math.cos(ang)).toFloat()
                    val y = cy + (wob * kotlin.math.sin(ang)).toFloat()
                    if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
                }
                // Rings 5 and 10 are drawn as stronger index contours with the accent at alpha
                // 150; the others are faint, lightened lines at alpha 55.
                val major = ring % 5 == 0
                p.color = if (major) (150 shl 24) or (a and 0x00FFFFFF) else (55 shl 24) or (mix(a, 0xFFFFFFFF.toInt(), 0.4f) and 0x00FFFFFF)
                c.drawPath(path, p)
            }
        }
        radialShade(c)
    }

    // 14 WAVES — stacked wavy bands tinted with the accent
    private fun waves(c: Canvas, a: Int) {
        c.drawRect(0f, 0f, 466f, 466f, Paint().apply {
            shader = LinearGradient(0f, 0f, 0f, 466f, intArrayOf(dark(a, 0.90f), dark(a, 0.70f)), null, Shader.TileMode.CLAMP)
        })
        val p = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2f }
        for (row in 0 until 34) {
            // 34 rows 15 px apart, from y = -20 to y = 475, so the 12 px swings still fill both
            // edges.
            val path = Path(); val yBase = row * 15f - 20f
            var x = 0
            while (x <= 466) {
                // Each row is a sine wave with a 48 px radian scale, shifted 0.35 rad per row,
                // sampled every 6 px across 0 to 466.
                val y = yBase + kotlin.math.sin(x / 48.0 + row * 0.35).toFloat() * 12f
                if (x == 0) path.moveTo(0f, y) else path.lineTo(x.toFloat(), y)
                x += 6
            }
            // shl and or share one precedence and group left to right, so the alpha is (50 + 25 ×
            // (row % 3)), cycling 50, 75, 100; the tint weight toward white cycles 0, 0.12, 0.24,
            // 0.36 over four rows.
            p.color = (50 + (row % 3) * 25) shl 24 or (mix(a, 0xFFFFFFFF.toInt(), (row % 4) * 0.12f) and 0x00FFFFFF)
            c.drawPath(path, p)
        }
        radialShade(c)
    }

    // 15 CLOUS DE PARIS — pyramid tiles, each triangular face its own shade,
    // rotated on the bias.
    private fun clous(c: Canvas, a: Int) {
        // One 18 px tile holds a single pyramid; s below must match this size for the triangles to
        // fill it.
        val tile = Bitmap.createBitmap(18, 18, Bitmap.Config.ARGB_8888)
        val tc = Canvas(tile)
        val base = dark(a, 0.72f)
        // These four shades are lit from the top, so the top face is lightest, the bottom face
        // darkest, and the sides in between.
        val topShade = lighten(base, 0.25f)
        val rightShade = base
        val bottomShade = darken(base, 0.45f)
        val leftShade = darken(base, 0.15f)
        val s = 18f
        fun tri(x1: Float, y1: Float, x2: Float, y2: Float, color: Int) {
            // Every triangle shares the tile centre (9, 9) as its apex, which gives the pyramid
            // point.
            val path = Path().apply { moveTo(x1, y1); lineTo(x2, y2); lineTo(s / 2f, s / 2f); close() }
            tc.drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color })
        }
        // four triangles that fill the tile, meeting at the center
        tri(0f, 0f, s, 0f, topShade)
        tri(s, 0f, s, s, rightShade)
        tri(s, s, 0f, s, bottomShade)
        tri(0f, s, 0f, 0f, leftShade)
        // rotated on the bias
        c.save()
        // As with carbon, the oversized rect covers the corners after the 45° turn.
        c.rotate(45f, 233f, 233f)
        c.drawRect(-200f, -200f, 666f, 666f,
            Paint().apply { shader = BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) })
        c.restore()
        radialShade(c)
    }

    // 16 CAMO — organic dappled camouflage using the theme palette shades
    private fun camo(c: Canvas, a: Int) {
        val rnd = Random(16)
        // The fourth shade is the only accent-tinted one, with accent weight 0.15.
        val greens = intArrayOf(0xFF2E3324.toInt(), 0xFF46503A.toInt(), 0xFF1D2119.toInt(), mix(0xFF5A5F45.toInt(), a, 0.15f))
        c.drawColor(greens[0])
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        for (i in 0 until 70) {
            // The base uses greens[0], and the blobs cycle through indices 1 to 3.
            p.color = greens[1 + i % 3]
            val cx = rnd.nextFloat() * 466f; val cy = rnd.nextFloat() * 466f
            val r = 18f + rnd.nextFloat() * 40f
            val path = Path()
            // Eleven points at 36° steps; k = 10 returns to 0°, but with its own random radius,
            // and close() joins it to the first point.
            for (k in 0..10) {
                val ang = k * 36.0 * PI / 180.0
                // Each vertex radius is 0.7 to 1.3 times the blob radius, which gives the
                // irregular edge.
                val wobr = r * (0.7f + rnd.nextFloat() * 0.6f)
                val x = cx + (wobr * kotlin.math.cos(ang)).toFloat(); val y = cy + (wobr * kotlin.math.sin(ang)).toFloat()
                if (k == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close(); c.drawPath(path, p)
        }
        radialShade(c)
    }

    // 17 CIRCUIT — dark PCB traces with pads
    private fun circuit(c: Canvas, a: Int) {
        val rnd = Random(17)
        c.drawColor(0xFF07120E.toInt())
        val trace = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2f; strokeJoin = Paint.Join.ROUND }
        val pad = Paint(Paint.ANTI_ALIAS_FLAG)
        val step = 16f
        for (i in 0 until 60) {
            // Traces start on a 16 px grid at 0 to 464 px in each axis.
            var x = (rnd.nextInt(30) * step); var y = (rnd.nextInt(30) * step)
            val path = Path(); path.moveTo(x, y)
            // Each trace has 3 to 6 segments.
            val segs = rnd.nextInt(4) + 3
            repeat(segs) {
                when (rnd.nextInt(3)) {
                    // Straight runs are 2 to 6 grid steps in a random direction; the else branch
                    // always steps 1 to 3 cells down and to the right at 45°.
                    0 -> x += (rnd.nextInt(5) + 2) * step * (if (rnd.nextBoolean()) 1 else -1)
                    1 -> y += (rnd.nextInt(5) + 2) * step * (if (rnd.nextBoolean()) 1 else -1)
                    else -> { val d = (rnd.nextInt(3) + 1) * step; x += d; y += d }
                }
                path.lineTo(x, y)
            }
            // Every fourth trace, from i = 0, is a bright accent trace at alpha 170; the rest are
            // dim at alpha 70, using mix of the accent with a fixed green.
            val col: Int = if (i % 4 == 0) (170 shl 24) or (a and 0x00FFFFFF)
                           else (70 shl 24) or (mix(a, 0xFF3BE38A.toInt(), 0.5f) and 0x00FFFFFF)
            trace.color = col
            c.drawPath(path, trace)
            pad.color = col
            // The pad marks the trace's end point, where x and y finish after the segments.
            c.drawCircle(x, y, 3.5f, pad)
        }
        radialShade(c)
    }

    // 18 DOT MATRIX — LED dot grid, brighter toward the center
    private fun dotMatrix(c: Canvas, a: Int) {
        c.drawColor(0xFF0A0C10.toInt())
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        val step = 12f
        var y = 0f
        while (y < 466f) {
            var x = 0f
            // A 12 px grid with each dot drawn at the cell centre (+6 px).
            while (x < 466f) {
                val dr = kotlin.math.sqrt(((x - 233f) * (x - 233f) + (y - 233f) * (y - 233f)).toDouble()).toFloat()
                // The brightness factor falls linearly from 1 at the centre to 0 at 233 px and is
                // clamped at 0.08, so corner dots still get alpha 8 instead of vanishing.
                val hi = (1f - dr / 233f).coerceIn(0.08f, 1f)
                val col = mix(a, 0xFFFFFFFF.toInt(), 0.2f)
                // Alpha is 110 × hi, for example 55 for a dot halfway out.
                p.color = (col and 0x00FFFFFF) or ((110 * hi).toInt() shl 24)
                c.drawCircle(x + 6f, y + 6f, 2.2f, p)
                x += step
            }
            y += step
        }
        radialShade(c, 0x90000000.toInt())
    }

    // 19 GENEVA — diagonal satin stripes, accent tint
    // (Côtes de Genève / dial guilloché: pure-vector beam reflections)
    private fun geneva(c: Canvas, a: Int) {
        // The graphite base gets the accent with weight 0.18.
        val base = mix(0xFF3A3F47.toInt(), a, 0.18f)   // graphite, accent-tinted
        val beam = 34f
        val span = 200f
        c.save()
        // rotated beams emulate dial-stripe grain
        c.rotate(-20f, 233f, 233f)
        var x = -span
        while (x < 466f + span) {
            val p = Paint().apply {
                // Each 34 px beam has its own gradient from dark to highlight to base to dark,
                // which gives the rounded satin ridge of each stripe.
                shader = LinearGradient(x, 0f, x + beam, 0f,
                    intArrayOf(darken(base, 0.5f), lighten(base, 0.3f), base, darken(base, 0.55f)),
                    floatArrayOf(0f, 0.35f, 0.65f, 1f), Shader.TileMode.CLAMP)
            }
            c.drawRect(x, -span, x + beam, 466f + span, p)
            x += beam
        }
        c.restore()
        radialShade(c)
    }

    // 20 AURORA — layered night-sky bands + star field
    private fun aurora(c: Canvas, a: Int) {
        c.drawColor(0xFF050814.toInt())
        val bands = intArrayOf(a, 0xFF27E0A0.toInt(), 0xFF7A5CFF.toInt())
        for (i in 0 until 3) {
            val path = Path()
            // Three bands with base lines at y = 120, 190 and 260; each is filled from its wavy
            // top edge down to the bottom of the canvas.
            val baseY = 120f + i * 70f
            path.moveTo(0f, 466f)
            var x = 0
            while (x <= 466) {
                // A 40 px sine swing with a 70 px radian scale, and the phase moves by 1 rad per
                // band.
                path.lineTo(x.toFloat(), baseY + kotlin.math.sin(x / 70.0 + i).toFloat() * 40f)
                x += 8
            }
            path.lineTo(466f, 466f); path.close()
            c.drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // The fill fades from the band colour at alpha 120 near its crest to fully
                // transparent 160 px below the base line, so lower bands show through.
                shader = LinearGradient(0f, baseY - 40f, 0f, baseY + 160f,
                    intArrayOf((120 shl 24) or (bands[i] and 0x00FFFFFF), (bands[i] and 0x00FFFFFF)), null, Shader.TileMode.CLAMP)
            })
        }
        val rnd = Random(20)
        val st = Paint(Paint.ANTI_ALIAS_FLAG)
        // The 90 stars are drawn after the bands and only in the top 200 px, with alpha 60 to 209
        // and radii of 0.6 to 1.6 px.
        for (i in 0 until 90) {
            st.color = Color.argb(60 + rnd.nextInt(150), 255, 255, 255)
            c.drawCircle(rnd.nextFloat() * 466f, rnd.nextFloat() * 200f, 0.6f + rnd.nextFloat(), st)
        }
        radialShade(c, 0x90000000.toInt())
    }

    // 21 LOW POLY — jittered triangulated facets
    private fun lowPoly(c: Canvas, a: Int) {
        val rnd = Random(21)
        // 466 / 58 is about 8.03, so cols = rows = 10; that gives an 11 by 11 point grid whose
        // last row and column sit at 10 × 58 - 20 = 560 px, past the edge.
        val cols = (466 / 58f).toInt() + 2; val rows = cols
        val pts = Array(cols + 1) { arrayOfNulls<Pair<Float, Float>>(rows + 1) }
        for (i in 0..cols) for (j in 0..rows) {
            val jit = 30f
            // Each point is jittered ±15 px and the whole grid is shifted by -20 px, so the facets
            // also cover the top and left edges.
            pts[i][j] = (i * 58f + (rnd.nextFloat() - 0.5f) * jit - 20f) to
                        (j * 58f + (rnd.nextFloat() - 0.5f) * jit - 20f)
        }
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        for (i in 0 until cols) for (j in 0 until rows) {
            // Every grid point was filled in the loop above, so these lookups always find a value.
            val v = pts[i][j]!!; val v2 = pts[i + 1][j]!!; val v3 = pts[i][j + 1]!!; val v4 = pts[i + 1][j + 1]!!
            // Each quad is split into two triangles along the v to v4 diagonal, and half tells
            // them apart.
            listOf(listOf(v, v2, v4) to 0, listOf(v, v4, v3) to 1).forEach { (tri, half) ->
                val shade = (half + j) / cols.toFloat() * 0.3f + 0.62f + (rnd.nextFloat() - 0.5f) * 0.12f
                // The clamp keeps the darkening weight between 0.4 and 0.95.
                p.color = dark(a, shade.coerceIn(0.4f, 0.95f))
                val path = Path(); path.moveTo(tri[0].first, tri[0].second)
                path.lineTo(tri[1].first, tri[1].second); path.lineTo(tri[2].first, tri[2].second); path.close()
                c.drawPath(path, p)
            }
        }
        radialShade(c)
    }

    // 22 VINYL — concentric grooves + sweep sheen
    private fun vinyl(c: Canvas, a: Int) {
        c.drawColor(0xFF0B0B0D.toInt())
        val grooves = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 1f }
        var r = 6f
        // Grooves every 3 px from 6 px out to 231 px.
        while (r < 233f) {
            // (r / 3) alternates between even and odd, for example r = 6 gives 2 (alpha 40) and r
            // = 9 gives 3 (alpha 18), so bright and dim grooves alternate.
            grooves.color = Color.argb(if ((r / 3).toInt() % 2 == 0) 40 else 18, 255, 255, 255)
            c.drawCircle(233f, 233f, r, grooves)
            r += 3f
        }
        c.drawCircle(233f, 233f, 233f, Paint().apply {
            // Two white glints and one accent glint at alpha 50 sit between transparent stops,
            // sweeping around the face.
            shader = SweepGradient(233f, 233f,
                intArrayOf(0x00000000, 0x30FFFFFF, 0x00000000, (50 shl 24) or (a and 0x00FFFFFF), 0x00000000, 0x30FFFFFF, 0x00000000), null)
        })
        radialShade(c, 0x80000000.toInt())
    }

    // 23 SPEED — motion streaks with accent glow
    private fun speed(c: Canvas, a: Int) {
        val rnd = Random(23)
        c.drawColor(0xFF0A0B0F.toInt())
        c.save()
        // The canvas is rotated -28° about the centre so the streaks run on a diagonal; the -150
        // to 616 range covers the corners after the turn.
        c.rotate(-28f, 233f, 233f)
        val p = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
        for (i in 0 until 80) {
            val y = -150f + rnd.nextFloat() * 766f
            val x0 = -150f + rnd.nextFloat() * 766f
            val len = 40f + rnd.nextFloat() * 220f
            p.strokeWidth = 1f + rnd.nextFloat() * 4f
            // Every third streak (i = 0, 3, 6 and so on) uses the accent and the rest use white.
            val hot = i % 3 == 0
            // The gradient is transparent at the start x0 and reaches the colour at the end, with
            // alpha 60 to 179, so each streak brightens toward its head. Reading left to right,
            // the colour is masked to RGB first and then the alpha is or-ed in.
            p.shader = LinearGradient(x0, y, x0 + len, y,
                intArrayOf(0x00000000, (if (hot) a else 0xFFFFFFFF.toInt()) and 0x00FFFFFF or ((60 + rnd.nextInt(120)) shl 24)), null, Shader.TileMode.CLAMP)
            c.drawLine(x0, y, x0 + len, y, p)
        }
        c.restore()
        radialShade(c)
    }

    // 24 LEATHER — stippled grain + accent dashed seam
    private fun leather(c: Canvas, a: Int) {
        val rnd = Random(24)
        c.drawColor(mix(0xFF3B2618.toInt(), a, 0.12f))
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        // 5000 dots, half dark at alpha 35 and half warm light at alpha 18, chosen by a coin flip
        // for each dot.
        for (i in 0 until 5000) {
            p.color = if (rnd.nextBoolean()) Color.argb(35, 0, 0, 0) else Color.argb(18, 255, 230, 200)
            c.drawCircle(rnd.nextFloat() * 466f, rnd.nextFloat() * 466f, 1f + rnd.nextFloat() * 2.2f, p)
        }
        val seam = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2.5f; color = (170 shl 24) or (lighten(a, 0.3f) and 0x00FFFFFF)
            pathEffect = DashPathEffect(floatArrayOf(9f, 7f), 0f) }
        // The seam circle at radius 214 uses dashes of 9 px on and 7 px off, in a lightened accent
        // at alpha 170.
        c.drawCircle(233f, 233f, 214f, seam)
        radialShade(c)
    }

    // 25 CRYSTAL — faceted low-light shards
    private fun crystal(c: Canvas, a: Int) {
        val rnd = Random(25)
        c.drawColor(dark(a, 0.85f))
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        for (i in 0 until 40) {
            val cx = rnd.nextFloat() * 466f; val cy = rnd.nextFloat() * 466f
            // 6.28 is just under 2π, so shard directions cover nearly the full circle.
            val ang = rnd.nextFloat() * 6.28f
            val size = 60f + rnd.nextFloat() * 160f
            // Each shard is a thin triangle with its apex at (cx, cy), 60 to 220 px long and
            // opening by 0.15 to 0.40 rad.
            val spread = 0.15f + rnd.nextFloat() * 0.25f
            val hl = lighten(a, 0.5f)
            val path = Path().apply {
                moveTo(cx, cy)
                lineTo(cx + kotlin.math.cos(ang) * size, cy + kotlin.math.sin(ang) * size)
                lineTo(cx + kotlin.math.cos(ang + spread) * size,
                       cy + kotlin.math.sin(ang + spread) * size)
                close()
            }
            // The gradient runs along the shard's first edge, going from the highlight at alpha 70
            // at the apex to transparent at the far end.
            p.shader = LinearGradient(cx, cy, cx + kotlin.math.cos(ang) * size, cy + kotlin.math.sin(ang) * size,
                intArrayOf((70 shl 24) or (hl and 0x00FFFFFF), 0), null, Shader.TileMode.CLAMP)
            c.drawPath(path, p)
        }
        radialShade(c)
    }

    // 0 SUNSET (default) — twilight sky + sea bands
    private fun sunset(c: Canvas, a: Int) {
        c.drawRect(0f, 0f, 466f, 466f, Paint().apply {
            // The middle stop at 62% is the accent mixed toward a fixed pink, placed near the
            // horizon.
            shader = LinearGradient(0f, 0f, 0f, 466f,
                intArrayOf(0xFF140A2A.toInt(), mix(a, 0xFFFF4D7A.toInt(), 0.4f), 0xFF1A0E10.toInt()),
                floatArrayOf(0f, 0.62f, 1f), Shader.TileMode.CLAMP)
        })
        val horizon = 300f
        val sea = Paint().apply { color = 0x55000000 }
        var y = horizon; var gap = 3f
        // Bands start every 12 px from the horizon at y = 300 and get 1.2 px taller each time: 3,
        // 4.2, 5.4 and so on. From the ninth band (height 12.6) on they are taller than the 12 px
        // step, so they overlap and the translucent black builds up darker toward the bottom.
        while (y < 466f) { c.drawRect(0f, y, 466f, y + gap, sea); y += 12f; gap += 1.2f }
        radialShade(c)
    }
}
