/*
 * Member message record that also maps to a row of message_table through the xUtils database
 * annotations. save writes the whole object through the handle from DataBaseCreator.create(), and
 * update rewrites the row whose mn_Id column equals this object's mnId, either in full or only the
 * named columns. Serializable lets the record also pass as a single Java object.
 */
package io.zalsaza.listener.netapi.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.db.DataBaseCreator;
import io.zalsaza.listener.db.table.BaseTable;

import java.io.Serializable;

@Table(name = "message_table")
public class MemberMessageInfo extends BaseTable implements Serializable{


    public static final String COL_MN_ID = "mn_Id";
    @Column(column = COL_MN_ID)
    private String mnId;
    private String memberId;
    private String mnType;
    private String mnTime;
    private String mnContent;
    private String mnTypeName;

    public String getMnTypeName() {
        return mnTypeName;
    }

    public void setMnTypeName(String mnTypeName) {
        this.mnTypeName = mnTypeName;
    }

    public String getMnId() {
        return mnId;
    }

    public void setMnId(String mnId) {
        this.mnId = mnId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMnType() {
        return mnType;
    }

    public void setMnType(String mnType) {
        this.mnType = mnType;
    }

    public String getMnTime() {
        return mnTime;
    }

    public void setMnTime(String mnTime) {
        this.mnTime = mnTime;
    }

    public String getMnContent() {
        return mnContent;
    }

    public void setMnContent(String mnContent) {
        this.mnContent = mnContent;
    }

    @Override
    public String toString() {
        // mnTypeName is left out of this text.
        return "MemberMessageInfo{" +
                "mnId='" + mnId + '\'' +
                ", memberId='" + memberId + '\'' +
                ", mnType='" + mnType + '\'' +
                ", mnTime='" + mnTime + '\'' +
                ", mnContent='" + mnContent + '\'' +
                '}';
    }

    @Override
    public void save() throws DbException {
        DataBaseCreator.create().save(this);
    }

    @Override
    public boolean update(String... updateColumnNames) throws DbException {
        // Null or no names means every mapped column is written; otherwise only the named ones
        // are.
        if (updateColumnNames == null || updateColumnNames.length == 0) {
            DataBaseCreator.create().update(this, WhereBuilder.b(COL_MN_ID,"=",mnId));
        } else {
            DataBaseCreator.create().update(this, WhereBuilder.b(COL_MN_ID,"=",mnId), updateColumnNames);
        }
        // Returns true whether or not any row matched mnId, so the result cannot tell a caller
        // that nothing was updated; failures surface only as a DbException.
        return true;
    }
}
