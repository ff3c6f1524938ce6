/*
 * Sends a user's comment on a song or an album through the shared MusicApiClient, filling in
 * member id, name and token from the login info that UserManager holds at call time. When no user
 * is logged in it only shows a "未登录" toast, and the listener is never passed on, so the caller
 * gets no callback in that case.
 */
package io.zalsaza.listener.util.home;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.AlbumCommentInfo;
import io.zalsaza.listener.netapi.bean.AlbumInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.bean.UserLoginCallbackInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.util.ToastUtil;

/**
 * Description : 添加评论.
 */
public class CommentUtils {

    /**
     * 添加评论
     *
     * @param songInfo     属性
     * @param commentTxt   评论内容
     * @param listener     登录回调
     */
    public static void addSongComment(final SongInfo songInfo, final String commentTxt,
                                      final OnRequestListener<SongInfo> listener) {
        // Login state is read once per call, and getUserInfo below is only reached when it is
        // true, so the member fields come from a logged-in session.
        boolean login = UserManager.getInstance().isLogin();

        if (login) {
            //已经登录
            UserLoginCallbackInfo userCallback = UserManager.getInstance().getUserInfo();
            // The two empty strings fill positional arguments of the API call; unlike the album
            // call, no member photo is passed.
            MusicApiClient.getInstance().getDatas_MusicHall_Singer_AddSongComment(songInfo.getSongId(),
                    songInfo.getSongName(), userCallback.getMember().getMemberId(), userCallback.getMember().getMemberName(),
                    "", "", commentTxt, userCallback.getTokenId(), listener);
        } else {
            //未登录
            ToastUtil.showAppToast(ListenerApp.getApplication(), "未登录");
        }

    }

    /**
     * 添加评论
     *
     * @param albumInfo    属性
     * @param commentTxt   评论内容
     * @param listener     登录回调
     */
    public static void addAlbumComment(final AlbumInfo albumInfo, final String commentTxt,
                                       final OnRequestListener<AlbumCommentInfo> listener) {
        boolean login = UserManager.getInstance().isLogin();

        if (login) {
            //已经登录
            UserLoginCallbackInfo userCallback = UserManager.getInstance().getUserInfo();
            // Argument order differs from the song call: the comment text comes before the member
            // fields, and the member photo is sent.
            MusicApiClient.getInstance().getDatas_MusicHall_Singer_AddAlbumComment(albumInfo.getAlbumId(),
                    albumInfo.getAlbumName(), commentTxt, userCallback.getMember().getMemberId(),
                    userCallback.getMember().getMemberName(),
                    userCallback.getMember().getMemberPhoto(), "", "",
                    userCallback.getTokenId(), listener);
        } else {
            //未登录
            ToastUtil.showAppToast(ListenerApp.getApplication(), "未登录");
        }
    }
}
