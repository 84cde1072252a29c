// Stand-in for the item centre's business types of an item.
package com.dtyunxi.yundt.cube.center.item.api.base.constants;

public enum ItemBusTypeEnum {
    ORDINARY(0);

    private final Integer type;

    ItemBusTypeEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
