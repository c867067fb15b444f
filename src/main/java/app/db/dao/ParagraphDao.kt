/*
 * Declares paragraph storage scoped to one column of a sheet given by URL: live and one-off reads,
 * lookups by row position or text, inserts, updates, and deletes singly, by list or for a whole
 * column.
 */
package app.db.dao

import androidx.lifecycle.LiveData
import org.zalrivan.db.entity.Paragraph

interface ParagraphDao {

  fun insertParagraph(paragraph: Paragraph)

  fun getParagraphsLiveData(sheetUrl: String, column: Int): LiveData<MutableList<Paragraph>>

  fun deleteParagraphs(paragraphs: List<Paragraph>)

  fun deleteParagraph(paragraph: Paragraph)

  fun getParagraphsAtPosition(sheetUrl: String, column: Int, theRow: Double): MutableList<Paragraph>

  fun getParagraphs(sheetUrl: String, column: Int): MutableList<Paragraph>

  fun deleteParagraphs(sheetUrl: String, column: Int)

  fun getParagraphsByText(sheetUrl: String, column: Int, text: String): MutableList<Paragraph>

  fun updateParagraph(paragraph: Paragraph)

}
