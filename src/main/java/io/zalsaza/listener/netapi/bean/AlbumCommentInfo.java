/*
 * One comment on an album: author name and photo, text, time string and praise count. commentId is
 * kept but has no getter here, and praiseNum is 0 when absent.
 */
package io.zalsaza.listener.netapi.bean;

public class AlbumCommentInfo {
    private String commentId;
    private String memberName;
    private String memberPhoto;
    private String commentContent;
    private String commentTime;
    private int praiseNum;

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public int getPraiseNum() {
        return praiseNum;
    }
}
