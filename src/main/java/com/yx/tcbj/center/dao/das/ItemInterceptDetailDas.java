/*
 * Repository bean for detail rows, taking all its operations from AbstractBaseDas.
 */
package com.yx.tcbj.center.dao.das;

import com.dtyunxi.dao.das.AbstractBaseDas;
import com.yx.tcbj.center.dao.eo.ItemInterceptDetailEo;

import org.springframework.stereotype.Repository;

@Repository
public class ItemInterceptDetailDas extends AbstractBaseDas<ItemInterceptDetailEo> {
}
