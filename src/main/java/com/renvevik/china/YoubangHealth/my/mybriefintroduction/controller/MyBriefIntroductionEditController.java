/*
 * Controller that hands its Android Context to BaseController and adds one public method that
 * takes no arguments.
 */
package com.renvevik.china.YoubangHealth.my.mybriefintroduction.controller;

import android.content.Context;

import com.renvevik.china.YoubangHealth.base.BaseController;

public class MyBriefIntroductionEditController extends BaseController {

    public MyBriefIntroductionEditController(Context context) {
        super(context);
    }

    public void briefIntroductionInfoExitCheck() {

    }
}
