// Stand-in for the item centre's item query.
package com.dtyunxi.yundt.cube.center.item.api.base.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemReqDto {
    private List<Long> brandIdList;
}
