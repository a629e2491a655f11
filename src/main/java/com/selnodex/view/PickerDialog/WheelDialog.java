package com.selnodex.view.PickerDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selnodex.R;

/**
 * The bottom dialog the pickers share (layout dialog_wheel_picker): a title, cancel and confirm,
 * and a row of wheels. Confirm closes the dialog and then runs onConfirm.
 */
class WheelDialog extends Dialog {
    private final LinearLayout columns;

    WheelDialog(Context context, String title, Runnable onConfirm) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content is set before the findViewById calls below, which look up views in this
        // layout.
        setContentView(R.layout.dialog_wheel_picker);
        ((TextView) findViewById(R.id.wheel_title)).setText(title);
        columns = findViewById(R.id.wheel_columns);
        findViewById(R.id.wheel_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.wheel_ok).setOnClickListener(v -> {
            // Dismissing first leaves this dialog closed even when onConfirm opens another dialog
            // or throws.
            dismiss();
            onConfirm.run();
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Adds a wheel of the values min..max, each shown with format (e.g. "%d年" gives "2024年"), or
     * as labels[value - min] when labels are given.
     */
    NumberPicker addWheel(int min, int max, int value, String format, String[] labels) {
        NumberPicker picker = new NumberPicker(getContext());
        // Keeps the wheel's text field from taking focus, so tapping it does not bring up the
        // keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        if (labels != null) {
            picker.setDisplayedValues(labels);
        } else {
            // format is used only when labels are null and must take a single integer.
            picker.setFormatter(v -> String.format(format, v));
        }
        // Set after min, max and labels so the value is checked against the final range.
        picker.setValue(value);
        // Number wheels wrap, e.g. minute 59 rolls on to 0; label lists stop at their ends.
        picker.setWrapSelectorWheel(labels == null);
        // Width 0 with weight 1 splits the row equally among the wheels.
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }
}
