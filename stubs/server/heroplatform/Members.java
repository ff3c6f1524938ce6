package heroplatform;

import static heroplatform.Store.i;
import static heroplatform.Store.ids;
import static heroplatform.Store.map;
import static heroplatform.Store.maps;
import static heroplatform.Store.num;
import static heroplatform.Store.obj;
import static heroplatform.Store.page;
import static heroplatform.Store.rows;
import static heroplatform.Store.s;
import static heroplatform.Store.strs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import heroplatform.HeroPlatformServer.Api;
import heroplatform.HeroPlatformServer.Fail;
import heroplatform.HeroPlatformServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/** The appmember/* endpoints: accounts, everything a member stores, VIP orders and messages. */
final class Members {

    private static final int ALL = Integer.MAX_VALUE;

    private Members() {
    }

    static void register(Map<String, Api> api, Store st) {
        registerAccount(api, st);
        registerLikes(api, st);
        registerSheets(api, st);
        registerComments(api, st);
        registerDownloads(api, st);
        registerPayment(api, st);
        registerMessages(api, st);
    }

    // ---- login, register, password, profile ----

    private static void registerAccount(Map<String, Api> api, Store st) {
        api.put("appmember/memberLogin", r -> {
            Map<String, Object> m = st.byAccount(r.p("account").trim());
            if (m == null || !st.checkPassword(m, r.p("password"))) {
                throw new Fail("账号或密码错误");
            }
            if (!Store.today().equals(s(m, "lastLogin"))) {
                m.put("lastLogin", Store.today());
                m.put("loginDay", i(m, "loginDay") + 1);
            }
            return st.loginInfo(m, st.newToken(m));
        });
        api.put("appmember/getRegisterCaptcha", r -> {
            String account = required(r, "account", "请输入手机号");
            if (st.byAccount(account) != null) {
                throw new Fail("该账号已注册");
            }
            return st.newCaptcha("register:" + account);
        });
        api.put("appmember/saveMemberLoginInfo", r -> {
            String account = required(r, "account", "请输入手机号");
            String password = required(r, "password", "请输入密码");
            if (st.byAccount(account) != null) {
                throw new Fail("该账号已注册");
            }
            st.useCaptcha("register:" + account, r.p("captcha").trim());
            Map<String, Object> m = st.newMember(st.nextId(), account, password);
            return Store.list(s(m, "memberId"));
        });
        api.put("appmember/getPasswordCaptcha", r -> {
            String account = required(r, "account", "请输入手机号");
            if (st.byAccount(account) == null) {
                throw new Fail("账号不存在");
            }
            return st.newCaptcha("password:" + account);
        });
        api.put("appmember/saveMeberPassword", r -> {
            String account = required(r, "account", "请输入手机号");
            String password = required(r, "password", "请输入新密码");
            Map<String, Object> m = st.byAccount(account);
            if (m == null) {
                throw new Fail("账号不存在");
            }
            st.useCaptcha("password:" + account, r.p("captcha").trim());
            st.setPassword(m, password);
            st.revokeTokens(s(m, "memberId"));
            return "";
        });
        api.put("appmember/getChangeMobileCaptcha", r -> {
            Map<String, Object> m = st.member(r);
            String mobile = required(r, "memberMobile", "请输入手机号");
            Map<String, Object> other = st.byAccount(mobile);
            if (other != null && other != m) {
                throw new Fail("该手机号已被其他账号使用");
            }
            return st.newCaptcha("mobile:" + s(m, "memberId") + ":" + mobile);
        });
        api.put("appmember/saveMemberMobile", r -> {
            Map<String, Object> m = st.member(r);
            String mobile = required(r, "memberMobile", "请输入手机号");
            st.useCaptcha("mobile:" + s(m, "memberId") + ":" + mobile, r.p("captcha").trim());
            m.put("memberMobile", mobile);
            return st.userInfo(m, r.p("tokenId"));
        });
        api.put("appmember/saveMemberConfigInfo", r -> {
            Map<String, Object> m = st.member(r);
            if (r.has("memberName") && r.p("memberName").trim().isEmpty()) {
                throw new Fail("昵称不能为空");
            }
            for (String k : List.of("memberName", "signature", "city")) {
                if (r.has(k)) {
                    m.put(k, r.p(k).trim());
                }
            }
            for (String k : List.of("memberSex", "wifiInternetEnable", "noWifiListenQuality", "wifiListenQuality",
                    "downloadQuality", "listenAndStorage", "autoPlay", "rotateEnable", "notifyEnable")) {
                if (r.has(k)) {
                    m.put(k, num(r.p(k)));
                }
            }
            return st.userInfo(m, r.p("tokenId"));
        });
        api.put("appmember/saveMemberPhotoInfo", r -> {
            Map<String, Object> m = st.member(r);
            if (r.mFile == null || r.mFile.length == 0) {
                throw new Fail("请选择图片");
            }
            String url = st.mMedia.upload(st.nextId(), r.mFile, r.mFileType);
            m.put("memberPhoto", url);
            return obj("photoUrl", url);
        });
        api.put("appmember/getMemberById", r -> st.loginInfo(st.member(r), r.p("tokenId")));
        api.put("appmember/memberOutLogin", r -> {
            st.revokeTokens(s(st.memberM(r), "memberId"));
            return "";
        });
        api.put("appmember/selectMemberLevelInfo", r -> {
            Map<String, Object> m = st.memberM(r);
            return obj("listenTime", i(m, "listenTime"), "loginDay", i(m, "loginDay"),
                    "levelDay", 7 - i(m, "loginDay") % 7);
        });
        api.put("appmember/saveMemberListenTime", r -> {
            Map<String, Object> m = st.memberM(r);
            m.put("listenTime", i(m, "listenTime") + Math.max(0, num(r.p("listenTimek"))));
            return String.valueOf(i(m, "listenTime"));
        });
    }

