// Stand-in for the shop centre's shop record.
package com.dtyunxi.yundt.cube.center.shop.api.dto.request;

import lombok.Data;

@Data
public class ShopDto {
    private Long id;
    private String code;
}
