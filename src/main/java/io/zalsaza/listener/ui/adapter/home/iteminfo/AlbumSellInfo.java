/*
 * Empty type, used by MusicMallMultiInfo as the payload of its three album rows.
 */
package io.zalsaza.listener.ui.adapter.home.iteminfo;

public class AlbumSellInfo {
}
