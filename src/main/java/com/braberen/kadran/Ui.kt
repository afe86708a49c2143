/*
 * Provides shared view helpers for activities: a fixed colour palette, density-based dp-to-pixel
 * conversion, URL opening with a toast fallback, rounded background drawables, and a clickable
 * promotional card built entirely in code. adCard ties the other helpers together: it sizes
 * everything through dp, styles its button with round, takes its accents from the palette and uses
 * open as its click action. None of these helpers keeps state between calls.
 */
package com.braberen.kadran

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import kotlin.math.roundToInt

/** UI yardımcıları: renkler, dp dönüşümü, bağlantı açma, reklam kartı. */
object Ui {
    const val SITE = "https://kadranlar.example"
    const val TELEGRAM = "https://t.me/example_kanal"

    /**
     * Colours are ARGB longs converted with toInt(), so the 0xFF alpha byte wraps into the
     * negative Int form that Android colour ints use.
     */
    val GOLD = 0xFFFFB020.toInt()
    val TG = 0xFF229ED9.toInt()

    val BG = 0xFF0B0E13.toInt()
    val CARD = 0xFF171C24.toInt()
    val CARD_SEL = 0xFF27303C.toInt()
    val MUTED = 0xFF8892A0.toInt()

    /**
     * Multiplies by screen density and rounds to the nearest pixel, so 14 dp at density 2.625 is
     * 36.75, which gives 37 px.
     */
    fun dp(a: Activity, v: Number): Int =
        (v.toFloat() * a.resources.displayMetrics.density).roundToInt()

    /**
     * startActivity throws when no app can handle the intent; the catch shows the raw URL in a
     * long toast instead of crashing.
     */
    fun open(a: Activity, url: String) {
        try {
            a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Toast.makeText(a, url, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A stroke of 0 means no border is drawn. Both r and strokeW are pixel values, so callers
     * convert them with dp first.
     */
    fun round(color: Int, r: Float, stroke: Int = 0, strokeW: Int = 2): GradientDrawable =
        GradientDrawable().apply {
            setColor(color)
            cornerRadius = r
            if (stroke != 0) setStroke(strokeW, stroke)
        }

    /** Sponsor/promosyon kartı; tıklanınca site ya da Telegram bağlantısını açar. */
    fun adCard(a: Activity, site: Boolean, compact: Boolean = false): View {
        // site picks the gold palette and the site link; false picks the Telegram blue palette and
        // the channel link.
        val startColor = if (site) 0xFF3A2A08.toInt() else 0xFF0B2A3D.toInt()
        val endColor = if (site) 0xFF14100A.toInt() else 0xFF0A141C.toInt()
        val accent = if (site) GOLD else TG

        val row = LinearLayout(a).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor)
            ).apply {
                cornerRadius = dp(a, 16).toFloat()
                // Keeps the accent's RGB and replaces its alpha with 0x88, so GOLD 0xFFFFB020
                // becomes the half-transparent border 0x88FFB020.
                setStroke(dp(a, 1), (accent and 0x00FFFFFF) or 0x88000000.toInt())
            }
            // compact only reduces the vertical padding, from 14 to 10 dp.
            setPadding(dp(a, 14), dp(a, if (compact) 10 else 14),
                dp(a, 14), dp(a, if (compact) 10 else 14))
            isClickable = true
            // The whole row is the click target, and the child views set no listeners of their
            // own.
            setOnClickListener { open(a, if (site) SITE else TELEGRAM) }
        }

        // Sol rozet
        row.addView(TextView(a).apply {
            text = if (site) "K" else "✈"
            setTextColor(if (site) 0xFF000000.toInt() else 0xFFFFFFFF.toInt())
            textSize = 20f
            gravity = Gravity.CENTER
            typeface = Fonts.get(a, "chakra")
            // The 44 by 44 dp layout params below make this oval a circle.
            background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(accent) }
        }, LinearLayout.LayoutParams(dp(a, 44), dp(a, 44)))

        // Metinler
        val texts = LinearLayout(a).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(a, 12), 0, dp(a, 8), 0)
        }
        texts.addView(TextView(a).apply {
            text = "SPONSORLU"
            setTextColor(accent)
            textSize = 10f
            letterSpacing = 0.15f
            typeface = Typeface.DEFAULT_BOLD
        })
        texts.addView(TextView(a).apply {
            text = if (site) "kadranlar.example" else "Braberen Kadranlar Telegram"
            setTextColor(0xFFFFFFFF.toInt())
            textSize = 16f
            typeface = Fonts.get(a, "chakra")
        })
        texts.addView(TextView(a).apply {
            text = if (site) "Hazır kadranlar, kurulum rehberleri ve yenilikler"
            else "Yeni kadranlar ve güncellemeler ilk bu kanalda"
            setTextColor(0xFFB8C2D0.toInt())
            textSize = 13f
        })
        // Width 0 with weight 1 lets the text column fill the space between badge and button; -2
        // is WRAP_CONTENT height.
        row.addView(texts, LinearLayout.LayoutParams(0, -2, 1f))

        // Sağ buton
        row.addView(TextView(a).apply {
            text = if (site) "Ziyaret et ›" else "Katıl ›"
            setTextColor(if (site) 0xFF000000.toInt() else 0xFFFFFFFF.toInt())
            textSize = 13f
            typeface = Typeface.DEFAULT_BOLD
            background = round(accent, dp(a, 20).toFloat())
            setPadding(dp(a, 12), dp(a, 7), dp(a, 12), dp(a, 7))
        })
        return row
    }
}
