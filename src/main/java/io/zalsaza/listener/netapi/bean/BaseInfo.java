package io.zalsaza.listener.netapi.bean;

/**
 * 存放网络接口返回的信息的基础类
 */
public class BaseInfo {
}
