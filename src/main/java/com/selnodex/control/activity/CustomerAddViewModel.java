/*
 * Backs a form that either edits an existing customer or creates a customer together with its
 * first contact, and can fill both from a business-card photo. onCreate reads the "data" extra and
 * sets isShow: false for editing, true for creating. The picker action returns a photo path under
 * request code 0, which is compressed and sent for recognition; the result fills contact fields
 * and the customer's address, website and zip in place. onSaveClick branches on isShow to call the
 * update or the create endpoint, and both success paths post a CustomerRefreshEvent carrying the
 * current customer.
 */
package com.selnodex.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.Log;

import com.selnodex.base.BaseObserver;
import com.selnodex.databinding.ActivityCustomerAddBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CardsRecognitionBean;
import com.selnodex.model.CommonBean;
import com.selnodex.model.CustomerBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.LinkManBean;
import com.selnodex.model.event.CustomerRefreshEvent;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.RxUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.utils.compressor.LGImgCompressor;

import io.reactivex.functions.Action;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MultipartBody;

public class CustomerAddViewModel extends CViewModel<ActivityCustomerAddBinding> {

  /**
   * Starts as an empty customer so the form can bind before onCreate runs; it is replaced only
   * when editing.
   */
  public ObservableField<CustomerBean.Customer> mCustomer = new ObservableField<>(new CustomerBean.Customer());
  public ObservableField<LinkManBean> mLinkManBean = new ObservableField<>(new LinkManBean());
  /**
   * Mode flag read by onSaveClick. True means create mode, where contact fields are also required
   * and sent.
   */
  public ObservableBoolean isShow = new ObservableBoolean(false);

  public ObservableField<String> mFrontPath = new ObservableField<>();


  protected CustomerAddViewModel(ViewDataBinding binding, Navigator navigator, MessageHelper messageHelper) {
    super(binding, navigator, messageHelper);
  }

  /**
   * Stores 1 into the contact bean when the checkbox is checked and 2 otherwise.
   */
  public Action sexAction = new Action() {
    @Override
    public void run() throws Exception {
      if (getViewDataBinding().cbSex.isChecked()) {
        mLinkManBean.get().setLkmSex(1);
      } else {
        mLinkManBean.get().setLkmSex(2);
      }
    }
  };


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handles only successful picks with request code 0, the code idCardFrontAction uses.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 0:
          ArrayList<String> resultFront = data.getStringArrayListExtra("picker_result");
          // Only the first returned path is used, which matches the picker's one-photo limit.
          mFrontPath.set(resultFront.get(0));
          // Closed by either callback of the recognition subscriber in uploadImage.
          getMessageHelper().showLoadDialog(true, "识別中");
          uploadImage(mFrontPath.get());
          break;

