/*
 * Callbacks through which grant, denial or the need for a rationale is reported, each with the
 * permission name.
 */
package kg.beeline.odp.utils.balance;

public interface PermissionRequesterListener {
    void onGrant(String permission);
    void onDeny(String permission);
    void onShouldShowRequestRationale(String permission);
}
