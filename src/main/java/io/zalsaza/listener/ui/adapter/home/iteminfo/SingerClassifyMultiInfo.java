/*
 * Wraps either a singer or a section title as one row of a two-layout list; the int passed last to
 * each constructor is what getItemType returns.
 */
package io.zalsaza.listener.ui.adapter.home.iteminfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.zalsaza.listener.netapi.bean.SingerInfo;

/**
 * 歌手分类
 */

public class SingerClassifyMultiInfo implements MultiItemEntity {
	@Override
	public int getItemType() {
		return itemType;
	}

	public static final int TYPE_SIGER = 22;
	public static final int TYPE_SECTION_TITLE = 23;
	SectionInfo sectionInfo;
	SingerInfo singerInfo;
    /**
     * Set only by the constructors and never changed afterwards, because there is no setter.
     */
    int itemType;

	public SingerClassifyMultiInfo(SingerInfo singerInfo, int type) {
		this.singerInfo = singerInfo;
		this.itemType = type;
	}

	public SingerClassifyMultiInfo(SectionInfo sectionInfo, int type) {
		this.sectionInfo = sectionInfo;
		this.itemType = type;
	}

	public SectionInfo getSectionInfo() {
		return sectionInfo;
	}

	public SingerInfo getSingerInfo() {
		return singerInfo;
	}

}
