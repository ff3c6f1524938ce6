/*
 * Gives every row class a public int id and leaves storage to subclasses. save writes a row and
 * update rewrites some or all columns, and both may throw DbException.
 */
package io.zalsaza.listener.db.table;

import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;

/**
 * 数据库表的基类。id 为 xUtils 的自增主键
 */
public abstract class BaseTable implements Serializable {

    public int id;

    public int getId() {
        return id;
    }

    public abstract void save() throws DbException;

    /**
     * @param columns 要更新的列，空则更新全部
     */
    public abstract boolean update(String... columns) throws DbException;
}
