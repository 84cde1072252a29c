// Stand-in for the maker's framework DtoHelper: copies the same-named properties that are set.
package com.dtyunxi.cube.commons.dto;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Copies only non-null source properties through Spring BeanUtils, so nulls never overwrite the
 * target; a null source copies nothing.
 */
public final class DtoHelper {

    private DtoHelper() {
    }

    public static void dto2Eo(Object dto, Object eo) {
        copySetProperties(dto, eo);
    }

    public static void eo2Dto(Object eo, Object dto) {
        copySetProperties(eo, dto);
    }

    public static <E, D> void eoList2DtoList(List<E> eos, List<D> dtos, Class<D> dtoClass) {
        for (E eo : eos) {
            D dto = BeanUtils.instantiateClass(dtoClass);
            eo2Dto(eo, dto);
            dtos.add(dto);
        }
    }

    private static void copySetProperties(Object source, Object target) {
        if (source == null) {
            return;
        }
        BeanWrapper wrapper = new BeanWrapperImpl(source);
        String[] unset = Arrays.stream(wrapper.getPropertyDescriptors())
                .map(p -> p.getName())
                .filter(name -> wrapper.isReadableProperty(name) && wrapper.getPropertyValue(name) == null)
                .toArray(String[]::new);
        BeanUtils.copyProperties(source, target, unset);
    }
}
