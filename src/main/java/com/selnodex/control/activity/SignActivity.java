/*
 * Hosts the attendance clock-in screen: it supplies only the title and the activity_sign layout,
 * with SignViewModel as the base activity's type argument.
 */
package com.selnodex.control.activity;

import com.selnodex.R;
import com.selnodex.control.fragment.SignViewModel;

/**
 * 考勤打卡页，与 SignFragment 共用布局 activity_sign；所有逻辑在 SignViewModel。
 */
public class SignActivity extends BaseActivity<SignViewModel> {
    @Override
    public int getTitleById() {
        return R.string.sign_title;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_sign;
    }
}
