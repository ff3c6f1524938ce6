/*
 * In this stub close() does nothing and the shared instance stays cached, unlike xUtils 2, whose
 * close() removes the instance from its map and closes the database.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for xUtils 2's DbUtils, written for this app: a small ORM over android.database.sqlite.
 * <ul>
 * <li>Table name: @Table(name), else the class name with '.' replaced by '_'.</li>
 * <li>Columns: every non-static, non-transient field of type String, int, long, boolean, float,
 * double (or their boxes), up the superclass chain; named by @Column(column), else the field
 * name. booleans are stored as 1/0.</li>
 * <li>Primary key: the field named "id" (or "_id"), INTEGER PRIMARY KEY AUTOINCREMENT, never
 * written by save/update.</li>
 * <li>Values always go in as bind arguments.</li>
 * <li>Finders on a missing table give null / 0; delete, deleteAll and update do nothing; save
 * creates the table.</li>
 * </ul>
 * create() hands out one shared instance per database file, and close() leaves it open, because
 * many callers (one on a background thread) share it. Every operation locks the instance.
 */
public class DbUtils {

    private static final HashMap<String, DbUtils> sDaoMap = new HashMap<>();
    private static final Map<Class<?>, TableInfo> sTables = new ConcurrentHashMap<>();

    private final SQLiteDatabase mDatabase;
    private boolean mDebug = false;
    private boolean mAllowTransaction = false;

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private DbUtils(Context context, String dbName) {
        File file = context.getDatabasePath(dbName);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        mDatabase = SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    /**
     * Opens (once) the database dbName. When its stored version is not 0 and differs from
     * dbVersion, the listener runs before the new version is stored; a new database just gets
     * dbVersion.
     */
    public static synchronized DbUtils create(Context context, String dbName, int dbVersion,
                                              DbUpgradeListener listener) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String key = app.getDatabasePath(dbName).getAbsolutePath();
        DbUtils dao = sDaoMap.get(key);
        if (dao == null) {
            dao = new DbUtils(app, dbName);
            sDaoMap.put(key, dao);
        }
        int oldVersion = dao.mDatabase.getVersion();
        if (oldVersion != dbVersion) {
            // When the stored version differs and no listener is given, this stub keeps every
            // table and only stores the new version; xUtils 2 drops all tables of the database in
            // that case.
            if (oldVersion != 0 && listener != null) {
                listener.onUpgrade(dao, oldVersion, dbVersion);
            }
            dao.mDatabase.setVersion(dbVersion);
        }
        return dao;
    }

