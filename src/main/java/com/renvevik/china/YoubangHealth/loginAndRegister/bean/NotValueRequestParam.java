package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * @Notes: 这种请求不需要传参数
 */
public class NotValueRequestParam extends BaseRequestParam{

}
