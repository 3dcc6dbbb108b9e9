/*
 * Carries a public list of download stubs, named as the files to be zipped.
 */
package com.sollario.reader_sdk.component.object.misc;

import com.sollario.downloads.components.DownloadStub;

import java.util.ArrayList;

public class DownloadQueryPackage
{
    public ArrayList<DownloadStub> filesTobeZipped;
}
