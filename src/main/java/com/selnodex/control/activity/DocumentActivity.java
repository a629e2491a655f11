/*
 * Hosts the personal document screen from activity_document under the my_document_title title, and
 * wires the title bar's save button to DocumentViewModel.onSaveClick.
 */
package com.selnodex.control.activity;

import android.view.View;

import com.selnodex.R;

public class DocumentActivity  extends BaseActivity<DocumentViewModel>{
    @Override
    public int getTitleById() {
        return R.string.my_document_title;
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
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_document;
    }

}
