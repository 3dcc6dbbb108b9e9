/*
 * Stand-in for the Ixsarel comments backend, the server that the comments SDK (com.ixsarel.sdk) talks to
 * through remote/IxsarelAPI.kt. The real backend can't be had; this one serves the same 33 endpoints on
 * 127.0.0.1 (a free port) with in-memory state: accounts verified by an e-mailed code (the "mail" is kept
 * here: lastCode(email)), login tokens sent in the x-ixsarel-jwt header and required as
 * "Authorization: Bearer <token>", profiles and avatars, comments ("yaps") per content URL or content id
 * with paging and a listing hash, replies, multipart uploads (kept in memory, served under /media/),
 * votes, flags, deletes, plays, live updates since a timestamp, follows and discovery, notifications
 * made by replies, new yaps of followed users and follows, and per-device notification settings.
 * Errors are JSON {"message": "..."} with the HTTP status, as common/extensions/NetExtensions.kt parses them.
 *
 * POST /app-mobile/validate is the SDK's API-key licence check: it always answers {"isValid": false}.
 *
 * Pointing the client here: set com.ixsarel.sdk.remote.ModuleKt.baseUrl = server.baseUrl() before
 * IxsarelSDK.initialize(...); the SDK's Koin builds its Retrofit from it (remote/Module.kt).
 */
