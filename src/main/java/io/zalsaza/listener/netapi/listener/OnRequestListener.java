package io.zalsaza.listener.netapi.listener;

/**
 * 网络请求结果监听
 */
public interface OnRequestListener<T> {
    /**
     * 成功！
     * @param entity
     */
    public void onResponse(T entity);
    /**
     * 失败！
     * @param errCode
     */
    public void onFailure(String errorMsg, int errCode);
}
