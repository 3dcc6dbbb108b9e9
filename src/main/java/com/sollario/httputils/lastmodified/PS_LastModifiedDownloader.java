/*
 * Downloads one URL to a local file on an AsyncTask background thread. It resumes a partial file,
 * and it skips the transfer when the server's Last-Modified header equals the value
 * LastModifiedManager stored for that URL. doInBackground reads the stored value and sends Range
 * and If-Range when the file exists. It follows 301 and 302 by calling itself with the Location,
 * writes the body into the file at the resume offset, and saves the new Last-Modified once the
 * copy is complete. Results are strings: any non-empty one makes onPostExecute call finished. Null
 * comes back from paths that report a failure to a non-null listener. The public fields must be
 * set before downloadNow.
 */
package com.sollario.httputils.lastmodified;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sollario.httputils.DownloaderException;
import com.sollario.utilities.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Last Modified Downloader
 * 
 * With support for:
 * <PRE>Last-Modified headers</PRE>
 * <PRE>Range headers</PRE>
 *
 */
public class PS_LastModifiedDownloader extends AsyncTask<String,Integer,String> {

	private PS_BinaryFileProgressListener progressListener;
	private boolean allowToReturnCacheIfOffline = false;
	private Context context;

	/**
	 * Milliseconds, used for both the connect and read timeouts; -1 keeps the connection's
	 * defaults.
	 */
	public int timeoutDelay = -1;
    public String _saveToLocation;
	/**
	 * Entries are joined with ';' into a single Cookie header; for example, a=1 and b=2 give
	 * a=1;b=2.
	 */
	public ArrayList<String> mCookies;

	public PS_LastModifiedDownloader(Context context, String saveLocation, boolean allowToReturnCache, PS_BinaryFileProgressListener listener) {
		this.context = context;
		this._saveToLocation = saveLocation;
		this.allowToReturnCacheIfOffline = allowToReturnCache;
		this.progressListener = listener;
	}
	
