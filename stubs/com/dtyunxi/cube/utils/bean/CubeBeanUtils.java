// Stand-in for the maker's framework CubeBeanUtils: the target comes first, then the source.
package com.dtyunxi.cube.utils.bean;

import org.springframework.beans.BeanUtils;

public final class CubeBeanUtils {

    private CubeBeanUtils() {
    }

    public static void copyProperties(Object target, Object source, String... ignoreProperties) {
        BeanUtils.copyProperties(source, target, ignoreProperties);
    }
}
