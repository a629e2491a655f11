/*
 * Builds a labelled multi-line note box whose layout depends on a background type. Type 1 inflates
 * item_faqi_et_beizhu and adds a gray rounded background; any other value inflates
 * item_faqi_et_shenqing_content. The attribute constructor reads the XML values, then inflates,
 * then attaches a single text watcher. That watcher switches a selection icon by whether the text
 * is blank, and trims input whose non-whitespace length exceeds maxLength, with a toast naming the
 * label. The star stays visible only when a detail text is set.
 */
package com.selnodex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.utils.StringUtils;
import com.selnodex.utils.ToastUtils;

public class ItemFaqiEditBeizhuLayout extends LinearLayout {
    private TextView tv_info, tv_info_detail, tv_xing;
    private EditText et_content;
    private String tvInfo;
    private String tvInfoDetial;
    private String etInfo;
    private int lines, maxLength;
    private ImageView iv_seclect;
    private int type_et_bg;

    public String getText() {
        return et_content.getText().toString().trim();
    }

    public void setText(String etRightContent) {
        et_content.setText(etRightContent);
    }

    /**
     * Skips attributes and listeners, so type_et_bg is 0 and the second layout is used. No length
     * limit or icon watcher is attached.
     */
    public ItemFaqiEditBeizhuLayout(Context context) {
        super(context);
        initView(context);
    }

    public ItemFaqiEditBeizhuLayout(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setCustomAttributes(context, attrs);
        initView(context);
        initListener();
    }


    /**
     * Index 1 is the initial text and index 2 the detail text. The defaults are 3 lines, 200
     * characters and background type 200, which picks the non-gray layout.
     */
    private void setCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemFaqiEditBeizhuLayout);
        tvInfo = array.getString(0);
        tvInfoDetial = array.getString(2);
        etInfo = array.getString(1);
        lines = (array.getInteger(3, 3));
        maxLength = array.getInteger(4, 200);
        type_et_bg = array.getInteger(5, 200);
        array.recycle();
    }


    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View parent;
        if (type_et_bg == 1) {
            parent = inflater.inflate(R.layout.item_faqi_et_beizhu, this, false);
        } else {
            parent = inflater.inflate(R.layout.item_faqi_et_shenqing_content, this, false);
        }

        addView(parent);
        iv_seclect = parent.findViewById(R.id.iv_seclect);
        tv_info = parent.findViewById(R.id.tv_info);
        tv_xing = parent.findViewById(R.id.tv_xing);
        tv_info_detail = parent.findViewById(R.id.tv_info_detail);
        et_content = parent.findViewById(R.id.et_content);
        tv_info.setText(tvInfo);
        tv_info_detail.setText(tvInfoDetial);
        et_content.setLines(lines);
        // An empty detail text hides the star. initListener sets the star again and also shows it
        // when a detail is present.
        if (StringUtils.isEmpty(tvInfoDetial))
            tv_xing.setVisibility(GONE);
        et_content.setLines(lines);
        //type_et_bg 为 1 时使用灰色圆角背景
        if (type_et_bg == 1) {
            et_content.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_gray_corner2));
        }
        et_content.setText(etInfo);

    }

    private void initListener() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 0) {
                    // Blank means empty after trimming, so text made only of whitespace shows the
                    // unselected icon.
                    iv_seclect.setBackgroundResource(R.mipmap.ic_quan_sec);
                } else {
                    iv_seclect.setBackgroundResource(R.mipmap.ic_quan_unsec);
                }
                int tempSelection;
                // The whitespace-free length is compared with maxLength. Only when it exceeds
                // maxLength is the text replaced, truncated after maxLength non-whitespace
                // characters with its whitespace kept; re-entry then stops because the new text is
                // within the limit.
                String s1 = s.toString().replaceAll("\\s*", "");
                if (s1.length() > maxLength) {
                    String s2 = s.toString();
                    int end = 0;
                    // With maxLength 3 and text "a b cd", the whitespace-free length is 4, which
                    // exceeds 3. The loop keeps a, skips a space, keeps b, skips a space, keeps c,
                    // and stops with end 5, so the text becomes "a b c".
                    for (int kept = 0; kept < maxLength; end++) {
                        if (!String.valueOf(s2.charAt(end)).matches("\\s")) kept++;
                    }
                    // setText re-runs this watcher, which also refreshes the icon for the
                    // shortened text.
                    et_content.setText(s2.substring(0, end));
                    if (tvInfo != null) {
                        ToastUtils.showShort(tvInfo + "最多输入" + maxLength + "字符");
                    } else {
                        ToastUtils.showShort("最多输入" + maxLength + "字符");
                    }
                    tempSelection = end;
                    // The caret moves to the end of the truncated text, whose length is end.
                    et_content.setSelection(tempSelection);//设置光标在最后
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after the check in initView, so the star ends visible whenever a detail text exists
        // and hidden otherwise.
        if (StringUtils.isEmpty(tvInfoDetial))
            tv_xing.setVisibility(GONE);
        else
            tv_xing.setVisibility(VISIBLE);
    }


}
