package io.zalsaza.listener.business;

/**
 * 点台管理
 */
public class DiantaiManager {

}
