// Stands in for the hidden-API AIDL interface android.service.euicc.ICarrierEuiccProvisioningService
// (not in the public SDK nor on Maven Central), with the members the app's service implements; in-process binder only.
package android.service.euicc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ICarrierEuiccProvisioningService extends IInterface {
    String DESCRIPTOR = "android.service.euicc.ICarrierEuiccProvisioningService";

    void setQrLink(String qrLink);

    void getActivationCode(IGetActivationCodeCallback callback);

    void getActivationCodeForEid(String eid, IGetActivationCodeCallback callback);

    abstract class Stub extends Binder implements ICarrierEuiccProvisioningService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICarrierEuiccProvisioningService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICarrierEuiccProvisioningService ? (ICarrierEuiccProvisioningService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
