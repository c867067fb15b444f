package org.zalrivan.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A unique index on (sheetId, labelId) keeps one row per pair; storing the pair again replaces it.
 */
@Entity
data class LabelLink(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0,
    val sheetId: Int,
    val labelId: Int
)
