// Stands in for the Yandex sign-in SDK's error (com.yandex.authsdk.YandexAuthException).
package com.yandex.authsdk;

public class YandexAuthException extends Exception {
    public YandexAuthException(String error) {
        super(error);
    }
}
