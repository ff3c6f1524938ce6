/*
 * Maps one card record (number, validity, cvc) to a database row and saves or updates it through
 * DataBaseCreator, finding existing rows by card number.
 */
package io.zalsaza.listener.db.table;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.db.DataBaseCreator;

public class CreditCardTable extends BaseTable {

    public static final String COL_CARD = "card_number", COL_VALIDITY = "validity", COL_CVC = "cvc";

    @Column(column = COL_CARD)
    public String cardNumber;
    @Column(column = COL_VALIDITY)
    public String validity;
    @Column(column = COL_CVC)
    public String cvc;

    @Override
    public void save() throws DbException {
        DataBaseCreator.create().save(this);
    }

    @Override
    public boolean update(String... update) throws DbException {

        if (update == null || update.length == 0) {
            DataBaseCreator.create().update(this,
                    WhereBuilder.b(COL_CARD, "=", cardNumber));
        } else {
            DataBaseCreator.create().update(this,
                    WhereBuilder.b(COL_CARD, "=", cardNumber), update);
        }

        return true;
    }
}
