/*
 * Room entity for the_sheets: one row per sheet with its url, the_columns value, name and
 * create_time, and an id Room generates on insert.
 */
package org.zalrivan.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "the_sheets")
data class Sheet(
    @ColumnInfo(name = "url") val url: String,
    @ColumnInfo(name = "the_columns") val theColumn: Int = 1,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "create_time") val createTime: Long,
    @PrimaryKey(autoGenerate = true) val id: Int = 0
)
