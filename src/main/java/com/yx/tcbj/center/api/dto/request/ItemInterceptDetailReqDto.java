/*
 * Detail request body; its fields match the config request's, so BeanUtils copies one into the
 * other by name.
 */
package com.yx.tcbj.center.api.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemInterceptDetailReqDto {
    private Long id;
    private Long organizationId;
    private Integer interceptType;
    private Integer status;
    private List<String> interceptContents;
}
