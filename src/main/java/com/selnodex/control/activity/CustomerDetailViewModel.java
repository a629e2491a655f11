/*
 * Shows one customer passed in the "data" extra and keeps it current through the RxBus: a
 * CustomerRefreshEvent whose customer has the same id replaces the displayed one. Its detail
 * action reopens CustomerAddActivity with that customer, which puts the form in edit mode. A
 * successful update there posts the very event this class listens for.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CustomerBean;
import com.selnodex.model.event.CustomerRefreshEvent;
import com.selnodex.model.event.SendSignEvent;
import com.selnodex.utils.RxBus;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class CustomerDetailViewModel extends CViewModel {

  public ObservableField<CustomerBean.Customer> mCustomer = new ObservableField<>();

  protected CustomerDetailViewModel(ViewDataBinding binding, Navigator navigator, MessageHelper messageHelper) {
    super(binding, navigator, messageHelper);
    // Registered in the constructor, before onCreate fills mCustomer.
    registerRxBus(CustomerRefreshEvent.class, new Consumer<CustomerRefreshEvent>() {
      @Override
      public void accept(CustomerRefreshEvent o) throws Exception {
        if (mCustomer.get().getId() == o.getCustomer().getId()) {
          mCustomer.set(o.getCustomer());
        }
      }
    });
  }

  /**
   * Posts a SendSignEvent with no payload; RxBus subscribers decide what happens next.
   */
  public Action signAction = () -> {
    RxBus.getIntanceBus().post(new SendSignEvent());
  };



  public Action detailAction = () -> {
      Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), CustomerAddActivity.class);
      intent.putExtra("data", mCustomer.get());
      getNavigator().navigate(intent);
  };


  @Override
  public void onCreate() {
    mCustomer.set((CustomerBean.Customer) getIntent().getSerializableExtra("data"));
  }

}
