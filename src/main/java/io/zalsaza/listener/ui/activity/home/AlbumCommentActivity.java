/*
 * Shows one album's header and its comment list, and lets a logged-in user post a new comment. The
 * AlbumInfo arrives as a serializable Intent extra set by open. initData reads that extra and the
 * logged-in user, initView fills the header and attaches the adapter, and getDatasFromNet loads
 * the list. A click on the send view posts the text through CommentUtils. The isSendCommend flag
 * is shared between the click handler and the post callbacks, so only one post runs at a time, and
 * a successful post is inserted at the top of the adapter.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.AlbumCommentInfo;
import io.zalsaza.listener.netapi.bean.AlbumInfo;
import io.zalsaza.listener.netapi.bean.UserLoginCallbackInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.login.LoginActivity;
import io.zalsaza.listener.ui.adapter.home.AlbumCommentAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.home.CommentUtils;

import java.util.List;

public class AlbumCommentActivity extends BaseBusinessActivity{
    @BindView(R.id.album_comment_music_photo)
    ImageView albumCommentMusicPhoto;
    @BindView(R.id.album_comment_music_name)
    TextView albumCommentMusicName;
    @BindView(R.id.album_comment_music_singer)
    TextView albumCommentMusicSinger;
    @BindView(R.id.album_comment_recyclerview)
    RecyclerView albumCommentRecyclerview;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.album_comment_content)
    EditText albumCommentContent;
    @BindView(R.id.album_comment_send)
    TextView albumCommentSend;
    AlbumCommentAdapter albumCommentAdapter;
    AlbumInfo albumInfo;
    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * Set to true when a send starts and cleared on every outcome of sendComment (empty text,
     * success, failure); while it is true, further clicks are ignored.
     */
    boolean isSendCommend=false;//判断是否点击过评论
    /**
     * Read once in initData when the user is logged in; loadCommentDatas reads the member id and
     * token from it, so it must be set before that request runs.
     */
    UserLoginCallbackInfo userInfo;//保存用户信息


    /**
     * Puts albumInfo under the key "albuminfo.key", which initData reads back, so the two key
     * strings must stay identical.
     */
    public static void open(Context context,AlbumInfo albumInfo){
        Intent intent=new Intent(context,AlbumCommentActivity.class);
        intent.putExtra("albuminfo.key",albumInfo);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_album_comment;
    }

    @Override
    public void initData() {
        //获取序列化的AlbumInfo对象
        albumInfo = (AlbumInfo) getIntent().getSerializableExtra("albuminfo.key");
        // A missing extra shows a toast and finishes the activity.
        if(albumInfo == null){//albumInfo为空
            ToastUtil.showAppToast(ListenerApp.getApplication(),"获取数据失败，请重试");
            finish();
        }

        // Login is required here too: a logged-out user gets a toast and the screen finishes,
        // otherwise the user info is cached in userInfo for the network calls.
        boolean isLogin = UserManager.getInstance().isLogin();
        if(!isLogin){//未登录
            ToastUtil.showAppToast(ListenerApp.getApplication(),"请先登录！");
            finish();
        }else{//已登录
            userInfo = UserManager.getInstance().getUserInfo();
        }

        // The adapter is created here so that initView can attach it and the network callbacks can
        // fill it.
        albumCommentAdapter=new AlbumCommentAdapter(this);

    }

    @Override
    public void findView() {
        // Binding has to happen before ToolbarManager is built, because it takes the bound layout
        // view.
        ButterKnife.bind(this);
        //通过工具类建立toolbar
        ToolbarManager t=new ToolbarManager(this,layout);
        t.setTitle("专辑评论");

    }

    /**
     * Relies on albumInfo and albumCommentAdapter having been set in initData.
     */
    @Override
    public void initView() {

    //设置数据
        //给头部专辑详情布局赋值
        Glide.with(this)
                .load(albumInfo.getAlbumPhoto())//图片
                .placeholder(R.drawable.bjzl_touxiang)//占位图
                .into(albumCommentMusicPhoto);//目标
        albumCommentMusicName.setText(albumInfo.getAlbumName());//专辑名
        albumCommentMusicSinger.setText(albumInfo.getSingerName());//歌手姓名

        //给RecyclerView设置适配器
        albumCommentRecyclerview.setLayoutManager(new LinearLayoutManager(this));//设置布局管理器
        albumCommentRecyclerview.setAdapter(albumCommentAdapter);//设置适配器
    }

    @Override
    public void getDatasFromNet() {
//        从网络获取数据
        loadCommentDatas(albumInfo);//加载专辑评论
    }

    @OnClick(R.id.album_comment_send)
    public void onViewClicked() {
        // Example: on two fast taps, the first sets isSendCommend and calls sendComment, and the
        // second sees true and does nothing until a callback resets the flag.
        if (!isSendCommend){
            isSendCommend=true;
            sendComment(albumInfo);
        }
    }

    /******************************************************************************
     * 功能：加载专辑评论
     ******************************************************************************/
    private void loadCommentDatas(AlbumInfo albumInfo){
        // Login is checked again at load time; when logged out, LoginActivity opens and this
        // screen finishes instead of sending the request.
        boolean isLogin = UserManager.getInstance().isLogin();
        if(!isLogin){//未登录
            ToastUtil.showAppToast(ListenerApp.getApplication(),"请先登录！");
            //打开登录页面
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
            finish();
        }else{//已登录
            // Sends the album id with the cached member id and token; the two empty strings are
            // passed as they stand.
            MusicApiClient.getInstance().getDatas_MusicHall_Mall_AlbumComment(albumInfo.getAlbumId(),userInfo.getMember().getMemberId(),userInfo.getTokenId(), "", "", new OnRequestListener<List<AlbumCommentInfo>>() {
                @Override
                public void onResponse(List<AlbumCommentInfo> entity) {
                    albumCommentAdapter.setNewData(entity);
                    albumCommentAdapter.isHaveDatas();
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    // isHaveDatas is called after both success and failure, so the adapter is
                    // refreshed either way.
                    albumCommentAdapter.isHaveDatas();
                }
            });
        }
    }

//    评论
    private void sendComment(AlbumInfo albumInfo) {
        String content=albumCommentContent.getText().toString();
        // Only a zero-length text is rejected, and the flag is reset here so the user can try
        // again.
        if (content.isEmpty()){
            ToastUtil.showAppToast(this,"评论不能为空");
            isSendCommend=false;
        }else {
            CommentUtils.addAlbumComment(albumInfo, content, new OnRequestListener<AlbumCommentInfo>() {
                @Override
                public void onResponse(AlbumCommentInfo entity) {
                    // Index 0 puts the new comment at the head of the list, and the input box is
                    // cleared only after the server accepts the comment.
                    albumCommentAdapter.addData(0,entity);
                    albumCommentContent.setText("");
                    ToastUtil.showToast(AlbumCommentActivity.this,"评论成功");
                    isSendCommend=false;
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    ToastUtil.showToast(AlbumCommentActivity.this,"评论失败："+errorMsg);
                    // On failure the typed text stays in the box and the flag is reset, which
                    // allows a retry.
                    isSendCommend=false;
                }
            });
        }
    }
}
