package com.renvevik.china.YoubangHealth.aliyunpush;

/**
 * Implementers report the previous page name and accept a source page name.
 */
public interface IframentPageHItHleper {
    //获取前一个页面的名称
   String getLastPageName();
   /*
   *放到要统计的 fragement 那些点里面
   */
   void pageCheck(String sourcepage);
}
