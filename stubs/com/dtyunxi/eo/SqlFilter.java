// Stand-in for the maker's framework SqlFilter: a condition on a column.
package com.dtyunxi.eo;

import java.util.Collection;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class SqlFilter {
    private final String column;
    private final Collection<?> values;

    public static SqlFilter in(String column, Collection<?> values) {
        return new SqlFilter(column, values);
    }
}
