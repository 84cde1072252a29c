/*
 * Generic tk.mybatis CRUD mapper for config rows, registered by MapperScan.
 */
package com.yx.tcbj.center.dao.mapper;

import com.yx.tcbj.center.dao.eo.ItemInterceptConfigEo;

import tk.mybatis.mapper.common.Mapper;

public interface ItemInterceptConfigMapper extends Mapper<ItemInterceptConfigEo> {
}
