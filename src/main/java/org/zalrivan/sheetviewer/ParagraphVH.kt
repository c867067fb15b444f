/*
 * View holder for one paragraph row that exposes the row's ItemParagraphBinding through the
 * ViewHolderViewBinding delegate, for use by the activity's adapter.
 */
package org.zalrivan.sheetviewer

import viewbind.ViewHolderViewBinding

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import org.zalrivan.sheetviewer.databinding.ItemParagraphBinding

class ParagraphVH(v: View) : RecyclerView.ViewHolder(v) {
    val binding by ViewHolderViewBinding(ItemParagraphBinding::class.java)
}
