// Stand-in for the item centre's off-shelf request list.
package com.dtyunxi.yundt.cube.center.item.api.base.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemOffShelfReqListDto {
    private List<OffItemReqDto> offItemReqDtos;
}
