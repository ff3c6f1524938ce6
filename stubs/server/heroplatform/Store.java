package heroplatform;

import com.google.gson.reflect.TypeToken;

import heroplatform.HeroPlatformServer.Fail;
import heroplatform.HeroPlatformServer.Req;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's state: the catalog read from catalog.json, the members and everything they store,
 * tokens and verification codes; plus the JSON shapes the app reads (server.md §2.14).
 */
final class Store {

    static final HeroPlatformServer.Billing UNPAID =
            (memberId, orderId, serverType, months, amount, payType, cardId) -> false;
    static final long DAY = 24L * 3600 * 1000;
    static final long TOKEN_LIFE = 7 * DAY;
    static final long CAPTCHA_LIFE = 10 * 60 * 1000L;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final String mBase;
    final Media mMedia;
    final Map<String, Object> mCat;
    final Map<String, Map<String, Object>> mSingers = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> mAlbums = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> mSongs = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> mCatalogs = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> mRanks = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> mRadios = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> mNews = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> mSongTypes = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> mMembers = new LinkedHashMap<>();
    /** fileId → {song, file} */
    final Map<String, Object[]> mFiles = new HashMap<>();
    final List<Map<String, Object>> mComments = new ArrayList<>();
    final List<Map<String, Object>> mFeedbacks = new ArrayList<>();
    final List<Map<String, Object>> mReports = new ArrayList<>();
    /** token → {memberId, expiry} */
    final Map<String, Object[]> mTokens = new HashMap<>();
    /** "kind:account" → {code, expiry} */
    final Map<String, Object[]> mCaptchas = new HashMap<>();
    final SecureRandom mRandom = new SecureRandom();
    HeroPlatformServer.Billing mBilling = UNPAID;
    private long mNextId = 100000;

