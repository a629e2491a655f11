/*
 * Displays one form row: a label, a value field with a hint, and a right arrow, with a required
 * mark and status icon that follow whether the value is empty. Tapping the row opens a date wheel
 * dialog picked by date_type, writes the chosen time into tv_right, and passes it to an
 * OnTimeChangeListener. All settings come from XML attributes read in the two-argument constructor
 * before the views are inflated.
 */
package com.selnodex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;

/**
 * 有时间控件的LinearLayout布局
 */

public class ItemFaqiSecTimeArrowLayout extends LinearLayout {

    private LinearLayout ll_item;
    private TextView tv_left, tv_right;
    private ImageView iv_left, iv_right;
    private String tvLeftContent, tvRightHint, tvRightContent;
    private String dialogTitle;//日期选择弹窗的标题
    /**
     * Picker mode read from XML; 0 when unset or when built from code.
     */
    private int date_type;
    /**
     * When false, the row cannot be tapped and its arrow is hidden.
     */
    private boolean click_albe = true;
    private TextView tv_xing;

    public ItemFaqiSecTimeArrowLayout(Context context) {
        super(context);
        // This path attaches no text watcher, so the mark and status icon do not follow the value.
        initView(context);
    }

    public ItemFaqiSecTimeArrowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setCustomAttributes(context, attrs);
        initView(context);
        // The watcher is added after initView has set the initial value, so it reacts only to
        // later changes and the first look comes from the layout file.
        initListener();
    }

    public String getText() {
        // Trimmed, so a value of spaces reads as empty.
        return tv_right.getText().toString().trim();
    }

    public TextView getTextView() {
        return tv_right;
    }

    public void setText(String string) {
        // Keeps the field in step with the view; with the watcher attached this also updates the
        // mark and icon.
        tvRightContent = string;
        tv_right.setText(string);
    }

    private void setCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemFaqiSecTimeArrowLayout);
        tvLeftContent = typedArray.getString(0);
        tvRightContent = typedArray.getString(1);
        tvRightHint = typedArray.getString(2);
        // Attribute order: 0 label, 1 value, 2 hint, 3 dialog title, 4 picker mode (default 0), 5
        // clickable (default true).
        date_type = typedArray.getInteger(4, 0);
        dialogTitle = typedArray.getString(3);
        click_albe = typedArray.getBoolean(5, true);
        typedArray.recycle();
    }

    private void initListener() {
        tv_right.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Trimming means whitespace-only text counts as empty and keeps the required mark
                // shown.
                String text = s.toString().trim();
                if (text.length() > 0) {
                    tv_xing.setVisibility(GONE);
                    iv_left.setBackgroundResource(R.mipmap.ic_quan_sec);
                } else {
                    iv_left.setBackgroundResource(R.mipmap.ic_quan_unsec);
                    tv_xing.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void initView(final Context context) {
        // Inflated unattached and then added, so this layout's LayoutParams apply to the inflated
        // root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_faqi_sec_text_arrow, this, false);
        this.addView(view);

        ll_item = view.findViewById(R.id.ll_item);
        iv_left = view.findViewById(R.id.iv_left);
        tv_left = view.findViewById(R.id.tv_left);
        tv_xing = view.findViewById(R.id.tv_xing);
        tv_right = view.findViewById(R.id.tv_right);
        iv_right = view.findViewById(R.id.iv_right);

        tv_left.setText(tvLeftContent);
        tv_right.setText(tvRightContent);
        tv_right.setHint(tvRightHint);

        ll_item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // date_type 为 4 时使用 DateChooseWheelViewDialog1，其余取值 1~3 有效，否则按 1 处理
                if (date_type != 4) {
                    DateChooseWheelViewDialog timeChooseDialog = new DateChooseWheelViewDialog(getContext(),
                            new DateChooseWheelViewDialog.DateChooseInterface() {
                                @Override
                                public void getDateTime(String time, boolean longTimeChecked) {
                                    tv_right.setText(time);
                                    // Darkens the text once a time is picked.
                                    tv_right.setTextColor(Color.parseColor("#333333"));
                                    if (onTimeChangeListener != null) {
                                        onTimeChangeListener.getDateTime(time, longTimeChecked);
                                    }
                                }
                            });
                    // A null title falls back to a fixed default.
                    timeChooseDialog.setDateDialogTitle(dialogTitle == null ? "选择日期" : dialogTitle);
                    // Any mode outside 1 to 3 becomes 1: 0 gives 1, 5 gives 1, -2 gives 1, and 3
                    // stays 3.
                    timeChooseDialog.setTimePickerType(date_type == 0 ? 1 : (date_type > 3 ? 1 : (date_type < 0 ? 1 : date_type)));
                    timeChooseDialog.showDateChooseDialog();
                } else {
                    DateChooseWheelViewDialog1 timeChooseDialog = new DateChooseWheelViewDialog1(getContext(),
                            new DateChooseWheelViewDialog1.DateChooseInterface() {
                                @Override
                                public void getDateTime(String time, boolean longTimeChecked) {
                                    tv_right.setText(time);
                                    tv_right.setTextColor(Color.parseColor("#333333"));
                                    if (onTimeChangeListener != null) {
                                        onTimeChangeListener.getDateTime(time, longTimeChecked);
                                    }
                                }
                            });
                    timeChooseDialog.setDateDialogTitle(dialogTitle == null ? "选择日期" : dialogTitle);
                    timeChooseDialog.setTimePickerType(4);
                    timeChooseDialog.showDateChooseDialog();


                }
            }
        });

        // This runs after setOnClickListener on purpose, since setting a click listener makes the
        // view clickable and would undo an earlier setClickable(false).
        if (click_albe) {
            ll_item.setClickable(true);
            iv_right.setVisibility(VISIBLE);
        } else {
            ll_item.setClickable(false);
            iv_right.setVisibility(GONE);
        }

    }


    /**
     * Optional; null until set, and each pick checks for null before calling it.
     */
    private OnTimeChangeListener onTimeChangeListener;

    public interface OnTimeChangeListener {
        /**
         * Receives the picked time string and the dialog's longTimeChecked flag.
         */
        void getDateTime(String timeStr, boolean longTimeChecked);
    }

    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
    }

}
