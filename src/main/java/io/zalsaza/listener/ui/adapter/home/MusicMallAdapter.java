/*
 * Multi-type adapter for a music-mall list, built directly on BaseMultiItemQuickAdapter with an
 * empty starting list. The constructor registers the item layouts and fills images with three
 * banner image addresses used by the header. convert has cases only for the header, which sets up
 * the banner and three shortcut buttons, and for section titles.
 */
package io.zalsaza.listener.ui.adapter.home;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.adapter.home.iteminfo.MusicMallMultiInfo;
import io.zalsaza.listener.ui.adapter.home.iteminfo.SectionInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicMallAdapter extends BaseMultiItemQuickAdapter<MusicMallMultiInfo, BaseViewHolder> {
    /**
     * Kept after the first header bind so the banner is configured only once; later binds of the
     * header skip the setup.
     */
    ConvenientBanner convenientBanner;
    List<String> images = new ArrayList<>();

    public MusicMallAdapter() {
        super(new ArrayList<MusicMallMultiInfo>());
        attachItemType();
        images.add("http://upload.morningpost.com.cn/2016/1015/1476511940874.jpg");
        images.add("http://img1.gtimg.com/19/1902/190212/19021278_1200x1000_0.jpg");
        images.add("http://www.qzwb.com/gb/img/attachement/jpg/site2/20110531/00219b66746a0f4e9d2b23.jpg");
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicMallMultiInfo item) {
        switch (item.getItemType()) {
            case MusicMallMultiInfo.TYPE_HEADER:
                // Setup runs once: pages come from BannerPagerAdapter over images, two indicator
                // drawables are set and aligned to the right, and the banner turns automatically
                // every 3000 ms.
                if (convenientBanner == null) {
                    convenientBanner = helper.getView(R.id.musicmall_item_header_banner);
                    convenientBanner.setPages(new BannerPagerAdapter(), images);
                    convenientBanner.setPageIndicator(new int[]{R.drawable.lbdian_, R.drawable
                            .lbdian});
                    convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign
                            .ALIGN_PARENT_RIGHT);
                    // 开始滚动
                    convenientBanner.startTurning(3000);
                }
                // Child-click targets are registered on every bind, so their taps reach the
                // adapter's item-child click listener.
                helper.addOnClickListener(R.id.musicmall_item_header_popular);
                helper.addOnClickListener(R.id.musicmall_item_header_singer);
                helper.addOnClickListener(R.id.musicmall_item_header_all);
                break;
            case MusicMallMultiInfo.TYPE_SECTION_TITLE:
                SectionInfo sectionInfo = item.getSectionInfo();
                // Each character except the last gets a trailing space, so "NEW" becomes "N E W".
                String _title = sectionInfo.getSectionTitle().replaceAll(".{1}(?!$)", "$0 ");
                helper.setText(R.id.mine_seciont_title, _title);
                break;
        }
    }

    protected void attachItemType() {
        // The new-production, foreign-album and guess-like types all share the album-sell layout.
        addItemType(MusicMallMultiInfo.TYPE_HEADER, R.layout.item_musicmall_header);
        addItemType(MusicMallMultiInfo.TYPE_SECTION_TITLE, R.layout.item_mine_setion);
        addItemType(MusicMallMultiInfo.TYPE_NEWPRODUCTION, R.layout.item_albumsell);
        addItemType(MusicMallMultiInfo.TYPE_NEWPRODUCTION, R.layout.item_albumsell);
        addItemType(MusicMallMultiInfo.TYPE_FOREIGNALBUM, R.layout.item_albumsell);
        addItemType(MusicMallMultiInfo.TYPE_GUESSLIKE, R.layout.item_albumsell);
    }
}
