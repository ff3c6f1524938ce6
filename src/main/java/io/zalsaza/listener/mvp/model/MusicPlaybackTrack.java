package io.zalsaza.listener.mvp.model;

import io.zalsaza.listener.util.ListenerUtil;

/**
 * One queue entry. For IdType.Net, mId is a PlayManager play id; otherwise it is a MediaStore
 * audio id (or -1 for a file that is not in MediaStore).
 */
public class MusicPlaybackTrack {

    public long mId;
    public ListenerUtil.IdType mSourceType;

    public MusicPlaybackTrack(long id, ListenerUtil.IdType sourceType) {
        mId = id;
        mSourceType = sourceType;
    }
}
