// Stand-in for the item centre's command API.
package com.dtyunxi.yundt.cube.center.item.api.base;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemOffShelfReqListDto;

public interface IItemApi {

    RestResponse<Void> offShelfItem(ItemOffShelfReqListDto itemOffShelfReqListDto);
}
