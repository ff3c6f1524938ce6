package io.zalsaza.listener.ui.adapter.home.iteminfo;

/**
 * 音乐商场头布局的bean类
 */

public class MusicMallHeaderInfo {
}
