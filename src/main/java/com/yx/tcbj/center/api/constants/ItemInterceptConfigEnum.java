package com.yx.tcbj.center.api.constants;

/**
 * 商家产品拦截类型: the intercept contents are brand ids or item ids.
 */
public enum ItemInterceptConfigEnum {
    BRAND(1),
    ITEM(2);

    private final Integer code;

    ItemInterceptConfigEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Returns null for an unknown code.
     */
    public static ItemInterceptConfigEnum enumOfCode(Integer code) {
        for (ItemInterceptConfigEnum value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }
}
