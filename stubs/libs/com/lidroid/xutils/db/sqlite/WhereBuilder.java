package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xUtils 2's WhereBuilder, written for this app: a WHERE clause whose values are
 * kept apart as bind arguments ("col = ?"). A null value with "=" becomes "col IS NULL".
 */
public class WhereBuilder {

    private final StringBuilder mSql = new StringBuilder();
    private final List<Object> mArgs = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.append(null, columnName, op, value);
        return builder;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        append(mSql.length() == 0 ? null : "AND", columnName, op, value);
        return this;
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        append(mSql.length() == 0 ? null : "OR", columnName, op, value);
        return this;
    }

    /**
     * The clause without "WHERE", with a '?' for every value.
     */
    public String getWhereSql() {
        return mSql.toString();
    }

    /**
     * The values for the '?'s, in order.
     */
    public List<Object> getWhereArgs() {
        return mArgs;
    }

    private void append(String logic, String columnName, String op, Object value) {
        if (logic != null) {
            mSql.append(' ').append(logic).append(' ');
        }
        mSql.append(columnName);
        if (value == null) {
            if ("=".equals(op)) {
                mSql.append(" IS NULL");
            } else if ("!=".equals(op) || "<>".equals(op)) {
                mSql.append(" IS NOT NULL");
            } else {
                mSql.append(' ').append(op).append(" NULL");
            }
        } else {
            mSql.append(' ').append(op).append(" ?");
            mArgs.add(value);
        }
    }
}
