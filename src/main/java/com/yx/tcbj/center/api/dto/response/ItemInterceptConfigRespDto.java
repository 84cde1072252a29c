/*
 * Config row as returned to callers: id, organization, intercept type and status.
 */
package com.yx.tcbj.center.api.dto.response;

import lombok.Data;

@Data
public class ItemInterceptConfigRespDto {
    private Long id;
    private Long organizationId;
    private Integer interceptType;
    private Integer status;
}
