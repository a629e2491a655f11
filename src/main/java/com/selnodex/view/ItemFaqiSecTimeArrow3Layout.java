/*
 * Builds a form row with two tappable date panes side by side, each opening a wheel date dialog
 * that fills tv_03 (left) or tv_04 (right). Both dialogs use picker type 2 and take their title
 * from the label attribute. After either pick, iv_01 switches to the selected icon only while both
 * panes hold text. The registered OnTimeChangeListener then gets the side code (1 left, 2 right)
 * and only the newly picked value, so a caller wanting both values reads them back through the
 * getters.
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

/**
 * 有时间控件的LinearLayout布局，左右两个
 */

public class ItemFaqiSecTimeArrow3Layout extends LinearLayout {

    /**
     * ll_left and ll_right are the click targets for the two panes; tv_03 and tv_04 hold the
     * chosen values.
     */
    private LinearLayout ll_left, ll_right;
    public TextView tv_03, tv_04;
    private ImageView iv_01, iv_02;
    /**
     * Label and detail strings read from XML attributes; they stay null when built from code.
     */
    private String tv_info, tv_info_detail;
    private TextView tv_01, tv_02, tv_xing;

    /**
     * With no attributes, tv_01 and tv_02 receive null text.
     */
    public ItemFaqiSecTimeArrow3Layout(Context context) {
        super(context);
        initView(context);
    }

    public ItemFaqiSecTimeArrow3Layout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initView, which copies tv_info and tv_info_detail into
        // the label views.
        setCustomAttributes(context, attrs);
        initView(context);
        initListener();
    }

    /**
     * 获取开始时间
     *
     * @return 字符串
     */
    public String getStartText() {
        // Joins both panes with one space, e.g. "A" and "B" give "A B"; an empty pane still leaves
        // the space.
        return tv_03.getText() + " " + tv_04.getText();
    }

    /**
     * 获取结束时间
     *
     * @return 字符串
     */
    public String getEndText() {
        // Appending "" turns the CharSequence into a String.
        return tv_04.getText() + "";
    }

    public TextView getLeftextView() {
        return tv_03;
    }

    public TextView getRightTextView() {
        return tv_04;
    }

    private void setCustomAttributes(Context context, AttributeSet attrs) {
        // Index 0 is the label and index 1 the detail, in the order declared by the
        // ItemFaqiSecTimeArrow2Layout styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemFaqiSecTimeArrow2Layout);
        tv_info = typedArray.getString(0);
        tv_info_detail = typedArray.getString(1);
        // The TypedArray must be recycled once its values are copied into fields.
        typedArray.recycle();
    }

    private void initListener() {
    }

    private void initView(final Context context) {
        // Inflating with attachToRoot false and then adding the view applies this layout's
        // LayoutParams to the inflated root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_faqi_sec_text_arrow3, this, false);
        this.addView(view);

        iv_01 = view.findViewById(R.id.iv_01);
        tv_01 = view.findViewById(R.id.tv_01);
        tv_xing = view.findViewById(R.id.tv_xing);
        tv_02 = view.findViewById(R.id.tv_02);
        iv_02 = view.findViewById(R.id.iv_02);
        tv_03 = view.findViewById(R.id.tv_03);
        ll_left = view.findViewById(R.id.ll_left);
        tv_04 = view.findViewById(R.id.tv_04);
        ll_right = view.findViewById(R.id.ll_right);
        tv_01.setText(tv_info);
        tv_02.setText(tv_info_detail);
        ll_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the left pane picks the value for tv_03, reported with side code 1.
                selettDayDate();
            }
        });
        ll_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the right pane picks the value for tv_04, reported with side code 2.
                seletHouseDate();
            }
        });
    }

    public void seletHouseDate() {
        DateChooseWheelViewDialog endDateChooseDialog = new DateChooseWheelViewDialog(getContext(),
                new DateChooseWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(final String time, boolean longTimeChecked) {
                        tv_04.setText(time);
                        // Darkens the text after a pick, overriding the color set in the layout.
                        tv_04.setTextColor(Color.parseColor("#333333"));
                        // The text is re-read after setText, so the icon reflects both panes, not
                        // just the value picked now.
                        if (StringUtils.isEmpty(tv_03.getText()) || StringUtils.isEmpty(tv_04.getText())) {
                            iv_01.setBackgroundResource(R.mipmap.ic_quan_unsec);
                        } else {
                            iv_01.setBackgroundResource(R.mipmap.ic_quan_sec);
                        }
                        // The listener is told only once both panes are filled; a pick while the
                        // other side is empty updates the view silently.
                        if (!StringUtils.isEmpty(tv_03.getText()) && !StringUtils.isEmpty(tv_04.getText())) {
                            if (onTimeChangeListener != null)
                                onTimeChangeListener.getDateTime(2, time, longTimeChecked);
                        }

                    }
                });
        endDateChooseDialog.setDateDialogTitle(tv_info);
        endDateChooseDialog.setTimePickerType(2);
        endDateChooseDialog.showDateChooseDialog();
    }

    public void selettDayDate() {
        DateChooseWheelViewDialog endDateChooseDialog = new DateChooseWheelViewDialog(getContext(),
                new DateChooseWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(final String time, boolean longTimeChecked) {
                        tv_03.setText(time);
                        tv_03.setTextColor(Color.parseColor("#333333"));
                        // Only the left pick changes iv_02's icon.
                        iv_02.setBackgroundResource(R.mipmap.ic_time_sec);
                        if (StringUtils.isEmpty(tv_03.getText()) || StringUtils.isEmpty(tv_04.getText())) {
                            iv_01.setBackgroundResource(R.mipmap.ic_quan_unsec);
                        } else {
                            iv_01.setBackgroundResource(R.mipmap.ic_quan_sec);
                        }
                        if (!StringUtils.isEmpty(tv_03.getText()) && !StringUtils.isEmpty(tv_04.getText())) {
                            if (onTimeChangeListener != null)
                                onTimeChangeListener.getDateTime(1, time, longTimeChecked);
                        }
                    }
                });
        endDateChooseDialog.setDateDialogTitle(tv_info);
        endDateChooseDialog.setTimePickerType(2);
        endDateChooseDialog.showDateChooseDialog();
    }

    private OnTimeChangeListener onTimeChangeListener;

    public interface OnTimeChangeListener {
        void getDateTime(int type, String timeStr, boolean longTimeChecked);
    }

    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
    }

}
