/*
 * Lists customers under a fixed title; its title-bar add button opens CustomerAddActivity with no
 * extras, so that screen starts in create mode.
 */
package com.selnodex.control.activity;

import android.view.View;

import com.selnodex.R;

public class CustomerActivity extends BaseActivity<CustomerViewModel> {
  @Override
  public int getTitleById() {
    return R.string.customer_title;
  }

  @Override
  protected void initView() {
    super.initView();
    setRightButtonText(R.string.add, new OnTitleClickListener() {
      @Override
      public void onClick(View view) {
        getNavigator().navigate(CustomerAddActivity.class);
      }
    });
  }

  @Override
  protected int getLayoutById() {
    return R.layout.activity_customer;
  }
}
