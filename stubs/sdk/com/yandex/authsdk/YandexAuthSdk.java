// Stands in for the Yandex sign-in SDK (com.yandex.authsdk): no sign-in service is reached; a login ends without a token unless its result carries one.
package com.yandex.authsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class YandexAuthSdk {
    /** Result extras a login result may carry (a test sets them). */
    public static final String EXTRA_TOKEN = "com.yandex.authsdk.EXTRA_TOKEN";
    public static final String EXTRA_EXPIRES_IN = "com.yandex.authsdk.EXTRA_EXPIRES_IN";
    public static final String EXTRA_ERROR = "com.yandex.authsdk.EXTRA_ERROR";
    public static final String ACTION_LOGIN = "com.yandex.authsdk.ACTION_LOGIN";

    private final Context context;
    private final YandexAuthOptions options;

    public YandexAuthSdk(Context context, YandexAuthOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent createLoginIntent(YandexAuthLoginOptions loginOptions) {
        return new Intent(ACTION_LOGIN).setPackage(context.getPackageName());
    }

    /** Null for a cancelled login or one whose result has no token. */
    public YandexAuthToken extractToken(int resultCode, Intent data) throws YandexAuthException {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        String error = data.getStringExtra(EXTRA_ERROR);
        if (error != null) {
            throw new YandexAuthException(error);
        }
        String token = data.getStringExtra(EXTRA_TOKEN);
        return token == null ? null : new YandexAuthToken(token, data.getLongExtra(EXTRA_EXPIRES_IN, 0));
    }
}
