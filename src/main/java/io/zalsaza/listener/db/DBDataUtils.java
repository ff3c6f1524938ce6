/*
 * Static query and delete helpers over the xUtils DbUtils ORM for BaseTable subclasses. Each
 * method opens a new connection from DataBaseCreator.create, runs one Selector or WhereBuilder,
 * and closes it in finally. DbException is caught and printed, so a failure looks like an empty
 * result: count 0, a null list or entity, or false from the deletes. Every condition is an
 * equality except getInfosDesc2Day's >=, and several conditions are joined with AND.
 */
package io.zalsaza.listener.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.db.table.BaseTable;

import java.util.List;

public class DBDataUtils {

    /**
     * Counts every row of the table mapped to cls.
     */
    public static long getCount(Class<? extends BaseTable> cls) {
        DbUtils db = DataBaseCreator.create();
        long count = 0;
        try {
            count = db.count(cls);
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the connection even when the count throws.
            db.close();
        }
        return count;
    }


    /**
     * Counts only rows where column equals value.
     */
    public static long getCount(Class<? extends BaseTable> cls, String column,
                                String value) {
        DbUtils db = DataBaseCreator.create();
        long count = 0;
        try {
            count = db
                    .count(Selector.from(cls).where(column, "=", value));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return count;
    }

    /**
     * Returns every row without ordering; null when the query throws.
     */
    public static <T extends BaseTable> List<T> getInfos(
            Class<T> cls) {
        DbUtils db = DataBaseCreator.create();
        List<T> infos = null;
        try {
            infos = db.findAll(Selector.from(cls));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return infos;
    }


    /**
     * WHERE column = value.
     */
    public static <T extends BaseTable> List<T> getInfos(Class<T> cls, String column,
                                                                               String value) {
        DbUtils db = DataBaseCreator.create();
        List<T> infos = null;
        try {
            infos = db.findAll(Selector.from(cls).where(column, "=", value));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return infos;
    }

    /**
     * Both conditions must hold: WHERE column = value AND columna = valuea.
     */
    public static <T extends BaseTable> List<T> getInfos(Class<T> cls, String column,
                                                                               String value, String columna,
                                                                               String valuea) {
        DbUtils db = DataBaseCreator.create();
        List<T> infos = null;
        try {
            infos = db.findAll(Selector.from(cls).where(column, "=", value).and(columna, "=", valuea));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return infos;
    }


    /**
     * No ordering is applied, so which row counts as first is left to the database.
     */
    public static <T extends BaseTable> T getInfo(Class<T> cls) {
        DbUtils db = DataBaseCreator.create();
        T info = null;
        try {
            info = db.findFirst(Selector.from(cls));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return info;
    }

    /**
     * Same lookup as the String overload, but it compares against a long value.
     */
    public static <T extends BaseTable> T getInfo(Class<T> cls, String column,
                                                                    long value) {
        DbUtils db = DataBaseCreator.create();
        T info = null;
        try {
            info = db.findFirst(Selector.from(cls).where(column, "=", value));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return info;
    }

    /**
     * First row matching both equalities.
     */
    public static <T extends BaseTable> T getInfo(Class<T> cls, String column,
                                                                    String value, String columna,
                                                                    String valuea) {
        DbUtils db = DataBaseCreator.create();
        T info = null;
        try {
            info = db.findFirst(Selector.from(cls).where(column, "=", value).and(columna, "=", valuea));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return info;
    }

    public static <T extends BaseTable> T getInfo(Class<T> cls, String column,
                                                                    String value) {
        DbUtils db = DataBaseCreator.create();
        T info = null;
        try {
            info = db.findFirst(Selector.from(cls).where(column, "=", value));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return info;
    }


    /**
     * Empties the whole table. true means only that no DbException was thrown, not that any row
     * existed.
     */
    public static boolean deleteInfo(Class<? extends BaseTable> cls) {
        boolean isSuccess = false;
        DbUtils db = DataBaseCreator.create();
        try {
            db.deleteAll(cls);
            isSuccess = true;
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return isSuccess;
    }

    /**
     * Deletes only rows matching column = value; WhereBuilder.b builds the same equality the
     * selectors use.
     */
    public static boolean deleteInfo(Class<? extends BaseTable> cls, String column,
                                     String value) {
        boolean isSuccess = false;
        DbUtils db = DataBaseCreator.create();
        try {
            db.delete(cls, WhereBuilder.b(column, "=", value));
            isSuccess = true;
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return isSuccess;
    }


    /**
     * orderBy with true sorts descending on descColumn after filtering col = value.
     */
    public static <T extends BaseTable> List<T> getInfosDesc(
            Class<T> cls, String descColumn, String col, String value) {
        DbUtils db = DataBaseCreator.create();
        List<T> infos = null;
        try {
            infos = db.findAll(Selector.from(cls).where(col, "=", value)
                    .orderBy(descColumn, true));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return infos;
    }

    /**
     * Same as getInfosDesc, but it keeps rows whose col is greater than or equal to value, still
     * sorted descending.
     */
    public static <T extends BaseTable> List<T> getInfosDesc2Day(
            Class<T> cls, String descColumn, String col, String value) {
        DbUtils db = DataBaseCreator.create();
        List<T> infos = null;
        try {
            infos = db.findAll(Selector.from(cls).where(col, ">=", value)
                    .orderBy(descColumn, true));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return infos;
    }


    /**
     * All rows, sorted descending on descColumn, with no filter.
     */
    public static <T extends BaseTable> List<T> getInfosDesc(
            Class<T> cls, String descColumn) {
        DbUtils db = DataBaseCreator.create();
        List<T> infos = null;
        try {
            infos = db.findAll(Selector.from(cls).orderBy(descColumn, true));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return infos;
    }

    /**
     * Three ANDed equality conditions. Despite its name, descColumn is sorted ascending here
     * because orderBy gets false.
     */
    public static <T extends BaseTable> List<T> getInfosDate(Class<T> cls, String col, String value,
                                                             String columna, String valuea, String columnb,
                                                             String valueb, String descColumn) {
        DbUtils db = DataBaseCreator.create();
        List<T> infos = null;
        try {
            infos = db.findAll(Selector.from(cls).where(col, "=", value)
                    .and(columna, "=", valuea).and(columnb, "=", valueb)
                    .orderBy(descColumn, false));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return infos;
    }

}
