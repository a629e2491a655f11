/*
 * Declares the emergency contact screen, binding it to EmergencyContactViewModel and giving its
 * title string and layout resource.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

public class EmergencyContactActivity extends BaseActivity<EmergencyContactViewModel> {

    @Override
    public int getTitleById() {
        return R.string.emergency_contact_title;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_emergency_contact;
    }
}
