/*
 * Shows the saved watch-face portfolio as a two-column grid of cards, and lets the user share or
 * delete each entry. onCreate builds the fixed frame once: a title, an info line and an empty grid
 * container. load runs on every onResume; it clears the grid and rebuilds it from Portfolio.list,
 * so coming back to the screen shows the current entries. Each card decodes its preview on its own
 * background thread and hands the bitmap to the UI thread. Tapping a card opens a dialog that
 * loads a larger preview the same way and sends its buttons to Portfolio.share or
 * Portfolio.delete.
 */
package com.braberen.kadran

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PortfolioActivity : Activity() {

    /**
     * Both views are created in onCreate and refilled by load; load is only reached through
     * onResume and the delete dialog, so it always runs after onCreate.
     */
    private lateinit var grid: LinearLayout
    private lateinit var info: TextView

    private fun dp(v: Number) = Ui.dp(this, v)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Ui.BG
        window.navigationBarColor = Ui.BG
        val scroll = ScrollView(this).apply { setBackgroundColor(Ui.BG) }
        val col = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(14), dp(16), dp(14), dp(24))
        }
        scroll.addView(col)
        // The scroll view's top and bottom padding is set to the system bar insets, so content is
        // not drawn under the bars, which are painted with the background colour. The insets are
        // returned unconsumed.
        scroll.setOnApplyWindowInsetsListener { v, ins ->
            if (Build.VERSION.SDK_INT >= 30) {
                val st = ins.getInsets(WindowInsets.Type.systemBars())
                v.setPadding(0, st.top, 0, st.bottom)
            } else {
                @Suppress("DEPRECATION") v.setPadding(0, ins.systemWindowInsetTop, 0, ins.systemWindowInsetBottom)
            }
            ins
        }
        setContentView(scroll)

        col.addView(TextView(this).apply {
            text = "🗂  Portföyüm"; setTextColor(Ui.GOLD); textSize = 24f
            typeface = Fonts.get(this@PortfolioActivity, "chakra")
        })
        info = TextView(this).apply {
            setTextColor(Ui.MUTED); textSize = 14.5f; setPadding(0, dp(6), 0, dp(10))
        }
        col.addView(info)
        grid = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        col.addView(grid)
    }

    override fun onResume() { super.onResume(); load() }

    /**
     * The info text switches between an empty-state hint and the item count. The grid is then
     * built row by row, two cards per row.
     */
    private fun load() {
        val items = Portfolio.list(this)
        info.text = if (items.isEmpty())
            "Henüz kadran yok. Bir kadranı \"HWT Olarak Dışa Aktar\" ile kaydettiğinde burada saat üzerinde görünür."
        else "${items.size} kadran · dokun: büyük önizleme, önizlemeyi veya .hwt dosyasını paylaş."
        // Clearing first keeps repeated onResume calls from stacking duplicate rows.
        grid.removeAllViews()

        // For example, if dp(40) is 110 px on a 1080 px wide screen, each cell is (1080 - 110) / 2
        // = 485 px wide.
        val cellW = (resources.displayMetrics.widthPixels - dp(40)) / 2 // iki sütun, dış boşluk 14+14, aralık 6

        // Gives the row start indices 0, 2, 4 and so on. The inner loop takes at most two items
        // from each start, so with 5 items the last row holds only index 4.
        for (start in items.indices step 2) {
            val row = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
            for (i in start until minOf(start + 2, items.size)) {
                val item = items[i]
                val thumb = ImageView(this).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    adjustViewBounds = true
                }
                val card = LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_HORIZONTAL
                    background = Ui.round(Ui.CARD, dp(14).toFloat()); setPadding(dp(6), dp(6), dp(6), dp(8))
                    // The thumbnail height keeps a 900:1120 width-to-height ratio. A 485 px cell
                    // gets a 485 * 1120 / 900 = 603 px tall image area.
                    addView(thumb, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (cellW * 1120f / 900f).toInt()))
                    addView(TextView(this@PortfolioActivity).apply {
                        text = item.title; setTextColor(Color.WHITE); textSize = 14f
                        maxLines = 1; gravity = Gravity.CENTER; typeface = Typeface.DEFAULT_BOLD
                    })
                    addView(TextView(this@PortfolioActivity).apply {
                        text = SimpleDateFormat("d MMMM yyyy HH:mm", Locale.forLanguageTag("tr"))
                            .format(Date(item.time))
                        setTextColor(Ui.MUTED); textSize = 12.5f; gravity = Gravity.CENTER
                    })
                    setOnClickListener { open(item) }
                }
                // Zero width with weight 1 splits the row evenly between cards. The 6 dp end
                // margin leaves the gap between columns.
                row.addView(card, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                    marginEnd = dp(6); topMargin = dp(6)
                })
                // The preview is decoded off the main thread at cell width. If the result is null,
                // the card keeps an empty image area.
                Thread {
                    val bmp = Portfolio.loadThumb(item.mock, cellW)
                    runOnUiThread { if (bmp != null) thumb.setImageBitmap(bmp) }
                }.start()
            }
            // In a one-card row, the invisible weight-1 spacer takes the second half, so the lone
            // card stays column-width instead of stretching.
            if (row.childCount == 1) row.addView(View(this), LinearLayout.LayoutParams(0, 1, 1f))
            grid.addView(row)
        }
    }

    /**
     * The dialog appears at once with an empty image view, which fills in when the background
     * decode finishes.
     */
    private fun open(item: Portfolio.Item) {
        val iv = ImageView(this).apply {
            adjustViewBounds = true; setPadding(dp(8), dp(8), dp(8), 0)
        }
        Thread {
            // The preview is requested at 900 px here, larger than the grid cells.
            val bmp = Portfolio.loadThumb(item.mock, 900)
            runOnUiThread { if (bmp != null) iv.setImageBitmap(bmp) }
        }.start()
        val note = "${item.title} — Huawei saat kadranı. Braberen Kadran Oluşturucu ile yapıldı. https://site.example · https://kanal.example"
        // Positive shares the preview as PNG and neutral shares the .hwt file, both with the same
        // note text. Negative opens a confirmation dialog, and only its "Sil" button deletes the
        // item and rebuilds the grid through load.
        AlertDialog.Builder(this)
            .setTitle(item.title)
            .setView(iv)
            .setPositiveButton("Önizlemeyi paylaş") { _, _ ->
                Portfolio.share(this, item.mock, "${item.title}_onizleme.png", "image/png", note)
            }
            .setNeutralButton("HWT paylaş") { _, _ ->
                Portfolio.share(this, item.hwt, "${item.title}.hwt", "application/octet-stream", note)
            }
            .setNegativeButton("Sil") { _, _ ->
                AlertDialog.Builder(this)
                    .setMessage("\"${item.title}\" portföyden silinsin mi? (İndirilenler'deki kopya kalır.)")
                    .setPositiveButton("Sil") { _, _ -> Portfolio.delete(item); load() }
                    .setNegativeButton("Vazgeç", null).show()
            }
            .show()
    }
}