    Store(String base) {
        mBase = base;
        mMedia = new Media(base);
        try (InputStream in = Store.class.getResourceAsStream("catalog.json")) {
            if (in == null) {
                throw new IllegalStateException("heroplatform/catalog.json is not on the class path");
            }
            mCat = HeroPlatformServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        load();
    }

    private void load() {
        for (Map<String, Object> s : maps(mCat.get("singers"))) {
            mSingers.put(s(s, "singerId"), s);
            s.put("fansNum", i(s, "fansNum"));
            mMedia.image("singer_" + s(s, "singerId"), "jpg");
            mMedia.image("singerbanner_" + s(s, "singerId"), "jpg");
        }
        for (Map<String, Object> a : maps(mCat.get("albums"))) {
            mAlbums.put(s(a, "albumId"), a);
            mMedia.image("album_" + s(a, "albumId"), "jpg");
            mMedia.image("albumbanner_" + s(a, "albumId"), "jpg");
        }
        List<Map<String, Object>> qualities = maps(mCat.get("qualities"));
        for (Map<String, Object> s : maps(mCat.get("songs"))) {
            String id = s(s, "songId");
            Map<String, Object> album = mAlbums.get(s(s, "albumId"));
            s.putIfAbsent("singerIds", new ArrayList<>(List.of(s(album, "singerId"))));
            s.putIfAbsent("songArea", new ArrayList<>(List.of(s(album, "albumArea"))));
            s.putIfAbsent("songType", "song");
            s.putIfAbsent("createDate", s(album, "albumPublishDate"));
            s.put("songCharge", s.containsKey("songCharge") ? i(s, "songCharge") : i(album, "albumPrice") > 0 ? 1 : 0);
            s.put("playNum", i(s, "playNum"));
            List<Map<String, Object>> files = new ArrayList<>();
            for (Map<String, Object> q : qualities) {
                int quality = i(q, "fileQuality");
                if (s.containsKey("qualities") && !nums(s.get("qualities")).contains(quality)) {
                    continue;
                }
                String fileId = id + "-" + quality;
                long size = mMedia.audio(fileId, i(q, "kbps"), i(s, "duration"), s(s, "songName"), singerNames(s),
                        s(album, "albumName"));
                Map<String, Object> f = obj("fileId", fileId, "fileName", s(s, "songName"),
                        "fileUrl", mMedia.audioUrl(fileId), "fileSize", String.valueOf(size),
                        "fileQuality", quality, "yellowDiamond", i(q, "yellowDiamond"), "whiteDiamond", 0);
                files.add(f);
                mFiles.put(fileId, new Object[]{s, f});
            }
            s.put("files", files);
            s.put("songLrc", mMedia.lyric(id, lrc(s)));
            mSongs.put(id, s);
        }
        for (Map<String, Object> group : maps(mCat.get("songTypes"))) {
            for (Map<String, Object> t : maps(group.get("childs"))) {
                mSongTypes.put(s(t, "songTypeId"), t);
                mMedia.image("type_" + s(t, "songTypeId"), "png");
            }
        }
        for (Map<String, Object> c : maps(mCat.get("catalogs"))) {
            c.put("playNum", i(c, "playNum"));
            c.put("catalogPhoto", mMedia.image("catalog_" + s(c, "catalogId"), "jpg"));
            mCatalogs.put(s(c, "catalogId"), c);
        }
        for (Map<String, Object> r : maps(mCat.get("ranks"))) {
            mRanks.put(s(r, "rankId"), r);
            mMedia.image("rank_" + s(r, "rankId"), "jpg");
            mMedia.image("rankbanner_" + s(r, "rankId"), "jpg");
        }
        for (Map<String, Object> r : maps(mCat.get("radios"))) {
            mRadios.put(s(r, "radioId"), r);
            mMedia.image("radio_" + s(r, "radioId"), "jpg");
        }
        for (Map<String, Object> n : maps(mCat.get("news"))) {
            mNews.put(s(n, "infoId"), n);
            mMedia.image("info_" + s(n, "infoId"), "jpg");
        }
        for (Map<String, Object> b : maps(mCat.get("banners"))) {
            mMedia.image("info_" + s(b, "infoId"), "jpg");
        }
        for (Map<String, Object> m : maps(mCat.get("members"))) {
            Map<String, Object> member = newMember(s(m, "memberId"), s(m, "account"), s(m, "password"));
            for (String k : List.of("area", "memberName", "city", "signature", "registerTime")) {
                member.put(k, s(m, k));
            }
            for (String k : List.of("memberSex", "isTest", "loginDay", "listenTime")) {
                member.put(k, i(m, k));
            }
            for (String k : List.of("likeSongs", "likeAlbums", "likeCatalogs", "likeRadios", "follows", "lately")) {
                member.put(k, new ArrayList<>(strs(m.get(k))));
            }
            for (Map<String, Object> n : maps(member.get("notices"))) {
                n.put("mnTime", s(m, "registerTime"));
            }
        }
        for (Map<String, Object> c : mCatalogs.values()) {
            if (!mMembers.containsKey(s(c, "memberId"))) {
                mMedia.image("member_" + s(c, "memberId"), "png");
            }
        }
        for (Map<String, Object> c : maps(mCat.get("comments"))) {
            c.put("praise", new ArrayList<>(strs(c.get("praise"))));
            mComments.add(c);
        }
        Map<String, Object> app = map(mCat.get("app"));
        app.put("appUrl", mMedia.apk("heroplatform-" + s(app, "versionName"), s(app, "versionName")));
        for (Map.Entry<String, Object> e : map(mCat.get("pages")).entrySet()) {
            Map<String, Object> page = map(e.getValue());
            mMedia.page("/copyright/" + e.getKey() + ".html", html(s(page, "title"), s(page, "body")));
        }
        mMedia.page("/HeroPlatform/pay/vip.html", Media.VIP_PAGE);
        mMedia.page("/HeroPlatform/live.html", html("直播", "<p>当前没有正在进行的直播。</p>"));
    }

    /** LRC text: the catalog's lines (or title lines), spread over the song. */
    private String lrc(Map<String, Object> s) {
        List<String> lines = s.containsKey("lyrics") ? strs(s.get("lyrics"))
                : List.of(s(s, "songName"), "演唱：" + singerNames(s), "专辑：" + s(mAlbums.get(s(s, "albumId")), "albumName"));
        StringBuilder b = new StringBuilder();
        b.append("[ti:").append(s(s, "songName")).append("]\n");
        b.append("[ar:").append(singerNames(s)).append("]\n");
        b.append("[al:").append(s(mAlbums.get(s(s, "albumId")), "albumName")).append("]\n");
        int step = Math.max(2, i(s, "duration") / (lines.size() + 1));
        for (int k = 0; k < lines.size(); k++) {
            int t = (k + 1) * step;
            b.append(String.format("[%02d:%02d.00]", t / 60, t % 60)).append(lines.get(k)).append('\n');
        }
        return b.toString();
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    // ---- ids, time ----

    String nextId() {
        return String.valueOf(mNextId++);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time() {
        return LocalDateTime.now().format(TIME);
    }

    static String time(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), java.time.ZoneId.systemDefault()).format(TIME);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    // ---- members, tokens, codes ----

    Map<String, Object> newMember(String id, String account, String password) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("memberId", id);
        m.put("account", account);
        m.put("area", "86");
        m.put("memberName", account);
        m.put("memberMobile", account);
        m.put("memberPhoto", mMedia.image("member_" + id, "png"));
        m.put("memberSex", 0);
        m.put("signature", "");
        m.put("city", "");
        m.put("registerTime", time());
        m.put("loginDay", 0);
        m.put("lastLogin", "");
        m.put("listenTime", 0);
        m.put("isTest", 0);
        m.put("vipExpire", 0L);
        m.put("bagExpire", 0L);
        m.put("wifiInternetEnable", 1);
        m.put("noWifiListenQuality", 1);
        m.put("wifiListenQuality", 2);
        m.put("downloadQuality", 2);
        m.put("listenAndStorage", 0);
        m.put("autoPlay", 0);
        m.put("rotateEnable", 0);
        m.put("notifyEnable", 1);
        for (String k : List.of("likeSongs", "likeAlbums", "likeCatalogs", "likeRadios", "follows", "lately")) {
            m.put(k, new ArrayList<String>());
        }
        for (String k : List.of("downloads", "cards", "orders", "notices")) {
            m.put(k, new ArrayList<Map<String, Object>>());
        }
        setPassword(m, password);
        for (Map<String, Object> n : maps(mCat.get("notices"))) {
            notice(m, s(n, "mnType"), s(n, "mnTypeName"), s(n, "mnContent"));
        }
        mMembers.put(id, m);
        return m;
    }

    void setPassword(Map<String, Object> m, String password) {
        byte[] salt = new byte[8];
        mRandom.nextBytes(salt);
        String s = hex(salt);
        m.put("salt", s);
        m.put("pwd", hash(s, password));
    }

    boolean checkPassword(Map<String, Object> m, String password) {
        return hash(s(m, "salt"), password).equals(s(m, "pwd"));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return hex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    /** The member owning an account or mobile number, or null. */
    Map<String, Object> byAccount(String account) {
        if (account.isEmpty()) {
            return null;
        }
        for (Map<String, Object> m : mMembers.values()) {
            if (account.equals(s(m, "account")) || account.equals(s(m, "memberMobile"))) {
                return m;
            }
        }
        return null;
    }

    String newToken(Map<String, Object> m) {
        mTokens.values().removeIf(t -> (Long) t[1] < now());
        byte[] b = new byte[16];
        mRandom.nextBytes(b);
        String token = hex(b);
        mTokens.put(token, new Object[]{s(m, "memberId"), now() + TOKEN_LIFE});
        return token;
    }

    void revokeTokens(String memberId) {
        mTokens.values().removeIf(t -> memberId.equals(t[0]));
    }

    /** Auth class T: a valid token, belonging to memberId when that is sent. */
    Map<String, Object> member(Req r) {
        Object[] t = mTokens.get(r.p("tokenId"));
        if (t == null || (Long) t[1] < now()) {
            throw Fail.expired();
        }
        String id = (String) t[0];
        if (!r.p("memberId").isEmpty() && !r.p("memberId").equals(id) || !mMembers.containsKey(id)) {
            throw Fail.expired();
        }
        return mMembers.get(id);
    }

    /** Optional identity: the member of a valid token, else null (anonymous). */
    Map<String, Object> memberOpt(Req r) {
        if (r.p("tokenId").isEmpty()) {
            return null;
        }
        try {
            return member(r);
        } catch (Fail f) {
            return null;
        }
    }

    /** Auth class M: memberId only, trusted. */
    Map<String, Object> memberM(Req r) {
        Map<String, Object> m = mMembers.get(r.p("memberId"));
        if (m == null) {
            throw new Fail("用户不存在");
        }
        return m;
    }

    /** A new 6-digit code for kind:account. */
    String newCaptcha(String key) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCaptchas.put(key, new Object[]{code, now() + CAPTCHA_LIFE});
        return code;
    }

    void useCaptcha(String key, String code) {
        Object[] c = mCaptchas.get(key);
        if (c == null || (Long) c[1] < now()) {
            throw new Fail("验证码已失效，请重新获取");
        }
        if (!c[0].equals(code)) {
            throw new Fail("验证码错误");
        }
        mCaptchas.remove(key);
    }

    static boolean vip(Map<String, Object> m) {
        return m != null && (Long) m.get("vipExpire") > now();
    }

    static boolean musicBag(Map<String, Object> m) {
        return m != null && (Long) m.get("bagExpire") > now();
    }

    void notice(Map<String, Object> m, String type, String typeName, String content) {
        maps(m.get("notices")).add(0, obj("mnId", nextId(), "memberId", s(m, "memberId"), "mnType", type,
                "mnTime", time(), "mnContent", content, "mnTypeName", typeName));
    }

    // ---- lookups ----

    /** A song by songId or by the fileId of one of its files, or null. */
    Map<String, Object> songOrNull(String id) {
        Map<String, Object> s = mSongs.get(id);
        if (s == null && mFiles.containsKey(id)) {
            s = map(mFiles.get(id)[0]);
        }
        return s;
    }

    Map<String, Object> song(String id) {
        return found(songOrNull(id), "歌曲不存在");
    }

    Map<String, Object> album(String id) {
        return found(mAlbums.get(id), "专辑不存在");
    }

    Map<String, Object> singer(String id) {
        return found(mSingers.get(id), "歌手不存在");
    }

    Map<String, Object> catalog(String id) {
        return found(mCatalogs.get(id), "歌单不存在");
    }

    Map<String, Object> radio(String id) {
        return found(mRadios.get(id), "电台不存在");
    }

    private static Map<String, Object> found(Map<String, Object> m, String msg) {
        if (m == null) {
            throw new Fail(msg);
        }
        return m;
    }

    List<Map<String, Object>> songsOf(List<String> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> s = songOrNull(id);
            if (s != null) {
                out.add(s);
            }
        }
        return out;
    }

