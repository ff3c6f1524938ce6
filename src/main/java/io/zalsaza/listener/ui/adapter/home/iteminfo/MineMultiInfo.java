/*
 * Wraps one row of the mine list for a multi-layout adapter. The int passed to a constructor is
 * what getItemType returns to choose the row layout. The constructor overload that is called
 * decides which payload is filled, and the other payloads stay null. Five type codes are defined,
 * from 22 to 26.
 */
package io.zalsaza.listener.ui.adapter.home.iteminfo;

import io.zalsaza.listener.netapi.bean.GuessYouLikeInfo;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;

public class MineMultiInfo extends BaseMultiItemEntity {
	public static final int TYPE_HEADER = 22;
	public static final int TYPE_SECTION_TITLE = 23;
	public static final int TYPE_GUESSLIKE = 24;
	public static final int TYPE_MYORDER = 25;
	public static final int TYPE_LIKE = 26;

	int type;

	@Override
	public int getItemType() {
		return type;
	}

	MineHeaderInfo headerInfo;
	GuessYouLikeInfo guesslikeInfo;
	SongSheetInfo mySongSheetInfo;
	SectionInfo sectionInfo;

	public MineMultiInfo(int type, MineHeaderInfo headerInfo) {
		this.type = type;
		this.headerInfo = headerInfo;
	}

	public MineMultiInfo(int type, SectionInfo sectionInfo) {
		this.type = type;
		this.sectionInfo = sectionInfo;
	}

	public MineMultiInfo(int type, GuessYouLikeInfo guesslikeInfo) {
		this.type = type;
		this.guesslikeInfo = guesslikeInfo;
	}

	public MineMultiInfo(int type, SongSheetInfo mySongSheetInfo) {
		this.type = type;
		this.mySongSheetInfo = mySongSheetInfo;
	}

	public MineHeaderInfo getHeaderInfo() {
		return headerInfo;
	}

	public GuessYouLikeInfo getGuesslikeInfo() {
		return guesslikeInfo;
	}

	/**
	 * Returns the SongSheetInfo given to the fourth constructor, or null for rows built any other
	 * way.
	 */
	public SongSheetInfo getMusicCatalogInfo() {
		return mySongSheetInfo;
	}

	public SectionInfo getSectionInfo() {
		return sectionInfo;
	}
}
