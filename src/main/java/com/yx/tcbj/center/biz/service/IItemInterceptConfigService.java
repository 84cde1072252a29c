/*
 * Contract that the config REST controller delegates to. Add returns the new row's id. Remove
 * takes its ids as one comma-separated string. queryByPage takes an optional JSON filter plus a
 * page number and size.
 */
package com.yx.tcbj.center.biz.service;

import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemInterceptConfigReqDto;
import com.yx.tcbj.center.api.dto.response.ItemInterceptConfigRespDto;

public interface IItemInterceptConfigService {

    Long addItemInterceptConfig(ItemInterceptConfigReqDto addReqDto);

    void modifyItemInterceptConfig(ItemInterceptConfigReqDto modifyReqDto);

    void removeItemInterceptConfig(String ids, Long instanceId);

    ItemInterceptConfigRespDto queryById(Long id);

    PageInfo<ItemInterceptConfigRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);
}
