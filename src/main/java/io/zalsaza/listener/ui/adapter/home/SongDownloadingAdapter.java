/*
 * Binds rows of in-progress downloads from DownloadTable records, showing the song name, the size
 * progress and a toggle. The toggle pauses or resumes the download through the
 * DownloadMusicManager singleton.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.DownloadMusicManager;
import io.zalsaza.listener.db.table.DownloadTable;
import io.zalsaza.listener.util.Utils;

public class SongDownloadingAdapter extends BaseRecycleViewAdapter<DownloadTable> {
    public SongDownloadingAdapter(Context context) {
        super(context, R.layout.item_songdownloading);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DownloadTable item) {
        helper.setText(R.id.download_name, item.songName);
        int total = item.total;
        int cur = item.progress;

        // Both counts go through Utils.FormetFileSize and are shown as current/total.
        helper.setText(R.id.download_size, Utils.FormetFileSize(cur) + "/" + Utils.FormetFileSize(total));
        // Status "1" counts as downloading: the toggle shows one icon and a tap pauses. Any other
        // status, including null, shows the other icon, and a tap calls doDownload.
        helper.setImageResource(R.id.download_switch, "1".equals(item.status) ? R.drawable.xiazaizt : R.drawable.xiazaixz);
        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.download_progress);
        // The bar's max is the total, so its progress is in the same units as the size text.
        progressBar.setMax(total);
        progressBar.setProgress(cur);
        helper.setOnClickListener(R.id.download_switch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read when the tap happens, from the bound item, not at bind time.
                if ("1".equals(item.status)) {
                    DownloadMusicManager.getInstance().doPause(item);
                } else {
                    DownloadMusicManager.getInstance().doDownload(item);
                }
            }
        });
    }
}