package com.ixsarel.sdk.remote;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class CommentsServer {

    /**
     * Ten records per page: mainComments page 2 covers listing indices 10 to 19, and discovery and
     * notifications default endRow to startRow + 10.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Response header that carries a fresh login token; handle sets it only when a Reply has jwt,
     * which login, verifyCode and legalAgreements do.
     */
    private static final String JWT_HEADER = "x-ixsarel-jwt";
    /** The notification types a device can switch (SettingsFragment switches PUSH_NOTIFICATION). */
    private static final String[] NOTIFICATION_TYPES = {"PUSH_NOTIFICATION"};
    /**
     * Formats createdAt strings in UTC with milliseconds and a literal Z, so an instant at noon
     * UTC ends in T12:00:00.000Z.
     */
    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /**
     * The JDK's built-in server, bound to loopback on port 0 so the system picks a free port;
     * baseUrl reads the port back.
     */
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();

    /**
     * Keyed by account id; insertion order equals id order, which byEmail, byName and the
     * discovery tie-break follow.
     */
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /**
     * Login token to account; logout removes only the token it was called with, so other tokens of
     * the same account keep working.
     */
    private final Map<String, Account> sessions = new HashMap<>();
    /**
     * Lower-cased e-mail to the last code or reset password "sent" there; each new code or
     * password overwrites the previous one.
     */
    private final Map<String, String> mailbox = new HashMap<>();
    /**
     * Follower id to the ids that follower follows; followers(a) is found by scanning every
     * account's set.
     */
    private final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /**
     * Every yap and reply by id, deleted ones included: deletion only sets a flag, so live updates
     * can still report it.
     */
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    /**
     * Listing hash to the frozen id list that mainComments pages through; entries are never
     * removed.
     */
    private final Map<String, List<Integer>> listings = new HashMap<>();
    private final Map<Integer, Note> notes = new LinkedHashMap<>();
    /**
     * Keyed "appId/deviceIdentifier", as deviceKey builds it.
     */
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, Integer> domains = new LinkedHashMap<>();
    /**
     * Upload path to its bytes and content type, served by the /media/ route.
     */
    private final Map<String, Media> media = new HashMap<>();
    private int nextAccount = 1, nextComment = 1, nextNote = 1;
    /**
     * The last time stamp handed out by tick or now; it never goes backwards, even if the system
     * clock does.
     */
    private long clock;
    private JsonObject validation;

    public CommentsServer() throws IOException {
        // Backlog 0 means the system default; the single "/" context sends every path to handle,
        // and route picks the endpoint.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    public CommentsServer start() {
        // Returns this so a caller can write new CommentsServer().start().
        http.start();
        return this;
    }

    public void stop() {
        // Zero delay: exchanges still in progress are not waited for.
        http.stop(0);
    }

    /** The base URL to give provideRetrofit, e.g. http://127.0.0.1:40123/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last code mailed to this address: the verification code, or the new password after a reset. */
    public synchronized String lastCode(String email) {
        return mailbox.get(email.trim().toLowerCase(Locale.US));
    }

    /** The body of the last API-key validation request ({appId, hash}), or null before one came. */
    public synchronized JsonObject lastValidation() {
        return validation;
    }

    /** A kept upload (a comment's fileName, or an avatar's path under /media/), or null. */
    public synchronized byte[] file(String name) {
        Media m = media.get(name);
        return m == null ? null : m.bytes;
    }

    /** The FCM token registered for this app id and device identifier, or null. */
    public synchronized String deviceToken(int appId, String deviceIdentifier) {
        // Same key form as deviceKey, e.g. app id 3 and device "abc" give "3/abc".
        Device d = devices.get(appId + "/" + deviceIdentifier);
        return d == null ? null : d.token;
    }

    // region state

    private static final class Account {
        int id;
        /**
         * code is non-null only while a verification is pending; verifyCode clears it.
         */
        String name, email, password, firstName, lastName, countryPrefix, phone, code;
        /**
         * Empty until the first upload; uploadPicture then sets an absolute /media/ URL.
         */
        String profilePic = "";
        boolean confirmed, legalAccepted;
        /**
         * Counts this account's avatar uploads so each gets its own path; earlier avatars stay in
         * media.
         */
        int avatars;
    }

    private static final class Comment {
        int id;
        /**
         * Null for a main yap, otherwise the id of the main yap it replies to; replies never nest
         * deeper.
         */
        Integer mainId;
        Account author;
        /**
         * thread is the key from thread(url, contentId); createdAt is the display string, separate
         * from the tick values below.
         */
        String type, fileName, url, contentId, thread, appHash, createdAt;
        Integer domain;
        int length, plays, replies;
        boolean deleted;
        /**
         * Stamps from tick that liveUpdate compares with the client's lastUpdate; deletedAt is set
         * only on deletion.
         */
        long created, updated, deletedAt;
        /**
         * Voter id to 1 (up) or 2 (down), so each user holds at most one vote per yap.
         */
        final Map<Integer, Integer> votes = new HashMap<>();
        /**
         * Ids of the users who flagged the yap; a second flag by the same user changes nothing.
         */
        final Set<Integer> flags = new HashSet<>();
    }

    private static final class Note {
        int id;
        Account to, from;
        String type, createdAt, domain, urlRef, siteUrl;
        Integer mainCommentId;
        boolean read;
    }

    private static final class Device {
        String token;
        /**
         * The account the device is linked to; logout unlinks it only when it is that caller's
         * device.
         */
        Account user;
        /**
         * Notification type to on/off; device() fills every type in as on when the device is first
         * seen.
         */
        final Map<String, Boolean> active = new LinkedHashMap<>();
    }

    private static final class Media {
        final String contentType;
        final byte[] bytes;

        Media(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A time stamp later than every one handed out before: live updates ask for changes after it. */
    private long tick() {
        // Strictly increasing: with clock at 1000 and the system time also 1000 it returns 1001,
        // so any change stamped after a lastUpdate reply is always greater than that lastUpdate.
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return clock;
    }

    private long now() {
        // Does not advance past clock, so the lastUpdate it returns is at least every stamp
        // already given; a later poll with it repeats none of those changes because liveUpdate
        // compares with >.
        clock = Math.max(System.currentTimeMillis(), clock);
        return clock;
    }

    private String newCode() {
        // Always six digits, zero-padded: a draw of 4271 gives "004271".
        return String.format(Locale.US, "%06d", random.nextInt(1_000_000));
    }

    private String login(Account a) {
        // Thirty-two hex digits from the UUID plus the hex of a random long; every call makes a
        // new token and earlier tokens of the account stay in sessions.
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
        sessions.put(token, a);
        return token;
    }

    private Account byEmail(String email) {
        // Case-insensitive match after trimming the query; a linear scan that returns the first
        // match in id order, or null.
        for (Account a : accounts.values()) if (a.email.equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    private Account byName(String name) {
        for (Account a : accounts.values()) if (a.name.equalsIgnoreCase(name.trim())) return a;
        return null;
    }

    private Set<Integer> following(Account a) {
        // Creates and stores an empty set on first use, so even a read adds an entry to follows.
        return follows.computeIfAbsent(a.id, k -> new HashSet<>());
    }

    private List<Account> followers(Account a) {
        // Scans every account, in id order, for one whose following set holds a.
        return accounts.values().stream().filter(u -> following(u).contains(a.id)).collect(Collectors.toList());
    }

    private boolean follows(Account viewer, Account a) {
        // An anonymous viewer (null) follows nobody.
        return viewer != null && following(viewer).contains(a.id);
    }

    private long yaps(Account a) {
        // Counts replies as well as main yaps, skipping deleted ones.
        return comments.values().stream().filter(c -> c.author == a && !c.deleted).count();
    }

    private static String thread(String url, String contentId) {
        return contentId != null && !contentId.isEmpty() ? "id:" + contentId : "url:" + (url == null ? "" : url);
    }

    /** The site of a URL ("https://host"), or null when it has none. */
    private static String site(String url) {
        // Keeps scheme and host only, dropping port, path and query; a relative or unparsable URL
        // gives null.
        try {
            URI u = new URI(url == null ? "" : url);
            return u.getHost() == null ? null : u.getScheme() + "://" + u.getHost();
        } catch (Exception e) {
            return null;
        }
    }

    private Integer domain(String url) {
        String site = site(url);
        // computeIfAbsent gives a site the same id every time; a new site gets size + 1, so the
        // first site is 1 and the second 2, and nothing removes entries, so ids are not reused.
        return site == null ? null : domains.computeIfAbsent(site, k -> domains.size() + 1);
    }

    private String domainName(Integer id) {
        // Reverse lookup by scanning; a null id or unknown id gives null.
        for (Map.Entry<String, Integer> e : domains.entrySet()) if (e.getValue().equals(id)) return e.getKey();
        return null;
    }

    private Comment comment(String id) {
        // Parses the id (400 if not a whole number) and answers 404 for a missing or deleted yap,
        // so deleted yaps cannot be voted on, flagged, played or replied to.
        Comment c = comments.get(number(id, "comment id"));
        if (c == null || c.deleted) throw new Failure(404, "Yap not found");
        return c;
    }

    private void notify(Account to, Account from, String type, Comment c) {
        // No notification to oneself; accounts are single objects, so identity comparison is
        // enough.
        if (to == from) return;
        Note n = new Note();
        n.id = nextNote++;
        n.to = to;
        n.from = from;
        n.type = type;
        n.createdAt = DATE.format(Instant.now());
        if (c != null) {
            n.domain = domainName(c.domain);
            n.siteUrl = c.url.isEmpty() ? c.contentId : c.url;
            n.urlRef = n.siteUrl + "/" + c.id;
            // For a reply this is the main yap's id, because postComment sets c.mainId before
            // calling notify; for a new main yap it is null.
            n.mainCommentId = c.mainId;
        } else {
            n.siteUrl = "";
            n.urlRef = "";
        }
        notes.put(n.id, n);
    }

    // endregion

    // region JSON of the models (field names as Gson maps the SDK's model classes)

    private JsonObject user(Account a, Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("name", a.name);
        o.addProperty("profilePic", a.profilePic);
        o.addProperty("authId", a.id);
        // verified and isDeleted are always false here; amIAFollower is from the viewer's side.
        o.addProperty("verified", false);
        o.addProperty("isDeleted", false);
        o.addProperty("amIAFollower", follows(viewer, a));
        o.addProperty("numberOfYaps", yaps(a));
        return o;
    }

    private JsonObject ownUser(Account a) {
        // Built with a null viewer, so amIAFollower is false, then adds the fields only the owner
        // sees.
        JsonObject o = user(a, null);
        o.addProperty("email", a.email);
        o.addProperty("firstName", a.firstName);
        o.addProperty("lastName", a.lastName);
        o.addProperty("countryPrefix", a.countryPrefix);
        o.addProperty("phone", a.phone);
        o.addProperty("isAdmin", false);
        o.addProperty("isPublisher", false);
        return o;
    }

    /** SmallUser (verified as 0/1) or, with booleanVerified, SmallUserTwo. */
    private JsonObject smallUser(Account a, Account viewer, boolean booleanVerified) {
        JsonObject o = new JsonObject();
        o.addProperty("name", a.name);
        o.addProperty("profilePic", a.profilePic);
        if (booleanVerified) o.addProperty("verified", false);
        else o.addProperty("verified", 0);
        o.addProperty("authId", a.id);
        // followers(a) scans every account, once per user rendered.
        o.addProperty("countOfFollowers", followers(a).size());
        o.addProperty("numberOfYaps", yaps(a));
        o.addProperty("amIAFollower", follows(viewer, a));
        return o;
    }

    private int votes(Comment c, int type) {
        // Counts voters holding the given type: 1 for up, 2 for down.
        return (int) c.votes.values().stream().filter(v -> v == type).count();
    }

    /**
     * The summary record used in listings and live updates.
     */
    private JsonObject mainComment(Comment c, Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("upVotes", votes(c, 1));
        o.addProperty("downVotes", votes(c, 2));
        o.add("user", user(c.author, viewer));
        o.addProperty("repliesCounter", c.replies);
        return o;
    }

    /**
     * The full record used by conversations, postComment and live replies.
     */
    private JsonObject conversation(Comment c, Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("type", c.type);
        o.addProperty("fileName", c.fileName);
        o.addProperty("length", c.length);
        o.addProperty("upVotes", votes(c, 1));
        o.addProperty("downVotes", votes(c, 2));
        o.addProperty("isBanned", false);
        o.add("user", user(c.author, viewer));
        o.addProperty("mainCommentId", c.mainId);
        o.addProperty("isDeleted", c.deleted);
        // Anonymous viewers always see false.
        o.addProperty("haveIFlagged", viewer != null && c.flags.contains(viewer.id));
        o.addProperty("plays", c.plays);
        o.addProperty("createdAt", c.createdAt);
        return o;
    }

    private JsonObject notification(Note n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("createdAt", n.createdAt);
        JsonObject domain = new JsonObject();
        domain.addProperty("name", n.domain);
        o.add("domain", domain);
        o.addProperty("type", n.type);
        o.addProperty("read", n.read);
        // The source user is shown from the recipient's side, so amIAFollower says whether the
        // recipient follows them.
        o.add("userSrc", smallUser(n.from, n.to, false));
        o.addProperty("urlRef", n.urlRef);
        o.addProperty("mainCommentId", n.mainCommentId);
        o.addProperty("siteUrl", n.siteUrl);
        return o;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    /**
     * Clamps both ends: with 23 items, startRow 20 and endRow 30 give records 20 to 22 and
     * totalRecords 23; a negative start counts as 0 and a start past the end gives no records.
     */
    private static JsonObject listing(List<JsonObject> all, int startRow, int endRow) {
        JsonArray records = new JsonArray();
        for (int i = Math.max(0, startRow); i < Math.min(all.size(), endRow); i++) records.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("totalRecords", all.size());
        return o;
    }

    // endregion

    // region HTTP

    private static final class Failure extends RuntimeException {
        /**
         * Unchecked, so handlers can throw it from any depth; handle turns it into this status and
         * a {"message"} body.
         */
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Reply {
        /**
         * Defaults to 200 with a JSON body; media replaces body and content type, and jwt adds the
         * token header.
         */
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body;
        String jwt;

        Reply(JsonElement json) {
            body = json.toString().getBytes(StandardCharsets.UTF_8);
        }
    }

    private static final class Part {
        String filename, contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /**
     * Reads the whole exchange before route runs, so body I/O happens outside the server lock;
     * params is filled by a matching is(...) call.
     */
    private final class Request {
        final String method, path;
        final Map<String, List<String>> query = new HashMap<>();
        final byte[] body;
        final String contentType, token;
        final Account user;
        final List<String> params = new ArrayList<>();
        private JsonObject json;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            String raw = ex.getRequestURI().getRawQuery();
            // Splits on & and = before decoding, so an encoded & inside a value stays in the
            // value; a key without = gets "", and repeated keys collect every value, which
            // domainList[] and ids[] need.
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            body = ex.getRequestBody().readAllBytes();
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Only the "Bearer " prefix is taken; an unknown or missing token leaves user null
            // without error, and me() decides whether a route needs one.
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            synchronized (CommentsServer.this) {
                // sessions is guarded by the server's monitor, the one route and the public
                // accessors also hold.
                user = token == null ? null : sessions.get(token);
            }
        }

        boolean is(String m, String pattern) {
            if (!method.equals(m)) return false;
            // split with -1 keeps empty trailing segments, so "/comments/" does not match
            // "/comments" and patterns only match paths with the same number of segments.
            String[] want = pattern.split("/", -1), have = path.split("/", -1);
            if (want.length != have.length) return false;
            // Cleared once the lengths agree, so after a true result params holds just this
            // pattern's captures: "/notifications/setting/3/abc" gives ["3", "abc"].
            params.clear();
            for (int i = 0; i < want.length; i++) {
                if (want[i].equals("*")) params.add(decode(have[i]));
                else if (!want[i].equals(have[i])) return false;
            }
            return true;
        }

        String param(int i) {
            return params.get(i);
        }

        Account me() {
            if (user == null) throw new Failure(401, "Unauthorized");
            return user;
        }

        String query(String name) {
            List<String> v = query.get(name);
            // The first value when a key repeats.
            return v == null ? null : v.get(0);
        }

        List<String> queryList(String name) {
            List<String> v = query.get(name);
            // Empty rather than null, so callers can test isEmpty().
            return v == null ? List.of() : v;
        }

        JsonObject json() {
            if (json == null) {
                try {
                    // Parsed once and cached; valid JSON that is not an object becomes an empty
                    // object, so required fields then fail with 400.
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    throw new Failure(400, "The body is not valid JSON");
                }
            }
            return json;
        }

        String field(String name) {
            JsonElement e = json().get(name);
            // Numbers and booleans come back as their text, e.g. 12 gives "12"; an absent key or
            // JSON null gives null.
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        String required(String name) {
            String v = field(name);
            // A blank value counts as missing; the value is returned untrimmed.
            if (v == null || v.trim().isEmpty()) throw new Failure(400, name + " is required");
            return v;
        }
    }

    private static String decode(String s) {
        // Form decoding, so "+" becomes a space.
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A paging parameter, or its default when it is absent */
    private static int row(Request q, String name, int absent) {
        String value = q.query(name);
        return value == null ? absent : number(value, name);
    }

    private static int number(String s, String what) {
        try {
            // Trims first: " 7 " gives 7, while "7.0" or "x" gives 400 naming what was parsed.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new Failure(400, "Invalid " + what);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request q = new Request(ex);
            // One lock around all routing: every handler reads and writes the shared maps under
            // this monitor.
            synchronized (this) {
                reply = route(q);
            }
        } catch (Failure f) {
            reply = new Reply(message(f.getMessage()));
            reply.status = f.status;
        } catch (RuntimeException e) {
            reply = new Reply(message("Server error: " + e));
            reply.status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.jwt != null) ex.getResponseHeaders().set(JWT_HEADER, reply.jwt);
        // -1 tells HttpExchange there is no body; otherwise the exact length is sent.
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /**
     * First match wins; exact patterns come first, and /media/ is matched last by prefix because
     * its paths have any number of segments (e.g. /media/avatars/4-3.jpeg).
     */
    private Reply route(Request q) {
        if (q.is("POST", "/app-mobile/validate")) return validate(q);
        if (q.is("POST", "/auth/login")) return login(q);
        if (q.is("POST", "/auth/register")) return register(q);
        if (q.is("POST", "/auth/verify-user-code")) return verifyCode(q);
        if (q.is("POST", "/auth/renew-user-verification-code")) return renewCode(q);
        if (q.is("POST", "/auth/reset-password")) return resetPassword(q);
        if (q.is("POST", "/auth/get-user-profile")) return profile(q);
        if (q.is("POST", "/auth/user-legal-agreements")) return legalAgreements(q);
        if (q.is("POST", "/auth/logout")) return logout(q);
        if (q.is("POST", "/profile/check-user-name-availability")) return nameAvailability(q);
        if (q.is("GET", "/profile/check-email-availability")) return emailAvailability(q);
        if (q.is("PATCH", "/profile")) return updateProfile(q);
        if (q.is("POST", "/users/upload-profile-picture")) return uploadPicture(q);
        if (q.is("GET", "/urls/metadata")) return metadata(q);
        if (q.is("GET", "/comments")) return mainComments(q);
        if (q.is("POST", "/comments")) return postComment(q);
        if (q.is("DELETE", "/comments")) return deleteComments(q);
        if (q.is("POST", "/comments/*/flag")) return flag(q);
        if (q.is("PATCH", "/comments/*/plays-sdk")) return play(q);
        if (q.is("GET", "/conversations/*")) return conversations(q);
        if (q.is("POST", "/secure/vote")) return vote(q);
        if (q.is("GET", "/live-updates/sdk")) return liveUpdate(q);
        if (q.is("GET", "/friendship/followers")) return followList(q, true);
        if (q.is("GET", "/friendship/following")) return followList(q, false);
        if (q.is("POST", "/friendship/*/follow")) return follow(q, true);
        if (q.is("POST", "/friendship/*/unfollow")) return follow(q, false);
        if (q.is("GET", "/users/discovery")) return discovery(q, false);
        if (q.is("GET", "/users/discovery/recommended")) return discovery(q, true);
        if (q.is("GET", "/notifications")) return notifications(q);
        if (q.is("GET", "/notifications/count")) return notificationCount(q);
        if (q.is("PATCH", "/notifications/bulk")) return updateNotifications(q);
        if (q.is("DELETE", "/notifications/*")) return deleteNotification(q);
        if (q.is("GET", "/notifications/setting/*/*")) return settings(q);
        if (q.is("POST", "/notifications/setting/*/*")) return registerDevice(q);
        if (q.is("PATCH", "/notifications/setting/*/*")) return toggleSetting(q);
        if (q.method.equals("GET") && q.path.startsWith("/media/")) return media(q);
        throw new Failure(404, "No route for " + q.method + " " + q.path);
    }

    // endregion

    // region licence and accounts

    /** The SDK's API-key licence check: this stand-in never validates a key. */
    private Reply validate(Request q) {
        // Keeps the body for lastValidation; a body that is not JSON gets 400 before the answer.
        validation = q.json();
        JsonObject o = new JsonObject();
        o.addProperty("isValid", false);
        return new Reply(o);
    }

    private Reply login(Request q) {
        // The "email" field may hold either the e-mail or the username; e-mail is tried first, and
        // an unknown user and a wrong password get the same 401.
        String id = q.required("email"), password = q.required("password");
        Account a = byEmail(id);
        if (a == null) a = byName(id);
        if (a == null || !a.password.equals(password)) throw new Failure(401, "Wrong e-mail or password");
        // An unverified account gets 200 with a message but no token header.
        if (!a.confirmed) return new Reply(message("The account is pending verification: enter the code sent to " + a.email));
        Reply r = new Reply(message("Logged in"));
        r.jwt = login(a);
        return r;
    }

    private Reply register(Request q) {
        String name = q.required("username").trim(), email = q.required("email").trim(), password = q.required("password");
        // legalAgreementAccepted must be present and true.
        if (!q.json().has("legalAgreementAccepted") || !q.json().get("legalAgreementAccepted").getAsBoolean()) {
            throw new Failure(400, "The legal agreements must be accepted");
        }
        // Both checks are case-insensitive through byName and byEmail, so "Bob" is taken when
        // "bob" exists.
        if (byName(name) != null) throw new Failure(409, "The username " + name + " is taken");
        if (byEmail(email) != null) throw new Failure(409, "The e-mail " + email + " is already registered");
        Account a = new Account();
        a.id = nextAccount++;
        a.name = name;
        a.email = email;
        a.password = password;
        a.firstName = q.field("firstName");
        a.lastName = q.field("lastName");
        a.countryPrefix = q.field("countryPrefix");
        a.phone = q.field("phone");
        a.legalAccepted = true;
        // The account starts unconfirmed with its code in the mailbox; it gets no token until
        // verifyCode.
        a.code = newCode();
        mailbox.put(email.toLowerCase(Locale.US), a.code);
        accounts.put(a.id, a);
        JsonObject o = message("A verification code was sent to " + email);
        o.addProperty("email", email);
        return new Reply(o);
    }

    private Account account(Request q) {
        Account a = byEmail(q.required("email"));
        if (a == null) throw new Failure(404, "No account with this e-mail");
        return a;
    }

    private Reply verifyCode(Request q) {
        Account a = account(q);
        String code = q.required("code").trim();
        // The code is used once: it is cleared on success, so repeating the call, or calling after
        // verification, fails with 400.
        if (a.code == null || !a.code.equals(code)) throw new Failure(400, "Wrong verification code");
        a.code = null;
        a.confirmed = true;
        Reply r = new Reply(message("Account verified"));
        r.jwt = login(a);
        return r;
    }

    private Reply renewCode(Request q) {
        Account a = account(q);
        // Only unconfirmed accounts; the new code replaces the old one, which then no longer
        // verifies.
        if (a.confirmed) throw new Failure(400, "The account is already verified");
        a.code = newCode();
        mailbox.put(a.email.toLowerCase(Locale.US), a.code);
        return new Reply(message("A new verification code was sent to " + a.email));
    }

    private Reply resetPassword(Request q) {
        Account a = account(q);
        // A base-36 text of a random number; it replaces the password at once, and tokens already
        // issued keep working.
        a.password = Long.toString(Math.abs(random.nextLong()), 36);
        // Overwrites any pending verification code in the mailbox, so lastCode now returns the new
        // password.
        mailbox.put(a.email.toLowerCase(Locale.US), a.password);
        return new Reply(message("A new password was sent to " + a.email));
    }

    private Reply profile(Request q) {
        Account me = q.me();
        String url = q.field("url");
        JsonObject o = new JsonObject();
        o.add("loggedUser", ownUser(me));
        o.addProperty("isPublisher", false);
        JsonArray votes = new JsonArray();
        for (Comment c : comments.values()) {
            Integer type = c.votes.get(me.id);
            // No url (or an empty one) lists every vote of the caller; otherwise only yaps whose
            // url equals it exactly, so a yap posted with only a contentId never matches.
            if (type != null && (url == null || url.isEmpty() || url.equals(c.url))) {
                JsonObject v = new JsonObject();
                v.addProperty("comment_id", c.id);
                v.addProperty("type", type);
                votes.add(v);
            }
        }
        o.add("commentsVotes", votes);
        o.addProperty("countOfFollowers", followers(me).size());
        o.addProperty("countOfFollows", following(me).size());
        o.add("domainRole", JsonNull.INSTANCE);
        return new Reply(o);
    }

    private Reply legalAgreements(Request q) {
        Account me = q.me();
        me.legalAccepted = true;
        Reply r = new Reply(message("Legal agreements accepted"));
        // Issues another token; earlier ones remain valid.
        r.jwt = login(me);
        return r;
    }

    private Reply logout(Request q) {
        Account me = q.me();
        // Removes only the token of this request.
        sessions.remove(q.token);
        JsonElement platform = q.json().get("platform");
        // The device is found by platform.appId and platform.deviceId, and unlinked only when it
        // is linked to the caller.
        if (platform != null && platform.isJsonObject() && platform.getAsJsonObject().has("deviceId")) {
            JsonObject p = platform.getAsJsonObject();
            Device d = devices.get(p.get("appId").getAsInt() + "/" + p.get("deviceId").getAsString());
            if (d != null && d.user == me) d.user = null;
        }
        return new Reply(message("Logged out"));
    }

    private Reply nameAvailability(Request q) {
        Account owner = byName(q.required("name"));
        JsonObject o = new JsonObject();
        // Works without login; when logged in, the caller's own current name counts as available.
        o.addProperty("isUserNameAvailable", owner == null || owner == q.user);
        return new Reply(o);
    }

    private Reply emailAvailability(Request q) {
        // Read from the query string, unlike the name check, which reads the JSON body.
        String email = q.query("email");
        if (email == null || email.trim().isEmpty()) throw new Failure(400, "email is required");
        JsonObject o = new JsonObject();
        o.addProperty("isEmailAvailable", byEmail(email) == null);
        return new Reply(o);
    }

    private Reply updateProfile(Request q) {
        Account me = q.me();
        String name = q.required("name").trim();
        Account owner = byName(name);
        // Renaming to one's own name is allowed; the four optional fields are replaced, so any
        // left out become null.
        if (owner != null && owner != me) throw new Failure(409, "The username " + name + " is taken");
        me.name = name;
        me.firstName = q.field("firstName");
        me.lastName = q.field("lastName");
        me.countryPrefix = q.field("countryPrefix");
        me.phone = q.field("phone");
        return new Reply(message("Profile updated"));
    }

    private Reply uploadPicture(Request q) {
        Account me = q.me();
        // ext defaults to "jpeg" and sets both the file extension and the content type,
        // "image/jpeg".
        String ext = q.field("ext") == null ? "jpeg" : q.field("ext");
        byte[] image;
        try {
            // The MIME decoder accepts base64 broken into lines.
            image = Base64.getMimeDecoder().decode(q.required("image"));
        } catch (IllegalArgumentException e) {
            throw new Failure(400, "The image is not valid base64");
        }
        if (image.length == 0) throw new Failure(400, "The image is empty");
        // The third upload of account 4 with the default ext is stored as "avatars/4-3.jpeg".
        String path = "avatars/" + me.id + "-" + (++me.avatars) + "." + ext;
        media.put(path, new Media("image/" + ext, image));
        // An absolute URL built from this server's current port.
        me.profilePic = baseUrl() + "media/" + path;
        JsonObject o = new JsonObject();
        o.addProperty("link", me.profilePic);
        return new Reply(o);
    }

    // endregion

    // region comments

    private Reply metadata(Request q) {
        JsonArray list = new JsonArray();
        // Registers a site not seen before; a url without a host gives an empty domainList.
        Integer d = domain(q.query("url"));
        if (d != null) list.add(d);
        JsonObject o = new JsonObject();
        o.add("domainList", list);
        return new Reply(o);
    }

    private String requireThread(String url, String contentId) {
        // At least one of url and contentId must be non-empty; thread() then prefers contentId.
        if ((url == null || url.isEmpty()) && (contentId == null || contentId.isEmpty())) {
            throw new Failure(400, "url or contentId is required");
        }
        return thread(url, contentId);
    }

    private boolean inDomains(Comment c, List<String> domainList) {
        // An empty filter admits every yap; otherwise ids are compared as text (domainList[]=2
        // matches domain 2) and yaps without a domain are left out.
        return domainList.isEmpty() || (c.domain != null && domainList.contains(c.domain.toString()));
    }

    private Reply mainComments(Request q) {
        String thread = requireThread(q.query("url"), q.query("contentId"));
        int page = q.query("page") == null ? 1 : number(q.query("page"), "page");
        // page defaults to 1; page 0 or below is a 400.
        if (page < 1) throw new Failure(400, "Invalid page");
        List<String> domainList = q.queryList("domainList[]");
        String hash = q.query("hash");
        // An unknown hash is not an error: a new listing is built as if none were sent.
        List<Integer> ids = hash == null ? null : listings.get(hash);
        if (ids == null) {
            // a new listing, newest first; later pages name it by its hash so that they stay in step
            ids = comments.values().stream()
                    .filter(c -> c.mainId == null && !c.deleted && c.thread.equals(thread) && inDomains(c, domainList))
                    .map(c -> c.id).sorted(Comparator.reverseOrder()).collect(Collectors.toList());
            hash = sha1(thread + "|" + String.join(",", domainList) + "|" + ids);
            listings.put(hash, ids);
        }
        JsonArray records = new JsonArray();
        // Page 3 covers indices 20 to 29, cut at the list size; a page past the end gives empty
        // records.
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ids.size(), page * PAGE_SIZE); i++) {
            Comment c = comments.get(ids.get(i));
            // The listing is frozen, so yaps deleted since it was made are skipped here while
            // totalRecords still counts them.
            if (!c.deleted) records.add(mainComment(c, q.user));
        }
        JsonObject listing = new JsonObject();
        listing.add("records", records);
        listing.addProperty("totalRecords", ids.size());
        JsonObject o = new JsonObject();
        o.add("mainComments", listing);
        o.addProperty("hash", hash);
        // The value the client sends back as lastUpdate to liveUpdate.
        o.addProperty("lastUpdate", now());
        return new Reply(o);
    }

    private static String sha1(String s) {
        try {
            StringBuilder b = new StringBuilder();
            // Forty lower-case hex digits; equal inputs give equal hashes, so the same thread,
            // filter and ids reuse one listing.
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply conversations(Request q) {
        Comment main = comment(q.param(0));
        // Only a main yap has a conversation; a reply's id gets 404.
        if (main.mainId != null) throw new Failure(404, "Yap not found");
        JsonArray list = new JsonArray();
        list.add(conversation(main, q.user));
        // Replies follow the main yap in creation order, deleted ones included with isDeleted
        // true.
        for (Comment c : comments.values()) if (Integer.valueOf(main.id).equals(c.mainId)) list.add(conversation(c, q.user));
        return new Reply(list);
    }

    private Reply postComment(Request q) {
        Account me = q.me();
        // Needs login first, then a multipart body with a non-empty file part and type video or
        // audio.
        Map<String, Part> parts = multipart(q);
        Part file = parts.get("file");
        if (file == null || file.bytes.length == 0) throw new Failure(400, "file is required");
        String type = text(parts, "type");
        if (!type.equals("video") && !type.equals("audio")) throw new Failure(400, "type must be video or audio");
        String url = text(parts, "url"), contentId = text(parts, "contentId");
        String thread = requireThread(url, contentId);
        String mainId = text(parts, "commentId");
        Comment main = null;
        // An empty commentId or the text "null" makes a main yap; otherwise the target must be a
        // live main yap.
        if (!mainId.isEmpty() && !mainId.equals("null")) {
            main = comment(mainId);
            if (main.mainId != null) throw new Failure(400, "Replies go to a main yap");
        }
        Comment c = new Comment();
        c.id = nextComment++;
        c.author = me;
        c.type = type;
        // An empty duration counts as 0; anything else must be a whole number.
        c.length = number(text(parts, "duration").isEmpty() ? "0" : text(parts, "duration"), "duration");
        c.url = url;
        c.contentId = contentId;
        // A reply takes its main yap's thread, so it shows in that thread's live updates whatever
        // url or contentId it was posted with.
        c.thread = main == null ? thread : main.thread;
        c.domain = domain(url);
        String domainList = text(parts, "domainList");
        // When the url has no site, the first id of the domainList part is used: "3,5" gives
        // domain 3.
        if (c.domain == null && !domainList.isEmpty()) c.domain = number(domainList.split(",")[0], "domainList");
        c.appHash = text(parts, "appHash");
        // The extension follows the type, not the upload's filename; the file is served at /media/
        // plus this name.
        c.fileName = "src/" + me.id + "/" + UUID.randomUUID() + (type.equals("audio") ? ".mp3" : ".mp4");
        c.createdAt = DATE.format(Instant.now());
        c.created = c.updated = tick();
        media.put(c.fileName, new Media(file.contentType == null ? "application/octet-stream" : file.contentType, file.bytes));
        comments.put(c.id, c);
        if (main != null) {
            // Set before notify, which reads it for mainCommentId; main.updated lets liveUpdate
            // report the main yap under updated.
            c.mainId = main.id;
            main.replies++;
            main.updated = c.created;
            notify(main.author, me, "COMMENT_REPLY", c);
        } else {
            // Each follower of the author gets a COMMENT_CREATED note.
            for (Account f : followers(me)) notify(f, me, "COMMENT_CREATED", c);
        }
        JsonObject o = new JsonObject();
        o.add("comment", conversation(c, me));
        return new Reply(o);
    }

    private static String text(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        // Trimmed text of the part, or "" when the part is absent.
        return p == null ? "" : p.text().trim();
    }

    private Reply deleteComments(Request q) {
        Account me = q.me();
        List<String> ids = q.queryList("ids[]");
        if (ids.isEmpty()) throw new Failure(400, "ids[] is required");
        List<Comment> targets = new ArrayList<>();
        // Every id is checked before any is marked, so one missing id (404) or someone else's yap
        // (403) leaves all of them undeleted; a repeated id is marked once but listed twice in
        // ids.
        for (String id : ids) {
            Comment c = comment(id);
            if (c.author != me) throw new Failure(403, "Only the author can delete a yap");
            targets.add(c);
        }
        JsonArray deleted = new JsonArray();
        for (Comment c : targets) {
            c.deleted = true;
            // Stamped with tick so liveUpdate reports the deletion to anyone polling from before
            // it.
            c.deletedAt = tick();
            deleted.add(c.id);
        }
        JsonObject o = message("Deleted");
        o.add("ids", deleted);
        return new Reply(o);
    }

    private Reply flag(Request q) {
        Account me = q.me();
        comment(q.param(0)).flags.add(me.id);
        return new Reply(message("Yap reported"));
    }

    private Reply play(Request q) {
        // Needs no login; every call adds one play.
        Comment c = comment(q.param(0));
        c.plays++;
        JsonObject o = new JsonObject();
        o.addProperty("playsSdk", c.plays);
        return new Reply(o);
    }

    private Reply vote(Request q) {
        Account me = q.me();
        Comment c = comment(q.required("commentId"));
        // One vote per user: "down" after "up" replaces it, and "remove" without a vote does
        // nothing.
        switch (q.required("action")) {
            case "up": c.votes.put(me.id, 1); break;
            case "down": c.votes.put(me.id, 2); break;
            case "remove": c.votes.remove(me.id); break;
            default: throw new Failure(400, "action must be up, down or remove");
        }
        // Stamped so liveUpdate lists the yap under updated.
        c.updated = tick();
        JsonObject o = new JsonObject();
        o.addProperty("upVotes", votes(c, 1));
        o.addProperty("downVotes", votes(c, 2));
        return new Reply(o);
    }

    private Reply liveUpdate(Request q) {
        String thread = requireThread(q.query("url"), q.query("contentId"));
        // since is a lastUpdate from an earlier mainComments or liveUpdate reply.
        if (q.query("lastUpdate") == null) throw new Failure(400, "lastUpdate is required");
        long since;
        try {
            since = Long.parseLong(q.query("lastUpdate"));
        } catch (NumberFormatException e) {
            throw new Failure(400, "Invalid lastUpdate");
        }
        List<String> domainList = q.queryList("domainList[]");
        JsonArray created = new JsonArray(), updated = new JsonArray(), deleted = new JsonArray();
        JsonArray replies = new JsonArray(), deletedReplies = new JsonArray();
        for (Comment c : comments.values()) {
            if (!c.thread.equals(thread) || !inDomains(c, domainList)) continue;
            // A yap made and deleted since the last poll shows only under deleted; a main yap made
            // since then goes only under created, even if also voted on.
            if (c.deleted) {
                if (c.deletedAt > since) (c.mainId == null ? deleted : deletedReplies).add(c.id);
            } else if (c.mainId == null) {
                if (c.created > since) created.add(mainComment(c, q.user));
                else if (c.updated > since) updated.add(mainComment(c, q.user));
            } else if (c.created > since) {
                replies.add(conversation(c, q.user));
            }
        }
        JsonObject commentsJson = new JsonObject();
        commentsJson.add("created", created);
        commentsJson.add("updated", updated);
        commentsJson.add("deleted", deleted);
        JsonObject conversation = new JsonObject();
        conversation.add("created", replies);
        conversation.add("deleted", deletedReplies);
        JsonObject o = new JsonObject();
        o.add("comments", commentsJson);
        o.add("conversation", conversation);
        o.addProperty("lastUpdate", now());
        return new Reply(o);
    }

    private Reply media(Request q) {
        // The rest of the path is decoded and used as the key: /media/avatars/4-3.jpeg looks up
        // "avatars/4-3.jpeg".
        Media m = media.get(decode(q.path.substring("/media/".length())));
        if (m == null) throw new Failure(404, "No such file");
        Reply r = new Reply(new JsonObject());
        r.contentType = m.contentType;
        r.body = m.bytes;
        return r;
    }

    private Map<String, Part> multipart(Request q) {
        // The boundary may be quoted or not: "multipart/form-data; boundary=XyZ" gives the
        // delimiter "--XyZ".
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(q.contentType == null ? "" : q.contentType);
        if (q.contentType == null || !q.contentType.startsWith("multipart/") || !b.find()) {
            throw new Failure(400, "Expected a multipart body");
        }
        // Delimiters are compared as ISO-8859-1 bytes, one byte per character, so binary file
        // content is not decoded.
        byte[] body = q.body, delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("\\bname=\"([^\"]*)\""), filename = Pattern.compile("\\bfilename=\"([^\"]*)\"");
        Map<String, Part> parts = new HashMap<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            // "--" right after a delimiter marks the closing one and ends the loop.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delimiter, start);
            int head = indexOf(body, headEnd, start);
            // Each part needs a following delimiter and a blank line ending its headers before
            // that delimiter.
            if (next < 0 || head < 0 || head > next) throw new Failure(400, "Malformed multipart body");
            Part p = new Part();
            String partName = null;
            // Only the name, filename and content type of each part are kept; header names are
            // matched case-insensitively.
            for (String line : new String(body, start, head - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon).trim().toLowerCase(Locale.US), value = line.substring(colon + 1).trim();
                if (key.equals("content-disposition")) {
                    Matcher n = name.matcher(value), f = filename.matcher(value);
                    if (n.find()) partName = n.group(1);
                    if (f.find()) p.filename = f.group(1);
                } else if (key.equals("content-type")) {
                    p.contentType = value;
                }
            }
            // The content runs from after the blank line to the CRLF before the next delimiter.
            int end = next - 2; // the CRLF before the next delimiter
            // Math.max keeps the range from going negative: with the content starting at 104 and
            // the next delimiter at 104, end is 102 and the part gets zero bytes.
            p.bytes = java.util.Arrays.copyOfRange(body, head + headEnd.length, Math.max(head + headEnd.length, end));
            // A part with no name is dropped; a repeated name keeps the last part.
            if (partName != null) parts.put(partName, p);
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            // A plain scan; -1 when there is no match, including when what is longer than data.
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    // endregion

    // region follows and discovery

    private Account account(String id) {
        Account a = accounts.get(number(id, "user id"));
        // Unconfirmed accounts are reported as not found.
        if (a == null || !a.confirmed) throw new Failure(404, "User not found");
        return a;
    }

    private Reply followList(Request q, boolean followers) {
        Account me = q.me();
        String name = q.query("name");
        // Both lists come out in account id order; the name filter is a case-insensitive substring
        // match, and the whole list is returned with no paging.
        List<Account> people = followers ? followers(me)
                : following(me).stream().sorted().map(accounts::get).collect(Collectors.toList());
        List<JsonObject> all = new ArrayList<>();
        for (Account a : people) {
            if (name == null || a.name.toLowerCase(Locale.US).contains(name.toLowerCase(Locale.US))) all.add(user(a, me));
        }
        return new Reply(listing(all, 0, all.size()));
    }

    private Reply follow(Request q, boolean follow) {
        Account me = q.me(), a = account(q.param(0));
        if (a == me) throw new Failure(400, "You cannot follow yourself");
        // A note is made only when the set grew, so following again sends none; unfollowing
        // someone not followed does nothing.
        if (follow && following(me).add(a.id)) notify(a, me, "new_follower", null);
        if (!follow) following(me).remove(a.id);
        JsonObject o = new JsonObject();
        o.addProperty("amIAFollower", follows(me, a));
        return new Reply(o);
    }

    private Reply discovery(Request q, boolean recommended) {
        int start = row(q, "startRow", 0);
        // startRow defaults to 0 and endRow to startRow + 10.
        int end = row(q, "endRow", start + PAGE_SIZE);
        List<String> domainIds = q.queryList("domainIds");
        // The recommended list ignores name, and its users carry verified as a number
        // (booleanVerified is !recommended).
        String name = recommended ? null : q.query("name");
        // Leaves out unconfirmed accounts and the caller. Most followed first, ties by id: 7
        // followers comes before 3 followers with id 2, which comes before 3 followers with id 5.
        List<JsonObject> all = accounts.values().stream()
                .filter(a -> a.confirmed && a != q.user)
                .filter(a -> name == null || a.name.toLowerCase(Locale.US).contains(name.toLowerCase(Locale.US)))
                // recommended: people who yap on these sites, most followed first
                .filter(a -> !recommended || domainIds.isEmpty() || comments.values().stream()
                        .anyMatch(c -> c.author == a && !c.deleted && inDomains(c, domainIds)))
                .sorted(Comparator.comparingInt((Account a) -> -followers(a).size()).thenComparingInt(a -> a.id))
                .map(a -> smallUser(a, q.user, !recommended))
                .collect(Collectors.toList());
        return new Reply(listing(all, start, end));
    }

    // endregion

    // region notifications and devices

    private List<Note> notesOf(Account me) {
        List<Note> list = notes.values().stream().filter(n -> n.to == me).collect(Collectors.toList());
        // notes is in id order, so reversing puts the newest first.
        java.util.Collections.reverse(list);
        return list;
    }

    private Reply notifications(Request q) {
        Account me = q.me();
        int start = row(q, "startRow", 0);
        int end = row(q, "endRow", start + PAGE_SIZE);
        List<JsonObject> all = notesOf(me).stream().map(this::notification).collect(Collectors.toList());
        return new Reply(listing(all, start, end));
    }

    private Reply notificationCount(Request q) {
        Account me = q.me();
        String read = q.query("read");
        // Without read every note counts; any value other than "true" (case-insensitive) parses as
        // false and counts unread notes.
        long count = notesOf(me).stream().filter(n -> read == null || n.read == Boolean.parseBoolean(read)).count();
        JsonObject o = new JsonObject();
        o.addProperty("countOfNotifications", count);
        return new Reply(o);
    }

    private Reply updateNotifications(Request q) {
        Account me = q.me();
        JsonElement list = q.json().get("notifications"), update = q.json().get("update");
        if (list == null || !list.isJsonArray() || update == null || !update.isJsonObject()
                || !update.getAsJsonObject().has("read")) {
            throw new Failure(400, "notifications and update.read are required");
        }
        boolean read = update.getAsJsonObject().get("read").getAsBoolean();
        int count = 0;
        for (JsonElement e : list.getAsJsonArray()) {
            Note n = notes.get(e.getAsJsonObject().get("id").getAsInt());
            // Notes of other users and unknown ids are skipped silently; updated reports how many
            // were changed.
            if (n != null && n.to == me) {
                n.read = read;
                count++;
            }
        }
        JsonObject o = message("Notifications updated");
        o.addProperty("updated", count);
        return new Reply(o);
    }

    private Reply deleteNotification(Request q) {
        Account me = q.me();
        Note n = notes.get(number(q.param(0), "notification id"));
        // Another user's note gets the same 404 as a missing one.
        if (n == null || n.to != me) throw new Failure(404, "Notification not found");
        notes.remove(n.id);
        return new Reply(message("Notification deleted"));
    }

    private String deviceKey(Request q) {
        // The app id is parsed, so "03" and "3" give the same key "3/...".
        return number(q.param(0), "appId") + "/" + q.param(1);
    }

    private Device device(Request q) {
        // A device first seen here gets every notification type switched on.
        return devices.computeIfAbsent(deviceKey(q), k -> {
            Device d = new Device();
            for (String type : NOTIFICATION_TYPES) d.active.put(type, true);
            return d;
        });
    }

    private Reply settings(Request q) {
        Device d = devices.get(deviceKey(q));
        JsonArray types = new JsonArray();
        for (int i = 0; i < NOTIFICATION_TYPES.length; i++) {
            JsonObject type = new JsonObject();
            type.addProperty("id", i + 1);
            type.addProperty("name", NOTIFICATION_TYPES[i]);
            JsonObject setting = new JsonObject();
            // An unknown device reports every type as on without being created; ids are 1-based
            // positions in NOTIFICATION_TYPES.
            setting.addProperty("active", d == null || d.active.get(NOTIFICATION_TYPES[i]) ? 1 : 0);
            setting.add("notificationType", type);
            types.add(setting);
        }
        JsonObject o = new JsonObject();
        o.add("notificationTypes", types);
        return new Reply(o);
    }

    private Reply registerDevice(Request q) {
        String token = q.required("token");
        Device d = device(q);
        d.token = token;
        // Login is optional; an anonymous call replaces the token but keeps any existing user
        // link.
        if (q.user != null) d.user = q.user;
        return new Reply(message("Device registered"));
    }

    private Reply toggleSetting(Request q) {
        String type = q.required("notificationName");
        if (!List.of(NOTIFICATION_TYPES).contains(type)) throw new Failure(400, "Unknown notification type " + type);
        if (!q.json().has("isEnabled")) throw new Failure(400, "isEnabled is required");
        // Creates the device when needed; only known types are accepted.
        device(q).active.put(type, q.json().get("isEnabled").getAsBoolean());
        return new Reply(message("Notification setting updated"));
    }

    // endregion
}
