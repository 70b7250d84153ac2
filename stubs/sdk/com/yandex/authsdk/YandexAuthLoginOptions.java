// Stands in for the Yandex sign-in SDK's login options (com.yandex.authsdk.YandexAuthLoginOptions).
package com.yandex.authsdk;

public class YandexAuthLoginOptions {
    private YandexAuthLoginOptions() {
    }

    public static class Builder {
        public YandexAuthLoginOptions build() {
            return new YandexAuthLoginOptions();
        }
    }
}
