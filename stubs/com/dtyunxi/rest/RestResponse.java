// Stand-in for the maker's framework response that the other centres answer with.
package com.dtyunxi.rest;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RestResponse<T> {
    private T data;
}
