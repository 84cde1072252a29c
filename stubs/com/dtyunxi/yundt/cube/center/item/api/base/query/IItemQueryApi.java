// Stand-in for the item centre's query API.
package com.dtyunxi.yundt.cube.center.item.api.base.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Declares two item queries, each answering in a RestResponse.
 */
public interface IItemQueryApi {

    RestResponse<PageInfo<ItemRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize);

    RestResponse<List<ItemRespDto>> queryByItemIds(String itemIds);
}
