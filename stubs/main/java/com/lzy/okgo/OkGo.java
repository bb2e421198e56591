/*
 * Replacement for OkGo's entry point (com.lzy.okgo, no registry serves it): keeps the common
 * headers, which the app's HTTP client adds to every request.
 */
package com.lzy.okgo;

import com.lzy.okgo.model.HttpHeaders;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final HttpHeaders commonHeaders = new HttpHeaders();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        for (String name : headers.getNames()) {
            commonHeaders.put(name, headers.get(name));
        }
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }
}
