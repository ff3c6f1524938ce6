/*
 * Builds singer list rows whose type comes from the constructor: a SingerTypeInfo gives
 * TYPE_HEADER (999) and a SingerInfo gives TYPE_SINGER (998), and getItemType returns that code.
 * setType can change the code later without touching either payload.
 */
package io.zalsaza.listener.ui.adapter.home.iteminfo;

import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.netapi.bean.SingerTypeInfo;

public class SingerMutilInfo extends BaseMultiItemEntity {
	public static final int TYPE_HEADER = 999;
	public static final int TYPE_SINGER = 998;

	SingerTypeInfo headerInfo;
	SingerInfo singerInfo;
	int type;
	/**
	 * Public and not set by either constructor, so it stays null until a caller assigns it.
	 */
	public String sortLetters;

	public SingerMutilInfo(SingerTypeInfo headerInfo) {
		this.headerInfo = headerInfo;
		this.type = TYPE_HEADER;
	}

	public SingerMutilInfo(SingerInfo singerInfo) {
		this.singerInfo = singerInfo;
		this.type = TYPE_SINGER;
	}

	public SingerTypeInfo getHeaderInfo() {
		return headerInfo;
	}

	public void setHeaderInfo(SingerTypeInfo headerInfo) {
		this.headerInfo = headerInfo;
	}

	public SingerInfo getSingerInfo() {
		return singerInfo;
	}

	public void setSingerInfo(SingerInfo singerInfo) {
		this.singerInfo = singerInfo;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int getItemType() {
		return type;
	}
}
