/*
 * Builds request bodies for the app's member and music-hall endpoints and hands each one, with the
 * caller's IResponseListener, to a new HttpManager made from the given Context. Each public method
 * is static and keeps no state between calls. A body is either a JSON string, sent through
 * executeGet or executePost, or a string map, sent through the map form of executePost. Member
 * identity comes from UserManager directly or from the getLoginJson and getLoginMap helpers.
 * Except in the list form of isDownload, an exception while building or sending is only printed,
 * so the listener receives no callback.
 */
package io.zalsaza.listener.net;

import android.content.Context;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * getLoginJson and getLoginMap are not defined here and are reached through BaseRequest.
 */
public class HttpRequest extends BaseRequest {


    /**
     * 判断是否可以下载
     *
     * @param context
     * @param qualityName
     * @param songlist
     * @param listener
     */
    public static void isDownload(Context context, String qualityName, List<SongInfo> songlist,
            IResponseListener listener) {
        // A null or empty list is rejected before any HttpManager is created: onError gets code -1
        // and no request is made.
        if (null == songlist || songlist.size() == 0) {
            listener.onError(-1, "下载列表为空");
            return;
        }
        HttpManager manager = new HttpManager(context);
        try {
            JSONObject json = new JSONObject();
            // memberId is added only for a logged-in user, so a guest request carries just the
            // downSongs array.
            if (UserManager.getInstance().isLogin()) {
                json.put("memberId", UserManager.getInstance().getUserInfo().getMember().getMemberId());
            }
            JSONArray array = new JSONArray();
            // Each song for which getQualityUrl(qualityName) returns null is skipped, so the array
            // can be shorter than songlist or even empty. For example, three songs where one has
            // no match produce a request with two entries.
            for (int i = 0; i < songlist.size(); i++) {
                SongInfo info = songlist.get(i);
                SongInfo.SongFilesBean songFilesBean = info.getQualityUrl(qualityName);
                if (null != songFilesBean) {
                    // songCharge comes from the song's MusicTable, while quality and id come from
                    // the matched file bean; a null table throws NullPointerException on the field
                    // read, which the first catch below handles.
                    MusicTable table = info.getMusicTable();
                    JSONObject object = new JSONObject();
                    // The songId sent is the id of the matched file bean, not an id read from
                    // SongInfo.
                    object.put("songQuality", songFilesBean.getFileQuality());
                    object.put("songCharge", table.songCharge);
                    object.put("songId", songFilesBean.getFileId());
                    array.put(object);
                }
            }
            json.put("downSongs", array);
            // The whole list goes to saveSongDownRecord in one POST, and the outcome arrives
            // through listener.
            manager.executePost("appmember/saveSongDownRecord", json.toString(), listener);
        } catch (NullPointerException e) {
            listener.onError(-1,"部分歌曲没有该品质");
            e.printStackTrace();
        }catch (Exception e) {
            listener.onError(-1,"");
            e.printStackTrace();
        }
    }

    /**
     * 判断单首歌能否下载
     *
     * @param context
     * @param songCharge
     * @param songQuality
     * @param listener
     */
    public static void isDownload(Context context, int songQuality, String songCharge,
            String songId,
            IResponseListener listener) {
        // Single-song form: builds the same downSongs payload with one entry taken directly from
        // the arguments instead of from a SongInfo.
        HttpManager manager = new HttpManager(context);
        try {
            JSONObject json = new JSONObject();
            if (UserManager.getInstance().isLogin()) {
                json.put("memberId", UserManager.getInstance().getUserInfo().getMember().getMemberId());
            }
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("songQuality", songQuality);
            object.put("songCharge", songCharge);
            object.put("songId", songId);
            array.put(object);
            json.put("downSongs", array);
            manager.executePost("appmember/saveSongDownRecord", json.toString(), listener);
        } catch (Exception e) {
            // Unlike the list form, a failure here is only printed and the listener is never
            // called.
            e.printStackTrace();
        }
    }

