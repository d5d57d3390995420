/*
 * Base for controllers: it keeps the Context given at construction for subclasses and offers an
 * empty onDestroy hook they can override.
 */
package com.renvevik.china.YoubangHealth.base;

import android.content.Context;

/**
 * 所有的Controller的基类
 *
 */
public class BaseController {
    protected Context mContext;
    /**
     * 构造方法
     * @param context 应用环境
     */
    public BaseController(Context context){
        this.mContext = context;
    }
    
    /**
     * 当前Controller所在的Activity销毁时调用，可以写下一些资源清理、定时关闭等内容
     */
    public void onDestroy() {
    }
}
