/*
 * Request parameters that add one isRelation int, fixed by the constructor, to the fields
 * inherited from BaseRequestParam.
 */
package com.renvevik.china.YoubangHealth.my.myhealthpartners.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class MyHealthPartnersRequestParam extends BaseRequestParam {

    private int isRelation;

    public MyHealthPartnersRequestParam(int isRelation){
        this.isRelation = isRelation;
    }

}
