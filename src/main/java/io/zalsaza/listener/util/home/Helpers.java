/*
 * Static client helpers for saving music info to the local database on a background thread,
 * downloading the playing song after a quality choice, choosing among a song's singers, and
 * opening login, VIP, web and singer screens through intents. The download path runs a login
 * check, a local-music check, a lookup in PlayManager, an ActionSheetDialog of qualities, then
 * HttpRequest.isDownload, whose onData starts DownloadMusicManager. The class keeps no state of
 * its own; it reads the UserManager, PlayManager and MusicPlayer singletons.
 */
package io.zalsaza.listener.util.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.business.DownloadMusicManager;
import io.zalsaza.listener.business.PlayManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.db.DBDataUtils;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.BaseResponse;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.NetApiContact;
import io.zalsaza.listener.netapi.bean.BaseMusicInfo;
import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.home.AdWebViewActivity;
import io.zalsaza.listener.ui.activity.home.SingerDetailActivity;
import io.zalsaza.listener.ui.activity.home.VipWebViewActivity;
import io.zalsaza.listener.ui.activity.login.LoginActivity;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.Utils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description : 客户端需要的辅助方法
 */
public class Helpers {

    /**
     * synchronized covers only creating the executor and submitting the task, not the database
     * work, and each call builds its own single-thread executor.
     */
    public static synchronized <T extends BaseMusicInfo> void doSaveMusicInfos(final List<T> list) {
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                //先全部删除 再重新存
                DBDataUtils.deleteInfo(MusicTable.class);

                // The table was cleared first, so it ends up holding just this list; an item whose
                // save throws is logged and skipped while the rest are still saved.
                for (T info : list) {
                    try {
                        info.getMusicTable().save();
                    } catch (DbException e) {
                        //保存数据库错误
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static void doDownloadMusic(final Context context, final long id) {
        // Without a login the user is sent to the login screen and nothing is downloaded.
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.showAppToast(context, "请先登录");
            doLoginPage(context);
            return;
        }

        // isLocalMusic takes no id, so this checks the player's current track rather than the id
        // passed in.
        if (MusicPlayer.isLocalMusic()) {
            //如果是本地资源 则不能下载
            return;
        }
        //从正在播放里面取
        final BaseMusicInfo info = PlayManager.getInstance().getMusicInfo((int) id);

        // The long id was narrowed to int for the PlayManager lookup; a null result ends the call
        // with no message.
        if (info == null) {
            return;
        }

        final List<SongInfo.SongFilesBean> list = info.getMusicQuality();

        // Row i of the dialog describes list.get(i), so the click position maps straight back to
        // the chosen file; a null or empty list skips the dialog and downloads by id with no URL.
        if (list != null && list.size() > 0) {
            String[] items = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                SongInfo.SongFilesBean bean = list.get(i);
                items[i] = BaseMusicInfo.getQuality(bean.getFileQuality());

                // A size that Integer.valueOf cannot parse, such as "12.5", throws and is caught,
                // leaving that row as the quality label alone.
                try {
                    items[i] += Utils.FormetFileSize(Integer.valueOf(bean.getFileSize()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            final ActionSheetDialog dialog = new ActionSheetDialog(context, items, null);
            dialog.setTitle("选择歌曲品质");

            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The handler's own id parameter shadows the method's id; only position is
                    // used to pick the file.
                    dialog.dismiss();

                    final SongInfo.SongFilesBean bean = list.get(position);
                    final MusicTable table = info.getMusicTable();

                    if (bean != null && table != null) {
                        // The download starts only from the onData callback, using the table's
                        // token and the chosen file URL; songCharge is sent as text.
                        HttpRequest.isDownload(context, bean.getFileQuality(), table.songCharge + "", bean.getFileId(), new IResponseListener() {
                            @Override
                            public void onData(BaseResponse data) {
                                DownloadMusicManager.getInstance().doDownload(table.token, bean.getFileUrl());
                            }
                        });
                    }
                }
            });
            dialog.show();
        } else {
            //没有多音质信息
            DownloadMusicManager.getInstance().doDownload(id, null);
        }
    }

    /**
     * On a successful pay check the song is downloaded by id with the chosen file URL; on failure
     * the VIP page opens instead.
     */
    private static void checkoutPay(final Context context, final SongInfo.SongFilesBean bean, final long id) {
        MusicApiClient.getInstance().checkoutPayMusic(new OnRequestListener<String>() {
            @Override
            public void onResponse(String jsonObject) {
                DownloadMusicManager.getInstance().doDownload(id, bean.getFileUrl());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                doVIPPage(context);
            }
        });
    }

    public static void share(Context context) {
        // The share text goes through the system chooser, so the user picks the receiving app.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "share");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "分享的内容：我在多瞳音乐等你！下载地址：https://www.pgyer.com/0MMl");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(shareIntent, "分享"));
    }

    /**
     * A null table does nothing. Only a singers JSON that parses to more than one entry shows a
     * picker and returns; a blank field, one singer or a parse error falls through to the table's
     * own singer fields.
     */
    public static void showSingerDialog(final Context context, final MusicTable mCurMusicInfo) {
        if (mCurMusicInfo != null) {
            //多歌手
            if (!TextUtils.isEmpty(mCurMusicInfo.singers)) {
                try {
                    Gson gson = new Gson();
                    final List<SongInfo.SingersBean> list = gson.fromJson(mCurMusicInfo.singers, new TypeToken<List<SongInfo.SingersBean>>() {
                    }.getType());

                    if (list != null && list.size() > 1) {
                        String[] items = new String[list.size()];

                        for (int i = 0; i < list.size(); i++) {
                            SongInfo.SingersBean bean = list.get(i);
                            items[i] = bean.getSingerName();
                        }

                        final ActionSheetDialog dialog = new ActionSheetDialog(context, items, null);
                        dialog.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                SongInfo.SingersBean info = list.get(position);

                                // Publish status 0 only shows a toast and keeps the dialog open;
                                // any other status opens the detail page and then dismisses the
                                // dialog.
                                if (info.getSingerPublishStatus() == 0) {
                                    ToastUtil.showAppToast(context, "歌手列表正在装修中");
                                } else {
                                    doSingerDetailsPage(context, info.getSingerId(), info.getSingerName(), info.getSingerPhoto(), info.singerBanner);
                                    dialog.dismiss();
                                }
                            }
                        });
                        dialog.show();

                        // Returning here stops the fallback below from also opening a detail page.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            doSingerDetailsPage(context, mCurMusicInfo.singerId, mCurMusicInfo.singerName, mCurMusicInfo.singerPhoto, mCurMusicInfo.singerBanner);
        }
    }

    /**
     * Builds a SingerInfo from the four fields alone and hands it to SingerDetailActivity.open.
     */
    public static void doSingerDetailsPage(Context context, String mSingerId, String mSingerName, String mSingerImg, String banner) {
        SingerInfo mSingerInfo = new SingerInfo();
        mSingerInfo.setSingerId(mSingerId);
        mSingerInfo.setSingerName(mSingerName);
        mSingerInfo.setSingerPhoto(mSingerImg);
        mSingerInfo.setSingerBanner(banner);
        SingerDetailActivity.open(context, mSingerInfo);
    }

    public static void doLoginPage(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void doVIPPage(Context context) {
        // The page URL is the API host followed by pay/vip.html.
        startVipPage(context, NetApiContact.HOST + "pay/vip.html", "充值中心");
    }

    public static void startVipPage(Context context, String url, String title) {
        // The address goes in the "link" extra and the title in "title", the same keys startUrl2
        // uses.
        Intent intent = new Intent(context, VipWebViewActivity.class);
        intent.putExtra("link", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startUrl2(Context context, String url, String title) {
        Intent intent = new Intent(context, AdWebViewActivity.class);
        intent.putExtra("link", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startWithActivity(Activity context, Class<? extends Activity> actCls, Bundle bundle) {
        // The bundle travels as one "bundle" extra and the request code is always 0, so the
        // caller's onActivityResult sees requestCode 0 for every screen started here.
        Intent intent = new Intent(context, actCls);
        intent.putExtra("bundle", bundle);
        context.startActivityForResult(intent, 0);
    }

    public static void startWithActivity(Activity context, Class<? extends Activity> actCls) {
        // Passes a null bundle, so the "bundle" extra is null.
        startWithActivity(context, actCls, null);
    }
}
