package com.selnodex.view.PickerDialog;

import android.content.Context;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Wheel picker for a date and/or time, starting at now. The type sets the wheels and the text
 * handed to the callback: 1 "yyyy-MM-dd", 2 "HH:mm", 4 "yyyy-MM"; any other type picks a date.
 */
public class DatePickerDialog {
    private final Context context;
    private final TimeCallBack callBack;
    private final String title;
    private final String pattern;

    public DatePickerDialog(Context context, TimeCallBack callBack, int type) {
        // Type 2 gets the time title and "HH:mm", type 4 "yyyy-MM", and any other value, 1
        // included, "yyyy-MM-dd".
        this(context, type == 2 ? "选择时间" : "选择日期", type == 2 ? "HH:mm" : type == 4 ? "yyyy-MM" : "yyyy-MM-dd", callBack);
    }

    /**
     * A picker with the given title whose wheels follow the pattern: year (yyyy), month (MM),
     * day (dd), hour (HH) and minute (mm), each shown only when the pattern has it.
     */
    public DatePickerDialog(Context context, String title, String pattern, TimeCallBack callBack) {
        this.context = context;
        this.title = title;
        this.pattern = pattern;
        this.callBack = callBack;
    }

    public void showDateChooseDialog() {
        final Calendar calendar = Calendar.getInstance();
        final NumberPicker[] wheels = new NumberPicker[5];
        WheelDialog dialog = new WheelDialog(context, title, () -> {
            int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
            // With no day wheel ("yyyy-MM") today's day would stay; e.g. on the 31st, choosing
            // February would roll the date into March.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            for (int i = 0; i < wheels.length; i++) {
                if (wheels[i] != null) {
                    // The wheels line up with fields by index; the month wheel shows 1..12 while
                    // Calendar.MONTH counts from 0.
                    calendar.set(fields[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
                }
            }
            if (callBack != null) {
                // Fields without a wheel keep their current values, but the pattern leaves them
                // out of the text.
                callBack.onConfirmClick(new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime()));
            }
        });
        int year = calendar.get(Calendar.YEAR);
        if (pattern.contains("yyyy")) {
            // The years run from 80 before the current year Y to 20 after it, Y-80..Y+20, starting
            // at Y.
            wheels[0] = dialog.addWheel(year - 80, year + 20, year, "%d年", null);
        }
        if (pattern.contains("MM")) {
            wheels[1] = dialog.addWheel(1, 12, calendar.get(Calendar.MONTH) + 1, "%02d月", null);
        }
        if (pattern.contains("dd")) {
            wheels[2] = dialog.addWheel(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH), "%02d日", null);
            // The day wheel follows the length of the chosen month.
            NumberPicker.OnValueChangeListener fitDays = (picker, oldVal, newVal) -> {
                Calendar month = Calendar.getInstance();
                month.clear();
                // clear() leaves only year and month to decide the length; with no year wheel the
                // current year decides February.
                month.set(wheels[0] != null ? wheels[0].getValue() : year, wheels[1].getValue() - 1, 1);
                // Lowering the maximum pulls a chosen day beyond it back to the last day, e.g. 31
                // becomes 30 when April is picked.
                wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
            };
            if (wheels[0] != null) {
                wheels[0].setOnValueChangedListener(fitDays);
            }
            wheels[1].setOnValueChangedListener(fitDays);
        }
        if (pattern.contains("HH")) {
            wheels[3] = dialog.addWheel(0, 23, calendar.get(Calendar.HOUR_OF_DAY), "%02d时", null);
        }
        if (pattern.contains("mm")) {
            wheels[4] = dialog.addWheel(0, 59, calendar.get(Calendar.MINUTE), "%02d分", null);
        }
        dialog.show();
    }

    public interface TimeCallBack {
        void onConfirmClick(String time);
    }
}
