/*
 * Serializable response shape with a successFlag string and a content object that nests a Result
 * with code and message. No field is initialised, so content and content.result stay null until
 * filled.
 */
package com.renvevik.china.YoubangHealth.my.setting.bean;

import java.io.Serializable;

public class StepSynBean implements Serializable{
    public Ccontent content;
    public String successFlag;

    public static class Result{
        public String code;
        public String message;
    }

    public static class Ccontent {
        public Result result;
    }
}