    // ---- likes, follows, recent plays ----

    private static void registerLikes(Map<String, Api> api, Store st) {
        api.put("appmember/saveLikeSongs", r -> {
            Map<String, Object> m = st.member(r);
            List<String> likes = strs(m.get("likeSongs"));
            for (String id : canonical(st, r.p("songIds"))) {
                if (!likes.contains(id)) {
                    likes.add(0, id);
                }
            }
            return new ArrayList<>(likes);
        });
        api.put("appmember/delLikeSong", r -> {
            strs(st.member(r).get("likeSongs")).removeAll(canonical(st, r.p("songIds")));
            return "";
        });
        api.put("appmember/checklikeSongIds", r -> {
            List<String> likes = strs(st.member(r).get("likeSongs"));
            List<String> out = new ArrayList<>();
            for (String id : ids(r.p("songIds"))) {
                Map<String, Object> s = st.songOrNull(id);
                if (s != null && likes.contains(s(s, "songId"))) {
                    out.add(id);
                }
            }
            return String.join(",", out);
        });
        api.put("appmember/listLikeSongsByMemberId", r -> st.songsJson(page(
                st.songsOf(strs(st.member(r).get("likeSongs"))), r.p("pageNum"), r.p("pageSize"), 20)));
        api.put("appmember/getLikeSongAlbumCount", r -> {
            Map<String, Object> m = st.member(r);
            return obj("songNum", strs(m.get("likeSongs")).size(), "albumNum", strs(m.get("likeAlbums")).size());
        });
        api.put("appmember/saveLikeAlbum", r -> {
            List<String> likes = strs(st.member(r).get("likeAlbums"));
            String id = s(st.album(r.p("albumId")), "albumId");
            if (!likes.contains(id)) {
                likes.add(0, id);
            }
            return "";
        });
        api.put("appmember/delLikeAlbum", r -> {
            strs(st.member(r).get("likeAlbums")).removeAll(ids(r.p("albumIds")));
            return "";
        });
        api.put("appmember/listLikeAlbumPage", r -> {
            Map<String, Object> m = st.member(r);
            List<Map<String, Object>> albums = new ArrayList<>();
            for (String id : strs(m.get("likeAlbums"))) {
                if (st.mAlbums.containsKey(id)) {
                    albums.add(st.mAlbums.get(id));
                }
            }
            return rows(albums, r, 100, a -> st.albumJson(a, m));
        });
        api.put("appmember/saveFollowSinger", r -> {
            List<String> follows = strs(st.member(r).get("follows"));
            Map<String, Object> singer = st.singer(r.p("singerId"));
            if (!follows.contains(s(singer, "singerId"))) {
                follows.add(0, s(singer, "singerId"));
            }
            return String.valueOf(st.fans(singer));
        });
        api.put("appmember/delFollowSinger", r -> {
            List<String> follows = strs(st.member(r).get("follows"));
            Map<String, Object> singer = st.singer(r.p("singerId"));
            follows.remove(s(singer, "singerId"));
            return String.valueOf(st.fans(singer));
        });
        api.put("appmember/listFollowSingerPage", r -> {
            Map<String, Object> m = st.memberOpt(r);
            List<Map<String, Object>> singers = new ArrayList<>();
            if (m != null) {
                for (String id : strs(m.get("follows"))) {
                    if (st.mSingers.containsKey(id)) {
                        singers.add(st.mSingers.get(id));
                    }
                }
            }
            return rows(singers, r, ALL, st::singerJson);
        });
        api.put("appmember/saveLikeCatalog", r -> {
            List<String> likes = strs(st.member(r).get("likeCatalogs"));
            String id = s(st.catalog(r.p("catalogId")), "catalogId");
            if (!likes.contains(id)) {
                likes.add(0, id);
            }
            return "";
        });
        api.put("appmember/delLikeCatalog", r -> {
            strs(st.member(r).get("likeCatalogs")).removeAll(ids(r.p("catalogIds")));
            return "";
        });
        api.put("appmember/checkLikeCatalog", r -> {
            Map<String, Object> m = st.memberOpt(r);
            return m != null && strs(m.get("likeCatalogs")).contains(r.p("catalogId"));
        });
        api.put("appmember/listLikeCatalogPage", r -> {
            List<Map<String, Object>> sheets = new ArrayList<>();
            for (String id : strs(st.member(r).get("likeCatalogs"))) {
                if (st.mCatalogs.containsKey(id)) {
                    sheets.add(st.mCatalogs.get(id));
                }
            }
            return rows(sheets, r, ALL, st::sheetJson);
        });
        api.put("appmember/saveLikeRadio", r -> {
            List<String> likes = strs(st.member(r).get("likeRadios"));
            String id = s(st.radio(r.p("radioId")), "radioId");
            if (!likes.contains(id)) {
                likes.add(0, id);
            }
            return "";
        });
        api.put("appmember/delLikeRadio", r -> {
            strs(st.member(r).get("likeRadios")).removeAll(ids(r.p("radioIds")));
            return "";
        });
        api.put("appmember/checkLikeRadio", r -> {
            Map<String, Object> m = st.memberOpt(r);
            return m != null && strs(m.get("likeRadios")).contains(r.p("radioId"));
        });
        api.put("appmember/listLikeRadioPage", r -> {
            List<Map<String, Object>> radios = new ArrayList<>();
            for (String id : strs(st.member(r).get("likeRadios"))) {
                if (st.mRadios.containsKey(id)) {
                    radios.add(st.mRadios.get(id));
                }
            }
            return rows(radios, r, ALL, st::radioJson);
        });
        api.put("appmember/listLatelySongsByMemberId", r -> st.songsJson(page(
                st.songsOf(strs(st.member(r).get("lately"))), r.p("pageNum"), r.p("pageSize"), 40)));
        api.put("appmember/delLatelySongs", r -> {
            if (!ids(r.p("songIds")).isEmpty()) {
                strs(st.member(r).get("lately")).removeAll(canonical(st, r.p("songIds")));
            } else {
                Map<String, Object> m = r.p("tokenId").isEmpty() ? st.memberM(r) : st.member(r);
                strs(m.get("lately")).clear();
            }
            return "";
        });
        api.put("appmember/saveSongPlayRecord", r -> {
            played(st, st.memberOpt(r), st.song(r.p("songId")));
            return "";
        });
        api.put("appmember/saveSongPlay", r -> {
            played(st, st.member(r), st.song(r.p("songId")));
            return new ArrayList<>();
        });
    }

