/*
 * Backs a screen that creates a contact under a customer, and can fill the form from a
 * photographed business card. The picker action opens a photo picker with request code 0. The
 * returned path is compressed and uploaded for recognition, and the recognized name, phone,
 * mobile, email and position are written into the shared mLinkManBean. Saving checks that name and
 * mobile are filled, then sends the customer's id with every contact field and posts a refresh
 * event on success. onCreate loads the target customer from the intent, and a passed-in contact
 * turns isSave off.
 */
package com.selnodex.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;

import com.selnodex.base.BaseObserver;
import com.selnodex.databinding.ActivityCrmcontactAddBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CardsRecognitionBean;
import com.selnodex.model.CommonBean;
import com.selnodex.model.CustomerBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.LinkManBean;
import com.selnodex.model.event.RefreshCustomerContactEvent;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.RxUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.utils.compressor.LGImgCompressor;

import io.reactivex.Observer;
import io.reactivex.functions.Action;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MultipartBody;

public class CrmContactAddViewModel extends CViewModel<ActivityCrmcontactAddBinding> {

  /**
   * Form state edited through the binding. Recognition results and the sex toggle write into the
   * held bean rather than replacing it, so views refresh only after notifyChange.
   */
  public ObservableField<LinkManBean> mLinkManBean = new ObservableField<>(new LinkManBean());
  public ObservableField<CustomerBean.Customer> mCustomer = new ObservableField<>(new CustomerBean.Customer());
  /**
   * True for a new contact; onCreate sets it false when an existing contact arrives in the
   * "linkman" extra.
   */
  public ObservableField<Boolean> isSave = new ObservableField<>(true);

  /**
   * Path of the picked photo, set just before the upload starts.
   */
  public ObservableField<String> mFrontPath = new ObservableField<>();


  protected CrmContactAddViewModel(ViewDataBinding binding, Navigator navigator, MessageHelper messageHelper) {
    super(binding, navigator, messageHelper);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only successful results are handled, so a cancelled pick leaves the form unchanged; request
    // code 0 is the one idCardFrontAction uses.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 0:
          ArrayList<String> resultFront = data.getStringArrayListExtra("picker_result");
          // Only the first path is used, which matches the one-photo limit set when the picker is
          // started.
          mFrontPath.set(resultFront.get(0));
          // The loading dialog opened here is closed by either callback of the recognition
          // observer in uploadImage.
          getMessageHelper().showLoadDialog(true, "识別中");
          uploadImage(mFrontPath.get());
          break;

        default:
          break;
      }
    }
  }

  // Compresses the picked card photo and sends it for recognition, then fills the contact fields
  private void uploadImage(String image) {
    // Built before compression starts so the later upload can subscribe to it. On success it
    // copies five recognized fields into the current bean in place.
    Observer observer = new BaseObserver<CardsRecognitionBean>(getViewDataBinding().getRoot().getContext()) {
      @Override
      protected void onHandleSuccess(HttpResponse<CardsRecognitionBean> fileUploadBeanHttpResponse) {
        mLinkManBean.get().setLkmEmail(fileUploadBeanHttpResponse.getData().getLkmEmail());
        mLinkManBean.get().setLkmMobile(fileUploadBeanHttpResponse.getData().getLkmMobile());
        mLinkManBean.get().setLkmName(fileUploadBeanHttpResponse.getData().getLkmName());
        mLinkManBean.get().setLkmPostion(fileUploadBeanHttpResponse.getData().getLkmPostion());
        mLinkManBean.get().setLkmTel(fileUploadBeanHttpResponse.getData().getLkmTel());
        // The setters change the held object, so the field has to be told to notify; calling set
        // with the same reference would not count as a change.
        mLinkManBean.notifyChange();
        getMessageHelper().dismissDialog();
      }

      @Override
      public void onHandleError(int code, String msg) {
        getMessageHelper().dismissDialog();
      }
    };
    // Compression runs first. Only when it ends is the compressed output path wrapped as a
    // multipart "file" part and uploaded, with schedulers applied through the binding.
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
            .subscribe(observer);
      }
    }).starCompress(Uri.fromFile(new File(image)).toString(), 720, 1080, 400);
  }


  /**
   * Opens the photo picker with the camera shown, mode 0 and at most one photo, and expects the
   * result under request code 0.
   */
  public Action idCardFrontAction = () -> {
    Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), PhotoPickerActivity.class);
    intent.putExtra("is_show_camera", true);
    intent.putExtra("select_mode", 0);
    intent.putExtra("max_num", 1);
    getNavigator().navigateWithResult(intent, 0);
  };

  /**
   * Maps the checkbox to a stored code: checked gives 1, unchecked gives 2.
   */
  public Action sexAction = () -> {
    if (getViewDataBinding().cbSex.isChecked()) {
      mLinkManBean.get().setLkmSex(1);
    } else {
      mLinkManBean.get().setLkmSex(2);
    }
  };

  /**
   * Validation runs in order, so when both name and mobile are blank only the name toast appears.
   */
  public void onSaveClick() {
    if (mLinkManBean.get().getLkmName() == null || mLinkManBean.get().getLkmName().equals("")) {
      ToastUtils.showShort("请填写姓名");
    } else if (mLinkManBean.get().getLkmMobile() == null || mLinkManBean.get().getLkmMobile().equals("")) {
      ToastUtils.showShort("请填写手机号");
    } else {
      // The loading dialog is replaced by the observer's success or error dialog.
      getMessageHelper().showLoadDialog(true, "保存中...");
      Observer<HttpResponse<CommonBean>> observer = new BaseObserver<CommonBean>(getViewDataBinding().getRoot().getContext()) {
        @Override
        protected void onHandleSuccess(HttpResponse<CommonBean> fileUploadBeanHttpResponse) {
          // Posted on the RxBus before the success dialog is shown; the event carries no data.
          RxBus.getIntanceBus().post(new RefreshCustomerContactEvent());
          getMessageHelper().showSuccessDialog(true, "保存成功", "", "返回", true);
        }

        @Override
        public void onHandleError(int code, String msg) {
          getMessageHelper().showErrorDialog(true, "保存失败", msg, "返回", false);
        }
      };

      // The customer id is sent as a string. The sex value is whatever sexAction last stored, or
      // the bean's initial value if the box was never toggled.
      RetrofitFactory.getInstance()
          .addCrmLinkman(String.valueOf(mCustomer.get().getId()),
              mLinkManBean.get().getLkmName(),
              mLinkManBean.get().getLkmSex(),
              mLinkManBean.get().getLkmPostion(),
              mLinkManBean.get().getLkmTel(),
              mLinkManBean.get().getLkmMobile(),
              mLinkManBean.get().getLkmEmail(),
              mLinkManBean.get().getLkmMemo())
          .compose(RxUtils.applySchedulers(getViewDataBinding()))
          .subscribe(observer);

    }


  }

  @Override
  public void onCreate() {
    // Replaces the default empty customer with the one passed in the "data" extra.
    mCustomer.set((CustomerBean.Customer) getIntent().getSerializableExtra("data"));
    LinkManBean linkManBean = (LinkManBean) getIntent().getSerializableExtra("linkman");
    // A passed contact replaces the blank form bean and marks the screen as not saving a new
    // contact.
    if (linkManBean != null) {
      isSave.set(false);
      mLinkManBean.set(linkManBean);
    }
  }


}
