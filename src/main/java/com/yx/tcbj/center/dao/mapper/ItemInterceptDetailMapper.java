/*
 * Generic tk.mybatis CRUD mapper for detail rows, registered by MapperScan.
 */
package com.yx.tcbj.center.dao.mapper;

import com.yx.tcbj.center.dao.eo.ItemInterceptDetailEo;

import tk.mybatis.mapper.common.Mapper;

public interface ItemInterceptDetailMapper extends Mapper<ItemInterceptDetailEo> {
}
