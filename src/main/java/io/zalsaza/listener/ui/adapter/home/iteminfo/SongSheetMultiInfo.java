/*
 * Represents one row of the song sheet list, and each constructor fixes the type from the kind of
 * argument it takes. A classify list gives TYPE_HEADER (22), a String gives TYPE_SECTION_TITLE
 * (23), and a SongSheetInfo gives TYPE_CONTEXT (24). getItemType returns that code, and the
 * setters swap payloads without changing it.
 */
package io.zalsaza.listener.ui.adapter.home.iteminfo;

import io.zalsaza.listener.netapi.bean.SongSheetClassifyInfo;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;

import java.util.List;

/**
 * 歌单的多布局使用
 */

public class SongSheetMultiInfo extends BaseMultiItemEntity {

	@Override
	public int getItemType() {
		return type;
	}

	public static final int TYPE_HEADER = 22;
	public static final int TYPE_SECTION_TITLE = 23;
	public static final int TYPE_CONTEXT = 24;

	int type;
	List<SongSheetClassifyInfo> classifyInfos;
	SongSheetInfo sheetInfo;
	/**
	 * Unlike the SectionInfo used by the other row types, the section title here is a plain
	 * String.
	 */
	String sectionInfo;

	public SongSheetMultiInfo(SongSheetInfo sheetInfo) {
		this.sheetInfo = sheetInfo;
		this.type = TYPE_CONTEXT;
	}

	public SongSheetMultiInfo(String sectionInfo) {
		this.sectionInfo = sectionInfo;
		this.type = TYPE_SECTION_TITLE;
	}

	/**
	 * The header row carries the whole classify list as one item.
	 */
	public SongSheetMultiInfo(List<SongSheetClassifyInfo> classifyInfos) {
		this.classifyInfos = classifyInfos;
		this.type = TYPE_HEADER;
	}

	public List<SongSheetClassifyInfo> getClassifyInfos() {
		return classifyInfos;
	}

	public void setClassifyInfos(List<SongSheetClassifyInfo> classifyInfos) {
		this.classifyInfos = classifyInfos;
	}

	public SongSheetInfo getSheetInfo() {
		return sheetInfo;
	}

	public void setSheetInfo(SongSheetInfo sheetInfo) {
		this.sheetInfo = sheetInfo;
	}

	public String getSectionInfo() {
		return sectionInfo;
	}

	public void setSectionInfo(String sectionInfo) {
		this.sectionInfo = sectionInfo;
	}

}
