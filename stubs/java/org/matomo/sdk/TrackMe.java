// Stand-in for the Matomo Android SDK's TrackMe (org.matomo.sdk): the parameters of one tracking request.
package org.matomo.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds one request's parameters by name in insertion order; setting null removes that name.
 */
public class TrackMe {
    private final Map<String, String> params = new LinkedHashMap<>();

    public TrackMe() {
    }

    public TrackMe(TrackMe base) {
        params.putAll(base.params);
    }

    public TrackMe set(QueryParams key, String value) {
        if (value == null) {
            params.remove(key.toString());
        } else {
            params.put(key.toString(), value);
        }
        return this;
    }

    public TrackMe set(QueryParams key, float value) {
        return set(key, Float.toString(value));
    }

    public Map<String, String> toMap() {
        return params;
    }
}
