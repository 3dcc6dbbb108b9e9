/*
 * Describes one positioned media or advert region on a page: its type, placement and size, file
 * name, edition and page ids, advertiser data, border and background styling, and render state. An
 * instance can be built three ways: the long constructor, the JSON text read by fromString, or an
 * Android Parcel through CREATOR. toString writes JSON with the same keys that fromString reads,
 * and writeToParcel writes fields in the same order that the Parcel constructor reads them. The
 * IContent methods after getContentType return fixed values, because a media object has no child
 * content of its own.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.sollario.reader_sdk.component.action.Action;

import java.io.Serializable;

import org.json.JSONObject;

public class MediaObject implements IContent, Parcelable, Serializable {


    /**
     * Single value returned by getUrl, getId, getKey and getDisplayName; only setUrl and
     * unparceling fill it, so neither constructor nor fromString sets it.
     */
    private String url;
    private String source;
    private String target;

    /**
     * Read from the JSON key "pnum" and carried in the parcel; the long constructor leaves it at
     * 0.
     */
    private int mPageNumber;
    private String mMediaType;

    /**
     * Doubles read from "xpos", "ypos", "width" and "height"; fromString falls back to 0 for any
     * missing key.
     */
    private double x, y;
    private double width, height;

    private String file;
    private String fileExt;
    private String editionGuid;
    private String editionName;
    private String pageId;

    private String pubName;
    private String advertiserName;
    private String advertiserID;
    private String advertType;
    private String description;
    private boolean isAdvert;
    private String  tracking;
    private String  bgColour;
    private String  bgAlpha;
    private String  borderColour;
    private String  borderAlpha;
    private boolean border;
    private boolean downloadedAsync;

    /**
     * Travels only through the parcel; neither JSON method touches it, so fromString(toString())
     * gives back an object with a null action.
     */
    private Action mAction;

    /**
     * Like url and mPageNumber, these are not parameters of the long constructor and keep their
     * defaults there (null and false).
     */
    private String bitmapFile;
    private boolean readyToRender;

    public MediaObject () {
    }

    /**
     * Sets every field except url, mPageNumber, mAction, bitmapFile and readyToRender.
     */
    public MediaObject (String targetMediaType, double x, double y, double width, double height, String file, String fileExt, String source, String target, String editionGuid, String editionName, String pageId, String pubName, String advertiserName, String advertiserID, String advertType, String description, boolean isAdvert, String tracking, String bgColour, String bgAlpha, String borderColour, String borderAlpha, boolean border, boolean downloadedAsync) {
        this.mMediaType = targetMediaType;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.file = file;
        this.fileExt = fileExt;
        this.source = source;
        this.target = target;
        this.editionGuid = editionGuid;
        this.editionName = editionName;
        this.pageId = pageId;
        this.pubName = pubName;
        this.advertiserName = advertiserName;
        this.advertiserID = advertiserID;
        this.advertType = advertType;
        this.description = description;
        this.isAdvert = isAdvert;
        this.tracking = tracking;
        this.bgColour = bgColour;
        this.bgAlpha = bgAlpha;
        this.borderColour = borderColour;
        this.borderAlpha = borderAlpha;
        this.border = border;
        this.downloadedAsync = downloadedAsync;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A parcel carries no field
     * names, so adding or moving a field on one side only shifts every later value. Booleans come
     * back from single bytes, with any nonzero byte meaning true.
     */
    protected MediaObject (Parcel in){
        mMediaType = in.readString();
        x = in.readDouble();
        y = in.readDouble();
        // Passes Action's class loader so the parcel can load the stored action class; a null
        // written by writeParcelable is read back as null.
        mAction = in.readParcelable(Action.class.getClassLoader());
        width = in.readDouble();
        height = in.readDouble();
        file = in.readString();
        fileExt = in.readString();
        source = in.readString();
        target = in.readString();
        editionGuid = in.readString();
        editionName = in.readString();
        pageId = in.readString();
        pubName = in.readString();
        advertiserName = in.readString();
        advertiserID = in.readString();
        advertType = in.readString();
        description = in.readString();
        isAdvert = in.readByte() != 0;
        tracking = in.readString();
        bgColour = in.readString();
        bgAlpha = in.readString();
        borderColour = in.readString();
        borderAlpha = in.readString();
        border = in.readByte() != 0;
        downloadedAsync = in.readByte() != 0;
        url = in.readString();
        mPageNumber = in.readInt();
        bitmapFile = in.readString();
        readyToRender = in.readByte() != 0;
    }

    /**
     * Android finds this field by name to rebuild MediaObject instances and arrays from a Parcel;
     * each instance goes through the protected Parcel constructor.
     */
    public static final Creator<MediaObject> CREATOR = new Creator<MediaObject>() {
        @Override
        public MediaObject createFromParcel(Parcel in) {
            return new MediaObject(in);
        }

        @Override
        public MediaObject[] newArray(int size) {
            return new MediaObject[size];
        }
    };

    /**
     * String values that mMediaType and the JSON key "type" hold for each kind of media. The
     * constants are compile-time, so they are reached as MediaObject.MediaTypes.TYPE_IMAGE without
     * any instance.
     */
    public class MediaTypes {
        public static final String TYPE_VIMEO           = "VIMEO";
        public static final String TYPE_VIDEO           = "VIDEO";
        public static final String TYPE_0VIDEO          = "OVIDEO";
        public static final String TYPE_IMAGE           = "IMAGE";
        public static final String TYPE_GALLERY         = "OGALLERY";
        public static final String TYPE_OLINK           = "OLINK";
        public static final String TYPE_LINK            = "LINK";
        public static final String TYPE_VIDEO_CLOSE     = "VIDEOCLOSE";
    }

    /**
     * Parses the JSON text that toString produces, key for key. Missing keys get the opt defaults:
     * "" for strings, 0 for numbers and false for booleans. For example,
     * {"type":"IMAGE","xpos":10} yields x 10, y 0 and file "". Any exception, such as malformed
     * JSON, is printed and turned into a null return, so callers must check for null. The keys url
     * and action are never read.
     */
    public static MediaObject fromString (String content) {

        MediaObject object = null;

        try {
            object = new MediaObject();
            JSONObject json = new JSONObject(content);

            object.setReadyToRender(json.optBoolean("readyToRender"));
            object.setBitmapFile(json.optString("bitmapFile"));
            object.setPageNumber(json.optInt("pnum"));
            object.setMediaType(json.optString("type"));
            object.setX(json.optDouble("xpos", 0));
            object.setY(json.optDouble("ypos", 0));

            object.setWidth(json.optDouble("width", 0));
            object.setHeight(json.optDouble("height", 0));

            object.setFile(json.optString("file"));
            object.setFileExt(json.optString("fileExt"));

            object.setSource(json.optString("source"));
            object.setTarget(json.optString("target"));
            // These fields have no setters, so they are assigned directly on the new instance.
            object.description = json.optString("desc");

            object.editionGuid = json.optString("eid");
            object.editionName = json.optString("eName");
            object.pageId = json.optString("pid");

            object.pubName = json.optString("pubName");
            object.advertiserName = json.optString("advertiserName");
            object.advertiserID = json.optString("advertiserID");
            object.advertType = json.optString("advertType");
            object.isAdvert = json.optBoolean("isAdvert");
            // optString yields "" for an absent key, so these style fields come back as "" rather
            // than null, and a later toString writes them as empty strings.
            object.setTracking(json.optString("tracking"));
            object.setBgAlpha(json.optString("bgAlpha"));
            // The JSON keys are spelled "bgColor" and "borderColor" while the fields use Colour;
            // toString writes the same spellings, so the two methods stay in step.
            object.setBgColour(json.optString("bgColor"));
            object.setBorderAlpha(json.optString("borderAlpha"));
            object.setBorderColour(json.optString("borderColor"));
            object.setBorder(json.optBoolean("border"));

            object.setDownloadedAsync(json.optBoolean("downloadedAsync"));

        } catch (Exception e) {
            e.printStackTrace();
            object = null;
        }

        return object;
    }

    public Action getAction() {
        return mAction;
    }

    public void setAction(Action action) {
        this.mAction = action;
    }

    public String getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(String bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public String getBgColour() {
        return bgColour;
    }

    public void setBgColour(String bgColour) {
        this.bgColour = bgColour;
    }

    public String getBitmapFile() {
        return bitmapFile;
    }

    public void setBitmapFile(String bitmapFile) {
        this.bitmapFile = bitmapFile;
    }

    public String getBorderAlpha() {
        return borderAlpha;
    }

    public void setBorderAlpha(String borderAlpha) {
        this.borderAlpha = borderAlpha;
    }

    public String getBorderColour() {
        return borderColour;
    }

    public void setBorderColour(String borderColour) {
        this.borderColour = borderColour;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public String getMediaType() {
        return mMediaType;
    }

    public void setMediaType(String mediaType) {
        this.mMediaType = mediaType;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.mPageNumber = pageNumber;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    /**
     * This method, getId, getUrl and getKey all return url, so each returns null until setUrl is
     * called or the object is unparceled.
     */
    @Override
    public String getDisplayName() {
        return url;
    }

    @Override
    public String getFileName() {
        return file;
    }

    /**
     * Joins file and extension with a dot: file "page1" and fileExt "jpg" give "page1.jpg", and
     * the empty strings from fromString give ".".
     */
    @Override
    public String getFullPath() {
        return file + "." + fileExt;
    }

    @Override
    public String getId() {
        return url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getKey() {
        return url;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public boolean hasBorder () {
        return border;
    }

    public boolean isDownloadedAsync() {
        return downloadedAsync;
    }

    public void setDownloadedAsync(boolean downloadedAsync) {
        this.downloadedAsync = downloadedAsync;
    }

    public boolean isReadyToRender() {
        return readyToRender;
    }

    public void setReadyToRender(boolean readyToRender) {
        this.readyToRender = readyToRender;
    }

    public void setBorder(boolean border) {
        this.border = border;
    }

    /**
     * Writes the JSON that fromString reads, so a round trip restores every field except url and
     * mAction. If a put throws, the exception is printed and the keys added so far are still
     * returned as text.
     */
    @Override
    public String toString() {

        // org.json drops a key whose value is null and throws on NaN or infinite doubles. A null
        // string field therefore simply has no key here, and a NaN x stops all keys after "ypos".
        JSONObject json = new JSONObject();

        try {
            json.put("readyToRender", readyToRender);
            json.put("bitmapFile", bitmapFile);
            json.put("pnum", mPageNumber);
            json.put("type", mMediaType);
            json.put("xpos", x);
            json.put("ypos", y);

            json.put("width", width);
            json.put("height", height);

            json.put("file", file);
            json.put("fileExt", fileExt);

            json.put("source", source);
            json.put("target", target);
            json.put("desc", description);

            json.put("eid", editionGuid);
            json.put("eName", editionName);
            json.put("pid", pageId);

            json.put("pubName", pubName);
            json.put("advertiserName", advertiserName);
            json.put("advertiserID", advertiserID);
            json.put("advertType", advertType);
            json.put("isAdvert", isAdvert);


            // Null style fields are left out, so fromString reads them back as "" rather than
            // null.
            if (tracking != null) {
                json.put("tracking", tracking);
            }

            if (bgColour != null) {
                json.put("bgColor", bgColour);
            }

            if (bgAlpha != null) {
                json.put("bgAlpha", bgAlpha);
            }

            if (borderColour != null) {
                json.put("borderColor", borderColour);
            }

            if (borderAlpha != null) {
                json.put("borderAlpha", borderAlpha);
            }

            json.put("border", border);
            json.put("downloadedAsync", downloadedAsync);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor field for field; flags are passed on to the
     * nested action.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMediaType);
        dest.writeDouble(x);
        dest.writeDouble(y);
        dest.writeParcelable(mAction, flags);
        dest.writeDouble(width);
        dest.writeDouble(height);
        dest.writeString(file);
        dest.writeString(fileExt);
        dest.writeString(source);
        dest.writeString(target);
        dest.writeString(editionGuid);
        dest.writeString(editionName);
        dest.writeString(pageId);
        dest.writeString(pubName);
        dest.writeString(advertiserName);
        dest.writeString(advertiserID);
        dest.writeString(advertType);
        dest.writeString(description);
        // Booleans are written as one byte, 1 or 0, which the reader turns back into true for any
        // nonzero value.
        dest.writeByte((byte) (isAdvert ? 1 : 0));
        dest.writeString(tracking);
        dest.writeString(bgColour);
        dest.writeString(bgAlpha);
        dest.writeString(borderColour);
        dest.writeString(borderAlpha);
        dest.writeByte((byte) (border ? 1 : 0));
        dest.writeByte((byte) (downloadedAsync ? 1 : 0));
        dest.writeString(url);
        dest.writeInt(mPageNumber);
        dest.writeString(bitmapFile);
        dest.writeByte((byte) (readyToRender ? 1 : 0));
    }

    /**
     * Fixed tag for this kind of content; the IContent methods that follow also return constants,
     * so a media object reports no page type, no directory and no cache, zip or encryption state.
     */
    @Override
    public String getContentType() {
        return "media_object";
    }

    @Override
    public String getPageType() {
        return null;
    }

    /**
     * Always refuses nested content, returning false whatever is passed.
     */
    @Override
    public boolean addContent(IContent content) {
        return false;
    }

    @Override
    public boolean isBookmarked() {
        return false;
    }

    @Override
    public boolean isDownloaded() {
        return false;
    }

    @Override
    public String getContentDir() {
        return null;
    }

    @Override
    public boolean isEncrypted() {
        return false;
    }

    @Override
    public boolean isFromCache() {
        return false;
    }

    @Override
    public boolean isFromZip() {
        return false;
    }

    /**
     * Always false, matching addContent, which accepts nothing.
     */
    @Override
    public boolean hasContent() {
        return false;
    }
}
