/*
 * Contract behind the detail REST controller. Its methods mirror the config service, keeping the
 * config-named add, modify and remove, but take and return the detail request and response types.
 */
package com.yx.tcbj.center.biz.service;

import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemInterceptDetailReqDto;
import com.yx.tcbj.center.api.dto.response.ItemInterceptDetailRespDto;

public interface IItemInterceptDetailService {

    Long addItemInterceptConfig(ItemInterceptDetailReqDto addReqDto);

    void modifyItemInterceptConfig(ItemInterceptDetailReqDto modifyReqDto);

    void removeItemInterceptConfig(String ids, Long instanceId);

    ItemInterceptDetailRespDto queryById(Long id);

    PageInfo<ItemInterceptDetailRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);
}
