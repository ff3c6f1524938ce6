package io.zalsaza.listener.business;

/**
 *收藏管理
 */
public class CollectionManager {

}
