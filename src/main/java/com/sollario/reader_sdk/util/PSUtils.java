/*
 * Static helpers for the reader: hex encoding and SHA-1 hashing, Java serialization to and from
 * byte arrays, reading streams, files and assets into strings or files, and Android UI helpers for
 * toasts, a left/right page picker dialog, sizing and layout direction. The methods keep no
 * mutable state; the only shared field is the hex digit table, which bytesToHex reads and sha1Hash
 * relies on. Debug behaviour comes from Consts.isDebug, with the build flag as fallback. Most I/O
 * and UI helpers catch their own exceptions, print or log them, and return null or do nothing
 * instead of throwing.
 */
package com.sollario.reader_sdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.sollario.reader_sdk.BuildConfig;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.listener.PageSelectedListener;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.utilities.DeviceUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

public class PSUtils {

	/**
	 * Indexed by a 4-bit value 0 to 15, so hex output is always upper case.
	 */
	protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

	/**
	 * Each byte becomes two characters, high nibble first, so the result is always twice the input
	 * length; byte -1 masks to 255 and gives "FF". A null array throws NullPointerException.
	 */
	public static String bytesToHex(byte[] bytes) {
		char[] hexChars = new char[bytes.length * 2];
		int v;
		for (int j = 0; j < bytes.length; j++) {
			// Masking to 0..255 keeps both nibble indices within 0..15; without it a negative byte
			// would widen to a negative int and the shift would index far outside the table.
			v = bytes[j] & 0xFF;
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}

    /**
     * Sums the measured widths of direct children only, ignoring padding, margins and the group's
     * own width; an empty group, or one not yet measured, gives 0.
     */
    public static int calculateViewGroupWidth(ViewGroup viewGroup) {
        int totalMeasuredWidth = 0;
        for (int x = 0; x < viewGroup.getChildCount(); x++) {
            View child = viewGroup.getChildAt(x);
            totalMeasuredWidth += child.getMeasuredWidth();
        }
        return totalMeasuredWidth;
    }

    /**
     * Reads back one object written by convertToBytes; malformed bytes throw IOException, and a
     * class absent at runtime throws ClassNotFoundException.
     */
    public static Object convertFromBytes(byte[] bytes) throws IOException, ClassNotFoundException {
		try (ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
			 ObjectInput in = new ObjectInputStream(bis)) {
			return in.readObject();
		}
	}

	/**
	 * The first id stays alone, then the rest are paired as "a,b", with an odd leftover alone:
	 * [p1,p2,p3,p4] gives [p1, "p2,p3", p4], and [p1,p2,p3] gives [p1, "p2,p3"]. Null or empty
	 * input gives an empty list.
	 */
	public static List<String> convertIdListToIdPairsList(List<String> ids) {
		List<String> adapterGuidList = new ArrayList<>();
		
		if(ids != null) {
			for(int i=0; i < ids.size(); i++) {
				String id = ids.get(i);
				if(i == 0) {
					adapterGuidList.add(id);
				} else if (i + 1 < ids.size()) {
					// Advancing i consumes the partner, and the loop's own increment then moves
					// past it.
					i++; //We skipped 2
					adapterGuidList.add(id + "," + ids.get(i));
				} else {
					adapterGuidList.add(id);
				}
			}
		}
		return adapterGuidList;
	}
	
	/**
	 * In-progress states map to ACTIVE, SUCCESS to INACTIVE, and any other state to DEFAULT. A
	 * null argument throws NullPointerException from the switch.
	 */
	public static PSConfigItemState.ITEM_STATE convertPSDownloadStateToPSConfigItemState(PSEditionManager.PSDownloadState psDownloadState) {
		switch(psDownloadState) {
			case QUEUED:
			case DOWNLOADING:
			case EXTRACTING:
			case EXTRACTED:
			case PROCESSING:
				return PSConfigItemState.ITEM_STATE.ACTIVE;
			
			case SUCCESS:
				return PSConfigItemState.ITEM_STATE.INACTIVE;
			
			default:
				return PSConfigItemState.ITEM_STATE.DEFAULT;
		}
	}
	
	/**
	 * Collects all bytes first and decodes UTF-8 once at the end, so a multi-byte character split
	 * across 1 KB reads still decodes correctly. The caller keeps ownership of input; an
	 * IOException is printed and null is returned.
	 */
	public static String convertStreamToString(InputStream input) {
		try (ByteArrayOutputStream result = new ByteArrayOutputStream()) {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = input.read(buffer)) != -1) {
				result.write(buffer, 0, length);
			}
			return result.toString(StandardCharsets.UTF_8.name());
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

    /**
     * The object and everything it references must be Serializable, otherwise writeObject throws
     * NotSerializableException.
     */
    public static byte[] convertToBytes(Object object) throws IOException {
		try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
			 ObjectOutput out = new ObjectOutputStream(bos)) {
			out.writeObject(object);
			return bos.toByteArray();
		}
	}

