/*
 * Scrolls the paragraph list to the first adapter entry whose theRow equals the target's, placing
 * it at the top of the screen. The scan follows the current list order and returns at the first
 * match; when nothing matches, nothing scrolls.
 */
package org.zalrivan.sheetviewer

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter

import org.zalrivan.db.entity.Paragraph

internal class ScrollToParagraphCallback(private val adapter: ListAdapter<Paragraph, ParagraphVH>, private val activity: ParagraphActivity) :
    Function1<Paragraph, Unit> {
    override fun invoke(target: Paragraph) {
        adapter.currentList.forEachIndexed { index, paragraph ->
            if (paragraph.theRow == target.theRow) {
                val layoutManager = activity.binding.recyclerView.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(index, 0)
                return
            }
        }
    }
}
