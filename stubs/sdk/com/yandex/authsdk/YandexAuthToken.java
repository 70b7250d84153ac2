// Stands in for the Yandex sign-in SDK's token (com.yandex.authsdk.YandexAuthToken).
package com.yandex.authsdk;

public class YandexAuthToken {
    private final String value;
    private final long expiresIn;

    public YandexAuthToken(String value, long expiresIn) {
        this.value = value;
        this.expiresIn = expiresIn;
    }

    public String getValue() {
        return value;
    }

    public long expiresIn() {
        return expiresIn;
    }
}