    // ---- shapes ----

    String singerNames(Map<String, Object> song) {
        List<String> names = new ArrayList<>();
        for (String id : strs(song.get("singerIds"))) {
            names.add(s(mSingers.get(id), "singerName"));
        }
        return String.join("/", names);
    }

    Map<String, Object> singerRef(Map<String, Object> s) {
        String id = s(s, "singerId");
        return obj("singerId", id, "singerName", s(s, "singerName"),
                "singerPhoto", mMedia.image("singer_" + id, "jpg"),
                "singerBanner", mMedia.image("singerbanner_" + id, "jpg"), "singerPublishStatus", 1);
    }

    Map<String, Object> singerJson(Map<String, Object> s) {
        String id = s(s, "singerId");
        Map<String, Object> j = singerRef(s);
        j.put("singerArea", s(s, "singerArea"));
        j.put("singerSex", s(s, "singerSex"));
        j.put("singerType", s(s, "singerType"));
        j.put("singerLetter", s(s, "singerLetter"));
        j.put("singerFirstLetter", s(s, "singerLetter"));
        j.put("publishStatus", 1);
        j.put("isHide", 0);
        int songs = 0;
        for (Map<String, Object> song : mSongs.values()) {
            songs += strs(song.get("singerIds")).contains(id) ? 1 : 0;
        }
        int albums = 0;
        for (Map<String, Object> a : mAlbums.values()) {
            albums += id.equals(s(a, "singerId")) ? 1 : 0;
        }
        j.put("songNum", songs);
        j.put("albumNum", albums);
        j.put("fansNum", fans(s));
        return j;
    }

