/*
 * Exposes the detail service under /v1/item-intercept-detail with the same five routes as the
 * config controller. Each handler hands its bindings unchanged to IItemInterceptDetailService, so
 * the config-named methods here add, change, remove and read detail rows. Responses are whatever
 * the service returns, serialised as the body.
 */
package com.yx.tcbj.center.rest;

import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemInterceptDetailReqDto;
import com.yx.tcbj.center.api.dto.response.ItemInterceptDetailRespDto;
import com.yx.tcbj.center.biz.service.IItemInterceptDetailService;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/v1/item-intercept-detail")
public class ItemInterceptDetailRest {

    @Resource
    private IItemInterceptDetailService itemInterceptDetailService;

    @PostMapping
    public Long addItemInterceptConfig(@RequestBody ItemInterceptDetailReqDto addReqDto) {
        return itemInterceptDetailService.addItemInterceptConfig(addReqDto);
    }

    @PutMapping
    public void modifyItemInterceptConfig(@RequestBody ItemInterceptDetailReqDto modifyReqDto) {
        itemInterceptDetailService.modifyItemInterceptConfig(modifyReqDto);
    }

    /**
     * The comma-separated id list stays one string here; the tests expect a single unparsable id
     * such as x to abort the whole removal.
     */
    @DeleteMapping("/{ids}")
    public void removeItemInterceptConfig(@PathVariable String ids, @RequestParam(required = false) Long instanceId) {
        itemInterceptDetailService.removeItemInterceptConfig(ids, instanceId);
    }

    @GetMapping("/{id}")
    public ItemInterceptDetailRespDto queryById(@PathVariable Long id) {
        return itemInterceptDetailService.queryById(id);
    }

    /**
     * Literal /page outranks /{id} in Spring's matching; omitted pageNum and pageSize become 1 and
     * 10, and a missing filter is passed as null.
     */
    @GetMapping("/page")
    public PageInfo<ItemInterceptDetailRespDto> queryByPage(@RequestParam(required = false) String filter,
                                                          @RequestParam(defaultValue = "1") Integer pageNum,
                                                          @RequestParam(defaultValue = "10") Integer pageSize) {
        return itemInterceptDetailService.queryByPage(filter, pageNum, pageSize);
    }
}
