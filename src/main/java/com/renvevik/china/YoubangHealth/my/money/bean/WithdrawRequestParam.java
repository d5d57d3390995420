/*
 * Request parameters for a withdrawal to a bank card: card record id, password, bank and card
 * numbers, amount and user name, fixed at construction.
 */
package com.renvevik.china.YoubangHealth.my.money.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class WithdrawRequestParam extends BaseRequestParam {

    private String bankCardId;
    private String pwd;
    private String bankNo;
    private String cardNo;
    private String cashAmount;
    private String userName;


    public WithdrawRequestParam(String bankCardId, String pwd, String bankNo, String cardNo, String cashAmount, String userName) {
        this.bankCardId = bankCardId;
        this.pwd = pwd;
        this.bankNo = bankNo;
        this.cardNo = cardNo;
        this.cashAmount = cashAmount;
        this.userName = userName;
    }

    /**
     * Builds a copy with an empty password and a masked card number, and returns that copy's
     * toString, so the real password and full number never reach the log string.
     */
    @Override
    public String toLogStr() {

        String log_cardNo = "";
        // A number longer than 8 characters keeps its last four, e.g. "6222021234567890" becomes
        // "**** **** **** 7890". Shorter numbers log as empty.
        if (cardNo.length() > 8) {
            log_cardNo = "**** **** **** " + cardNo.substring(cardNo.length() - 4, cardNo.length());
        }

        return new WithdrawRequestParam(bankCardId, "", bankNo, log_cardNo, cashAmount, userName).toString();
    }
}
