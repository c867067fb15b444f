/*
 * List diffing rule for sheets: rows match by url, and their contents count as unchanged only when
 * both serialize to identical JSON.
 */
package org.zalrivan.sheetviewer

import androidx.recyclerview.widget.DiffUtil
import com.blankj.utilcode.util.GsonUtils

import org.zalrivan.db.entity.Sheet

class SheetDiffCallback : DiffUtil.ItemCallback<Sheet>() {
    override fun areItemsTheSame(oldItem: Sheet, newItem: Sheet): Boolean {
        return oldItem.url == newItem.url
    }

    override fun areContentsTheSame(oldItem: Sheet, newItem: Sheet): Boolean {
        return GsonUtils.toJson(oldItem) == GsonUtils.toJson(newItem)
    }
}
