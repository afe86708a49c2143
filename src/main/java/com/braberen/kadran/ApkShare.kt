package com.braberen.kadran

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object ApkShare {
    const val AUTH = "com.braberen.kadranolusturucu.apk"
    const val NAME = "Braberen_Kadran_Olusturucu.apk"
    const val MIME = "application/vnd.android.package-archive"

    /**
     * Both directory helpers create their directory on every call, so callers can write to the
     * returned path straight away.
     */
    fun file(context: Context): File =
        File(File(context.cacheDir, "apk").apply { mkdirs() }, NAME)

    fun shareDir(context: Context): File =
        File(context.cacheDir, "paylas").apply { mkdirs() }

    fun share(activity: Activity) {
        Toast.makeText(activity, "Uygulama paylaşımı hazırlanıyor…", Toast.LENGTH_SHORT).show()
        Thread {
            val ok = runCatching {
                val src = File(activity.applicationInfo.sourceDir)
                val out = file(activity)
                // Refresh the cached copy only when it is missing or stale.
                if (!out.exists() || out.length() != src.length() || out.lastModified() < src.lastModified()) {
                    FileInputStream(src).use { inp -> FileOutputStream(out).use { inp.copyTo(it) } }
                }
            }.isSuccess
            // Toasts and startActivity must run on the UI thread, hence the hop back after the
            // copy finishes.
            activity.runOnUiThread {
                if (!ok) { Toast.makeText(activity, "Uygulama dosyası okunamadı.", Toast.LENGTH_LONG).show(); return@runOnUiThread }
                val uri = Uri.parse("content://$AUTH/$NAME")
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = MIME
                    putExtra(Intent.EXTRA_STREAM, uri)
                    putExtra(Intent.EXTRA_TEXT,
                        "Braberen Kadran Oluşturucu — Huawei saatin için kendi kadranını telefonunda tasarla. " +
                        "Kurmak için dosyaya dokun (gerekirse \"bilinmeyen uygulamalara izin ver\"). https://watchface.example")
                    // The clip data and the read-grant flag together let the chosen app open the
                    // URI without holding a permission of its own.
                    clipData = ClipData.newRawUri(NAME, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                activity.startActivity(Intent.createChooser(intent, "Uygulamayı arkadaşına gönder"))
            }
        }.start()
    }
}
