// Stand-in for the Matomo Android SDK's QueryParams (org.matomo.sdk): the tracking API's parameter names.
package org.matomo.sdk;

public enum QueryParams {
    URL_PATH("url"),
    EVENT_CATEGORY("e_c"),
    EVENT_ACTION("e_a"),
    EVENT_NAME("e_n"),
    EVENT_VALUE("e_v");

    private final String value;

    QueryParams(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
