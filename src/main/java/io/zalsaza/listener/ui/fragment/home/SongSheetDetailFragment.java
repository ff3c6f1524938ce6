/*
 * Lists the songs of one song sheet with paged loading. initData reads the SongSheetInfo. getDatas
 * resets to page 1 and fetches it, and the adapter's load-more callback fetches page mIndex.
 * getSongList replaces or appends rows, advances mIndex and ends loading on a short page. Tapping
 * a row plays the whole list from it, and a row's child view opens a menu dialog whose option 5
 * removes the song. Header views start random play or batch management. The batch screen's result
 * code refills the list and plays a random entry.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.BatchManager;
import io.zalsaza.listener.business.PlayModeManager;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.SongMenuDetailsInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;
import io.zalsaza.listener.ui.adapter.home.SongsheetSonglistAdapter;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.util.ListenerUtil;

import java.util.List;
import java.util.Random;

public class SongSheetDetailFragment extends BaseFragment {

  /**
   * Created on the first child click and reused afterwards; its callback reads menuPosition when
   * invoked.
   */
  MusicMenuDialog musicMenuDialog;

  // Position of the item whose menu is currently shown
  private int menuPosition;

  /**
   * Page size sent to the server; a page with fewer rows than this is treated as the last.
   */
  private static final int MAX_SIZE = 10;

  @BindView(R.id.songsheetdetail_search) TextView songsheetdetailSearch;

  @BindView(R.id.songsheetdetail_search_layout) LinearLayout songsheetdetailSearchLayout;
  @BindView(R.id.songsheetdetail_randomplay) ImageView songsheetdetailRandomplay;
  @BindView(R.id.songsheetdetail_download) TextView songsheetdetailDownload;
  @BindView(R.id.songsheetdetail_manager) ImageView songsheetdetailManager;
  @BindView(R.id.songsheetdetail_recyclerview) RecyclerView songsheetdetailRecyclerview;

  SongsheetSonglistAdapter adapter;
  @BindView(R.id.songsheetdetail_randomplay_txt) TextView songsheetdetailRandomplayTxt;
  @BindView(R.id.songsheetdetail_manager_txt) TextView songsheetdetailManagerTxt;

  SongSheetInfo songSheetInfo;
  public static final java.lang.String EXTRA_KEY = "SongSheetDetailFragment.extra.key";
  Unbinder unbinder;
  /**
   * mIndex is the next page to request: it starts at 1 and goes up only after a non-empty page.
   */
  Unbinder unbinder1; private int mIndex = 1;

  @Override void initData() {

    // getDatas and load-more call getCatalogId on this without a null check, so the arguments must
    // carry it.
    songSheetInfo = (SongSheetInfo) getArguments().getSerializable(EXTRA_KEY);
  }

  @Override int getLayoutId() {
    return R.layout.fragment_songsheetdetail;
  }

  @Override void findview(View view) {
    unbinder = ButterKnife.bind(this, view);
    BatchManager.testView(view.findViewById(R.id.songsheetdetail_manager),
        view.findViewById(R.id.songsheetdetail_manager_txt));
  }

  @Override void initView() {
    songsheetdetailRandomplayTxt.setText(
        PlayModeManager.getPlayModeTextID(PlayModeManager.getPlayMode()));
    songsheetdetailRecyclerview.addItemDecoration(
        new RecycleViewDivider(getContext(), 0));
    songsheetdetailRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new SongsheetSonglistAdapter(getContext());
    songsheetdetailRecyclerview.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // A null item at this position leads to the toast branch instead of playback.
        final SongInfo songInfo = SongSheetDetailFragment.this.adapter.getItem(position);

        if (songInfo != null) {

          // Plays the adapter's entire list, starting at the tapped row.
          MusicPlayer.playAll(getContext(), adapter.getData(), position, -1,
              ListenerUtil.IdType.Net, false);
        } else {
          Toast.makeText(getContext(), "无播放歌曲", Toast.LENGTH_SHORT).show();
        }
      }
    });
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        // Saved in a field because the dialog's single callback is built once and must act on the
        // row tapped most recently.
        menuPosition = position;
        if (musicMenuDialog == null) {
          musicMenuDialog = new MusicMenuDialog(getContext());
          musicMenuDialog.setOnClick(new MusicMenuDialog.IShareCallback() {
            @Override public void onCallback(View view, int id) {
              switch (id) {
                // This branch removes the song from the player queue and its row from the list.
                case 5:
                  // Here adapter resolves to the fragment's field, as the listener parameter is
                  // adapter1. The song is taken off the player queue by id before its row is
                  // removed, and notifyItemRemoved refreshes just that row.
                  MusicPlayer.removeFromQueue(adapter.getData().get(menuPosition).getSongId());
                  adapter.getData().remove(menuPosition);
                  adapter.notifyItemRemoved(menuPosition);
                  break;
              }
            }
          });
        }
        // The dialog gets the full list plus the tapped position.
        musicMenuDialog.showByMusicTable(adapter.getData(), position);
      }
    });

    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        // Requests whatever page mIndex points to, which the previous response advanced.
        SongSheetDetailFragment.this.getSongList(songSheetInfo.getCatalogId(), mIndex);
      }
    }, songsheetdetailRecyclerview);
  }

  @Override void getDatas() {
    // Resetting to 1 makes the response replace the list instead of appending to it.
    mIndex = 1;
    getSongList(songSheetInfo.getCatalogId(), mIndex);
  }

  /**
   * Index and size travel as strings. With MAX_SIZE 10: page 1 returning 10 rows calls setNewData
   * and sets mIndex to 2 while leaving load-more open. Page 2 returning 4 rows calls addData, sets
   * mIndex to 3 and ends loading.
   */
  private void getSongList(String catalogId, int index) {
    HttpRequest.getSongMenuDetailsList(getActivity(), catalogId, index + "", MAX_SIZE + "",
        new IResponseListener<SongMenuDetailsInfo>() {
          @Override public void onData(SongMenuDetailsInfo data) {

            // Clears the loading state before deciding whether more pages remain.
            adapter.loadMoreComplete();

            // Missing or empty rows end paging; the empty view is shown only if nothing was loaded
            // earlier.
            if (data.getData() == null
                || data.getData().getRows() == null
                || data.getData().getRows().size() == 0) {
              adapter.loadMoreEnd();
              if (adapter.getData().size() == 0) adapter.onNoData();
            } else {
              // Replace versus append depends on the requested index, not on mIndex.
              if (index == 1) {
                adapter.setNewData(data.getData().getRows());
              } else {
                adapter.addData(data.getData().getRows());
              }
              mIndex++;

              if (data.getData().getRows().size() < MAX_SIZE) {
                adapter.loadMoreEnd();
              }

              if (adapter.getData().size() == 0) adapter.onNoData();
            }
          }

          @Override public void onError(int code, String msg) {
            // mIndex is unchanged on error, so the next load-more asks for the same page.
            adapter.loadMoreComplete();
            if (adapter.getData().size() == 0) adapter.onNoData();
          }
        });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick({
      R.id.songsheetdetail_search, R.id.songsheetdetail_randomplay, R.id.songsheetdetail_download,
      R.id.songsheetdetail_manager, R.id.songsheetdetail_randomplay_txt,
      R.id.songsheetdetail_manager_txt
  }) public void onViewClicked(View view) {
    // Search and download clicks fall through with no action.
    switch (view.getId()) {
      case R.id.songsheetdetail_search:
        break;
      case R.id.songsheetdetail_randomplay:
      case R.id.songsheetdetail_randomplay_txt:
        final List<SongInfo> data = adapter.getData();
        // Random play needs at least one loaded song; otherwise a toast is shown.
        if (data != null && data.size() > 0) {
          PlayModeManager.playRandomAll(getContext(), songsheetdetailRandomplayTxt, data);
        } else {
          Toast.makeText(getContext(), "无播放歌曲", Toast.LENGTH_SHORT).show();
        }

        break;
      case R.id.songsheetdetail_download:
        break;
      case R.id.songsheetdetail_manager:
      case R.id.songsheetdetail_manager_txt:
        // Batch management works on the currently loaded list.
        BatchManager.getInstance().doBatch(getActivity(), adapter.getData());
        break;
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only this result code triggers the refill. The adapter's own list is cleared and filled from
    // BatchManager's items, then reapplied. nextInt(size) picks a start in [0, size), so 5 items
    // give 0 to 4. The size check matters because nextInt(0) throws.
    if (resultCode == 1008611) {
      final List<SongInfo> musicItems = adapter.getData();
      musicItems.clear();
      musicItems.addAll(BatchManager.getInstance().getMusicItems());
      adapter.setNewData(musicItems);
      if (musicItems.size() != 0) {
        final int position = new Random().nextInt(musicItems.size());
        MusicPlayer.playAll(getActivity(), musicItems, position, -1, ListenerUtil.IdType.Net,
            false);
      }
    }
  }
}
