/*
 * Describes one row of the music mall list. getItemType returns the stored type code, which the
 * multi-item adapter library uses to pick a layout. Each constructor sets the type and at most one
 * payload, and getters return null for payloads that were not set.
 */
package io.zalsaza.listener.ui.adapter.home.iteminfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 音乐商场adapter数据接口
 */

public class MusicMallMultiInfo implements MultiItemEntity {
	int type;

	@Override
	public int getItemType() {
		return type;
	}

	public static final int TYPE_HEADER = 22;
	public static final int TYPE_SECTION_TITLE = 23;
	public static final int TYPE_NEWPRODUCTION = 24;
	public static final int TYPE_FOREIGNALBUM = 25;
	public static final int TYPE_GUESSLIKE = 26;

	MusicMallHeaderInfo headerInfo;
	SectionInfo sectionInfo;
	AlbumSellInfo newProductionInfo;
	AlbumSellInfo foreignAlbumInfo;
	AlbumSellInfo guesslikeInfo;

	public MusicMallHeaderInfo getHeaderInfo() {
		return headerInfo;
	}

	public SectionInfo getSectionInfo() {
		return sectionInfo;
	}

	public MusicMallMultiInfo(int type, MusicMallHeaderInfo headerInfo) {
		this.type = type;
		this.headerInfo = headerInfo;
	}

	public MusicMallMultiInfo(int type, SectionInfo sectionInfo) {
		this.type = type;
		this.sectionInfo = sectionInfo;
	}

	/**
	 * The three album rows share this overload, and the type code picks the field. For example, a
	 * type of 22 or 23 matches none of the checks, so sellInfo is dropped and only type is set.
	 */
	public MusicMallMultiInfo(int type, AlbumSellInfo sellInfo) {
		this.type = type;
		if (type == TYPE_NEWPRODUCTION)
			this.newProductionInfo = sellInfo;
		if (type == TYPE_FOREIGNALBUM)
			this.foreignAlbumInfo = sellInfo;
		if (type == TYPE_GUESSLIKE)
			this.guesslikeInfo = sellInfo;
	}

	public AlbumSellInfo getNewProductionInfo() {
		return newProductionInfo;
	}

	public AlbumSellInfo getForeignAlbumInfo() {
		return foreignAlbumInfo;
	}

	public AlbumSellInfo getGuesslikeInfo() {
		return guesslikeInfo;
	}

}
