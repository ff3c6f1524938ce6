/*
 * Binds the rows of the music store home list. The rows are a header with shortcut buttons and a
 * rotating banner, section titles, and several kinds of recommendation card, and attachItemType
 * maps each kind to its own layout. convert switches on the holder's view type and reads only the
 * matching payload getter of the MusicStoreMultiInfo item. The banner is built on the first header
 * bind and kept in fields together with its image URL list and entry list, so later header binds
 * skip setup. A banner tap is routed by the entry's isOut and linkType to an information page, a
 * detail screen, or playback.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.net.bean.InforClientInfo1;
import io.zalsaza.listener.netapi.bean.BaseMusicInfo;
import io.zalsaza.listener.netapi.bean.GuessYouLikeInfo;
import io.zalsaza.listener.netapi.bean.MusicHallHomeInfo;
import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;
import io.zalsaza.listener.ui.activity.home.InformationActivity;
import io.zalsaza.listener.ui.activity.home.RecommandAlbumDetailActivity;
import io.zalsaza.listener.ui.activity.home.SingerDetailActivity;
import io.zalsaza.listener.ui.activity.home.SongSheetDetailActivity;
import io.zalsaza.listener.ui.adapter.home.iteminfo.MusicStoreMultiInfo;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicStoreAdapter extends BaseMutilItemAdapter<MusicStoreMultiInfo> {

    /**
     * attachItemType must run in the constructor so that every view type an item can report has a
     * layout registered before the list first binds.
     */
    public MusicStoreAdapter(Context context) {
        super(context);
        attachItemType();
    }

    /**
     * Banner view captured on the first header bind. Null means setup has not happened yet; once
     * it is set, the whole setup block below is skipped on every later header bind.
     */
    ConvenientBanner convenientBanner;

    @Override
    protected void convert(final BaseViewHolder helper, MusicStoreMultiInfo item) {
        // Each case touches only the payload getter for its own view type. A view type with no
        // case leaves the row as its layout inflated it.
        switch (helper.getItemViewType()) {
            case MusicStoreMultiInfo.TYPE_SECTION_TITLE:
                String _title = item.getSectionInfo().getSectionTitle();
                // put a space after every character except the last
                _title = _title.replaceAll(".{1}(?!$)", "$0 ");
                // For example, the title "ABC" becomes "A B C". The lookahead stops a space from
                // being added after the last character.
                helper.setText(R.id.mine_seciont_title, _title);
                break;
            case MusicStoreMultiInfo.TYPE_HEADER:
                final List<InforClientInfo1> headerInfo = item.getHeaderInfo();
                // These header buttons only register child clicks here. The taps reach the
                // adapter's item child click callback from the base quick adapter library, not a
                // handler in this class.
                helper.addOnClickListener(R.id.item_musicstore_header_rank);
                helper.addOnClickListener(R.id.item_musicstore_header_singer);
                helper.addOnClickListener(R.id.item_musicstore_header_songorder);
                helper.addOnClickListener(R.id.item_musicstore_header_radio);
                // Visibility is set on every bind, not just the first, so the two-row menu and the
                // radio button show whatever state the layout or an earlier bind left.
                helper.getView(R.id.store_two_menu_layout).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_musicstore_header_radio).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.item_musicstore_header_mall);
                if (convenientBanner == null) {
                    convenientBanner = (ConvenientBanner) helper.getView(R.id.item_musicstore_header_banner);
                    // bannerInfo and the images field are filled in step and skip entries without
                    // a photo, so banner page i maps to bannerInfo i. For example, with header
                    // entries A (photo), B (no photo) and C (photo), both lists hold A and C, and
                    // tapping page 1 opens C.
                    final List<InforClientInfo1> bannerInfo = new ArrayList<>();
                    for (InforClientInfo1 info : headerInfo) {
                        if (info.photo != null) {
                            images.add(info.photo.toString());
                            bannerInfo.add(info);
                        }
                    }
                    // Pages are built from the URL list, and BannerPagerAdapter creates the holder
                    // that shows each page.
                    convenientBanner.setPages(new BannerPagerAdapter(), images);
                    convenientBanner.setPageIndicator(new int[]{R.drawable.lbdian_, R.drawable.lbdian});
                    // The page indicator dots sit at the right edge of the banner.
                    convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                    // Auto-turns every 3000 ms, that is, one page every three seconds.
                    convenientBanner.startTurning(3000);

                    convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Position indexes the banner entries with a photo, captured on the first bind.
                            InforClientInfo1 info = bannerInfo.get(position);
                            // An isOut of exactly "0" opens InformationActivity with infoContent
                            // under this extra key. Any other value, including null, falls through
                            // to link routing.
                            if ("0".equals(info.isOut)) {
                                Intent intent =
                                        new Intent(mContext, InformationActivity.class);
                                intent.putExtra("InformationActivity.extra.key",info.infoContent);
                                mContext.startActivity(intent);
                            } else {
                                // With no linked object, a toast is shown and the tap ends here.
                                if (info.object == null) {
                                    ToastUtil.showAppToast(mContext, "该内容已经撤销");
                                    return;
                                }
                                // Both linkType and the runtime class of object must match for a
                                // branch to run. An unknown linkType, or a type that does not
                                // match its object, makes the tap do nothing.
                                if ("singer".equals(info.linkType) && info.object != null && info.object instanceof SingerInfo)
                                    SingerDetailActivity.open(mContext, (SingerInfo) info.object);
                                else if ("album".equals(info.linkType) && info.object != null && info.object instanceof GuessYouLikeInfo)
                                    RecommandAlbumDetailActivity.open(mContext, (GuessYouLikeInfo) info.object);
                                else if ("catalog".equals(info.linkType) && info.object != null && info.object instanceof SongSheetInfo)
                                    SongSheetDetailActivity.open(mContext, (SongSheetInfo) info.object);
                                else if ("song".equals(info.linkType) && info.object != null && info.object instanceof SongInfo) {
                                    // A linked song plays as a one-item network queue starting at
                                    // index 0.
                                    List<BaseMusicInfo> list = new ArrayList<>();
                                    list.add((SongInfo) info.object);
                                    MusicPlayer.playAll(mContext, list, 0, -1, ListenerUtil.IdType.Net, false);
                                }
                            }


                        }
                    });
                }

                break;
            case MusicStoreMultiInfo.TYPE_PERSONAL:
                // Personal cards show only the catalog name and the catalog cover.
                MusicHallHomeInfo.HotRecommendBean specialAlbumRecommendInfo = item.getSpecialAlbumRecommendInfo();
                String catalogPhoto = specialAlbumRecommendInfo.getCatalogPhoto();
                specialAlbumRecommendInfo.getPlayNum();
                String catalogName = specialAlbumRecommendInfo.getCatalogName();
                helper.setText(R.id.item_mine_guesslike_text, catalogName);
                Glide.with(mContext).load(catalogPhoto).asBitmap().into((ImageView) helper.getView(R.id.item_mine_guesslike_bigimage));
                break;
            case MusicStoreMultiInfo.TYPE_DAYNEWSONG:
                SongInfo dayNewSongRecommendInfo = item.getDayNewSongRecommendInfo();
                String songName = dayNewSongRecommendInfo.getSongName();
                dayNewSongRecommendInfo.getSingers().get(0).getSingerName();
                String albumPhoto = dayNewSongRecommendInfo.getAlbumPhoto();
                String songDesc = dayNewSongRecommendInfo.getSongDesc();
                helper.setText(R.id.album_name, songDesc);
                helper.setText(R.id.album_title, songName);
                // The charge badge is visible only when songCharge equals 1; any other value hides
                // it.
                helper.setVisible(R.id.song_charge, dayNewSongRecommendInfo.getSongCharge() == 1);
                // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to
                // the singer photo for the cover.
                albumPhoto = TextUtils.isEmpty(albumPhoto) ? dayNewSongRecommendInfo.getSingerPhoto() : albumPhoto;
                Glide.with(mContext).load(albumPhoto).asBitmap().into((ImageView) helper.getView(R.id.album_image));
                break;
            case MusicStoreMultiInfo.TYPE_NEWSONGEXPRESS:
                MusicHallHomeInfo.NewSongsBean newSongExpressInfo = item.getNewSongExpressInfo();
                newSongExpressInfo.getName();
                String name = newSongExpressInfo.getTitle();
                String img = newSongExpressInfo.getPhoto();
                // The card shows the item's title field as its text.
                helper.setText(R.id.newsongexpress_songtitle, name);
                Glide.with(mContext).load(img).asBitmap().into((ImageView) helper.getView(R.id.newsongexpress_songpic));
                break;
            case MusicStoreMultiInfo.TYPE_SELECTEDREDIO:
                MusicHallHomeInfo.RadioRecommendBean selectedRaidoInfo = item.getSelectedRaidoInfo();
                String radioPhoto = selectedRaidoInfo.getRadioPhoto();
                // Radio rows share item_localalbum with the daily new song rows, so the second
                // text line is hidden here because radios have no description to put there.
                helper.setVisible(R.id.album_name, false);
                helper.setText(R.id.album_title, selectedRaidoInfo.getRadioName());
                Glide.with(mContext).load(radioPhoto).asBitmap().into((ImageView) helper.getView(R.id.album_image));
                break;
        }
    }

    /**
     * Banner photo URLs, filled once during banner setup in the same order as bannerInfo and
     * handed to setPages.
     */
    List<String> images = new ArrayList<>();

    /**
     * Each view type gets its layout here. TYPE_DAYNEWSONG and TYPE_SELECTEDREDIO share
     * item_localalbum, which is why the radio case must hide album_name.
     */
    protected void attachItemType() {
        addItemType(MusicStoreMultiInfo.TYPE_HEADER, R.layout.item_musicstore_header);
        addItemType(MusicStoreMultiInfo.TYPE_SECTION_TITLE, R.layout.item_mine_setion);
        addItemType(MusicStoreMultiInfo.TYPE_PERSONAL, R.layout.item_mine_guesslike);
        addItemType(MusicStoreMultiInfo.TYPE_DAYNEWSONG, R.layout.item_localalbum);
        addItemType(MusicStoreMultiInfo.TYPE_NEWSONGEXPRESS, R.layout.item_musicstore_newsongexpress);
        addItemType(MusicStoreMultiInfo.TYPE_SELECTEDREDIO, R.layout.item_localalbum);


    }
}
