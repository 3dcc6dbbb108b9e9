/*
 * Checks the unzipper on a real zip written to a temporary folder, and on a file that is not a
 * zip. The listener logs total, current, error and finished calls in order, so each test can
 * assert the whole sequence. After a successful unzip the test also compares the extracted files'
 * contents byte for byte. The TemporaryFolder rule gives each test its own folder.
 */
package com.sollario.httputils.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PS_UnZipperTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private final List<String> mCalls = new ArrayList<String>();

    /**
     * The two progress-bar callbacks are left empty, so only the count, step, error and finish
     * calls show up in the asserted sequence.
     */
    private final PS_UnZipper.PS_UnZipListener mListener = new PS_UnZipper.PS_UnZipListener() {
        @Override
        public void setCurrent(int amount) {
            mCalls.add("current " + amount);
        }

        @Override
        public void setTotal(int amount) {
            mCalls.add("total " + amount);
        }

        @Override
        public void unZipError(Exception e) {
            mCalls.add("error");
        }

        @Override
        public void progressBarUpdate(int amount) {
        }

        @Override
        public void progressBarMax(int max) {
        }

        @Override
        public void finishedSuccessfully() {
            mCalls.add("finished");
        }
    };

    @Test
    public void unpacksEveryEntryAndReportsProgress() throws Exception {
        File zip = mFolder.newFile("edition.zip");
        // Writes three entries: a file, a bare directory entry, and a file inside that directory.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("manifest.json"));
            out.write("{\"pages\":2}".getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("pages/"));
            out.putNextEntry(new ZipEntry("pages/1.pdf"));
            out.write("%PDF-1.4".getBytes("UTF-8"));
        }
        // The trailing slash matters, because the extracted paths below are built by appending
        // entry names directly to this string.
        String destination = mFolder.getRoot() + "/edition/";

        new PS_UnZipper("", zip.getPath(), destination, mListener).unzip();

        // The directory entry is counted too. Total is 3, and current steps 1, 2, 3, one step per
        // entry, before finished. Each file must hold exactly the bytes that were written to it.
        assertEquals(List.of("total 3", "current 1", "current 2", "current 3", "finished"), mCalls);
        assertEquals("{\"pages\":2}", new String(Files.readAllBytes(new File(destination + "manifest.json").toPath()), "UTF-8"));
        assertEquals("%PDF-1.4", new String(Files.readAllBytes(new File(destination + "pages/1.pdf").toPath()), "UTF-8"));
    }

    @Test
    public void brokenZipReportsAnError() throws Exception {
        File zip = mFolder.newFile("broken.zip");
        // These bytes are not a zip, so unzip should report the problem through the listener.
        Files.write(zip.toPath(), "not a zip at all".getBytes("UTF-8"));

        new PS_UnZipper("", zip.getPath(), mFolder.getRoot() + "/broken/", mListener).unzip();

        // Only a single error call is made, with no total and no finished, and the destination
        // directory is never created.
        assertEquals(List.of("error"), mCalls);
        assertTrue(!new File(mFolder.getRoot(), "broken").exists());
    }
}
