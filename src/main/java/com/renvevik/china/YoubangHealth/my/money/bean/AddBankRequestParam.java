/*
 * Request parameters for adding a bank card: the card number and bank number, plus a masked form
 * for logging.
 */
package com.renvevik.china.YoubangHealth.my.money.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class AddBankRequestParam extends BaseRequestParam{
    private String cardNo;
    private String bankNo;


    public AddBankRequestParam(String cardNo, String bankNo) {
        this.cardNo = cardNo;
        this.bankNo = bankNo;
    }

    @Override
    public String toLogStr() {

        // Numbers longer than 8 characters keep only their last four, e.g. "6222021234567890"
        // becomes "**** **** ****7890". Shorter numbers log as empty.
        String log_cardNo = "";
        if (cardNo.length() > 8) {
            log_cardNo = "**** **** ****" + cardNo.substring(cardNo.length() - 4);
        }

        return new AddBankRequestParam(log_cardNo, bankNo).toString();
    }
}
