/*
 * Input filter that lets a field hold only a decimal with a bounded number of digits on each side
 * of the point.
 */
package com.ixrelor.trade.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    Pattern pattern;

    public DecimalInputFilter(int decimalLeft, int decimalRight) {
        // For example, arguments 3 and 2 accept "123.45" and "12." but reject "1234" and "1.234".
        this.pattern = Pattern.compile(String.format("[0-9]{0,%d}+(\\.[0-9]{0,%d})?", decimalLeft, decimalRight));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A dot typed into an empty field becomes "0." without a pattern check.
        if (".".equals(source) && "".equals(dest.toString())) {
            return "0.";
        } else {
            // Applies the edit to a copy of the current text and tests the result; returning null
            // keeps the edit, and an empty string rejects it.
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
