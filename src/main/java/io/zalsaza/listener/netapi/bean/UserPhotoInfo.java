/*
 * Holds a user photo URL as a single string.
 */
package io.zalsaza.listener.netapi.bean;

public class UserPhotoInfo {
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }
}
