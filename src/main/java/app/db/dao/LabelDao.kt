package app.db.dao

import androidx.lifecycle.LiveData
import org.zalrivan.db.entity.Label

interface LabelDao {

  fun getLabelsLiveData(): LiveData<MutableList<Label>>

  /**
   * A one-off read of every label, ordered by id; never null.
   */
  fun getLabelsSnapshot(): MutableList<Label>

  fun findLabelsByName(name: String): List<Label>

  fun findLabelByName(name: String): Label?

  fun getAllLabels(): List<Label>

  fun insertLabel(label: Label)

  fun deleteLabel(label: Label)

  /**
   * Returns null when no label has this id.
   */
  fun get(id: Int): Label?

  fun getLabelsForSheet(sheetId: Int): MutableList<Label>

}
