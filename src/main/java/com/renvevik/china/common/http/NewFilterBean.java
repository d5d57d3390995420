/*
 * Describes one filter category, with a name, a type and its options. Each option has a name, a
 * type and a choose flag. On options only choose has a setter, so it is the one option field that
 * code can change.
 */
package com.renvevik.china.common.http;

import java.util.List;

/**
 * 一个客户筛选分类（如客户类型）及其可选项
 */
public class NewFilterBean {

    private String customerName;
    private String customerType;
    private List<TypeDtoBean> typeDto;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public List<TypeDtoBean> getTypeDto() {
        return typeDto;
    }

    public void setTypeDto(List<TypeDtoBean> typeDto) {
        this.typeDto = typeDto;
    }

    public static class TypeDtoBean {
        private String name;
        private String type;
        /**
         * Whether the option is selected; it stays false when the input omits it.
         */
        private boolean choose;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
