/*
 * Yes/no flag whose integer code, 1 or 0, is read through getCode.
 */
package com.yx.tcbj.center.api.constants;

public enum YesOrNoEnum {
    YES(1),
    NO(0);

    private final Integer code;

    YesOrNoEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
