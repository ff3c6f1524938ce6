/*
 * Maps one login record to a database row through xUtils column annotations and writes it with the
 * handle from DataBaseCreator; existing rows are located by their account value.
 */
package io.zalsaza.listener.db.table;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.db.DataBaseCreator;

public class AccountTable extends BaseTable {

    public static final String COL_ACCOUNT = "account", COL_AREA_PREFIX_CODE = "areaPrefixCode", COL_PASSWORD = "password", COL_TYPE = "type";
    /**
     * Allowed values for type; nothing in this class checks them, so any int is stored as given.
     */
    public static final int TYPE_NORMAL_LOGIN = 1, TYPE_OTHER_LOGIN = 2;

    @Column(column = COL_ACCOUNT)
    public String account;

    @Column(column = COL_AREA_PREFIX_CODE)
    public String areaPrefixCode;

    @Column(column = COL_PASSWORD)
    public String password;

    @Column(column = COL_TYPE)
    public int type;//区别第三方登录与常规登录

    @Override
    public void save() throws DbException {
        DataBaseCreator.create().save(this);
    }

    @Override
    public boolean update(String... update) throws DbException {

        if (update == null || update.length == 0) {
            DataBaseCreator.create().update(this,
                    WhereBuilder.b(COL_ACCOUNT, "=", account));
        } else {
            DataBaseCreator.create().update(this,
                    WhereBuilder.b(COL_ACCOUNT, "=", account), update);
        }

        return true;
    }
}
