/*
 * Room entity whose row holds only an integer primary key.
 */
package org.zalrivan.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ID(@PrimaryKey @ColumnInfo(name = "id") val id: Int)
