// Stand-in for the item centre's request to take one item off the shelf.
package com.dtyunxi.yundt.cube.center.item.api.base.dto.request;

import lombok.Data;

@Data
public class OffItemReqDto {
    private Long itemId;
    private Long skuId;
    private Long shopId;
    private Integer busType;
}
