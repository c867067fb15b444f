/*
 * Declares reads, inserts and deletes of label links, live or one-off, with lookup by label id and
 * removal by label and paragraph pair.
 */
package app.db.dao

import androidx.lifecycle.LiveData
import org.zalrivan.db.entity.LabelLink

interface LabelLinkDao {
  fun getLabelLinksLiveData(): LiveData<MutableList<LabelLink>>

  fun getLabelLinks(): MutableList<LabelLink>

  fun deleteLabelLinks(labelLinks: MutableList<LabelLink>)

  fun getLabelLinksForLabel(labelId: Int): MutableList<LabelLink>

  fun delete(labelId: Int, paragraphId: Int)

  fun insertLabelLink(labelLink: LabelLink)

}
