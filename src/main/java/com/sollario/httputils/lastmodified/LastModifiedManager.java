package com.sollario.httputils.lastmodified;

import android.content.Context;

import com.sollario.utilities.MiscUtils;
import com.sollario.utilities.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LastModifiedManager {

	/**
	 * Checks for a locally stored last modified value
	 * @param context
	 * @param url
	 * @return
	 */
	public static String lastModified(Context context, final String url){
		
		try {
			ThreadUtils.checkForUiThread();
			verifyDirectoryStructure(context);
			
			File file = new File(context.getCacheDir() + "/lastModified/" + MiscUtils.makeMd5(url) + ".bodge");
			if(file.exists()){
				 FileInputStream fis = new FileInputStream(file);
			     ObjectInputStream ois = new ObjectInputStream(fis);
			     LastModifiedStore lms = (LastModifiedStore) ois.readObject();
			     ois.close();
			     fis.close();
			     return lms.lastModified;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "0";			
	}
	
	/**
	 * Save's a locally stored last modified value
	 * @param context
	 * @param url
	 * @param lastModified
	 */
	public static void saveLastModified(Context context, final String url, final String lastModified){
		
		try {
			ThreadUtils.checkForUiThread();
			verifyDirectoryStructure(context);
			String md5 = MiscUtils.makeMd5(url);			
			File file = new File(context.getCacheDir() + "/lastModified/" + md5 + ".bodge");
			FileOutputStream fos = new FileOutputStream(file);
	        ObjectOutputStream oos = new ObjectOutputStream(fos);
	        
	        LastModifiedStore lStore = new LastModifiedStore();
	        lStore.remoteFile = url;
	        lStore.lastModified = lastModified;
	        
	        oos.writeObject(lStore);
	        oos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}					
	}
	
	/**
	 * Removes a locally stored last modified value
	 * @param context
	 * @param url
	 */
	public static void deleteLastModified(Context context, final String url){
		
		try {
			ThreadUtils.checkForUiThread();
			verifyDirectoryStructure(context);
			
			String md5 = MiscUtils.makeMd5(url);
			File file = new File(context.getCacheDir() + "/lastModified/" + md5 + ".bodge");
			if(file.exists())
				file.delete();		
		} catch (Exception e) {
			e.printStackTrace();
		}			
	}
	
	/**
	 * Creates the last modified cache directory if it is missing
	 * @param context
	 */
	protected static void verifyDirectoryStructure(Context context){
		File file = new File(context.getCacheDir() + "/lastModified/");
		if(!file.exists())
			file.mkdirs();
	}
}
