package com.selnodex.view;

import android.content.Context;

/**
 * The month picker variant (type 4) of DateChooseWheelViewDialog, with its own callback type.
 */
public class DateChooseWheelViewDialog1 extends DateChooseWheelViewDialog {

    public DateChooseWheelViewDialog1(Context context, DateChooseInterface dateChooseInterface) {
        super(context, dateChooseInterface);
        setTimePickerType(4);
    }

    public interface DateChooseInterface extends DateChooseWheelViewDialog.DateChooseInterface {
    }
}
