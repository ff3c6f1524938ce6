/*
 * List entry for a multi-type adapter: it pairs a row type with an optional song and reports that
 * type through getItemType.
 */
package io.zalsaza.listener.bean;

import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.ui.adapter.home.iteminfo.BaseMultiItemEntity;

public class PlayMultiInfo extends BaseMultiItemEntity {

    /**
     * Defaults to TYPE_HEAD; both constructors overwrite it with the caller's value.
     */
    private int mType = 1; //1 head  2 item

    public final static int TYPE_HEAD = 1;
    public final static int TYPE_LIST = 2;

    private SongInfo mInfo;

    public PlayMultiInfo(int type, SongInfo info ){
        mType = type;
        mInfo = info;
    }

    public PlayMultiInfo(int type, String content){
        mType = type;
    }

    public SongInfo getInfo() {
        return mInfo;
    }

    @Override
    public int getItemType() {
        return mType;
    }


}
