/*
 * Builds a labelled single input row from item_faqi_et1: a left title, a star marker, a centre
 * text and an input box. The attribute constructor first reads the label, initial text, hint,
 * input-type code and length limit from XML, then inflates and applies them, then installs
 * listeners. That order matters because initView reads the fields that setCustomAttributes fills.
 * Two text watchers share the box: one shows the star while the text is blank, the other cuts
 * overlong input and shows a toast. The star is also shown when the box loses focus while empty.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.utils.ToastUtils;
import com.selnodex.view.edittext.CashierInputFilter;

public class ItemFaqiEdiTextLayout1 extends LinearLayout {
    private TextView tv_left, tv_xing, tv_center;
    /**
     * Public and also returned by getEt_right, so callers can change the box directly instead of
     * going through setText.
     */
    public EditText et_right;
    private String tvLeftContent;
    private String etRightContent;
    private String etRightHint;
    /**
     * Codes 5 and 6 only swap the key listener, to digits or to letters and digits. Any other code
     * above 4 leaves the input type from the layout unchanged.
     */
    private int input_type;//0单行  1数字   2手机   3密码 4 钱
    /**
     * Zero means no limit, because the length watcher returns at once.
     */
    private int max_length;

    /**
     * The content is trimmed, so an entry of only spaces reads as empty.
     */
    public String getText() {
        return et_right.getText().toString().trim();
    }

    public void setText(String etRightContent) {
        et_right.setText(etRightContent);
    }

    /**
     * Reads no attributes and installs no listeners, so the fields keep Java defaults: no label,
     * type code 0 and no length check.
     */
    public ItemFaqiEdiTextLayout1(Context context) {
        super(context);
        initView(context);
    }

    public ItemFaqiEdiTextLayout1(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setCustomAttributes(context, attrs);
        initView(context);
        initListener();
    }


    /**
     * Reads styleable entries by index: 0 label, 1 initial text, 2 hint, 3 input-type code and 4
     * maximum length. The TypedArray is recycled once all five are read.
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

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching and then added, so the row becomes this layout's first child.
        final View parent = inflater.inflate(R.layout.item_faqi_et1, this, false);
        addView(parent);
        tv_left = parent.findViewById(R.id.tv_left);
        tv_center = parent.findViewById(R.id.tv_center);
        tv_xing = parent.findViewById(R.id.tv_xing);
        et_right = parent.findViewById(R.id.et_right);
        tv_left.setText(tvLeftContent);
        et_right.setHint(etRightHint);
        et_right.setText(etRightContent);
        if (input_type == 0) {//输入框样式
            et_right.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (input_type == 1) {
            et_right.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (input_type == 2) {
            et_right.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (input_type == 3) {
            // The password variation is combined with TYPE_CLASS_TEXT so the class bits are set.
            et_right.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (input_type == 4) {
            // Code 4 uses the phone keypad, and setFilters replaces any existing filters with a
            // single CashierInputFilter.
            et_right.setInputType(InputType.TYPE_CLASS_PHONE);
            InputFilter[] filters = {new CashierInputFilter()};
            et_right.setFilters(filters);
        } else if (input_type == 5) {
            et_right.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        } else if (input_type == 6) {
            et_right.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        }
        //点击左侧标题时激活输入框的软键盘
        tv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtil.onActive(context, et_right);

            }
        });

    }

    /**
     * Also stores the label, so later over-length toasts name the new title. content1 fills the
     * centre text.
     */
    public void setLeftContentText(String content, String content1) {
        tvLeftContent = content;
        tv_left.setText(content);
        tv_center.setText(content1);
    }

    public TextView getTv_left() {
        return tv_left;
    }

    public EditText getEt_right() {
        return et_right;
    }


    private void initListener() {
        //焦点监听
        et_right.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The star shows only when focus leaves a blank box. Gaining focus, or leaving
                // with text in the box, hides it.
                if (!hasFocus && et_right.getText().toString().trim().length() == 0)
                    tv_xing.setVisibility(View.VISIBLE);
                else
                    tv_xing.setVisibility(View.GONE);
            }
        });
        //输入文字变化监听
        et_right.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blankness is judged after trimming, so spaces alone keep the star visible. The
                // centre text is made visible in both branches.
                if (s.toString().trim().length() > 0) {
                    tv_xing.setVisibility(GONE);
                    tv_center.setVisibility(View.VISIBLE);
                } else {
                    tv_xing.setVisibility(VISIBLE);
                    tv_center.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_right.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(max_length==0){
                    return;
                }
                // Counts characters with all whitespace removed. With max_length 3, typing "a b
                // cd" gives s1 "abcd" of length 4, so the box is set to "abc" and the spaces are
                // dropped from the kept text.
                String s1 = s.toString().replaceAll("\\s*", "");
                int tempSelection;
                if (s1.length() > max_length) {
                    // setText fires both watchers again. The new text is exactly max_length long,
                    // so this check fails and the re-entry ends.
                    et_right.setText(s1.substring(0, max_length));
                    if (tvLeftContent!=null){
                        ToastUtils.showShort(tvLeftContent + "最多输入" + max_length + "字符");
                    }else{
                        ToastUtils.showShort("最多输入" + max_length + "字符");
                    }
                    // The caret goes to max_length, which is the length of the text just set.
                    tempSelection = max_length;
                    et_right.setSelection(tempSelection);//设置光标在最后
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



}
