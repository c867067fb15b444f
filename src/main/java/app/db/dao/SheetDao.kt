/*
 * Declares sheet reads, live or one-off, plus insert and delete that take a nullable sheet.
 */
package app.db.dao

import androidx.lifecycle.LiveData
import org.zalrivan.db.entity.Sheet

interface SheetDao {
  fun getSheetsLiveData(): LiveData<MutableList<Sheet>>

  fun getSheets(): MutableList<Sheet>

  fun insertSheet(sheet: Sheet?)

  fun deleteSheet(sheet: Sheet?)

}
