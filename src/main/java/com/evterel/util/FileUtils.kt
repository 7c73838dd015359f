/*
 * Resolves a uri to a File in two ways. A file uri maps straight to its path. Any other uri is
 * streamed through the content resolver into cacheDir, under the name that getFileName reads.
 */
package com.evterel.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns a picked content uri into a readable file: file uris as they are, others copied into the
 * cache directory.
 */
object FileUtils {

    fun getFile(context: Context, uri: Uri?): File? {
        if (uri == null) return null
        // A file uri is neither copied nor checked for existence.
        if (uri.scheme == "file") return uri.path?.let { File(it) }
        return try {
            // Only the last path part is kept, and empty, "." or ".." names are replaced, so the
            // copy lands directly in cacheDir. For example, "docs/a.pdf" becomes "a.pdf". A later
            // pick with the same name overwrites it.
            val file = File(context.cacheDir, getFileName(context, uri)?.substringAfterLast('/')?.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "picked_file")
            // A resolver that returns no stream gives null before any file is written.
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
            file
        } catch (e: Exception) {
            // Any failure while naming, opening or copying ends in null.
            e.printStackTrace()
            null
        }
    }

    private fun getFileName(context: Context, uri: Uri): String? {
        // Reads DISPLAY_NAME from the first row; no cursor or no row falls back to the uri's last
        // segment.
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0)
        }
        return uri.lastPathSegment?.substringAfterLast('/')
    }
}
