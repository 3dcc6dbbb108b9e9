/*
 * A plain mutable record of one download's id, status, names, and remote and local URIs, with no
 * behavior.
 */
package com.sollario.downloads.components;

public class DownloadStub {

    public int status;
    public String fileName;
    public String description;
    public String title;
    public String uri;
    public String localUri;
    public long id;

}
