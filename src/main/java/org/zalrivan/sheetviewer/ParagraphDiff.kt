package org.zalrivan.sheetviewer

import androidx.recyclerview.widget.DiffUtil

import com.blankj.utilcode.util.GsonUtils

import org.zalrivan.db.entity.Paragraph

internal class ParagraphDiff : DiffUtil.ItemCallback<Paragraph>() {

    override fun areContentsTheSame(oldItem: Paragraph, newItem: Paragraph): Boolean {
        return GsonUtils.toJson(oldItem) == GsonUtils.toJson(newItem)
    }

    /**
     * Identity is the id. Equal ids with different GsonUtils.toJson results count as changed contents and
     * rebind.
     */
    override fun areItemsTheSame(oldItem: Paragraph, newItem: Paragraph) = oldItem.id == newItem.id

}
