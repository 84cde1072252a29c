/*
 * Stores intercept rows per organization, one row per intercept content, and takes the affected
 * items off the shelf. addItemInterceptConfig validates like the configuration service does. It
 * first clears the organization's rows when the stored type differs from the requested one. It
 * then deletes the listed contents when the status is NO, and otherwise inserts the missing
 * contents and starts an asynchronous off-shelf run. That run uses getItemRespDtos to find the
 * items by brand or by item id, resolves the organization's seller and shop, and sends one
 * off-shelf request. The remaining methods are simple id-based updates, logical deletes and
 * queries over ItemInterceptDetailDas.
 */
package com.yx.tcbj.center.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.cube.utils.bean.CubeBeanUtils;
import com.dtyunxi.eo.SqlFilter;
import com.dtyunxi.icommerce.utils.RestResponseHelper;
import com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.IItemApi;
import com.dtyunxi.yundt.cube.center.item.api.base.constants.ItemBusTypeEnum;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemOffShelfReqListDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemReqDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.OffItemReqDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.query.IItemQueryApi;
import com.dtyunxi.yundt.cube.center.shop.api.dto.request.ShopDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.SellerRespDto;
import com.dtyunxi.yundt.cube.center.shop.api.query.ISellerExtQueryApi;
import com.dtyunxi.yundt.cube.center.shop.api.query.IShopQueryApi;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.constants.ItemInterceptConfigEnum;
import com.yx.tcbj.center.api.constants.YesOrNoEnum;
import com.yx.tcbj.center.api.dto.request.ItemInterceptDetailReqDto;
import com.yx.tcbj.center.api.dto.response.ItemInterceptDetailRespDto;
import com.yx.tcbj.center.biz.service.IItemInterceptDetailService;
import com.yx.tcbj.center.customer.api.query.ICustomerQueryApi;
import com.yx.tcbj.center.dao.das.ItemInterceptDetailDas;
import com.yx.tcbj.center.dao.eo.ItemInterceptDetailEo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Service
public class ItemInterceptDetailServiceImpl implements IItemInterceptDetailService {

    private static final Logger log = LoggerFactory.getLogger(ItemInterceptDetailServiceImpl.class);

    @Resource
    private ItemInterceptDetailDas itemInterceptDetailDas;
    @Resource
    private ICustomerQueryApi customerQueryApi;
    @Resource
    private IItemApi itemApi;
    @Resource
    private IItemQueryApi itemQueryApi;
    @Resource
    private IShopQueryApi shopQueryApi;
    @Resource
    private ISellerExtQueryApi sellerExtQueryApi;

