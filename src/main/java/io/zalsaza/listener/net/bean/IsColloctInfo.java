/*
 * Response whose data is a single flag, false when never set.
 */
package io.zalsaza.listener.net.bean;

public class IsColloctInfo extends BaseResponse {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
