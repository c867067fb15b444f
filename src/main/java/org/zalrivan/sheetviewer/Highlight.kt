package org.zalrivan.sheetviewer

import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan

/**
 * Marks every occurrence of keyword in this text, ignoring case as the SQL LIKE search does. An
 * empty keyword leaves the text unmarked.
 */
fun String.highlight(keyword: String): CharSequence {
    val marked = SpannableString(this)
    if (keyword.isEmpty()) return marked
    var start = indexOf(keyword, 0, true)
    while (start >= 0) {
        marked.setSpan(BackgroundColorSpan(0xFFFFE082.toInt()), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = indexOf(keyword, start + keyword.length, true)
    }
    return marked
}
