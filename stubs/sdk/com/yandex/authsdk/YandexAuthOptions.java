// Stands in for the Yandex sign-in SDK's options (com.yandex.authsdk.YandexAuthOptions).
package com.yandex.authsdk;

import android.content.Context;

public class YandexAuthOptions {
    private final Context context;
    private final boolean loggingEnabled;

    public YandexAuthOptions(Context context, boolean loggingEnabled) {
        this.context = context;
        this.loggingEnabled = loggingEnabled;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }
}
