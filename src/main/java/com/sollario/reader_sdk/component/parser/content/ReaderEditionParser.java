/*
 * Turns an edition's JSON object into a ReaderEdition by reading its scalar fields, parsing a
 * day/month/year timestamp, and overlaying values injected through the constructors, which come
 * either from a Feed or from bare guids. The sections and pages arrays are then handed to the
 * parser manager with their own parsers. The page parser receives the publication id, edition
 * guid, cache/zip flags and encryption flag already resolved on the edition, so those fields must
 * be set before the pages are parsed.
 */
package com.sollario.reader_sdk.component.parser.content;

import android.text.TextUtils;
import android.util.Log;

import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.IParserManager;
import com.sollario.reader_sdk.component.parser.ListParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class ReaderEditionParser extends BasicParser<ReaderEdition> {
    protected static final String TAG = ReaderEditionParser.class.getSimpleName();
    public static final String LAST_MODIFIED_PATTERN = "dd/MM/yyyy HH:mm:ss";

    /**
     * Created in every constructor with the default locale, so the lastmodified text is read in
     * the device's locale and default time zone.
     */
    private SimpleDateFormat mLastModifiedFormatter;



    // extra info that may not be passed by edition json and needs to be injected
    private String mExtUrl;
    private String mExtEditionGuid;
    private String mExtPublicationGuid;
    private String mExtContentLocation;
    private String mExtContentType;
    private String mExtFileName;
    private String mExtKey;
    private boolean mExtIsFromCache;
    private boolean mExtIsFromZip;

    public ReaderEditionParser(String editionGuid) {
        mLastModifiedFormatter = new SimpleDateFormat(LAST_MODIFIED_PATTERN, Locale.getDefault());
        this.mExtEditionGuid = editionGuid;
    }

    /**
     * Supplies the publication guid used when the JSON has no publicationGuid.
     */
    public ReaderEditionParser(String editionGuid, String pubId){
        mLastModifiedFormatter = new SimpleDateFormat(LAST_MODIFIED_PATTERN, Locale.getDefault());
        this.mExtEditionGuid = editionGuid;
        this.mExtPublicationGuid = pubId;
    }

    /**
     * The Feed path copies url, content dir/type, file name, key and cache/zip flags but no
     * publication guid, so publicationId then comes from the JSON alone.
     */
    public ReaderEditionParser(Feed feed) {
        mLastModifiedFormatter = new SimpleDateFormat(LAST_MODIFIED_PATTERN, Locale.getDefault());
        init(feed);
    }

    private void init(Feed feed) {
        this.mExtEditionGuid = feed.getId();
        this.mExtUrl = feed.getUrl();
        this.mExtContentLocation = feed.getContentDir();
        this.mExtContentType = feed.getContentType();
        this.mExtFileName = feed.getFileName();
        this.mExtKey = feed.getKey();
        this.mExtIsFromCache = feed.isFromCache();
        this.mExtIsFromZip = feed.isFromZip();
    }

    @Override
    public ReaderEdition parse(Object result) {
        // A depth of -1 is passed on to the two-argument parse.
        return parse(result, -1);
    }

    @Override
    public ReaderEdition parse(Object result, int depth) {
        super.parse(result, depth);
        mResult = new ReaderEdition();
        IParserManager myIpm = getParserManager();
        // Without a root JSON object the caller gets an empty edition with none of the injected
        // values applied.
        if (mRootJson == null) {
            return mResult;
        }

        // Prefers "isencrypted", then "hasEncryption", then false.
        mResult.setIsEncrypted(mRootJson.optBoolean("isencrypted", mRootJson.optBoolean("hasEncryption", false)));
        mResult.setPublicationName(mRootJson.optString("publicationName"));
        mResult.setPublicationId(mRootJson.optString("publicationGuid",mExtPublicationGuid));
        mResult.setName(mRootJson.optString("editionName",mRootJson.optString("name")));
        // Relies on the name set just above, so a missing displayName shows the edition name, or
        // the "name" key when "editionName" is absent.
        mResult.setDisplayName(mRootJson.optString("displayName",mResult.getName()));
        mResult.setDate(mRootJson.optString("date"));

        // sometimes no lastmodified timestamp is in JSON
        String lastModified = mRootJson.optString("lastmodified");
        mResult.setLastModifiedString(lastModified);
        try {
            if (!TextUtils.isEmpty(lastModified)) {
                // The millisecond value is stored only when the text matches the dd/MM/yyyy
                // HH:mm:ss pattern; a mismatch just logs a warning and leaves the last-modified
                // time unset.
                mResult.setLastModified(mLastModifiedFormatter.parse(lastModified).getTime());
            }
        } catch (ParseException e) {
            Log.w(TAG, "Error - Unable to parse [" + lastModified + "]");
        }

        mResult.setEditionGuid(mRootJson.optString("editionGuid",mRootJson.optString("editionguid")));

        // fall back to the injected edition guid when the JSON has none
        if (TextUtils.isEmpty(mResult.getId())) {
            mResult.setEditionGuid(mExtEditionGuid);
        }

        // The url is injected only when non-empty, while the four values below replace
        // JSON-derived values whenever they are non-null, even if empty.
        if(!TextUtils.isEmpty(mExtUrl)){
            mResult.setUrl(mExtUrl);
        }

        if(mExtContentLocation != null){
            mResult.setContentDir(mExtContentLocation);
        }
        if(mExtContentType != null){
            mResult.setContentType(mExtContentType);
        }

        if(mExtFileName != null){
            mResult.setFileName(mExtFileName);
        }

        if(mExtKey != null){
            mResult.setKey(mExtKey);
        }


        String pageCountString = mRootJson.optString("pageCount");
        if(!TextUtils.isEmpty(pageCountString)){
            // A non-numeric pageCount throws NumberFormatException, which is not caught here.
            mResult.setPageCount(Integer.parseInt(pageCountString));
        }
        String zipUrl = mRootJson.optString("andZipUrl");
        if(!TextUtils.isEmpty(zipUrl)){
            mResult.setZipUrl(zipUrl);
        }
        // Built from the edition as populated so far, so it must follow the guid and url steps;
        // with no endpoint manager the popup list url stays unset.
        if(mEndpointManager != null)
            mResult.setPopupListUrl(mEndpointManager.getPopupListEndpoint(mResult).toString());
        mResult.setIsFromCache(mExtIsFromCache);
        mResult.setIsFromZip(mExtIsFromZip);

        ReaderSectionParser rsParser = new ReaderSectionParser();
        List<ReaderSection> sections = null;
        try {
            // getJSONArray throws JSONException when "sections" is missing, which is silently
            // ignored; any other failure is printed and sections stay unset.
            sections = (List<ReaderSection>) myIpm.parse(rsParser, mRootJson.getJSONArray("sections"), null);
            mResult.setSections(sections);
        } catch (JSONException e) {
            // no sections array, leave sections unset
        }catch (Exception e){
            e.printStackTrace();
        }

        List<ReaderPage> pages = null;
        try {
            JSONArray pagesJsonArray = mRootJson.getJSONArray("pages");
            Object pageParseResults = getParserManager().parse(new ListParser(new ReaderPageParser(mResult.getPublicationId(), mResult.getEditionGuid(), mExtIsFromCache, mExtIsFromZip,mResult.isEncrypted())),pagesJsonArray, null);
            // Pages are stored only when the manager returns a List, so any other result leaves
            // them unset.
            if(pageParseResults instanceof List) {
                pages = (List) pageParseResults;
                mResult.setPages(pages);
            }
        } catch (JSONException e) {
            // no pages array, leave pages unset
        }catch (Exception e){
            e.printStackTrace();
        }


        return mResult;
    }

}
