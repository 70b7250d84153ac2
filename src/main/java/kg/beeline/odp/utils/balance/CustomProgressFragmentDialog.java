package kg.beeline.odp.utils.balance;

import android.app.Dialog;
import android.content.Context;

import kg.beeline.odp.R;

/**
 * Custom progress dialog.
 * Call {@link #show()} to show the dialog and {@link #hide()} to hide it.
 */
public class CustomProgressFragmentDialog extends Dialog {
    /**
     * cancelable controls whether the back button dismisses the dialog.
     */
    public CustomProgressFragmentDialog(Context context, boolean cancelable) {
        super(context, R.style.TransparentProgressDialog);
        this.setContentView(R.layout.custom_dialog);
        this.setCancelable(cancelable);
    }

    @Override
    @Deprecated
    public void hide() {
        // Hides the dialog but keeps it attached; dismiss() is still needed to release it.
        super.hide();
    }
}
