/*
 * Fills the table once during class initialization, then publishes it through the final field.
 */
package uz.myid.android.sdk.decode;

// Maps ServiceType ordinals to switch case numbers.
public abstract class ServiceTypeMap {

    public static final int[] $SwitchMap$uz$myid$android$sdk$decode$ServiceType;

    static {
        // Constants not listed stay zero; a missing constant is skipped instead of failing
        // initialization.
        int[] ordinals = new int[ServiceType.values().length];
        try {
            ordinals[ServiceType.GMS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ServiceType.NONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$uz$myid$android$sdk$decode$ServiceType = ordinals;
    }
}
