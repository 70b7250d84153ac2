/*
 * Callback with a single no-argument method for reacting to a button press.
 */
package kg.beeline.odp.utils.balance;

public interface DialogListener {
    void onButtonClick();
}
