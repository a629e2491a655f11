/*
 * Gives BaseActivity the layout and the default title resource, then swaps in a caller's title
 * after the base setup has run.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

/**
 * 选择联系人（审批人、抄送人）；列表、拼音排序与筛选在 ContactViewModel，选中后以 ChoiceContactEvent 发出。
 * 调用方可用 "title" 指定标题。
 */
public class ContactActivity extends BaseActivity<ContactViewModel> {

    @Override
    protected int getLayoutById() {
        return R.layout.activity_contact;
    }

    @Override
    public int getTitleById() {
        return R.string.contact_title;
    }

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra("title");
        // Without the extra, the contact_title string set through getTitleById stays.
        if (title != null) {
            setTitle(title);
        }
    }
}
