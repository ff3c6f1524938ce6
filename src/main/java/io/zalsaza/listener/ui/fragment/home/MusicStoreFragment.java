/*
 * Builds the music store home screen as a three-column grid of mixed items: a banner header, then
 * section titles followed by playlist, daily song, new-release and radio items. Loading is
 * chained: the banner request runs first and, whether it succeeds, fails or throws, then starts
 * the home-data request, so the header is always added to the adapter before the sections. Item
 * clicks are routed by view type, and section-title clicks by exact title text, to detail screens,
 * playback or radio song fetching. Header buttons are routed by child view id. When the adapter
 * still holds no items after a load step, the no-data state is shown.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import io.zalsaza.listener.R;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.InforClientInfo1;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.GuessYouLikeInfo;
import io.zalsaza.listener.netapi.bean.MusicHallHomeInfo;
import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.home.DayNewSongRecommandActivity;
import io.zalsaza.listener.ui.activity.home.MusicMallActivity;
import io.zalsaza.listener.ui.activity.home.NewSongExpressActivity;
import io.zalsaza.listener.ui.activity.home.NewSongExpressDetailActivity;
import io.zalsaza.listener.ui.activity.home.RadioActivity;
import io.zalsaza.listener.ui.activity.home.RankingActivity;
import io.zalsaza.listener.ui.activity.home.SingerActivity;
import io.zalsaza.listener.ui.activity.home.SongOrderActivity;
import io.zalsaza.listener.ui.activity.home.SongSheetDetailActivity;
import io.zalsaza.listener.ui.adapter.home.MusicStoreAdapter;
import io.zalsaza.listener.ui.adapter.home.iteminfo.MusicStoreMultiInfo;
import io.zalsaza.listener.ui.adapter.home.iteminfo.SectionInfo;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.util.home.PlayerUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicStoreFragment extends BaseFragment {


    @BindView(R.id.musicstore_recycleview)
    RecyclerView musicstoreRecycleview;
    /**
     * Created in initData and reused for the fragment's life; every loaded item is appended to it
     * through addData.
     */
    MusicStoreAdapter adapter;
    Unbinder unbinder;
    RecycleViewDivider recycleViewDivider;

    /**
     * Collects all section rows from the home response so they can be added to the adapter in one
     * addData call.
     */
    List<MusicStoreMultiInfo> musicStoreMultiInfos;


    @Override
    void initData() {
        musicStoreMultiInfos = new ArrayList<>();
        adapter = new MusicStoreAdapter(getContext());
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_musicstore;
    }

    @Override
    void findview(View rootView) {
        // The returned binder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
    }


    @Override
    void initView() {
        recycleViewDivider = new RecycleViewDivider(getContext(), 0);
        // The grid has three columns; the span lookup below decides whether an item fills one
        // column or the whole row.
        musicstoreRecycleview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        musicstoreRecycleview.setAdapter(adapter);

        // banner, section titles, daily songs and radios span the full row
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Any other type, such as a recommended playlist or a new-release item, takes one
                // column, so three of them fit in a row.
                int itemViewType = adapter.getItemViewType(i);
                if (itemViewType == MusicStoreMultiInfo.TYPE_HEADER || itemViewType == MusicStoreMultiInfo.TYPE_SECTION_TITLE ||
                        itemViewType == MusicStoreMultiInfo.TYPE_DAYNEWSONG ||
                        itemViewType == MusicStoreMultiInfo.TYPE_SELECTEDREDIO) {
                    return 3;
                }
                return 1;
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The checks below are separate ifs rather than else-ifs; each item has one view
                // type, so at most one branch runs.
                MusicStoreMultiInfo info = (MusicStoreMultiInfo) baseQuickAdapter.getItem(i);

                int itemViewType = baseQuickAdapter.getItemViewType(i);
                //热门推荐
                if (itemViewType == MusicStoreMultiInfo.TYPE_PERSONAL) {
                    // A recommended playlist is copied field by field into a SongSheetInfo,
                    // because the detail screen takes that type and not the home response bean.
                    MusicHallHomeInfo.HotRecommendBean specialAlbumRecommendInfo = info.getSpecialAlbumRecommendInfo();
                    SongSheetInfo songSheetInfo = new SongSheetInfo();
                    songSheetInfo.setCatalogId(specialAlbumRecommendInfo.getCatalogId());
                    songSheetInfo.setCatalogName(specialAlbumRecommendInfo.getCatalogName());
                    songSheetInfo.setCatalogPhoto(specialAlbumRecommendInfo.getCatalogPhoto());
                    songSheetInfo.setMemberName(specialAlbumRecommendInfo.getMemberName());
                    SongSheetDetailActivity.open(getContext(), songSheetInfo);
                }

                //新歌速递
                if (itemViewType == MusicStoreMultiInfo.TYPE_NEWSONGEXPRESS) {
                    MusicHallHomeInfo.NewSongsBean newSongExpressInfo = info.getNewSongExpressInfo();
                    String title = newSongExpressInfo.getTitle();
                    String newSong = "新歌";
                    String newNiu = "新碟";
                    String niuShang = "影视";
                    // The title is matched against literal strings, so a new-release item whose
                    // title equals none of the three opens nothing. The first title opens the list
                    // screen, and the other two open the detail screen with 1 and 0 respectively.
                    if (title.equals(newSong)) {
                        NewSongExpressActivity.open(getContext());
                    }
                    if (title.equals(newNiu)) {
                        NewSongExpressDetailActivity.open(getContext(), 1);
                    }
                    if (title.equals(niuShang)) {
                        NewSongExpressDetailActivity.open(getContext(), 0);
                    }
                }
                //歌单推荐 精选电台  每日推荐  新歌速递 标题点击
                if (itemViewType == MusicStoreMultiInfo.TYPE_SECTION_TITLE) {
                    MusicStoreMultiInfo musicStoreMultiInfo = (MusicStoreMultiInfo) baseQuickAdapter.getItem(i);
                    // These comparisons only work while the strings below stay identical to the
                    // section titles added in getMusicStoreHomeData; changing one side alone
                    // silently stops that title from navigating.
                    String sectionTitle = musicStoreMultiInfo.getSectionInfo().getSectionTitle();

                    String songOrder = "歌单推荐";
                    String selectedRaido = "精选电台";
                    String dailRecommand = "每日为你推荐·30首";
                    String newSongExpress = "新歌速递";
                    if (sectionTitle.equals(songOrder)) {
                        SongOrderActivity.open(getContext());
                    }
                    if (sectionTitle.equals(dailRecommand)) {
                        DayNewSongRecommandActivity.open(getContext());
                    }
                    if (sectionTitle.equals(newSongExpress)) {
                        NewSongExpressActivity.open(getContext());
                    }
                    if (sectionTitle.equals(selectedRaido)) {
                        RadioActivity.open(getContext());
                    }
                }

                //每日推荐
                if (itemViewType == MusicStoreMultiInfo.TYPE_DAYNEWSONG) {
                    SongInfo dayNewSongRecommendInfo = info.getDayNewSongRecommendInfo();
                    // A daily song plays at once from the network instead of opening another
                    // screen.
                    PlayerUtil.playSongByNet(getContext(), dayNewSongRecommendInfo);
                }

                //精选电台
                if (itemViewType == MusicStoreMultiInfo.TYPE_SELECTEDREDIO) {
                    MusicHallHomeInfo.RadioRecommendBean selectedRaidoInfo = info.getSelectedRaidoInfo();
                    // A radio item does not open a screen; its songs are fetched and played as a
                    // list once they arrive.
                    getRadioSongList(selectedRaidoInfo.getRadioId());
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the five header buttons are handled; a click on any other child view id
                // falls through the switch and does nothing.
                switch (view.getId()) {
                    case R.id.item_musicstore_header_songorder:
                        SongOrderActivity.open(getContext());
                        break;
                    case R.id.item_musicstore_header_radio:
                        RadioActivity.open(getContext());
                        break;
                    case R.id.item_musicstore_header_rank:
                        RankingActivity.open(getContext());
                        break;
                    case R.id.item_musicstore_header_mall:
                        MusicMallActivity.open(getContext());
                        break;
                    case R.id.item_musicstore_header_singer:
                        SingerActivity.open(getContext());
                        break;
                }
            }
        });
    }

    @Override
    void getDatas() {
        // Only the banner request starts here, because it chains the home-data request itself once
        // it finishes.
        getHeaderBannerData();
    }


    /**
     * Redraws every visible item from the current data without reloading anything; safe to call
     * before initData, since a null adapter is skipped.
     */
    public void updateUserInfo() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // The views are unbound after the superclass has torn down the view.
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 音乐商城首页轮播
     */
    private void getHeaderBannerData() {
        // The typed onData callback is left empty; the raw string callback below does all the
        // parsing.
        HttpRequest.getInforClientInfo(getActivity(), new IResponseListener<InforClientInfo1>() {
            @Override
            public void onData(InforClientInfo1 data1) {

            }

            @Override
            public void onData(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // Without a true success flag no header is added, but the finally block still
                    // loads the home data.
                    boolean isSuccess = json.optBoolean("success");
                    if (isSuccess) {
                        // Each inforList entry becomes one banner entry, and the whole list goes
                        // into a single header item.
                        List<InforClientInfo1> list = new ArrayList<>(2);
                        JSONObject jsonData = json.optJSONObject("data");
                        JSONArray inforList = jsonData.optJSONArray("inforList");
                        Gson gson = new Gson();
                        for (int i = 0; i < inforList.length(); i++) {
                            JSONObject object = inforList.getJSONObject(i);
                            InforClientInfo1 info = new InforClientInfo1();
                            info.isOut = object.optString("isOut");
                            info.linkType = object.optString("linkType");
                            info.photo = object.optString("infoPhoto");
                            // An entry whose isOut value is "0" keeps its infoContent and skips
                            // target parsing. Other entries keep only link type and photo unless a
                            // target object is present.
                            if ("0".equals(info.isOut)) {
                                info.infoContent = object.optString("infoContent");
                                list.add(info);
                                continue;
                            }
                            // With a target present, it is parsed into the bean matching linkType.
                            // For example, a linkType of "song" parses it as a SongInfo. An entry
                            // whose linkType matches none of the four checked values is not added
                            // to the list.
                            JSONObject target = object.optJSONObject("target");
                            if (target == null) {
                                list.add(info);
                                continue;
                            }
                            if ("singer".equals(object.optString("linkType"))) {
                                SingerInfo singerInfo = gson.fromJson(target.toString(), SingerInfo.class);
                                info.object = singerInfo;
                                list.add(info);
                            } else if ("album".equals(object.optString("linkType"))) {
                                GuessYouLikeInfo info1 = gson.fromJson(target.toString(), GuessYouLikeInfo.class);
                                info.object = info1;
                                list.add(info);
                            } else if ("catalog".equals(object.optString("linkType"))) {
                                SongSheetInfo info2 = gson.fromJson(target.toString(), SongSheetInfo.class);
                                info.object = info2;
                                list.add(info);

                            } else if ("song".equals(object.optString("linkType"))) {
                                SongInfo info3 = gson.fromJson(target.toString(), SongInfo.class);
                                info.object = info3;
                                list.add(info);
                            }
                        }
                        // The header item is added even when the list ended up empty, as long as
                        // the response reported success.
                        MusicStoreMultiInfo musicStoreMultiInfo = new MusicStoreMultiInfo(MusicStoreMultiInfo.TYPE_HEADER, list);
                        adapter.addData(musicStoreMultiInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Running this in finally means the home sections load regardless of how
                    // banner parsing ended.
                    getMusicStoreHomeData();
                    isNoData(adapter);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed banner request still loads the home sections, so the page does not
                // depend on the banner.
                getMusicStoreHomeData();
                isNoData(adapter);
            }

        });
    }


    private void getMusicStoreHomeData() {
        MusicApiClient.getInstance().getDatas_MusicHallHome(new OnRequestListener<MusicHallHomeInfo>() {
            @Override
            public void onResponse(MusicHallHomeInfo musicHallHomeInfo) {
                //热门歌单
                List<MusicHallHomeInfo.HotRecommendBean> hotRecommend = musicHallHomeInfo.getHotRecommend();
                // Each non-empty list adds a section title followed by one item per entry. Empty
                // or null lists add neither, so no title appears without items under it. For
                // example, three hot recommendations yield four rows: a title and three playlist
                // items.
                if (hotRecommend != null && hotRecommend.size() > 0) {
                    String section = "歌单推荐";
                    musicStoreMultiInfos.add(new MusicStoreMultiInfo(MusicStoreMultiInfo.TYPE_SECTION_TITLE, new SectionInfo(section)));
                    for (MusicHallHomeInfo.HotRecommendBean recommendBean : hotRecommend) {
                        MusicStoreMultiInfo info = new MusicStoreMultiInfo(MusicStoreMultiInfo.TYPE_PERSONAL, recommendBean);
                        musicStoreMultiInfos.add(info);
                    }
                }
                //日推荐
                List<SongInfo> dailyRecommend = musicHallHomeInfo.getDailyRecommend();
                if (dailyRecommend != null && dailyRecommend.size() > 0) {
                    String section = "每日为你推荐·30首";
                    musicStoreMultiInfos.add(new MusicStoreMultiInfo(MusicStoreMultiInfo.TYPE_SECTION_TITLE, new SectionInfo(section)));
                    for (SongInfo songInfo : dailyRecommend) {
                        MusicStoreMultiInfo info = new MusicStoreMultiInfo(MusicStoreMultiInfo.TYPE_DAYNEWSONG, songInfo);
                        musicStoreMultiInfos.add(info);
                    }
                }
                //新歌速递
                List<MusicHallHomeInfo.NewSongsBean> newSongs = musicHallHomeInfo.getNewSongs();
                if (newSongs != null && newSongs.size() > 0) {
                    String section = "新歌速递";
                    musicStoreMultiInfos.add(new MusicStoreMultiInfo(MusicStoreMultiInfo.TYPE_SECTION_TITLE, new SectionInfo(section)));
                    for (MusicHallHomeInfo.NewSongsBean newSongsBean : newSongs) {
                        MusicStoreMultiInfo info = new MusicStoreMultiInfo(MusicStoreMultiInfo.TYPE_NEWSONGEXPRESS, newSongsBean);
                        musicStoreMultiInfos.add(info);
                    }
                }
                //精选电台
                List<MusicHallHomeInfo.RadioRecommendBean> radioRecommend = musicHallHomeInfo.getRadioRecommend();
                if (radioRecommend != null && radioRecommend.size() > 0) {
                    String section = "精选电台";
                    musicStoreMultiInfos.add(new MusicStoreMultiInfo(MusicStoreMultiInfo.TYPE_SECTION_TITLE, new SectionInfo(section)));
                    for (MusicHallHomeInfo.RadioRecommendBean recommendBean : radioRecommend) {
                        MusicStoreMultiInfo info = new MusicStoreMultiInfo(MusicStoreMultiInfo.TYPE_SELECTEDREDIO, recommendBean);
                        musicStoreMultiInfos.add(info);
                    }
                }

                // All sections are added after the banner header, in the fixed order built above:
                // playlists, daily songs, new releases, radios.
                adapter.addData(musicStoreMultiInfos);
                isNoData(adapter);
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // On failure no sections are added; the no-data state appears only if the banner
                // also added nothing.
                isNoData(adapter);
            }
        });
    }


    private byte[] getBytesByInputStream(InputStream is) {
        byte[] bytes = null;
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedOutputStream bos = new BufferedOutputStream(baos);

        byte[] buffer = new byte[1024 * 8];
        int length = 0;
        try {
            try {
                while ((length = bis.read(buffer)) > 0) {
                    bos.write(buffer, 0, length);
                }
                bos.flush();
                bytes = baos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * 获取电台歌曲
     *
     * @param radioId 电台Id
     */
    private void getRadioSongList(String radioId) {
        MusicApiClient.getInstance().getDatas_MusicHall_Radio_RadioSongSet(radioId,
                new OnRequestListener<List<SongInfo>>() {
                    @Override
                    public void onResponse(List<SongInfo> songInfos) {
                        // A null or empty song list is ignored, and so is a failed request, so the
                        // user sees no reaction in either case.
                        if (songInfos != null && songInfos.size() > 0) {
                            PlayerUtil.playSongSByNet(getContext(), songInfos);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errCode) {

                    }
                });
    }

    /**
     * Shows the adapter's no-data state only when it holds zero items; it never clears that state
     * once items exist.
     */
    private void isNoData(MusicStoreAdapter adapter) {
        List<MusicStoreMultiInfo> data = adapter.getData();
        if (data.size() == 0) {
            adapter.onNoData();
        }
    }


}
