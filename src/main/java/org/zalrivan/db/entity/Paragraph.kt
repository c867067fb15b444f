/*
 * Stores one piece of sheet content per row of the_sheet_content, placed by a column number and a
 * Double row value; @Parcelize generates the Parcelable code so a row can travel in an Intent or
 * Bundle.
 */
package org.zalrivan.db.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "the_sheet_content")
data class Paragraph(
    @ColumnInfo(name = "the_sheet_id") val sheetUrl: String = "",
    @ColumnInfo(name = "the_row") val theRow: Double,
    @ColumnInfo(name = "the_column") val theColumn: Int = 1,
    @ColumnInfo(name = "media_type") val mediaType: Int = 0,
    @ColumnInfo(name = "content") var content: String = "",
    @ColumnInfo(name = "background") var background: String? = "",
    @ColumnInfo(name = "runs") var runs: String? = "",
    @PrimaryKey(autoGenerate = true) val id: Int = 0
) : Parcelable

/**
 * Values for mediaType; its default of 0 equals TEXT.
 */
const val TEXT = 0
const val IMAGE = 1
