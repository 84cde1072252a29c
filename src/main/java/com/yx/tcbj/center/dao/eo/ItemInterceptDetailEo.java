/*
 * Row of item_intercept_detail that repeats the organization and type and holds one
 * interceptContent, so the tests expect three rows for three listed contents.
 */
package com.yx.tcbj.center.dao.eo;

import com.dtyunxi.eo.BaseEo;

import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商家产品拦截明细: one row per intercepted brand or item.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "item_intercept_detail")
public class ItemInterceptDetailEo extends BaseEo {
    private Long organizationId;
    private Integer interceptType;
    private String interceptContent;
    private Integer status;
}
