/*
 * Replacement for OkGo's HttpHeaders (com.lzy.okgo, no registry serves it): named header values.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class HttpHeaders {

    private final Map<String, String> headersMap = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public synchronized String get(String key) {
        return headersMap.get(key);
    }

    public synchronized void remove(String key) {
        headersMap.remove(key);
    }

    public synchronized Set<String> getNames() {
        return new LinkedHashSet<>(headersMap.keySet());
    }
}
