/*
 * Label row holding a name; an id of 0 makes Room generate one on insert.
 */
package org.zalrivan.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Label(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0,
    var name: String = ""
)