	public void downloadNow(String url){
		try {
			// An AsyncTask runs only once, so a second call on the same instance throws
			// IllegalStateException, which is only printed here.
			execute(new String[] {url});
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {

		Thread.currentThread().setName(getClass().getSimpleName());
		// check connection
		if (NetworkUtils.isConnected(context)) {
			
			try {
				
				// LastModifiedManager gives "0" when nothing is stored or the read fails, so a
				// first resume sends that as the If-Range value.
				String lastStored = LastModifiedManager.lastModified(context, params[0]);
				
				HttpURLConnection uConn;
				
				uConn = (HttpURLConnection) new URL(params[0]).openConnection();
					
				int startPos = 0;
				File file = new File(_saveToLocation);
				// Worked example: a 5000-byte file gives startPos 3976 and Range bytes=3976-, so
				// the last 1024 bytes are fetched again over themselves; a 600-byte file resumes
				// at 600.
				if(file.exists()){
					// resume slightly before the end of the partial file
					if(file.length() >= 1024)
						startPos = (int) file.length() - 1024;
					else
						startPos = (int) file.length();
						
					uConn.setRequestProperty("Range", "bytes=" + startPos + "-");
					// If-Range asks the server for just the range while this validator still
					// matches, and otherwise for the whole file with status 200.
					uConn.setRequestProperty("If-Range", lastStored);
				}

				if(mCookies!=null && mCookies.size()>0) {
					String cookiesList = "";					
					for(int i=0,cCount=mCookies.size();i < cCount;i++) {					
						if(i==0)
							cookiesList = mCookies.get(i);
						else
							cookiesList += ";" + mCookies.get(i);
					}									
					uConn.setRequestProperty("Cookie", cookiesList);
				}
				
				if(timeoutDelay!=-1) {
					uConn.setReadTimeout(timeoutDelay);
					uConn.setConnectTimeout(timeoutDelay);
				}
				
				uConn.connect();			
				
				int responseCode = uConn.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
					// The redirect is followed by recursion with the Location as params[0], so the
					// stored Last-Modified is read and saved under the final URL.
					return doInBackground(uConn.getHeaderField("Location"));
				} else {
					
					String lastModifiedHeader = uConn.getHeaderField("Last-Modified");
					// A 200 carries the whole file, so a partial copy with a different stored date
					// is deleted and writing restarts at offset 0.
					if (responseCode == 200) {
						// last modified did not match and we had a previous
						// download thus throw it out because this is a new
						// file
						if (file.exists() && (lastStored == null || !lastStored.equalsIgnoreCase(lastModifiedHeader))){
							file.delete();
							startPos = 0;
						}
					}					
					
					// For example, 504 is reported as REQUEST_TIMEOUT, and 503 as
					// REQUEST_OTHERHTTPCODE carrying 503.
					if (responseCode >= 400) {
						
						if (progressListener != null) {
							if (responseCode == 400)
								failed(new DownloaderException(DownloaderException.ERROR.REQUEST_BAD_REQUEST));
							else if (responseCode == 404)
								failed(new DownloaderException(DownloaderException.ERROR.REQUEST_404));
							else if (responseCode == 408 || responseCode == 504)
								failed(new DownloaderException(DownloaderException.ERROR.REQUEST_TIMEOUT));
							else
								failed(new DownloaderException(DownloaderException.ERROR.REQUEST_OTHERHTTPCODE, null, responseCode));
						}
						return null;
					}
					
					if (lastModifiedHeader != null) {
						
						// delete local file, save new date and get
						// download
						if (file.exists() && !lastModifiedHeader.equalsIgnoreCase(lastStored))
							file.delete();
						
						// An unchanged date means the stored copy is current, so the body is never
						// read; onPostExecute still calls finished for this non-empty result.
						if (lastModifiedHeader.equalsIgnoreCase(lastStored)) {
							uConn.disconnect();
							return "LastModifiedStored";
						}
					}
					
					//##################################################
					//Getting here, file will be downloaded.
					//Must get buffered streams to do it.
					//##################################################
					
					// this is the download code
					BufferedInputStream bIn = new BufferedInputStream(uConn.getInputStream(), 8192);
					// the total of the already downloaded size + new size
					int total = startPos + uConn.getContentLength();											
					int count;
					int DOWNLOAD_CHUNK = 1024;
					byte data[] = new byte[DOWNLOAD_CHUNK];

					// Mode rw creates the file if it is missing, and seeking to startPos
					// overwrites the overlapped bytes instead of appending.
					RandomAccessFile raf = new RandomAccessFile(_saveToLocation, "rw");
					raf.seek(startPos);
					while ((count = bIn.read(data, 0, DOWNLOAD_CHUNK)) != -1) {

						raf.write(data, 0, count);

						startPos += count;
						// Progress is the share of the full file written so far: resuming at 3976
						// with a Content-Length of 1024 gives total 5000, and after the first
						// 1024-byte chunk startPos is 5000, so 100 is published.
						int progress = (int) (((double)startPos / (double)total) * 100.00);
						publishProgress(progress);

						// Cancellation is checked after each chunk and leaves a partial file that
						// the next run can resume.
						if (isCancelled())
							break;
					}

					raf.close();
					bIn.close();

					uConn.disconnect();

					// save date, unless cancelled: the file is partial then
					if (!isCancelled())
						LastModifiedManager.saveLastModified(context, params[0], lastModifiedHeader);
					// After cancel(), AsyncTask routes this result to onCancelled, so finished is
					// not called for a cancelled run.
					return "Complete";
				}
			
			
			} catch (SocketTimeoutException e){

				e.printStackTrace();
				if (progressListener != null) {
					// Timeouts are reported with the 408 client-timeout code.
					failed(new DownloaderException(DownloaderException.ERROR.REQUEST_TIMEOUT, e, HttpURLConnection.HTTP_CLIENT_TIMEOUT));
				}
				
			} catch (UnknownHostException e){
				
				e.printStackTrace();
				if (progressListener != null) {
					failed(new DownloaderException(DownloaderException.ERROR.EXCEPTION, e, 418));
				}
				
			} catch (Exception e) {
				
				e.printStackTrace();
				if (progressListener != null) {
					failed(new DownloaderException(DownloaderException.ERROR.EXCEPTION, e, 0));
				}
				
			}
			
		} else if (allowToReturnCacheIfOffline && new File(_saveToLocation).exists()) {
			// Offline with an existing file, no request is made and the listener gets finished for
			// the cached copy.
			return "Cache";
		} else {
			
			if(progressListener!=null)
				failed(new DownloaderException(DownloaderException.ERROR.NO_NETWORK_NOCACHE));			
		}
		
		return null;
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// Progress that arrives after cancel() is dropped.
		if(!isCancelled() && progressListener!=null)
			progressListener.updateProgress(values[0]);
	}
	
	@Override
	protected void onPostExecute(String result) {

		super.onPostExecute(result);

		// Every non-empty result counts as success: Complete, Cache or LastModifiedStored.
		if (!TextUtils.isEmpty(result) && progressListener != null)
			progressListener.finished();
	}

	// The listener hears of a failure on the main thread, as it does of progress and completion
	private void failed(final DownloaderException exception) {
		// The field is read when the runnable runs; each caller checks progressListener for null
		// first.
		new Handler(Looper.getMainLooper()).post(() -> progressListener.failed(exception));
	}

	public interface PS_BinaryFileProgressListener {
		void finished();
		void updateProgress(Integer value);
		void failed(DownloaderException exception);
	}
}
