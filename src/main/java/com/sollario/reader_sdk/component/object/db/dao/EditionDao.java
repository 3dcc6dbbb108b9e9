/*
 * Declares storage operations for DownloadEntry records: inserting and deleting an entry, looking
 * up and deleting one by guid, and reading lists of entries either as a one-off List or as
 * LiveData.
 */
package com.sollario.reader_sdk.component.object.db.dao;

import androidx.lifecycle.LiveData;

import com.sollario.reader_sdk.component.object.content.DownloadEntry;

import java.util.List;

public abstract class EditionDao {
    public abstract void insert(DownloadEntry download);
    public abstract void delete(DownloadEntry download);

    public abstract DownloadEntry getDownloadEntry(String guid);
    public abstract DownloadEntry deleteDownloadEntry(String guid);
    public abstract LiveData<List<DownloadEntry>> getAllEntries();
    public abstract List<DownloadEntry> getDownloadEntries();
}
