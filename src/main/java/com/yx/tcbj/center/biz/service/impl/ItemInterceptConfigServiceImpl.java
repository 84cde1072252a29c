/*
 * Keeps one intercept configuration row per organization and passes the same request on to the
 * detail service, which keeps the per-content rows and starts the off-shelf work.
 * addItemInterceptConfig checks the request, the organization and the type, then inserts or
 * overwrites the organization's row before it delegates. The delegate is transactional with
 * default propagation and is called through the injected bean, so its writes join this
 * transaction, and a failure there also rolls back the configuration change. The other methods are
 * plain id-based updates, logical deletes and queries over ItemInterceptConfigDas.
 */
package com.yx.tcbj.center.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.cube.utils.bean.CubeBeanUtils;
import com.dtyunxi.icommerce.utils.RestResponseHelper;
import com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.constants.ItemInterceptConfigEnum;
import com.yx.tcbj.center.api.constants.YesOrNoEnum;
import com.yx.tcbj.center.api.dto.request.ItemInterceptConfigReqDto;
import com.yx.tcbj.center.api.dto.request.ItemInterceptDetailReqDto;
import com.yx.tcbj.center.api.dto.response.ItemInterceptConfigRespDto;
import com.yx.tcbj.center.biz.service.IItemInterceptConfigService;
import com.yx.tcbj.center.biz.service.IItemInterceptDetailService;
import com.yx.tcbj.center.customer.api.query.ICustomerQueryApi;
import com.yx.tcbj.center.dao.das.ItemInterceptConfigDas;
import com.yx.tcbj.center.dao.eo.ItemInterceptConfigEo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Service
public class ItemInterceptConfigServiceImpl implements IItemInterceptConfigService {
    private static final Logger log = LoggerFactory.getLogger(ItemInterceptConfigServiceImpl.class);

    @Resource
    private ItemInterceptConfigDas itemInterceptConfigDas;
    @Resource
    private ICustomerQueryApi customerQueryApi;
    @Resource
    private IItemInterceptDetailService itemInterceptDetailService;

