/*
 * Hosts the customer form and picks its title and right-hand button from whether a customer
 * arrives in the "data" extra. If one is present it shows the detail title and a modify button; if
 * not, it shows the add title and a save button. Both buttons call the same onSaveClick, which
 * chooses between update and create from the same extra.
 */
package com.selnodex.control.activity;

import android.view.View;

import com.selnodex.R;
import com.selnodex.model.CustomerBean;

public class CustomerAddActivity extends BaseActivity<CustomerAddViewModel> {
  @Override
  public int getTitleById() {
    CustomerBean.Customer customer=(CustomerBean.Customer)getIntent().getSerializableExtra("data");
    return customer!=null?R.string.customer_detail_title:R.string.add_customer_title;
  }

  @Override
  protected void initView() {
    super.initView();
    final CustomerBean.Customer customer=(CustomerBean.Customer)getIntent().getSerializableExtra("data");
    if (customer!=null){
      setRightButtonText(R.string.modify, new OnTitleClickListener() {
        @Override
        public void onClick(View view) {
          getViewModel().onSaveClick();
        }
      });
    }else {
      setRightButtonText(R.string.save, new OnTitleClickListener() {
        @Override
        public void onClick(View view) {
          getViewModel().onSaveClick();
        }
      });
    }
  }

  @Override
  protected int getLayoutById() {
    return R.layout.activity_customer_add;
  }
}
