/*
 * Holds a thumbnail string and a title as package-private fields with no accessors.
 */
package io.zalsaza.listener.ui.adapter.home.iteminfo;

/**
 * 新歌首发
 */

public class NewSongExpressInfo {
	String thumbStr;
	String title;
}
