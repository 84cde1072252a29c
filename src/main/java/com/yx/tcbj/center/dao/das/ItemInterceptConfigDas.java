/*
 * Repository bean for config rows, taking all its operations from AbstractBaseDas.
 */
package com.yx.tcbj.center.dao.das;

import com.dtyunxi.dao.das.AbstractBaseDas;
import com.yx.tcbj.center.dao.eo.ItemInterceptConfigEo;

import org.springframework.stereotype.Repository;

@Repository
public class ItemInterceptConfigDas extends AbstractBaseDas<ItemInterceptConfigEo> {
}
