package com.selnodex.view.PickerDialog;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Picks one of a list of strings on a wheel.
 */
public class StringsPickerDialog {
    private final Context context;
    private final String title;
    private List<String> data;
    private String selected;
    private OnDataSelectClickListener listener;

    public StringsPickerDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    /**
     * The choices and the one to show first (the first choice when it is not in the list).
     */
    public void setData(List<String> data, String selected) {
        this.data = data;
        this.selected = selected;
    }

    public void setDateClickListener(OnDataSelectClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        // With no choices no dialog opens and the listener is never called.
        if (data == null || data.isEmpty()) {
            return;
        }
        // The array lets the confirm action, created before the wheel, read the wheel once it
        // exists.
        final NumberPicker[] wheel = new NumberPicker[1];
        WheelDialog dialog = new WheelDialog(context, title, () -> {
            if (listener != null) {
                listener.onDataSelected(data.get(wheel[0].getValue()));
            }
        });
        // indexOf gives -1 for a null or missing selection, so the wheel starts at the first
        // choice; with duplicates the first match is shown.
        wheel[0] = dialog.addWheel(0, data.size() - 1, Math.max(0, data.indexOf(selected)), null,
                data.toArray(new String[0]));
        dialog.show();
    }

    public interface OnDataSelectClickListener {
        void onDataSelected(String data);
    }
}
