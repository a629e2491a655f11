/*
 * Hosts the add or edit emergency contact screen; the title bar save button calls the view model's
 * onSaveClick.
 */
package com.selnodex.control.activity;

import android.view.View;

import com.selnodex.R;

public class AddEmergencyContactActivity extends BaseActivity<AddEmergencyContactViewModel> {
    @Override
    public int getTitleById() {
        return R.string.addemergency_contact_title;
    }

    @Override
    protected void initView() {
        super.initView();
        setRightButtonText(R.string.save, new OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                getViewModel().onSaveClick();
            }
        });

        // A serialized contact in the data extra means an existing entry is being edited, so the
        // title changes; the view model fills the form from the same extra.
        if (getIntent().getSerializableExtra("data") != null) {
            //修改
            setTitle(R.string.modifyemergency_contact_title);
        }
    }


    @Override
    protected int getLayoutById() {
        return R.layout.activity_add_emergency_contact;
    }
}
