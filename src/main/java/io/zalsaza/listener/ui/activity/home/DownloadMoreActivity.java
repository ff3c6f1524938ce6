/*
 * Lets the user pick songs from a batch held by BatchManager, then download them, add them to a
 * song sheet or delete them. loadData copies the batch into mList for the ListView. Each
 * SongInfo's isCheck flag drives its check icon, and mCheckList mirrors the checked items so the
 * actions can work on them. A download first totals file sizes per quality, offers the qualities
 * that have files in an action sheet, and checks with the server through HttpRequest.isDownload.
 * Only after that does it queue each checked song's file. Closing the screen clears BatchManager.
 */
package io.zalsaza.listener.ui.activity.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.BatchManager;
import io.zalsaza.listener.business.DownloadMusicManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.BaseResponse;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.user.VIPCenterActivity;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.Utils;
import io.zalsaza.listener.util.home.Helpers;

import java.util.ArrayList;
import java.util.List;

public class DownloadMoreActivity extends BaseCustomActivity {

	private ListView mListView;
	private List<SongInfo> mList = new ArrayList<>();
	private MyAdapter myAdapter;
	/**
	 * Read from the "type" intent extra. delete compares it with BatchManager.TYPE_LATELY_PLAY to
	 * decide whether the server-side play history is also cleared.
	 */
	private int mType = 0;

	/**
	 * Holds the SongInfo objects from mList whose isCheck is true, in the order they were checked;
	 * item clicks and select-all keep the two in step.
	 */
	private List<SongInfo> mCheckList = new ArrayList<>();
	/**
	 * downloadMore sends the user to the VIP center for a restricted file whenever this is not 1.
	 */
	private int mVIPState = 0;
	ProgressDialog mProgressDialog;
	LinearLayout mycollectionRootview;

	@Override
	public int getLayoutID() {
		return R.layout.activity_download_more;
	}

