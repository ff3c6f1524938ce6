package io.zalsaza.listener.ui.adapter.home.iteminfo;

/**
 * 自定义歌单
 */

public class CustomAlbumInfo {
}
