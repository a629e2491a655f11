// Stand-in for the aigestudio date picker's DatePicker view (the library is not served by any
// registry): a month calendar drawn on a Canvas. An optional title row ("< yyyy年M月 >", tap the
// arrows) and horizontal swipes (vertical ones too with setVerDrager(true)) change the month, which
// is reported to OnDateChangeListener; a tap on a day picks it and reports "yyyy-M-d" (unpadded)
// to OnDatePickedListener. Dates listed in DPCManager's decorBT list get DPDecor.drawDecorBT in the
// strip under their number. It has no festival/holiday/deferred-day tables, so those switches
// have nothing to show.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;

public class DatePicker extends View {

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    public interface OnDateChangeListener {
        void onChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT = 0xFF333333, WEEK_TEXT = 0xFF999999, PICKED = 0xFF3F8EF0, TODAY = 0xFFFF8A00;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint decorPaint = new Paint();
    private final GestureDetector detector;
    private int year, month;
    private String picked;
    private boolean titleVisible = true, todayDisplay = true, verDrager = true;
    private DPMode mode = DPMode.SINGLE;
    private DPDecor decor;
    private OnDatePickedListener onDatePickedListener;
    private OnDateChangeListener onDateChangeListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        paint.setTextAlign(Paint.Align.CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) > Math.abs(vy)) {
                    changeMonth(vx < 0 ? 1 : -1);
                } else if (verDrager) {
                    changeMonth(vy < 0 ? 1 : -1);
                }
                return true;
            }
        });
    }

    public void setTitileVisiable(int visibility) {
        titleVisible = visibility == VISIBLE;
        requestLayout();
        invalidate();
    }

    /** No festival table in this stand-in: nothing to show either way. */
    public void setFestivalDisplay(boolean display) {
    }

    /** Marks today's number with a ring and an accent colour. */
    public void setTodayDisplay(boolean display) {
        todayDisplay = display;
        invalidate();
    }

    /** No holiday table in this stand-in: nothing to show either way. */
    public void setHolidayDisplay(boolean display) {
    }

    /** No deferred (make-up working) day table in this stand-in: nothing to show either way. */
    public void setDeferredDisplay(boolean display) {
    }

    /** Whether vertical swipes change the month too (horizontal ones always do). */
    public void setVerDrager(boolean verDrager) {
        this.verDrager = verDrager;
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setDPDecor(DPDecor decor) {
        this.decor = decor;
        invalidate();
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        onDatePickedListener = listener;
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        onDateChangeListener = listener;
    }

    /** Shows the given month (1-12) and reports it to the OnDateChangeListener. */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
        if (onDateChangeListener != null) {
            onDateChangeListener.onChange(year, month);
        }
    }

    /** Redraws, e.g. after DPCManager's decorated dates changed. */
    public void refreshView() {
        invalidate();
    }

    /** Picks the date "yyyy-M-d" as a tap would (reporting it), showing its month if another one is shown. */
    public void drawCurrent(String date) {
        String[] parts = date.split("-");
        int y = Integer.parseInt(parts[0].trim()), m = Integer.parseInt(parts[1].trim());
        if (y != year || m != month) {
            setDate(y, m);
        }
        pick(Integer.parseInt(parts[2].trim()));
    }

    private void changeMonth(int delta) {
        int index = year * 12 + month - 1 + delta;
        setDate(index / 12, index % 12 + 1);
    }

    private void pick(int day) {
        picked = year + "-" + month + "-" + day;
        invalidate();
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(picked);
        }
    }

    private float cellWidth() {
        return getWidth() / 7f;
    }

    private float titleHeight(float cellWidth) {
        return titleVisible ? cellWidth * 0.8f : 0;
    }

    /** Weekday (0 = Sunday) of the 1st and the day count of the shown month. */
    private int[] monthShape() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return new int[]{c.get(Calendar.DAY_OF_WEEK) - 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float cw = width / 7f;
        int height = (int) (titleHeight(cw) + cw * 0.6f + 6 * cw * 0.85f);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void tap(float x, float y) {
        float cw = cellWidth(), top = titleHeight(cw), weekH = cw * 0.6f, ch = cw * 0.85f;
        if (y < top) {
            if (x < getWidth() / 3f) {
                changeMonth(-1);
            } else if (x > getWidth() * 2 / 3f) {
                changeMonth(1);
            }
            return;
        }
        if (y < top + weekH || mode != DPMode.SINGLE) {
            return;
        }
        int[] shape = monthShape();
        int index = (int) ((y - top - weekH) / ch) * 7 + (int) (x / cw);
        int day = index - shape[0] + 1;
        if (day >= 1 && day <= shape[1]) {
            pick(day);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = cellWidth(), top = titleHeight(cw), weekH = cw * 0.6f, ch = cw * 0.85f;
        if (titleVisible) {
            paint.setColor(TEXT);
            paint.setTextSize(cw * 0.35f);
            float base = top / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText("<", cw / 2, base, paint);
            canvas.drawText(year + "年" + month + "月", getWidth() / 2f, base, paint);
            canvas.drawText(">", getWidth() - cw / 2, base, paint);
        }
        paint.setColor(WEEK_TEXT);
        paint.setTextSize(cw * 0.28f);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cw * (i + 0.5f), top + weekH / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
        Calendar now = Calendar.getInstance();
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        int[] shape = monthShape();
        paint.setTextSize(cw * 0.33f);
        for (int day = 1; day <= shape[1]; day++) {
            int index = shape[0] + day - 1;
            float left = index % 7 * cw, cellTop = top + weekH + index / 7 * ch;
            float cx = left + cw / 2, cy = cellTop + ch * 0.42f, radius = ch * 0.32f;
            String date = year + "-" + month + "-" + day;
            int color = TEXT;
            if (date.equals(picked)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(PICKED);
                canvas.drawCircle(cx, cy, radius, paint);
                color = 0xFFFFFFFF;
            } else if (todayDisplay && date.equals(today)) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(cw * 0.03f);
                paint.setColor(TODAY);
                canvas.drawCircle(cx, cy, radius, paint);
                color = TODAY;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawText(String.valueOf(day), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
            if (decor != null && DPCManager.getInstance().hasDecorBT(date)) {
                decorPaint.reset();
                decorPaint.setAntiAlias(true);
                Rect strip = new Rect((int) left, (int) (cellTop + ch * 0.78f), (int) (left + cw), (int) (cellTop + ch));
                decor.drawDecorBT(canvas, strip, decorPaint, date);
            }
        }
    }
}
