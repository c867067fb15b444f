package org.zalrivan.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No unique index on (sheetId, labelId), so the same pair may be stored twice.
 */
@Entity
data class LabelLink(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0,
    val sheetId: Int,
    val labelId: Int
)
