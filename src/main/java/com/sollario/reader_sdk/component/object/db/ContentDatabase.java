/*
 * Room database over the ReaderEdition and ReaderPage tables, kept as one shared instance in a
 * static field: initDb builds it through create the first time and returns that object afterwards,
 * and contentDao supplies the data-access object.
 */
package com.sollario.reader_sdk.component.object.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.db.dao.ContentDao;

// The editions and their pages (tables ReaderEdition and ReaderPage) that the content manager keeps.
@Database(entities = {ReaderEdition.class, ReaderPage.class}, version = 1, exportSchema = false)
public abstract class ContentDatabase extends RoomDatabase {

    private static final String DB_NAME = "contentDatabase.db";
    private static volatile ContentDatabase instance;

    public abstract ContentDao contentDao();

    public static ContentDatabase create(final Context context){
        RoomDatabase.Builder<ContentDatabase> dbBuilder = Room.databaseBuilder(context,ContentDatabase.class,DB_NAME);
        // TRUNCATE keeps a rollback journal, which is cut to zero length on commit, instead of
        // using write-ahead logging.
        dbBuilder.setJournalMode(JournalMode.TRUNCATE);
        // Each call replaces the shared instance, even one that initDb has already returned.
        instance = dbBuilder.build();
        return instance;
    }

    public static ContentDatabase initDb(Context context){
        if (instance == null){
            instance = ContentDatabase.create(context);
        }
        return instance;
    }
}
