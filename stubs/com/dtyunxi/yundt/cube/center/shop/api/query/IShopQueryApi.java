// Stand-in for the shop centre's query API.
package com.dtyunxi.yundt.cube.center.shop.api.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.shop.api.dto.request.ShopDto;

public interface IShopQueryApi {

    RestResponse<ShopDto> queryByCode(String code);
}