    /** One play: the song's counter, and the member's recent plays (newest first, distinct). */
    private static void played(Store st, Map<String, Object> m, Map<String, Object> song) {
        song.put("playNum", i(song, "playNum") + 1);
        if (m != null) {
            List<String> lately = strs(m.get("lately"));
            lately.remove(s(song, "songId"));
            lately.add(0, s(song, "songId"));
            while (lately.size() > 200) {
                lately.remove(lately.size() - 1);
            }
        }
    }

    /** songIds (or fileIds) as distinct songIds; an unknown id fails. */
    private static List<String> canonical(Store st, String csv) {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        for (String id : ids(csv)) {
            out.add(s(st.song(id), "songId"));
        }
        return new ArrayList<>(out);
    }

    // ---- song sheets ----

    private static void registerSheets(Map<String, Api> api, Store st) {
        api.put("appmember/listSongsByCatalogId", r -> rows(
                st.songsOf(strs(st.catalog(r.p("catalogId")).get("songIds"))), r, 10, st::songJson));
        api.put("appmember/getCatalogById", r -> st.sheetJson(st.catalog(r.p("catalogId"))));
        api.put("appmember/getCatalogInfoById", r -> st.sheetJson(st.catalog(r.p("catalogId"))));
        api.put("appmember/listCatalogPage", r -> ownSheets(st, st.member(r), r));
        api.put("appmember/saveCatalog", r -> {
            Map<String, Object> m = st.member(r);
            String name = required(r, "catalogName", "请输入歌单名称");
            for (Map<String, Object> c : st.mCatalogs.values()) {
                if (s(m, "memberId").equals(s(c, "memberId")) && name.equals(s(c, "catalogName"))) {
                    throw new Fail("歌单名称已存在");
                }
            }
            String id = st.nextId();
            Map<String, Object> c = obj("catalogId", id, "catalogName", name, "memberId", s(m, "memberId"),
                    "memberName", s(m, "memberName"), "catalogDesc", "", "types", new ArrayList<String>(),
                    "playNum", 0, "createTime", Store.time(), "songIds", new ArrayList<String>(),
                    "catalogPhoto", r.mFile != null && r.mFile.length > 0
                            ? st.mMedia.upload(st.nextId(), r.mFile, r.mFileType)
                            : st.mMedia.image("catalog_" + id, "jpg"));
            st.mCatalogs.put(id, c);
            return id;
        });
        api.put("appmember/updateSongCatalog", r -> {
            Map<String, Object> m = st.member(r);
            editSheet(st, owned(st, m, r.p("catalogId")), r);
            return "";
        });
        api.put("appmember/deleteCatalogs", r -> {
            Map<String, Object> m = st.member(r);
            for (String id : ids(r.p("catalogIds"))) {
                Map<String, Object> c = st.mCatalogs.get(id);
                if (c != null && s(m, "memberId").equals(s(c, "memberId"))) {
                    st.mCatalogs.remove(id);
                    for (Map<String, Object> other : st.mMembers.values()) {
                        strs(other.get("likeCatalogs")).remove(id);
                    }
                }
            }
            return "";
        });
        api.put("appmember/saveRelCatalogSong", r -> {
            List<String> songs = strs(st.catalog(r.p("catalogId")).get("songIds"));
            List<String> add = canonical(st, r.p("songIds"));
            if (add.isEmpty()) {
                throw new Fail("请选择歌曲");
            }
            for (String id : add) {
                if (!songs.contains(id)) {
                    songs.add(id);
                }
            }
            return "";
        });
        api.put("appmember/delRelCatalogSong", r -> {
            List<String> remove = canonical(st, r.p("songIds"));
            if (remove.isEmpty()) {
                throw new Fail("请选择要移除的歌曲");
            }
            for (String id : ids(r.p("catalogIds").isEmpty() ? r.p("catalogId") : r.p("catalogIds"))) {
                strs(st.catalog(id).get("songIds")).removeAll(remove);
            }
            return "";
        });
    }

