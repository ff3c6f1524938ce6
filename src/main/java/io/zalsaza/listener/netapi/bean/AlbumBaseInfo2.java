package io.zalsaza.listener.netapi.bean;

/**
 * 接口返回的数据，目前没有调用方读取其字段
 */
public class AlbumBaseInfo2 {
}