    int fans(Map<String, Object> singer) {
        int n = i(singer, "fansNum");
        for (Map<String, Object> m : mMembers.values()) {
            n += strs(m.get("follows")).contains(s(singer, "singerId")) ? 1 : 0;
        }
        return n;
    }

    Map<String, Object> songJson(Map<String, Object> s) {
        Map<String, Object> album = mAlbums.get(s(s, "albumId"));
        List<Object> singers = new ArrayList<>();
        for (String id : strs(s.get("singerIds"))) {
            singers.add(singerRef(mSingers.get(id)));
        }
        Map<String, Object> first = map(singers.get(0));
        List<Map<String, Object>> files = maps(s.get("files"));
        Map<String, Object> main = files.get(0);
        for (Map<String, Object> f : files) {
            if (i(f, "fileQuality") == i(mCat, "defaultQuality")) {
                main = f;
            }
        }
        int quality = i(main, "fileQuality");
        List<Object> fileList = new ArrayList<>();
        for (Map<String, Object> f : files) {
            fileList.add(new LinkedHashMap<>(f));
        }
        return obj("songId", s(s, "songId"), "songName", s(s, "songName"),
                "songDesc", singerNames(s) + "·" + s(album, "albumName"),
                "albumId", s(album, "albumId"), "albumName", s(album, "albumName"),
                "albumPhoto", mMedia.image("album_" + s(album, "albumId"), "jpg"),
                "albumPrice", i(album, "albumPrice"),
                "singerId", first.get("singerId"), "singerName", singerNames(s), "singerPhoto", first.get("singerPhoto"),
                "songUrl", main.get("fileUrl"), "songQuality", quality, "qualityName", quality1(quality),
                "songLrc", s(s, "songLrc"), "isCharge", i(s, "songCharge"), "songCharge", i(s, "songCharge"),
                "songArea", new ArrayList<>(strs(s.get("songArea"))), "songType", s(s, "songType"),
                "playNum", i(s, "playNum"), "singers", singers, "songFiles", fileList);
    }