    public DbUtils configDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        mAllowTransaction = allowTransaction;
        return this;
    }

    /**
     * Leaves the shared database open: other holders of this instance keep using it.
     */
    public void close() {
    }

    public synchronized void createTableIfNotExist(Class<?> entityType) throws DbException {
        TableInfo table = getTableInfo(entityType);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        // In this stub the id column is always INTEGER PRIMARY KEY AUTOINCREMENT, and the table
        // gets one even when the entity has no id field; xUtils 2 gives a non-integer id its own
        // column type with a plain PRIMARY KEY.
        sql.append(quote(table.name)).append(" (").append(quote(table.idColumn))
                .append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < table.columns.size(); i++) {
            sql.append(", ").append(quote(table.columns.get(i)))
                    .append(' ').append(sqlType(table.fields.get(i).getType()));
        }
        sql.append(')');
        exec(sql.toString(), null);
    }

    public synchronized void execNonQuery(String sql) throws DbException {
        exec(sql, null);
    }

    public synchronized long count(Class<?> entityType) throws DbException {
        return count(Selector.from(entityType));
    }

    public synchronized long count(Selector selector) throws DbException {
        TableInfo table = getTableInfo(selector.getEntityType());
        if (!tableExists(table)) {
            return 0;
        }
        List<Object> args = new ArrayList<>();
        String sql = "SELECT COUNT(*) FROM " + quote(table.name) + where(selector.getWhereBuilder(), args);
        Cursor cursor = query(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * null when the table does not exist, else a (possibly empty) list.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        TableInfo table = getTableInfo(selector.getEntityType());
        if (!tableExists(table)) {
            return null;
        }
        return (List<T>) select(table, selector, null);
    }

    /**
     * The first row, or null when there is no row or no table.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T findFirst(Selector selector) throws DbException {
        TableInfo table = getTableInfo(selector.getEntityType());
        if (!tableExists(table)) {
            return null;
        }
        List<Object> rows = select(table, selector, " LIMIT 1");
        return rows.isEmpty() ? null : (T) rows.get(0);
    }

    public synchronized void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    public synchronized void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = getTableInfo(entityType);
        if (!tableExists(table)) {
            return;
        }
        List<Object> args = new ArrayList<>();
        exec("DELETE FROM " + quote(table.name) + where(whereBuilder, args), args);
    }

    /**
     * Inserts every mapped column (nulls included), creating the table first if needed. The id
     * is left to SQLite and not written back.
     */
    public synchronized void save(Object entity) throws DbException {
        TableInfo table = getTableInfo(entity.getClass());
        createTableIfNotExist(entity.getClass());
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(table.name)).append(" (");
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < table.columns.size(); i++) {
            if (i > 0) {
                sql.append(", ");
                marks.append(", ");
            }
            sql.append(quote(table.columns.get(i)));
            marks.append('?');
            args.add(readField(table.fields.get(i), entity));
        }
        if (args.isEmpty()) {
            exec("INSERT INTO " + quote(table.name) + " DEFAULT VALUES", null);
            return;
        }
        sql.append(") VALUES (").append(marks).append(')');
        exec(sql.toString(), args);
    }

    /**
     * UPDATE ... SET the given columns (all mapped columns when none are given; unknown names are
     * skipped) WHERE whereBuilder. Nothing happens when the table does not exist.
     */
    public synchronized void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames)
            throws DbException {
        TableInfo table = getTableInfo(entity.getClass());
        if (!tableExists(table)) {
            return;
        }
        Set<String> only = null;
        if (updateColumnNames != null && updateColumnNames.length > 0) {
            only = new HashSet<>(Arrays.asList(updateColumnNames));
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(table.name)).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < table.columns.size(); i++) {
            String column = table.columns.get(i);
            if (only != null && !only.contains(column)) {
                continue;
            }
            if (!args.isEmpty()) {
                sql.append(", ");
            }
            sql.append(quote(column)).append(" = ?");
            args.add(readField(table.fields.get(i), entity));
        }
        if (args.isEmpty()) {
            return;
        }
        sql.append(where(whereBuilder, args));
        exec(sql.toString(), args);
    }

    // ---------------------------------------------------------------- SQL

    private List<Object> select(TableInfo table, Selector selector, String limit) throws DbException {
        List<Object> args = new ArrayList<>();
        String sql = "SELECT * FROM " + quote(table.name) + where(selector.getWhereBuilder(), args)
                + selector.getOrderBySql() + (limit == null ? "" : limit);
        List<Object> result = new ArrayList<>();
        Cursor cursor = query(sql, args);
        try {
            while (cursor.moveToNext()) {
                result.add(readRow(table, cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static String where(WhereBuilder whereBuilder, List<Object> args) {
        if (whereBuilder == null || TextUtils.isEmpty(whereBuilder.getWhereSql())) {
            return "";
        }
        args.addAll(whereBuilder.getWhereArgs());
        return " WHERE " + whereBuilder.getWhereSql();
    }

    private void exec(String sql, List<Object> args) throws DbException {
        debugSql(sql);
        boolean transaction = mAllowTransaction;
        try {
            if (transaction) {
                mDatabase.beginTransaction();
            }
            try {
                if (args == null || args.isEmpty()) {
                    mDatabase.execSQL(sql);
                } else {
                    Object[] bind = new Object[args.size()];
                    for (int i = 0; i < bind.length; i++) {
                        bind[i] = toSqlValue(args.get(i));
                    }
                    mDatabase.execSQL(sql, bind);
                }
                if (transaction) {
                    mDatabase.setTransactionSuccessful();
                }
            } finally {
                if (transaction) {
                    mDatabase.endTransaction();
                }
            }
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    /**
     * Query arguments are bound as text; the column's affinity then compares them as SQLite does
     * (e.g. 1 matches '1' in a TEXT column, '1' matches 1 in an INTEGER column).
     */
    private Cursor query(String sql, List<Object> args) throws DbException {
        debugSql(sql);
        String[] bind = new String[args.size()];
        for (int i = 0; i < bind.length; i++) {
            bind[i] = String.valueOf(toSqlValue(args.get(i)));
        }
        try {
            return mDatabase.rawQuery(sql, bind);
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    private boolean tableExists(TableInfo table) throws DbException {
        Cursor cursor = query("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new ArrayList<Object>(Arrays.asList(table.name)));
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private void debugSql(String sql) {
        if (mDebug) {
            LogUtils.d(sql);
        }
    }

    private static Object toSqlValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    // ---------------------------------------------------------------- mapping

    private static final class TableInfo {
        Class<?> type;
        String name;
        String idColumn = "id";
        Field idField;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
        final Map<String, Field> byColumn = new HashMap<>();
    }

    private static TableInfo getTableInfo(Class<?> entityType) {
        TableInfo table = sTables.get(entityType);
        if (table != null) {
            return table;
        }
        table = new TableInfo();
        table.type = entityType;
        Table annotation = entityType.getAnnotation(Table.class);
        table.name = annotation != null && !TextUtils.isEmpty(annotation.name())
                ? annotation.name() : entityType.getName().replace('.', '_');
        // superclass fields first, so the columns come out in declaration order
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Fields of any type outside String, int, long, boolean, float and double (and
                // their boxes) are skipped silently in this stub, so short, byte, char, Date or
                // byte[] fields are neither created, saved nor read back, while xUtils 2 maps
                // these types too.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                Column column = field.getAnnotation(Column.class);
                String name = column != null && !TextUtils.isEmpty(column.column())
                        ? column.column() : field.getName();
                field.setAccessible(true);
                // Here the key is found only by the field name id or _id; xUtils 2 also takes a
                // field marked with its @Id annotation.
                if ("id".equals(field.getName()) || "_id".equals(field.getName())) {
                    // the id nearest to the entity class wins
                    table.idField = field;
                    table.idColumn = name;
                    continue;
                }
                if (table.byColumn.containsKey(name)) {
                    continue;
                }
                table.fields.add(field);
                table.columns.add(name);
                table.byColumn.put(name, field);
            }
        }
        if (table.idField != null) {
            table.byColumn.put(table.idColumn, table.idField);
        }
        sTables.put(entityType, table);
        return table;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static Object readField(Field field, Object entity) throws DbException {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static Object readRow(TableInfo table, Cursor cursor) throws DbException {
        try {
            Constructor<?> constructor = table.type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                Field field = table.byColumn.get(cursor.getColumnName(i));
                if (field == null || cursor.isNull(i)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(entity, cursor.getString(i));
                } else if (type == int.class || type == Integer.class) {
                    field.set(entity, cursor.getInt(i));
                } else if (type == long.class || type == Long.class) {
                    field.set(entity, cursor.getLong(i));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(entity, cursor.getInt(i) == 1);
                } else if (type == float.class || type == Float.class) {
                    field.set(entity, cursor.getFloat(i));
                } else if (type == double.class || type == Double.class) {
                    field.set(entity, cursor.getDouble(i));
                }
            }
            return entity;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }
}
