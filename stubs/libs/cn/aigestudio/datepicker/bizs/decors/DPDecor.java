// Stand-in for the aigestudio date picker's DPDecor (the library is not served by any registry).
// DatePicker calls drawDecorBT for each shown date listed in DPCManager's decorBT list, with the
// strip under the day number as rect and the date as "yyyy-M-d" (unpadded). The base draws
// nothing; callers override it to draw their marker.
package cn.aigestudio.datepicker.bizs.decors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DPDecor {

    public void drawDecorBT(Canvas canvas, Rect rect, Paint paint, String data) {
    }
}
