/*
 * Holds one card's id, number, CVC, expiry month and year, and a billing address, all as strings.
 */
package io.zalsaza.listener.netapi.bean;

import java.io.Serializable;

public class XYKInfo implements Serializable {
    private String cardId;
    private String cardNum;
    private String cardCvc;
    /**
     * Month and year are separate strings, so checking expiry needs both parsed.
     */
    private String cardMonth;
    private String cardYear;
    private String billAddr;

    public String getCardId() {
        return cardId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardCvc() {
        return cardCvc;
    }

    public String getCardMonth() {
        return cardMonth;
    }

    public String getCardYear() {
        return cardYear;
    }
}
