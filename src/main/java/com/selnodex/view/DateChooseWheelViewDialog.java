package com.selnodex.view;

import android.content.Context;

import com.selnodex.view.PickerDialog.DatePickerDialog;

/**
 * Titled wheel picker for the approval forms. The picker type sets the wheels and the text handed
 * back: 1 (default) "yyyy-MM-dd HH:mm", 2 "yyyy-MM-dd", 3 "HH:mm", 4 "yyyy-MM".
 */
public class DateChooseWheelViewDialog {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "HH:mm", "yyyy-MM"};
    private final Context context;
    private final DateChooseInterface dateChooseInterface;
    /**
     * Handed back with every choice as the "long term" flag; false unless the three-argument
     * constructor sets it.
     */
    private final boolean longTimeChecked;
    private String title = "选择时间";
    private int pickerType = 1;

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        this(context, dateChooseInterface, false);
    }

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface, boolean longTimeChecked) {
        this.context = context;
        this.dateChooseInterface = dateChooseInterface;
        this.longTimeChecked = longTimeChecked;
    }

    public void setDateDialogTitle(String title) {
        this.title = title;
    }

    public void setTimePickerType(int type) {
        pickerType = type;
    }

    public void showDateChooseDialog() {
        // Types outside 1..4 fall back to type 1; e.g. type 3 gives index 2, "HH:mm", and type 0
        // or 7 gives "yyyy-MM-dd HH:mm".
        String pattern = PATTERNS[pickerType >= 1 && pickerType <= PATTERNS.length ? pickerType - 1 : 0];
        // A new picker is built on every call, so title and type changes made between shows apply
        // to the next one.
        new DatePickerDialog(context, title, pattern, time -> {
            // A null callback is allowed; the choice is then dropped.
            if (dateChooseInterface != null) {
                dateChooseInterface.getDateTime(time, longTimeChecked);
            }
        }).showDateChooseDialog();
    }

    public interface DateChooseInterface {
        void getDateTime(String time, boolean longTimeChecked);
    }
}
