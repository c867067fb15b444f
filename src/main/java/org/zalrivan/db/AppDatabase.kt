/*
 * Defines the Room database over the sheet, paragraph, label and label-link tables, and hands out
 * one DAO per table through a single shared instance.
 */
package org.zalrivan.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.blankj.utilcode.util.Utils

import app.db.dao.LabelDao
import app.db.dao.LabelLinkDao
import app.db.dao.ParagraphDao
import app.db.dao.SheetDao

import org.zalrivan.db.entity.Label
import org.zalrivan.db.entity.LabelLink
import org.zalrivan.db.entity.Paragraph
import org.zalrivan.db.entity.Sheet

@Database(entities = arrayOf(Sheet::class, Paragraph::class, Label::class, LabelLink::class), version = 3)
abstract class AppDatabase : RoomDatabase() {
    abstract fun sheetDao(): SheetDao
    abstract fun paragraphDao(): ParagraphDao
    abstract fun labelDao(): LabelDao
    abstract fun labelLinkDao(): LabelLinkDao

    /**
     * The instance is built once, when the companion initializes, so Utils.getApp() must already
     * return the application; allowMainThreadQueries stops Room rejecting DAO calls made on the
     * main thread.
     */
    companion object {
        //  app database
        @JvmField
        val instance: AppDatabase = Room.databaseBuilder(Utils.getApp(), AppDatabase::class.java, "app.db")
            .allowMainThreadQueries()
            .build()
        @JvmStatic fun getInstance(): AppDatabase = instance
    }
}
