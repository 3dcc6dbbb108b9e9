/*
 * Room database over the CachedObject table, kept as one shared instance in a static field: initDb
 * builds it through create on first use and returns that same object afterwards, and cacheDao
 * supplies the data-access object.
 */
package com.sollario.reader_sdk.component.object.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.object.db.dao.CacheDao;

// The index of the files in the download cache: one CachedObject row per file, by key, url, hashed url or ETag.
@Database(entities = {CachedObject.class}, version = 1, exportSchema = false)
public abstract class CacheDatabase extends RoomDatabase {

    private static final String DB_NAME = "cacheDatabase.db";
    private static volatile CacheDatabase instance;

    public abstract CacheDao cacheDao();

    public static CacheDatabase create(final Context context){
        RoomDatabase.Builder<CacheDatabase> dbBuilder = Room.databaseBuilder(context,CacheDatabase.class,DB_NAME);
        // TRUNCATE keeps a rollback journal, which is cut to zero length on commit, instead of
        // using write-ahead logging.
        dbBuilder.setJournalMode(JournalMode.TRUNCATE);
        // Each call replaces the shared instance, even one that initDb has already returned.
        instance = dbBuilder.build();
        return instance;
    }

    public static CacheDatabase initDb(Context context){
        if (instance == null){
            instance = CacheDatabase.create(context);
        }
        return instance;
    }
}
