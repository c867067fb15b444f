/*
 * Holds a search row's view binding and the one image target that draws loaded images into that
 * row's text.
 */
package org.zalrivan.sheetviewer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.zalrivan.sheetviewer.databinding.ItemSearchBinding
import viewbind.ViewHolderViewBinding

class SearchVH(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ItemSearchBinding by ViewHolderViewBinding(ItemSearchBinding::class.java)

    val imageTarget = SearchImageTarget(binding)
}
