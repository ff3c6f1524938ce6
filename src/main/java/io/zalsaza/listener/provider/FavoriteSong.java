package io.zalsaza.listener.provider;

import android.content.Context;

/**
 * 本地的歌曲收藏状态。
 * 收藏只保存在服务器上（appmember/saveLikeSongs、delLikeSong，用 checklikeSongIds 查询），
 * 本地没有收藏记录，所以这里按 id 同步查询时总是“未收藏”；
 * 要知道网络歌曲是否已收藏，请用 MusicApiClient.isCollectMusic 异步查询。
 */
public class FavoriteSong {

    private static FavoriteSong sInstance;

    private FavoriteSong() {
    }

    public static synchronized FavoriteSong getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FavoriteSong();
        }
        return sInstance;
    }

    /**
     * @param audioId 播放器中的歌曲 id
     * @return 本地是否记为收藏
     */
    public boolean isFavorite(long audioId) {
        return false;
    }
}
