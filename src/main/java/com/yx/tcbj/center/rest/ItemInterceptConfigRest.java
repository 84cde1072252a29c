/*
 * Exposes the config service over HTTP under /v1/item-intercept-config, and each handler passes
 * its bound arguments unchanged to IItemInterceptConfigService. POST adds a config and returns the
 * new id, and PUT modifies one. DELETE removes the comma-separated ids in the path. GET reads one
 * id or a filtered page. The controller holds no state of its own beyond the injected service.
 */
package com.yx.tcbj.center.rest;

import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemInterceptConfigReqDto;
import com.yx.tcbj.center.api.dto.response.ItemInterceptConfigRespDto;
import com.yx.tcbj.center.biz.service.IItemInterceptConfigService;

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
@RequestMapping("/v1/item-intercept-config")
public class ItemInterceptConfigRest {

    @Resource
    private IItemInterceptConfigService itemInterceptConfigService;

    @PostMapping
    public Long addItemInterceptConfig(@RequestBody ItemInterceptConfigReqDto addReqDto) {
        return itemInterceptConfigService.addItemInterceptConfig(addReqDto);
    }

    @PutMapping
    public void modifyItemInterceptConfig(@RequestBody ItemInterceptConfigReqDto modifyReqDto) {
        itemInterceptConfigService.modifyItemInterceptConfig(modifyReqDto);
    }

    /**
     * ids reaches the service as raw text, such as 5,6, and is parsed there; instanceId is
     * optional and then arrives as null.
     */
    @DeleteMapping("/{ids}")
    public void removeItemInterceptConfig(@PathVariable String ids, @RequestParam(required = false) Long instanceId) {
        itemInterceptConfigService.removeItemInterceptConfig(ids, instanceId);
    }

    /**
     * Spring prefers the literal /page pattern over /{id}, so GET /page never lands here and
     * cannot fail to parse "page" as a Long.
     */
    @GetMapping("/{id}")
    public ItemInterceptConfigRespDto queryById(@PathVariable Long id) {
        return itemInterceptConfigService.queryById(id);
    }

    /**
     * filter is optional JSON keyed by field name, as in the tests' {"organizationId":1001}; with
     * no paging parameters the caller gets page 1 of 10 rows.
     */
    @GetMapping("/page")
    public PageInfo<ItemInterceptConfigRespDto> queryByPage(@RequestParam(required = false) String filter,
                                                          @RequestParam(defaultValue = "1") Integer pageNum,
                                                          @RequestParam(defaultValue = "10") Integer pageSize) {
        return itemInterceptConfigService.queryByPage(filter, pageNum, pageSize);
    }
}
