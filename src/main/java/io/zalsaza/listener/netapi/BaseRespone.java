/*
 * Because data is declared Object, it holds whatever generic value the parser built; success is
 * false when the field is absent.
 */
package io.zalsaza.listener.netapi;

/**
 * 接口返回的统一外壳：{success, msg, data}
 * data 类型不定，由调用方用 GsonHelper 重新序列化后按目标类型解析
 */
public class BaseRespone {
    private boolean success;
    private String msg;
    private Object data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
