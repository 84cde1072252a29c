// Stand-in for the item centre's item record.
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import lombok.Data;

@Data
public class ItemRespDto {
    private Long itemId;
    private Long skuId;
    private Long brandId;
    private Integer busType;
}
