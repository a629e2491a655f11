/*
 * Scan screen that pairs the scan title and layout with ScanViewModel.
 */
package com.selnodex.control.activity;

import com.selnodex.R;

public class ScanActivity extends BaseActivity<ScanViewModel> {
    @Override
    public int getTitleById() {
        return R.string.scan_title;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_scan;
    }
}