        default:
          break;
      }
    }
  }

  // Compresses the picked card photo and sends it for recognition, then fills contact and company fields
  private void uploadImage(String image) {
    // Compression runs first. On completion its output path becomes the multipart "file" part of
    // the recognition upload.
    LGImgCompressor.getInstance().withListener(new LGImgCompressor.CompressListener() {
      @Override
      public void onCompressStart() {
      }


      @Override
      public void onCompressEnd(LGImgCompressor.CompressResult imageOutPath) {
        MultipartBody.Part body = RetrofitFactory.prepareImagePart("file", imageOutPath.getOutPath());
        RetrofitFactory.getInstance()
            .uploadCard(body)
            .compose(RxUtils.<HttpResponse<CardsRecognitionBean>>applySchedulers(getViewDataBinding()))
            .subscribe(new BaseObserver<CardsRecognitionBean>(getViewDataBinding().getRoot().getContext()) {
              @Override
              protected void onHandleSuccess(HttpResponse<CardsRecognitionBean> fileUploadBeanHttpResponse) {
                Log.i("test", "onHandleSuccess");
                // Recognized values overwrite whatever the user had typed in these fields.
                mLinkManBean.get().setLkmEmail(fileUploadBeanHttpResponse.getData().getLkmEmail());
                mLinkManBean.get().setLkmMobile(fileUploadBeanHttpResponse.getData().getLkmMobile());
                mLinkManBean.get().setLkmName(fileUploadBeanHttpResponse.getData().getLkmName());
                mLinkManBean.get().setLkmPostion(fileUploadBeanHttpResponse.getData().getLkmPostion());
                mLinkManBean.get().setLkmTel(fileUploadBeanHttpResponse.getData().getLkmTel());

                // In edit mode these writes change the customer loaded from the intent, and they
                // reach the server only when the user saves.
                mCustomer.get().setCustAddress(fileUploadBeanHttpResponse.getData().getCustAddress());
                mCustomer.get().setCustWebsite(fileUploadBeanHttpResponse.getData().getCustWebsite());
                mCustomer.get().setCustZip(fileUploadBeanHttpResponse.getData().getCustZip());


                // Both beans were changed in place, so each field must notify before the bound
                // views refresh.
                mLinkManBean.notifyChange();
                mCustomer.notifyChange();
                getMessageHelper().dismissDialog();

              }

              @Override
              public void onHandleError(int code, String msg) {
                getMessageHelper().dismissDialog();
                Log.i("test", "onHandleError");
              }
            });
      }
    }).starCompress(Uri.fromFile(new File(image)).toString(), 720, 1080, 400);
  }

  /**
   * Opens the photo picker with the camera shown, mode 0 and a one-photo limit, and expects the
   * result under request code 0.
   */
  public Action idCardFrontAction = new Action() {
    @Override
    public void run() throws Exception {
      Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), PhotoPickerActivity.class);
      intent.putExtra("is_show_camera", true);
      intent.putExtra("select_mode", 0);
      intent.putExtra("max_num", 1);
      getNavigator().navigateWithResult(intent, 0);
    }
  };


  @Override
  public void onCreate() {
    CustomerBean.Customer customer = (CustomerBean.Customer) getIntent().getSerializableExtra("data");
    // When editing, isShow stays false. With no customer, the default empty bean stays and isShow
    // becomes true.
    if (customer != null) {
      mCustomer.set(customer);
      isShow.set(false);
    } else {
      isShow.set(true);
    }
  }

  public void onSaveClick() {
      // The company name is checked in both modes, before the branch on isShow, so a blank name
      // never reaches either request.
      if (mCustomer.get().getCustName() == null || mCustomer.get().getCustName().equals("")) {
        ToastUtils.showShort("请输入公司名称");
      } else if (!isShow.get()){
        getMessageHelper().showLoadDialog(true, "更新中...");
        RetrofitFactory.getInstance()
            .updateCrmCustomer(mCustomer.get().getId(),
                mCustomer.get().getCustName(),
                mCustomer.get().getCustAddress(),
                mCustomer.get().getCustZip(),
                mCustomer.get().getCustTel(),
                mCustomer.get().getCustWebsite(),
                mCustomer.get().getIndustry(),
                mCustomer.get().getIntroducer(),
                mCustomer.get().getMemo())
            .compose(RxUtils.<HttpResponse<CommonBean>>applySchedulers(getViewDataBinding()))
            .subscribe(new BaseObserver<CommonBean>(getViewDataBinding().getRoot().getContext()) {
              @Override
              protected void onHandleSuccess(HttpResponse<CommonBean> fileUploadBeanHttpResponse) {
                // Posts the edited customer so CustomerDetailViewModel can replace its displayed
                // copy when the ids match.
                RxBus.getIntanceBus().post(new CustomerRefreshEvent(mCustomer.get()));
                getMessageHelper().showSuccessDialog(true, "更新成功", "点击返回上一级", "返回", true);
              }

              @Override
              public void onHandleError(int code, String msg) {
                getMessageHelper().showErrorDialog(true, "更新失败", msg, "返回", false);
              }
            });
      }  else if (mLinkManBean.get().getLkmName() == null || mLinkManBean.get().getLkmName().equals("")) {
        ToastUtils.showShort("请输入客户名称");
      }else {
        getMessageHelper().showLoadDialog(true, "保存中...");
        // One request carries both the contact fields and the customer fields, so the two are
        // created together.
        RetrofitFactory.getInstance()
            .addCrmLinkmanByCard("",
                mLinkManBean.get().getLkmName(),
                mLinkManBean.get().getLkmSex(),
                mLinkManBean.get().getLkmPostion(),
                mLinkManBean.get().getLkmTel(),
                mLinkManBean.get().getLkmMobile(),
                mLinkManBean.get().getLkmEmail(),
                mLinkManBean.get().getLkmMemo(),
                mCustomer.get().getCustName(),
                mCustomer.get().getCustAddress(),
                mCustomer.get().getCustZip(),
                mCustomer.get().getCustTel(),
                mCustomer.get().getCustWebsite(),
                mCustomer.get().getIndustry(),
                mCustomer.get().getIntroducer(),
                mCustomer.get().getMemo())
            .compose(RxUtils.<HttpResponse<CommonBean>>applySchedulers(getViewDataBinding()))
            .subscribe(new BaseObserver<CommonBean>(getViewDataBinding().getRoot().getContext()) {
              @Override
              protected void onHandleSuccess(HttpResponse<CommonBean> fileUploadBeanHttpResponse) {
                // Same event as the update path, carrying the local form bean.
                RxBus.getIntanceBus().post(new CustomerRefreshEvent(mCustomer.get()));
                getMessageHelper().showSuccessDialog(true, "保存成功", "点击返回上一级", "返回", true);
              }

              @Override
              public void onHandleError(int code, String msg) {
                getMessageHelper().showErrorDialog(true, "保存失败", msg, "返回", false);
              }
            });

      }


  }

}
