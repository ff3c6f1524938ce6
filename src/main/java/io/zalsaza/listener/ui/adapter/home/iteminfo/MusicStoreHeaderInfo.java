/*
 * Declares no fields or methods, so it holds no data of its own.
 */
package io.zalsaza.listener.ui.adapter.home.iteminfo;

public class MusicStoreHeaderInfo {
}
