/*
 * Controller with no behaviour of its own; it only passes the Context up to BaseController.
 */
package com.renvevik.china.YoubangHealth.action.controller;

import android.content.Context;

import com.renvevik.china.YoubangHealth.base.BaseController;

public class DataMainController extends BaseController {

    public DataMainController(Context context) {
        super(context);
    }
}
