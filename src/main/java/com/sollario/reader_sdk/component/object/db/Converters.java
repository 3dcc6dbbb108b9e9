/*
 * Room type converters that turn content objects, collections, URIs and files into strings stored
 * in database columns and back. Most pairs go through one shared Gson instance as JSON, while Uri
 * uses its string form and File its absolute path. Readers for lists and maps return an immutable
 * empty collection for a null column, whereas single-object readers hand null straight to Gson,
 * which yields null. The two nested Gson adapters for Uri sit apart from the shared instance,
 * which is built with default settings.
 */
package com.sollario.reader_sdk.component.object.db;

import android.net.Uri;
import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.android.volley.Header;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;
import com.sollario.reader_sdk.component.object.content.ReaderSection;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Converters {

    /**
     * Built once in the static block with default settings and shared by every converter; a Gson
     * instance can be used from several threads at once.
     */
    private static Gson gson;

    static{
        gson = new Gson();
    }


    //region String <---> Object Converters
    @TypeConverter
    public static String fromFeedToString(Feed feed) {
        return gson.toJson(feed);
    }

    @TypeConverter
    public static Feed fromStringToFeed(String pagePath) {
        // The anonymous TypeToken only captures the target type; Gson.fromJson on a null string
        // returns null, so a null column reads back as a null Feed.
        Type listType = new TypeToken<Feed>() {}.getType();
        return gson.fromJson(pagePath, listType);
    }

    @TypeConverter
    public static String fromBaseReaderPageToString(BaseReaderPage page) {
        // Gson writes the fields of the object's runtime class, while fromStringToBaseReaderPage
        // reads into BaseReaderPage only.
        return gson.toJson(page);
    }

    @TypeConverter
    public static BaseReaderPage fromStringToBaseReaderPage(String pagePath) {
        Type listType = new TypeToken<BaseReaderPage>() {}.getType();
        return gson.fromJson(pagePath, listType);
    }

    @TypeConverter
    public static String fromReaderEditionToString(ReaderEdition edition) {
        return gson.toJson(edition);
    }

    @TypeConverter
    public static ReaderEdition fromStringToReaderEdition(String edition) {
        Type listType = new TypeToken<ReaderEdition>() {}.getType();
        return gson.fromJson(edition, listType);
    }

    @TypeConverter
    public static Uri fromStringToUri(String uriString){
        // Uri.parse does not validate its input, so any string yields a Uri.
        return Uri.parse(uriString);
    }

    @TypeConverter
    public static String fromUriToString(Uri uri){
        // toString returns the same encoded text that Uri.parse accepted, so a value round-trips
        // unchanged through these two methods.
        return uri.toString();
    }

    @TypeConverter
    public static ReaderPage fromStringToReaderPage(String page) {
        Type listType = new TypeToken<ReaderPage>() {}.getType();
        return gson.fromJson(page, listType);
    }

    @TypeConverter
    public static String fromReaderPageToString(ReaderPage page) {
        return gson.toJson(page);
    }

    @TypeConverter
    public static ReaderSection fromStringToReaderSection(String section) {
        Type listType = new TypeToken<ReaderSection>() {}.getType();
        return gson.fromJson(section, listType);
    }

    @TypeConverter
    public static String fromFeedToReaderSection(ReaderSection section) {
        return gson.toJson(section);
    }

    @TypeConverter
    public static String fromPSDownloadStateToString(PSEditionManager.PSDownloadState state) {
        // Stored as JSON and read back by fromStringToPSDownloadState at the end of this region.
        return gson.toJson(state);
    }

    @TypeConverter
    public static String fromReaderPublicationToString(ReaderPublication pub) {
        return gson.toJson(pub);
    }

    @TypeConverter
    public static String fromFileToString(File dir) {

        // A file that does not exist on disk at save time is stored as null, so its path is lost
        // and fromStringToFile later returns null for it.
        if (dir != null && dir.exists()) {
            return dir.getAbsolutePath();
        }

        return null;
    }

    @TypeConverter
    public static File fromStringToFile(String dir) {

        // isEmpty is true for both null and "", so either column value reads back as no File.
        if (TextUtils.isEmpty(dir)) {
            return null;
        }

        return new File(dir);
    }

    @TypeConverter
    public static List<String> fromStringToList(String string) {
        // A null column gives an immutable empty list that callers cannot add to; for example
        // "[\"a\",\"b\"]" gives a Gson-built list [a, b].
        if (string == null) {
            return Collections.emptyList();
        }

        // The anonymous subclass keeps the generic argument List<String> at runtime, which a plain
        // class literal would erase.
        Type listType = new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType();
        return gson.fromJson(string, listType);
    }

    @TypeConverter
    public static String fromListToString(List<String> list) {
        // Gson turns a null list into the text "null", which fromStringToList passes to Gson and
        // gets null back, so a saved null list reads back as null rather than empty.
        return gson.toJson(list);
    }

    @TypeConverter
    public static ReaderPublication fromStringToReaderPublication(String publication) {
        Type listType = new TypeToken<ReaderPublication>() {}.getType();
        return gson.fromJson(publication, listType);
    }

    @TypeConverter
    public static List<ReaderEdition> fromStringToReaderEditionList(String pagePath) {
        if (pagePath == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<ReaderEdition>>() {}.getType();
        return gson.fromJson(pagePath, listType);
    }

    @TypeConverter
    public static String fromReaderEditionListToString(List<ReaderEdition> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static List<BaseReaderPage> fromStringToBaseReaderPageList(String pagePath) {
        if (pagePath == null) {
            return Collections.emptyList();
        }

        // Same pattern as the other list readers: null becomes an immutable empty list, otherwise
        // Gson builds the list from the stored JSON array.
        Type listType = new TypeToken<List<BaseReaderPage>>() {}.getType();
        return gson.fromJson(pagePath, listType);
    }

    @TypeConverter
    public static String fromBaseReaderPageListToString(List<BaseReaderPage> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static List<ReaderPage> fromStringToReaderPageList(String pagePath) {
        if (pagePath == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<ReaderPage>>() {}.getType();
        return gson.fromJson(pagePath, listType);
    }

    @TypeConverter
    public static String fromReaderPageListToString(List<ReaderPage> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static List<ReaderSection> fromReaderSectionListToString(String pagePath) {
        Type listType = new com.google.gson.reflect.TypeToken<List<ReaderSection>>() {
        }.getType();
        return gson.fromJson(pagePath, listType);
    }

    @TypeConverter
    public static String fromStringToReaderSectionList(List<ReaderSection> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static Map<String, String> fromStringToMapStringString(String string) {
        if (string == null) {
            // A null column gives an immutable empty map; "{\"k\":\"v\"}" gives a map with one
            // entry k to v.
            return Collections.emptyMap();
        }

        Type mapType = new com.google.gson.reflect.TypeToken<Map<String, String>>() {
        }.getType();
        return gson.fromJson(string, mapType);
    }

    @TypeConverter
    public static String fromMapStringStringToString(Map<String, String> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static List<Header> fromStringToHeaderList(String string) {
        if (string == null) {
            return Collections.emptyList();
        }

        // Gson fills each Header reflectively from the fields stored in the JSON objects.
        Type listType = new TypeToken<List<Header>>() {}.getType();
        return gson.fromJson(string, listType);
    }

    @TypeConverter
    public static String fromHeaderListToString(List<Header> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static List<MediaObject> fromStringToMediaObjectList(String string) {
        if (string == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<MediaObject>>() {}.getType();
        return gson.fromJson(string, listType);
    }

    @TypeConverter
    public static String fromMediaObjectListToString(List<MediaObject> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static PSEditionManager.PSDownloadState fromStringToPSDownloadState(String state) {
        // Reads the JSON written by fromPSDownloadStateToString; a null column returns null.
        Type listType = new TypeToken<PSEditionManager.PSDownloadState>() {}.getType();
        return gson.fromJson(state, listType);
    }
    //endregion

    

    //region JSONAdapters
    private static class UriDeserializer implements JsonDeserializer<Uri> {
        /**
         * Builds a Uri by parsing the JSON text of the element it receives.
         */
        public Uri deserialize(JsonElement json, Type typeOfT,
                               JsonDeserializationContext context) throws JsonParseException {
            return Uri.parse(json.toString());
        }
    }


    private static class UriSerializer implements JsonSerializer<Uri> {

        @Override
        public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the Uri as a JSON string holding its toString form.
            return new JsonPrimitive(src.toString());
        }

    }
    //endregion

}
