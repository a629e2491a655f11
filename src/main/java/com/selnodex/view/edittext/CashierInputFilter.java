package com.selnodex.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Money input: digits with at most two decimals, no leading zeros; a point typed first becomes
 * "0.". Edits that would break the form are refused.
 */
public class CashierInputFilter implements InputFilter {
    /**
     * Up to 9 integer digits, a lone "0" as the only leading zero, and up to two decimals; "", "."
     * and "5." also match, so partial input stays typeable.
     */
    private static final Pattern AMOUNT = Pattern.compile("(0|[1-9]\\d{0,8})?(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inserted = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + inserted + dest.subSequence(dend, dest.length());
        // Only when the point is inserted at the very start; e.g. "." into "" gives "0.", and "."
        // before "5" gives "0.5".
        if (result.startsWith(".") && inserted.startsWith(".") && dstart == 0) {
            inserted = "0" + inserted;
            result = "0" + result;
        }
        if (!AMOUNT.matcher(result).matches()) {
            // Refuses the insertion; a deletion that breaks the form (e.g. "0.5" to ".5") is kept
            // out by restoring the removed text.
            return end > start ? "" : dest.subSequence(dstart, dend);
        }
        // null keeps the source as typed; the changed text is returned only when a "0" was added.
        return inserted.equals(source.subSequence(start, end).toString()) ? null : inserted;
    }
}
