// Stand-in for the material-text-field library's MaterialTextField (not served by Maven Central): a plain text field.
package com.zigis.materialtextfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaterialTextField extends EditText {
    public MaterialTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
