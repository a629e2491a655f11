/*
 * Hosts the education entry screen from activity_edu. It switches the title from add to modify
 * when the starting intent carries a data extra, and sends the save button to
 * EduViewModel.onSaveClick.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

public class EduActivity extends BaseActivity<EduViewModel>{
    @Override
    public int getTitleById() {
        return R.string.edu_add_title;
    }

    @Override
    protected void initView() {
        super.initView();
        if(getIntent().getSerializableExtra("data") != null){
            setTitle(R.string.edu_modify_title);
        }

        setRightButtonText(R.string.save, v -> getViewModel().onSaveClick());
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_edu;
    }
}