    /**
     * Decodes with the platform default charset, unlike the explicit UTF-8 in
     * convertStreamToString; any failure, including a missing file, yields null.
     */
    public static String createStringFromFile(File file) {
		String string = null;
		try {
			FileInputStream fis = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;

			while ((read = fis.read(buffer)) != -1) {
				bos.write(buffer, 0, read);
			}
			string = bos.toString();
		} catch (Exception e) {
		}
		return string;
	}

	public static void displayToast(Context context, String strToDisplay) {
		displayToast(context, strToDisplay, Toast.LENGTH_SHORT);
	}

	/**
	 * Toasts are shown on the main thread, so calls from other threads are posted to a main-looper
	 * Handler. A null context or empty text does nothing, and exceptions are printed, not thrown.
	 */
	public static void displayToast(final Context context, final String strToDisplay, final int duration) {
        try {
            if (context != null && !TextUtils.isEmpty(strToDisplay)) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Toast.makeText(context, strToDisplay, duration).show();
                } else {
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        if (context != null) {
                            try {
                                Toast.makeText(context, strToDisplay, duration).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
		}
	}

	/**
	 * A null context does nothing.
	 */
	public static void displayUnknownErrorToast(Context context) {
		if(context != null) {
			displayToast(context, context.getString(R.string.error_unknown));
		}
	}

	/**
	 * Inflating with attachToRoot false means root only supplies layout params. Empty labels fall
	 * back to the default left/right strings, and title becomes the message under a fixed dialog
	 * title.
	 */
	public static void showSelectPageDialog(Context context, String title, String leftPageLabel, String rightPageLabel, PageSelectedListener pageSelectedListener, ViewGroup root) {
		if(context != null) {
			try {
				ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_select_page, root, false);
				TextView leftPageTextView = (TextView) viewGroup.findViewById(R.id.left);
				TextView rightPageTextView = (TextView) viewGroup.findViewById(R.id.right);

				if (!TextUtils.isEmpty(leftPageLabel)) {
					leftPageTextView.setText(leftPageLabel);
				} else {
					leftPageTextView.setText(R.string.left);
				}
				if (!TextUtils.isEmpty(rightPageLabel)) {
					rightPageTextView.setText(rightPageLabel);
				} else {
					rightPageTextView.setText(R.string.right);
				}

				AlertDialog selectPageDialog =
						new AlertDialog.Builder(context)
								.setTitle(R.string.reader_dialog_selectPage_title)
								.setMessage(title)
								.setView(viewGroup)
								.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                                    try {
										dialog.dismiss();
									}catch (Exception e){
										e.printStackTrace();
									}
                                })
								.create();

				// Set after create() because each handler dismisses that dialog; the listener runs
				// first, and if it throws, the exception is printed and the dialog stays open.
				leftPageTextView.setOnClickListener(v -> {
                    try {
						pageSelectedListener.leftPageSelected();
						selectPageDialog.dismiss();
					}catch (Exception e){
						e.printStackTrace();
					}
                });

				rightPageTextView.setOnClickListener(v -> {
                    try {
						pageSelectedListener.rightPageSelected();
						selectPageDialog.dismiss();
					}catch (Exception e){
						e.printStackTrace();
					}
                });

				selectPageDialog.show();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static String getVideoIdFromYoutubeLink(String urlString) {
		int startOfId = urlString.indexOf("/v/") + 3;

		if (urlString.contains("?")) {
			return urlString.substring(
					startOfId,
					urlString.indexOf("?")
			);
		} else {
			return urlString.substring(
					startOfId
			);
		}
	}

	public static boolean isDebug() {
		// A non-null Consts.isDebug overrides the build's DEBUG flag.
		return (Consts.isDebug != null) ? Consts.isDebug : BuildConfig.DEBUG;
	}

	public static boolean isValidUrl(Uri uri) {
		return (uri != null) ? isValidUrl(uri.toString()) : false;
	}

	/**
	 * Null or empty input is rejected before the regex, and the pattern must match the whole
	 * string.
	 */
	public static boolean isValidUrl(String url) {
		return (!TextUtils.isEmpty(url)) ? Patterns.WEB_URL.matcher(url).matches() : false;
	}

	/**
	 * Copies the asset into the cache directory under the same name and returns that file; any
	 * error is printed and gives null.
	 */
	public static File loadAssetAsFile(Context context, String filename) {
		try {
			InputStream inputStream = context.getAssets().open(filename);
			File outFile = new File(context.getCacheDir(), filename);
			FileUtils.copyInputStreamToFile(inputStream, outFile);
			return outFile;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Lines are joined with a single newline, so original line endings and any trailing newline
	 * are dropped; an empty asset gives "". Bytes decode with the default charset. Failures return
	 * null and are logged only when Consts.isDebug is true.
	 */
	public static String loadAssetTextAsString(Context context, String name) {
		BufferedReader in = null;
		try {
			StringBuilder buf = new StringBuilder();
			InputStream is = context.getAssets().open(name);
			in = new BufferedReader(new InputStreamReader(is));

			String str;
			// Skipping the separator before the first line avoids a leading newline.
			boolean isFirst = true;
			while ((str = in.readLine()) != null) {
				if (isFirst)
					isFirst = false;
				else
					buf.append('\n');
				buf.append(str);
			}
			return buf.toString();
		} catch (IOException e) {
			if (Boolean.TRUE.equals(Consts.isDebug)) {
				Log.e("StaticUtils", "Error opening asset " + name);
			}
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					if (Boolean.TRUE.equals(Consts.isDebug)) {
						Log.e("StaticUtils", "Error closing asset " + name);
					}
				}
			}
		}

		return null;
	}

	/**
	 * inScaled false keeps the file's pixel size instead of scaling for screen density. A missing
	 * file prints the trace and gives null; decodeStream also returns null for data it cannot
	 * decode.
	 */
	public static Bitmap loadBitmapFromPath(String path) {
		Bitmap bitmap = null;
		FileInputStream fis;
		File file = new File(path);
		try {
			fis = new FileInputStream(file);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = false;
			options.inDither = true;
			options.inPurgeable = true;
			options.inInputShareable = true;
			bitmap = BitmapFactory.decodeStream(fis, null, options);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * BigDecimal(double) keeps the exact binary value, so ties are judged on it: round(1.005, 2)
	 * gives 1.0 because 1.005 is stored slightly below. Negative places throw.
	 */
	public static double round(double value, int places) {
		if (places < 0) throw new IllegalArgumentException();
		BigDecimal bd = new BigDecimal(value);
		bd = bd.setScale(places, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}

	/**
	 * Hashes the UTF-8 bytes and returns 40 upper-case hex characters, two for each of the 20
	 * digest bytes. Null input throws NullPointerException; null is returned only if SHA-1 is
	 * unavailable.
	 */
	public static String sha1Hash(String toHash) {
		String hash = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			byte[] bytes = toHash.getBytes(StandardCharsets.UTF_8);
			digest.update(bytes, 0, bytes.length);
			bytes = digest.digest();

			hash = bytesToHex(bytes);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return hash;
	}

	/**
	 * Copies each non-null group's pages into its own list; null groups are skipped, so output
	 * indices can differ from input ones. The cast is unchecked, so T is whatever the caller picks
	 * and a mismatch surfaces only when elements are read.
	 */
	public static <T> List<List<T>> pageGroupsToListList(List<PageGroup> pageGroupList) {
		List<List<T>> list = new ArrayList<>();

		if(pageGroupList != null) {
			for(PageGroup pageGroup : pageGroupList) {
				if(pageGroup != null) {
					List<T> listGroup = new ArrayList<T>(pageGroup.getPageCount());
					listGroup.addAll((List<T>) pageGroup.getPages());
					list.add(listGroup);
				}
			}
		}

		return list;
	}

	// region ==========API Level Checks ==========

	public static boolean isDestroyed(Context context) {
		// A null context counts as destroyed.
		if(context == null) {
			return true;
		}

		// An Application context is never reported destroyed; any non-Activity context, such as a
		// wrapper, also falls through to false.
		if(context instanceof Application) {
			return false;
		}

		if(context instanceof FragmentActivity) {
			return ((FragmentActivity) context).isDestroyed();
		}

		if(context instanceof Activity) {
			return ((Activity) context).isDestroyed();
		}

		return false;
	}

	// endregion

	// region ==========UI specific Utils==========
	public static double dpToPx(int dp) {
        // Uses the system display metrics rather than a Context's; 16 dp at density 2.0 gives
        // 32.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

	public static double getWidthAsPercentageOfScreen(Context context, double percentage) {
		int[] screenSize = DeviceUtils.getScreenSize(context);
		// Takes element 0 of the size array as width; percentage runs 0 to 100, so 50 on a
		// 1080-wide screen gives 540.0.
		double x = (percentage / 100) * screenSize[0];
		return x;
	}
	// endregion

	// region ==========Factory Methods==========

	public static ContentOptions createDefaultPublicationContentOptions(String publicationGuid) {
		ContentOptions options = new ContentOptions();
		options.uniqueId = publicationGuid;
		options.downloaded = false;
		Calendar c = Calendar.getInstance();
		// Day/month/year without zero padding; Calendar months start at 0, hence the +1, so the
		// fifth of March becomes "5/3/" followed by the year.
		options.date = c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
		return options;
	}
    // endregion

	public static int getLayoutDirectionFromConfigSetting(String layoutDirection) {
		// Only "system", in any case, follows the default locale's direction; any other value,
		// including null, gives left-to-right.
		return "system".equalsIgnoreCase(layoutDirection) ?
				TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) : View.LAYOUT_DIRECTION_LTR;
	}

	public static int getLayoutDirectionFromConfigSetting(boolean layoutDirection) {
		// true selects right-to-left and false left-to-right.
		return layoutDirection ?
				View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
	}
}
