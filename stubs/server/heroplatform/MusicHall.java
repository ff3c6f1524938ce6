package heroplatform;

import static heroplatform.Store.contains;
import static heroplatform.Store.i;
import static heroplatform.Store.map;
import static heroplatform.Store.maps;
import static heroplatform.Store.num;
import static heroplatform.Store.obj;
import static heroplatform.Store.page;
import static heroplatform.Store.rows;
import static heroplatform.Store.s;
import static heroplatform.Store.strs;

import heroplatform.HeroPlatformServer.Api;
import heroplatform.HeroPlatformServer.Fail;
import heroplatform.HeroPlatformServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The musichall/* endpoints: browsing the catalog, search, charts, radios, album comments. */
final class MusicHall {

    private static final int ALL = Integer.MAX_VALUE;

    private MusicHall() {
    }

    static void register(Map<String, Api> api, Store st) {
        // home
        api.put("musichall/getMusicHallMenu", r -> {
            st.memberOpt(r);
            List<Map<String, Object>> sheets = new ArrayList<>(st.mCatalogs.values());
            sheets.sort(Comparator.comparing((Map<String, Object> c) -> i(c, "playNum")).reversed());
            List<Object> hot = new ArrayList<>();
            for (Map<String, Object> c : page(sheets, "1", "6", 6)) {
                Map<String, Object> j = st.sheetJson(c);
                hot.add(obj("catalogId", j.get("catalogId"), "catalogName", j.get("catalogName"),
                        "catalogPhoto", j.get("catalogPhoto"), "memberName", j.get("memberName"), "playNum", j.get("playNum")));
            }
            List<Object> newSongs = new ArrayList<>();
            Map<String, Object> newest = newestSongs(st).get(0);
            newSongs.add(obj("title", "新歌", "name", s(newest, "songName"),
                    "photo", st.mMedia.image("album_" + s(newest, "albumId"), "jpg")));
            Map<String, Object> album = newestAlbums(st, false).get(0);
            newSongs.add(obj("title", "新碟", "name", s(album, "albumName"),
                    "photo", st.mMedia.image("album_" + s(album, "albumId"), "jpg")));
            Map<String, Object> film = newestAlbums(st, true).get(0);
            newSongs.add(obj("title", "影视", "name", s(film, "albumName"),
                    "photo", st.mMedia.image("album_" + s(film, "albumId"), "jpg")));
            List<Object> radios = new ArrayList<>();
            for (Map<String, Object> radio : page(new ArrayList<>(st.mRadios.values()), "1", "4", 4)) {
                radios.add(st.radioJson(radio));
            }
            return obj("hotRecommend", hot, "dailyRecommend", st.songsJson(page(daily(st), "1", "6", 6)),
                    "newSongs", newSongs, "radioRecommend", radios);
        });
        api.put("musichall/getInforClientInfo", r -> {
            List<Object> banners = new ArrayList<>();
            for (Map<String, Object> b : maps(st.mCat.get("banners"))) {
                Map<String, Object> j = obj("infoId", s(b, "infoId"), "infoTitle", s(b, "infoTitle"),
                        "infoDate", s(b, "infoDate"), "infoType", s(b, "infoType"), "isOut", i(b, "isOut"),
                        "linkType", s(b, "linkType"), "infoPhoto", st.mMedia.image("info_" + s(b, "infoId"), "jpg"),
                        "infoContent", s(b, "infoContent"));
                if (i(b, "isOut") != 0) {
                    j.put("target", target(st, s(b, "linkType"), s(b, "linkId")));
                }
                banners.add(j);
            }
            List<Map<String, Object>> news = new ArrayList<>(st.mNews.values());
            return obj("stopTime", "", "inforList", banners, "total", news.size(),
                    "rows", rows(news, r, ALL, n -> newsJson(st, n)).get("rows"));
        });
        api.put("musichall/selectInformationInfo", r -> {
            Map<String, Object> n = st.mNews.get(r.p("infoId"));
            if (n == null) {
                throw new Fail("资讯不存在");
            }
            Map<String, Object> j = newsJson(st, n);
            j.put("infoContent", s(n, "infoContent"));
            return j;
        });
        api.put("musichall/listRecommendAlbums", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : page(Store.daily(albums(st, false), a -> s(a, "albumId")), "1", "6", 6)) {
                out.add(st.albumJson(a, null));
            }
            return out;
        });
        api.put("musichall/getLiveAddr", r -> st.mBase + "/HeroPlatform/live.html");

        // new songs, albums
        api.put("musichall/listNewSongAlbumCondition", r -> st.mCat.get("songAreas"));
        api.put("musichall/listFilmCondition", r -> st.mCat.get("filmTypes"));
        api.put("musichall/listSongPage", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : (r.p("songArea").isEmpty() ? st.mSongs.values() : newestSongsAll(st))) {
                if ((r.p("songArea").isEmpty() || strs(s.get("songArea")).contains(r.p("songArea")))
                        && (r.p("albumId").isEmpty() || r.p("albumId").equals(s(s, "albumId")))
                        && (r.p("singerId").isEmpty() || strs(s.get("singerIds")).contains(r.p("singerId")))
                        && (r.p("songType").isEmpty() || r.p("songType").equals(s(s, "songType")))) {
                    out.add(s);
                }
            }
            return rows(out, r, ALL, st::songJson);
        });
        api.put("musichall/listAlbumPage", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : byDate(st.mAlbums.values())) {
                if ((r.p("albumArea").isEmpty() || r.p("albumArea").equals(s(a, "albumArea")))
                        && (r.p("filmType").isEmpty() || r.p("filmType").equals(s(a, "filmType")))
                        && (r.p("singerId").isEmpty() || r.p("singerId").equals(s(a, "singerId")))) {
                    out.add(a);
                }
            }
            return rows(out, r, ALL, a -> st.albumJson(a, null));
        });
        api.put("musichall/listTop30DailySong", r -> {
            st.memberOpt(r);
            return rows(daily(st), r, 12, st::songJson);
        });
        api.put("musichall/getAlbumDetailInfo", r -> st.albumJson(st.album(r.p("albumId")), null));
        api.put("musichall/getAlbumInfo", r -> st.albumJson(st.album(r.p("albumId")), null));
        api.put("musichall/getAlbumBasicInfo", r -> st.albumJson(st.album(r.p("albumId")), st.memberOpt(r)));
        api.put("musichall/getAlbumCondition", r -> obj("albumArea", st.mCat.get("songAreas"),
                "albumFaction", st.mCat.get("albumFactions")));
        api.put("musichall/listNewChargeAlbumPage", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : byDate(st.mAlbums.values())) {
                if (i(a, "albumPrice") > 0
                        && (r.p("albumArea").isEmpty() || r.p("albumArea").equals(s(a, "albumArea")))
                        && (r.p("albumFaction").isEmpty() || r.p("albumFaction").equals(s(a, "albumFaction")))) {
                    out.add(a);
                }
            }
            return rows(out, r, 12, a -> st.albumJson(a, null)).get("rows");
        });
        api.put("musichall/listChargeAlbumPageBySingerId", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : byDate(st.mAlbums.values())) {
                if (i(a, "albumPrice") > 0 && r.p("singerId").equals(s(a, "singerId"))) {
                    out.add(a);
                }
            }
            return rows(out, r, 12, a -> st.albumJson(a, null));
        });

        // singers
        api.put("musichall/getSingerCondition", r -> obj("areas", st.mCat.get("singerAreas"),
                "sexs", st.mCat.get("singerSexes"), "types", st.mCat.get("singerTypes")));
        api.put("musichall/listSingerPage", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : st.mSingers.values()) {
                if ((r.p("area").isEmpty() || r.p("area").equals(s(s, "singerArea")))
                        && (r.p("sex").isEmpty() || r.p("sex").equals(s(s, "singerSex")))
                        && (r.p("type").isEmpty() || r.p("type").equals(s(s, "singerType")))
                        && (r.p("letter").isEmpty() || r.p("letter").equalsIgnoreCase(s(s, "singerLetter")))) {
                    out.add(s);
                }
            }
            out.sort(Comparator.comparing((Map<String, Object> s) -> s(s, "singerLetter"))
                    .thenComparing(s -> s(s, "singerName")));
            return rows(out, r, 20, st::singerJson);
        });
        api.put("musichall/getSingerBasicInfo", r -> {
            Map<String, Object> singer = st.singer(r.p("singerId"));
            Map<String, Object> m = st.memberOpt(r);
            Map<String, Object> j = st.singerJson(singer);
            j.put("isFollow", m != null && strs(m.get("follows")).contains(r.p("singerId")));
            return j;
        });
        api.put("musichall/getSingerDetail", r -> {
            Map<String, Object> singer = st.singer(r.p("singerId"));
            return obj("singerId", s(singer, "singerId"), "singerName", s(singer, "singerName"),
                    "singerBrief", s(singer, "singerBrief"), "singerBasic", s(singer, "singerBasic"),
                    "singerDetail", s(singer, "singerDetail"));
        });

        // song sheets
        api.put("musichall/listSongType", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> group : maps(st.mCat.get("songTypes"))) {
                List<Object> childs = new ArrayList<>();
                for (Map<String, Object> t : maps(group.get("childs"))) {
                    childs.add(obj("songTypeId", s(t, "songTypeId"), "typeName", s(t, "typeName"),
                            "typePhoto", st.mMedia.image("type_" + s(t, "songTypeId"), "png")));
                }
                out.add(obj("typeName", s(group, "typeName"), "childs", childs));
            }
            return out;
        });
        api.put("musichall/listHotSongCatalogPage", r -> {
            List<Map<String, Object>> out = sheetsOfType(st, r.p("catalogTypeId"));
            out.sort(Comparator.comparing((Map<String, Object> c) -> i(c, "playNum")).reversed());
            return rows(out, r, 12, st::sheetJson);
        });
        api.put("musichall/listNewSongCatalogPage", r -> {
            List<Map<String, Object>> out = Store.reversed(sheetsOfType(st, r.p("catalogTypeId")));
            out.sort(Comparator.comparing((Map<String, Object> c) -> s(c, "createTime")).reversed());
            return rows(out, r, 12, st::sheetJson);
        });
        api.put("musichall/incrCatalogClickCounter", r -> {
            Map<String, Object> c = st.catalog(r.p("catalogId"));
            c.put("playNum", i(c, "playNum") + 1);
            return "";
        });
        api.put("musichall/listCatalogPage", r -> Members.ownSheets(st, st.memberM(r), r));
        api.put("musichall/updateSongCatalog", r -> {
            Members.editSheet(st, st.catalog(r.p("catalogId")), r);
            return new ArrayList<>();
        });
        api.put("musichall/listSongLrcByCatalogId", r -> lrcRows(st,
                st.songsOf(strs(st.catalog(r.p("catalogId")).get("songIds"))), r));
        api.put("musichall/listSongLrcByAlbumId", r -> {
            String albumId = st.album(r.p("albumId")).get("albumId").toString();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : st.mSongs.values()) {
                if (albumId.equals(s(s, "albumId"))) {
                    out.add(s);
                }
            }
            return lrcRows(st, out, r);
        });

        // ranks, radios
        api.put("musichall/listSongRanksTop3", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> rank : st.mRanks.values()) {
                List<Object> top = new ArrayList<>();
                for (Map<String, Object> s : page(st.rankSongs(rank), "1", "3", 3)) {
                    top.add(obj("songId", s(s, "songId"), "songName", s(s, "songName"), "singerName", st.singerNames(s)));
                }
                String id = s(rank, "rankId");
                out.add(obj("rankId", id, "rankCode", s(rank, "rankCode"), "rankName", s(rank, "rankName"),
                        "rankPhoto", st.mMedia.image("rank_" + id, "jpg"),
                        "rankBanner", st.mMedia.image("rankbanner_" + id, "jpg"),
                        "rankDesc", s(rank, "rankDesc"), "songDesc", top));
            }
            return out;
        });
        api.put("musichall/listSongRanksTop100ByParam", r -> {
            for (Map<String, Object> rank : st.mRanks.values()) {
                if (r.p("rankId").equals(s(rank, "rankId"))
                        || r.p("rankId").isEmpty() && r.p("rankCode").equals(s(rank, "rankCode"))) {
                    return st.songsJson(page(st.rankSongs(rank), "1", "100", 100));
                }
            }
            throw new Fail("榜单不存在");
        });
        api.put("musichall/listRadioType", r -> st.mCat.get("radioTypes"));
        api.put("musichall/listRadios", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> radio : st.mRadios.values()) {
                if (r.p("radioType").isEmpty() || r.p("radioType").equals(s(radio, "radioType"))) {
                    out.add(radio);
                }
            }
            return rows(out, r, 12, st::radioJson);
        });
        api.put("musichall/listSongsByRadioId", r ->
                st.songsJson(st.songsOf(strs(st.radio(r.p("radioId")).get("songIds")))));

        // search, lyrics
        api.put("musichall/searchByType", r -> {
            String word = r.p("queryWord").trim();
            List<Object> singers = new ArrayList<>();
            List<Map<String, Object>> matchedSingers = new ArrayList<>();
            for (Map<String, Object> s : st.mSingers.values()) {
                if (contains(s(s, "singerName"), word)) {
                    matchedSingers.add(s);
                    if (!word.isEmpty()) {
                        singers.add(st.singerJson(s));
                    }
                }
            }
            List<Object> rows = new ArrayList<>();
            switch (r.p("searchType")) {
                case "singer":
                    for (Map<String, Object> s : matchedSingers) {
                        rows.add(st.singerJson(s));
                    }
                    break;
                case "album":
                    for (Map<String, Object> a : st.mAlbums.values()) {
                        Map<String, Object> j = st.albumJson(a, null);
                        if (contains(s(a, "albumName"), word) || contains(s(j, "singerName"), word)) {
                            rows.add(j);
                        }
                    }
                    break;
                case "catalog":
                    for (Map<String, Object> c : st.mCatalogs.values()) {
                        if (contains(s(c, "catalogName"), word)) {
                            rows.add(st.sheetJson(c));
                        }
                    }
                    break;
                default:
                    rows.addAll(st.songsJson(searchSongs(st, word)));
            }
            return obj("singers", singers, "result", obj("total", rows.size(), "rows", rows));
        });
        api.put("musichall/searchSong", r -> rows(searchSongs(st, r.p("queryWord").trim()), r, 12, st::songJson));
        api.put("musichall/listHotWord", r -> {
            List<String> words = strs(st.mCat.get("hotWords"));
            int n = num(r.p("num")) > 0 ? num(r.p("num")) : words.size();
            return obj("hotWord", new ArrayList<>(words.subList(0, Math.min(n, words.size()))));
        });
        api.put("musichall/searchSuggestion", r -> {
            String word = r.p("queryWord").trim();
            Set<String> words = new LinkedHashSet<>();
            if (!word.isEmpty()) {
                for (Map<String, Object> s : st.mSingers.values()) {
                    words.add(s(s, "singerName"));
                }
                for (Map<String, Object> s : st.mSongs.values()) {
                    words.add(s(s, "songName"));
                }
                for (Map<String, Object> a : st.mAlbums.values()) {
                    words.add(s(a, "albumName"));
                }
                words.removeIf(w -> !contains(w, word));
            }
            List<Object> out = new ArrayList<>();
            for (String w : page(new ArrayList<>(words), "1", "10", 10)) {
                out.add(obj("word", w));
            }
            return out;
        });
        api.put("musichall/searchLrc", r -> {
            String singer = r.p("singerName").trim();
            String name = r.p("songName").trim();
            List<Object> out = new ArrayList<>();
            if (singer.isEmpty() && name.isEmpty()) {
                return out;
            }
            for (Map<String, Object> s : st.mSongs.values()) {
                if (contains(st.singerNames(s), singer) && contains(s(s, "songName"), name)) {
                    out.add(obj("songId", s(s, "songId"), "songName", s(s, "songName"),
                            "singerName", st.singerNames(s), "songLrc", s(s, "songLrc")));
                }
            }
            return out;
        });
        api.put("musichall/listSongErrorType", r -> st.mCat.get("songErrorTypes"));
        api.put("musichall/listRelationSong", r -> {
            Map<String, Object> song = st.song(r.p("songId"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : st.mSongs.values()) {
                boolean sameSinger = false;
                for (String id : strs(song.get("singerIds"))) {
                    sameSinger |= strs(s.get("singerIds")).contains(id);
                }
                if (s != song && (sameSinger || s(s, "albumId").equals(s(song, "albumId")))) {
                    out.add(s);
                }
            }
            return rows(out, r, 20, st::songJson);
        });

        // song and album comments without a token
        api.put("musichall/getSongCommentCount", r -> {
            Map<String, Object> song = st.song(r.p("songId"));
            return obj("songId", s(song, "songId"),
                    "count", Members.comments(st, "song", s(song, "songId")).size());
        });
        api.put("musichall/listAlbumCommentPage", r -> {
            Map<String, Object> viewer = st.mMembers.get(r.p("memberId"));
            String albumId = s(st.album(r.p("albumId")), "albumId");
            return rows(Members.comments(st, "album", albumId), r, 12, c -> st.commentJson(c, viewer));
        });
        api.put("musichall/addAlbumPraiseNum", r ->
                String.valueOf(Members.praise(st, r.p("commentId"), st.memberM(r), true)));
        api.put("musichall/cancelAlbumPraiseNum", r ->
                String.valueOf(Members.praise(st, r.p("commentId"), st.memberM(r), false)));
        api.put("musichall/delAlbumComment", r -> {
            boolean removed = st.mComments.removeIf(c -> "album".equals(s(c, "kind"))
                    && r.p("commentId").equals(s(c, "commentId"))
                    && (r.p("albumId").isEmpty() || r.p("albumId").equals(s(c, "targetId"))));
            if (!removed) {
                throw new Fail("评论不存在");
            }
            return "";
        });

        // login regions, upgrade
        api.put("musichall/showMobileAreas", r -> st.mCat.get("mobileAreas"));
        api.put("musichall/getNeedUpdateAppVersion", r -> {
            Map<String, Object> app = map(st.mCat.get("app"));
            return obj("appVersion", i(app, "appVersion"), "versionName", s(app, "versionName"),
                    "appUrl", s(app, "appUrl"), "appDesc", s(app, "appDesc"), "isCoerce", i(app, "isCoerce"));
        });
    }

    /** Today's 30 songs (accompaniments left out). */
    static List<Map<String, Object>> daily(Store st) {
        List<Map<String, Object>> songs = new ArrayList<>();
        for (Map<String, Object> s : st.mSongs.values()) {
            if ("song".equals(s(s, "songType"))) {
                songs.add(s);
            }
        }
        return page(Store.daily(songs, s -> s(s, "songId")), "1", "30", 30);
    }

    private static List<Map<String, Object>> newestSongsAll(Store st) {
        List<Map<String, Object>> out = Store.reversed(new ArrayList<>(st.mSongs.values()));
        out.sort(Comparator.comparing((Map<String, Object> s) -> s(s, "createDate")).reversed());
        return out;
    }

    private static List<Map<String, Object>> newestSongs(Store st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : newestSongsAll(st)) {
            if ("song".equals(s(s, "songType")) && s(st.mAlbums.get(s(s, "albumId")), "filmType").isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> albums(Store st, boolean film) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : st.mAlbums.values()) {
            if (s(a, "filmType").isEmpty() != film) {
                out.add(a);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> newestAlbums(Store st, boolean film) {
        return byDate(albums(st, film));
    }

    private static List<Map<String, Object>> byDate(java.util.Collection<Map<String, Object>> albums) {
        List<Map<String, Object>> out = Store.reversed(new ArrayList<>(albums));
        out.sort(Comparator.comparing((Map<String, Object> a) -> s(a, "albumPublishDate")).reversed());
        return out;
    }

    private static List<Map<String, Object>> sheetsOfType(Store st, String typeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.mCatalogs.values()) {
            if (typeId.isEmpty() || strs(c.get("types")).contains(typeId)) {
                out.add(c);
            }
        }
        return out;
    }

    /** Songs whose name, singer or album contains the word. */
    private static List<Map<String, Object>> searchSongs(Store st, String word) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : st.mSongs.values()) {
            if (contains(s(s, "songName"), word) || contains(st.singerNames(s), word)
                    || contains(s(st.mAlbums.get(s(s, "albumId")), "albumName"), word)) {
                out.add(s);
            }
        }
        return out;
    }

    private static Object lrcRows(Store st, List<Map<String, Object>> songs, Req r) {
        return rows(songs, r, ALL, s -> obj("songId", s(s, "songId"), "songName", s(s, "songName"),
                "singerName", st.singerNames(s), "songLrc", s(s, "songLrc"))).get("rows");
    }

    private static Map<String, Object> newsJson(Store st, Map<String, Object> n) {
        return obj("infoId", s(n, "infoId"), "infoTitle", s(n, "infoTitle"), "infoDate", s(n, "infoDate"),
                "infoTop", i(n, "infoTop"), "infoType", s(n, "infoType"),
                "infoPhoto", st.mMedia.image("info_" + s(n, "infoId"), "jpg"));
    }

    /** A banner's target object, shaped as the bean its linkType is parsed into. */
    private static Map<String, Object> target(Store st, String linkType, String id) {
        switch (linkType) {
            case "singer":
                return st.singerJson(st.singer(id));
            case "album":
                return st.albumJson(st.album(id), null);
            case "catalog":
                return st.sheetJson(st.catalog(id));
            case "song":
                return st.songJson(st.song(id));
            default:
                return obj();
        }
    }
}
