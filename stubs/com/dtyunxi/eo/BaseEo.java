// Stand-in for the maker's framework base Eo: the id and the logical-delete flag dr (1 = deleted).
package com.dtyunxi.eo;

import javax.persistence.Id;

import lombok.Data;
import tk.mybatis.mapper.annotation.KeySql;

@Data
public class BaseEo {
    @Id
    @KeySql(useGeneratedKeys = true)
    private Long id;
    private Integer dr;
}
