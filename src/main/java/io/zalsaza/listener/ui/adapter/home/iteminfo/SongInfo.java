/*
 * Serializable holder of a song title, a singer thumbnail and a singer string.
 */
package io.zalsaza.listener.ui.adapter.home.iteminfo;

import java.io.Serializable;

/**
 *  每日新歌推荐
 */

public class SongInfo implements Serializable {
	String songTitle;
	String singerThumb;
	String singerStr;
}
