package org.zalrivan.util

import android.content.Intent
import com.blankj.utilcode.util.UriUtils
import java.io.File

/**
 * Builds, when invoked, a plain-text ACTION_SEND intent carrying what text returns at that time.
 */
fun shareText(text: () -> String?): () -> Intent = {
    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text())
}

/**
 * Builds, when invoked, an ACTION_SEND intent carrying file as a content URI of the utilcode
 * FileProvider, readable by the receiving app.
 */
fun shareImage(file: File): () -> Intent = {
    Intent(Intent.ACTION_SEND).setType("image/*")
        .putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
}
