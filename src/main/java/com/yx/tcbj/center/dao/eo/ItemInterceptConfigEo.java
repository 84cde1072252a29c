/*
 * Row of item_intercept_config; interceptType stores an ItemInterceptConfigEnum code, 1 for BRAND
 * or 2 for ITEM, and id comes from BaseEo.
 */
package com.yx.tcbj.center.dao.eo;

import com.dtyunxi.eo.BaseEo;

import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商家产品拦截配置: one row per organization.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "item_intercept_config")
public class ItemInterceptConfigEo extends BaseEo {
    private Long organizationId;
    private Integer interceptType;
    private Integer status;
}
