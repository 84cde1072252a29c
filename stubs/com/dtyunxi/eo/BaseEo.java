// Stand-in for the maker's framework base Eo: the id, the logical-delete flag dr (1 = deleted)
// and the filters that a delete adds to its conditions.
package com.dtyunxi.eo;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Data;
import tk.mybatis.mapper.annotation.KeySql;

@Data
public class BaseEo {
    @Id
    @KeySql(useGeneratedKeys = true)
    private Long id;
    private Integer dr;
    @Transient
    private List<SqlFilter> sqlFilters = new ArrayList<>();
}