    public static void loginOther(Context context, String accout, String password,
            IResponseListener listener) {
        // Account and password are sent as plain JSON fields; no login state is read or stored
        // here, so keeping the result is left to the listener.
        HttpManager manager = new HttpManager(context);
        try {
            JSONObject json = new JSONObject();
            json.put("account", accout);
            json.put("password", password);
            manager.executePost("appmember/memberLogin", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getSongMenuDetailsList(Context context, String catalogId, String pageNum,
            String pageSize, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            JSONObject json = new JSONObject();
            json.put("catalogId", catalogId);
            json.put("pageNum", pageNum);
            json.put("pageSize", pageSize);
            // Paging values are strings, so callers format pageNum and pageSize themselves; the
            // JSON goes through executeGet rather than a POST.
            manager.executeGet("appmember/listSongsByCatalogId", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addMusicMenuCount(Context context, String catalogId,
            IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            JSONObject json = new JSONObject();
            json.put("catalogId", catalogId);
            // Only catalogId is sent, with no member fields, so guests and members make the same
            // request.
            manager.executeGet("musichall/incrCatalogClickCounter", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkVip(Context context, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            // The body is exactly the JSON returned by getLoginJson, with nothing added.
            manager.executeGet("appmember/getExpireTipMsg", getLoginJson().toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteCollectMuscicList(Context context, String catalogId,
            IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            // Removal starts from the login map and uses the map form of executePost, whereas
            // collecting and checking send JSON through executeGet; the plural catalogIds key
            // holds whatever single string the caller passes.
            Map<String, String> map = getLoginMap();
            map.put("catalogIds", catalogId);
            manager.executePost("appmember/delLikeCatalog", map, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void collectMuscicList(Context context, String catalogId,
            IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            // Collecting and checking share the same body, login JSON plus catalogId, and differ
            // only in endpoint.
            JSONObject json = getLoginJson();
            json.put("catalogId", catalogId);
            manager.executeGet("appmember/saveLikeCatalog", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void musicIsCollect(Context context, String catalogId,
            IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            JSONObject json = getLoginJson();
            json.put("catalogId", catalogId);
            manager.executeGet("appmember/checkLikeCatalog", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void colloctRadio(Context context, String radioId, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            JSONObject json = getLoginJson();
            // Radio favourites mirror the catalog ones: each of the three radio calls sends the
            // login fields plus the radio id.
            json.put("radioId", radioId);
            manager.executeGet("appmember/saveLikeRadio", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteCollectRadio(Context context, String radioId,
            IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            // The plural radioIds key receives the caller's string unchanged, as in
            // deleteCollectMuscicList.
            Map<String, String> map = getLoginMap();
            map.put("radioIds", radioId);
            manager.executePost("appmember/delLikeRadio", map, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void radioIsColloct(Context context, String radioId, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            JSONObject json = getLoginJson();
            json.put("radioId", radioId);
            manager.executeGet("appmember/checkLikeRadio", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取播放关联信息
     *
     * @param context
     * @param songId
     * @param listener
     */
    public static void getSongPlayBasicInfo(Context context, String songId,
            IResponseListener listener) {
        // Only songId is sent, with no member fields.
        HttpManager manager = new HttpManager(context);
        try {
            JSONObject json = new JSONObject();
            json.put("songId", songId);
            manager.executeGet("musichall/listRelationSong", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getInforClientInfo(Context context,
            IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            // This is the only method here that calls setJosnReturn(true), and it does so before
            // the request; the body is an empty string.
            manager.setJosnReturn(true);
            manager.executeGet("musichall/getInforClientInfo", "", listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取vip所有信息
     *
     * @param context
     * @param listener
     */
    public static void getVipIntro(Context context, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            // No parameters are sent; the body is an empty string.
            manager.executeGet("appmember/getVipIntro", "", listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取收藏歌单列表
     *
     * @param context
     * @param listener
     */
    public static void getCollectSongs(Context context, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            // The body holds only the login fields, with no paging values.
            manager.executeGet("appmember/listLikeCatalogPage", getLoginJson().toString(),
                    listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取收藏电台列表
     *
     * @param context
     * @param listener
     */
    public static void getCollectRadios(Context context, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            manager.executeGet("appmember/listLikeRadioPage", getLoginJson().toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询歌词
     *
     * @param context
     * @param singerName
     * @param songName
     * @param listener
     */
    public static void searchLyric(Context context, String singerName, String songName,
            IResponseListener listener) {
        // Android's JSONObject.put drops the key when the value is null, so a null singerName or
        // songName leaves that field out of the request.
        HttpManager manager = new HttpManager(context);
        try {
            JSONObject json = new JSONObject();
            json.put("singerName", singerName);
            json.put("songName", songName);
            manager.executeGet("musichall/searchLrc", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 回复留言
     */
    public static void sendMessage(Context context, String feedbackId, String msgId,
            String replyContent, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            // The reply body is the login fields plus feedbackId, msgId and replyContent.
            JSONObject json = getLoginJson();
            json.put("feedbackId", feedbackId);
            json.put("msgId", msgId);
            json.put("replyContent", replyContent);
            manager.executeGet("appmember/saveFeedbackReply", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取留言回复处
     */
    public static void getMessageSend(Context context, String feedbackId, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            JSONObject json = getLoginJson();
            // Replies are fetched for the one thread named by feedbackId, on top of the login
            // fields.
            json.put("feedbackId", feedbackId);
            manager.executeGet("appmember/listFeedbackReply", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 获取留言反馈处
     */
    public static void getMessageFeedback(Context context, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {

            // The feedback list and the official list below differ only in endpoint, and neither
            // sends paging fields.
            manager.executeGet("appmember/listFeedbackMsgPage", getLoginJson().toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取留言官方处
     */
    public static void getMessageOffcial(Context context, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {

            manager.executeGet("appmember/listOfficialMsgPage", getLoginJson().toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取歌词错误列表
     *
     * @param context
     * @param listener
     */
    public static void getLyricErrorList(Context context, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            // No body is sent.
            manager.executeGet("musichall/listSongErrorType", "", listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 歌词错误上传
     *
     * @param context
     * @param content
     * @param songId
     * @param type
     * @param listener
     */
    public static void uploadLyricErrorInfo(Context context, String content, String songId,
            String type, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            // No login fields are added, unlike the other map requests, which start from
            // getLoginMap. The initial capacity only sizes the table, and HashMap grows as needed,
            // so all three entries are sent.
            Map<String, String> map = new HashMap<>(2);
            map.put("content", content);
            map.put("songId", songId);
            map.put("type", type);
            manager.executePost("appmember/saveSongErrorReport", map, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取歌手歌曲
     *
     * @param context
     * @param pageNum
     * @param pageSize
     * @param singerId
     * @param listener
     */
    public static void getSingerSongs(Context context, String pageNum, String pageSize,
            String singerId, String songType, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            JSONObject json = new JSONObject();
            json.put("pageNum", pageNum);
            json.put("pageSize", pageSize);
            json.put("singerId", singerId);
            json.put("songType", songType);
            // songType is passed through unchanged along with the singer id and the paging values.
            manager.executeGet("musichall/listSongPage", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付接口
     *
     * @param context
     * @param cardId
     * @param serverMonth
     * @param serverPrice
     * @param serverType
     * @param listener
     */

    public static void pay(Context context, String cardId, String serverMonth, String serverPrice,
            String serverType, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            // tokenId and memberId are read without an isLogin check; if getUserInfo or getMember
            // returns null, the chain throws, the exception is printed and no order request is
            // sent.
            String tokenId = UserManager.getInstance().getUserInfo().getMember().getTokenId();
            String memberId = UserManager.getInstance().getUserInfo().getMember().getMemberId();
            JSONObject json = new JSONObject();
            json.put("cardId", cardId);
            json.put("tokenId", tokenId);
            json.put("memberId", memberId);
            json.put("serverMonth", serverMonth);
            json.put("serverPrice", serverPrice);
            json.put("serverType", serverType);
            manager.executeGet("appmember/createOrderByCreditCard", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getPayAmout(Context context, String serverType, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            JSONObject json = new JSONObject();
            json.put("serverType", serverType);
            // Only serverType is sent, with no member fields.
            manager.executeGet("appmember/getServerAmount", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 【播放歌曲】
     *
     * @param context
     * @param songCharge
     * @param songId
     * @param songQuality
     * @param listener
     */
    public static void saveSongPlay(Context context, String songCharge, String songId,
            String songQuality, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            // Starting from getUserJson means a guest play record still carries the tokenId and
            // memberId keys, holding empty strings.
            JSONObject json = getUserJson();
            json.put("songCharge", songCharge);
            json.put("songId", songId);
            json.put("songQuality", songQuality);
            // The IMEI is read through the application context from ListenerApp, not through the
            // context argument.
            json.put("deviceId", Utils.getIMEI(ListenerApp.getApplication()));
            manager.executeGet("appmember/saveSongPlayRecord", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a JSONObject whether or not the user is logged in: the identity fields are filled
     * only when isLogin is true, and any exception is printed before returning whatever was put so
     * far.
     */
    private static JSONObject getUserJson() {
        JSONObject json = new JSONObject();
        try {
            String tokenId = "";
            String memberId = "";
            if (UserManager.getInstance().isLogin()) {
                tokenId = UserManager.getInstance().getUserInfo().getMember().getTokenId();
                memberId = UserManager.getInstance().getUserInfo().getMember().getMemberId();
            }
            json.put("tokenId", tokenId);
            json.put("memberId", memberId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取vip信息
     *
     * @param context
     * @param listener
     */
    public static void getVipServiceInfo(Context context, IResponseListener listener) {
        HttpManager manager = new HttpManager(context);
        try {
            // As in pay, the member fields are read without an isLogin check, so a missing user
            // ends in a printed exception and no request.
            String tokenId = UserManager.getInstance().getUserInfo().getMember().getTokenId();
            String memberId = UserManager.getInstance().getUserInfo().getMember().getMemberId();
            JSONObject json = new JSONObject();
            json.put("tokenId", tokenId);
            json.put("memberId", memberId);
            manager.executeGet("appmember/getServerInfoByMId", json.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
