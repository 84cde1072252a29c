// Stand-in for the customer centre's query API.
package com.yx.tcbj.center.customer.api.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;

public interface ICustomerQueryApi {

    RestResponse<CustomerRespDto> queryByOrgInfoId(Long orgInfoId);
}
