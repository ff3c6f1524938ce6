package com.lidroid.xutils.db.sqlite;

/**
 * Stand-in for xUtils 2's Selector, written for this app: the entity class, a WhereBuilder and
 * one ORDER BY column. DbUtils turns it into SQL.
 */
public class Selector {

    private final Class<?> mEntityType;
    private WhereBuilder mWhere;
    private String mOrderBy;
    private boolean mDesc;

    private Selector(Class<?> entityType) {
        mEntityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        mWhere = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (mWhere == null) {
            return where(columnName, op, value);
        }
        mWhere.and(columnName, op, value);
        return this;
    }

    public Selector or(String columnName, String op, Object value) {
        if (mWhere == null) {
            return where(columnName, op, value);
        }
        mWhere.or(columnName, op, value);
        return this;
    }

    /**
     * desc true sorts descending.
     */
    public Selector orderBy(String columnName, boolean desc) {
        mOrderBy = columnName;
        mDesc = desc;
        return this;
    }

    public Class<?> getEntityType() {
        return mEntityType;
    }

    public WhereBuilder getWhereBuilder() {
        return mWhere;
    }

    /**
     * " ORDER BY col [DESC]", or "" without an order.
     */
    public String getOrderBySql() {
        return mOrderBy == null ? "" : " ORDER BY " + mOrderBy + (mDesc ? " DESC" : "");
    }
}