    /**
     * 新增商家产品拦截配置
     *
     * @param addReqDto
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Long addItemInterceptConfig(ItemInterceptDetailReqDto addReqDto) {
        // These checks mirror the configuration service, so a direct call to this service is held
        // to the same preconditions. Each failure throws before anything is read or written.
        Assert.isTrue(!StringUtils.isEmpty(addReqDto.getOrganizationId()), "组织ID为空");
        Assert.isTrue(!ObjectUtils.isEmpty(addReqDto.getInterceptType()), "配置类型为空");
        Assert.isTrue(!CollectionUtils.isEmpty(addReqDto.getInterceptContents()), "配置内容为空");

        CustomerRespDto customerRespDto = RestResponseHelper.extractData(customerQueryApi.queryByOrgInfoId(addReqDto.getOrganizationId()));
        Assert.isTrue(!ObjectUtils.isEmpty(customerRespDto), "组织信息不存在");

        ItemInterceptConfigEnum itemInterceptConfigEnum = ItemInterceptConfigEnum.enumOfCode(addReqDto.getInterceptType());
        Assert.isTrue(!ObjectUtils.isEmpty(itemInterceptConfigEnum), "配置类型错误");


        ItemInterceptDetailEo itemInterceptDetailEo = new ItemInterceptDetailEo();
        itemInterceptDetailEo.setOrganizationId(addReqDto.getOrganizationId());
        // The list is read once and reused by the filter further down. It still holds rows that
        // the type-switch delete below removes.
        List<ItemInterceptDetailEo> itemInterceptDetailEos = itemInterceptDetailDas.selectList(itemInterceptDetailEo);
        if (!CollectionUtils.isEmpty(itemInterceptDetailEos)) {
            // Only the first row's type is compared. This relies on every row of an organization
            // sharing one type, which this method keeps true by clearing all rows whenever the
            // type changes. For example, stored BRAND rows and a request of another type leave no
            // rows before the new contents are handled.
            ItemInterceptDetailEo interceptDetail = itemInterceptDetailEos.stream().findFirst().get();
            if (!itemInterceptConfigEnum.getCode().equals(interceptDetail.getInterceptType())) {
                ItemInterceptDetailEo itemInterceptDetailWrapper = new ItemInterceptDetailEo();
                itemInterceptDetailWrapper.setOrganizationId(addReqDto.getOrganizationId());
                itemInterceptDetailDas.delete(itemInterceptDetailWrapper);
            }
        }

        //去取消拦截
        if (YesOrNoEnum.NO.getCode().equals(addReqDto.getStatus())) {
            // Cancelling deletes the listed contents of the organization and the intercept type
            // taken from the request.
            ItemInterceptDetailEo itemInterceptDetailWrapper = new ItemInterceptDetailEo();
            // The IN condition on intercept_content limits the delete to the listed contents, and
            // the organization and type conditions keep other organizations' rows untouched.
            itemInterceptDetailWrapper.getSqlFilters().add(SqlFilter.in("intercept_content", addReqDto.getInterceptContents()));
            itemInterceptDetailWrapper.setOrganizationId(addReqDto.getOrganizationId());
            itemInterceptDetailWrapper.setInterceptType(addReqDto.getInterceptType());
            itemInterceptDetailDas.delete(itemInterceptDetailWrapper);
        }
        //拦截
        else {
            // Each intercept content not yet stored for this type becomes its own row, and all rows
            // copy the shared request fields. For example, contents ["11","12"] give two rows that
            // differ only in interceptContent.
            List<ItemInterceptDetailEo> newItemInterceptDetailEos = addReqDto.getInterceptContents().stream()
                    .filter(c -> itemInterceptDetailEos.stream().noneMatch(e -> itemInterceptConfigEnum.getCode().equals(e.getInterceptType()) && c.equals(e.getInterceptContent())))
                    .map(c -> {
                ItemInterceptDetailEo itemInterceptDetail = new ItemInterceptDetailEo();
                DtoHelper.dto2Eo(addReqDto, itemInterceptDetail);
                itemInterceptDetail.setInterceptContent(c);
                return itemInterceptDetail;
            }).collect(Collectors.toList());
            // Only contents with no stored row of the requested type are inserted. The stored list
            // predates the type-switch delete, but rows of another type fail the type test, so
            // after a switch every content is inserted. Duplicates inside one request are not
            // collapsed, so ["11","11"] with nothing stored yields two rows.
            itemInterceptDetailDas.insertBatch(newItemInterceptDetailEos);

            //调用中台接口进行下架
            //异步进行下架商品
            CompletableFuture.runAsync(() -> {
                //获取商品列表
                List<ItemRespDto> itemRespDtos = this.getItemRespDtos(addReqDto, itemInterceptConfigEnum);

                //获取店铺
                SellerRespDto sellerRespDto = RestResponseHelper.extractData(sellerExtQueryApi.querySellerByOrganizationId(customerRespDto.getOrgInfoId()));
                // This block runs on the common ForkJoin pool after the method has returned. It
                // runs outside the transaction, so an exception here neither rolls back the
                // inserted rows nor reaches the caller; it is logged. The shop is resolved from the
                // seller code of the organization, and every off-shelf request uses this one shop id.
                ShopDto shopDto = RestResponseHelper.extractData(shopQueryApi.queryByCode(sellerRespDto.getCode()));


                List<OffItemReqDto> offItemReqDtos = new ArrayList<>();
                itemRespDtos.forEach(itemRespDto -> {
                    OffItemReqDto offItemReqDto = new OffItemReqDto();
                    // Items without a business type are sent as ORDINARY.
                    offItemReqDto.setBusType(itemRespDto.getBusType() == null ? ItemBusTypeEnum.ORDINARY.getType() : itemRespDto.getBusType());
                    offItemReqDto.setItemId(itemRespDto.getItemId());
                    offItemReqDto.setSkuId(itemRespDto.getSkuId());
                    offItemReqDto.setShopId(shopDto.getId());
                    offItemReqDtos.add(offItemReqDto);
                });
                ItemOffShelfReqListDto itemOffShelfReqListDto = new ItemOffShelfReqListDto();
                itemOffShelfReqListDto.setOffItemReqDtos(offItemReqDtos);
                // All found items go in this single call. Its response is not inspected, so only a
                // thrown exception reaches the error log below.
                itemApi.offShelfItem(itemOffShelfReqListDto);

            }).exceptionally(e -> {
                log.error("下架商品失败", e);
                return null;
            });
        }

        return null;
    }

    /**
     * Chooses the item query by intercept type. BRAND treats the contents as brand ids; every
     * other type treats them as item ids. The empty list created first is replaced in both
     * branches.
     */
    private List<ItemRespDto> getItemRespDtos(ItemInterceptDetailReqDto addReqDto, ItemInterceptConfigEnum itemInterceptConfigEnum) {
        //获取下架的商品列表
        List<ItemRespDto> itemRespDtos = Lists.newArrayList();

        //品牌
        if (itemInterceptConfigEnum.equals(ItemInterceptConfigEnum.BRAND)) {
            ItemReqDto itemDto = new ItemReqDto();
            // Each content must be a numeric string. A non-numeric value throws
            // NumberFormatException inside the async block, so nothing is taken off the shelf and
            // the failure is logged.
            List<Long> brandIds = addReqDto.getInterceptContents().stream().map(c -> Long.valueOf(c)).collect(Collectors.toList());
            itemDto.setBrandIdList(brandIds);
            // Page 1 with a page size of Integer.MAX_VALUE asks for every item of the listed
            // brands in a single page.
            PageInfo<ItemRespDto> itemRespDtoPageInfo = RestResponseHelper.extractData(itemQueryApi.queryByPage(JSON.toJSONString(itemDto), 1, Integer.MAX_VALUE));
            itemRespDtos = itemRespDtoPageInfo.getList();
        }
        //商品
        else {
            // Item ids are joined with commas, so ["7","9"] becomes the query string "7,9".
            itemRespDtos = RestResponseHelper.extractData(itemQueryApi.queryByItemIds(String.join(",", addReqDto.getInterceptContents())));
        }
        return itemRespDtos;
    }


