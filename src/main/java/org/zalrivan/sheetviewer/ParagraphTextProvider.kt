/*
 * Returns the wrapped paragraph's content, possibly null, each time it is invoked.
 */
package org.zalrivan.sheetviewer

import org.zalrivan.db.entity.Paragraph

internal class ParagraphTextProvider(private val item: Paragraph) : Function0<String?> {
    override fun invoke() = item.content
}
