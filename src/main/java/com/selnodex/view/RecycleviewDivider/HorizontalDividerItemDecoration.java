/*
 * Reserves a gap below each list item and paints a bar into it. getItemOffsets and onDraw share
 * hasDivider and height, so the gap left and the bar drawn always match. The Builder starts from a
 * light grey paint with stroke width 1 unless another paint is given.
 */
package com.selnodex.view.RecycleviewDivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a horizontal line under each item of a vertical list with the given paint (its stroke
 * width is the line height); the last item gets one only with showLastDivider().
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint;
    private final boolean showLastDivider;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint = builder.paint;
        showLastDivider = builder.showLastDivider;
    }

    /**
     * The stroke width rounded up, at least 1 pixel: a stroke of 0 gives 1, and 1.5 gives 2.
     */
    private int height() {
        return Math.max(1, (int) Math.ceil(paint.getStrokeWidth()));
    }

    /**
     * Views with no adapter position get no divider. With no adapter the count is 0, so a divider
     * appears only with showLastDivider.
     */
    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (showLastDivider || position < count - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? height() : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = height();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // The bar starts below the child's bottom margin and adds its translationY, so it
                // moves with item animations; it spans the list's width inside its horizontal
                // padding.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin + (int) child.getTranslationY();
                c.drawRect(left, top, right, top + height, paint);
            }
        }
    }

    public static class Builder {
        private Paint paint;
        private boolean showLastDivider;

        /**
         * Default paint: light grey, stroke 1, which gives a 1-pixel line.
         */
        public Builder(Context context) {
            paint = new Paint();
            paint.setColor(Color.LTGRAY);
            paint.setStrokeWidth(1);
        }

        /**
         * The given paint replaces the default; its stroke width sets both the gap and the bar
         * height.
         */
        public Builder paint(Paint paint) {
            this.paint = paint;
            return this;
        }

        public Builder showLastDivider() {
            showLastDivider = true;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
