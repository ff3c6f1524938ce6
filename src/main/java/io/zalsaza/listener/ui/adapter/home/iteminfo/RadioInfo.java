package io.zalsaza.listener.ui.adapter.home.iteminfo;

/**
 * 精选电台
 */

public class RadioInfo {
}
