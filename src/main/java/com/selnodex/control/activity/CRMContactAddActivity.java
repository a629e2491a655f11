/*
 * Shows a screen for adding a CRM contact, or one for displaying an existing contact when a
 * "linkman" extra is passed.
 */
package com.selnodex.control.activity;

import com.selnodex.R;
import com.selnodex.model.LinkManBean;

public class CRMContactAddActivity extends BaseActivity<CrmContactAddViewModel> {
    @Override
    public int getTitleById() {
        return R.string.crm_contact_add_title;
    }

    @Override
    protected void initView() {
        super.initView();
        LinkManBean linkManBean = (LinkManBean) getIntent().getSerializableExtra("linkman");
        // With an existing contact, its name becomes the title and no save button appears;
        // otherwise the save button calls the view model's onSaveClick.
        if (linkManBean != null) {
            setTitle(linkManBean.getLkmName());
        }
        else{
            setRightButtonText(R.string.save, v -> {getViewModel().onSaveClick();});
        }
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_crmcontact_add;
    }
}
