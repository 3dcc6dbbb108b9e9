package com.sollario.downloads.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.sollario.downloads.NetworkHandler;
import com.sollario.downloads.components.DownloadConsts;
import com.sollario.downloads.components.DownloadStub;
import com.sollario.downloads.components.DownloadUtils;
import com.sollario.downloads.db.DownloadDbHelper;
import com.sollario.downloads.interfaces.Listeners;
import com.sollario.downloads.objects.ManagedDownloadStub;
import com.sollario.downloads.objects.ZipDownloadStub;
import com.sollario.httputils.DownloaderException;
import com.sollario.utilities.Consts;
import com.sollario.utilities.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class SollarioDownloadManager {

	public ConcurrentHashMap<String, ManagedDownloadStub> mCurrentDownloads; 
	
	protected DownloadManager mDownloadManager;
	
	protected DownloadObserver mDownloadObserver;
	
	protected DownloadManagerReceiver mDownloadReceiver;
	
	protected DownloadDbHelper mDbHelper;
	protected Listeners.NetworkListener mNetworkListener;
	
	protected String mPackageName;
	
	protected Handler mHandler;
	
	public HashMap<String, Long> mTimestamps;
	protected Timer mTimer; 
	protected TimerTask timerTask;
	protected long failureTimeOut = 5000; // default timeout of 5 seconds
	protected long slowFailureTimeOut = 1000 * 60; // timeout of 60 seconds for slow connections
	
	/**
	 * Constructor
	 */
	public SollarioDownloadManager(final Context context,final Handler nHandler) {
		try {

			//store handler
			mHandler = nHandler;
			
			//update package
			mPackageName = context.getPackageName();
			
			//setup timestamps
			mTimestamps = new HashMap<String, Long>();
			
			//setup timer
			mTimer = new Timer("DownloadChecker", true);
			createTimerTask();
			mTimer.scheduleAtFixedRate(timerTask, failureTimeOut, failureTimeOut);
			
			//setup downloads
			mCurrentDownloads = new ConcurrentHashMap<String, ManagedDownloadStub>();
			
			//setup manager instance
			mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

			//register download complete receiver
			mDownloadReceiver = new DownloadManagerReceiver();
			mDownloadReceiver.mDownloadManager = mDownloadManager;
			mDownloadReceiver.mSollaRioDownloadManager = this; // force reference to self
			context.registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),null, mHandler);
			
			//progress listener - allow for updating the progress of the UI
			mDownloadObserver = new DownloadObserver(mHandler);
			mDownloadObserver.mDownloadManager = mDownloadManager;
			mDownloadObserver.mProgressListener = new Listeners.DownloadProgressListener() {
				
				@Override
				public void progressUpdate(final long nDownloadId, final int nProgress, final String nUri) {
					
					try {
						
						ThreadUtils.checkForUiThread();
						
						if(Consts.isDebug) {
							Log.w("Simon", "["+nProgress+"] Progress: "+nUri);
						}
						
						//find download packet
						final ManagedDownloadStub mPacket = mCurrentDownloads.get(nUri);
						if(mPacket != null) {
							//iterate through listeners
							for(final Listeners.ManagedDownloadListener mListener : mPacket.mManagedDownloadListeners) {
								if(mListener != null) {
									for(ZipDownloadStub mZipDownloadStub : mPacket.mZipDownloadStubs) {
										//let listener know about the progress
										mListener.progressUpdate(nProgress,mZipDownloadStub);	
									}
								}
							}
						}
						else {
							if(Consts.isDebug) {
								Log.e("Simon", "Packet null for: "+nUri);
							}
						}
						
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void failed(final long nDownloadId, final String nUri) {
					try {

						ThreadUtils.checkForUiThread();
						
						//find download packet
						final ManagedDownloadStub mPacket = mCurrentDownloads.get(nUri);
						if(mPacket != null) {

							//remove from tracking
							synchronized(mTimestamps) {
								mTimestamps.remove(nUri);
								
								//iterate through listeners
								for(final Listeners.ManagedDownloadListener mListener : mPacket.mManagedDownloadListeners) {
									if(mListener != null) {
										
										for(ZipDownloadStub mZipDownloadStub : mPacket.mZipDownloadStubs) {
											//let listener know this download may need to be cancelled
											mListener.downloadFailed(mZipDownloadStub,new DownloaderException(DownloaderException.ERROR.EXCEPTION));	
										}
									}
								}
							}
						}
						
						//cleanup
						fileNoLongerNeeded(nUri);
						
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			Uri mDownloadUri = Uri.parse("content://downloads/my_downloads");
			context.getContentResolver().registerContentObserver(mDownloadUri, true,mDownloadObserver);

			//open database for saving entries
			mDbHelper = new DownloadDbHelper(context);
			
			//setup listener for network states
			mNetworkListener = new Listeners.NetworkListener() {
				@Override
				public void networkSlow(final boolean nIsSlow) {
				}
			};
			NetworkHandler.mListeners.add(mNetworkListener);
			
			//check if there were any open downloads which were not marked
			checkForMissingDownloads();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Downloads a file from a url
	 * Calls context listeners to ManagedDownloadListeners
	 * if download all ready exists in hashmap will just add listener to the queue
	 * 
	 * @param nURL			The URL of the file to download (String)
	 * @param nDescription	The description of the file to download e.g "Downloading Magazine" (String)
	 * @param nTitle		The name of the file to download e.g data.zip (String)
	 * @param nListener		The listener waiting on the file to download e.g. SvgIssue object (ManagedDownloadListener)
	 * @param nZipDownloadStub Description of the file to download (ZipDownloadStub)
	 */
	public void download(final String nURL, final String nDescription, final String nTitle,final Listeners.ManagedDownloadListener nListener,final ZipDownloadStub nZipDownloadStub) {
		download(nURL, nDescription, nTitle, null, nListener, nZipDownloadStub,true);
	}
	
	/**
	 * Downloads a file from a url
	 * Calls context listeners to ManagedDownloadListeners
	 * if download all ready exists in hashmap will just add listener to the queue
	 * 
	 * @param nURL			The URL of the file to download (String)
	 * @param nDescription	The description of the file to download e.g "Downloading Magazine" (String)
	 * @param nTitle		The name of the file to download e.g data.zip (String)
	 * @param nCookies		The cookies to attach to the request header (ArrayList String)
	 * @param nListener		The listener waiting on the file to download e.g. SvgIssue object (ManagedDownloadListener)
	 * @param nZipDownloadStub Description of the file to download (ZipDownloadStub)
	 * @param nEnforceTimeout	Whether the download is cancelled when it takes longer than the failure timeout (boolean)
	 * 
	 */
	public void download(final String nURL, final String nDescription, final String nTitle,final ArrayList<String> nCookies,final Listeners.ManagedDownloadListener nListener,final ZipDownloadStub nZipDownloadStub, final boolean nEnforceTimeout) {
		download(nURL, nDescription, nTitle, nCookies, null, nListener, nZipDownloadStub,nEnforceTimeout);
	}
	
	/**
	 * Downloads a file from a url
	 * Calls context listeners to ManagedDownloadListeners
	 * if download all ready exists in hashmap will just add listener to the queue
	 * 
	 * @param nURL			The URL of the file to download (String)
	 * @param nDescription	The description of the file to download e.g "Downloading Magazine" (String)
	 * @param nTitle		The name of the file to download e.g data.zip (String)
	 * @param nCookies		The cookies to attach to the request header (ArrayList String)
	 * @param nHeaders		The headers to add to the request (Map String,String)
	 * @param nListener		The listener waiting on the file to download e.g. SvgIssue object (ManagedDownloadListener)
	 * @param nZipDownloadStub Description of the file to download (ZipDownloadStub)
	 * @param nEnforceTimeout	Whether the download is cancelled when it takes longer than the failure timeout (boolean)
	 * 
	 */
	public void download(final String nURL, final String nDescription, final String nTitle,final ArrayList<String> nCookies,final Map<String, String> nHeaders,final Listeners.ManagedDownloadListener nListener,final ZipDownloadStub nZipDownloadStub, final boolean nEnforceTimeout) {

		try {

			//add runnable to UI thread
			final Runnable mRunnable = new Runnable() {
				
				@Override
				public void run() {
					try {
						
						ThreadUtils.checkForUiThread();
						
						//find download packet
						ManagedDownloadStub mPacket = mCurrentDownloads.get(nURL);
						if(Consts.isDebug) {
							Log.w("Simon", "Download packet: "+mPacket);
						}
						if(mPacket == null) {

							//specify which file url to download
							DownloadManager.Request mDownloadRequest = new DownloadManager.Request(Uri.parse(nURL));
							
							//set description
							mDownloadRequest.setDescription(nDescription);
							
							//set title
							mDownloadRequest.setTitle(nTitle);
							
							//set visibility to the user
							mDownloadRequest.setVisibleInDownloadsUi(DownloadConsts.SHOW_IN_DOWNLOADS_UI);

							//add any request headers to the download
							if(nCookies != null && nCookies.size()>0) {
								String mCookiesLine = "";
								for(int i=0,iSize=nCookies.size();i<iSize;i++) {
									if(i==0) {
										mCookiesLine = nCookies.get(i);
									}
									else {
										//append next cookie
										mCookiesLine+=";"+nCookies.get(i);
									}
								}
								//update headers
								mDownloadRequest.addRequestHeader("Cookie", mCookiesLine);	
								
							}
							
							//check to see if any headers were sent
							if(nHeaders != null && nHeaders.size()>0) {
								
								String mHeaderKey = null;
								String mHeaderValue = null;
								
								//iterate through headers packet
								for(String mKey : nHeaders.keySet()) {

									//get header
									mHeaderKey = mKey;
									mHeaderValue = nHeaders.get(mKey);
									
									//check header value is actually set
									if(!TextUtils.isEmpty(mHeaderValue)) {
										//add header to requester header list
										mDownloadRequest.addRequestHeader(mHeaderKey, mHeaderValue);	
									}
									
								}
							}
							
							//setup how this packet is displayed to the user
							mDownloadRequest.setNotificationVisibility(((DownloadConsts.SHOW_IN_DOWNLOADS_UI) ? DownloadManager.Request.VISIBILITY_VISIBLE : DownloadManager.Request.VISIBILITY_HIDDEN));
							
							//create destination filepath - dependent on lollipop release
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
								
								//use the title as filename
								String mFileName = nTitle;
								if(mFileName.contains("/")) {
									//keep only the part from the last "/" onwards
									mFileName = nTitle.substring(mFileName.lastIndexOf("/"));
								}
								
								//set absolute location
								mDownloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,mFileName);	
							}
							
							//check if timeout should be applied
							if(nEnforceTimeout) {
								if(Consts.isDebug) {
									Log.w("Simon", "Enforcing timeout for: "+nURL);
								}
								//add to tracking
								mTimestamps.put(nURL,System.currentTimeMillis());
							}
							
							//put out request
							final long mDownloadId = mDownloadManager.enqueue(mDownloadRequest);

							//record the download in the database
							mDbHelper.savedDownloadEntry(mDownloadId,nURL,"","",1,"downloadmanager");
							
							//create new packet for tracking
							ManagedDownloadStub mNewPacket = new ManagedDownloadStub();
							mNewPacket.mDownloadId = mDownloadId;
							ArrayList<Listeners.ManagedDownloadListener> mPacketListeners = new ArrayList<Listeners.ManagedDownloadListener>();
							ArrayList<ZipDownloadStub> mPacketStubs = new ArrayList<ZipDownloadStub>();
							
							//attach new packet to map
							mPacket = mNewPacket;
							mPacket.mManagedDownloadListeners = mPacketListeners;
							mPacket.mZipDownloadStubs = mPacketStubs;
						}

						//extract/create new list and store in packet
						final ArrayList<Listeners.ManagedDownloadListener> mManagedDownloadListeners = mPacket.mManagedDownloadListeners;
						if(nListener != null) {
							mManagedDownloadListeners.add(nListener);
							//trim list to size
							mManagedDownloadListeners.trimToSize();
						}
						mPacket.mManagedDownloadListeners = mManagedDownloadListeners;

						//extract/create new list and store in packet
						final ArrayList<ZipDownloadStub> mZipDownloadStubs = mPacket.mZipDownloadStubs;
						if(nZipDownloadStub != null) {
							
							//check to see if an existing listener or zipdownloadstub is running
							mZipDownloadStubs.add(nZipDownloadStub);
							//trim list to size
							mZipDownloadStubs.trimToSize();
						}
						mPacket.mZipDownloadStubs = mZipDownloadStubs;
						
						//put packet into map
						mCurrentDownloads.put(nURL,mPacket);
						
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			mHandler.post(mRunnable);

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Let the listeners know that a download has just completed
	 * @param nDownloadId
	 * @param nUri the local uri of the downloaded file
	 * @param nUrl the url the file was downloaded from
	 */
	@SuppressWarnings("unchecked")
	public void downloadComplete(final long nDownloadId, final String nUri, final String nUrl) {
		try {
			
			final Runnable mRunnable = new Runnable() {
				@Override
				public void run() {
					
					try {

						ThreadUtils.checkForUiThread();
						
						//find download packet
						final ManagedDownloadStub mPacket = mCurrentDownloads.get(nUrl);
						if(mPacket != null) {

							//update database
							mDbHelper.savedDownloadEntry(nDownloadId,nUrl,nUri,"",7,"downloadmanager");
							
							//remove from tracking
							synchronized(mTimestamps) {
								if(mTimestamps.containsKey(nUrl)) {
									mTimestamps.remove(nUrl);
								}	
							}
							
							//extract listeners
							final ArrayList<Listeners.ManagedDownloadListener> mListeners = mPacket.mManagedDownloadListeners;
							if (mListeners != null && mListeners.size() > 0) {
								
								//iterate through listeners
								for(final Listeners.ManagedDownloadListener mListener : mListeners) {
									if(mListener != null) {
										for(ZipDownloadStub mZipDownloadStub : mPacket.mZipDownloadStubs) {
											//let listener know this download is complete
											mListener.downloadComplete(nDownloadId,nUri,mZipDownloadStub);	
										}
									}
								}
							}
						}
						mCurrentDownloads.remove(nUrl);

					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			mHandler.post(mRunnable);

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Let the listeners know that a download has just been cancelled
	 * @param nUri
	 * @param nException
	 */
	@SuppressWarnings("unchecked")
	public void cancelDownload(final String nUri, final DownloaderException nException) {
		try {
			
			final Runnable mRunnable = new Runnable() {
				@Override
				public void run() {
					
					try {

						ThreadUtils.checkForUiThread();
						
						//find download packet
						final ManagedDownloadStub mPacket = mCurrentDownloads.get(nUri);
						if(mPacket != null) {
							
							//no longer interested in this file
							mCurrentDownloads.remove(nUri);
							
							//remove from download
							final long mDownloadId = mPacket.mDownloadId; 
							mDownloadManager.remove(mDownloadId);
							removeDownload(mDownloadId);
							
							//extract listeners
							ArrayList<Listeners.ManagedDownloadListener> mListeners = mPacket.mManagedDownloadListeners;
							for(final Listeners.ManagedDownloadListener mListener : mListeners) {
								if(mListener != null) {
									for(ZipDownloadStub mZipDownloadStub : mPacket.mZipDownloadStubs) {
										//let listener know this download may need to be cancelled
										mListener.downloadFailed(mZipDownloadStub,nException);	
									}
								}
							}
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			mHandler.post(mRunnable);

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancel all open download handlers
	 */
	public void cancelAllDownloads() {
		try {

			ThreadUtils.checkForUiThread();
			
			//check each entry for listener and cancel download
			for (Map.Entry<String, ManagedDownloadStub> mList : mCurrentDownloads.entrySet()) {
				
				//extract packet
				ManagedDownloadStub mManagedDownloadStub = mList.getValue();

				//remove all associated with the downloads
				mDownloadManager.remove(mManagedDownloadStub.mDownloadId);
				
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Alert the services that the file has been downloaded and is no longer needed
	 * @param nUri
	 */
	public void fileNoLongerNeeded(final String nUri) {
		try {
			
			ThreadUtils.checkForUiThread();
			
			final ManagedDownloadStub mPacket = mCurrentDownloads.get(nUri);
			mCurrentDownloads.remove(nUri);
			if(mPacket != null) {
				mDownloadManager.remove(mPacket.mDownloadId);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Searches for uri and returns whether it is being downloaded by the handler
	 * @param nUri
	 * @return whether the currentDownloads contains the nUri
	 */
	public boolean isDownloading(final String nUri) {
		return mCurrentDownloads.containsKey(nUri);
	}
	
	/**
	 * Add a zipdownloadstub to a download in progress
	 * @param nURL
	 * @param nZipDownloadStub
	 */
	@SuppressWarnings("unchecked")
	public void addDownloadListener(final String nURL,final ZipDownloadStub nZipDownloadStub) {
		try {
			
			ThreadUtils.checkForUiThread();
			
			final ManagedDownloadStub mPacket = mCurrentDownloads.get(nURL);
			if(mPacket != null) {
				final ArrayList<ZipDownloadStub> mPacketStubs = mPacket.mZipDownloadStubs;
				
				//add main download listener to the list of interested stubs
				mPacketStubs.add(nZipDownloadStub);	
				mPacketStubs.trimToSize();
				
				//update stubs in packet
				mPacket.mZipDownloadStubs = mPacketStubs;
				
				//update download listener in hashmap
				mCurrentDownloads.put(nURL,mPacket);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Return all active downloads
	 * @return the active downloads
	 */
	public ArrayList<String> findActiveDownloads() {
		
		try {
			
			ThreadUtils.checkForUiThread();
			
			if(mCurrentDownloads != null) {
				synchronized(mCurrentDownloads) {
					if(mCurrentDownloads.size() > 0) {
						
						//grab keys
						Set<String> mKeys = mCurrentDownloads.keySet();
						if(mKeys != null && mKeys.size() > 0) {
							
							//setup return type
							ArrayList<String> mActiveDownloads = new ArrayList<String>();
							
							//iterate through ids
							int mStatus = -1;
							for(final String mUrl : mKeys) {
								
								mStatus = getDownloadStatus(mUrl);
								if(mStatus != -1 && mStatus == DownloadManager.STATUS_RUNNING) {
									//item is still being downloaded
									mActiveDownloads.add(mUrl);
								}
							}
							
							mActiveDownloads.trimToSize();
							return mActiveDownloads;
						}
						else {
							//run a check for missing downloads
							checkForMissingDownloads();
						}
					}
				}	
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Return the download status for a query
	 * a negative value means item was not found
	 * @param nUri
	 * @return the status of a download, or -1 if empty
	 */
	public int getDownloadStatus(final String nUri) {
		try {
			ThreadUtils.checkForUiThread();
			
			//find download packet
			final ManagedDownloadStub mPacket = mCurrentDownloads.get(nUri);
			if(mPacket != null) {
				
				//find ref id
				final long mDId = mPacket.mDownloadId;
				
				//query download
				final DownloadManager.Query mQuery = new DownloadManager.Query();
				//get details for this session
				mQuery.setFilterById(mDId);
				final Cursor mCursor = mDownloadManager.query(mQuery);
				if(mCursor != null) {
					if(mCursor.moveToFirst()) {
						
						//return status
						final int mStatus = mCursor.getInt(mCursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
						
						//The client no longer requires access to the cursor
						mCursor.close();
						
						//return status for item
						return mStatus;
					}
					mCursor.close();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	@SuppressWarnings("unchecked")
	protected void checkForMissingDownloads() {

		try {
			
			ThreadUtils.checkForUiThread();
			
			//query download
			final DownloadManager.Query mQuery = new DownloadManager.Query();
			final Cursor mCursor = mDownloadManager.query(mQuery);
			if(mCursor != null) {
				while(mCursor.moveToNext()) {
					
					//get details for this session
					final String mTitle = mCursor.getString(mCursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
					final int mStatus = mCursor.getInt(mCursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
					
					//filter app downloads
					if(mTitle.startsWith(mPackageName)) {
						final String mUri = mCursor.getString(mCursor.getColumnIndex(DownloadManager.COLUMN_URI));
						//filter untracked downloads which have not completed
						if (!isDownloading(mUri) && mStatus != DownloadManager.STATUS_SUCCESSFUL) {

							//get more details from download
							final String mDescription = mCursor.getString(mCursor.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION));
							final long mId = mCursor.getLong(mCursor.getColumnIndex(DownloadManager.COLUMN_ID));
							
							//create new packet for tracking
							final ManagedDownloadStub mNewPacket = new ManagedDownloadStub();
							final ArrayList<Listeners.ManagedDownloadListener> mPacketListeners = new ArrayList<Listeners.ManagedDownloadListener>();
							final ArrayList<ZipDownloadStub> mPacketStubs = new ArrayList<ZipDownloadStub>();
							
							//setup packet
							mNewPacket.mDownloadId = mId;
							mNewPacket.mManagedDownloadListeners = mPacketListeners;
							mNewPacket.mZipDownloadStubs = mPacketStubs;

							//add to database
							mDbHelper.savedDownloadEntry(mId,mUri,"","",1,"downloadmanager");
							
							//add to current downloads
							mCurrentDownloads.put(mUri,mNewPacket);
						}
					}
				}
				
				//close cursor
				mCursor.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Query for all downloads which have been part of the downloads list
	 * @return the hashmap of active downloads
	 */
	public HashMap<Long,DownloadStub> queryExistingDownloads() {
		try {
			
			ThreadUtils.checkForUiThread();
			
			//query download
			final DownloadManager.Query mQuery = new DownloadManager.Query();
			final Cursor mCursor = mDownloadManager.query(mQuery);
			if(mCursor != null) {
				
				//setup return type
				HashMap<Long,DownloadStub> mDownloadItems = new HashMap<Long,DownloadStub>();
				
				while(mCursor.moveToNext()) {
					
					//get details for this session
					final String mTitle = mCursor.getString(mCursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
					final int mStatus = mCursor.getInt(mCursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
					
					//filter app downloads
					if(mTitle.startsWith(mPackageName)) {
						
						final long mId = mCursor.getInt(mCursor.getColumnIndex(DownloadManager.COLUMN_ID));
						final String mUri = mCursor.getString(mCursor.getColumnIndex(DownloadManager.COLUMN_URI));
						
						if(mStatus != DownloadManager.STATUS_FAILED) {
							//filter downloads which have not failed
							
							final String mDescription = mCursor.getString(mCursor.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION));
							final String mLocalUri = mCursor.getString(mCursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
							
							//debugging
							if(Consts.isDebug) {
								Log.w(getClass().getSimpleName(),"["+mId+"]["+mTitle+"]["+mUri+"]["+mDescription+"]["+null+"]["+mLocalUri+"]["+DownloadUtils.getStatus(mStatus)+"]");
							}
							
							//create holder
							final DownloadStub mDownloadStub = new DownloadStub();
							mDownloadStub.id = mId;
							mDownloadStub.uri = mUri;
							mDownloadStub.description = mDescription;
							mDownloadStub.localUri = mLocalUri;
							mDownloadStub.status = mStatus;
							mDownloadStub.title = mTitle;
							
							//store into collection
							mDownloadItems.put(mId,mDownloadStub);
						}
						else {
							if(Consts.isDebug) {
								Log.w("Simon","Download failed for: ["+mTitle+"]["+mUri+"]["+mStatus+"]");
							}
							
							//cancel download
							if(mStatus == DownloadManager.STATUS_FAILED) {
								cancelDownload(mUri,new DownloaderException(DownloaderException.ERROR.EXCEPTION));
							}
						}
					}
				}
				mCursor.close();
				return mDownloadItems;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Query database for any failed or active downloads
	 * @param nDownloadType
	 * @return the current download items add to database
	 */
	public ArrayList<DownloadStub> queryForWaitingDownloads(final String nDownloadType) {
		
		try {
			
			ThreadUtils.checkForUiThread();
			
			//query database
			Cursor mCursor = mDbHelper.getReadableDatabase().query("entry", null, null, null, null, null, null);
			if(mCursor != null) {

				//setup return type
				ArrayList<DownloadStub> mExistingCollection = new ArrayList<DownloadStub>();
				
				//holder for each matching row
				DownloadStub mStub = null;
				while(mCursor.moveToNext()) {
					//extract cursor details
					final int mId = mCursor.getInt(mCursor.getColumnIndex("_id"));
					final String mUri = mCursor.getString(mCursor.getColumnIndex("uri"));
					final String mFileName = mCursor.getString(mCursor.getColumnIndex("fileName"));
					final String mDescription = mCursor.getString(mCursor.getColumnIndex("description"));
					final int mStatus = mCursor.getInt(mCursor.getColumnIndex("status"));
					final String mDownloadType = mCursor.getString(mCursor.getColumnIndex("downloadtype"));
					
					if(Consts.isDebug) {
						Log.i(getClass().getSimpleName(),"["+mId+"]["+mUri+"]["+mFileName+"]["+mDescription+"]["+DownloadUtils.getStatus(mStatus)+"]["+mDownloadType+"]");	
					}
					
					//check for download mDownloadType
					if(!TextUtils.isEmpty(mDownloadType) && mDownloadType.equals(nDownloadType)) {
						
						//create holder
						mStub = new DownloadStub();
						mStub.id = mId;
						mStub.uri = mUri;
						mStub.fileName = mFileName;
						mStub.description = mDescription;
						mStub.status = mStatus;
						
						//add to list
						mExistingCollection.add(mStub);
					}
				}
				mCursor.close();
				
				//trim list
				mExistingCollection.trimToSize();
				
				//return list
				return mExistingCollection;
			}
			else {
				if (Consts.isDebug) {
					Log.e(getClass().getSimpleName(), "Error - cursor was null");
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Removes an entry from the download list database along with all associated files with the entry
	 * @param nDownloadId
	 */
	public void removeDownload(final long nDownloadId) {
		try {
			
			ThreadUtils.checkForUiThread();
			
			if(mDownloadManager != null) {
				
				//remove file from system
				final int isSuccessful = mDownloadManager.remove(nDownloadId);
				
				//remove file from database
				mDbHelper.deleteDownloadEntry(nDownloadId);
				
				//debugging
				if(Consts.isDebug) {
					if(isSuccessful > 0) {
						Log.w("Simon", "Successfully removed: "+nDownloadId);
					}
					else {
						Log.e("Simon", "Could not remove: "+nDownloadId);
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves the details of the download file to the database
	 * @param nDownloadId
	 * @param nUri
	 * @param nFileName
	 * @param nDescription
	 * @param nStatus
	 * @param nDownloadType
	 */
	public void saveDataToDatabase(final long nDownloadId, final String nUri, final String nFileName, final String nDescription, final int nStatus, final String nDownloadType) {
		try {

			ThreadUtils.checkForUiThread();
			
			if(mDbHelper != null) {
				mDbHelper.savedDownloadEntry(nDownloadId,nUri, nFileName, nDescription,nStatus,nDownloadType);	
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes an entry from the database given by nDownloadId ref 
	 * @param nDownloadId
	 */
	public void deleteDataFromDatabase(final long nDownloadId) {
		try {
			
			ThreadUtils.checkForUiThread();
			
			if(mDbHelper != null) {
				mDbHelper.deleteDownloadEntry(nDownloadId);	
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the failure time out in milliseconds for how long a download can take
	 * @param nFailureTimeOut (long)
	 */
	public void setFailureTimeOut(final long nFailureTimeOut) {
		try {
			failureTimeOut = nFailureTimeOut;
		}
		catch (Exception e) {
			e.printStackTrace();	
		}
	}

	protected void createTimerTask() {
		try {
			timerTask = new TimerTask() {
				
				@Override
				public void run() {
					try {
						//check timer for expired/failed connections
						if(mCurrentDownloads != null && mCurrentDownloads.size() > 0) {
							synchronized(mTimestamps) {
								
								if(Consts.isDebug) {
									Log.w("Simon", "Checking download status - mTimestamps: "+mTimestamps.size());	
								}
								
								//query all existing downloads - check which ones have timed out
								ArrayList<String> mActiveDownloads = findActiveDownloads();
								if(mActiveDownloads != null && mActiveDownloads.size() > 0) {
									
									DownloaderException nException = null;
									if(NetworkHandler.isSlowConnection) {
										nException = new DownloaderException(DownloaderException.ERROR.REQUEST_TOO_SLOW);
									}
									else {
										nException = new DownloaderException(DownloaderException.ERROR.REQUEST_TIMEOUT_SLOW);
									}
									
									if(Consts.isDebug) {
										Log.w("Simon", "FailureTimeOut: "+failureTimeOut);
									}
									
									//loop through stored timestamps and look for timeouts
									for(String mActiveDownload : mActiveDownloads) {
										if(mTimestamps.containsKey(mActiveDownload)) {
											long mTimestamp = mTimestamps.get(mActiveDownload);
											
											if((System.currentTimeMillis() - mTimestamp) > failureTimeOut) {
												//take action as the download has timed out
												
												if(Consts.isDebug) {
													Log.w("Simon", "Attempting to cancel: "+mActiveDownload);
												}
												
												//check connection status
												if(!NetworkHandler.isSlowConnection) {
													//set connection status to slow
													NetworkHandler.setSlowConnection(true);
													
													//adjust failure timeout
													setFailureTimeOut(slowFailureTimeOut);
												}
												
												//cancel download
												cancelDownload(mActiveDownload,nException);
												
												//remove file from tracking system
												mTimestamps.remove(mActiveDownload);
											}
										}
									}
								}
							}	
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
