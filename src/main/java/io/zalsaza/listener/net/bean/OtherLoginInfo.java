/*
 * Response whose data holds a login callback bean; data stays null until it is set.
 */
package io.zalsaza.listener.net.bean;

import io.zalsaza.listener.netapi.bean.UserLoginCallbackInfo;

public class OtherLoginInfo extends BaseResponse {

    private UserLoginCallbackInfo data;

    public UserLoginCallbackInfo getData() {
        return data;
    }

    public void setData(UserLoginCallbackInfo data) {
        this.data = data;
    }
}
