/*
 * Answers HTTP requests from JSON kept in a data folder, which the constructor reads once into
 * memory before serving on a free localhost port. On load, each page and article is linked back to
 * its edition and given a 1-based pageNumber from its place in the list. handle passes the path
 * and decoded query to answer, which routes on the path's segments to builders for JSON, PDFs,
 * JPEG and PNG images, PXML and zips; a null answer becomes 404 and a thrown exception becomes
 * 500. Generated bytes are kept in mMade for the server's life, so repeated requests get identical
 * bodies and ETags, and edits to the data folder after start are not seen.
 */
package com.sollario.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the SollaRio reader's content servers: the API gateway, the edition host, the two page CDNs,
 * the core API (zones) and the SDK's licence check (init). A small HTTP server on 127.0.0.1 (JDK httpserver) that a
 * test or the start launches on a free port with a data folder ({@link #DEFAULT_DATA}); {@link #stop()} ends it.
 * Every answer is computed from the data folder: PDFs are made with PDFBox, page and media images are rendered
 * from them with java.awt, nothing binary is stored.
 *
 * Data folder: config.json (the SDK config; "{base}" stands for {@link #baseUrl()}), and per publication a folder
 * named by its GUID with publication.json (publicationName, zoneDisplayName, isLive) and one &lt;editionGuid&gt;.json
 * per edition (name, displayName, date dd/MM/yyyy, lastmodified dd/MM/yyyy HH:mm:ss, isencrypted, overlayFormat
 * pxml|json, sections, pages[{andpid, pid, displayName, text, overlays[]}], articles[{id, headline, author,
 * parentpage, text}]). Pages are numbered by their place in the list.
 *
 * One server serves every host, routed by path. Point the SDK at it with:
 * PSEndpointManager.BASE_URL = {@link #apiUrl()}; PSEndpointManager.BASE_URL_EDITION, BASE_URL_PAGES_HTTPS and
 * BASE_URL_PAGES_MOBILE_HTTPS = {@link #baseUrl()}; the config URL (string urls_endPoints_config) = {@link #configUrl()};
 * the init URL (written in getInitEndpoint as https://api.reader.example/v1) = {@link #initUrl()}; the zones host
 * (written in getZonesEndpoint as https://api.core.reader.example) = {@link #baseUrl()}.
 *
 * Paths: v1/init (always 403: the licence check refuses every key); sdk/config.json; sdk/icons/NAME.png (icons the
 * config names, one shape per name); production/publication/PUB/editions/list[?maxnumber=N][&amp;month=M] (newest first);
 * production/edition/ED/pages; production/edition/ED/articles; production/article?guid=ID; zip/ED/pages/PID.pdf
 * (plain editions) and zip/ED/pages/PID/encrypted.pdf (encrypted editions, password = edition GUID);
 * C0/C1/ID/page.jpg (page by pid, or article); get_image.aspx?h|w&amp;eid|pbid&amp;pnum|pguid;
 * reader6/get_pxml.aspx?edid&amp;pnum (PXML XML, or JSON for overlayFormat json); reader6/mediaobjects.aspx?edid&amp;pnum
 * (overlay JSON); media/C0/C1/FILE.EXT (overlay images); html5/searchjson.aspx?q&amp;t=p|e&amp;eid (p: page text,
 * e: articles; an eid holding pbid= searches the publication; a quoted q is one exact phrase); publications/PUB/zones?date=yyyy-MM-dd;
 * SDKZipsV2/PUB/ED_and.zip (each page's PDF, JPG and PXML and each article, named by the SHA-1 hex of the URL the
 * SDK indexes them under). Answers carry ETag and Last-Modified, answer HEAD and conditional requests; 404 otherwise.
 */
public class ReaderServer {

    public static final File DEFAULT_DATA = new File("stubs/run/reader-data");

    private static final String DATE = "dd/MM/yyyy";
    private static final String LAST_MODIFIED = "dd/MM/yyyy HH:mm:ss";
    private static final int PAGE_JPG_HEIGHT = 1000;

    private final HttpServer mServer;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(4);
    private final String mBase;
    private final String mConfig;
    private final long mConfigModified;
    private final Map<String, JSONObject> mPublications = new LinkedHashMap<>();
    private final Map<String, JSONObject> mEditions = new LinkedHashMap<>();
    private final Map<String, byte[]> mMade = new HashMap<>();

    private static class Reply {
        int status;
        String type;
        byte[] body;
        long modified;

        Reply(int status, String type, byte[] body, long modified) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.modified = modified;
        }
    }

    public static ReaderServer start() throws IOException {
        return new ReaderServer(DEFAULT_DATA);
    }

    public ReaderServer(File data) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mBase = "http://127.0.0.1:" + mServer.getAddress().getPort();
        File config = new File(data, "config.json");
        mConfig = read(config).replace("{base}", mBase);
        mConfigModified = config.lastModified() / 1000 * 1000;
        try {
            for (File pub : data.listFiles(File::isDirectory)) {
                JSONObject publication = new JSONObject(read(new File(pub, "publication.json")));
                publication.put("publicationGuid", pub.getName().toLowerCase());
                mPublications.put(pub.getName().toLowerCase(), publication);
                for (File f : pub.listFiles((d, n) -> n.endsWith(".json") && !n.equals("publication.json"))) {
                    JSONObject edition = new JSONObject(read(f));
                    edition.put("editionGuid", f.getName().replace(".json", "").toLowerCase());
                    edition.put("publication", publication);
                    for (String name : new String[]{"pages", "articles"}) {
                        for (int i = 0; i < edition.getJSONArray(name).length(); i++) {
                            edition.getJSONArray(name).getJSONObject(i).put("edition", edition).put("pageNumber", i + 1);
                        }
                    }
                    mEditions.put(edition.getString("editionGuid"), edition);
                }
            }
        } catch (Exception e) {
            throw new IOException("Bad data folder " + data, e);
        }
        mServer.createContext("/", this::handle);
        mServer.setExecutor(mExecutor);
        mServer.start();
    }

    public String baseUrl() {
        return mBase;
    }

    public String apiUrl() {
        return mBase + "/production/";
    }

    public String initUrl() {
        return mBase + "/v1";
    }

    public String configUrl() {
        return mBase + "/sdk/config.json";
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    //---------------------------------
    //******HTTP******
    //---------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), 0);
        }
        if (reply == null) {
            reply = new Reply(404, "application/json", "{\"message\":\"Not Found\"}".getBytes(StandardCharsets.UTF_8), 0);
        }
        int status = reply.status;
        if (status == 200) {
            String etag = "\"" + sha1(exchange.getRequestURI() + "\n" + sha1(reply.body)) + "\"";
            String lastModified = httpDate(reply.modified);
            exchange.getResponseHeaders().set("ETag", etag);
            exchange.getResponseHeaders().set("Last-Modified", lastModified);
            String ifNoneMatch = exchange.getRequestHeaders().getFirst("If-None-Match");
            String ifModifiedSince = exchange.getRequestHeaders().getFirst("If-Modified-Since");
            if (ifNoneMatch != null ? ifNoneMatch.contains(etag) : lastModified.equals(ifModifiedSince)) {
                status = 304;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        if (status == 304 || "HEAD".equals(exchange.getRequestMethod())) {
            if (status != 304) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
            }
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply answer(String path, Map<String, String> q) throws Exception {
        String[] p = path.substring(1).split("/");
        String last = p[p.length - 1];
        if (path.equals("/v1/init")) {
            return new Reply(403, "application/json", "{\"message\":\"Forbidden\"}".getBytes(StandardCharsets.UTF_8), 0);
        } else if (path.equals("/sdk/config.json")) {
            return new Reply(200, "application/json", mConfig.getBytes(StandardCharsets.UTF_8), mConfigModified);
        } else if (p.length == 3 && p[0].equals("sdk") && p[1].equals("icons") && mConfig.contains(path)) {
            return png(path, () -> icon(last));
        } else if (p.length == 5 && path.startsWith("/production/publication/") && path.endsWith("/editions/list")) {
            return editionList(p[2], q.get("maxnumber"), q.get("month"));
        } else if (p.length == 4 && p[0].equals("production") && p[1].equals("edition") && edition(p[2]) != null) {
            JSONObject e = edition(p[2]);
            if (last.equals("pages")) {
                return json(editionJson(e, true), modified(e));
            } else if (last.equals("articles")) {
                JSONArray popovers = new JSONArray();
                for (JSONObject a : list(e, "articles")) {
                    popovers.put(new JSONObject().put("id", a.getString("id")).put("headline", a.getString("headline"))
                            .put("displayName", a.getString("headline")).put("parentpage", a.getInt("parentpage"))
                            .put("url", articleUrl(a)).put("filename", sha1(sdkArticleUrl(a)))
                            .put("image", pageJpgUrl(a.getString("id"))));
                }
                return json(new JSONObject().put("popovers", popovers), modified(e));
            }
        } else if (path.equals("/production/article") && article(q.get("guid")) != null) {
            JSONObject a = article(q.get("guid"));
            return json(articleJson(a), modified(a.getJSONObject("edition")));
        } else if (p.length >= 4 && p[0].equals("zip") && p[2].equals("pages") && edition(p[1]) != null) {
            JSONObject e = edition(p[1]);
            boolean encrypted = e.optBoolean("isencrypted");
            String pid = p.length == 5 && last.equals("encrypted.pdf") ? p[3] : p.length == 4 ? last.replaceAll("\\.pdf$", "") : null;
            JSONObject page = page(pid);
            if (page != null && page.getJSONObject("edition") == e && (p.length == 5) == encrypted && last.endsWith(".pdf")) {
                return new Reply(200, "application/pdf", pagePdf(page, encrypted), modified(e));
            }
        } else if (p.length == 4 && last.equals("page.jpg") && p[2].length() > 1
                && p[0].equals(p[2].substring(0, 1)) && p[1].equals(p[2].substring(1, 2))) {
            JSONObject page = page(p[2]);
            JSONObject item = page != null ? page : article(p[2]);
            if (item != null) {
                return jpg(item, PAGE_JPG_HEIGHT, 0);
            }
        } else if (path.equals("/get_image.aspx")) {
            return getImage(q);
        } else if (p.length == 2 && p[0].equals("reader6") && pageByNumber(q.get("edid"), q.get("pnum")) != null) {
            JSONObject page = pageByNumber(q.get("edid"), q.get("pnum"));
            JSONObject e = page.getJSONObject("edition");
            if (last.equals("get_pxml.aspx")) {
                return "json".equals(e.optString("overlayFormat")) ? json(overlayJson(page), modified(e))
                        : new Reply(200, "text/xml; charset=utf-8", pxml(page).getBytes(StandardCharsets.UTF_8), modified(e));
            } else if (last.equals("mediaobjects.aspx")) {
                return json(overlayJson(page), modified(e));
            }
        } else if (p.length == 4 && p[0].equals("media") && last.contains(".")) {
            String file = last.substring(0, last.lastIndexOf('.'));
            String ext = last.substring(last.lastIndexOf('.') + 1);
            JSONObject overlay = mediaFile(file, ext);
            if (overlay != null && file.length() > 1 && p[1].equals(file.substring(0, 1)) && p[2].equals(file.substring(1, 2))) {
                return image(path, ext, () -> media(overlay));
            }
        } else if (path.equals("/html5/searchjson.aspx")) {
            return search(q.get("q"), q.get("t"), q.get("eid"), q.get("pbid"));
        } else if (p.length == 3 && p[0].equals("publications") && last.equals("zones") && mPublications.containsKey(p[1].toLowerCase())) {
            return zones(p[1].toLowerCase(), q.get("date"));
        } else if (p.length == 3 && p[0].equals("SDKZipsV2") && last.endsWith("_and.zip")) {
            JSONObject e = edition(last.substring(0, last.length() - "_and.zip".length()));
            if (e != null && e.getJSONObject("publication").getString("publicationGuid").equalsIgnoreCase(p[1])) {
                return new Reply(200, "application/zip", made("zip:" + e.getString("editionGuid"), () -> zip(e)), modified(e));
            }
        }
        return null;
    }

    //---------------------------------
    //******EDITIONS, PAGES, ARTICLES******
    //---------------------------------

    private Reply editionList(String pub, String maxNumber, String month) throws Exception {
        if (!mPublications.containsKey(pub.toLowerCase())) {
            return null;
        }
        List<JSONObject> editions = editions(pub.toLowerCase());
        int max = maxNumber == null || maxNumber.isEmpty() ? -1 : Integer.parseInt(maxNumber);
        JSONArray list = new JSONArray();
        long modified = 0;
        for (JSONObject e : editions) {
            if ((max < 0 || list.length() < max) && inMonth(e.getString("date"), month)) {
                list.put(editionJson(e, false));
                modified = Math.max(modified, modified(e));
            }
        }
        return new Reply(200, "application/json", list.toString().getBytes(StandardCharsets.UTF_8), modified);
    }

    // The publication's editions, newest first
    private List<JSONObject> editions(String pub) throws Exception {
        List<JSONObject> editions = new ArrayList<>();
        for (JSONObject e : mEditions.values()) {
            if (e.getJSONObject("publication").getString("publicationGuid").equals(pub)) {
                editions.add(e);
            }
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.ENGLISH);
        editions.sort((a, b) -> {
            try {
                return format.parse(b.getString("date")).compareTo(format.parse(a.getString("date")));
            } catch (Exception ex) {
                throw new IllegalArgumentException(ex);
            }
        });
        return editions;
    }

    // A month given as yyyy-MM, MM/yyyy or a whole date d/M/yy(yy); empty means every month
    private static boolean inMonth(String date, String month) {
        if (month == null || month.isEmpty()) {
            return true;
        }
        String[] m = month.split("[/-]");
        int year = Integer.parseInt(m[0].length() == 4 ? m[0] : m[m.length - 1]);
        int mon = Integer.parseInt(m[0].length() == 4 ? m[1] : m.length == 2 ? m[0] : m[1]);
        String[] d = date.split("/");
        return Integer.parseInt(d[1]) == mon && Integer.parseInt(d[2]) % (year < 100 ? 100 : 10000) == year;
    }

    private JSONObject editionJson(JSONObject e, boolean withPages) throws Exception {
        String guid = e.getString("editionGuid");
        JSONObject pub = e.getJSONObject("publication");
        boolean encrypted = e.optBoolean("isencrypted");
        JSONObject o = new JSONObject()
                .put("editionGuid", guid)
                .put("publicationGuid", pub.getString("publicationGuid"))
                .put("publicationName", pub.getString("publicationName"))
                .put("name", e.getString("name"))
                .put("displayName", e.getString("displayName"))
                .put("date", e.getString("date"))
                .put("lastmodified", e.getString("lastmodified"))
                .put("isencrypted", encrypted)
                .put("pageCount", list(e, "pages").size())
                .put("andZipUrl", mBase + "/SDKZipsV2/" + pub.getString("publicationGuid") + "/" + guid + "_and.zip")
                .put("sections", e.getJSONArray("sections"));
        if (withPages) {
            JSONArray pages = new JSONArray();
            for (JSONObject page : list(e, "pages")) {
                String andpid = page.getString("andpid");
                int pnum = page.getInt("pageNumber");
                pages.put(new JSONObject()
                        .put("andpid", andpid)
                        .put("pid", page.getString("pid"))
                        .put("type", "pdf")
                        .put("displayName", page.getString("displayName"))
                        .put("pageNumber", pnum)
                        .put("pageFilename", sha1(pdfUrl(page)))
                        .put("thumbnailUrl", mBase + "/get_image.aspx?h=200&eid=" + guid + "&pguid=" + andpid)
                        .put("thumbnailFilename", sha1(pageJpgUrl(page.getString("pid"))))
                        .put("mediaObjectsURL", mBase + "/reader6/mediaobjects.aspx?edid=" + guid + "&pnum=" + pnum)
                        .put("mediaObjectsFilename", sha1(pxmlUrl(page))));
            }
            o.put("pages", pages);
        }
        return o;
    }

    private JSONObject articleJson(JSONObject a) throws Exception {
        JSONObject e = a.getJSONObject("edition");
        String headline = html(a.getString("headline"));
        String body = "<html><head><meta charset=\"utf-8\"><title>" + headline + "</title></head><body>"
                + "<h1>" + headline + "</h1><p><i>By " + html(a.getString("author")) + "</i></p>"
                + "<p>" + html(a.getString("text")) + "</p>"
                + "<p><a href=\"#\" onclick=\"read()\">Listen</a></p></body></html>";
        return new JSONObject()
                .put("author", a.getString("author"))
                .put("headline", a.getString("headline"))
                .put("sharelink", mBase + "/html5/reader/production/default.aspx?edid=" + e.getString("editionGuid")
                        + "&pnum=" + a.getInt("parentpage") + "&artguid=" + a.getString("id"))
                .put("parentpage", String.valueOf(a.getInt("parentpage")))
                .put("body", body);
    }

    // The URLs the SDK builds (PSEndpointManager, PopupParser) for what the edition zip holds
    private String pdfUrl(JSONObject page) throws Exception {
        String ed = page.getJSONObject("edition").getString("editionGuid");
        String pid = page.getString("andpid");
        return mBase + "/zip/" + ed + "/pages/" + (page.getJSONObject("edition").optBoolean("isencrypted") ? pid + "/encrypted" : pid) + ".pdf";
    }

    private String pageJpgUrl(String id) {
        return mBase + "/" + id.charAt(0) + "/" + id.charAt(1) + "/" + id + "/page.jpg";
    }

    private String pxmlUrl(JSONObject page) throws Exception {
        return mBase + "/reader6/get_pxml.aspx?edid=" + page.getJSONObject("edition").getString("editionGuid") + "&pnum=" + page.getInt("pageNumber");
    }

    private String articleUrl(JSONObject a) throws Exception {
        return mBase + "/production/article?guid=" + a.getString("id");
    }

    private String sdkArticleUrl(JSONObject a) throws Exception {
        return articleUrl(a) + "&v=sdk";
    }

    private JSONObject edition(String guid) {
        return guid == null ? null : mEditions.get(guid.toLowerCase());
    }

    // The items of an edition's array; each knows its edition and its place ("pageNumber")
    private static List<JSONObject> list(JSONObject e, String name) throws Exception {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < e.getJSONArray(name).length(); i++) {
            items.add(e.getJSONArray(name).getJSONObject(i));
        }
        return items;
    }

    private JSONObject page(String pid) throws Exception {
        for (JSONObject e : mEditions.values()) {
            for (JSONObject page : list(e, "pages")) {
                if (page.getString("andpid").equalsIgnoreCase(pid) || page.getString("pid").equalsIgnoreCase(pid)) {
                    return page;
                }
            }
        }
        return null;
    }

    private JSONObject pageByNumber(String edition, String pnum) throws Exception {
        JSONObject e = edition(edition);
        if (e != null && pnum != null && pnum.matches("\\d+")) {
            List<JSONObject> pages = list(e, "pages");
            int n = Integer.parseInt(pnum);
            return n >= 1 && n <= pages.size() ? pages.get(n - 1) : null;
        }
        return null;
    }

    private JSONObject article(String id) throws Exception {
        for (JSONObject e : mEditions.values()) {
            for (JSONObject a : list(e, "articles")) {
                if (a.getString("id").equalsIgnoreCase(id)) {
                    return a;
                }
            }
        }
        return null;
    }

    private long modified(JSONObject edition) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat(LAST_MODIFIED, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(edition.getString("lastmodified")).getTime();
    }

    //---------------------------------
    //******IMAGES******
    //---------------------------------

    // get_image.aspx: h or w, the edition by eid (or the newest of pbid), the page by pnum or pguid
    private Reply getImage(Map<String, String> q) throws Exception {
        JSONObject e = edition(q.get("eid"));
        if (e == null && q.get("pbid") != null && mPublications.containsKey(q.get("pbid").toLowerCase())) {
            e = editions(q.get("pbid").toLowerCase()).get(0);
        }
        JSONObject page = q.get("pguid") != null ? page(q.get("pguid")) : e != null ? pageByNumber(e.getString("editionGuid"), q.getOrDefault("pnum", "1")) : null;
        if (page == null || (e != null && page.getJSONObject("edition") != e)) {
            return null;
        }
        int h = parse(q.get("h"));
        int w = parse(q.get("w"));
        return jpg(page, h <= 0 && w <= 0 ? PAGE_JPG_HEIGHT : h, w);
    }

    private static int parse(String number) {
        return number != null && number.matches("\\d+") ? Integer.parseInt(number) : 0;
    }

    // A page or an article drawn from its (plain) PDF, h pixels high or else w pixels wide
    private Reply jpg(JSONObject item, int h, int w) throws Exception {
        String id = item.has("andpid") ? item.getString("andpid") : item.getString("id");
        byte[] jpg = made("jpg:" + id + ":" + h + ":" + w, () -> {
            byte[] pdf = item.has("andpid") ? pagePdf(item, false) : made("pdf:" + id, () -> pdf(item.getString("headline"), item.getString("text"), null));
            try (PDDocument doc = PDDocument.load(pdf)) {
                PDRectangle box = doc.getPage(0).getMediaBox();
                float scale = h > 0 ? h / box.getHeight() : w / box.getWidth();
                BufferedImage image = new PDFRenderer(doc).renderImage(0, scale, ImageType.RGB);
                return write(image, "jpg");
            }
        });
        return new Reply(200, "image/jpeg", jpg, modified(item.getJSONObject("edition")));
    }

    private Reply png(String key, Callable<BufferedImage> draw) throws Exception {
        return image(key, "png", draw);
    }

    private Reply image(String key, String ext, Callable<BufferedImage> draw) throws Exception {
        String format = ext.equalsIgnoreCase("png") ? "png" : "jpg";
        return new Reply(200, "image/" + (format.equals("png") ? "png" : "jpeg"), made(key, () -> write(draw.call(), format)), mConfigModified);
    }

    // One solid shape per icon name: the config tints its icons alike, so the shapes tell neighbours apart
    private static BufferedImage icon(String name) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x22, 0x22, 0x22));
        switch (name) {
            case "close.png": g.fillOval(8, 8, 32, 32); break;
            case "bookmark.png": case "bookmarked.png": g.fillRect(16, 8, 16, 32); break;
            case "menu.png": g.fillRect(8, 18, 32, 12); break;
            case "archive.png": g.fillRect(8, 12, 32, 24); break;
            case "speech.png": g.fillOval(8, 14, 32, 20); break;
            case "textsize.png": g.fillRect(14, 14, 20, 20); break;
            case "search.png": g.fillPolygon(new int[]{24, 40, 24, 8}, new int[]{8, 24, 40, 24}, 4); break;
            case "share.png": g.fillPolygon(new int[]{24, 40, 8}, new int[]{8, 40, 40}, 3); break;
            case "download.png": g.fillPolygon(new int[]{8, 40, 24}, new int[]{8, 8, 40}, 3); break;
            case "previous.png": g.fillPolygon(new int[]{8, 40, 40}, new int[]{24, 8, 40}, 3); break;
            case "next.png": g.fillPolygon(new int[]{8, 40, 8}, new int[]{8, 24, 40}, 3); break;
            default: g.fillRoundRect(8, 8, 32, 32, 10, 10);
        }
        g.dispose();
        return image;
    }

    // An overlay's picture: its background colour in a dark frame
    private static BufferedImage media(JSONObject overlay) {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(overlay.optString("bgColour", "#1e88e5")));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.DARK_GRAY);
        g.drawRect(0, 0, 159, 119);
        g.dispose();
        return image;
    }

    private JSONObject mediaFile(String file, String ext) throws Exception {
        for (JSONObject e : mEditions.values()) {
            for (JSONObject page : list(e, "pages")) {
                for (int i = 0; i < page.getJSONArray("overlays").length(); i++) {
                    JSONObject o = page.getJSONArray("overlays").getJSONObject(i);
                    if (file.equals(o.optString("file")) && ext.equals(o.optString("fileExt"))) {
                        return o;
                    }
                }
            }
        }
        return null;
    }

    private static byte[] write(BufferedImage image, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    //---------------------------------
    //******PDF******
    //---------------------------------

    // A page's PDF: the publication, edition and page number as title, then the page's text; encrypted with the edition GUID
    private byte[] pagePdf(JSONObject page, boolean encrypted) throws Exception {
        JSONObject e = page.getJSONObject("edition");
        String title = e.getJSONObject("publication").getString("publicationName") + " - " + e.getString("displayName") + " - Page " + page.getInt("pageNumber");
        return made((encrypted ? "encrypted:" : "pdf:") + page.getString("andpid"),
                () -> pdf(title, page.getString("text"), encrypted ? e.getString("editionGuid") : null));
    }

    private static byte[] pdf(String title, String text, String password) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                content.beginText();
                content.setFont(PDType1Font.HELVETICA_BOLD, 18);
                content.setLeading(18);
                content.newLineAtOffset(50, 780);
                content.showText(title);
                content.newLine();
                content.setFont(PDType1Font.HELVETICA, 12);
                StringBuilder line = new StringBuilder();
                for (String word : text.split(" ")) {
                    if (line.length() + word.length() > 70) {
                        content.newLine();
                        content.showText(line.toString().trim());
                        line.setLength(0);
                    }
                    line.append(word).append(' ');
                }
                content.newLine();
                content.showText(line.toString().trim());
                content.endText();
            }
            if (password != null) {
                StandardProtectionPolicy policy = new StandardProtectionPolicy(password, password, new AccessPermission());
                policy.setEncryptionKeyLength(128);
                doc.protect(policy);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    //---------------------------------
    //******OVERLAYS******
    //---------------------------------

    private String pxml(JSONObject page) throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><items>");
        JSONArray overlays = page.getJSONArray("overlays");
        for (int i = 0; i < overlays.length(); i++) {
            JSONObject o = overlays.getJSONObject(i);
            xml.append("<itemData>");
            tag(xml, "type", o.getString("type"));
            for (String key : new String[]{"xpos", "ypos", "width", "height"}) {
                tag(xml, key, String.valueOf(o.getDouble(key)));
            }
            if (o.has("file")) {
                tag(xml, "file", o.getString("file"));
                tag(xml, "fileExt", o.getString("fileExt"));
                tag(xml, "source", mBase + "/media");
            }
            for (String key : new String[]{"target", "desc", "bgColour", "bgAlpha", "borderColour", "borderAlpha"}) {
                if (o.has(key)) {
                    tag(xml, key, o.getString(key));
                }
            }
            tag(xml, "tracking", tracking(page, i));
            tag(xml, "border", String.valueOf(o.optBoolean("border")));
            xml.append("</itemData>");
        }
        return xml.append("</items>").toString();
    }

    private static void tag(StringBuilder xml, String name, String value) {
        xml.append('<').append(name).append('>').append(html(value)).append("</").append(name).append('>');
    }

    private JSONArray overlayJson(JSONObject page) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray overlays = page.getJSONArray("overlays");
        for (int i = 0; i < overlays.length(); i++) {
            JSONObject o = overlays.getJSONObject(i);
            JSONObject item = new JSONObject().put("type", o.getString("type"));
            for (String key : new String[]{"xpos", "ypos", "width", "height"}) {
                item.put(key, o.getDouble(key));
            }
            for (String key : new String[]{"bgAlpha", "bgColour", "borderAlpha", "borderColour", "target"}) {
                item.put(key, o.optString(key));
            }
            item.put("border", String.valueOf(o.optBoolean("border")));
            item.put("tracking", tracking(page, i));
            if (o.has("file")) {
                String file = o.getString("file");
                item.put("file", mBase + "/media/" + file.charAt(0) + "/" + file.charAt(1) + "/" + file + "." + o.getString("fileExt"));
            }
            list.put(item);
        }
        return list;
    }

    private static String tracking(JSONObject page, int index) throws Exception {
        return page.getString("andpid") + "-" + index;
    }

    //---------------------------------
    //******SEARCH, ZONES, ZIP******
    //---------------------------------

    // t=p searches the pages' text, t=e the articles (found on their parent page); every word (or the quoted phrase) must occur
    private Reply search(String query, String type, String eid, String pbid) throws Exception {
        List<JSONObject> editions = new ArrayList<>();
        if (edition(eid) != null) {
            editions.add(edition(eid));
        } else {
            String pub = eid != null && eid.contains("pbid=") ? eid.substring(eid.indexOf("pbid=") + 5) : pbid;
            if (pub != null && mPublications.containsKey(pub.toLowerCase())) {
                editions.addAll(editions(pub.toLowerCase()));
            }
        }
        JSONArray results = new JSONArray();
        String q = query == null ? "" : query.trim().toLowerCase();
        // a quoted query is one exact phrase
        String[] words = q.length() > 1 && q.startsWith("\"") && q.endsWith("\"") ? new String[]{q.substring(1, q.length() - 1)} : q.split("\\s+");
        for (JSONObject e : editions) {
            boolean articles = "e".equals(type);
            for (JSONObject item : list(e, articles ? "articles" : "pages")) {
                String text = articles ? item.getString("headline") + ". " + item.getString("text") : item.getString("text");
                String lower = text.toLowerCase();
                boolean found = words.length > 0 && !words[0].isEmpty();
                for (String word : words) {
                    found &= lower.contains(word);
                }
                if (found) {
                    int at = lower.indexOf(words[0]);
                    int from = Math.max(0, at - 30);
                    int to = Math.min(text.length(), at + words[0].length() + 50);
                    results.put(new JSONObject()
                            .put("@pnum", String.valueOf(articles ? item.getInt("parentpage") : item.getInt("pageNumber")))
                            .put("@eid", e.getString("editionGuid"))
                            .put("@name", e.getString("displayName"))
                            .put("#text", (from > 0 ? "..." : "") + text.substring(from, to) + (to < text.length() ? "..." : "")));
                }
            }
        }
        JSONObject answer = new JSONObject().put("search", new JSONObject().put("results", new JSONObject().put("result", results)));
        return json(answer, editions.isEmpty() ? mConfigModified : modified(editions.get(0)));
    }

    // The publication's zone for a day, with the newest edition on or before it
    private Reply zones(String pub, String date) throws Exception {
        JSONObject publication = mPublications.get(pub);
        Date day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.ENGLISH);
        JSONObject zone = new JSONObject()
                .put("publicationName", publication.getString("publicationName"))
                .put("zoneDisplayName", publication.getString("zoneDisplayName"))
                .put("publicationGuid", pub)
                .put("isLive", publication.optBoolean("isLive"))
                .put("hasProcessed", false);
        long modified = mConfigModified;
        for (JSONObject e : editions(pub)) {
            if (!format.parse(e.getString("date")).after(day)) {
                zone.put("editionGuid", e.getString("editionGuid"))
                        .put("publishDate", e.getString("date"))
                        .put("processedDate", e.getString("lastmodified"))
                        .put("lastModified", e.getString("lastmodified"))
                        .put("hasProcessed", format.parse(e.getString("date")).equals(day));
                modified = modified(e);
                break;
            }
        }
        return json(new JSONArray().put(zone), modified);
    }

    // The edition's files under the names PSEditionManager indexes: SHA-1 hex of the URL each stands for
    private byte[] zip(JSONObject e) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (JSONObject page : list(e, "pages")) {
                entry(zip, pdfUrl(page), pagePdf(page, e.optBoolean("isencrypted")));
                entry(zip, pageJpgUrl(page.getString("pid")), jpg(page, PAGE_JPG_HEIGHT, 0).body);
                entry(zip, pxmlUrl(page), answer("/reader6/get_pxml.aspx", query(pxmlUrl(page).replaceAll(".*\\?", ""))).body);
            }
            for (JSONObject a : list(e, "articles")) {
                entry(zip, sdkArticleUrl(a), articleJson(a).toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String url, byte[] content) throws IOException {
        zip.putNextEntry(new ZipEntry(sha1(url)));
        zip.write(content);
        zip.closeEntry();
    }

    //---------------------------------
    //******HELPERS******
    //---------------------------------

    // Made once per server, so HEAD, GET and the zip agree byte for byte
    private synchronized byte[] made(String key, Callable<byte[]> make) throws Exception {
        byte[] bytes = mMade.get(key);
        if (bytes == null) {
            bytes = make.call();
            mMade.put(key, bytes);
        }
        return bytes;
    }

    private static Reply json(Object json, long modified) {
        return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8), modified);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String httpDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    private static String sha1(String text) {
        return sha1(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
