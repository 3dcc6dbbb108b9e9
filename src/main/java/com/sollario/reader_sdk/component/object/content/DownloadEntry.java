/*
 * Room entity with one row per edition, holding its download state and a timestamp and keyed by
 * the edition GUID; Room reads and writes each column through the getters and setters.
 */
package com.sollario.reader_sdk.component.object.content;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;

/**
 * The download state of a whole edition, kept in the editionDatabase.
 */
@Entity
public class DownloadEntry {

    /**
     * The key is NonNull, so the field starts initialised rather than null, since Room needs a
     * non-null value for a String primary key.
     */
    @PrimaryKey
    @NonNull
    private String editionGuid = "";
    private PSEditionManager.PSDownloadState state;
    private long timestamp;

    @NonNull
    public String getEditionGuid() {
        return editionGuid;
    }

    public void setEditionGuid(@NonNull String editionGuid) {
        this.editionGuid = editionGuid;
    }

    public PSEditionManager.PSDownloadState getState() {
        return state;
    }

    public void setState(PSEditionManager.PSDownloadState state) {
        this.state = state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
