// Stand-in for InputMask's MaskedTextChangedListener (com.redmadrobot.inputmask), not served here:
// formats the digits typed into a field by a mask such as "+[0] ([000]) [000]-[00]-[0099999]"
// ("0" a needed digit, "9" an optional one, anything outside brackets written as is) and reports the
// digits, the formatted text and whether every needed digit is there.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaskedTextChangedListener implements TextWatcher {
    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    private final String format;
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private final ValueListener valueListener;
    private boolean deleting;
    private boolean selfEdit;

    public MaskedTextChangedListener(String format, boolean autocomplete, EditText field,
                                     TextWatcher listener, ValueListener valueListener) {
        this.format = format;
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        deleting = after < count;
        if (listener != null) listener.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null && !selfEdit) listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (selfEdit) return;
        // Only digits are read, so letter slots such as [A] or [a] take digits in this stub,
        // unlike the library, where they accept letters.
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) digits.append(s.charAt(i));
        }
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        boolean filled = apply(digits, formatted, extracted, autocomplete && !deleting);
        String text = formatted.toString();
        if (!text.contentEquals(s)) {
            selfEdit = true;
            s.replace(0, s.length(), text);
            selfEdit = false;
            // The caret always goes to the end here; the library keeps it where the edit happened,
            // so editing in the middle of the text behaves differently.
            field.setSelection(s.length());
        }
        if (valueListener != null) valueListener.onTextChanged(filled, extracted.toString(), text);
        if (listener != null) listener.afterTextChanged(s);
    }

    /** Writes the digits into the mask; returns whether every needed digit was given. */
    private boolean apply(CharSequence digits, StringBuilder formatted, StringBuilder extracted, boolean complete) {
        int next = 0;
        boolean inSlot = false;
        boolean filled = true;
        boolean out = false;
        StringBuilder pendingLiterals = new StringBuilder();
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (c == '[' || c == ']') {
                inSlot = c == '[';
            } else if (!inSlot) {
                if (!out) pendingLiterals.append(c);
            } else if (!out && next < digits.length()) {
                formatted.append(pendingLiterals).append(digits.charAt(next));
                extracted.append(digits.charAt(next++));
                pendingLiterals.setLength(0);
            } else {
                out = true;
                filled &= c != '0';
            }
        }
        if (complete) formatted.append(pendingLiterals);
        return filled;
    }
}