    /**
     * 根据id修改商家产品拦截配置
     *
     * @param modifyReqDto
     */
    @Override
    public void modifyItemInterceptConfig(ItemInterceptDetailReqDto modifyReqDto) {
        ItemInterceptDetailEo itemInterceptDetailEo = new ItemInterceptDetailEo();
        DtoHelper.dto2Eo(modifyReqDto, itemInterceptDetailEo);
        // No validation happens here, and no off-shelf run is started; the entity built from the
        // request goes straight to updateSelective.
        itemInterceptDetailDas.updateSelective(itemInterceptDetailEo);
    }

    /**
     * 根据id批量删除商家产品拦截配置
     *
     * @param ids
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void removeItemInterceptConfig(String ids, Long instanceId) {
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            // ids such as "3,5" logically delete rows 3 and 5 in order. A non-numeric piece throws
            // NumberFormatException and rolls back earlier deletions. Removing rows this way does
            // not put items back on the shelf.
            itemInterceptDetailDas.logicDeleteById(Long.valueOf(id));
        }
    }

    /**
     * 根据id查询单个商家产品拦截配置
     *
     * @param id
     * @return
     */
    @Override
    public ItemInterceptDetailRespDto queryById(Long id) {
        ItemInterceptDetailEo itemInterceptDetailEo = itemInterceptDetailDas.selectByPrimaryKey(id);
        ItemInterceptDetailRespDto itemInterceptDetailRespDto = new ItemInterceptDetailRespDto();
        DtoHelper.eo2Dto(itemInterceptDetailEo, itemInterceptDetailRespDto);
        return itemInterceptDetailRespDto;
    }

    /**
     * 根据条件进行分页查询
     *
     * @param filter
     * @param pageNum
     * @param pageSize
     * @return
     */
    @Override
    public PageInfo<ItemInterceptDetailRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        ItemInterceptDetailReqDto itemInterceptDetailReqDto = JSON.parseObject(filter, ItemInterceptDetailReqDto.class);
        ItemInterceptDetailEo itemInterceptDetailEo = new ItemInterceptDetailEo();
        DtoHelper.dto2Eo(itemInterceptDetailReqDto, itemInterceptDetailEo);
        // The JSON filter becomes the probe entity for selectPage, and pageNum and pageSize are
        // passed through unchanged.
        PageInfo<ItemInterceptDetailEo> eoPageInfo = itemInterceptDetailDas.selectPage(itemInterceptDetailEo, pageNum, pageSize);
        PageInfo<ItemInterceptDetailRespDto> dtoPageInfo = new PageInfo<>();
        // Paging counters are copied except list and navigatepageNums. The list is rebuilt as
        // response DTOs from the entity page.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<ItemInterceptDetailRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, ItemInterceptDetailRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }
}
