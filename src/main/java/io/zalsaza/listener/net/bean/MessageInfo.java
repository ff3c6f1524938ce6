/*
 * Response whose data holds rows of messages; each row is also an xUtils table entity stored in
 * msg_read_table. save inserts the row through the database that DataBaseCreator.create() returns.
 * update matches rows on msgId rather than on a primary key. Only msgId is given an explicit
 * column name here.
 */
package io.zalsaza.listener.net.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.db.DataBaseCreator;
import io.zalsaza.listener.db.table.BaseTable;

import java.io.Serializable;
import java.util.List;

public class MessageInfo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * 一条消息。本地保存的行表示该消息已读，按 msgId 查找
         */
        @Table(name = "msg_read_table")
        public static class RowsBean extends BaseTable implements Serializable {

            /**
             * The same constant names the annotated column and the update condition, so the two
             * always agree.
             */
            public static final String COL_MSG_ID = "msgId";

            @Column(column = COL_MSG_ID)
            private String msgId;
            private String msgTitle;
            private String msgContent;
            private String createTime;
            private String relId;

            public String getMsgId() {
                return msgId;
            }

            public String getMsgTitle() {
                return msgTitle;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getRelId() {
                return relId;
            }

            @Override
            public void save() throws DbException {
                DataBaseCreator.create().save(this);
            }

            @Override
            public boolean update(String... update) throws DbException {
                // Null or empty varargs use the two-argument update; otherwise the names are
                // passed on as the columns to update.
                if (update == null || update.length == 0) {
                    DataBaseCreator.create().update(this,
                            WhereBuilder.b(COL_MSG_ID, "=", msgId));
                } else {
                    DataBaseCreator.create().update(this,
                            WhereBuilder.b(COL_MSG_ID, "=", msgId), update);
                }
                // Always returns true; a database failure surfaces as DbException instead.
                return true;
            }
        }
    }
}
