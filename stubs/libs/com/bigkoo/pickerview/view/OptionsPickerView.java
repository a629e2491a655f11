// Stand-in for the bigkoo picker view's OptionsPickerView (the library is not served by any
// registry): a dialog with up to three linked columns (level 2 lists follow the level 1 pick, level
// 3 follows level 2). Items show their getPickerViewText() when they have one, else their text.
// Confirm reports the chosen index of each level to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

/**
 * A dialog of three side-by-side ListViews stands in for the picker. The selected array is the
 * state they share: each Column adapter reads its list through items(level), which follows
 * selected[0] and then selected[1] into options2 and options3, and select() resets the levels to
 * its right and refreshes every column. Confirm passes the three indices and the row layout to the
 * listener. The library draws scrolling wheels instead and hides a level whose list is null; here
 * all three columns always show, and an empty one lists nothing.
 */
public class OptionsPickerView {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private final int dividerColor, submitColor, cancelColor, textColorCenter, textColorOut, titleColor;
    private final int contentTextSize, titleSize, subCalSize;
    private List<?> options1 = Collections.emptyList();
    private List<?> options2;
    private List<?> options3;
    private final int[] selected = new int[3];
    private final Column[] columns = new Column[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText, int dividerColor,
                             int submitColor, int cancelColor, int textColorCenter, int textColorOut, int titleColor,
                             int contentTextSize, int titleSize, int subCalSize) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.dividerColor = dividerColor;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
        this.textColorCenter = textColorCenter;
        this.textColorOut = textColorOut;
        this.titleColor = titleColor;
        this.contentTextSize = contentTextSize;
        this.titleSize = titleSize;
        this.subCalSize = subCalSize;
    }

    /** options2.get(i) lists level 2 under level 1 item i; options3.get(i).get(j) level 3 under that. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1 == null ? Collections.emptyList() : options1;
        this.options2 = options2;
        this.options3 = options3;
        selected[0] = selected[1] = selected[2] = 0;
    }

    public void show() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int level = 0; level < 3; level++) {
            final int l = level;
            columns[l] = new Column(l);
            ListView column = new ListView(context);
            column.setDivider(new ColorDrawable(dividerColor));
            column.setDividerHeight(1);
            column.setAdapter(columns[l]);
            column.setOnItemClickListener((parent, view, position, id) -> select(l, position));
            row.addView(column, new LinearLayout.LayoutParams(0, (int) (240 * density), 1));
        }
        TextView title = new TextView(context);
        title.setText(titleText);
        title.setTextColor(titleColor);
        title.setTextSize(titleSize);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) ->
                        listener.onOptionsSelect(selected[0], selected[1], selected[2], row))
                .show();
        style(dialog.getButton(AlertDialog.BUTTON_POSITIVE), submitColor);
        style(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), cancelColor);
    }

    private void style(Button button, int color) {
        if (button != null) {
            button.setTextColor(color);
            button.setTextSize(subCalSize);
        }
    }

    /** Picking in one column resets the columns to its right to their first item. */
    private void select(int level, int position) {
        selected[level] = position;
        for (int l = level + 1; l < 3; l++) {
            selected[l] = 0;
        }
        for (Column c : columns) {
            c.notifyDataSetChanged();
        }
    }

    private List<?> items(int level) {
        if (level == 0) {
            return options1;
        }
        List<?> under = at(level == 1 ? options2 : options3, selected[0]);
        return level == 1 ? under : at(under, selected[1]);
    }

    private static List<?> at(List<?> list, int index) {
        return list != null && index < list.size() && list.get(index) != null
                ? (List<?>) list.get(index) : Collections.emptyList();
    }

    private static String label(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    private class Column extends BaseAdapter {
        private final int level;

        Column(int level) {
            this.level = level;
        }

        @Override
        public int getCount() {
            return items(level).size();
        }

        @Override
        public Object getItem(int position) {
            return items(level).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            text.setPadding(pad / 2, pad, pad / 2, pad);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(contentTextSize);
            text.setText(label(getItem(position)));
            text.setTextColor(position == selected[level] ? textColorCenter : textColorOut);
            text.setBackgroundColor(position == selected[level] ? 0x14000000 : 0);
            return text;
        }
    }
}
