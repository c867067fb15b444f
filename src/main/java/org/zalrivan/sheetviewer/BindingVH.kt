/*
 * Wraps a RecyclerView row view and exposes it as an ItemSheetBinding through a property delegate.
 */
package org.zalrivan.sheetviewer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import viewbind.ViewHolderViewBinding
import org.zalrivan.sheetviewer.databinding.ItemSheetBinding

class BindingVH<T>(view: View) : RecyclerView.ViewHolder(view) {

  val binding: ItemSheetBinding by ViewHolderViewBinding(ItemSheetBinding::class.java)

}