    List<Object> songsJson(List<Map<String, Object>> songs) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : songs) {
            out.add(songJson(s));
        }
        return out;
    }

    static String quality1(int q) {
        return q == 1 ? "流畅" : q == 2 ? "标准" : q == 3 ? "HQ" : "SQ";
    }

    String dictName(String listKey, String code) {
        for (Map<String, Object> d : maps(mCat.get(listKey))) {
            if (code.equals(s(d, "dictCode"))) {
                return s(d, "dictName");
            }
        }
        return "";
    }

    /** Every album field the app reads in any of its album beans; isLike is for member m. */
    Map<String, Object> albumJson(Map<String, Object> a, Map<String, Object> m) {
        String id = s(a, "albumId");
        Map<String, Object> singer = mSingers.get(s(a, "singerId"));
        int songs = 0;
        for (Map<String, Object> s : mSongs.values()) {
            songs += id.equals(s(s, "albumId")) ? 1 : 0;
        }
        int comments = 0;
        for (Map<String, Object> c : mComments) {
            comments += "album".equals(s(c, "kind")) && id.equals(s(c, "targetId")) ? 1 : 0;
        }
        return obj("albumId", id, "albumName", s(a, "albumName"),
                "albumPhoto", mMedia.image("album_" + id, "jpg"), "albumBanner", mMedia.image("albumbanner_" + id, "jpg"),
                "albumPublishDate", s(a, "albumPublishDate"), "albumPrice", i(a, "albumPrice"),
                "isCharge", i(a, "albumPrice") > 0 ? 1 : 0,
                "singerId", s(singer, "singerId"), "singerName", s(singer, "singerName"),
                "singerPhoto", mMedia.image("singer_" + s(singer, "singerId"), "jpg"),
                "singerBanner", mMedia.image("singerbanner_" + s(singer, "singerId"), "jpg"),
                "albumLang", s(a, "albumLang"), "albumCompany", s(a, "albumCompany"), "albumType", s(a, "albumType"),
                "albumFaction", dictName("albumFactions", s(a, "albumFaction")), "albumDesc", s(a, "albumDesc"),
                "isLike", m != null && strs(m.get("likeAlbums")).contains(id) ? 1 : 0,
                "commentNum", comments, "sellNum", i(a, "sellNum"), "songNum", songs, "memberId", "");
    }

    Map<String, Object> sheetJson(Map<String, Object> c) {
        Map<String, Object> owner = mMembers.get(s(c, "memberId"));
        List<Object> types = new ArrayList<>();
        for (String t : strs(c.get("types"))) {
            if (mSongTypes.containsKey(t)) {
                types.add(obj("songTypeId", t, "songTypeName", s(mSongTypes.get(t), "typeName")));
            }
        }
        String created = s(c, "createTime");
        return obj("catalogId", s(c, "catalogId"), "catalogName", s(c, "catalogName"),
                "catalogPhoto", s(c, "catalogPhoto"), "catalogDesc", s(c, "catalogDesc"),
                "memberId", s(c, "memberId"), "memberName", owner != null ? s(owner, "memberName") : s(c, "memberName"),
                "memberPhoto", owner != null ? s(owner, "memberPhoto") : mMedia.image("member_" + s(c, "memberId"), "png"),
                "songNum", strs(c.get("songIds")).size(), "playNum", i(c, "playNum"),
                "simpleDate", created.length() >= 10 ? created.substring(0, 10) : created, "catalogTypes", types);
    }

    Map<String, Object> radioJson(Map<String, Object> r) {
        return obj("radioId", s(r, "radioId"), "radioName", s(r, "radioName"),
                "radioPhoto", mMedia.image("radio_" + s(r, "radioId"), "jpg"), "radioType", s(r, "radioType"));
    }

    /** A rank's songs in order: its fixed list, or the songs sorted by play count or date. */
    List<Map<String, Object>> rankSongs(Map<String, Object> rank) {
        if (rank.containsKey("songIds")) {
            return songsOf(strs(rank.get("songIds")));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : mSongs.values()) {
            if ("song".equals(s(s, "songType"))
                    && (!rank.containsKey("songArea") || strs(s.get("songArea")).contains(s(rank, "songArea")))) {
                out.add(s);
            }
        }
        if ("new".equals(s(rank, "sort"))) {
            out.sort(Comparator.comparing((Map<String, Object> s) -> s(s, "createDate")).reversed());
        } else {
            out.sort(Comparator.comparing((Map<String, Object> s) -> i(s, "playNum")).reversed());
        }
        return out;
    }

    /** Today's order of a list: stable within a day, different the next. */
    static <T> List<T> daily(List<T> items, java.util.function.Function<T, String> id) {
        // The day may be fixed (property heroplatform.day, an epoch day) so that runs repeat.
        long day = Long.getLong("heroplatform.day", LocalDate.now().toEpochDay());
        List<T> out = new ArrayList<>(items);
        out.sort(Comparator.comparing(t -> (id.apply(t) + "@" + day).hashCode() * 0x9E3779B1));
        return out;
    }

    Map<String, Object> userInfo(Map<String, Object> m, String token) {
        Map<String, Object> j = obj("tokenId", token, "memberId", s(m, "memberId"), "memberName", s(m, "memberName"),
                "memberMobile", s(m, "memberMobile"), "memberPwd", "", "memberPhoto", s(m, "memberPhoto"),
                "memberSex", i(m, "memberSex"), "signature", s(m, "signature"), "city", s(m, "city"),
                "registerTime", s(m, "registerTime"), "loginDay", i(m, "loginDay"), "listenTime", i(m, "listenTime"),
                "whiteVip", 0, "yellowVip", vip(m) ? 1 : 0, "musicBagStatus", musicBag(m) ? 1 : 0,
                "isTest", i(m, "isTest"));
        for (String k : List.of("wifiInternetEnable", "noWifiListenQuality", "wifiListenQuality", "downloadQuality",
                "listenAndStorage", "autoPlay", "rotateEnable", "notifyEnable")) {
            j.put(k, i(m, k));
        }
        return j;
    }

    Map<String, Object> loginInfo(Map<String, Object> m, String token) {
        int paid = 0;
        for (Map<String, Object> o : maps(m.get("orders"))) {
            paid += "paid".equals(s(o, "status")) ? 1 : 0;
        }
        return obj("tokenId", token, "member", userInfo(m, token), "buySongCount", paid,
                "listenTime", i(m, "listenTime"), "downSongCount", maps(m.get("downloads")).size(),
                "likeSongCount", strs(m.get("likeSongs")).size(), "latelySongCount", strs(m.get("lately")).size(),
                "loginLevel", "LV" + (1 + i(m, "loginDay") / 7));
    }

    Map<String, Object> commentJson(Map<String, Object> c, Map<String, Object> viewer) {
        Map<String, Object> author = mMembers.get(s(c, "memberId"));
        List<String> praise = strs(c.get("praise"));
        boolean mine = viewer != null && praise.contains(s(viewer, "memberId"));
        List<Object> quote = new ArrayList<>();
        for (Map<String, Object> q : mComments) {
            if (!s(c, "replyCommentId").isEmpty() && s(c, "replyCommentId").equals(s(q, "commentId"))) {
                Map<String, Object> qa = mMembers.get(s(q, "memberId"));
                quote.add(obj("commentId", s(q, "commentId"), "memberId", s(q, "memberId"),
                        "memberName", s(qa, "memberName"), "memberPhoto", s(qa, "memberPhoto"),
                        "commentContent", s(q, "commentContent"), "commentTime", s(q, "commentTime")));
            }
        }
        return obj("commentId", s(c, "commentId"), "memberId", s(c, "memberId"),
                "memberName", s(author, "memberName"), "memberPhoto", s(author, "memberPhoto"),
                "commentContent", s(c, "commentContent"), "commentTime", s(c, "commentTime"),
                "praiseNum", praise.size(), "praise", mine, "isPraise", mine,
                "replyCommentId", s(c, "replyCommentId"), "quoteContent", quote);
    }

    // ---- plain map helpers ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }

    static String s(Map<String, ?> m, String key) {
        return m == null ? "" : str(m.get(key));
    }

    static String str(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof Double) {
            double d = (Double) o;
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return o.toString();
    }

    static int i(Map<String, ?> m, String key) {
        return m == null ? 0 : num(m.get(key));
    }

    static int num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        if (o instanceof String) {
            try {
                return (int) Double.parseDouble(((String) o).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object o) {
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    @SuppressWarnings("unchecked")
    static List<String> strs(Object o) {
        return o == null ? new ArrayList<>() : (List<String>) o;
    }

    static List<Integer> nums(Object o) {
        List<Integer> out = new ArrayList<>();
        for (Object x : (List<?>) o) {
            out.add(num(x));
        }
        return out;
    }

    /** A comma list: split, trimmed, empties dropped (server.md §6.1). */
    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        for (String id : csv.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    /** Page pageNum (1-based) of pageSize; absent or bad values give page 1 and def. */
    static <T> List<T> page(List<T> all, String pageNum, String pageSize, int def) {
        int num = Math.max(1, num(pageNum));
        int size = num(pageSize) > 0 ? num(pageSize) : def;
        long from = (long) (num - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    /** {total, rows}: one page of the list, each item shaped for the app. */
    static <T> Map<String, Object> rows(List<T> all, Req r, int def, java.util.function.Function<T, Object> shape) {
        List<Object> rows = new ArrayList<>();
        for (T t : page(all, r.p("pageNum"), r.p("pageSize"), def)) {
            rows.add(shape.apply(t));
        }
        return obj("total", all.size(), "rows", rows);
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    static boolean contains(String hay, String word) {
        return hay.toLowerCase().contains(word.toLowerCase());
    }

    static List<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
