/*
 * Labeled single-field form row. XML attributes set the label, initial text, hint, an input mode
 * code and an optional length limit, and the mode chooses the keyboard type or the allowed
 * characters. Listeners keep a required mark and a status icon in step with whether the field
 * holds non-blank text. A second watcher cuts input back to the length limit and shows a toast.
 * Tapping the row's extra view hands the field to SoftInputUtil.onActive.
 */
package com.selnodex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.utils.ToastUtils;
import com.selnodex.view.edittext.CashierInputFilter;

public class ItemFaqiEdiTextLayout extends LinearLayout {

    private ImageView iv_left;
    private TextView tv_left, tv_xing;
    public EditText et_right;
    private String tvLeftContent, etRightHint, etRightContent;
    private int input_type;
    private int max_length;

    public ItemFaqiEdiTextLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setCustomAttributes(context, attrs);
        initView(context);
        initListener();
    }

    /**
     * Without attributes the fields keep their defaults: null label, hint and text, mode 0 (plain
     * text) and no length limit. The focus and text listeners are not installed.
     */
    public ItemFaqiEdiTextLayout(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Reads values by fixed index into the styleable array, so the indices must match that array's
     * order; mode and limit default to 0, meaning plain text and no limit.
     */
    private void setCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemFaqiEdiTextLayout);
        tvLeftContent = array.getString(0);
        etRightContent = array.getString(1);
        etRightHint = array.getString(2);
        input_type = array.getInteger(3, 0);
        max_length = array.getInteger(4, 0);
        array.recycle();
    }

    public String getText() {
        return et_right.getText().toString().trim();
    }

    public void setText(String text) {
        et_right.setText(text);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_faqi_et,
                this, false);
        this.addView(rootView);
        iv_left = rootView.findViewById(R.id.iv_left);
        tv_left = rootView.findViewById(R.id.tv_left);
        tv_xing = rootView.findViewById(R.id.tv_xing);
        et_right = rootView.findViewById(R.id.et_right);
        View view = rootView.findViewById(R.id.view);

        // These fields are already filled because the attribute constructor runs
        // setCustomAttributes before this method.
        tv_left.setText(tvLeftContent);
        et_right.setHint(etRightHint);
        et_right.setText(etRightContent);
        // Mode codes: 0 is text, 1 number, 2 phone, 3 hidden password text, 4 phone keyboard plus
        // CashierInputFilter, 5 digits only, and 6 ASCII letters and digits. Any other value keeps
        // the layout's own input settings.
        if (input_type == 0) {
            et_right.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (input_type == 1) {
            et_right.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (input_type == 2) {
            et_right.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (input_type == 3) {
            // This variation is set together with TYPE_CLASS_TEXT.
            et_right.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (input_type == 4) {
            et_right.setInputType(InputType.TYPE_CLASS_PHONE);
            InputFilter[] filters = {new CashierInputFilter()};
            et_right.setFilters(filters);
        } else if (input_type == 5) {
            et_right.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        } else if (input_type == 6) {
            et_right.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtil.onActive(context, et_right);
            }
        });
    }

    public void setLeftContentText(String tvLeftContent) {
        this.tvLeftContent = tvLeftContent;
        tv_left.setText(tvLeftContent);
    }

    public TextView getTv_left() {
        return tv_left;
    }

    public EditText getEt_right() {
        return et_right;
    }

    private void initListener() {
        // When focus is lost the required mark shows only if the field is blank, and while the
        // field has focus the mark stays hidden.
        et_right.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et_right.getText().toString().trim().length() == 0) {
                        tv_xing.setVisibility(VISIBLE);
                    } else {
                        tv_xing.setVisibility(GONE);
                    }
                } else {
                    tv_xing.setVisibility(GONE);
                }
            }
        });
        et_right.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, so it shows the mark and the empty icon.
                if (s.toString().trim().length() > 0) {
                    iv_left.setBackgroundResource(R.mipmap.ic_quan_sec);
                    tv_xing.setVisibility(GONE);
                } else {
                    tv_xing.setVisibility(VISIBLE);
                    iv_left.setBackgroundResource(R.mipmap.ic_quan_unsec);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Watchers run in the order they were added, so this limit check runs after the status
        // watcher.
        et_right.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (max_length != 0) {
                    // The limit counts characters after all whitespace is removed, and truncation
                    // keeps that stripped text. For example, with max_length 5, typing "ab cd ef"
                    // gives content "abcdef", so the field becomes "abcde" and the spaces are
                    // lost.
                    String content = s.toString().replaceAll("\\s*", "");
                    if (content.length() > max_length) {
                        // setText re-enters both watchers; on the second pass the length is within
                        // the limit, so it stops, and the cursor then moves to the end of the kept
                        // text.
                        et_right.setText(content.substring(0, max_length));
                        if (tvLeftContent != null) {
                            ToastUtils.showShort(tvLeftContent + "最多输入" + max_length + "字符");
                        } else {
                            ToastUtils.showShort("最多输入" + max_length + "字符");
                        }
                        et_right.setSelection(max_length);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
