/*
 * Models one row of the music store home list for a multi-layout adapter. A constructor stores the
 * type code, which getItemType later returns, and one payload. That payload is a list of header
 * entries, a section title, or one of four music hall beans. Unlike the other row types here,
 * every payload has a setter, so a row can be refilled in place, but the type cannot be changed
 * after construction.
 */
package io.zalsaza.listener.ui.adapter.home.iteminfo;

import io.zalsaza.listener.net.bean.InforClientInfo1;
import io.zalsaza.listener.netapi.bean.MusicHallHomeInfo;

import java.util.List;

public class MusicStoreMultiInfo extends BaseMultiItemEntity {
	int type;

	@Override
	public int getItemType() {
		return type;
	}

	/**
	 * Codes 22 and 23 are the same as the header and section codes of the other row types here; 24
	 * to 27 cover the four content rows.
	 */
	public static final int TYPE_HEADER = 22;
	public static final int TYPE_SECTION_TITLE = 23;
	public static final int TYPE_PERSONAL = 24;
	public static final int TYPE_DAYNEWSONG = 25;
	public static final int TYPE_NEWSONGEXPRESS = 26;
	public static final int TYPE_SELECTEDREDIO = 27;

	//头布局
	List<InforClientInfo1> headerInfos;
	//区域头布局
	SectionInfo sectionInfo;
	//专属特色专辑推荐
	MusicHallHomeInfo.HotRecommendBean specialAlbumRecommendInfo;
	//每日新歌推荐
	io.zalsaza.listener.netapi.bean.SongInfo dayNewSongRecommendInfo;
	//新歌首发
	MusicHallHomeInfo.NewSongsBean newSongExpressInfo;
	//精选电台
	MusicHallHomeInfo.RadioRecommendBean selectedRaidoInfo;

	/**
	 * The header row holds the whole list of InforClientInfo1 entries as a single item, so the
	 * adapter sees it as one position however many entries it has.
	 */
	public MusicStoreMultiInfo(int type, List<InforClientInfo1> headerInfos) {
		this.type = type;
		this.headerInfos = headerInfos;
	}

	public MusicStoreMultiInfo(int type, SectionInfo sectionInfo) {
		this.type = type;
		this.sectionInfo = sectionInfo;
	}

	/**
	 * The song type is fully qualified because the plain name SongInfo in this package resolves to
	 * the local iteminfo SongInfo class.
	 */
	public MusicStoreMultiInfo(int type, io.zalsaza.listener.netapi.bean.SongInfo dayNewSongRecommendInfo) {
		this.type = type;
		this.dayNewSongRecommendInfo = dayNewSongRecommendInfo;
	}

	public MusicStoreMultiInfo(int type, MusicHallHomeInfo.HotRecommendBean specialAlbumRecommendInfo) {
		this.type = type;
		this.specialAlbumRecommendInfo = specialAlbumRecommendInfo;
	}

	public MusicStoreMultiInfo(int type, MusicHallHomeInfo.NewSongsBean newSongExpressInfo) {
		this.type = type;
		this.newSongExpressInfo = newSongExpressInfo;
	}

	public MusicStoreMultiInfo(int type, MusicHallHomeInfo.RadioRecommendBean radioRecommendBean) {
		this.type = type;
		this.selectedRaidoInfo = radioRecommendBean;
	}

	/**
	 * Returns and replaces the list reference itself, so changes made through the returned list
	 * show up in this row.
	 */
	public List<InforClientInfo1> getHeaderInfo() {
		return headerInfos;
	}

	public void setHeaderInfo(List<InforClientInfo1> headerInfos) {
		this.headerInfos = headerInfos;
	}

	public SectionInfo getSectionInfo() {
		return sectionInfo;
	}

	public void setSectionInfo(SectionInfo sectionInfo) {
		this.sectionInfo = sectionInfo;
	}

	public MusicHallHomeInfo.HotRecommendBean getSpecialAlbumRecommendInfo() {
		return specialAlbumRecommendInfo;
	}

	public void setSpecialAlbumRecommendInfo(MusicHallHomeInfo.HotRecommendBean specialAlbumRecommendInfo) {
		this.specialAlbumRecommendInfo = specialAlbumRecommendInfo;
	}

	public io.zalsaza.listener.netapi.bean.SongInfo getDayNewSongRecommendInfo() {
		return dayNewSongRecommendInfo;
	}

	public void setDayNewSongRecommendInfo(io.zalsaza.listener.netapi.bean.SongInfo dayNewSongRecommendInfo) {
		this.dayNewSongRecommendInfo = dayNewSongRecommendInfo;
	}

	public MusicHallHomeInfo.NewSongsBean getNewSongExpressInfo() {
		return newSongExpressInfo;
	}

	public void setNewSongExpressInfo(MusicHallHomeInfo.NewSongsBean newSongExpressInfo) {
		this.newSongExpressInfo = newSongExpressInfo;
	}

	public MusicHallHomeInfo.RadioRecommendBean getSelectedRaidoInfo() {
		return selectedRaidoInfo;
	}

	public void setSelectedRaidoInfo(MusicHallHomeInfo.RadioRecommendBean selectedRaidoInfo) {
		this.selectedRaidoInfo = selectedRaidoInfo;
	}
}
