// Stand-in for MaskedTextChangedListener of the redmadrobot input-mask library (not served by Maven Central).
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Formats the field's text by a mask: "[000]" takes digits, "[___]" letters or digits, "{...}" and
 * other characters are put in as they are.
 */
public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {
    private final String format;
    private final EditText field;
    private boolean editing;

    public MaskedTextChangedListener(String format, EditText field) {
        this.format = format;
        this.field = field;
    }

    String apply(String input) {
        StringBuilder out = new StringBuilder();
        int in = 0;
        boolean slot = false;
        boolean literal = false;
        for (int i = 0; i < format.length() && in < input.length(); i++) {
            char f = format.charAt(i);
            if (!literal && f == '[') { slot = true; continue; }
            if (slot && f == ']') { slot = false; continue; }
            if (!slot && f == '{') { literal = true; continue; }
            if (literal && f == '}') { literal = false; continue; }
            if (slot) {
                while (in < input.length() && !fits(f, input.charAt(in))) in++;
                if (in < input.length()) out.append(input.charAt(in++));
            } else {
                out.append(f);
                if (input.charAt(in) == f) in++;
            }
        }
        return out.toString();
    }

    private static boolean fits(char slot, char c) {
        // Every slot character but '0' takes a letter or digit here, while the library tells them
        // apart: 'A' takes only a letter and '9' only an optional digit.
        return slot == '0' ? Character.isDigit(c) : Character.isLetterOrDigit(c);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) return;
        String formatted = apply(s.toString());
        if (!formatted.equals(s.toString())) {
            editing = true;
            s.replace(0, s.length(), formatted);
            editing = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void onFocusChange(View v, boolean hasFocus) {}
}