	@Override
	public void initView() {
		super.initView();
		 mType = getIntent().getIntExtra("type", 0);
		mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
		ToolbarManager toolbarManager = new ToolbarManager(this, mycollectionRootview);
		toolbarManager.setTitle("批量管理");
		// Select-all sets every flag and makes mCheckList the whole of mList.
		toolbarManager.setRightText("全选", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for(SongInfo songInfo : mList){
					songInfo.isCheck  = true;
				}
				// Clearing first keeps items that were already checked from being added twice.
				mCheckList.clear();
				mCheckList.addAll(mList);
				myAdapter.notifyDataSetChanged();
			}
		});
		myAdapter = new MyAdapter();
		mListView = (ListView) findViewById(R.id.listView);
		mListView.setAdapter(myAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SongInfo lovedMusicBean = mList.get(position);
				// Flipping the flag and then adding or removing the same object keeps mCheckList
				// matching the flags.
				lovedMusicBean.isCheck = !lovedMusicBean.isCheck;
				if(lovedMusicBean.isCheck){
					mCheckList.add(lovedMusicBean);
				}else{
					mCheckList.remove(lovedMusicBean);
				}
				myAdapter.notifyDataSetChanged();
			}
		});
		setViewsListener(R.id.download, R.id.download_add_music_list, R.id.download_delete);
	}

	@Override
	public void loadData() {
		super.loadData();
		List<SongInfo> list = BatchManager.getInstance().getMusicItems();
		// With an empty or missing batch there is nothing to act on, so a toast is shown and the
		// screen closes.
		if (list != null && list.size() > 0){
			mList.clear();
			mList.addAll(list);
			myAdapter.notifyDataSetChanged();
		}else {
			ToastUtil.showToast(this,"没有可下载的音乐");
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		// Every action needs a selection; while mCheckList is empty, super.onClick is skipped as
		// well.
		if (mCheckList.size() == 0){ToastUtil.showAppToast(this,"请选择歌曲");
		}else {
			super.onClick(view);
			switch (view.getId()) {
				case R.id.download_add_music_list:
					doDirActivity();
					break;
				case R.id.download_delete:
					delete();
					break;
				case R.id.download:
					download();
					break;

			}

		}
	}

	/**
	 * Keeps only the unchecked items in the list BatchManager returns and joins the checked songs'
	 * ids with commas. It then reports result code 1008611 and closes the screen.
	 */
	private void delete() {
		List<SongInfo> list = BatchManager.getInstance().getMusicItems();
		List<SongInfo> temp = new ArrayList<>();
		StringBuilder sb = new StringBuilder();
		for (SongInfo info : list) {
			if (!info.isCheck) {
				temp.add(info);
			}else {
				sb.append(info.getSongId()+",");
			}
		}
		// sb ends with a comma, so the last character is cut: ids 5 and 7 build "5,7," and "5,7"
		// is sent. The length check needs at least one id to have been appended.
		if(mType == BatchManager.TYPE_LATELY_PLAY&&sb.length()>1){
			deleteLatelyPlayRecord(sb.toString().substring(0,sb.toString().length()-1));
		}
		list.clear();
		list.addAll(temp);
		temp.clear();
		setResult(1008611);
		finish();
	}

	/**
	 * History is deleted on the server only for a logged-in user, using the member's id and token.
	 * The reply and any failure are ignored, and delete does not wait for them.
	 */
	private void deleteLatelyPlayRecord(String ids){
		if(UserManager.getInstance().isLogin()){
			UserInfo memberBean = UserManager.getInstance().getUserInfo().getMember();
			MusicApiClient.getInstance().getDatas_Mine_RecentPlay_DeletPlayHistory(memberBean.getMemberId(),memberBean.getTokenId(), ids, new OnRequestListener<String>() {
				@Override
				public void onResponse(String entity) {
					
				}

				@Override
				public void onFailure(String errorMsg, int errCode) {

				}
			});
		}
	}

	private void doDirActivity() {
		ArrayList<String> id = new ArrayList<>();
		for (int i=0;i<mCheckList.size();i++){
			id.add(mCheckList.get(i).getSongId());
		}
		AddToSongSheetActivity.open(this,id);
	}

	/**
	 * Sums file sizes per quality over the checked songs in mList. The slot is the file quality
	 * minus one, so qualities 1 to 4 fill slots 0 to 3. Returns null when nothing is checked.
	 */
	private int[] getPinzhiSize(){
		int[] size = null;
		if(mCheckList.size()== 0 ){

		}else {
			size = new int[]{0,0,0,0};
			for (SongInfo info : mList) {
				try {
					if(info.isCheck) {
						int fileSize;
						List<SongInfo.SongFilesBean> list = info.getMusicQuality();
						for (int i = 0; i < list.size(); i++) {
							try {
								SongInfo.SongFilesBean pinzhi = list.get(i);
								// A size that does not parse as an integer, or a quality outside 1
								// to 4, throws and skips only that file. Example: two checked
								// songs with quality-2 files of 3000 and 4000 give size[1] = 7000.
								fileSize = Integer.valueOf(pinzhi.getFileSize());
								size[pinzhi.getFileQuality() - 1] = size[pinzhi.getFileQuality() - 1] + fileSize;
							} catch (Exception ignored) {
							}
						}
					}
				} catch (Exception ignored) {
				}
			}
		}
		return size;
	}

	private void showProgress(){
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("正在加载");
		mProgressDialog.show();
	}
	private void cancelProgress(){
		if(mProgressDialog !=null && mProgressDialog.isShowing()){
			mProgressDialog.dismiss( );
		}
	}

	/**
	 * Needs a logged-in user; otherwise the login page opens and nothing else happens.
	 */
	private void download() {
		if (!UserManager.getInstance().isLogin()) {
			Helpers.doLoginPage(this);
			return;
		}
		int[] size = getPinzhiSize();
		// Index i is the label for file quality i + 1, matching the slots getPinzhiSize fills.
		final String[] strings = new String[]{"流畅品质", "标准品质", "高品质", "无损品质"};

		// pinzhi holds the labels shown with their total size and pinzhifull the bare labels. Both
		// are appended in the same order, so a sheet position maps to the same quality in each.
		final List<String> pinzhi = new ArrayList<>();
		final List<String> pinzhifull = new ArrayList<>();

		for (int i = 0; i < strings.length; i++) {
			try {
				// qualities without any file size are not offered
				if(size[i] == 0){
					continue;
				}
				pinzhi.add(strings[i] + Utils.FormetFileSize(size[i]));
			} catch (Exception e) {
				// If size is null or formatting fails, the quality is still offered, with a zero
				// size.
				pinzhi.add(strings[i]+"0M");
			}
			pinzhifull.add(strings[i]);
		}
		final ActionSheetDialog dialog = new ActionSheetDialog(this, pinzhi.toArray(new String[pinzhi.size()]), null);
		dialog.setTitle("选择歌曲品质");
		dialog.setOnOperItemClickL(new OnOperItemClickL() {
			@Override
			public void onOperItemClick(AdapterView<?> parent, View view, final int position, long id) {
				if(mCheckList == null || mCheckList.size()<=0) return;
				showProgress();

				// The server check gets the bare label and the checked songs. Success closes the
				// sheet and starts the downloads; an error opens the VIP page and leaves the sheet
				// open.
				HttpRequest.isDownload(DownloadMoreActivity.this, pinzhifull.get(position), mCheckList, new IResponseListener() {
					@Override
					public void onData(BaseResponse data) {
						cancelProgress();
						dialog.dismiss();
						downloadMore(pinzhifull.get(position));
					}
					@Override
					public void onError(int ret, String msg) {
						super.onError(ret, msg);
						Helpers.doVIPPage(DownloadMoreActivity.this);
						cancelProgress();
					}
				});
			}
		});
		dialog.show();
	}

	/**
	 * Queues a download for each checked song that has a file URL at the given quality. i counts
	 * songs without such a URL, and cishu counts downloads queued.
	 */
	private void downloadMore(String type) {
		int i = 0;
		int cishu = 0;
		for (SongInfo info : mCheckList) {
			SongInfo.SongFilesBean modelUrl = info.getQualityUrl(type);
			// A file whose getYellowDiamond() is 1 stops the loop and opens the VIP center; songs
			// handled before it stay queued.
			if (modelUrl != null && modelUrl.getYellowDiamond() == 1 && mVIPState != 1) {
				mVIPState = 0;
				startActivity(new Intent(this, VIPCenterActivity.class));
				break;
			}
			if (modelUrl == null || TextUtils.isEmpty(modelUrl.getFileUrl())) {
				i++;
				continue;
			}
			if (info.isCheck) {
				DownloadMusicManager.getInstance().doDownload(info.getMusicTable(), modelUrl.getFileUrl());
				cishu++;
			}
		}
		// If nothing was queued and some songs lacked the quality, the toast asks for another
		// quality. If nothing was queued otherwise, the other toast shows. Any queued download
		// closes the screen.
		if (cishu == 0 && i > 0) {
			ToastUtil.showToast(this, "资源不足，请重新选择下载品质");
		} else if (cishu == 0) {
			ToastUtil.showToast(this, "请选择资源");
		} else {
			finish();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
		// The batch in BatchManager is cleared however the screen closes, including after delete
		// has filtered it.
		BatchManager.getInstance().clear();
	}

	/**
	 * Renders mList rows, reusing recycled views through the ViewHolder stored in the tag. The
	 * icon follows each item's isCheck, so notifyDataSetChanged after a flag change redraws the
	 * selection.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(DownloadMoreActivity.this).
						inflate(R.layout.layout_download_more_item, null, false);
				holder.imageView = (ImageView) convertView.findViewById(R.id.download_check);
				holder.title = (TextView) convertView.findViewById(R.id.download_title);
				holder.content = (TextView) convertView.findViewById(R.id.download_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			SongInfo table = mList.get(position);

			holder.title.setText(table.getSongName());

			holder.content.setText(table.getSongDesc());
			if (table.isCheck) {
				holder.imageView.setImageResource(R.drawable.paixuxuanze);
			} else {
				holder.imageView.setImageResource(R.drawable.paixuweixz);
			}
			return convertView;
		}

		class ViewHolder {
			private TextView title;
			private TextView content;
			ImageView imageView;
		}

	}
}
