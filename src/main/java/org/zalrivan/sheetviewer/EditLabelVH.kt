/*
 * Row holder for the label editor that exposes the row's ItemLabelBinding through the
 * ViewHolderViewBinding delegate.
 */
package org.zalrivan.sheetviewer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.zalrivan.sheetviewer.databinding.ItemLabelBinding
import viewbind.ViewHolderViewBinding

class EditLabelVH(view: View) : RecyclerView.ViewHolder(view) {

    val binding by ViewHolderViewBinding(ItemLabelBinding::class.java)
}
