/*
 * Room database holding DownloadEntry rows at schema version 1, kept as one static instance;
 * initDb must run before getInstance, which otherwise returns null.
 */
package com.sollario.reader_sdk.component.object.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sollario.reader_sdk.component.object.content.DownloadEntry;
import com.sollario.reader_sdk.component.object.db.dao.EditionDao;

@Database(entities = {DownloadEntry.class}, version = 1, exportSchema = false)
public abstract class EditionDatabase extends RoomDatabase {

    private static final String DB_NAME = "editionDatabase.db";
    private static volatile EditionDatabase instance;

    public abstract EditionDao editionDao();

    // Always builds and stores a new instance, replacing any earlier one; initDb calls it only
    // while none is set.
    public static EditionDatabase create(final Context context){
        RoomDatabase.Builder<EditionDatabase> dbBuilder = Room.databaseBuilder(context,EditionDatabase.class,DB_NAME);
        // TRUNCATE keeps a rollback journal that is truncated after each transaction instead of
        // write-ahead logging.
        dbBuilder.setJournalMode(JournalMode.TRUNCATE);
        instance = dbBuilder.build();
        return instance;
    }

    public static EditionDatabase initDb(Context context){
        if (instance == null){
            instance = EditionDatabase.create(context);
        }
        return instance;
    }

    static synchronized EditionDatabase getInstance() {
        return instance;
    }

}
