/*
 * A form row holding a pair of time values, each picked in its own DateChooseWheelViewDialog: the
 * left area fills tv_03 using picker type 2 and the right area fills tv_04 using picker type 3.
 * Each pick darkens its text, swaps its own small icon, and switches iv_01 to the selected icon
 * only when both values are filled. getText joins the two values for submission, and isSelectOk
 * gates a form on both being present, showing a toast built from the label when they are not.
 */
package com.selnodex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.utils.StringUtils;
import com.selnodex.utils.ToastUtils;

public class ItemFaqiSecTimeArrow2Layout extends LinearLayout {
    private TextView tv_01,tv_02,tv_03,tv_04;
    private ImageView iv_01,iv_02,iv_03;
    private TextView tv_xing;

    /**
     * Attribute 0, used as the row label, as the title of both dialogs and in the validation
     * toast.
     */
    private String tv_info;
    private String tv_info_detail;
    private LinearLayout ll_left;
    private LinearLayout ll_right;
    private OnTimeChangeListener onTimeChangeListener;
    public ItemFaqiSecTimeArrow2Layout(Context context) {
        super(context);
        initView(context);
    }
    public ItemFaqiSecTimeArrow2Layout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setCustomAttributes(context, attrs);
        initView(context);
        initListener();
    }

    private void setCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemFaqiSecTimeArrow2Layout);
        tv_info = typedArray.getString(0);
        tv_info_detail = typedArray.getString(1);
        typedArray.recycle();
    }
    //返回选择值
    public String getText() {
        // The parts are joined with one space, so "X" and "Y" give "X Y", and with nothing picked
        // the result is a single space rather than an empty string.
        return tv_03.getText() + " "+ tv_04.getText();
    }

    /**
     * Both values are trimmed before checking, so whitespace-only text counts as missing; on
     * failure the toast reads "请选择" followed by the label.
     */
    public boolean isSelectOk() {
        boolean issec;
        if (!StringUtils.isEmpty(tv_03.getText().toString().trim())&&!StringUtils.isEmpty(tv_04.getText().toString().trim())) {
            issec= true;
        } else {
            ToastUtils.showShort("请选择"+tv_info);
            issec= false;
        }
        return issec;
    }

    private void initListener() {
    }

    private void initView(Context context) {
        // The layout is inflated without attaching it and then added as a child, so all the
        // lookups below search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_faqi_sec_text_arrow1, this, false);
        addView(view);

        iv_01=(ImageView) view.findViewById(R.id.iv_01);
        tv_01= (TextView) view.findViewById(R.id.tv_01);
        tv_xing= (TextView) view.findViewById(R.id.tv_xing);

        tv_02= (TextView) view.findViewById(R.id.tv_02);
        iv_02=(ImageView) view.findViewById(R.id.iv_02);
        tv_03= (TextView) view.findViewById(R.id.tv_03);
        ll_left=(LinearLayout) view.findViewById(R.id.ll_left);
        iv_03=(ImageView) view.findViewById(R.id.iv_03);
        tv_04= (TextView) view.findViewById(R.id.tv_04);
        ll_right=(LinearLayout) view.findViewById(R.id.ll_right);
        tv_01.setText(tv_info);
        tv_02.setText(tv_info_detail);
        //选择左边的 时间
        ll_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selettDayDate();
            }
        });
        //选择右边的时间
        ll_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                seletHouseDate();
            }
        });
    }

    /**
     * Picker type 3 fills the right value and iv_03. The combined iv_01 state is worked out again
     * after each pick, so picking this side first leaves it unselected until the left side is also
     * filled.
     */
    public void seletHouseDate() {
        DateChooseWheelViewDialog endDateChooseDialog = new DateChooseWheelViewDialog(getContext(), new DateChooseWheelViewDialog.DateChooseInterface() {
            @Override
            public void getDateTime(String time, boolean longTimeChecked) {
                tv_04.setText(time);
                tv_04.setTextColor(Color.parseColor("#333333"));
                iv_03.setBackgroundResource(R.mipmap.ic_jiaban);
                if(!StringUtils.isEmpty(tv_03.getText())&&!StringUtils.isEmpty(tv_04.getText())){
                    iv_01.setBackgroundResource(R.mipmap.ic_quan_sec);
                }else{
                    iv_01.setBackgroundResource(R.mipmap.ic_quan_unsec);
                }
            }
        });
        endDateChooseDialog.setDateDialogTitle(tv_info);
        endDateChooseDialog.setTimePickerType(3);
        endDateChooseDialog.showDateChooseDialog();
    }
    /**
     * The counterpart of seletHouseDate for the left side: picker type 2 fills tv_03 and iv_02,
     * followed by the same check of both values for iv_01.
     */
    public void selettDayDate() {
        DateChooseWheelViewDialog endDateChooseDialog = new DateChooseWheelViewDialog(getContext(), new DateChooseWheelViewDialog.DateChooseInterface() {
            @Override
            public void getDateTime(String time, boolean longTimeChecked) {
                tv_03.setText(time);
                tv_03.setTextColor(Color.parseColor("#333333"));
                iv_02.setBackgroundResource(R.mipmap.ic_time_sec);
                if(!StringUtils.isEmpty(tv_03.getText())&&!StringUtils.isEmpty(tv_04.getText())){
                    iv_01.setBackgroundResource(R.mipmap.ic_quan_sec);
                }else{
                    iv_01.setBackgroundResource(R.mipmap.ic_quan_unsec);
                }
            }
        });
        endDateChooseDialog.setDateDialogTitle(tv_info);
        endDateChooseDialog.setTimePickerType(2);
        endDateChooseDialog.showDateChooseDialog();
    }


    /**
     * The listener is only stored; nothing in this class calls it.
     */
    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
    }

    public interface OnTimeChangeListener{

    }

}
