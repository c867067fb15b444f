package org.zalrivan.sheetviewer

import androidx.recyclerview.widget.DiffUtil

import com.blankj.utilcode.util.f_2

import org.zalrivan.db.entity.Paragraph

internal class ParagraphDiff : DiffUtil.ItemCallback<Paragraph>() {

    override fun areContentsTheSame(oldItem: Paragraph, newItem: Paragraph): Boolean {
        return f_2.c(oldItem) == f_2.c(newItem)
    }

    /**
     * Identity is the id. Equal ids with different f_2.c results count as changed contents and
     * rebind.
     */
    override fun areItemsTheSame(oldItem: Paragraph, newItem: Paragraph) = oldItem.id == newItem.id

}
