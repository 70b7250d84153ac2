// Stands in for the hidden-API AIDL callback android.service.euicc.IGetActivationCodeCallback
// (not in the public SDK nor on Maven Central).
package android.service.euicc;

public interface IGetActivationCodeCallback {
    void onSuccess(String activationCode);

    void onFailure();
}
