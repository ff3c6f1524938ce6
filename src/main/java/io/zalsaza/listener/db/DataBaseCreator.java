/*
 * Opens the xUtils database named music at schema version 5 and brings older files forward through
 * a cumulative upgrade chain. Each call returns a new DbUtils with transactions and debug logging
 * turned on.
 */
package io.zalsaza.listener.db;

import com.lidroid.xutils.DbUtils;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.db.table.AccountTable;
import io.zalsaza.listener.db.table.MusicTable;

public class DataBaseCreator {

    public static DbUtils create() {
        DbUtils db = DbUtils.create(ListenerApp.getApplication(), "music", 5, new DbUtils.DbUpgradeListener() {

            @Override
            public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
                try {
                    // each step falls through to the later ones, so columns are added only once
                    if (oldVersion == 1) {
                        // The table is created if absent, so each alter that follows has a table
                        // to act on.
                        createStep(dbUtils, MusicTable.class);
                        execStep(dbUtils, "alter table music_table add isCheck boolean");
                    }
                    if (oldVersion <= 2) {
                        createStep(dbUtils, MusicTable.class);
                        execStep(dbUtils, "alter table music_table add signature text");
                        execStep(dbUtils, "alter table music_table add city text");
                    }
                    if (oldVersion <= 3) {
                        createStep(dbUtils, MusicTable.class);
                        execStep(dbUtils, "alter table music_table add singers text");
                        execStep(dbUtils, "alter table music_table add songCharge int");
                    }
                    if (oldVersion <= 4) {
                        // Version 4 files gain the account table plus one more music_table column.
                        createStep(dbUtils, AccountTable.class);
                        execStep(dbUtils, "alter table music_table add areaPrefixCode text");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        db.configAllowTransaction(true);
        db.configDebug(true);
        return db;
    }

    /**
     * Each step catches its own exception, so one failed statement, such as adding a column that
     * already exists, does not stop the remaining steps.
     */
    private static void createStep(DbUtils dbUtils, Class<?> table) {
        try {
            dbUtils.createTableIfNotExist(table);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void execStep(DbUtils dbUtils, String sql) {
        try {
            dbUtils.execNonQuery(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
