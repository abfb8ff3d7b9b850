/*
 * Input filter that limits a field to a whole number of bounded length, optionally followed by
 * ".0".
 */
package com.ixrelor.trade.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class IntegerInputFilter implements InputFilter {
    Pattern pattern;

    public IntegerInputFilter(int decimalLeft) {
        // For example, argument 5 accepts "12345" and "12.0" but rejects "123456" and "12.5".
        this.pattern = Pattern.compile(String.format("[0-9]{0,%d}+(\\.0)?", decimalLeft));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (".".equals(source) && "".equals(dest.toString())) {
            // A dot typed into an empty field is replaced by "0", so the field gets a zero instead
            // of the dot.
            return "0";
        } else {
            // The edit is applied to a copy and kept (null) only if the whole result matches;
            // otherwise it is dropped ("").
            StringBuilder result = new StringBuilder(dest);
            if ("".equals(source)) {
                result.replace(dstart, dend, "");
            } else {
                result.replace(dstart, dend, source.subSequence(start, end).toString());
            }
            String content = result.toString();
            if (this.pattern.matcher(content).matches()) {
                return null;
            } else {
                return "";
            }
        }
    }
}