    /**
     * 新增商家产品拦截配置
     *
     * @param addReqDto
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Long addItemInterceptConfig(ItemInterceptConfigReqDto addReqDto) {
        log.info("add intercept config params is {} . ", JSON.toJSONString(addReqDto));
        // Spring's Assert throws IllegalArgumentException before any remote call or write. An
        // empty organization id, a missing type, or a null or empty content list therefore changes
        // nothing.
        Assert.isTrue(!StringUtils.isEmpty(addReqDto.getOrganizationId()), "组织ID为空");
        Assert.isTrue(!ObjectUtils.isEmpty(addReqDto.getInterceptType()), "配置类型为空");
        Assert.isTrue(!CollectionUtils.isEmpty(addReqDto.getInterceptContents()), "配置内容为空");

        // The organization must be known to the customer service; an empty result fails the next
        // assertion.
        CustomerRespDto customerRespDto = RestResponseHelper.extractData(customerQueryApi.queryByOrgInfoId(addReqDto.getOrganizationId()));
        Assert.isTrue(!ObjectUtils.isEmpty(customerRespDto), "组织信息不存在");

        // A type code that ItemInterceptConfigEnum does not resolve fails the assertion, so only
        // codes the enum knows go further.
        ItemInterceptConfigEnum itemInterceptConfigEnum = ItemInterceptConfigEnum.enumOfCode(addReqDto.getInterceptType());
        Assert.isTrue(!ObjectUtils.isEmpty(itemInterceptConfigEnum), "配置类型错误");


        ItemInterceptConfigEo itemInterceptConfigEo = new ItemInterceptConfigEo();
        itemInterceptConfigEo.setOrganizationId(addReqDto.getOrganizationId());
        // The probe carries only organizationId, so the organization alone decides between insert
        // and update. A later add for the same organization with another type overwrites the
        // existing row.
        ItemInterceptConfigEo itemInterceptConfig = itemInterceptConfigDas.selectOne(itemInterceptConfigEo);
        //新建
        if (ObjectUtils.isEmpty(itemInterceptConfig)) {
            ItemInterceptConfigEo itemInterceptConfigResult = new ItemInterceptConfigEo();
            DtoHelper.dto2Eo(addReqDto, itemInterceptConfigResult);
            // New rows are stored with status YES whatever status the request carries; the update
            // branch sets no status of its own.
            itemInterceptConfigResult.setStatus(YesOrNoEnum.YES.getCode());
            int insert = itemInterceptConfigDas.insert(itemInterceptConfigResult);
            Assert.isTrue(insert > 0, "新增商家产品拦截配置失败");
        } else {
            // The request is copied onto the loaded entity, and that entity is updated. An update
            // count of zero throws and rolls back the transaction.
            DtoHelper.dto2Eo(addReqDto, itemInterceptConfig);
            int update = itemInterceptConfigDas.update(itemInterceptConfig);
            Assert.isTrue(update > 0, "修改商家产品拦截配置失败");
        }
        ItemInterceptDetailReqDto itemInterceptDetailReqDto = new ItemInterceptDetailReqDto();
        // The detail request is filled from this request; the detail service runs the same
        // validation again and then writes or deletes the per-content rows.
        CubeBeanUtils.copyProperties(itemInterceptDetailReqDto, addReqDto);
        itemInterceptDetailService.addItemInterceptConfig(itemInterceptDetailReqDto);

        return null;
    }


    /**
     * 根据id修改商家产品拦截配置
     *
     * @param modifyReqDto
     */
    @Override
    public void modifyItemInterceptConfig(ItemInterceptConfigReqDto modifyReqDto) {
        ItemInterceptConfigEo itemInterceptConfigEo = new ItemInterceptConfigEo();
        DtoHelper.dto2Eo(modifyReqDto, itemInterceptConfigEo);
        itemInterceptConfigDas.updateSelective(itemInterceptConfigEo);
    }

    /**
     * 根据id批量删除商家产品拦截配置
     *
     * @param ids
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void removeItemInterceptConfig(String ids, Long instanceId) {
        // ids is comma-separated; "3,5" logically deletes row 3 and then row 5. A non-numeric
        // piece throws NumberFormatException and rolls back the deletions already made. This
        // includes the single empty piece produced by an empty string.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            itemInterceptConfigDas.logicDeleteById(Long.valueOf(id));
        }
    }

    /**
     * 根据id查询单个商家产品拦截配置
     *
     * @param id
     * @return
     */
    @Override
    public ItemInterceptConfigRespDto queryById(Long id) {
        ItemInterceptConfigEo itemInterceptConfigEo = itemInterceptConfigDas.selectByPrimaryKey(id);
        ItemInterceptConfigRespDto itemInterceptConfigRespDto = new ItemInterceptConfigRespDto();
        DtoHelper.eo2Dto(itemInterceptConfigEo, itemInterceptConfigRespDto);
        return itemInterceptConfigRespDto;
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
    public PageInfo<ItemInterceptConfigRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The JSON filter is parsed into a request DTO and copied into the probe entity that
        // selectPage pages with pageNum and pageSize.
        ItemInterceptConfigReqDto itemInterceptConfigReqDto = JSON.parseObject(filter, ItemInterceptConfigReqDto.class);
        ItemInterceptConfigEo itemInterceptConfigEo = new ItemInterceptConfigEo();
        DtoHelper.dto2Eo(itemInterceptConfigReqDto, itemInterceptConfigEo);
        PageInfo<ItemInterceptConfigEo> eoPageInfo = itemInterceptConfigDas.selectPage(itemInterceptConfigEo, pageNum, pageSize);
        PageInfo<ItemInterceptConfigRespDto> dtoPageInfo = new PageInfo<>();
        // The paging counters come from the entity page, skipping list and navigatepageNums. The
        // list is then rebuilt from the entities as response DTOs.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<ItemInterceptConfigRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, ItemInterceptConfigRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }
}
