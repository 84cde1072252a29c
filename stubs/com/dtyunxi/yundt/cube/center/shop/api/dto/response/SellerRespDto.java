// Stand-in for the seller centre's seller record.
package com.dtyunxi.yundt.cube.center.shop.api.dto.response;

import lombok.Data;

@Data
public class SellerRespDto {
    private Long organizationId;
    private String code;
}
