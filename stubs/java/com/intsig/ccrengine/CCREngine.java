// Stand-in for CCREngine of the Intsig bank-card OCR SDK (commercial, not served): a plain stand-in that recognises nothing: recognize() gives a ResultData with no card number, bank or holder, which callers treat as "not recognised".
package com.intsig.ccrengine;

import java.io.Serializable;

public class CCREngine {

    /** 识别一帧图像；这里什么都认不出 */
    public ResultData recognize(byte[] image, int width, int height) {
        return new ResultData();
    }

    /** 由卡号前缀查发卡行；查不到时为 null */
    public static String[] GetInstitution(String bin) {
        return null;
    }

    public static class ResultData implements Serializable {
        private static final long serialVersionUID = 1L;

        private String cardNumber;
        private String cardHolderName;
        private String cardValidThru;
        private String cardInsId;
        private String cardInsName;
        private int bankCardType;
        private int creditCardType;

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCardHolderName() {
            return cardHolderName;
        }

        public String getCardValidThru() {
            return cardValidThru;
        }

        public String getCardInsId() {
            return cardInsId;
        }

        public String getCardInsName() {
            return cardInsName;
        }

        public int getBankCardType() {
            return bankCardType;
        }

        public int getCreditCardType() {
            return creditCardType;
        }
    }
}
