// Stand-in for the customer, seller, shop and item centres: one in-memory bean over stubs/centres.json.
// Queries filter that data and return nothing for an unknown value; off-shelf requests are logged.
package com.yx.tcbj.center.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.IItemApi;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemOffShelfReqListDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemReqDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.query.IItemQueryApi;
import com.dtyunxi.yundt.cube.center.shop.api.dto.request.ShopDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.SellerRespDto;
import com.dtyunxi.yundt.cube.center.shop.api.query.ISellerExtQueryApi;
import com.dtyunxi.yundt.cube.center.shop.api.query.IShopQueryApi;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.customer.api.query.ICustomerQueryApi;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Builds its data once from centres.json at the classpath root; each query converts the named
 * array to the DTO type afresh, keeps the matching rows and wraps them in a RestResponse, while
 * single lookups take the first match.
 */
@Component
public class InMemoryCentres implements ICustomerQueryApi, ISellerExtQueryApi, IShopQueryApi, IItemQueryApi, IItemApi {
    private static final Logger log = LoggerFactory.getLogger(InMemoryCentres.class);

    private final JSONObject data;

    public InMemoryCentres() throws IOException {
        try (InputStream in = InMemoryCentres.class.getResourceAsStream("/centres.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private <T> List<T> rows(String name, Class<T> type, Predicate<T> filter) {
        return data.getJSONArray(name).toJavaList(type).stream().filter(filter).collect(Collectors.toList());
    }

    private <T> RestResponse<T> first(String name, Class<T> type, Predicate<T> filter) {
        return new RestResponse<>(rows(name, type, filter).stream().findFirst().orElse(null));
    }

    @Override
    public RestResponse<CustomerRespDto> queryByOrgInfoId(Long orgInfoId) {
        return first("customers", CustomerRespDto.class, c -> c.getOrgInfoId().equals(orgInfoId));
    }

    @Override
    public RestResponse<SellerRespDto> querySellerByOrganizationId(Long organizationId) {
        return first("sellers", SellerRespDto.class, s -> s.getOrganizationId().equals(organizationId));
    }

    @Override
    public RestResponse<ShopDto> queryByCode(String code) {
        return first("shops", ShopDto.class, s -> s.getCode().equals(code));
    }

    @Override
    public RestResponse<PageInfo<ItemRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        List<Long> brandIds = JSON.parseObject(filter, ItemReqDto.class).getBrandIdList();
        List<ItemRespDto> items = rows("items", ItemRespDto.class, i -> brandIds.contains(i.getBrandId()));
        // Pages are 1-based and clamped: with 25 items and pageSize 10, pageNum 3 gives rows 20 to
        // 25 and pageNum 4 an empty page.
        long from = Math.min((long) (pageNum - 1) * pageSize, items.size());
        long to = Math.min(from + pageSize, items.size());
        return new RestResponse<>(new PageInfo<>(items.subList((int) from, (int) to)));
    }

    @Override
    public RestResponse<List<ItemRespDto>> queryByItemIds(String itemIds) {
        List<String> ids = Arrays.asList(itemIds.split(","));
        return new RestResponse<>(rows("items", ItemRespDto.class, i -> ids.contains(String.valueOf(i.getItemId()))));
    }

    @Override
    public RestResponse<Void> offShelfItem(ItemOffShelfReqListDto itemOffShelfReqListDto) {
        itemOffShelfReqListDto.getOffItemReqDtos().forEach(o -> log.info("off shelf item {} sku {} in shop {}, business type {}",
                o.getItemId(), o.getSkuId(), o.getShopId(), o.getBusType()));
        return new RestResponse<>(null);
    }
}
