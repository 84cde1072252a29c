// Stand-in for the maker's framework RestResponseHelper: unwraps a centre's response.
package com.dtyunxi.icommerce.utils;

import com.dtyunxi.rest.RestResponse;

public final class RestResponseHelper {

    private RestResponseHelper() {
    }

    public static <T> T extractData(RestResponse<T> response) {
        return response == null ? null : response.getData();
    }
}
