package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Part of the stand-in for the console backend: the app-release check, media tokens and the media
 * and avatar bytes they unlock, the CRM ("Channel 360") customers, the user's API keys, support
 * tickets with their attachments, quick-reply templates, and the address book with its contact
 * names. A run plays the outside parties through the public methods ({@link #publish},
 * {@link #resolve}, {@link #answer}, {@link #enableCrm}, {@link #expireMedia}, {@link #identicon}).
 */
public final class MiscRoutes {
    /** How long a media token lives; the app renews its token after 30 minutes. */
    public static final long MEDIA_TOKEN_TTL_SEC = 3600;
    /** How long a resolved ticket stays open for a reply or a rating before it closes by itself. */
    public static final long TICKET_AUTO_CLOSE_SEC = 7 * 24 * 3600;
    private static final int MAX_ATTACHMENT_BYTES = 10 * 1024 * 1024;
    private static final List<String> CATEGORIES = List.of("account", "connections", "messages", "billing", "bug", "other");
    private static final List<String> STATUSES = List.of("open", "in_progress", "waiting_user", "resolved", "closed");
    private static final Pattern IPV4 = Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})(?:/(\\d{1,2}))?");

    private final ConsoleBackend backend;
    private final State s;

    /** Published releases: {platform, build, version, forced, notes, publishedAt}. */
    public final List<JsonObject> releases = new ArrayList<>();
    /** Media tokens: token -> {token, expiresAt, _sessionId, _userId}. */
    public final Map<String, JsonObject> mediaTokens = new LinkedHashMap<>();
    /**
     * Media bytes by mediaId that are not the chat routes' own ({@link ChatRoutes#media} is looked at
     * first): media a run puts here for messages it adds. The message's mediaMime gives the type.
     */
    public final Map<String, byte[]> media = new LinkedHashMap<>();
    public final Map<String, String> mediaMime = new LinkedHashMap<>();
    /** Media whose copy on the network has expired: served as 410 until repaired. */
    public final Set<String> expiredMedia = new HashSet<>();
    /** CRM customers: CrmProfile shape (snake_case keys) + _workspaceId, _waChatId, _chat, _remark, _createdBy. */
    public final List<JsonObject> customers = new ArrayList<>();
    /** When set, the CRM answers profile requests with this error (an outage). */
    public String crmError;
    private long nextCustomerId = 1001;
    /** ApiKeyInfo shape + _userId, _hash. */
    public final Map<String, JsonObject> apiKeys = new LinkedHashMap<>();
    /** SupportTicket shape + _userId, _diagnostics. */
    public final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    /** SupportMessage lists by ticket id, oldest first. */
    public final Map<String, List<JsonObject>> ticketMessages = new LinkedHashMap<>();
    /** SupportAttachment shape + _userId, _mime, _used. */
    public final Map<String, JsonObject> attachments = new LinkedHashMap<>();
    public final Map<String, byte[]> attachmentBytes = new LinkedHashMap<>();
    /** The name support replies carry. */
    public String supportAgentName = "Support team";
    private int nextTicketNumber = 1;
    /** WaTemplate shape + _createdBy, _createdAt. */
    public final Map<String, JsonObject> templates = new LinkedHashMap<>();
    /** Address-book names: workspaceId -> {contact key -> name}. */
    public final Map<String, Map<String, String>> contactNames = new LinkedHashMap<>();

    MiscRoutes(ConsoleBackend backend) {
        this.backend = backend;
        this.s = backend.state;
    }

    void register(Router r) {
        r.open("GET", "app-release/check", this::releaseCheck);
        r.add("GET", "media/token", this::mediaToken);
        r.open("GET", "media/{mediaId}", c -> mediaBytes(c, false));
        r.open("HEAD", "media/{mediaId}", c -> mediaBytes(c, true));
        r.add("POST", "media/{mediaId}/repair", this::repairMedia);
        r.open("GET", "accounts/{a}/avatar/{ref}", c -> avatarBytes(c, false));
        r.open("HEAD", "accounts/{a}/avatar/{ref}", c -> avatarBytes(c, true));
        r.add("GET", "customers/profile", this::customerProfile);
        r.add("POST", "customers", this::createCustomer);
        r.add("POST", "api-keys", this::createApiKey);
        r.add("GET", "api-keys", this::listApiKeys);
        r.add("PATCH", "api-keys/{id}", this::updateApiKey);
        r.add("DELETE", "api-keys/{id}", this::deleteApiKey);
        r.add("GET", "support/tickets", this::listTickets);
        r.add("POST", "support/tickets", this::createTicket);
        r.add("GET", "support/tickets/{id}", this::ticketDetail);
        r.add("POST", "support/tickets/{id}/messages", this::replyTicket);
        r.add("POST", "support/tickets/{id}/rating", this::rateTicket);
        r.add("POST", "support/attachments", this::uploadAttachment);
        r.add("GET", "support/attachments/{id}", this::attachmentFile);
        r.add("GET", "templates", this::listTemplates);
        r.add("POST", "templates", this::createTemplate);
        r.add("PATCH", "templates/{id}", this::updateTemplate);
        r.add("DELETE", "templates/{id}", this::deleteTemplate);
        r.add("GET", "contacts/book", this::addressBook);
        r.add("GET", "contact-names", this::listContactNames);
        r.add("PUT", "contact-names/{key}", this::putContactName);
    }

    // --- app releases ---

    /** Publishes an Android release; later checks from older builds are offered it. */
    public void publish(int build, String version, boolean forced, String notes) {
        synchronized (s) {
            releases.add(J.obj("platform", "android", "build", build, "version", version, "forced", forced,
                    "notes", notes, "publishedAt", s.iso()));
        }
    }

    /** GET app-release/check?platform&build: the newest release, and whether the caller must or may update. */
    private Object releaseCheck(Call c) {
        String platform = c.query("platform");
        if (platform == null) throw ApiError.badRequest("platform is required");
        if (c.query("build") == null) throw ApiError.badRequest("build is required");
        int build = c.queryInt("build", 0);
        JsonObject latest = null;
        boolean newer = false, forced = false;
        for (JsonObject rel : releases) {
            if (!platform.equalsIgnoreCase(J.str(rel, "platform"))) continue;
            long b = J.num(rel, "build", 0);
            if (latest == null || b > J.num(latest, "build", 0)) latest = rel;
            if (b > build) {
                newer = true;
                forced |= J.bool(rel, "forced");
            }
        }
        if (!newer) {
            return J.obj("update", "none", "latestBuild", latest == null ? null : latest.get("build"),
                    "latestVersion", latest == null ? null : J.str(latest, "version"), "url", null, "notes", null);
        }
        String url = "android".equalsIgnoreCase(platform)
                ? "https://play.google.com/store/apps/details?id=" + ConsoleBackend.APP_PACKAGE : null;
        return J.obj("update", forced ? "force" : "optional", "latestBuild", latest.get("build"),
                "latestVersion", J.str(latest, "version"), "url", url, "notes", J.str(latest, "notes"));
    }

    // --- media tokens, media bytes and avatars ---

    /** GET media/token: the session's media token (a fresh one once half of its life has passed). */
    private Object mediaToken(Call c) {
        String sessionId = J.str(c.session(), "id");
        Instant now = s.now();
        for (JsonObject t : mediaTokens.values()) {
            if (sessionId.equals(J.str(t, "_sessionId"))
                    && Instant.parse(J.str(t, "expiresAt")).minusSeconds(MEDIA_TOKEN_TTL_SEC / 2).isAfter(now)) {
                return J.obj("token", J.str(t, "token"));
            }
        }
        mediaTokens.values().removeIf(t -> !Instant.parse(J.str(t, "expiresAt")).isAfter(now));
        String token = "mt_" + s.randomToken(24);
        mediaTokens.put(token, J.obj("token", token, "expiresAt", now.plusSeconds(MEDIA_TOKEN_TTL_SEC).toString(),
                "_sessionId", sessionId, "_userId", c.userId()));
        return J.obj("token", token);
    }

    /** The user a media token ("t") stands for; a 401 when it is missing, unknown, expired or its session ended. */
    private String tokenUser(Call c) {
        return mediaTokenUser(c.query("t"));
    }

    /** The user id behind media token [t]; a 401 when it is missing, unknown, expired or its session ended. */
    public String mediaTokenUser(String t) {
        JsonObject entry = t == null ? null : mediaTokens.get(t);
        if (entry == null || !Instant.parse(J.str(entry, "expiresAt")).isAfter(s.now())) {
            throw ApiError.unauthorized("Media token missing or expired");
        }
        JsonObject session = s.sessions.get(J.str(entry, "_sessionId"));
        if (session == null || J.bool(session, "_revoked")) throw ApiError.unauthorized("Media token no longer valid");
        return J.str(entry, "_userId");
    }

    /** The message that carries [mediaId], if the user may see its account; 404 otherwise. */
    private JsonObject mediaMessage(String userId, String mediaId) {
        for (JsonObject m : s.messages.values()) {
            if (mediaId.equals(J.str(m, "mediaId"))) {
                JsonObject account = s.accounts.get(J.str(m, "accountId"));
                if (account != null && s.maySee(userId, account)) return m;
            }
        }
        throw ApiError.notFound("Media not found");
    }

    /** GET (and HEAD) media/{mediaId}?t&variant&download: the media bytes. */
    private Object mediaBytes(Call c, boolean head) {
        try {
            String userId = tokenUser(c);
            String mediaId = c.param("mediaId");
            JsonObject msg = mediaMessage(userId, mediaId);
            String variant = c.query("variant");
            if (variant != null && !variant.equals("thumb")) throw ApiError.badRequest("variant must be thumb");
            if (expiredMedia.contains(mediaId)) throw new ApiError(410, "Gone", "The media has expired on the network; repair it");
            byte[] bytes = mediaOf(mediaId);
            if (bytes == null) throw ApiError.notFound("Media not downloaded");
            String mime = J.str(msg, "mediaMime");
            if (mime == null) mime = backend.chats.mediaMime.get(mediaId);
            if (mime == null) mime = mediaMime.getOrDefault(mediaId, "application/octet-stream");
            // Thumbnails exist for pictures only: the picture itself stands for its thumbnail.
            if (variant != null && !mime.startsWith("image/")) throw ApiError.notFound("No thumbnail for this media");
            MockResponse res = binary(bytes, mime, c.header("Range"), head);
            String name = J.str(msg, "mediaFilename");
            if (name == null) name = mediaId;
            res.setHeader("Content-Disposition", (c.queryBool("download") ? "attachment" : "inline")
                    + "; filename=\"" + name.replace("\"", "") + "\"");
            return res;
        } catch (ApiError e) {
            if (head) return new MockResponse().setResponseCode(e.status);
            throw e;
        }
    }

    /** POST media/{mediaId}/repair: downloads the media again through its account (which must be connected). */
    private Object repairMedia(Call c) {
        String mediaId = c.param("mediaId");
        JsonObject msg = mediaMessage(c.userId(), mediaId);
        JsonObject account = s.accounts.get(J.str(msg, "accountId"));
        if (!"READY".equals(J.str(account, "status"))) throw ApiError.conflict("The account is not connected");
        if (mediaOf(mediaId) == null) throw ApiError.notFound("The media can no longer be downloaded");
        expiredMedia.remove(mediaId);
        return J.ok();
    }

    /** The bytes of [mediaId]: those the chat routes keep for sent media, else this store's. */
    private byte[] mediaOf(String mediaId) {
        byte[] bytes = backend.chats.media.get(mediaId);
        return bytes != null ? bytes : media.get(mediaId);
    }

    /** Marks media as expired on the network: it answers 410 until POST media/{id}/repair. */
    public void expireMedia(String mediaId) {
        synchronized (s) {
            expiredMedia.add(mediaId);
        }
    }

    /** Stores media bytes for a message's mediaId (for runs, and for the chat routes if they keep none of their own). */
    public void putMedia(String mediaId, byte[] bytes, String mime) {
        synchronized (s) {
            media.put(mediaId, bytes);
            if (mime != null) mediaMime.put(mediaId, mime);
        }
    }

    /**
     * GET (and HEAD) accounts/{a}/avatar/{ref}?t: the avatar host. [ref] is the sha256 that
     * GET accounts/{a}/avatar?waId answers (GroupRoutes), of a picture in {@link GroupRoutes#avatars}
     * (a run fills it, for instance with {@link #identicon}); the media token must be valid and the
     * account visible to its user.
     */
    private Object avatarBytes(Call c, boolean head) {
        try {
            String userId = tokenUser(c);
            s.accountFor(userId, c.param("a"));
            byte[] picture = null;
            for (byte[] p : backend.groups.avatars.values()) {
                if (sha256(p).equals(c.param("ref"))) picture = p;
            }
            if (picture == null) throw ApiError.notFound("Avatar not found");
            String mime = imageMime(picture);
            MockResponse res = binary(picture, mime == null ? "application/octet-stream" : mime, null, head);
            res.setHeader("Cache-Control", "private, max-age=86400");
            return res;
        } catch (ApiError e) {
            if (head) return new MockResponse().setResponseCode(e.status);
            throw e;
        }
    }

    /** A 200 (or 206 for a satisfiable "bytes=a-b" range) with the bytes; HEAD gets the headers only. */
    private static MockResponse binary(byte[] bytes, String mime, String range, boolean head) {
        int from = 0, to = bytes.length - 1;
        int status = 200;
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, bytes.length - Integer.parseInt(m.group(2)));
            } else {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from > to) {
                return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + bytes.length);
            }
            status = 206;
        }
        MockResponse res = new MockResponse().setResponseCode(status).setHeader("Content-Type", mime)
                .setHeader("Accept-Ranges", "bytes");
        if (status == 206) res.setHeader("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        if (head) return res.setHeader("Content-Length", to - from + 1);
        return res.setBody(new Buffer().write(bytes, from, to - from + 1));
    }

    // --- CRM customers ---

    /** Marks the workspace's CRM as set up for the native panel, and whether members may add customers. */
    public void enableCrm(String workspaceId, boolean canAddCustomer) {
        synchronized (s) {
            JsonObject w = s.workspaces.get(workspaceId);
            w.addProperty("crmApiPanel", true);
            w.addProperty("canAddCustomer", canAddCustomer);
        }
    }

    /** GET customers/profile?chatId: the CRM customer of the chat's contact (by link, else by phone). */
    private Object customerProfile(Call c) {
        String chatId = c.query("chatId");
        if (chatId == null) throw ApiError.badRequest("chatId is required");
        JsonObject chat = s.chatFor(c.userId(), chatId);
        String workspaceId = J.str(s.accounts.get(J.str(chat, "accountId")), "workspaceId");
        JsonObject w = s.workspaces.get(workspaceId);
        if (!J.bool(w, "crmApiPanel")) return J.obj("configured", false, "profile", null, "error", null);
        if (crmError != null) return J.obj("configured", true, "profile", null, "error", crmError);
        String waChatId = J.str(chat, "waChatId");
        String phone = J.bool(chat, "isGroup") ? null : phoneOf(waChatId);
        JsonObject byPhone = null;
        for (JsonObject cu : customers) {
            if (!workspaceId.equals(J.str(cu, "_workspaceId"))) continue;
            if (waChatId.equals(J.str(cu, "_waChatId"))) return profile(cu, "chat");
            if (phone != null && byPhone == null && phone.equals(digits(J.str(cu, "phone_number")))) byPhone = cu;
        }
        if (byPhone != null) return profile(byPhone, "phone");
        return J.obj("configured", true, "profile", null, "error", null);
    }

    private static JsonObject profile(JsonObject customer, String matchedBy) {
        JsonObject p = J.pub(customer).getAsJsonObject();
        p.addProperty("matched_by", matchedBy);
        return J.obj("configured", true, "profile", p, "error", null);
    }

    /** POST customers: adds the chat's contact to the workspace's CRM (409 when one is already linked). */
    private Object createCustomer(Call c) {
        String name = c.need("name");
        String type = c.need("type");
        String channel = c.need("chat");
        String chatRef = c.need("chatId");
        if (!type.equals("Trader") && !type.equals("Payer")) throw ApiError.badRequest("type must be Trader or Payer");
        String userId = c.userId();
        JsonObject chat = s.chats.containsKey(chatRef) ? s.chatFor(userId, chatRef) : null;
        if (chat == null) {
            for (JsonObject a : s.visibleAccounts(userId)) {
                chat = s.chatByWaId(J.str(a, "id"), chatRef);
                if (chat != null) break;
            }
        }
        if (chat == null) throw ApiError.notFound("Chat not found");
        String workspaceId = J.str(s.accounts.get(J.str(chat, "accountId")), "workspaceId");
        JsonObject w = s.workspaces.get(workspaceId);
        if (!J.bool(w, "crmApiPanel")) throw ApiError.badRequest("Channel 360 is not set up for this workspace");
        if (!J.bool(w, "canAddCustomer")) throw ApiError.forbidden("This workspace does not allow adding customers");
        String phone = c.opt("phone") == null ? null : digits(c.opt("phone"));
        String code = c.opt("countryCode") == null ? null : digits(c.opt("countryCode"));
        if ((phone == null || phone.isEmpty()) && !J.bool(chat, "isGroup")) throw ApiError.badRequest("phone is required");
        if (phone != null && !phone.isEmpty() && (code == null || code.isEmpty() || code.length() > 3)) {
            throw ApiError.badRequest("countryCode is required with a phone number (1 to 3 digits)");
        }
        String full = phone == null || phone.isEmpty() ? null : code + phone;
        String waChatId = J.str(chat, "waChatId");
        for (JsonObject cu : customers) {
            if (!workspaceId.equals(J.str(cu, "_workspaceId"))) continue;
            if (waChatId.equals(J.str(cu, "_waChatId"))) throw ApiError.conflict("This chat is already linked to customer #" + J.str(cu, "customer_id"));
            if (full != null && full.equals(digits(J.str(cu, "phone_number")))) {
                throw ApiError.conflict("A customer with this phone number exists (#" + J.str(cu, "customer_id") + ")");
            }
        }
        customers.add(J.obj("customer_id", nextCustomerId++, "name", name, "phone_number", full == null ? null : "+" + full,
                "country_code", full == null ? null : code, "phone", full == null ? null : phone, "type", type,
                "created_at", s.iso(), "_workspaceId", workspaceId, "_waChatId", waChatId, "_chat", channel,
                "_remark", c.opt("remark"), "_createdBy", userId));
        return J.ok();
    }

    // --- API keys ---

    /** POST api-keys: a new key of the user; its secret is in this answer only (a hash is kept). */
    private Object createApiKey(Call c) {
        String label = c.need("label");
        if (label.length() > 64) throw ApiError.badRequest("label is longer than 64 characters");
        String ips = allowedIps(c.opt("allowedIps"));
        String id = s.newId("key");
        String secret = "mck_" + s.randomToken(20);
        JsonObject key = J.obj("id", id, "label", label, "prefix", secret.substring(0, 12), "enabled", true,
                "allowedIps", ips, "createdByUserId", c.userId(), "lastUsedAt", null, "createdAt", s.iso(),
                "_userId", c.userId(), "_hash", State.hash(id, secret));
        apiKeys.put(id, key);
        return J.obj("token", secret, "key", J.pub(key));
    }

    /** GET api-keys: the user's keys, newest first, without secrets. */
    private Object listApiKeys(Call c) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject k : apiKeys.values()) if (c.userId().equals(J.str(k, "_userId"))) mine.add(0, k);
        return J.pubAll(mine);
    }

    private JsonObject ownKey(Call c) {
        JsonObject k = apiKeys.get(c.param("id"));
        if (k == null || !c.userId().equals(J.str(k, "_userId"))) throw ApiError.notFound("API key not found");
        return k;
    }

    /** PATCH api-keys/{id}: {enabled?, label?, allowedIps?}. */
    private Object updateApiKey(Call c) {
        JsonObject k = ownKey(c);
        JsonObject b = c.body();
        if (!b.has("enabled") && !b.has("label") && !b.has("allowedIps")) throw ApiError.badRequest("Nothing to change");
        if (b.has("enabled")) {
            JsonElement e = b.get("enabled");
            if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isBoolean()) throw ApiError.badRequest("enabled must be true or false");
        }
        String label = b.has("label") ? c.need("label") : null;
        if (label != null && label.length() > 64) throw ApiError.badRequest("label is longer than 64 characters");
        String ips = b.has("allowedIps") ? allowedIps(c.opt("allowedIps")) : J.str(k, "allowedIps");
        if (b.has("enabled")) k.addProperty("enabled", b.get("enabled").getAsBoolean());
        if (label != null) k.addProperty("label", label);
        k.addProperty("allowedIps", ips);
        return J.pub(k);
    }

    /** DELETE api-keys/{id}: the key stops working at once. */
    private Object deleteApiKey(Call c) {
        apiKeys.remove(J.str(ownKey(c), "id"));
        return J.ok();
    }

    /**
     * Checks an API key's secret as the public API would, from [ip]: its ApiKeyInfo, stamped as
     * used; 401 for an unknown or deleted key, 403 when disabled or the address is not allowed.
     */
    public JsonObject useApiKey(String secret, String ip) {
        synchronized (s) {
            for (JsonObject k : apiKeys.values()) {
                if (secret == null || !secret.startsWith(J.str(k, "prefix")) || !State.hash(J.str(k, "id"), secret).equals(J.str(k, "_hash"))) continue;
                if (!J.bool(k, "enabled")) throw ApiError.forbidden("API key disabled");
                String ips = J.str(k, "allowedIps");
                if (ips != null && !ipAllowed(ips, ip)) throw ApiError.forbidden("Address not allowed for this key");
                k.addProperty("lastUsedAt", s.iso());
                return J.pub(k).getAsJsonObject();
            }
            throw ApiError.unauthorized("Unknown API key");
        }
    }

    /** Validates a comma-separated list of IPv4 addresses and CIDR ranges; null when blank. */
    static String allowedIps(String raw) {
        if (raw == null || raw.isBlank()) return null;
        List<String> out = new ArrayList<>();
        for (String part : raw.split("[,\\s]+")) {
            if (part.isEmpty()) continue;
            if (ipv4Bits(part) == null) throw ApiError.badRequest("Not an IPv4 address or CIDR range: " + part);
            if (!out.contains(part)) out.add(part);
        }
        return out.isEmpty() ? null : String.join(",", out);
    }

    /** {address, prefix length} of "a.b.c.d" or "a.b.c.d/n", or null when malformed. */
    private static long[] ipv4Bits(String text) {
        Matcher m = IPV4.matcher(text.trim());
        if (!m.matches()) return null;
        long addr = 0;
        for (int i = 1; i <= 4; i++) {
            int octet = Integer.parseInt(m.group(i));
            if (octet > 255 || (m.group(i).length() > 1 && m.group(i).startsWith("0"))) return null;
            addr = (addr << 8) | octet;
        }
        int prefix = m.group(5) == null ? 32 : Integer.parseInt(m.group(5));
        if (prefix > 32) return null;
        return new long[] {addr, prefix};
    }

    private static boolean ipAllowed(String list, String ip) {
        long[] addr = ip == null ? null : ipv4Bits(ip);
        if (addr == null || addr[1] != 32) return false;
        for (String entry : list.split(",")) {
            long[] net = ipv4Bits(entry);
            long mask = net[1] == 0 ? 0 : (0xFFFFFFFFL << (32 - net[1])) & 0xFFFFFFFFL;
            if ((addr[0] & mask) == (net[0] & mask)) return true;
        }
        return false;
    }

    // --- support tickets ---

    /** The agent answers the ticket: a support message, and the ticket waits for the user. */
    public void answer(String ticketId, String body) {
        synchronized (s) {
            JsonObject t = ticket(ticketId);
            addTicketMessage(t, "support", supportAgentName, body, new JsonArray());
            t.addProperty("status", "waiting_user");
        }
    }

    /** The agent resolves the ticket with [answer] (null adds no message); it closes by itself after a week. */
    public void resolve(String ticketId, String answer) {
        synchronized (s) {
            JsonObject t = ticket(ticketId);
            if (answer != null) addTicketMessage(t, "support", supportAgentName, answer, new JsonArray());
            addTicketMessage(t, "system", null, "Marked as resolved by " + supportAgentName, new JsonArray());
            t.addProperty("status", "resolved");
            t.addProperty("resolvedAt", s.iso());
            t.addProperty("closesAt", s.now().plusSeconds(TICKET_AUTO_CLOSE_SEC).toString());
        }
    }

    private JsonObject ticket(String ticketId) {
        JsonObject t = tickets.get(ticketId);
        if (t == null) throw new IllegalArgumentException("No ticket " + ticketId);
        return t;
    }

    /** The user's own ticket (404 otherwise), closed first if its resolution has run out. */
    private JsonObject ownTicket(Call c) {
        JsonObject t = tickets.get(c.param("id"));
        if (t == null || !c.userId().equals(J.str(t, "_userId"))) throw ApiError.notFound("Ticket not found");
        autoClose(t);
        return t;
    }

    private void autoClose(JsonObject t) {
        String closesAt = J.str(t, "closesAt");
        if ("resolved".equals(J.str(t, "status")) && closesAt != null && !Instant.parse(closesAt).isAfter(s.now())) {
            t.addProperty("status", "closed");
            t.addProperty("closedAt", closesAt);
        }
    }

    private JsonObject addTicketMessage(JsonObject t, String author, String authorName, String body, JsonArray atts) {
        String at = s.iso();
        JsonObject m = J.obj("id", s.newId("tmsg"), "author", author, "authorName", authorName, "body", body,
                "attachments", atts, "createdAt", at);
        ticketMessages.computeIfAbsent(J.str(t, "id"), k -> new ArrayList<>()).add(m);
        t.addProperty("updatedAt", at);
        t.addProperty("lastMessageAt", at);
        t.addProperty("lastMessagePreview", body.length() > 140 ? body.substring(0, 140) : body);
        t.addProperty("lastMessageAuthor", author);
        if (!"user".equals(author)) t.addProperty("unread", true);
        return m;
    }

    /** The uploads named by [field] (a list of ids of the user's unused attachments); marks them used. */
    private JsonArray takeAttachments(Call c, String field) {
        JsonElement e = c.body().get(field);
        JsonArray out = new JsonArray();
        if (e == null || e.isJsonNull()) return out;
        if (!e.isJsonArray()) throw ApiError.badRequest(field + " must be a list");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : e.getAsJsonArray()) {
            String aid = id.isJsonPrimitive() ? id.getAsString() : String.valueOf(id);
            JsonObject a = attachments.get(aid);
            if (a == null || !c.userId().equals(J.str(a, "_userId"))) throw ApiError.badRequest("Unknown attachment: " + aid);
            if (J.bool(a, "_used") || found.contains(a)) throw ApiError.badRequest("Attachment already sent: " + aid);
            found.add(a);
        }
        if (found.size() > 10) throw ApiError.badRequest("At most 10 attachments");
        for (JsonObject a : found) {
            a.addProperty("_used", true);
            out.add(J.pub(a));
        }
        return out;
    }

    /** POST support/tickets: opens a ticket with its first message. */
    private Object createTicket(Call c) {
        String category = c.need("category");
        if (!CATEGORIES.contains(category)) throw ApiError.badRequest("Unknown category: " + category);
        String subject = c.need("subject");
        String body = c.need("body");
        if (subject.length() > 200) throw ApiError.badRequest("subject is longer than 200 characters");
        if (body.length() > 10000) throw ApiError.badRequest("body is longer than 10000 characters");
        String workspaceId = c.opt("workspaceId");
        if (workspaceId != null) s.workspaceFor(c.userId(), workspaceId);
        JsonElement diag = c.body().get("diagnostics");
        if (diag != null && !diag.isJsonNull()) {
            if (!diag.isJsonObject()) throw ApiError.badRequest("diagnostics must be an object");
            JsonElement ids = diag.getAsJsonObject().get("accountIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) s.accountFor(c.userId(), id.getAsString());
            }
        }
        JsonArray atts = takeAttachments(c, "attachmentIds");
        JsonObject user = c.user();
        String id = s.newId("tkt");
        JsonObject t = J.obj("id", id, "number", nextTicketNumber++, "workspaceId", workspaceId, "category", category,
                "subject", subject, "status", "open", "createdAt", s.iso(), "updatedAt", s.iso(), "lastMessageAt", null,
                "lastMessagePreview", null, "lastMessageAuthor", null, "unread", false, "rating", null, "closesAt", null,
                "resolvedAt", null, "closedAt", null, "_userId", c.userId(), "_diagnostics", diag);
        tickets.put(id, t);
        JsonObject m = addTicketMessage(t, "user", J.str(user, "nickname") == null ? J.str(user, "username") : J.str(user, "nickname"), body, atts);
        return J.obj("ticket", J.pub(t), "message", J.pub(m));
    }

    /** GET support/tickets?status&cursor&limit: the user's tickets, latest activity first. */
    private Object listTickets(Call c) {
        String status = c.query("status");
        Set<String> wanted = new HashSet<>();
        if (status != null && !status.equals("all")) {
            for (String st : status.split(",")) {
                if (!STATUSES.contains(st.trim())) throw ApiError.badRequest("Unknown status: " + st);
                wanted.add(st.trim());
            }
        }
        int limit = c.queryInt("limit", 20);
        if (limit < 1 || limit > 100) throw ApiError.badRequest("limit must be 1 to 100");
        int from = c.queryInt("cursor", 0);
        if (from < 0) throw ApiError.badRequest("Bad cursor");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : tickets.values()) {
            if (!c.userId().equals(J.str(t, "_userId"))) continue;
            autoClose(t);
            if (wanted.isEmpty() || wanted.contains(J.str(t, "status"))) mine.add(t);
        }
        mine.sort(Comparator.comparing((JsonObject t) -> Instant.parse(J.str(t, "updatedAt"))).reversed()
                .thenComparing(t -> -J.num(t, "number", 0)));
        List<JsonObject> page = mine.subList(Math.min(from, mine.size()), Math.min(from + limit, mine.size()));
        String next = from + limit < mine.size() ? String.valueOf(from + limit) : null;
        return J.obj("items", J.pubAll(page), "nextCursor", next);
    }

    /** GET support/tickets/{id}: the ticket and its thread; reading it clears its unread mark. */
    private Object ticketDetail(Call c) {
        JsonObject t = ownTicket(c);
        t.addProperty("unread", false);
        return J.obj("ticket", J.pub(t), "messages", J.pubAll(ticketMessages.getOrDefault(J.str(t, "id"), List.of())));
    }

    /** POST support/tickets/{id}/messages: the user's reply; a resolved ticket reopens, a closed one refuses. */
    private Object replyTicket(Call c) {
        JsonObject t = ownTicket(c);
        String status = J.str(t, "status");
        if ("closed".equals(status)) throw ApiError.conflict("This ticket is closed; open a new one");
        String body = c.opt("body");
        JsonArray atts = takeAttachments(c, "attachmentIds");
        if (body == null && atts.isEmpty()) throw ApiError.badRequest("body is required");
        if (body != null && body.length() > 10000) throw ApiError.badRequest("body is longer than 10000 characters");
        JsonObject user = c.user();
        if ("resolved".equals(status)) {
            addTicketMessage(t, "system", null, "Reopened by " + J.str(user, "nickname"), new JsonArray());
            t.addProperty("resolvedAt", (String) null);
            t.addProperty("closesAt", (String) null);
        }
        t.addProperty("status", "open");
        JsonObject m = addTicketMessage(t, "user", J.str(user, "nickname") == null ? J.str(user, "username") : J.str(user, "nickname"),
                body == null ? "" : body, atts);
        t.addProperty("unread", false);
        return J.pub(m);
    }

    /** POST support/tickets/{id}/rating: 1 to 5 stars, once, on a resolved ticket. */
    private Object rateTicket(Call c) {
        JsonObject t = ownTicket(c);
        JsonElement e = c.body().get("stars");
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw ApiError.badRequest("stars is required");
        double stars = e.getAsDouble();
        if (stars != Math.rint(stars) || stars < 1 || stars > 5) throw ApiError.badRequest("stars must be 1 to 5");
        if (!"resolved".equals(J.str(t, "status"))) throw ApiError.conflict("Only a resolved ticket can be rated");
        if (t.has("rating") && !t.get("rating").isJsonNull()) throw ApiError.conflict("This ticket is already rated");
        t.addProperty("rating", (int) stars);
        t.addProperty("updatedAt", s.iso());
        return J.pub(t);
    }

    /** POST support/attachments (multipart, part "file"): stores a picture for a ticket or a reply. */
    private Object uploadAttachment(Call c) {
        MediaType type = c.header("Content-Type") == null ? null : MediaType.parse(c.header("Content-Type"));
        String boundary = type == null ? null : type.parameter("boundary");
        if (type == null || !"multipart".equals(type.type()) || boundary == null) throw ApiError.badRequest("A multipart body is required");
        byte[] bytes = null;
        String fileName = null;
        try (MultipartReader reader = new MultipartReader(c.request.getBody().clone(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                String name = dispositionParam(disposition, "name");
                if (!"file".equals(name)) {
                    part.body().readByteString();
                    continue;
                }
                fileName = dispositionParam(disposition, "filename");
                bytes = part.body().readByteArray();
            }
        } catch (IOException | IllegalStateException e) {
            throw ApiError.badRequest("Bad multipart body: " + e.getMessage());
        }
        if (bytes == null) throw ApiError.badRequest("The part \"file\" is required");
        if (bytes.length == 0) throw ApiError.badRequest("The file is empty");
        if (bytes.length > MAX_ATTACHMENT_BYTES) throw new ApiError(413, "Payload Too Large", "The file is larger than 10 MB");
        String mime = imageMime(bytes);
        if (mime == null) throw new ApiError(415, "Unsupported Media Type", "Only PNG, JPEG, GIF or WebP pictures can be attached");
        int[] size = imageSize(bytes);
        String id = s.newId("att");
        JsonObject a = J.obj("id", id, "url", backend.apiUrl() + "support/attachments/" + id,
                "width", size == null ? null : size[0], "height", size == null ? null : size[1], "bytes", bytes.length,
                "_userId", c.userId(), "_mime", mime, "_fileName", fileName, "_used", false);
        attachments.put(id, a);
        attachmentBytes.put(id, bytes);
        return J.pub(a);
    }

    /** GET support/attachments/{id}: the picture, for its uploader. */
    private Object attachmentFile(Call c) {
        JsonObject a = attachments.get(c.param("id"));
        if (a == null || !c.userId().equals(J.str(a, "_userId"))) throw ApiError.notFound("Attachment not found");
        return binary(attachmentBytes.get(J.str(a, "id")), J.str(a, "_mime"), null, false);
    }

    private static String dispositionParam(String disposition, String name) {
        if (disposition == null) return null;
        Matcher m = Pattern.compile("(?:^|;)\\s*" + name + "=(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^;\\s]+))").matcher(disposition);
        if (!m.find()) return null;
        return m.group(1) != null ? m.group(1).replaceAll("\\\\(.)", "$1") : m.group(2);
    }

    static String imageMime(byte[] b) {
        if (b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 && (b[2] & 0xFF) == 0xFF) return "image/jpeg";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') return "image/gif";
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        return null;
    }

    /** {width, height} of a PNG, GIF or JPEG picture; null when it cannot be read. */
    static int[] imageSize(byte[] b) {
        String mime = imageMime(b);
        if ("image/png".equals(mime) && b.length >= 24) return new int[] {be(b, 16, 4), be(b, 20, 4)};
        if ("image/gif".equals(mime) && b.length >= 10) {
            return new int[] {(b[6] & 0xFF) | (b[7] & 0xFF) << 8, (b[8] & 0xFF) | (b[9] & 0xFF) << 8};
        }
        if ("image/jpeg".equals(mime)) {
            int i = 2;
            while (i + 9 < b.length) {
                if ((b[i] & 0xFF) != 0xFF) return null;
                int marker = b[i + 1] & 0xFF;
                if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                    return new int[] {be(b, i + 7, 2), be(b, i + 5, 2)};
                }
                i += 2 + be(b, i + 2, 2);
            }
        }
        return null;
    }

    private static int be(byte[] b, int at, int n) {
        int v = 0;
        for (int i = 0; i < n; i++) v = (v << 8) | (b[at + i] & 0xFF);
        return v;
    }

    // --- quick-reply templates ---

    private static boolean isGlobalAdmin(JsonObject user) {
        String role = J.str(user, "role");
        return "SuperAdmin".equals(role) || "Admin".equals(role);
    }

    /** The template if the user may see it (404 otherwise) and, for [write], change it (403 for a global one to a non-admin). */
    private JsonObject template(Call c, boolean write) {
        JsonObject t = templates.get(c.param("id"));
        if (t == null) throw ApiError.notFound("Template not found");
        String ws = J.str(t, "workspaceId");
        if (ws == null) {
            if (write && !isGlobalAdmin(c.user())) throw ApiError.forbidden("Global templates are read-only");
        } else {
            s.workspaceFor(c.userId(), ws);
        }
        return t;
    }

    /** GET templates?workspaceId: the workspace's templates (or those of all the user's workspaces) and the global ones. */
    private Object listTemplates(Call c) {
        String workspaceId = c.query("workspaceId");
        Set<String> scope = new HashSet<>();
        if (workspaceId != null) {
            scope.add(J.str(s.workspaceFor(c.userId(), workspaceId), "id"));
        } else {
            for (JsonObject w : s.workspacesOf(c.userId())) scope.add(J.str(w, "id"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : templates.values()) {
            String ws = J.str(t, "workspaceId");
            if (ws == null || scope.contains(ws)) out.add(t);
        }
        return J.pubAll(out);
    }

    private static void checkTemplate(String title, String body) {
        if (title.length() > 100) throw ApiError.badRequest("title is longer than 100 characters");
        if (body.length() > 4096) throw ApiError.badRequest("body is longer than 4096 characters");
    }

    private void uniqueTitle(String workspaceId, String title, String exceptId) {
        for (JsonObject t : templates.values()) {
            if (java.util.Objects.equals(workspaceId, J.str(t, "workspaceId")) && title.equalsIgnoreCase(J.str(t, "title"))
                    && !J.str(t, "id").equals(exceptId)) {
                throw ApiError.conflict("A quick reply titled \"" + title + "\" exists");
            }
        }
    }

    /** POST templates: a template of a workspace the user belongs to, or (global admins only) a global one. */
    private Object createTemplate(Call c) {
        String title = c.need("title");
        String body = c.need("body");
        checkTemplate(title, body);
        String workspaceId = c.opt("workspaceId");
        if (workspaceId != null) s.workspaceFor(c.userId(), workspaceId);
        else if (!isGlobalAdmin(c.user())) throw ApiError.forbidden("Only admins can create global templates; give a workspaceId");
        uniqueTitle(workspaceId, title, null);
        String id = s.newId("tpl");
        JsonObject t = J.obj("id", id, "title", title, "body", body, "workspaceId", workspaceId,
                "_createdBy", c.userId(), "_createdAt", s.iso());
        templates.put(id, t);
        return J.pub(t);
    }

    /** PATCH templates/{id}: new title and body (the template stays in its workspace). */
    private Object updateTemplate(Call c) {
        JsonObject t = template(c, true);
        String title = c.need("title");
        String body = c.need("body");
        checkTemplate(title, body);
        String ws = c.opt("workspaceId");
        if (ws != null && !ws.equals(J.str(t, "workspaceId"))) throw ApiError.badRequest("A template cannot move to another workspace");
        uniqueTitle(J.str(t, "workspaceId"), title, J.str(t, "id"));
        t.addProperty("title", title);
        t.addProperty("body", body);
        return J.pub(t);
    }

    /** DELETE templates/{id}. */
    private Object deleteTemplate(Call c) {
        templates.remove(J.str(template(c, true), "id"));
        return J.ok();
    }

    // --- address book and contact names ---

    /** The contact key the app files names under: the digits of a phone JID or number, else the id as given. */
    public static String contactKey(String waIdOrPhone) {
        String v = waIdOrPhone == null ? "" : waIdOrPhone.trim();
        if (v.endsWith("@c.us")) {
            String d = v.substring(0, v.length() - 5);
            if (d.length() >= 5 && d.chars().allMatch(Character::isDigit)) return d;
        }
        String d = v.startsWith("+") ? v.substring(1) : v;
        if (d.length() >= 5 && d.chars().allMatch(Character::isDigit)) return d;
        return v;
    }

    /** The address-book name of [waId] in the workspace, or null. */
    public String contactName(String workspaceId, String waId) {
        synchronized (s) {
            Map<String, String> names = contactNames.get(workspaceId);
            return names == null ? null : names.get(contactKey(waId));
        }
    }

    /** The workspaces in scope: the one named (404 unless a member), else all of the user's. */
    private List<String> scope(Call c, String workspaceId) {
        List<String> out = new ArrayList<>();
        if (workspaceId != null) out.add(J.str(s.workspaceFor(c.userId(), workspaceId), "id"));
        else for (JsonObject w : s.workspacesOf(c.userId())) out.add(J.str(w, "id"));
        return out;
    }

    /** GET contact-names?workspace: {key: name} of the workspace (or of all the user's, the first one winning). */
    private Object listContactNames(Call c) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String ws : scope(c, c.query("workspace"))) {
            contactNames.getOrDefault(ws, Map.of()).forEach(out::putIfAbsent);
        }
        return out;
    }

    /** PUT contact-names/{key}: sets the name in the workspace (without one: where the contact is known); an empty name removes it. */
    private Object putContactName(Call c) {
        String key = contactKey(c.param("key"));
        if (key.isEmpty()) throw ApiError.badRequest("key is required");
        String name = c.opt("displayName");
        if (name != null && name.length() > 100) throw ApiError.badRequest("displayName is longer than 100 characters");
        String workspaceId = c.opt("workspaceId");
        List<String> targets = new ArrayList<>();
        if (workspaceId != null) {
            targets.add(J.str(s.workspaceFor(c.userId(), workspaceId), "id"));
        } else {
            for (JsonObject chat : s.chats.values()) {
                JsonObject account = s.accounts.get(J.str(chat, "accountId"));
                if (!J.bool(chat, "isGroup") && key.equals(contactKey(J.str(chat, "waChatId"))) && s.maySee(c.userId(), account)
                        && !targets.contains(J.str(account, "workspaceId"))) {
                    targets.add(J.str(account, "workspaceId"));
                }
            }
            if (targets.isEmpty()) throw ApiError.badRequest("workspaceId is required for a contact none of your chats knows");
        }
        for (String ws : targets) {
            Map<String, String> names = contactNames.computeIfAbsent(ws, k -> new LinkedHashMap<>());
            if (name == null) names.remove(key);
            else names.put(key, name);
        }
        return J.ok();
    }

    /** GET contacts/book?search&page&limit&named&workspace: the contacts of the visible accounts' chats, with their names. */
    private Object addressBook(Call c) {
        int page = c.queryInt("page", 1);
        int limit = c.queryInt("limit", 50);
        if (page < 1) throw ApiError.badRequest("page starts at 1");
        if (limit < 1 || limit > 200) throw ApiError.badRequest("limit must be 1 to 200");
        boolean namedOnly = c.queryBool("named");
        String search = c.query("search") == null ? null : c.query("search").trim().toLowerCase(Locale.ROOT);
        List<String> workspaceIds = scope(c, c.query("workspace"));
        Map<String, JsonObject> entries = new LinkedHashMap<>();
        for (JsonObject chat : s.chats.values()) {
            JsonObject account = s.accounts.get(J.str(chat, "accountId"));
            if (J.bool(chat, "isGroup") || account == null || !workspaceIds.contains(J.str(account, "workspaceId"))
                    || !s.maySee(c.userId(), account)) {
                continue;
            }
            String waId = J.str(chat, "waChatId");
            String key = contactKey(waId);
            JsonObject e = entries.computeIfAbsent(key, k -> entry(k, waId));
            if (J.str(e, "waName") == null && J.str(chat, "name") != null) {
                e.addProperty("waName", J.str(chat, "name"));
                e.addProperty("isMyContact", true);
            }
            if (J.str(e, "pushname") == null) {
                for (JsonObject m : s.messagesOf(J.str(chat, "id"))) {
                    if (!J.bool(m, "fromMe") && J.str(m, "fromName") != null) {
                        e.addProperty("pushname", J.str(m, "fromName"));
                        break;
                    }
                }
            }
        }
        for (String ws : workspaceIds) {
            for (Map.Entry<String, String> n : contactNames.getOrDefault(ws, Map.of()).entrySet()) {
                JsonObject e = entries.computeIfAbsent(n.getKey(), k -> entry(k, k.chars().allMatch(Character::isDigit) ? k + "@c.us" : k));
                if (J.str(e, "displayName") == null) e.addProperty("displayName", n.getValue());
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : entries.values()) {
            if (namedOnly && J.str(e, "displayName") == null) continue;
            if (search != null && !matches(e, search)) continue;
            list.add(e);
        }
        list.sort(Comparator.comparing((JsonObject e) -> label(e).toLowerCase(Locale.ROOT)).thenComparing(e -> J.str(e, "key")));
        int from = Math.min((page - 1) * limit, list.size());
        return J.obj("items", list.subList(from, Math.min(from + limit, list.size())), "total", list.size(), "page", page, "limit", limit);
    }

    private static JsonObject entry(String key, String waId) {
        boolean lid = waId.endsWith("@lid");
        String phone = waId.endsWith("@c.us") && key.chars().allMatch(Character::isDigit) ? key : null;
        return J.obj("key", key, "waId", waId, "phone", phone, "lid", lid ? waId : null, "waName", null, "pushname", null,
                "displayName", null, "isMyContact", false);
    }

    private static String label(JsonObject e) {
        for (String k : new String[] {"displayName", "waName", "pushname", "phone", "key"}) {
            if (J.str(e, k) != null) return J.str(e, k);
        }
        return "";
    }

    private static boolean matches(JsonObject e, String search) {
        String digits = digits(search);
        for (String k : new String[] {"displayName", "waName", "pushname"}) {
            String v = J.str(e, k);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(search)) return true;
        }
        String number = J.str(e, "phone") != null ? J.str(e, "phone") : J.str(e, "key");
        return !digits.isEmpty() && digits.length() >= Math.min(3, search.length()) && number.contains(digits);
    }

    // --- small helpers ---

    private static String digits(String v) {
        return v == null ? "" : v.replaceAll("\\D", "");
    }

    /** The phone digits of a phone JID ("15550111@c.us" -> "15550111"), else null. */
    private static String phoneOf(String waId) {
        if (waId == null || !waId.endsWith("@c.us")) return null;
        String d = waId.substring(0, waId.length() - 5);
        return d.length() >= 6 && d.length() <= 15 && d.chars().allMatch(Character::isDigit) ? d : null;
    }

    private static String sha256(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 40x40 PNG identicon for [seed]: a mirrored 5x5 pattern in a colour taken from its hash (a profile picture for runs). */
    public static byte[] identicon(String seed) {
        byte[] h;
        try {
            h = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        int[] fg = {h[0] & 0x7F | 0x40, h[1] & 0x7F | 0x40, h[2] & 0x7F | 0x40};
        int size = 40, cell = 8;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                int col = x / cell, row = y / cell;
                int bit = (row * 3 + Math.min(col, 4 - col));
                boolean on = ((h[3 + bit / 8] >> (bit % 8)) & 1) == 1;
                for (int ch = 0; ch < 3; ch++) raw.write(on ? fg[ch] : 0xF0);
            }
        }
        try {
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                raw.writeTo(z);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(png, "IHDR", new byte[] {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", idat.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[] {(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }
}
