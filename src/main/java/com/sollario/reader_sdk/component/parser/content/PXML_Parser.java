/*
 * Turns an XML document whose root element is items into a list of MediaObject, one per itemData
 * child, stamping each with the four strings given to the constructor. The Object overload runs
 * the base parse and then reads the inherited mXmlString. The String overload builds a pull parser
 * and hands it to readFeed, which walks the root's children and passes each itemData to readEntry.
 * readEntry sends each child tag to a small reader that requires the start tag, reads text through
 * readText or readDouble, and requires the end tag, so every reader leaves the parser on that
 * element's END_TAG. The nested AtexObject is a separate value holder that converts itself to and
 * from a JSON string.
 */
package com.sollario.reader_sdk.component.parser.content;

import android.text.TextUtils;
import android.util.Log;

import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.util.PSUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PXML_Parser extends BasicParser<List<MediaObject>> {

    // We don't use namespaces
    private static final String ns = null;
    /**
     * These four values never come from the XML; readEntry copies them unchanged into every
     * MediaObject it builds.
     */
    private String eid;
    private String eName;
    private String pid;
    private String pubName;

    /**
     * Stores the values as given, with no null or empty checks.
     */
    public PXML_Parser(String eid, String eName, String pid, String pubName) {
        this.eid = eid;
        this.eName = eName;
        this.pid = pid;
        this.pubName = pubName;
    }

    @Override
    public List<MediaObject> parse(Object input) {
        // The base parse runs before the inherited mXmlString is read on the next line.
        super.parse(input);
        try {
            return parse(mXmlString);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A malformed document or read error prints a stack trace and yields null rather than an
        // empty list, so callers must handle null; an empty items root gives an empty list
        // instead.
        return null;
    }

    /**
     * The parameter holds the whole XML text, which is read through a StringReader.
     */
    public List<MediaObject> parse(String inputStream) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        // With namespace processing off, getName returns tag names exactly as written, and the
        // require calls with a null namespace match on the name alone.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(inputStream));

        // Moves past leading whitespace to the root start tag, which readFeed then requires to be
        // named items.
        parser.nextTag();
        return readFeed(parser);
    }

    private List<MediaObject> readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<MediaObject> entries = new ArrayList<>();

        // Any other root name throws XmlPullParserException, which the Object overload turns into
        // a null result.
        parser.require(XmlPullParser.START_TAG, ns, "items");
        // The loop stops at the first END_TAG it meets at this level, the closing items tag. This
        // works because readEntry or skip consumes each child down to its own end tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Starts by looking for the entry tag
            if (name.equals("itemData")) {
                MediaObject entry = readEntry(parser);
                // A failed entry comes back as null and is dropped, so one bad itemData does not
                // lose its siblings; the list can be shorter than the number of itemData elements.
                if(entry != null)
                    entries.add(entry);
            } else {
                // Any other child of items is skipped whole, including everything nested inside
                // it.
                skip(parser);
            }
        }
        return entries;
    }

    // Parses the contents of an itemData entry, handing each known tag to its "read" method.
    // Unknown tags are skipped. Returns null if the entry can't be parsed.
    private MediaObject readEntry(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Defaults for tags that are missing: type, file, fileExt, source and target stay null,
        // the other text fields stay empty, the numbers stay 0 and border stays false.
        String type = null;
        double xpos = 0;
        double ypos = 0;
        double width = 0;
        double height = 0;
        String file = null;
        String fileExt = null;
        String source = null;
        String target = null;
        String desc = "";
        String id3_title = "";
        String id3_artist = "";
        String id3_album = "";
        String tracking = "";
        String bgColour = "";
        String bgAlpha = "";
        String borderColour = "";
        String borderAlpha = "";
        boolean border = false;
        // Depth of the itemData start tag, kept so the error path can advance to its matching end
        // tag.
        int depth = parser.getDepth();

        try {
            parser.require(XmlPullParser.START_TAG, ns, "itemData");
            // Each pass handles one child element; text and whitespace events between children are
            // passed over by the check below.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if (name.equals("type")) {
                    type = readType(parser);
                } else if (name.equals("xpos")) {
                    xpos = readXpos(parser);
                } else if (name.equals("ypos")) {
                    ypos = readYpos(parser);
                } else if (name.equals("width")) {
                    width = readWidth(parser);
                } else if (name.equals("height")) {
                    height = readHeight(parser);
                } else if (name.equals("file")) {
                    file = readFile(parser);
                } else if (name.equals("fileExt")) {
                    fileExt = readFileExt(parser);
                } else if (name.equals("source")) {
                    source = readSource(parser);
                } else if (name.equals("target")) {
                    // The target branch assigns unconditionally, so a target tag that comes after
                    // param1 still replaces the value taken from param1.
                    target = readTarget(parser);
                } else if (name.equals("id3_title")) {
                    id3_title = readID3Title(parser);
                } else if (name.equals("id3_artist")) {
                    id3_artist = readID3Artist(parser);
                } else if (name.equals("id3_album")) {
                    id3_album = readID3Album(parser);
                } else if (name.equals("desc")) {
                    desc = readDesc(parser);
                } else if (name.equals("tracking")) {
                    tracking = readTracking(parser);
                } else if (name.equals("bgColour")) {
                    bgColour = readBgColour(parser);
                } else if (name.equals("bgAlpha")) {
                    bgAlpha = readBgAlpha(parser);
                } else if (name.equals("borderColour")) {
                    borderColour = readBorderColour(parser);
                } else if (name.equals("borderAlpha")) {
                    borderAlpha = readBorderAlpha(parser);
                } else if (name.equalsIgnoreCase("border")) {
                    border = readBorder(parser);
                } else if (name.equalsIgnoreCase("param1") && TextUtils.isEmpty(target) && (type.equalsIgnoreCase("video") || type.equalsIgnoreCase("vimeo"))) {
                    //if there is no target and the type is video or vimeo, use param1 for the play url
                    target = readParam1(parser);
                } else {
                    // Unknown tags land here. So does param1 when a target is already set or the
                    // type is neither video nor vimeo, and its content is discarded.
                    skip(parser);
                }

            }
            // hasID3 depends only on the title. An entry with an artist and album but an empty
            // id3_title still gets false.
            boolean hasID3 = false;
            if (id3_title.length() > 0) {
                hasID3 = true;
            }
            // The last argument is always false here, whatever the XML holds.
            return new MediaObject(type, xpos, ypos, width, height, file, fileExt, source, target, this.eid, this.eName, this.pid, this.pubName, id3_artist, id3_title, id3_album, desc, hasID3, tracking, bgColour, bgAlpha, borderColour, borderAlpha, border, false);
        } catch (Exception e) {
            // Any exception ends this entry, including a NumberFormatException from readDouble on
            // text such as "12px" or an empty numeric tag.
            e.printStackTrace();
            // Advances until the parser reaches the END_TAG at the recorded itemData depth, or the
            // end of the document, so readFeed resumes at the next sibling. Example: a failure
            // inside xpos at depth 3 with itemData at depth 2 passes the closing xpos tag at depth
            // 3 and stops at the closing itemData tag at depth 2. An exception thrown by next here
            // escapes this method.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT
                    && !(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
                parser.next();
            }
        }
        // Reached only after recovery, which tells readFeed to drop the entry.
        return null;
    }



    // Processes type tags in the feed.
    private String readType(XmlPullParser parser) throws IOException, XmlPullParserException {
        // readEntry calls each reader only after matching the name, so this check passes on that
        // path; it throws if a reader is called on any other tag.
        parser.require(XmlPullParser.START_TAG, ns, "type");
        String vType = readText(parser);
        // readText leaves the parser on the closing tag, so this passes for text or empty content
        // but throws when the element contains child elements.
        parser.require(XmlPullParser.END_TAG, ns, "type");
        return vType;
    }
    // Processes xpos tags in the feed.
    private double readXpos(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "xpos");
        // readDouble throws on empty or non-numeric content, and that exception drops the whole
        // entry.
        double xPos = readDouble(parser);
        parser.require(XmlPullParser.END_TAG, ns, "xpos");
        return xPos;
    }
    // Processes ypos tags in the feed.
    private double readYpos(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "ypos");
        // The local holds the ypos value; it follows the same rules as readXpos.
        double xPos = readDouble(parser);
        parser.require(XmlPullParser.END_TAG, ns, "ypos");
        return xPos;
    }
    // Processes width tags in the feed.
    private double readWidth(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "width");
        // Width and height also accept negative or fractional text such as "-3.5", because nothing
        // checks the range.
        double xPos = readDouble(parser);
        parser.require(XmlPullParser.END_TAG, ns, "width");
        return xPos;
    }
    // Processes height tags in the feed.
    private double readHeight(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "height");
        double xPos = readDouble(parser);
        parser.require(XmlPullParser.END_TAG, ns, "height");
        return xPos;
    }

    /**
     * Returns the raw text, or an empty string for an empty element, so a present but empty file
     * tag gives "" rather than null.
     */
    private String readFile(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "file");
        String vType = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "file");
        return vType;
    }

    /**
     * Whatever this returns replaces any value set earlier from param1.
     */
    private String readTarget(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "target");
        String vType = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "target");
        return vType;
    }

    private String readDesc(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "desc");
        String vType = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "desc");
        return vType;
    }

    private String readSource(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "source");
        String vType = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "source");
        return vType;
    }

    private String readFileExt(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "fileExt");
        String vType = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "fileExt");
        return vType;
    }

    /**
     * Its result alone decides hasID3 in readEntry.
     */
    private String readID3Title(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "id3_title");
        String vType = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "id3_title");
        return vType;
    }

    private String readID3Artist(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "id3_artist");
        String vType = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "id3_artist");
        return vType;
    }

    private String readID3Album(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "id3_album");
        String vType = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "id3_album");
        return vType;
    }

    private String readTracking(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "tracking");
        String vType = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "tracking");
        return vType;
    }

    private String readBgColour(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "bgColour");
        String vType = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "bgColour");
        return vType;
    }

    private String readBgAlpha(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "bgAlpha");
        String vType = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "bgAlpha");
        return vType;
    }

    private String readBorderColour(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "borderColour");
        String vType = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "borderColour");
        return vType;
    }

    private String readBorderAlpha(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "borderAlpha");
        String vType = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "borderAlpha");
        return vType;
    }

    /**
     * Matches the lowercase name exactly, unlike the case-insensitive check in readEntry.
     */
    private boolean readBorder(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "border");
        String vType = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "border");
        // Gives true only for "true" in any letter case; "1", "yes" or an empty element all give
        // false.
        return Boolean.parseBoolean(vType);
    }

    /**
     * Same stepping as readText, but the text is parsed as a double. An empty element leaves
     * result as "", so parseDouble throws; surrounding whitespace such as " 12.5 " is trimmed and
     * parses to 12.5.
     */
    private double readDouble(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            // Steps from the text to the closing tag, throwing if anything other than whitespace
            // comes before the next tag.
            parser.nextTag();
        }
        return Double.parseDouble(result);
    }

    /**
     * Three cases: text content returns that text with the parser moved to the end tag. An empty
     * element returns "" with the parser already on the end tag. A child element returns "" with
     * the parser still on the child's start tag, so the caller's END_TAG require then fails.
     */
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    /**
     * Called only when target is still empty and type is video or vimeo; the result becomes the
     * entry's target.
     */
    private String readParam1(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "param1");
        String vType = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "param1");
        return vType;
    }

    /**
     * Consumes the current element and everything inside it, leaving the parser on its matching
     * END_TAG. It throws IllegalStateException if the parser is not on a start tag.
     */
    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // The count starts at 1 for the tag already entered. For <a><b/></a> it goes 1, 2 at b, 1
        // at the end of b and 0 at the end of a.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * A public, mutable holder with the same layout as an entry plus advert, bitmap and page
     * fields. Its state moves through the JSON string made by toString and read back by
     * fromString.
     */
    public static class AtexObject {
        /**
         * Not set by either constructor; it comes only from direct assignment or from fromString,
         * like bitmapFile and pnum.
         */
        public boolean readyToRender = false;
        public String type;
        public double xpos;
        public double ypos;
        public double width;
        public double height;
        public String file;
        public String fileExt;
        public String source;
        public String target;
        public String eid;
        public String eName;
        public String pid;
        public String pubName;
        public String advertiserName;
        public String advertiserID;
        public String advertType;
        public String desc;
        public String bgColour;
        public String bgAlpha;
        public String borderColour;
        public String borderAlpha;
        public boolean border;
        public String tracking;
        public String bitmapFile;
        public int pnum;
        public boolean isAdvert = false;
        public boolean downloadedAsync = false;

        /**
         * Used by fromString, which then fills every field from the JSON.
         */
        private AtexObject() {}

        /**
         * Sets every field except readyToRender, bitmapFile and pnum, which keep their defaults of
         * false, null and 0.
         */
        private AtexObject(String type, double xpos, double ypos, double width, double height, String file, String fileExt, String source, String target, String eid, String eName, String pid, String pubName, String advertiserName, String advertiserID, String advertType, String desc, boolean isAdvert, String tracking, String bgColour, String bgAlpha, String borderColour, String borderAlpha, boolean border, boolean downloadedAsync) {
            this.type = type;
            this.xpos = xpos;
            this.ypos = ypos;
            this.width = width;
            this.height = height;
            this.file = file;
            this.fileExt = fileExt;
            this.source = source;
            this.target = target;
            this.eid = eid;
            this.eName = eName;
            this.pid = pid;
            this.pubName = pubName;
            this.advertiserName = advertiserName;
            this.advertiserID = advertiserID;
            this.advertType = advertType;
            this.desc = desc;
            this.isAdvert = isAdvert;
            this.tracking = tracking;
            this.bgColour = bgColour;
            this.bgAlpha = bgAlpha;
            this.borderColour = borderColour;
            this.borderAlpha = borderAlpha;
            this.border = border;
            this.downloadedAsync = downloadedAsync;
        }

        @Override
        public String toString() {
            // Writes the colour fields under the keys bgColor and borderColor, the spellings that
            // fromString reads back.
            JSONObject result = new JSONObject();
            try {
                result.put("readyToRender", this.readyToRender);
                result.put("bitmapFile", this.bitmapFile);
                result.put("pnum", this.pnum);
                result.put("type", this.type);
                result.put("xpos", this.xpos);
                result.put("ypos", this.ypos);
                result.put("width", this.width);
                result.put("height", this.height);
                result.put("file", this.file);
                result.put("fileExt", this.fileExt);
                result.put("source", this.source);
                result.put("target", this.target);
                result.put("desc", this.desc);
                result.put("eid", this.eid);
                result.put("eName", this.eName);
                result.put("pid", this.pid);
                result.put("pubName", this.pubName);
                result.put("advertiserName", this.advertiserName);
                result.put("advertiserID", this.advertiserID);
                result.put("advertType", this.advertType);
                result.put("isAdvert", this.isAdvert);
                // These five keys are written only when not null. fromString reads a missing key
                // back as "", so a null tracking comes back as an empty string.
                if (tracking != null) {
                    result.put("tracking", this.tracking);
                }
                if (bgColour != null) {
                    result.put("bgColor", this.bgColour);
                }
                if (bgAlpha != null) {
                    result.put("bgAlpha", this.bgAlpha);
                }
                if (borderColour != null) {
                    result.put("borderColor", this.borderColour);
                }
                if (borderAlpha != null) {
                    result.put("borderAlpha", this.borderAlpha);
                }
                // The two trailing booleans are always written, so fromString can read them back
                // exactly.
                result.put("border", this.border);
                result.put("downloadedAsync", this.downloadedAsync);
            } catch (JSONException e) {
                // A put that throws, for example for an xpos that is NaN or infinite, stops the
                // sequence. The keys already added are still returned below.
                e.printStackTrace();
            }
            return result.toString();
        }

        /**
         * Rebuilds an object from toString output. Missing keys give false, 0 or "" rather than
         * null, so a round trip turns null strings into empty ones.
         */
        public static AtexObject fromString(String jsonAsString) {
            try {
                AtexObject result = new AtexObject();
                JSONObject json = new JSONObject(jsonAsString);
                result.readyToRender = json.optBoolean("readyToRender");
                result.bitmapFile = json.optString("bitmapFile");
                result.pnum = json.optInt("pnum");
                result.type = json.optString("type");
                // A missing key, or a value that cannot be read as a number, gives 0.
                result.xpos = json.optDouble("xpos", 0);
                result.ypos = json.optDouble("ypos", 0);
                result.width = json.optDouble("width", 0);
                result.height = json.optDouble("height", 0);
                result.file = json.optString("file");
                result.fileExt = json.optString("fileExt");
                result.source = json.optString("source");
                result.target = json.optString("target");
                result.desc = json.optString("desc");
                result.eid = json.optString("eid");
                result.eName = json.optString("eName");
                result.pid = json.optString("pid");
                result.pubName = json.optString("pubName");
                result.advertiserName = json.optString("advertiserName");
                result.advertiserID = json.optString("advertiserID");
                result.advertType = json.optString("advertType");
                result.isAdvert = json.optBoolean("isAdvert");
                result.tracking = json.optString("tracking");
                result.bgAlpha = json.optString("bgAlpha");
                result.bgColour = json.optString("bgColor");
                result.borderAlpha = json.optString("borderAlpha");
                result.borderColour = json.optString("borderColor");
                result.border = json.optBoolean("border");
                result.downloadedAsync = json.optBoolean("downloadedAsync");
                return result;
            } catch (Exception e) {
                // Text that is not valid JSON gives null; the input is logged only when
                // PSUtils.isDebug() is true.
                if (PSUtils.isDebug())
                    Log.w(PXML_Parser.class.getName(), "Error with json [" + jsonAsString + "]");
                return null;
            }
        }

    }
}
