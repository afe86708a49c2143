/*
 * Serves read-only content URIs for two kinds of cached files: the app archive under its fixed
 * name, and any file sitting directly in the share directory, reached through a "p" path prefix.
 * Every read goes through resolveFile, which maps the URI to a file or throws
 * FileNotFoundException; both openFile and the size column of query depend on it. Writes are
 * refused: insert returns null, and update and delete report zero rows.
 */
package com.braberen.kadran

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException

class ApkProvider : ContentProvider() {

    private fun resolveFile(uri: Uri): File {
        val segs = uri.pathSegments
        if (segs.size == 1 && segs[0] == ApkShare.NAME) return ApkShare.file(context!!)

        if (segs.size == 2 && segs[0] == "p") {
            val name = segs[1]
            // Empty, slash-containing and dot names are rejected before the file system is
            // touched. For example, p/face.png resolves to face.png inside the share directory,
            // while p/.. throws.
            if (name.isNotEmpty() && '/' !in name && name != "." && name != "..") {
                val dir = ApkShare.shareDir(context!!)
                val f = File(dir, name)
                // Only serve files that sit directly inside the share directory.
                if (f.canonicalFile.parentFile == dir.canonicalFile && f.exists()) return f
            }
        }
        throw FileNotFoundException(uri.toString())
    }

    override fun onCreate() = true

    override fun getType(uri: Uri): String =
        when {
            uri.lastPathSegment == ApkShare.NAME -> ApkShare.MIME
            uri.lastPathSegment?.endsWith(".png") == true -> "image/png"
            else -> "application/octet-stream"
        }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?,
    ): Cursor {
        // With no projection, the cursor reports display name and size, the two columns a receiver
        // of an openable URI usually asks for.
        val cols = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        val cursor = MatrixCursor(cols)
        val row = ArrayList<Any?>(cols.size)
        for (col in cols) row.add(when (col) {
            OpenableColumns.DISPLAY_NAME -> uri.lastPathSegment
            // A missing or unresolvable file reports size 0 instead of failing the whole query.
            OpenableColumns.SIZE -> runCatching { resolveFile(uri).length() }.getOrDefault(0L)
            else -> null
        })
        cursor.addRow(row)
        return cursor
    }

    /**
     * The file is always opened read-only, whatever mode the caller passes.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(resolveFile(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
}
