/*
 * Records one song download in download_music_table, adding url, file name, path, status and
 * progress counters to the shared song columns. The url serves as the key, since update rewrites
 * the rows that have the same url. getStatus turns a status code string into a Chinese display
 * label.
 */
package io.zalsaza.listener.db.table;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.db.DataBaseCreator;

@Table(name = "download_music_table")
public class DownloadTable extends BaseMusicTable {

    public static final String COL_URL = "url", COL_FILE_NAME = "fileName", COL_STATUS = "status", COL_PATH = "path", COL_PROGRESS = "progress", COL_TOTAL = "total";

    @Column(column = COL_URL)
    public String url;

    @Column(column = COL_FILE_NAME)
    public String fileName;

    @Column(column = COL_PATH)
    public String path;

    @Column(column = COL_STATUS)
    public String status;

    @Column(column = COL_PROGRESS)
    public int progress;

    @Column(column = COL_TOTAL)
    public int total;

    /**
     * 下载状态转换
     */
    public String getStatus(String params) {
        String value = "暂停中";
        if ("1".equals(params)) {
            value = "下载中";
        } else if ("2".equals(params)) {
            value = "下载完成";
        } else if ("4".equals(params)) {
            value = "下载失败";
        } else {
            value = "暂停中";
        }
        return value;
    }

    @Override
    public void save() throws DbException {
        DataBaseCreator.create().save(this);
    }

    @Override
    public boolean update(String... update) throws DbException {

        if (update == null || update.length == 0) {
            DataBaseCreator.create().update(this,
                    WhereBuilder.b(COL_URL, "=", url));
        } else {
            DataBaseCreator.create().update(this,
                    WhereBuilder.b(COL_URL, "=", url), update);
        }

        return true;
    }
}
