package com.selnodex.control.activity;

import com.selnodex.R;

/**
 * Shows the pending items list, and the work is done by its view model.
 */
public class NeedDealActivity extends BaseActivity<NeedDealViewModel> {
    @Override
    public int getTitleById() {
        return R.string.need_deal_title;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_need_deal;
    }
}