    static Object ownSheets(Store st, Map<String, Object> m, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.mCatalogs.values()) {
            if (s(m, "memberId").equals(s(c, "memberId"))) {
                out.add(0, c);
            }
        }
        return rows(out, r, 12, st::sheetJson);
    }

    private static Map<String, Object> owned(Store st, Map<String, Object> m, String catalogId) {
        Map<String, Object> c = st.catalog(catalogId);
        if (!s(m, "memberId").equals(s(c, "memberId"))) {
            throw new Fail("只能修改自己创建的歌单");
        }
        return c;
    }

    /** Name, description, tags (catalogType or catalogTypes, a comma list of songTypeId) and cover. */
    static void editSheet(Store st, Map<String, Object> c, Req r) {
        if (r.has("catalogName")) {
            if (r.p("catalogName").trim().isEmpty()) {
                throw new Fail("请输入歌单名称");
            }
            c.put("catalogName", r.p("catalogName").trim());
        }
        if (r.has("catalogDesc")) {
            c.put("catalogDesc", r.p("catalogDesc"));
        }
        String key = r.has("catalogType") ? "catalogType" : "catalogTypes";
        if (r.has(key)) {
            List<String> types = new ArrayList<>();
            for (String t : ids(r.p(key))) {
                if (st.mSongTypes.containsKey(t) && !types.contains(t)) {
                    types.add(t);
                }
            }
            c.put("types", types);
        }
        if (r.mFile != null && r.mFile.length > 0) {
            c.put("catalogPhoto", st.mMedia.upload(st.nextId(), r.mFile, r.mFileType));
        }
    }

    // ---- comments ----

    private static void registerComments(Map<String, Api> api, Store st) {
        api.put("appmember/listSongCommentPage", r -> {
            Map<String, Object> m = st.member(r);
            return rows(comments(st, "song", s(st.song(r.p("songId")), "songId")), r, ALL, c -> st.commentJson(c, m));
        });
        api.put("appmember/addSongComment", r -> {
            Map<String, Object> m = st.member(r);
            return st.commentJson(addComment(st, m, "song", s(st.song(r.p("songId")), "songId"), r), m);
        });
        api.put("appmember/addSongPraiseNum", r -> praise(st, r.p("commentId"), st.member(r), true));
        api.put("appmember/cancelSongPraiseNum", r -> praise(st, r.p("commentId"), st.member(r), false));
        api.put("appmember/listAlbumCommentPage", r -> {
            Map<String, Object> m = st.member(r);
            return rows(comments(st, "album", s(st.album(r.p("albumId")), "albumId")), r, 12, c -> st.commentJson(c, m));
        });
        api.put("appmember/addAlbumComment", r -> {
            Map<String, Object> m = st.member(r);
            return st.commentJson(addComment(st, m, "album", s(st.album(r.p("albumId")), "albumId"), r), m);
        });
        api.put("appmember/saveSongErrorReport", r -> {
            Map<String, Object> song = st.song(r.p("songId"));
            if (st.dictName("songErrorTypes", r.p("type")).isEmpty()) {
                throw new Fail("请选择错误类型");
            }
            st.mReports.add(obj("reportId", st.nextId(), "songId", s(song, "songId"), "type", r.p("type"),
                    "content", r.p("content"), "createTime", Store.time()));
            return "";
        });
    }

    /** The comments on one song or album, newest first. */
    static List<Map<String, Object>> comments(Store st, String kind, String targetId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.mComments) {
            if (kind.equals(s(c, "kind")) && targetId.equals(s(c, "targetId"))) {
                out.add(0, c);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> c) -> s(c, "commentTime")).reversed());
        return out;
    }

    private static Map<String, Object> addComment(Store st, Map<String, Object> m, String kind, String targetId, Req r) {
        String content = required(r, "commentContent", "评论内容不能为空");
        String reply = r.p("replyCommentId").trim();
        if (!reply.isEmpty() && comment(st, reply) == null) {
            throw new Fail("回复的评论不存在");
        }
        Map<String, Object> c = obj("commentId", st.nextId(), "kind", kind, "targetId", targetId,
                "memberId", s(m, "memberId"), "commentContent", content, "commentTime", Store.time(),
                "praise", new ArrayList<String>(), "replyCommentId", reply);
        st.mComments.add(c);
        return c;
    }

    private static Map<String, Object> comment(Store st, String id) {
        for (Map<String, Object> c : st.mComments) {
            if (id.equals(s(c, "commentId"))) {
                return c;
            }
        }
        return null;
    }

    /** Adds or removes the member's praise (once each) and returns the new count. */
    static int praise(Store st, String commentId, Map<String, Object> m, boolean add) {
        Map<String, Object> c = comment(st, commentId);
        if (c == null) {
            throw new Fail("评论不存在");
        }
        List<String> praise = strs(c.get("praise"));
        praise.remove(s(m, "memberId"));
        if (add) {
            praise.add(s(m, "memberId"));
        }
        return praise.size();
    }

    // ---- downloads ----

    private static void registerDownloads(Map<String, Api> api, Store st) {
        api.put("appmember/saveSongDownRecord", r -> {
            if (r.p("memberId").isEmpty()) {
                throw new Fail("请先登录");
            }
            Map<String, Object> m = st.memberM(r);
            List<Object[]> files = new ArrayList<>();
            JsonElement list = r.mJson == null ? null : r.mJson.get("downSongs");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    String id = item.has("songId") ? item.get("songId").getAsString() : "";
                    int quality = item.has("songQuality") ? num(item.get("songQuality").getAsString()) : 0;
                    files.add(file(st, id, quality));
                }
            }
            for (Object[] f : files) {
                allowed(m, map(f[0]), map(f[1]));
            }
            for (Object[] f : files) {
                downloaded(m, map(f[0]), map(f[1]));
            }
            return "";
        });
        api.put("appmember/saveDownloadedSong", r -> {
            Map<String, Object> m = st.memberM(r);
            Object[] f = file(st, r.p("songId"), num(r.p("songQuality")));
            allowed(m, map(f[0]), map(f[1]));
            downloaded(m, map(f[0]), map(f[1]));
            return "";
        });
        api.put("appmember/getDownNumInfoBymemberId", r ->
                String.valueOf(maps(st.memberM(r).get("downloads")).size()));
        api.put("appmember/listLocalSongsByMemberId", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : downloadedSongs(st, st.memberM(r))) {
                if (Store.contains(s(s, "songName"), r.p("filter").trim())) {
                    out.add(s);
                }
            }
            return st.songsJson(out);
        });
        api.put("appmember/listLocalSongsByMemAlbumId", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : downloadedSongs(st, st.memberM(r))) {
                if (r.p("albumId").equals(s(s, "albumId"))) {
                    out.add(s);
                }
            }
            return st.songsJson(out);
        });
        api.put("appmember/listLocalSongsByMemSingerId", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : downloadedSongs(st, st.memberM(r))) {
                if (strs(s.get("singerIds")).contains(r.p("singerId"))) {
                    out.add(s);
                }
            }
            return st.songsJson(out);
        });
        api.put("appmember/listLocalAlbumPage", r -> rows(downloadedSongs(st, st.member(r)), r, 12, st::songJson));
        api.put("appmember/listLocalSingerPage", r -> {
            LinkedHashSet<String> ids = new LinkedHashSet<>();
            for (Map<String, Object> s : downloadedSongs(st, st.memberM(r))) {
                ids.addAll(strs(s.get("singerIds")));
            }
            List<Map<String, Object>> singers = new ArrayList<>();
            for (String id : ids) {
                singers.add(st.mSingers.get(id));
            }
            return rows(singers, r, 12, st::singerJson);
        });
    }

    /** {song, file} for a fileId, or for a songId and quality. */
    private static Object[] file(Store st, String id, int quality) {
        Object[] f = st.mFiles.get(id);
        String songId = id.contains("-") ? id.substring(0, id.lastIndexOf('-')) : id;
        if (f == null && st.mSongs.containsKey(id)) {
            f = st.mFiles.get(id + "-" + quality);
        }
        if (f == null) {
            throw new Fail(st.mSongs.containsKey(songId) ? "该歌曲没有此品质" : "歌曲不存在");
        }
        return f;
    }

    /** A paid song needs the music package or VIP; a VIP-only file (yellowDiamond) needs VIP. */
    private static void allowed(Map<String, Object> m, Map<String, Object> song, Map<String, Object> file) {
        if (i(song, "songCharge") == 1 && !Store.vip(m) && !Store.musicBag(m)) {
            throw new Fail("《" + s(song, "songName") + "》是付费歌曲，开通音乐包或VIP后才能下载");
        }
        if (i(file, "yellowDiamond") == 1 && !Store.vip(m)) {
            throw new Fail("《" + s(song, "songName") + "》的" + Store.quality1(i(file, "fileQuality"))
                    + "品质需要开通VIP后才能下载");
        }
    }

    private static void downloaded(Map<String, Object> m, Map<String, Object> song, Map<String, Object> file) {
        maps(m.get("downloads")).add(0, obj("fileId", s(file, "fileId"), "songId", s(song, "songId"),
                "songQuality", i(file, "fileQuality"), "downTime", Store.time()));
    }

    private static List<Map<String, Object>> downloadedSongs(Store st, Map<String, Object> m) {
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> d : maps(m.get("downloads"))) {
            ids.add(s(d, "songId"));
        }
        return st.songsOf(new ArrayList<>(ids));
    }

    // ---- VIP, cards, orders ----

    private static void registerPayment(Map<String, Api> api, Store st) {
        api.put("appmember/getServerAmount", r -> unitPrice(st, r.p("serverType")));
        api.put("appmember/getServerInfoByMId", r -> {
            Map<String, Object> m = st.member(r);
            return obj("vipInfo", Store.vip(m) ? "VIP会员有效期至" + Store.time((Long) m.get("vipExpire")).substring(0, 10) : "",
                    "musicBagInfo", Store.musicBag(m)
                            ? "音乐包有效期至" + Store.time((Long) m.get("bagExpire")).substring(0, 10) : "");
        });
        api.put("appmember/getExpireTipMsg", r -> {
            Map<String, Object> m = st.member(r);
            long expire = (Long) m.get("vipExpire");
            return Store.vip(m) && expire - Store.now() < 7 * Store.DAY
                    ? "您的VIP会员将于" + Store.time(expire).substring(0, 10) + "到期，请及时续费" : "";
        });
        api.put("appmember/getVipIntro", r -> s(st.mCat, "vipIntro"));
        api.put("appmember/listPayType", r -> {
            st.member(r);
            return st.mCat.get("payTypes");
        });
        api.put("appmember/listCreditCards", r -> new ArrayList<>(maps(st.member(r).get("cards"))));
        api.put("appmember/saveCreditCard", r -> {
            Map<String, Object> m = st.member(r);
            checkCard(r);
            Map<String, Object> card = obj("cardId", st.nextId(), "cardNum", r.p("cardNum").trim(),
                    "cardCvc", r.p("cardCvc").trim(), "cardMonth", r.p("cardMonth"), "cardYear", r.p("cardYear"),
                    "billAddr", r.p("billAddr"));
            maps(m.get("cards")).add(card);
            return card;
        });
        api.put("appmember/updateCreditCard", r -> {
            Map<String, Object> card = card(st.member(r), r.p("cardId"));
            checkCard(r);
            card.put("cardNum", r.p("cardNum").trim());
            card.put("cardCvc", r.p("cardCvc").trim());
            card.put("cardMonth", r.p("cardMonth"));
            card.put("cardYear", r.p("cardYear"));
            if (r.has("billAddr")) {
                card.put("billAddr", r.p("billAddr"));
            }
            return card;
        });
        api.put("appmember/delCreditCards", r -> {
            List<String> cardIds = ids(r.p("cardIds"));
            maps(st.member(r).get("cards")).removeIf(c -> cardIds.contains(s(c, "cardId")));
            return obj();
        });
        api.put("appmember/createOrderByCreditCard", r -> {
            Map<String, Object> o = order(st, st.member(r), r.p("serverType"), r, "payTypeCreditCard");
            if (!"paid".equals(s(o, "status"))) {
                throw new Fail("支付未完成，订单" + s(o, "orderId") + "待支付");
            }
            return orderJson(o);
        });
        api.put("appmember/createVipOrderByCreditCard", r -> {
            Map<String, Object> o = order(st, st.member(r), "vip", r, "payTypeCreditCard");
            if (!"paid".equals(s(o, "status"))) {
                throw new Fail("支付未完成，订单" + s(o, "orderId") + "待支付");
            }
            return s(o, "orderId");
        });
        api.put("appmember/createVipOrder", r -> {
            Map<String, Object> m = st.member(r);
            if (st.dictName("payTypes", r.p("payType")).isEmpty()) {
                throw new Fail("不支持的支付方式");
            }
            Map<String, Object> o = order(st, m, "vip", r, r.p("payType"));
            return obj("resultData", "orderId=" + s(o, "orderId") + "&subject=" + s(o, "orderDesc")
                    + "&totalAmount=" + s(o, "orderAmount") + "&status=" + s(o, "status"));
        });
        api.put("appmember/listAlreadyPayOrderPage", r -> orders(st.member(r), "paid", r));
        api.put("appmember/listWaitPayOrderPage", r -> orders(st.member(r), "wait", r));
        api.put("appmember/deleteAlreadyPayOrder", r -> {
            List<String> orderIds = ids(r.p("orderIds"));
            maps(st.member(r).get("orders")).removeIf(o -> orderIds.contains(s(o, "orderId")));
            return "";
        });
        api.put("appmember/listAlbumTotalRank", r -> albumRank(st, st.mAlbums.values()));
        api.put("appmember/listAlbumWeekRank", r -> {
            List<Map<String, Object>> recent = new ArrayList<>(st.mAlbums.values());
            recent.sort(Comparator.comparing((Map<String, Object> a) -> s(a, "albumPublishDate")).reversed());
            return albumRank(st, page(recent, "1", "8", 8));
        });
        // no endpoint sells single albums, so nobody has bought one
        api.put("appmember/selectMemberBuyAlbumListInfo", r -> {
            st.memberM(r);
            return new ArrayList<>();
        });
        api.put("appmember/validMemberServer", r -> {
            if (!Store.vip(st.member(r))) {
                throw new Fail("您还不是VIP会员");
            }
            return "VIP会员有效";
        });
        api.put("appmember/listServerFees", r -> {
            String type = r.p("serverType").equals("yellowVip") ? "vip" : r.p("serverType");
            double unit = unitPrice(st, type);
            List<Object> out = new ArrayList<>();
            for (int month : new int[]{1, 3, 6, 12}) {
                out.add(obj("feedDetailId", type + "-" + month, "feedId", type, "month", month,
                        "originalPrice", (int) Math.round(unit * month), "presentPrice", (int) Math.round(unit * month),
                        "clientDisplay", 1));
            }
            return out;
        });
    }

    /** Albums by sales, best first. */
    private static List<Object> albumRank(Store st, java.util.Collection<Map<String, Object>> albums) {
        List<Map<String, Object>> sorted = new ArrayList<>(albums);
        sorted.sort(Comparator.comparing((Map<String, Object> a) -> i(a, "sellNum")).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : sorted) {
            out.add(st.albumJson(a, null));
        }
        return out;
    }

    private static double unitPrice(Store st, String serverType) {
        Object price = map(st.mCat.get("prices")).get(serverType);
        if (price == null) {
            throw new Fail("未知的服务类型");
        }
        return ((Number) price).doubleValue();
    }

    private static void checkCard(Req r) {
        if (!r.p("cardNum").trim().matches("\\d{8,19}")) {
            throw new Fail("卡号应为8到19位数字");
        }
        if (r.p("cardCvc").trim().length() != 3) {
            throw new Fail("CVC应为3位");
        }
    }

    private static Map<String, Object> card(Map<String, Object> m, String cardId) {
        for (Map<String, Object> c : maps(m.get("cards"))) {
            if (cardId.equals(s(c, "cardId"))) {
                return c;
            }
        }
        throw new Fail("信用卡不存在");
    }

    /**
     * Creates an order of serverMonth months, charges it through the billing and, when paid,
     * extends the service. A card payment must name one of the member's cards and a serverPrice
     * equal to unit price × months.
     */
    private static Map<String, Object> order(Store st, Map<String, Object> m, String serverType, Req r, String payType) {
        double unit = unitPrice(st, serverType);
        int months = num(r.p("serverMonth"));
        if (months < 1 || months > 12 || !r.p("serverMonth").trim().matches("\\d+")) {
            throw new Fail("购买月数应为1到12个月");
        }
        double amount = unit * months;
        String cardId = null;
        if ("payTypeCreditCard".equals(payType)) {
            cardId = s(card(m, r.p("cardId")), "cardId");
            double price;
            try {
                price = Double.parseDouble(r.p("serverPrice").trim());
            } catch (NumberFormatException e) {
                throw new Fail("订单金额错误");
            }
            if (Math.abs(price - amount) > 0.01 * months) {
                throw new Fail("订单金额与价格不符");
            }
        }
        String orderId = st.nextId();
        String desc = s(map(st.mCat.get("serverNames")), serverType) + " " + months + "个月";
        Map<String, Object> o = obj("orderId", orderId, "orderDesc", desc,
                "orderAmount", String.format("%.2f", amount), "orderTime", Store.time(), "serverType", serverType,
                "serverMonth", months, "payType", payType, "cardId", cardId == null ? "" : cardId, "status", "wait");
        maps(m.get("orders")).add(0, o);
        if (st.mBilling.charge(s(m, "memberId"), orderId, serverType, months, amount, payType, cardId)) {
            o.put("status", "paid");
            String key = "vip".equals(serverType) ? "vipExpire" : "bagExpire";
            long from = Math.max(Store.now(), (Long) m.get(key));
            m.put(key, from + months * 30L * Store.DAY);
            st.notice(m, "order", "订单通知", "您已成功开通" + desc + "，有效期至"
                    + Store.time((Long) m.get(key)).substring(0, 10));
        }
        return o;
    }

    private static Map<String, Object> orderJson(Map<String, Object> o) {
        return obj("orderId", s(o, "orderId"), "orderDesc", s(o, "orderDesc"), "orderAmount", s(o, "orderAmount"),
                "orderTime", s(o, "orderTime"), "serverType", s(o, "serverType"), "serverMonth", i(o, "serverMonth"),
                "payType", s(o, "payType"), "orderStatus", s(o, "status"));
    }

    private static Object orders(Map<String, Object> m, String status, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : maps(m.get("orders"))) {
            if (status.equals(s(o, "status"))) {
                out.add(o);
            }
        }
        return rows(out, r, ALL, Members::orderJson);
    }

    // ---- feedback, messages, notices ----

    private static void registerMessages(Map<String, Api> api, Store st) {
        api.put("appmember/saveMemberFeedbackInfo", r -> {
            Map<String, Object> m = st.member(r);
            String content = required(r, "mfContent", "请填写问题描述");
            List<Map<String, Object>> replies = new ArrayList<>();
            replies.add(obj("replyType", 0, "replyTime", Store.time(), "replyContent", content));
            replies.add(obj("replyType", 1, "replyTime", Store.time(), "replyContent", "感谢您的反馈，我们会尽快处理。"));
            st.mFeedbacks.add(obj("feedbackId", st.nextId(), "msgId", st.nextId(), "memberId", s(m, "memberId"),
                    "mfContent", content, "mfCountry", r.p("mfCountry"), "mfDevSys", r.p("mfDevSys"),
                    "mfInternet", r.p("mfInternet"), "mfVersion", r.p("mfVersion"), "createTime", Store.time(),
                    "replies", replies));
            return obj();
        });
        api.put("appmember/listFeedbackMsgPage", r -> {
            Map<String, Object> m = st.member(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : st.mFeedbacks) {
                if (s(m, "memberId").equals(s(f, "memberId"))) {
                    out.add(0, f);
                }
            }
            return rows(out, r, ALL, f -> {
                List<Map<String, Object>> replies = maps(f.get("replies"));
                Map<String, Object> last = replies.get(replies.size() - 1);
                return obj("msgId", s(f, "msgId"), "msgTitle", "意见反馈", "msgContent", s(last, "replyContent"),
                        "createTime", s(last, "replyTime"), "relId", s(f, "feedbackId"));
            });
        });
        api.put("appmember/listOfficialMsgPage", r -> {
            st.member(r);
            List<Map<String, Object>> out = Store.reversed(maps(st.mCat.get("officialMsgs")));
            out.sort(Comparator.comparing((Map<String, Object> o) -> s(o, "createTime")).reversed());
            return rows(out, r, ALL, o -> obj("msgId", s(o, "msgId"), "msgTitle", s(o, "msgTitle"),
                    "msgContent", s(o, "msgContent"), "createTime", s(o, "createTime"), "relId", ""));
        });
        api.put("appmember/listFeedbackReply", r ->
                new ArrayList<>(maps(feedback(st, st.member(r), r.p("feedbackId")).get("replies"))));
        api.put("appmember/saveFeedbackReply", r -> {
            Map<String, Object> f = feedback(st, st.member(r), r.p("feedbackId"));
            String content = required(r, "replyContent", "回复内容不能为空");
            maps(f.get("replies")).add(obj("replyType", 0, "replyTime", Store.time(), "replyContent", content));
            return "";
        });
        api.put("appmember/selectMemberNoticeListInfo", r -> new ArrayList<>(maps(st.member(r).get("notices"))));
    }

    private static Map<String, Object> feedback(Store st, Map<String, Object> m, String feedbackId) {
        for (Map<String, Object> f : st.mFeedbacks) {
            if (feedbackId.equals(s(f, "feedbackId")) && s(m, "memberId").equals(s(f, "memberId"))) {
                return f;
            }
        }
        throw new Fail("反馈不存在");
    }

    private static String required(Req r, String key, String msg) {
        String v = r.p(key).trim();
        if (v.isEmpty()) {
            throw new Fail(msg);
        }
        return v;
    }
}
