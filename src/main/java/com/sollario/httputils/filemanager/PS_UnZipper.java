package com.sollario.httputils.filemanager;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a zip file into a folder, reporting the entry count and each entry done to its listener
 */
public class PS_UnZipper {

	private final String mName;
	private final String mZipFile;
	private final String mLocation;
	private final PS_UnZipListener mListener;

	/**
	 * @param name		a name for this job, used in the log
	 * @param zipFile	path of the zip file
	 * @param location	folder to unpack into
	 * @param listener	told about the progress, an error or success
	 */
	public PS_UnZipper(String name, String zipFile, String location, PS_UnZipListener listener) {
		mName = name;
		mZipFile = zipFile;
		mLocation = location;
		mListener = listener;
	}

	public void unzip() {
		try (ZipFile zip = new ZipFile(mZipFile)) {
			Log.d(getClass().getSimpleName(), "Unzipping " + mName + " " + mZipFile + " to " + mLocation);
			// Total and progress maximum are the entry count, directories included, so progress
			// counts entries rather than bytes.
			mListener.setTotal(zip.size());
			mListener.progressBarMax(zip.size());
			int current = 0;
			// One 8 KiB buffer is reused for every entry.
			byte[] buffer = new byte[8192];
			for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
				ZipEntry entry = entries.nextElement();
				File target = new File(mLocation, entry.getName());
				// Both paths are made canonical so ".." parts and links are resolved before the
				// containment check. Example: "../x" under /data/out becomes /data/x and is
				// rejected.
				String base = new File(mLocation).getCanonicalPath();
				String path = target.getCanonicalPath();
				// The separator suffix keeps a sibling such as /data/output from passing as inside
				// /data/out.
				if (!path.equals(base) && !path.startsWith(base + File.separator)) {
					throw new IOException("Entry is outside the target folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					target.mkdirs();
				} else {
					// Parent folders are created here because a file's directory entry may come
					// later or be absent.
					target.getParentFile().mkdirs();
					try (InputStream in = new BufferedInputStream(zip.getInputStream(entry));
						 OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
						int count;
						while ((count = in.read(buffer)) != -1) {
							out.write(buffer, 0, count);
						}
					}
				}
				current++;
				mListener.setCurrent(current);
				mListener.progressBarUpdate(current);
			}
		} catch (Exception e) {
			// Any failure, including an entry outside the folder, ends the job here. Files already
			// written are left in place.
			mListener.unZipError(e);
			return;
		}
		// Reached only after every entry has been written.
		mListener.finishedSuccessfully();
	}

	public interface PS_UnZipListener {
		void setCurrent(int amount);

		void setTotal(int amount);

		void unZipError(Exception e);

		void progressBarUpdate(int amount);

		void progressBarMax(int max);

		void finishedSuccessfully();
	}
}
