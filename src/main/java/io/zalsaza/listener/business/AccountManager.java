/*
 * Keeps one stored account: saveAccount clears every AccountTable row, then saves one new row. Any
 * database exception is printed and swallowed.
 */
package io.zalsaza.listener.business;

import io.zalsaza.listener.db.DBDataUtils;
import io.zalsaza.listener.db.table.AccountTable;

/**
 *账号管理
 */
public class AccountManager {

    public static void saveAccount(String account, String password,  int type, String areaPrefixCode){
        try {
            // Deleting first leaves at most one account row after a successful save.
            DBDataUtils.deleteInfo(AccountTable.class);
            AccountTable table = new AccountTable();
            table.type = type;
            table.account = account;
            table.password = password;
            table.areaPrefixCode = areaPrefixCode;
            table.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
