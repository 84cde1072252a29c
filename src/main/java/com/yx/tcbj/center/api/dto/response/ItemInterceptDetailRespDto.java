/*
 * Detail row as returned to callers, holding one interceptContent where the request holds a list.
 */
package com.yx.tcbj.center.api.dto.response;

import lombok.Data;

@Data
public class ItemInterceptDetailRespDto {
    private Long id;
    private Long organizationId;
    private Integer interceptType;
    private String interceptContent;
    private Integer status;
}
