/*
 * Wraps a Retrofit-generated BaseApiService behind a lazily created singleton so the rest of the
 * app can call the music server through plain Java methods. The constructor runs init, which
 * builds an OkHttp client with a disk cache and a logging interceptor, and stores the service
 * proxy in a static field that all request methods read. Each request method fills a fresh String
 * map with parameters, names a module ("musichall" or "appmember") and an action, and obtains a
 * Call through requestCommonApiGet, requestCommonApiPost or, for file uploads, uploadAvatar. The
 * Call goes to ServiceHelper together with the class to parse the response into and the caller's
 * listener. Some methods read memberId and tokenId from UserManager's current session, and others
 * take them as arguments.
 */
package io.zalsaza.listener.netapi;

import android.content.Context;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.bean.AddressInfos;
import io.zalsaza.listener.netapi.bean.AlbumAlPaiedInfo;
import io.zalsaza.listener.netapi.bean.AlbumBaseInfo;
import io.zalsaza.listener.netapi.bean.AlbumBaseInfo2;
import io.zalsaza.listener.netapi.bean.AlbumBySingerInfo;
import io.zalsaza.listener.netapi.bean.AlbumCommentInfo;
import io.zalsaza.listener.netapi.bean.AlbumDetailInfo;
import io.zalsaza.listener.netapi.bean.AlbumInfo;
import io.zalsaza.listener.netapi.bean.AlbumNewInfo;
import io.zalsaza.listener.netapi.bean.AlbumRankInfo;
import io.zalsaza.listener.netapi.bean.AlbumTypeInfo;
import io.zalsaza.listener.netapi.bean.BaseInfo;
import io.zalsaza.listener.netapi.bean.BaseTypeInfo;
import io.zalsaza.listener.netapi.bean.CollcetionSongAlbumTotalInfo;
import io.zalsaza.listener.netapi.bean.CommentInfo;
import io.zalsaza.listener.netapi.bean.DataRowInfo;
import io.zalsaza.listener.netapi.bean.DownloadSongInfo;
import io.zalsaza.listener.netapi.bean.GuessYouLikeInfo;
import io.zalsaza.listener.netapi.bean.HotWords;
import io.zalsaza.listener.netapi.bean.LrcInfo;
import io.zalsaza.listener.netapi.bean.MemberMessageInfo;
import io.zalsaza.listener.netapi.bean.MusicHallHomeInfo;
import io.zalsaza.listener.netapi.bean.MusicNewsInfo;
import io.zalsaza.listener.netapi.bean.MusicTabInformationInfo;
import io.zalsaza.listener.netapi.bean.OrderInfo;
import io.zalsaza.listener.netapi.bean.PayTypeInfo;
import io.zalsaza.listener.netapi.bean.RadioInfo;
import io.zalsaza.listener.netapi.bean.RankInfo;
import io.zalsaza.listener.netapi.bean.SearchResultInfo;
import io.zalsaza.listener.netapi.bean.SearchSuggestionInfo;
import io.zalsaza.listener.netapi.bean.ServiceOrderInfo;
import io.zalsaza.listener.netapi.bean.SingerBaseInfo;
import io.zalsaza.listener.netapi.bean.SingerDetailInfo;
import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.netapi.bean.SingerInfo1;
import io.zalsaza.listener.netapi.bean.SingerTypeInfo;
import io.zalsaza.listener.netapi.bean.SongCommendCountInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.bean.SongSheetAddInfo;
import io.zalsaza.listener.netapi.bean.SongSheetBaseInfo;
import io.zalsaza.listener.netapi.bean.SongSheetClassifyInfo;
import io.zalsaza.listener.netapi.bean.SongSheetDetailInfo;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;
import io.zalsaza.listener.netapi.bean.SongTypeInfo;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.bean.UserLoginCallbackInfo;
import io.zalsaza.listener.netapi.bean.UserMemberLeveInfo;
import io.zalsaza.listener.netapi.bean.UserMemberNameInfo;
import io.zalsaza.listener.netapi.bean.UserPhotoInfo;
import io.zalsaza.listener.netapi.bean.UserServiceChargeInfo;
import io.zalsaza.listener.netapi.bean.XYKInfo;
import io.zalsaza.listener.netapi.listener.DataRowsRequestListener;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.netapi.tools.ServiceHelper;
import io.zalsaza.listener.util.home.upgrade.UpgradeInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MusicApiClient {

    /**
     * Static proxy used by every request method. It is null until init has run, which first
     * happens inside getInstance. Because it is static, calling init again swaps the service for
     * all callers at once.
     */
    private static BaseApiService mBaseApiService;

    /**
     * Single shared client. It is created on the first getInstance call and kept for the life of
     * the process.
     */
    private static MusicApiClient instance = null;

    /**
     * Creates the instance lazily, using double-checked locking on the class object so that
     * concurrent first callers build only one client. Because construction runs init, the HTTP
     * stack and its cache are only set up when the first caller asks for the instance.
     */
    public static MusicApiClient getInstance() {
        if (instance == null) {
            synchronized (MusicApiClient.class) {
                if (instance == null) {
                    instance = new MusicApiClient();
                }
            }
        }

        return instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance. It passes the application
     * context to init rather than a caller's context, so the cache directory is the application's.
     */
    private MusicApiClient() {
        init(ListenerApp.getApplication());
    }

    /**
     * Builds the HTTP stack from scratch and overwrites the static service. It is public, so
     * calling it again with another context rebuilds the client and points the cache at that
     * context's cache directory. Requests made through the old Call objects are not affected.
     */
    public void init(Context context) {

        // 初始化一个client,不然retrofit会自己默认添加一个
        // 打印Json的OkHttp	拦截器
        File cacheFile = new File(context.getCacheDir(), "HttpCache");
        // The cache lives in the "HttpCache" subfolder of the app cache directory and is capped at
        // 1024 * 1024 * 100 = 104,857,600 bytes, that is 100 MiB. OkHttp evicts entries once the
        // total goes past this size.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);

        // Each of the three timeouts is 40 seconds and covers its own phase (connecting, writing
        // the request, reading the response). A slow phase therefore fails on its own 40-second
        // limit rather than on a shared total. The interceptor is registered as an application
        // interceptor with the tag "music".
        OkHttpClient mClient = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(new LoggerInterceptor("music", true))
                .connectTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .build();
        // Retrofit resolves the relative paths declared in BaseApiService against
        // NetApiContact.HOST. Gson converts response bodies into BaseRespone, which is the type
        // every Call in this class is declared with.
        Retrofit retrofit = new Retrofit.Builder()
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(NetApiContact.HOST)
                .build();
        // Creates the dynamic proxy implementing BaseApiService. Every request method in this
        // class goes through this single proxy.
        mBaseApiService = retrofit.create(BaseApiService.class);
    }

    /**
     * 音乐馆首页
     *
     * @param listener
     */
    public void getDatas_MusicHallHome(OnRequestListener<MusicHallHomeInfo> listener) {

        // A logged-in user's memberId and tokenId are added only when UserManager reports a login,
        // so anonymous users still get the menu. Logged-in users get a request tied to their
        // member id.
        Map<String, String> map = new HashMap<>();
        if (UserManager.getInstance().isLogin()) {
            UserInfo info = UserManager.getInstance().getUserInfo().getMember();
            map.put("memberId", info.getMemberId());
            map.put("tokenId", info.getTokenId());
        }
        // Sent for both anonymous and logged-in users.
        map.put("platformCode", "app");
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getMusicHallMenu", map);
        // The parsed MusicHallHomeInfo object is delivered to the caller's listener through
        // ServiceHelper.
        ServiceHelper.defineCall(call, MusicHallHomeInfo.class, listener);
    }

    /**
     * 新歌速递－新专列表
     *
     * @param listener
     */
    public void getDatas_MusicHall_NewSongExpress_NewAlbums(String albumArea, OnRequestListener<List<AlbumInfo>> listener) {

        // albumArea is the only filter, and no pageNum or pageSize is sent. Getting
        // getDatas_MusicHall_NewSongExpress_FilmAlbum and
        // getDatas_MusicHall_Singer_SingerAlumbList results from the same listAlbumPage action
        // depends only on which filter key is put in the map.
        Map<String, String> map = new HashMap<>();
        map.put("albumArea", albumArea);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listAlbumPage", map);
        // The body is parsed as a DataRowInfo page. The DataRowsRequestListener built with
        // AlbumInfo.class stands between that page and the caller's listener, which is declared to
        // receive a List<AlbumInfo>.
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(AlbumInfo.class, listener));

    }

    /**
     * 某一专辑详情界面
     *
     * @param albumId
     * @param listener
     */
    public void getAlbumDetailInfo(String albumId, OnRequestListener<AlbumDetailInfo> listener) {
        // Sends the same musichall/getAlbumDetailInfo request as
        // getDatas_MusicHall_Singer_AlbumDetailDescriptionInfo and parses the result into the same
        // AlbumDetailInfo type.
        Map<String, String> map = new HashMap<>();
        map.put("albumId", albumId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getAlbumDetailInfo", map);
        ServiceHelper.defineCall(call, AlbumDetailInfo.class, listener);

    }

    /**
     * 新歌速递－新歌列表
     *
     * @param listener
     */
    public void getDatas_MusicHall_NewSongExpress_NewSongs(String songArea, OnRequestListener<List<SongInfo>> listener) {

        // songArea is the only filter on listSongPage, the action that singer and album song lists
        // also call with singerId or albumId instead.
        Map<String, String> map = new HashMap<>();
        map.put("songArea", songArea);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listSongPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(SongInfo.class, listener));
    }

    /**
     * 新歌速递－电影专列表
     *
     * @param listener
     */
    public void getDatas_MusicHall_NewSongExpress_FilmAlbum(String filmType, OnRequestListener<List<AlbumInfo>> listener) {

        // Calls the same listAlbumPage action as the new-album list, but filters with filmType
        // instead of albumArea, so only the key in the map tells the two apart.
        Map<String, String> map = new HashMap<>();
        map.put("filmType", filmType);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listAlbumPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(AlbumInfo.class, listener));
    }

    /**
     * 新歌速递－电影分类
     *
     * @param listener
     */
    public void getDatas_MusicHall_NewSongExpress_FilmType(OnRequestListener<List<SongTypeInfo>> listener) {

        // No parameters are needed. defineCalls is used because the listener expects a plain
        // List<SongTypeInfo> rather than a DataRowInfo page.
        Map<String, String> map = new HashMap<>();
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listFilmCondition", map);
        ServiceHelper.defineCalls(call, SongTypeInfo.class, listener);
    }

    /**
     * 新歌速递－专辑分类
     *
     * @param listener
     */
    public void getDatas_MusicHall_NewSongExpress_AlbumType(OnRequestListener<List<SongTypeInfo>> listener) {

        // Same shape as the film condition request, differing only in the action name
        // listNewSongAlbumCondition.
        Map<String, String> map = new HashMap<>();
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listNewSongAlbumCondition", map);
        ServiceHelper.defineCalls(call, SongTypeInfo.class, listener);
    }

    /**
     * 获取音乐资讯
     *
     * @param listener
     */
    public void getDatas_MusicHall_MusicNewsInformation(String infoId, OnRequestListener<MusicNewsInfo> listener) {
        // infoId selects one news item, and the response is parsed into a single MusicNewsInfo.
        Map<String, String> map = new HashMap<>();
        map.put("infoId", infoId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "selectInformationInfo", map);
        ServiceHelper.defineCall(call, MusicNewsInfo.class, listener);
    }

    /**
     * 修改信用卡
     *
     * @param cardCvc
     * @param cardMonth
     * @param cardNum
     * @param cardYear
     * @param cardId
     * @param listener
     */
    public void changeXYK(String cardCvc, String cardMonth, String cardNum, String cardYear, String cardId, OnRequestListener<XYKInfo> listener) {
        // The member comes from UserManager's current session without an isLogin check, so this
        // call assumes a logged-in user. Only tokenId is sent to identify the member, and cardId
        // chooses which stored card the new number, month, year and CVC replace.
        UserInfo info = UserManager.getInstance().getUserInfo().getMember();
        Map<String, String> map = new HashMap<>();
        map.put("cardCvc", cardCvc);
        map.put("cardMonth", cardMonth);
        map.put("cardNum", cardNum);
        map.put("cardYear", cardYear);
        map.put("cardId", cardId);
        map.put("tokenId", info.getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "updateCreditCard", map);
        ServiceHelper.defineCall(call, XYKInfo.class, listener);
    }

    /**
     * 添加信用卡
     *
     * @param cardCvc
     * @param billAddr
     * @param cardMonth
     * @param cardNum
     * @param cardYear
     * @param listener
     */
    public void addXYK(String cardCvc, String billAddr, String cardMonth, String cardNum, String cardYear, OnRequestListener<XYKInfo> listener) {

        // Unlike changeXYK, both memberId and tokenId are sent. No card id is sent, since the card
        // is created by this call. The caller supplies billAddr, which is sent along with the card
        // fields.
        UserInfo info = UserManager.getInstance().getUserInfo().getMember();
        Map<String, String> map = new HashMap<>();
        map.put("billAddr", billAddr);
        map.put("cardCvc", cardCvc);
        map.put("cardMonth", cardMonth);
        map.put("cardNum", cardNum);
        map.put("cardYear", cardYear);
        map.put("memberId", info.getMemberId());
        map.put("tokenId", info.getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "saveCreditCard", map);
        ServiceHelper.defineCall(call, XYKInfo.class, listener);
    }


    /**
     * 获取信用卡列表（附带支付参数）
     *
     * @param payType
     * @param serverMonth
     * @param serverPrice
     * @param listener
     */
    public void getAlipayInfo(String payType, String serverMonth, String serverPrice, OnRequestListener<List<XYKInfo>> listener) {

        // Calls the same listCreditCards action as getXYKList but adds payType, serverMonth and
        // serverPrice. The card list can therefore be fetched together with the payment the user
        // is about to make. It assumes a logged-in session.
        UserInfo info = UserManager.getInstance().getUserInfo().getMember();
        Map<String, String> map = new HashMap<>();

        map.put("memberId", info.getMemberId());
        map.put("tokenId", info.getTokenId());
        map.put("payType", payType);
        map.put("serverMonth", serverMonth);
        map.put("serverPrice", serverPrice);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listCreditCards", map);
        ServiceHelper.defineCalls(call, XYKInfo.class, listener);
    }

    /**
     * 获取网关支付方式
     *
     * @param listener
     */
    public void getPayType(OnRequestListener<List<PayTypeInfo>> listener) {

        // Only session credentials are sent. defineCalls delivers a List<PayTypeInfo>.
        UserInfo info = UserManager.getInstance().getUserInfo().getMember();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", info.getMemberId());
        map.put("tokenId", info.getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listPayType", map);
        ServiceHelper.defineCalls(call, PayTypeInfo.class, listener);
    }

    /**
     * The boolean picks the action. true asks for listAlreadyPayOrderPage (paid orders) and false
     * for listWaitPayOrderPage (orders waiting for payment). Both are parsed into one OrderInfo
     * object. It assumes a logged-in session.
     */
    public void getOrderList(boolean isSuccess, OnRequestListener<OrderInfo> listener) {

        UserInfo info = UserManager.getInstance().getUserInfo().getMember();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", info.getMemberId());
        map.put("tokenId", info.getTokenId());
        String s = isSuccess ? "listAlreadyPayOrderPage" : "listWaitPayOrderPage";
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", s, map);
        ServiceHelper.defineCall(call, OrderInfo.class, listener);
    }

    /**
     * 验证是否开通黄钻
     *
     * @param listener
     */
    public void checkoutPayMusic(OnRequestListener<String> listener) {

        // The server's answer is handed to the listener as a raw String, so the caller has to
        // interpret the membership status itself.
        UserInfo info = UserManager.getInstance().getUserInfo().getMember();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", info.getMemberId());
        map.put("tokenId", info.getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "validMemberServer", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 订单管理中的删除列表数据
     *
     * @param orderIds
     * @param listener
     */
    public void deleteOrder(String orderIds, OnRequestListener<String> listener) {

        // orderIds is passed through as a single string, so several ids must already be joined by
        // the caller in the form the server expects.
        UserInfo info = UserManager.getInstance().getUserInfo().getMember();
        Map<String, String> map = new HashMap<>();
        map.put("orderIds", orderIds);
        map.put("memberId", info.getMemberId());
        map.put("tokenId", info.getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "deleteAlreadyPayOrder", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 创建在线支付订单
     *
     * @param payType     支付方式
     * @param serverMonth 充值时间
     * @param serverPrice 黄钻价格
     * @param listener
     */
    public void getOrderInfo(String payType, String serverMonth, String serverPrice, OnRequestListener<ServiceOrderInfo> listener) {

        // Creates an order from the chosen payment type, the number of months and the price. The
        // ServiceOrderInfo result carries whatever the server returns for the order.
        UserInfo info = UserManager.getInstance().getUserInfo().getMember();
        Map<String, String> map = new HashMap<>();
        map.put("payType", payType);
        map.put("serverMonth", serverMonth);
        map.put("serverPrice", serverPrice);
        map.put("memberId", info.getMemberId());
        map.put("tokenId", info.getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "createVipOrder", map);
        ServiceHelper.defineCall(call, ServiceOrderInfo.class, listener);
    }

    /**
     * 信用卡支付接口
     *
     * @param cardId      信用卡id
     * @param serverMonth 充值时间
     * @param serverPrice 黄钻价格
     * @param listener
     */
    public void payXYK(String cardId, String serverMonth, String serverPrice, OnRequestListener<String> listener) {
        // Pays with a stored card identified by cardId. Month and price are passed as given, and
        // the result is a String. It assumes a logged-in session.
        UserInfo info = UserManager.getInstance().getUserInfo().getMember();
        Map<String, String> map = new HashMap<>();
        map.put("cardId", cardId);
        map.put("serverMonth", serverMonth);
        map.put("serverPrice", serverPrice);
        map.put("memberId", info.getMemberId());
        map.put("tokenId", info.getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "createVipOrderByCreditCard", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 信用卡列表
     *
     * @param listener
     */
    public void getXYKList(OnRequestListener<List<XYKInfo>> listener) {

        // Plain card list with only session credentials. Compare getAlipayInfo, which hits the
        // same action with payment parameters added.
        UserInfo info = UserManager.getInstance().getUserInfo().getMember();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", info.getMemberId());
        map.put("tokenId", info.getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listCreditCards", map);
        ServiceHelper.defineCalls(call, XYKInfo.class, listener);
    }

    /**
     * 获取真实域名地址
     *
     * @param listener
     */
    public void getInforClientInfo(OnRequestListener<String> listener) {

        // Calls musichall/getInforClientInfo with no parameters and parses the body as a String.
        // getDatas_MusicHall_TabInformation calls the same action but parses it as a DataRowInfo
        // page of MusicTabInformationInfo.
        Map<String, String> map = new HashMap<>();
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getInforClientInfo", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 信用卡列表中的删除功能
     *
     * @param cardIds  信用卡id 多张用逗号分割
     * @param listener
     */
    public void deleteXYK(String cardIds, OnRequestListener<MusicNewsInfo> listener) {

        // cardIds may hold several ids joined by commas, as the javadoc notes. The response is
        // parsed as MusicNewsInfo, the type the listener declares.
        UserInfo info = UserManager.getInstance().getUserInfo().getMember();
        Map<String, String> map = new HashMap<>();
        map.put("cardIds", cardIds);
        map.put("memberId", info.getMemberId());
        map.put("tokenId", info.getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "delCreditCards", map);
        ServiceHelper.defineCall(call, MusicNewsInfo.class, listener);
    }

    /**
     * 获取Tab信息
     *
     * @param listener
     */
    public void getDatas_MusicHall_TabInformation(OnRequestListener<List<MusicTabInformationInfo>> listener) {
        // Same action as getInforClientInfo, but the body is treated as a DataRowInfo page whose
        // rows are turned into MusicTabInformationInfo items for the listener.
        Map<String, String> map = new HashMap<>();
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getInforClientInfo", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(MusicTabInformationInfo.class, listener));
    }

    /**
     * 根据查询条件关键字查询歌曲
     *
     * @param queryWord
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_MusicHall_Search(String queryWord, String pageNum, String pageSize, OnRequestListener<List<SongInfo>> listener) {
        // pageNum and pageSize must be non-null, because isEmpty is called on them. An empty
        // string falls back to defaults: ("", "") sends pageNum=1 and pageSize=12, while ("3", "")
        // sends pageNum=3 and pageSize=12.
        Map<String, String> map = new HashMap<>();
        map.put("queryWord", queryWord);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "searchSong", map);
        // searchSong results arrive as a DataRowInfo page and reach the caller as List<SongInfo>
        // through DataRowsRequestListener.
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(SongInfo.class, listener));
    }

    /**
     * 获取配置的热词
     *
     * @param num
     * @param listener
     */
    public void getDatas_MusicHall_HotWords(String num, OnRequestListener<HotWords> listener) {
        // num is sent unchanged, with no default, and the whole response is parsed into one
        // HotWords object.
        Map<String, String> map = new HashMap<>();
        map.put("num", num);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listHotWord", map);
        ServiceHelper.defineCall(call, HotWords.class, listener);
    }

    /**
     * 查询下拉联想词
     *
     * @param queryWord
     * @param listener
     */
    public void getDatas_MusicHall_SearchSuggestion(String queryWord, OnRequestListener<List<SearchSuggestionInfo>> listener) {
        // Suggestions arrive as a plain list, so defineCalls is used rather than the DataRowInfo
        // wrapper.
        Map<String, String> map = new HashMap<>();
        map.put("queryWord", queryWord);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "searchSuggestion", map);
        ServiceHelper.defineCalls(call, SearchSuggestionInfo.class, listener);
    }

    /**
     * 根据歌手Id查询收费专辑列表
     *
     * @param singerId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_MusicHall_Mall_AlbumInfoBySinger(String singerId, String pageNum, String pageSize, OnRequestListener<List<AlbumBySingerInfo>> listener) {
        // Paging defaults work as in the song search: an empty pageNum becomes "1" and an empty
        // pageSize becomes "12". Both must be non-null.
        Map<String, String> map = new HashMap<>();
        map.put("singerId", singerId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listChargeAlbumPageBySingerId", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(AlbumBySingerInfo.class, listener));
    }

    /**
     * 根据专辑Id 查询专辑基本信息（收费音乐商城专用）
     *
     * @param albumId
     * @param memberId
     * @param token
     * @param listener
     */
    public void getDatas_MusicHall_Mall_AlbumBaseInfo(String albumId, String memberId, String token, OnRequestListener<AlbumBaseInfo> listener) {
        // memberId and tokenId are optional. Each is added only when it is non-null and non-empty,
        // so a logged-out caller can pass null or "" and the request carries just albumId.
        Map<String, String> map = new HashMap<>();
        map.put("albumId", albumId);
        if (memberId != null && !memberId.isEmpty()) {
            map.put("memberId", memberId);
        }

        if (token != null && !token.isEmpty()) {
            map.put("tokenId", token);
        }

        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getAlbumBasicInfo", map);
        // Uses the same getAlbumBasicInfo action as getDatas_MusicHall_Singer_AlbumBasicInfo, but
        // parses into AlbumBaseInfo rather than AlbumBaseInfo2.
        ServiceHelper.defineCall(call, AlbumBaseInfo.class, listener);
    }

    /**
     * 根据专辑Id查询专辑下的评论列表
     *
     * @param albumId
     * @param memberId
     * @param token
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_MusicHall_Mall_AlbumComment(String albumId, String memberId, String token, String pageNum, String pageSize, OnRequestListener<List<AlbumCommentInfo>> listener) {
        // memberId and token are put unconditionally, so a null argument becomes a null map value,
        // which a HashMap accepts. This is the appmember variant;
        // getDatas_MusicHall_Singer_AlbumCommends asks musichall for the same action without a
        // token.
        Map<String, String> map = new HashMap<>();
        map.put("albumId", albumId);
        map.put("memberId", memberId);
        map.put("tokenId", token);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listAlbumCommentPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(AlbumCommentInfo.class, listener));
    }

    /**
     * 根据专辑Id获取专辑详细信息(音乐商城专辑介绍界面使用)
     *
     * @param albumId
     * @param listener
     */
    public void getDatas_MusicHall_Mall_AlbumDescrption(String albumId, OnRequestListener<AlbumDetailInfo> listener) {
        // Sends the same musichall/getAlbumInfo request as
        // getDatas_MusicHall_Singer_AlbumDetailInfo.
        Map<String, String> map = new HashMap<>();
        map.put("albumId", albumId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getAlbumInfo", map);
        ServiceHelper.defineCall(call, AlbumDetailInfo.class, listener);
    }

    /**
     * 查询充值专辑条件
     *
     * @param listener
     */
    public void getDatas_MusicHall_Mall_AlbumClassify(OnRequestListener<AlbumTypeInfo> listener) {
        // Returns one AlbumTypeInfo object describing the filter conditions, not a list.
        Map<String, String> map = new HashMap<>();
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getAlbumCondition", map);
        ServiceHelper.defineCall(call, AlbumTypeInfo.class, listener);
    }

    /**
     * 音乐商城——新专推荐
     *
     * @param albumArea    :区域
     * @param albumFaction :歌曲类型
     * @param pageNum      :查询页
     * @param pageSize     :每页显示数量
     * @param listener
     */
    public void getDatas_MusicHall_Mall_NewAlbum(String albumArea, String albumFaction, String pageNum, String pageSize, OnRequestListener<List<AlbumNewInfo>> listener) {
        // Empty albumArea or albumFaction is stored as null instead of "". For ("", "rock", "",
        // "") the map holds albumArea=null, albumFaction="rock", pageNum="1" and pageSize="12".
        // All four arguments must be non-null, because isEmpty is called on each.
        Map<String, String> map = new HashMap<>();
        map.put("albumArea", albumArea.isEmpty() ? null : albumArea);
        map.put("albumFaction", !albumFaction.isEmpty() ? albumFaction : null);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listNewChargeAlbumPage", map);
        // Although the request is paged, the response is parsed directly as a list with
        // defineCalls, not through DataRowInfo.
        ServiceHelper.defineCalls(call, AlbumNewInfo.class, listener);
    }

    /**
     * 音乐商城 ——周榜
     *
     * @param listener
     */
    public void getDatas_MusicHall_Mall_AlbumWeekRank(OnRequestListener<List<AlbumRankInfo>> listener) {
        // The weekly and total rankings differ only in the action name. Neither sends parameters.
        Map<String, String> map = new HashMap<>();
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listAlbumWeekRank", map);
        ServiceHelper.defineCalls(call, AlbumRankInfo.class, listener);
    }

    /**
     * 音乐商城 ——总榜
     *
     * @param listener
     */
    public void getDatas_MusicHall_Mall_AlbumTotalRank(OnRequestListener<List<AlbumRankInfo>> listener) {
        // Total ranking, using listAlbumTotalRank with an empty map and a list result.
        Map<String, String> map = new HashMap<>();
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listAlbumTotalRank", map);
        ServiceHelper.defineCalls(call, AlbumRankInfo.class, listener);
    }

    /**
     * 音乐大厅——每日推荐——歌曲
     *
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_MusicHall_DayRecommend_SongRecommend(String pageNum, String pageSize, OnRequestListener<List<SongInfo>> listener) {
        // Combines the paging defaults with optional session credentials. Logged-out users get the
        // daily list without a member id, and logged-in users send memberId and tokenId as well.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        if (UserManager.getInstance().isLogin()) {
            UserInfo info = UserManager.getInstance().getUserInfo().getMember();
            map.put("memberId", info.getMemberId());
            map.put("tokenId", info.getTokenId());
        }
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listTop30DailySong", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(SongInfo.class, listener));
    }

    /**
     * 音乐大厅——歌单详情界面——最新推荐
     *
     * @param catalogTypeId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_MusicHall_SongSheetClassify_NewSongSheetList(String catalogTypeId, String pageNum, String pageSize, OnRequestListener<List<SongSheetInfo>> listener) {
        // The newest and hottest song sheet lists send identical maps and differ only in the
        // action, listNewSongCatalogPage versus listHotSongCatalogPage.
        Map<String, String> map = new HashMap<>();
        map.put("catalogTypeId", catalogTypeId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listNewSongCatalogPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(SongSheetInfo.class, listener));
    }

    /**
     * 音乐大厅——歌单详情界面——最热推荐
     *
     * @param catalogTypeId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_MusicHall_SongSheetClassify_HotSongSheetList(String catalogTypeId, String pageNum, String pageSize, OnRequestListener<List<SongSheetInfo>> listener) {
        // Hot variant of the song sheet list. Paging defaults are "1" and "12".
        Map<String, String> map = new HashMap<>();
        map.put("catalogTypeId", catalogTypeId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listHotSongCatalogPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(SongSheetInfo.class, listener));
    }

    /**
     * 音乐大厅——歌单分类——歌单分类列表
     *
     * @param listener
     */
    public void getDatas_MusicHall_SongSheetClassify_SongSheetClassify(OnRequestListener<List<SongSheetClassifyInfo>> listener) {
        // Sends the same musichall/listSongType request as the parameter-less overload of
        // getDatas_Mine_CoustomSongSheet_SongSheetDetailInformation.
        Map<String, String> map = new HashMap<>();
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listSongType", map);
        ServiceHelper.defineCalls(call, SongSheetClassifyInfo.class, listener);
    }

    /**
     * 音乐大厅——电台歌曲列表
     *
     * @param radioId
     * @param listener
     */
    public void getDatas_MusicHall_Radio_RadioSongSet(String radioId, OnRequestListener<List<SongInfo>> listener) {
        // The radio's songs come back as a plain list without paging parameters, so defineCalls is
        // used.
        Map<String, String> map = new HashMap<>();
        map.put("radioId", radioId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listSongsByRadioId", map);
        ServiceHelper.defineCalls(call, SongInfo.class, listener);
    }

    /**
     * 音乐大厅——电台列表界面
     *
     * @param radioType
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_MusicHall_Radio_RadioList(String radioType, String pageNum, String pageSize, OnRequestListener<List<RadioInfo>> listener) {
        // radioType is sent as given. Paging falls back to page 1 with 12 rows when the strings
        // are empty.
        Map<String, String> map = new HashMap<>();
        map.put("radioType", radioType);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listRadios", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(RadioInfo.class, listener));
    }

    /**
     * 音乐大厅——电台类型界面
     *
     * @param listener
     */
    public void getDatas_MusicHall_Radio_RadioTpeyList(OnRequestListener<List<BaseTypeInfo>> listener) {
        // Radio types are parsed as a list of BaseTypeInfo.
        Map<String, String> map = new HashMap<>();
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listRadioType", map);
        ServiceHelper.defineCalls(call, BaseTypeInfo.class, listener);
    }

    /**
     * 音乐大厅——歌手详情——热销单曲
     *
     * @param singerId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_MusicHall_Singer_SingerSongs(String singerId, String pageNum, String pageSize, OnRequestListener<List<SongInfo>> listener) {

        // Uses listSongPage filtered by singerId. Which songs come back depends only on the filter
        // key, because the action is shared with the album and new-song lists.
        Map<String, String> map = new HashMap<>();
        map.put("singerId", singerId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listSongPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(SongInfo.class, listener));
    }

    /**
     * 音乐大厅——专辑详情（介绍）——歌曲列表
     *
     * @param albumId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_MusicHall_Singer_AlbumSongs1(String albumId, String pageNum, String pageSize, OnRequestListener<List<SongInfo>> listener) {

        // Sends exactly the same request as getDatas_MusicHall_Singer_AlbumSongs. The two methods
        // differ only in name, per the screens their javadocs mention.
        Map<String, String> map = new HashMap<>();
        map.put("albumId", albumId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listSongPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(SongInfo.class, listener));
    }

    /**
     * 音乐大厅——专辑详情（歌曲）——歌曲列表
     *
     * @param albumId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_MusicHall_Singer_AlbumSongs(String albumId, String pageNum, String pageSize, OnRequestListener<List<SongInfo>> listener) {

        // Album song list filtered by albumId on listSongPage, with the usual paging defaults.
        Map<String, String> map = new HashMap<>();
        map.put("albumId", albumId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listSongPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(SongInfo.class, listener));
    }

    /**
     * 音乐大厅——专辑详情（评论）——专辑评论列表
     *
     * @param albumId
     * @param memberId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_MusicHall_Singer_AlbumCommends(String albumId, String memberId, String pageNum, String pageSize, OnRequestListener<List<AlbumCommentInfo>> listener) {

        // memberId is put even when null, and no token is sent. The results are paged and come
        // back to the caller as List<AlbumCommentInfo>.
        Map<String, String> map = new HashMap<>();
        map.put("albumId", albumId);
        map.put("memberId", memberId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listAlbumCommentPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(AlbumCommentInfo.class, listener));
    }

    /**
     * 音乐大厅——歌手详情——热销单曲  获取评论次数
     *
     * @param songId
     * @param listener
     */
    public void getDatas_MusicHall_Singer_SongCommendCounts(String songId, OnRequestListener<SongCommendCountInfo> listener) {
        // The count for one song is returned as a SongCommendCountInfo object.
        Map<String, String> map = new HashMap<>();
        map.put("songId", songId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getSongCommentCount", map);
        ServiceHelper.defineCall(call, SongCommendCountInfo.class, listener);
    }

    /**
     * 音乐大厅——歌手详情——热销单曲  取消赞
     *
     * @param commentId
     * @param memberId
     * @param listener
     */
    public void getDatas_MusicHall_Singer_SongCancelPraise(String commentId, String memberId, OnRequestListener<Integer> listener) {

        // memberId comes from the caller, but tokenId is read from UserManager's session without
        // an isLogin check, so a session must exist. The result is parsed as an Integer.
        Map<String, String> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("memberId", memberId);
        map.put("tokenId", UserManager.getInstance().getUserInfo().getMember().getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "cancelSongPraiseNum", map);
        ServiceHelper.defineCall(call, Integer.class, listener);
    }

    /**
     * 音乐大厅——歌手详情——热销单曲  加赞
     *
     * @param commentId
     * @param memberId
     * @param listener
     */
    public void getDatas_MusicHall_Singer_SongAddPraise(String commentId, String memberId, OnRequestListener<Integer> listener) {
        // Mirror of the cancel call with action addSongPraiseNum. It needs the same session and
        // also returns an Integer.
        Map<String, String> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("memberId", memberId);
        map.put("tokenId", UserManager.getInstance().getUserInfo().getMember().getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "addSongPraiseNum", map);
        ServiceHelper.defineCall(call, Integer.class, listener);
    }

    public void getDatas_MusicHall_Singer_SongCommendList() {
    }

    /**
     * 根据歌曲获取评论清单列表
     *
     * @param songId
     * @param listener
     */
    public void getMusicComments(String songId, String memberId, OnRequestListener<CommentInfo> listener) {
        // Sent with requestCommonApiPost instead of GET. The token again comes from the current
        // session. The page of comments is parsed into a single CommentInfo rather than a list.
        Map<String, String> map = new HashMap<>();
        map.put("songId", songId);
        map.put("memberId", memberId);
        map.put("tokenId", UserManager.getInstance().getUserInfo().getMember().getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiPost("appmember", "listSongCommentPage", map);
        ServiceHelper.defineCall(call, CommentInfo.class, listener);

    }

    /**
     * 音乐大厅——歌手详情——热销单曲  添加歌曲评论
     *
     * @param songId
     * @param songName
     * @param memberId
     * @param listener
     */
    public void getDatas_MusicHall_Singer_AddSongComment(String songId, String songName, String memberId, String memberName, String replyCommentId, String replyMemberId, String commentContent, String tokenId, OnRequestListener<SongInfo> listener) {
        // Every argument, including a null replyCommentId or replyMemberId for a top-level
        // comment, is put into the map as given, and the request is posted. The reply is parsed as
        // SongInfo.
        Map<String, String> map = new HashMap<>();
        map.put("songId", songId);
        map.put("songName", songName);
        map.put("tokenId", tokenId);
        map.put("memberId", memberId);

        map.put("memberName", memberName);
        map.put("replyCommentId", replyCommentId);
        map.put("replyMemberId", replyMemberId);
        map.put("commentContent", commentContent);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiPost("appmember", "addSongComment", map);
        ServiceHelper.defineCall(call, SongInfo.class, listener);
    }

    /**
     * 音乐大厅——专辑详情（评论）——取消加赞
     *
     * @param commentId
     * @param memberId
     * @param listener
     */
    public void getDatas_MusicHall_Singer_AlbumCancelPraise(String commentId, String memberId, OnRequestListener<String> listener) {

        // Album praise actions go to musichall without a token, unlike the song praise actions,
        // which send the session token to appmember.
        Map<String, String> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("memberId", memberId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "cancelAlbumPraiseNum", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 音乐大厅——专辑详情（评论）——删除专辑评论
     *
     * @param albumId
     * @param commentId
     * @param listener
     */
    public void getDatas_MusicHall_Singer_AlbumCommendDelet(String albumId, String commentId, OnRequestListener<String> listener) {

        // albumId and commentId identify the comment to remove, and the server's answer is
        // returned as a String.
        Map<String, String> map = new HashMap<>();
        map.put("albumId", albumId);
        map.put("commentId", commentId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "delAlbumComment", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 音乐大厅——专辑详情（评论）——专辑加赞
     *
     * @param commentId
     * @param memberId
     * @param listener
     */
    public void getDatas_MusicHall_Singer_AlbumAddPraise(String commentId, String memberId, OnRequestListener<String> listener) {
        // Adds album praise, with the same parameters as the cancel call and action
        // addAlbumPraiseNum.
        Map<String, String> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("memberId", memberId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "addAlbumPraiseNum", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 音乐大厅——专辑详情（评论）——添加专辑评论
     *
     * @param albumId
     * @param albumName
     * @param commentContent
     * @param memberId
     * @param memberName
     * @param memberPhoto
     * @param replyCommentId
     * @param replyMemberId
     * @param tokenId
     * @param listener
     */
    public void getDatas_MusicHall_Singer_AddAlbumComment(String albumId, String albumName, String commentContent, String memberId, String memberName, String memberPhoto, String replyCommentId, String replyMemberId, String tokenId, OnRequestListener<AlbumCommentInfo> listener) {
        // All ten values are posted, with memberPhoto included so the server can store it with the
        // comment. Null arguments stay null entries in the map.
        Map<String, String> map = new HashMap<>();
        map.put("albumId", albumId);
        map.put("albumName", albumName);
        map.put("commentContent", commentContent);

        map.put("memberId", memberId);
        map.put("memberName", memberName);
        map.put("memberPhoto", memberPhoto);
        map.put("replyCommentId", replyCommentId);
        map.put("replyMemberId", replyMemberId);
        map.put("tokenId", tokenId);

        Call<BaseRespone> call = mBaseApiService.requestCommonApiPost("appmember", "addAlbumComment", map);
        ServiceHelper.defineCall(call, AlbumCommentInfo.class, listener);
    }

    /**
     * 音乐大厅——专辑详情——热销单曲 专辑基本信息
     *
     * @param albumId
     * @param memberId
     * @param tokenId
     * @param listener
     */
    public void getDatas_MusicHall_Singer_AlbumBasicInfo(String albumId, String memberId, String tokenId, OnRequestListener<AlbumBaseInfo2> listener) {

        // Same action as getDatas_MusicHall_Mall_AlbumBaseInfo, but memberId and tokenId are
        // always put, even when null. The result is parsed as AlbumBaseInfo2.
        Map<String, String> map = new HashMap<>();
        map.put("albumId", albumId);
        map.put("memberId", memberId);
        map.put("tokenId", tokenId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getAlbumBasicInfo", map);
        ServiceHelper.defineCall(call, AlbumBaseInfo2.class, listener);
    }

    /**
     * 音乐大厅——专辑详情——热销单曲 专辑简单介绍信息
     *
     * @param albumId
     * @param listener
     */
    public void getDatas_MusicHall_Singer_AlbumDetailInfo(String albumId, OnRequestListener<AlbumDetailInfo> listener) {

        // Same request as getDatas_MusicHall_Mall_AlbumDescrption: getAlbumInfo by albumId, parsed
        // as AlbumDetailInfo.
        Map<String, String> map = new HashMap<>();
        map.put("albumId", albumId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getAlbumInfo", map);
        ServiceHelper.defineCall(call, AlbumDetailInfo.class, listener);
    }

    /**
     * 音乐大厅——专辑详情——图文详情中的接口
     *
     * @param albumId
     * @param listener
     */
    public void getDatas_MusicHall_Singer_AlbumDetailDescriptionInfo(String albumId, OnRequestListener<AlbumDetailInfo> listener) {

        // Same request as getAlbumDetailInfo: getAlbumDetailInfo by albumId.
        Map<String, String> map = new HashMap<>();
        map.put("albumId", albumId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getAlbumDetailInfo", map);
        ServiceHelper.defineCall(call, AlbumDetailInfo.class, listener);
    }

    /**
     * 音乐大厅——专辑详情——热销单曲 我的项目里面的接口
     *
     * @param memberId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getListCatalogPage(String memberId, String pageNum, String pageSize, OnRequestListener<List<SongSheetInfo>> listener) {

        // Calls appmember/listCatalogPage with the session token from UserManager.
        // getDatas_MusicHall_Singer_SongSheetList calls musichall/listCatalogPage without any
        // token, and getDatas_Mine_CoustomSongSheet_SongSheetList calls appmember with a
        // caller-supplied token.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        map.put("tokenId", UserManager.getInstance().getUserInfo().getMember().getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listCatalogPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(SongSheetInfo.class, listener));
    }

    /**
     * 音乐大厅——专辑详情——热销单曲酷配歌单列表
     *
     * @param memberId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_MusicHall_Singer_SongSheetList(String memberId, String pageNum, String pageSize, OnRequestListener<List<SongSheetAddInfo>> listener) {

        // No token is sent, and rows are converted into SongSheetAddInfo instead of SongSheetInfo.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listCatalogPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(SongSheetAddInfo.class, listener));
    }

    /**
     * 音乐大厅——歌手详情——热销单曲 专辑列表
     *
     * @param singerId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_MusicHall_Singer_SingerAlumbList(String singerId, String pageNum, String pageSize, OnRequestListener<List<AlbumInfo>> listener) {
        // The singer's albums come from the shared listAlbumPage action, this time filtered by
        // singerId and paged.
        Map<String, String> map = new HashMap<>();
        map.put("singerId", singerId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listAlbumPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(AlbumInfo.class, listener));
    }


    /**
     * 音乐大厅——歌手详情——热销单曲 歌手列表
     *
     * @param area
     * @param letter
     * @param sex
     * @param type
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_MusicHall_Singer_SingerList(String area, String letter, String sex, String type, String pageNum, String pageSize, OnRequestListener<List<SingerInfo>> listener) {
        // All four filters are put as given, even when empty or null, and only the paging fields
        // get defaults. For example, area="" and letter="A" are both sent as they are.
        Map<String, String> map = new HashMap<>();
        map.put("area", area);
        map.put("letter", letter);
        map.put("sex", sex);
        map.put("type", type);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listSingerPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(SingerInfo.class, listener));
    }

    /**
     * 音乐大厅——歌手详情——获取专辑歌词列表
     *
     * @param albumId
     * @param listener
     */
    public void getDatas_MusicHall_Singer_AlbumLrcList(String albumId, OnRequestListener<List<LrcInfo>> listener) {
        // Lyrics for every song of the album come back as a plain list of LrcInfo.
        Map<String, String> map = new HashMap<>();
        map.put("albumId", albumId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listSongLrcByAlbumId", map);
        ServiceHelper.defineCalls(call, LrcInfo.class, listener);
    }

    /**
     * 音乐大厅——歌手详情——热销单曲 歌手详情
     *
     * @param singerId
     * @param listener
     */
    public void getDatas_MusicHall_Singer_SingerDetail(String singerId, OnRequestListener<SingerDetailInfo> listener) {
        // One SingerDetailInfo object for the given singerId.
        Map<String, String> map = new HashMap<>();
        map.put("singerId", singerId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getSingerDetail", map);
        ServiceHelper.defineCall(call, SingerDetailInfo.class, listener);
    }


    /**
     * 音乐大厅——歌手详情——歌手基本信息
     *
     * @param memberId
     * @param singerId
     * @param token
     * @param listener
     */
    public void getDatas_MusicHall_Singer_SingerBaseInfo(String memberId, String singerId, String token, OnRequestListener<SingerBaseInfo> listener) {
        // memberId and token are always put, even when null, unlike the optional handling in
        // getDatas_MusicHall_Mall_AlbumBaseInfo.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("singerId", singerId);
        map.put("tokenId", token);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getSingerBasicInfo", map);
        ServiceHelper.defineCall(call, SingerBaseInfo.class, listener);
    }

    /**
     * 音乐大厅——歌手详情——热销单曲 歌手类型界面
     *
     * @param listener
     */
    public void getDatas_MusicHall_Singer_SingerType(OnRequestListener<SingerTypeInfo> listener) {
        // The filter conditions come back as one SingerTypeInfo object.
        Map<String, String> map = new HashMap<>();
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getSingerCondition", map);
        ServiceHelper.defineCall(call, SingerTypeInfo.class, listener);
    }

    /**
     * 用户中心 我的消息
     *
     * @param memberId
     * @param listener
     */
    public void getDatas_Member_UserCenter_MemberMessage(String memberId, OnRequestListener<List<MemberMessageInfo>> listener) {
        // memberId is the caller's, while tokenId is read from the current session, so both must
        // refer to the same logged-in member.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("tokenId", UserManager.getInstance().getUserInfo().getMember().getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "selectMemberNoticeListInfo", map);
        ServiceHelper.defineCalls(call, MemberMessageInfo.class, listener);
    }


    /**
     * 上传头像
     *
     * @param memberId
     * @param field
     * @param listener
     */
    public void getDatas_Member_UserCenter_UploadUserAvatar(String memberId, File field, OnRequestListener<UserPhotoInfo> listener) {
        // field must be non-null, because its name is read here. The file name is also sent as the
        // filePart value next to the multipart file. tokenId comes from the current session.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("filePart", field.getName());
        map.put("tokenId", UserManager.getInstance().getUserInfo().getMember().getTokenId());

        Map<String, RequestBody> fileParams = new HashMap<>();
        // The part body is built from the file itself and labelled image/jpeg whatever format the
        // file actually has.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), field);
        // The key is spliced so that, written as a part name inside a Content-Disposition header,
        // it closes the name value and adds a filename attribute. For a file "me.jpg" the header
        // reads name="file"; filename="me.jpg".
        fileParams.put("file\"; filename=\"" + field.getName(), requestFile);
        // uploadAvatar sends the text map and the file part together to
        // appmember/saveMemberPhotoInfo.
        Call<BaseRespone> call = mBaseApiService.uploadAvatar("appmember", "saveMemberPhotoInfo", map, fileParams);
        ServiceHelper.defineCall(call, UserPhotoInfo.class, listener);
    }


    /**
     * 用户中心 设置
     *
     * @param map
     * @param listener
     */
    public void getDatas_Member_UserCenter_saveUserConfig(HashMap<String, String> map, OnRequestListener<UserMemberNameInfo> listener) {
        // The caller's map is sent as it stands, so the caller must put every field, including
        // memberId and tokenId. Nothing is added here.
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "saveMemberConfigInfo", map);
        ServiceHelper.defineCall(call, UserMemberNameInfo.class, listener);
    }

    /**
     * 用户中心 退出登录
     *
     * @param memberId
     * @param listener
     */
    public void getDatas_Member_UserCenter_UserLogout(String memberId, OnRequestListener<String> listener) {
        // Only memberId is sent. Clearing the local session is left to the caller.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "memberOutLogin", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }


    /**
     * 用户中心 提交用户反馈信息
     *
     * @param mfContent
     * @param mfCountry
     * @param mfDevSys
     * @param mfInternet
     * @param mfVersion
     * @param memberId
     * @param token
     * @param listener
     */
    public void getDatas_Member_UserCenter_SaveUserFeedback(String mfContent, String mfCountry, String mfDevSys, String mfInternet, String mfVersion, String memberId, String token, OnRequestListener<BaseInfo> listener) {

        // The seven values are sent as given. The answer is parsed into BaseInfo.
        Map<String, String> map = new HashMap<>();
        map.put("mfContent", mfContent);
        map.put("mfCountry", mfCountry);
        map.put("mfDevSys", mfDevSys);
        map.put("mfInternet", mfInternet);
        map.put("mfVersion", mfVersion);
        map.put("memberId", memberId);
        map.put("tokenId", token);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "saveMemberFeedbackInfo", map);
        ServiceHelper.defineCall(call, BaseInfo.class, listener);

    }

    /**
     * 用户中心——绑定手机号——绑定手机号
     *
     * @param captcha
     * @param memberId
     * @param memberMobile
     * @param tokenId
     * @param listener
     */
    public void getDatas_Member_UserCenter_BindUserPhone(String captcha, String memberId, String memberMobile, String tokenId, OnRequestListener<UserMemberNameInfo> listener) {
        // The captcha must come from an earlier getDatas_Member_UserCenter_BindPhoneVerficode call
        // for the same memberMobile.
        Map<String, String> map = new HashMap<>();
        map.put("captcha", captcha);
        map.put("memberMobile", memberMobile);
        map.put("memberId", memberId);
        map.put("tokenId", tokenId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "saveMemberMobile", map);
        ServiceHelper.defineCall(call, UserMemberNameInfo.class, listener);
    }

    /**
     * 用户中心——绑定手机号——绑定手机号验证码获取
     *
     * @param memberId
     * @param memberMobile
     * @param tokenId
     * @param listener
     */
    public void getDatas_Member_UserCenter_BindPhoneVerficode(String memberId, String memberMobile, String tokenId, OnRequestListener<String> listener) {
        // Asks the server to issue the captcha that getDatas_Member_UserCenter_BindUserPhone later
        // submits. The listener receives the raw String reply.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("memberMobile", memberMobile);
        map.put("tokenId", tokenId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "getChangeMobileCaptcha", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 用户中心——充值——服务列表信息
     *
     * @param serverType 未使用，固定查询 yellowVip
     * @param listener
     */
    public void getDatas_Member_UserCenter_ServiceCharge(String serverType, OnRequestListener<List<UserServiceChargeInfo>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("serverType", "yellowVip");
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listServerFees", map);
        // The fees come back as a list of UserServiceChargeInfo.
        ServiceHelper.defineCalls(call, UserServiceChargeInfo.class, listener);
    }


    /**
     * 用户中心——用户登录
     *
     * @param account
     * @param password
     * @param area     可无
     * @param listener
     */
    public void getDatas_Member_UserCenter_Login(String account, String password, String area, OnRequestListener<UserLoginCallbackInfo> listener) {
        // area is put even when null, because HashMap keeps null values, and loginType is set to
        // "android" for this overload and the one below.
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        map.put("area", area);
        map.put("loginType", "android");
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "memberLogin", map);
        ServiceHelper.defineCall(call, UserLoginCallbackInfo.class, listener);
    }

    /**
     * 用户中心——用户登录
     *
     * @param account
     * @param password
     * @param listener
     */
    public void getDatas_Member_UserCenter_Login(String account, String password, OnRequestListener<UserLoginCallbackInfo> listener) {
        // This overload leaves the area key out of the map entirely instead of storing a null
        // value.
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        map.put("loginType", "android");
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "memberLogin", map);
        ServiceHelper.defineCall(call, UserLoginCallbackInfo.class, listener);
    }


    /**
     * Looks up a member by id using the current session's token, and parses the answer into the
     * same UserLoginCallbackInfo type that login returns.
     */
    public void doUserInfoFromID(String id, OnRequestListener<UserLoginCallbackInfo> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", id);
        map.put("tokenId", UserManager.getInstance().getUserInfo().getMember().getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "getMemberById", map);
        ServiceHelper.defineCall(call, UserLoginCallbackInfo.class, listener);
    }

    /**
     * 用户中心——用户注册
     *
     * @param account
     * @param password
     * @param captcha
     * @param listener
     */
    public void getDatas_Member_UserCenter_Register(String account, String password, String captcha, OnRequestListener<List<String>> listener) {

        // The captcha must come from getDatas_Member_UserCenter_UserPhoneVerficode. The reply is
        // parsed as a list of Strings.
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        map.put("captcha", captcha);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "saveMemberLoginInfo", map);
        ServiceHelper.defineCalls(call, String.class, listener);
    }

    /**
     * 用户中心——用户注册——获取手机验证码
     *
     * @param account
     * @param listener
     */
    public void getDatas_Member_UserCenter_UserPhoneVerficode(String account, OnRequestListener<String> listener) {
        // First step of registration: the server is asked to send a captcha to the given account.
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "getRegisterCaptcha", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 用户中心——用户修改密码
     *
     * @param account
     * @param password
     * @param captcha
     * @param listener
     */
    public void getDatas_Member_UserCenter_ModifUserPassword(String account, String password, String captcha, OnRequestListener<String> listener) {
        // The captcha must come from getDatas_Member_UserCenter_ModifPswPhoneVerficode for the
        // same account. The action is sent spelled "saveMeberPassword".
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        map.put("captcha", captcha);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "saveMeberPassword", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 用户中心——重置密码——获取验证码
     *
     * @param account
     * @param listener
     */
    public void getDatas_Member_UserCenter_ModifPswPhoneVerficode(String account, OnRequestListener<String> listener) {
        // Requests the captcha that the password change then submits.
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "getPasswordCaptcha", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 支付专辑——已支付专辑列表
     *
     * @param memberId
     * @param listener
     */
    public void getDatas_Member_PayAlbum_PaiedAlbumList(String memberId, OnRequestListener<List<AlbumAlPaiedInfo>> listener) {
        // Only memberId is sent, and the purchased albums come back as a plain list.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "selectMemberBuyAlbumListInfo", map);
        ServiceHelper.defineCalls(call, AlbumAlPaiedInfo.class, listener);
    }

    /**
     * 播放歌曲——存储歌曲播放记录
     *
     * @param memberId
     * @param songId
     * @param listener
     */
    public void getDatas_Member_PlaySong_SavePlaySeek(String memberId, String tokenId, String songId, OnRequestListener<List<AlbumAlPaiedInfo>> listener) {
        // Records one song play for the member. The reply is parsed as a list of AlbumAlPaiedInfo,
        // the type the listener declares.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("songId", songId);
        map.put("tokenId", tokenId);

        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "saveSongPlay", map);
        ServiceHelper.defineCalls(call, AlbumAlPaiedInfo.class, listener);
    }

    /**
     * 播放歌曲总时长模块-- 获取会员等级
     *
     * @param memberId
     * @param listener
     */
    public void getDatas_Member_PlaySongTotalTime_UserLevePlaySongTotal(String memberId, OnRequestListener<UserMemberLeveInfo> listener) {
        // One UserMemberLeveInfo for the member.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "selectMemberLevelInfo", map);
        ServiceHelper.defineCall(call, UserMemberLeveInfo.class, listener);
    }

    /**
     * 播放歌曲总时长模块--存储每日播放歌曲总时长
     *
     * @param memberId
     * @param listenTimek
     * @param listener
     */
    public void getDatas_Member_PlaySongTotalTime_DayPlayTime(String memberId, String listenTimek, OnRequestListener<String> listener) {
        // The key is "listenTimek", exactly as the parameter is named. The value is passed through
        // as given, with no unit conversion here.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("listenTimek", listenTimek);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "saveMemberListenTime", map);
        ServiceHelper.defineCall(call, String.class, listener);

    }

    /**
     * 下载歌曲——根据用户Id获取下载数量信息
     *
     * @param memberId
     * @param listener
     */
    public void getDatas_Mine_DownloadSong_DownloadlistInfomation(String memberId, OnRequestListener<String> listener) {
        // The download count information is returned as a raw String.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "getDownNumInfoBymemberId", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 保存已下载歌曲
     *
     * @param memberId
     * @param albumId
     * @param quanliteName
     * @param songId
     * @param songQuality
     * @param songUrl
     * @param listener
     */
    public void getDatas_Mine_DownloadSong_SaveDownloadSong(String memberId, String albumId, String quanliteName, String songId, String songQuality, String songUrl, OnRequestListener<String> listener) {
        // The parameter quanliteName is sent under the key "quanlitName", so renaming either side
        // changes what the server receives. The other values keep their parameter names as keys.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("albumId", albumId);
        map.put("quanlitName", quanliteName);
        map.put("songId", songId);
        map.put("songQuality", songQuality);
        map.put("songUrl", songUrl);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "saveDownloadedSong", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }


    /**
     * 下载歌曲——获取已下载歌曲列表
     *
     * @param memberId
     * @param filter
     * @param sortField
     * @param listener
     */
    public void getDatas_Mine_DownloadSong_DownloadSongsList(String memberId, String filter, String sortField, OnRequestListener<List<DownloadSongInfo>> listener) {
        // filter and sortField are passed through as given. The result is a plain list of
        // DownloadSongInfo.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("filter", filter);
        map.put("sortField", sortField);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listLocalSongsByMemberId", map);
        ServiceHelper.defineCalls(call, DownloadSongInfo.class, listener);
    }

    /**
     * 下载歌曲——根据用户Id与专辑Id获取已下载的专辑内歌曲信息
     *
     * @param albumId
     * @param memberId
     * @param listener
     */
    public void getDatas_Mine_DownloadSong_SongListByAlbum(String albumId, String memberId, OnRequestListener<List<DownloadSongInfo>> listener) {
        // The argument order is (albumId, memberId), while the map holds both under their own
        // keys.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("albumId", albumId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listLocalSongsByMemAlbumId", map);
        ServiceHelper.defineCalls(call, DownloadSongInfo.class, listener);
    }

    /**
     * 下载歌曲——根据用户Id与歌手Id获取已下载的歌曲信息
     *
     * @param singerId
     * @param memberId
     * @param listener
     */
    public void getDatas_Mine_DownloadSong_SongListBySinger(String singerId, String memberId, OnRequestListener<List<DownloadSongInfo>> listener) {
        // Same as the album variant but filtered by singerId, with action
        // listLocalSongsByMemSingerId.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("singerId", singerId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listLocalSongsByMemSingerId", map);
        ServiceHelper.defineCalls(call, DownloadSongInfo.class, listener);
    }

    /**
     * 下载歌曲——根据用户列出已下载的专辑信息
     *
     * @param memberId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_Mine_DownloadSong_AlbumList(String memberId, String pageNum, String pageSize, OnRequestListener<List<SongInfo>> listener) {
        // Paged and wrapped in DataRowInfo. The token comes from the current session while
        // memberId comes from the caller.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        map.put("tokenId", UserManager.getInstance().getUserInfo().getMember().getTokenId());
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listLocalAlbumPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(SongInfo.class, listener));
    }

    /**
     * 我的界面——猜你喜欢接口
     *
     * @param listener
     */
    public void getGuessLikeList(OnRequestListener<List<GuessYouLikeInfo>> listener) {
        // No parameters. The recommendations are parsed as a plain list.
        Map<String, String> map = new HashMap<>();
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listRecommendAlbums", map);
        ServiceHelper.defineCalls(call, GuessYouLikeInfo.class, listener);
    }


    /**
     * 下载歌曲——根据用户列出已下载歌曲的歌手信息
     *
     * @param memberId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_Mine_DownloadSong_SingerList(String memberId, String pageNum, String pageSize, OnRequestListener<List<SingerInfo1>> listener) {
        // Rows of the paged DataRowInfo are converted into SingerInfo1 items.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listLocalSingerPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(SingerInfo1.class, listener));
    }

    /**
     * 我的——我的收藏——我的收藏列表
     *
     * @param memberId
     * @param tokenId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_Mine_MyCollection_CollectionList(String memberId, String tokenId, String pageNum, String pageSize, OnRequestListener<List<SongInfo>> listener) {
        // Paging defaults apply as elsewhere, but the response is parsed directly as a list with
        // defineCalls instead of going through DataRowInfo.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("tokenId", tokenId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listLikeSongsByMemberId", map);
        ServiceHelper.defineCalls(call, SongInfo.class, listener);

    }

    /**
     * Argument order is (memberId, token, songIds), and songIds is passed as one string. The reply
     * is parsed as a list of Strings.
     */
    public void getDatas_Mine_MyCollection_AddLikeSong(String memberId, String token, String songIds, OnRequestListener<List<String>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("songIds", songIds);
        map.put("tokenId", token);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "saveLikeSongs", map);
        ServiceHelper.defineCalls(call, String.class, listener);
    }

    /**
     * 我的——我的收藏——专辑和单曲收藏总数
     *
     * @param memberId
     * @param tokenId
     * @param listener
     */
    public void getDatas_Mine_MyCollection_SongAndAlbumTotal(String memberId, String tokenId, OnRequestListener<CollcetionSongAlbumTotalInfo> listener) {

        // One object carrying both the song total and the album total.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("tokenId", tokenId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "getLikeSongAlbumCount", map);
        ServiceHelper.defineCall(call, CollcetionSongAlbumTotalInfo.class, listener);
    }

    /**
     * 判断单曲是否已经收藏
     *
     * @param memberId
     * @param songIds
     * @param tokenId
     * @param listener
     */
    public void isCollectMusic(String memberId, String songIds, String tokenId, OnRequestListener<String> listener) {
        // songIds is sent as given, and the reply is a raw String that the caller interprets.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("songIds", songIds);
        map.put("tokenId", tokenId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "checklikeSongIds", map);
        ServiceHelper.defineCall(call, String.class, listener);


    }

    /**
     * 我的——我的收藏——专辑列表删除专辑收藏
     *
     * @param memberId
     * @param tokenId
     * @param albumId
     * @param listener
     */
    public void getDatas_Mine_MyCollection_DeletAlbumColletion(String memberId, String tokenId, String albumId, OnRequestListener<String> listener) {

        // The albumId argument is sent under the plural key "albumIds". Argument order is
        // (memberId, tokenId, albumId), unlike getDatas_Mine_MyCollection_AddAlbumColletion.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("albumIds", albumId);
        map.put("tokenId", tokenId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "delLikeAlbum", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * Argument order is (memberId, albumId, tokenId), which differs from the delete call, so
     * swapping the two strings at a call site goes unnoticed by the compiler.
     */
    public void getDatas_Mine_MyCollection_AddAlbumColletion(String memberId, String albumId, String tokenId, OnRequestListener<String> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("albumId", albumId);
        map.put("tokenId", tokenId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "saveLikeAlbum", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 我的——我的收藏——专辑列表
     *
     * @param memberId
     * @param tokenId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_Mine_MyCollection_AlbumList(String memberId, String tokenId, String pageNum, String pageSize, OnRequestListener<List<AlbumBySingerInfo>> listener) {
        // Favourite albums are paged, and their rows are converted into AlbumBySingerInfo.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        map.put("tokenId", tokenId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listLikeAlbumPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(AlbumBySingerInfo.class, listener));
    }

    /**
     * 我的——我的收藏——专辑列表——歌曲列表删除收藏
     *
     * @param memberId
     * @param tokenId
     * @param songIds
     * @param listener
     */
    public void getDatas_Mine_MyCollection_DeletSongColletion(String memberId, String tokenId, String songIds, OnRequestListener<String> listener) {
        // Same argument order as the album delete call, with songIds sent under its own name.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("songIds", songIds);
        map.put("tokenId", tokenId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "delLikeSong", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 我的——最近播放页一——歌曲列表界面删除最近播放
     *
     * @param memberId
     * @param tokenId
     * @param songIds
     * @param listener
     */
    public void getDatas_Mine_RecentPlay_DeletPlayHistory(String memberId, String tokenId, String songIds, OnRequestListener<String> listener) {
        // delLatelySongs with songIds and tokenId removes the listed songs.
        // getDatas_Mine_RecentPlay_ClearAllPlayList calls the same action with only memberId.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("songIds", songIds);
        map.put("tokenId", tokenId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "delLatelySongs", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }


    /**
     * 我的——最近播放——最近播放歌曲列表
     *
     * @param memberId
     * @param tokenId
     * @param pageSize ：每页数量
     * @param listener
     */
    public void getDatas_Mine_RecentPlay_DeletPlayList(String memberId, String tokenId, String pageSize, OnRequestListener<List<SongInfo>> listener) {
        // pageSize is passed without a default and no pageNum is sent, so the call always asks for
        // the first page. Despite the method name, it lists recent songs rather than deleting
        // them.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("pageSize", pageSize);
        map.put("tokenId", tokenId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listLatelySongsByMemberId", map);
        ServiceHelper.defineCalls(call, SongInfo.class, listener);
    }

    /**
     * 我的——最近播放页（一）——清空所有播放记录
     *
     * @param memberId
     * @param listener
     */
    public void getDatas_Mine_RecentPlay_ClearAllPlayList(String memberId, OnRequestListener<String> listener) {
        // Same delLatelySongs action as the single-song delete but with only memberId, no songIds
        // and no tokenId.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "delLatelySongs", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 我的——我的酷配歌单——列表界面——获取歌单详情
     *
     * @param catalogId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_Mine_CoustomSongSheet_SongListBySongSheet(String catalogId, String pageNum, String pageSize, OnRequestListener<List<SongInfo>> listener) {
        // pageNum and pageSize are passed raw, with no defaults, so "" or null reach the map
        // unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("catalogId", catalogId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listSongsByCatalogId", map);
        ServiceHelper.defineCalls(call, SongInfo.class, listener);
    }

    /**
     * 我的——添加歌曲到歌单中去
     *
     * @param catalogId
     * @param songIds
     * @param listener
     */
    public void getDatas_Mine_CoustomSongSheet_AddToSongSheet(String catalogId, String songIds, OnRequestListener<String> listener) {
        // Posted without member credentials. songIds is passed as a single string.
        Map<String, String> map = new HashMap<>();
        map.put("catalogId", catalogId);
        map.put("songIds", songIds);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiPost("appmember", "saveRelCatalogSong", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 我的——我的酷配歌单——列表界面
     *
     * @param memberId
     * @param tokenId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_Mine_CoustomSongSheet_SongSheetList(String memberId, String tokenId, String pageNum, String pageSize, OnRequestListener<List<SongSheetInfo>> listener) {
        // Appmember's listCatalogPage with a caller-supplied token, paged and converted into
        // SongSheetInfo rows.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("tokenId", tokenId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listCatalogPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(SongSheetInfo.class, listener));

    }


    /**
     * 删除歌单
     *
     * @param listener
     */
    public void deleteMySong(String catalogIds, OnRequestListener<String> listener) {
        // Credentials are added only when logged in. A logged-out call still posts catalogIds
        // alone.
        Map<String, String> map = new HashMap<>();
        map.put("catalogIds", catalogIds);
        if (UserManager.getInstance().isLogin()) {
            UserInfo info = UserManager.getInstance().getUserInfo().getMember();
            map.put("memberId", info.getMemberId());
            map.put("tokenId", info.getTokenId());
        }
        Call<BaseRespone> call = mBaseApiService.requestCommonApiPost("appmember", "deleteCatalogs", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 查一查
     *
     * @param queryWord
     * @param searchType
     * @param listener
     */
    public void searchMusic(String queryWord, String searchType, OnRequestListener<SearchResultInfo> listener) {
        // searchType chooses what kind of result the server returns. Both values are sent as
        // given.
        Map<String, String> map = new HashMap<>();
        map.put("queryWord", queryWord);
        map.put("searchType", searchType);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "searchByType", map);
        ServiceHelper.defineCall(call, SearchResultInfo.class, listener);
    }

    /**
     * 我的——我的酷配歌单——歌单列表界面——删除按钮——删除功能
     *
     * @param catalogIds
     * @param songIds    未发送
     * @param listener
     */
    public void getDatas_Mine_CoustomSongSheet_DeletSong(String catalogIds, String songIds, OnRequestListener<String> listener) {
        // Only catalogIds is posted, with no member credentials.
        Map<String, String> map = new HashMap<>();
        map.put("catalogIds", catalogIds);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiPost("appmember", "delRelCatalogSong", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 编辑酷配歌单接口
     *
     * @param catalogDesc
     * @param catalogId
     * @param catalogName
     * @param catalogType
     * @param field
     * @param memberId
     * @param token
     * @param listener
     */
    public void editSong(String catalogDesc, String catalogId, String catalogName, String catalogType, File field, String memberId, String token, OnRequestListener<String> listener) {
        // All six text fields are put in the map before the request type is chosen, so they go out
        // in both cases.
        Map<String, String> map = new HashMap<>();
        map.put("catalogDesc", catalogDesc);
        map.put("catalogId", catalogId);
        map.put("catalogName", catalogName);
        map.put("catalogType", catalogType);
        map.put("memberId", memberId);
        map.put("tokenId", token);
        Call<BaseRespone> call;
        // A non-null file turns the request into a multipart upload to the same updateSongCatalog
        // action. A null file sends a plain POST, so the cover can be left unchanged.
        if (field != null) {
            Map<String, RequestBody> fileParams = new HashMap<>();
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), field);
            fileParams.put("file\"; filename=\"" + field.getName(), requestFile);

            call = mBaseApiService.uploadAvatar("appmember", "updateSongCatalog", map, fileParams);
        } else {
            call = mBaseApiService.requestCommonApiPost("appmember", "updateSongCatalog", map);
        }
        ServiceHelper.defineCall(call, String.class, listener);
    }


    /**
     * 我的——我的酷配歌单——新建酷配歌单
     *
     * @param catalogName
     * @param memberId
     * @param tokenId
     * @param field
     * @param listener
     */
    public void getDatas_Mine_CoustomSongSheet_CreateSongSheet(String catalogName, String memberId, String tokenId, File field, OnRequestListener<String> listener) {

        // field is required here: getName and RequestBody.create are called on it without a null
        // check. Creating a sheet therefore always uploads a cover.
        Map<String, String> map = new HashMap<>();
        map.put("catalogName", catalogName);
        map.put("memberId", memberId);
        map.put("tokenId", tokenId);

        Map<String, RequestBody> fileParams = new HashMap<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), field);
        // Same part-name splicing as the avatar upload, so the server sees the file under the form
        // name "file".
        fileParams.put("file\"; filename=\"" + field.getName(), requestFile);
        Call<BaseRespone> call = mBaseApiService.uploadAvatar("appmember", "saveCatalog", map, fileParams);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 我的——我的酷配歌单——歌单详情——歌单基本信息
     *
     * @param catalogId
     * @param listener
     */
    public void getDatas_Mine_CoustomSongSheet_SongSheetBaseInfomation(String catalogId, OnRequestListener<SongSheetBaseInfo> listener) {
        // One SongSheetBaseInfo for the catalog id.
        Map<String, String> map = new HashMap<>();
        map.put("catalogId", catalogId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "getCatalogInfoById", map);
        ServiceHelper.defineCall(call, SongSheetBaseInfo.class, listener);
    }

    /**
     * 我的——我的酷配歌单——歌单详情——歌词歌单列表
     *
     * @param catalogId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getDatas_Mine_CoustomSongSheet_SongSheetLrcList(String catalogId, String pageNum, String pageSize, OnRequestListener<List<LrcInfo>> listener) {
        // Paging defaults apply, and the lyrics come back as a plain list from musichall.
        Map<String, String> map = new HashMap<>();
        map.put("catalogId", catalogId);
        map.put("pageNum", pageNum.isEmpty() ? "1" : pageNum);
        map.put("pageSize", pageSize.isEmpty() ? "12" : pageSize);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listSongLrcByCatalogId", map);
        ServiceHelper.defineCalls(call, LrcInfo.class, listener);
    }

    /**
     * 我的—— 我的酷配歌单——详情界面——图文详情
     *
     * @param catalogId
     * @param listener
     */
    public void getDatas_Mine_CoustomSongSheet_SongSheetDetailInformation(String catalogId, OnRequestListener<SongSheetDetailInfo> listener) {
        // Overloaded with the parameter-less method below. This one takes a catalogId and parses
        // one SongSheetDetailInfo.
        Map<String, String> map = new HashMap<>();
        map.put("catalogId", catalogId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "getCatalogById", map);
        ServiceHelper.defineCall(call, SongSheetDetailInfo.class, listener);
    }

    /**
     * 我的——我的酷配歌单——编辑界面：酷配歌单的分类名称
     *
     * @param listener
     */
    public void getDatas_Mine_CoustomSongSheet_SongSheetDetailInformation(OnRequestListener<List<SongSheetClassifyInfo>> listener) {
        // The parameter-less overload sends the same musichall/listSongType request as
        // getDatas_MusicHall_SongSheetClassify_SongSheetClassify.
        Map<String, String> map = new HashMap<>();
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listSongType", map);
        ServiceHelper.defineCalls(call, SongSheetClassifyInfo.class, listener);

    }

    /**
     * 我的—— 我的酷配歌单——编辑界面
     *
     * @param catalogId
     * @param catalogName
     * @param catalogDesc
     * @param catalogTypes
     * @param field
     * @param listener
     */
    public void getDatas_Mine_CoustomSongSheet_EditSongSheet(String catalogId, String catalogName, String catalogDesc, String catalogTypes, File field, OnRequestListener<List<Object>> listener) {
        // Posts to musichall rather than appmember and sends no member credentials, unlike
        // editSong. field must be non-null because it is read without a check.
        Map<String, String> map = new HashMap<>();
        map.put("catalogId", catalogId);
        map.put("catalogName", catalogName);
        map.put("catalogDesc", catalogDesc);
        map.put("catalogTypes", catalogTypes);
        Map<String, RequestBody> fileParams = new HashMap<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), field);
        fileParams.put("file\"; filename=\"" + field.getName(), requestFile);
        Call<BaseRespone> call = mBaseApiService.uploadAvatar("musichall", "updateSongCatalog", map, fileParams);
        // The reply is parsed as a list of plain Objects, leaving its structure to the caller.
        ServiceHelper.defineCalls(call, Object.class, listener);
    }


    /**
     * 音乐大厅——单曲榜
     *
     * @param listener
     */
    public void getDatas_Musichall_Rank_SongRank(OnRequestListener<List<RankInfo>> listener) {

        // Top-three song rankings come back as a list of RankInfo.
        Map<String, String> map = new HashMap<>();
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listSongRanksTop3", map);
        ServiceHelper.defineCalls(call, RankInfo.class, listener);
    }

    /**
     * 单曲榜列表详情
     *
     * @param rankCode
     * @param rankId
     * @param listener
     */
    public void getDatas_Musichall_Rank_SongRankDetailList(String rankCode, String rankId, OnRequestListener<List<SongInfo>> listener) {
        // rankCode and rankId together pick the ranking. Its songs come back as a plain list.
        Map<String, String> map = new HashMap<>();
        map.put("rankCode", rankCode);
        map.put("rankId", rankId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "listSongRanksTop100ByParam", map);
        ServiceHelper.defineCalls(call, SongInfo.class, listener);
    }

    /**
     * 我的界面——关注歌手列表
     *
     * @param memberId
     * @param tokenId
     * @param listener
     */
    public void getDatas_FocusSingerList(String memberId, String tokenId, OnRequestListener<List<SingerInfo>> listener) {
        // No paging parameters are sent, so the page is whatever the server defaults to. Rows are
        // converted into SingerInfo.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("tokenId", tokenId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "listFollowSingerPage", map);
        ServiceHelper.defineCall(call, DataRowInfo.class, new DataRowsRequestListener<>(SingerInfo.class, listener));
    }

    /**
     * 启动——获取地址列表
     *
     * @param listener
     */
    public void getAddressList(OnRequestListener<List<AddressInfos>> listener) {
        // No parameters. The areas are parsed as a list of AddressInfos.
        Map<String, String> map = new HashMap<>();
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "showMobileAreas", map);
        ServiceHelper.defineCalls(call, AddressInfos.class, listener);
    }

    /**
     * 我的界面——关注歌手——取消关注
     *
     * @param memberId
     * @param tokenId
     * @param singerId
     * @param listener
     */
    public void getDatas_FocusSinger_cancle(String memberId, String tokenId, String singerId, OnRequestListener<String> listener) {
        // Argument order is (memberId, tokenId, singerId), the same as getDatas_FocusSinger, which
        // calls saveFollowSinger.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("tokenId", tokenId);
        map.put("singerId", singerId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "delFollowSinger", map);
        ServiceHelper.defineCall(call, String.class, listener);

    }


    /**
     * 音乐大厅——歌手详情——关注歌手
     *
     * @param memberId
     * @param tokenId
     * @param singerId
     * @param listener
     */
    public void getDatas_FocusSinger(String memberId, String tokenId, String singerId, OnRequestListener<String> listener) {
        // Follows a singer. The reply is a raw String.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("tokenId", tokenId);
        map.put("singerId", singerId);
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("appmember", "saveFollowSinger", map);
        ServiceHelper.defineCall(call, String.class, listener);
    }

    /**
     * 检查Apk升级
     *
     * @param listener
     */
    public void getDatas_CheckVersion(OnRequestListener<UpgradeInfo> listener) {
        // appType is fixed to "apk". The reply is parsed into UpgradeInfo for the update check.
        Map<String, String> map = new HashMap<>();
        map.put("appType", "apk");
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getNeedUpdateAppVersion", map);
        ServiceHelper.defineCall(call, UpgradeInfo.class, listener);
    }

    /**
     * 获取手机直播地址
     *
     * @param listener
     */
    public void getDatas_getLiveAddr(OnRequestListener<String> listener) {
        // No parameters. The address is handed back as a raw String.
        Map<String, String> map = new HashMap<>();
        Call<BaseRespone> call = mBaseApiService.requestCommonApiGet("musichall", "getLiveAddr", map);
        ServiceHelper.defineCall(call, String.class, listener);

    }

}
