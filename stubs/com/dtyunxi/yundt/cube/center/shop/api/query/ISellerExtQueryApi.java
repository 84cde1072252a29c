// Stand-in for the seller centre's query API.
package com.dtyunxi.yundt.cube.center.shop.api.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.SellerRespDto;

public interface ISellerExtQueryApi {

    RestResponse<SellerRespDto> querySellerByOrganizationId(Long organizationId);
}
