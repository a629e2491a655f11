/*
 * Backs a basic-information form. On construction it fetches the current user's archive record,
 * puts its basic list into basicBean and keeps a cloned snapshot in httpBasicList. The public
 * Action fields handle form input: each picker or checkbox handler writes its choice straight into
 * the bean held by basicBean, and the picker handlers call notifyChange so bound views refresh.
 * onSaveClick sends every field of that bean to the update call and, on success, refreshes the
 * snapshot. An RxBus subscription registered in onCreate replaces both the bean and the snapshot
 * whenever a BasicList is posted.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;

import com.selnodex.base.BaseObserver;
import com.selnodex.databinding.ActivityBasicInfoBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CommonBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.UserDetailBean;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.RxUtils;
import com.selnodex.view.PickerDialog.DatePickerDialog;
import com.selnodex.view.PickerDialog.StringsPickerDialog;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class BasicInfoViewModel extends CViewModel {
    /**
     * Edited copy of the basic data. It starts as an empty BasicList so the actions can write into
     * it before the fetch in the constructor has returned.
     */
    public ObservableField<UserDetailBean.BasicList> basicBean = new ObservableField<>(new UserDetailBean.BasicList());
    /**
     * Display text for the birth date, kept apart from the bean's datebirth, which is stored as
     * epoch milliseconds.
     */
    public ObservableField<String> birthday=new ObservableField<>("");
    /**
     * Shared pattern that turns picker strings into milliseconds, and milliseconds back into
     * display and upload strings.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private String[] nations = new String[]{"汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族", "朝鲜族", "满族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族", "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族", "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族", "其它"};
    private String[] edus = new String[]{"初中及以下", "高中", "中技", "中专", "大专", "本科", "硕士", "MBA", "博士"};
    private String[] marital = new String[]{"未婚","已婚"};
    private String[] politics = new String[]{"群众","共青团员","中共党员","其他"};

    /**
     * Snapshot of the last fetched, saved or RxBus-received data. It is handed to
     * BasicInfoOtherActivity, so edits made on this screen but not yet saved are not passed along.
     */
    private UserDetailBean.BasicList httpBasicList;

    public Action birthAction = new Action() {
        @Override
        public void run() throws Exception {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getViewDataBinding().getRoot().getContext(), new DatePickerDialog.TimeCallBack() {
                @Override
                public void onConfirmClick(String date) {
                    // The display text is set before parsing, so if parsing fails the text shows
                    // the new date while datebirth keeps its old value.
                    birthday.set(date);
                    try {
                        basicBean.get().setDatebirth(format.parse(date).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }, 1);
            datePickerDialog.showDateChooseDialog();
        }
    };
    public Action languageAction = new Action() {
        @Override
        public void run() throws Exception {
            // Collects the indices of the checked language boxes. For example, boxes 1 and 3 give
            // "1,3," and then "1,3"; no checked boxes give "".
            String language = "";
            if (((ActivityBasicInfoBinding) getViewDataBinding()).cbLanguage1.isChecked()) {
                language += "1,";
            }
            if (((ActivityBasicInfoBinding) getViewDataBinding()).cbLanguage2.isChecked()) {
                language += "2,";
            }
            if (((ActivityBasicInfoBinding) getViewDataBinding()).cbLanguage3.isChecked()) {
                language += "3,";
            }
            if (((ActivityBasicInfoBinding) getViewDataBinding()).cbLanguage4.isChecked()) {
                language += "4,";
            }
            // Drops the trailing comma, but only when something was appended, so substring never
            // runs on an empty string.
            if (!language.equals("")) {
                language = language.substring(0, language.length() - 1);
            }
            basicBean.get().setLanguage(language);
        }
    };
    public Action nationsAction = new Action() {
        @Override
        public void run() throws Exception {
            StringsPickerDialog stringsPickerDialog = new StringsPickerDialog(getViewDataBinding().getRoot().getContext(), "民族");
            stringsPickerDialog.setData(Arrays.asList(nations), "汉族");
            stringsPickerDialog.setDateClickListener(new StringsPickerDialog.OnDataSelectClickListener() {
                        @Override
                        public void onDataSelected(String date) {
                            basicBean.get().setNation(date);
                            // The bean is mutated in place, which ObservableField cannot detect on
                            // its own, so the change has to be signalled explicitly.
                            basicBean.notifyChange();
                        }
                    }

            );
            stringsPickerDialog.show();
        }
    };
    public Action otherAction = new Action() {
        @Override
        public void run() throws Exception {
            Intent intent=new Intent(getViewDataBinding().getRoot().getContext(),BasicInfoOtherActivity.class);
            // Passes the snapshot rather than basicBean's current value.
            intent.putExtra("bean",httpBasicList);
            getNavigator().navigate(intent);
        }
    };

    public Action sexAction = new Action() {
        @Override
        public void run() throws Exception {
            // A checked box maps to sex 1; unchecked maps to 2.
            if (((ActivityBasicInfoBinding) getViewDataBinding()).cbSex.isChecked()) {
                basicBean.get().setSex(1);
            } else {
                basicBean.get().setSex(2);
            }
        }
    };
    public Action maritalAction = new Action() {
        @Override
        public void run() throws Exception {
            StringsPickerDialog stringsPickerDialog = new StringsPickerDialog(getViewDataBinding().getRoot().getContext(), "婚姻状况");
            stringsPickerDialog.setData(Arrays.asList(marital), "未婚");
            stringsPickerDialog.setDateClickListener(new StringsPickerDialog.OnDataSelectClickListener() {
                        @Override
                        public void onDataSelected(String date) {
                            // The first marital option is stored as 2 and any other choice as 1,
                            // so the stored code runs opposite to the array order.
                            if("未婚".equals(date)){
                                basicBean.get().setMaritalstatus(2);
                            }
                            else{
                                basicBean.get().setMaritalstatus(1);
                            }
                            basicBean.notifyChange();
                        }
                    }

            );
            stringsPickerDialog.show();
        }
    };

    public Action politicsAction = new Action() {
        @Override
        public void run() throws Exception {
            StringsPickerDialog stringsPickerDialog = new StringsPickerDialog(getViewDataBinding().getRoot().getContext(), "政治面貌");
            stringsPickerDialog.setData(Arrays.asList(politics), "群众");
            stringsPickerDialog.setDateClickListener(new StringsPickerDialog.OnDataSelectClickListener() {
                        @Override
                        public void onDataSelected(String date) {
                            basicBean.get().setPoliticalstatus(date);
                            basicBean.notifyChange();
                        }
                    }

            );
            stringsPickerDialog.show();
        }
    };

    public Action edsAction = new Action() {
        @Override
        public void run() throws Exception {
            StringsPickerDialog stringsPickerDialog = new StringsPickerDialog(getViewDataBinding().getRoot().getContext(), "最高学历");
            stringsPickerDialog.setData(Arrays.asList(edus), "初中及以下");
            stringsPickerDialog.setDateClickListener(new StringsPickerDialog.OnDataSelectClickListener() {
                        @Override
                        public void onDataSelected(String date) {
                            basicBean.get().setHighesteducation(date);
                            basicBean.notifyChange();
                        }
                    }

            );
            stringsPickerDialog.show();
        }
    };

    protected BasicInfoViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        // Loads the current user's record. The success handler fills the form from the response
        // data.
        Observer<HttpResponse<UserDetailBean>> observer = new BaseObserver<UserDetailBean>(getViewDataBinding().getRoot().getContext()) {
            @Override
            protected void onHandleSuccess(HttpResponse<UserDetailBean> userDetailBeanHttpResponse) {
                    // basicBean now holds the response's own object, while httpBasicList gets a
                    // separate clone that later edits do not touch.
                    basicBean.set( userDetailBeanHttpResponse.getData().getBasiclist());
                    httpBasicList=userDetailBeanHttpResponse.getData().getBasiclist().clone();
                    // A datebirth of 0 is treated as unset, so the birthday text stays empty
                    // instead of showing the epoch start date.
                    if(userDetailBeanHttpResponse.getData().getBasiclist().getDatebirth()!=0){
                        birthday.set(format.format(new Date(userDetailBeanHttpResponse.getData().getBasiclist().getDatebirth())));
                    }
            }

            @Override
            protected void onHandleError(int errorCode, String errorMessage) {
                super.onHandleError(errorCode, errorMessage);
            }
        };
        // The request is keyed by the logged-in account's id and runs on the schedulers supplied
        // by RxUtils for this binding.
        RetrofitFactory.getInstance().getArchivesData(AccountUtils.getUserInfo().getId()).compose(RxUtils.applySchedulers(getViewDataBinding())).subscribe(observer);
    }

    public void onSaveClick() {
        Observer<HttpResponse<CommonBean>> observer = new BaseObserver<CommonBean>(getViewDataBinding().getRoot().getContext()) {
            @Override
            protected void onHandleSuccess(HttpResponse<CommonBean> userDetailBeanHttpResponse) {
                    getMessageHelper().showSuccessDialog(true,userDetailBeanHttpResponse.getMsg(),"点击返回上一级","返回",true);
                    // After a successful save, the snapshot is refreshed so the other-info screen
                    // receives the values just saved.
                    httpBasicList=basicBean.get().clone();
            }

            @Override
            protected void onHandleError(int errorCode, String errorMessage) {
                getMessageHelper().showErrorDialog(true,"保存失败",errorMessage,"返回",false);
            }
        };
        if (basicBean==null){
            getMessageHelper().showErrorDialog(true,"保存失败","请重试","返回",false);
        }else {
            // The loading dialog opens before the request, and the success or error dialog that
            // follows takes its place.
            getMessageHelper().showLoadDialog(true,"保存中...");
            // Sends each bean field positionally. The birth date goes out as yyyy-MM-dd
            // (DateFormat.format accepts a Number as milliseconds), or as null when it is 0.
            RetrofitFactory.getInstance().updateBasicData(AccountUtils.getUserInfo().getId(),
                    basicBean.get().getName(),
                    basicBean.get().getJobnumber(),
                    basicBean.get().getSex(),
                    basicBean.get().getDatebirth() != 0 ? format.format(basicBean.get().getDatebirth()) : null,
                    basicBean.get().getOrigin(),
                    basicBean.get().getNation(),
                    basicBean.get().getPoliticalstatus(),
                    basicBean.get().getLanguage(),
                    basicBean.get().getSpeciality(),
                    basicBean.get().getHighesteducation(),
                    basicBean.get().getProfessional(),
                    basicBean.get().getIdcard(),
                    basicBean.get().getMaritalstatus(),
                    basicBean.get().getHeight(),
                    basicBean.get().getWeight(),
                    basicBean.get().getVision(),
                    basicBean.get().getMobile(),
                    basicBean.get().getQq(),
                    basicBean.get().getMail(),
                    basicBean.get().getWeixinid(),
                    basicBean.get().getBirthplace(),
                    basicBean.get().getAddress(),
                    basicBean.get().getReferee(),
                    basicBean.get().getIfsend(),
                    basicBean.get().getSendaddress())
                    .compose(RxUtils.applySchedulers(getViewDataBinding())).subscribe((Observer) observer);
        }
    }

    @Override
    public void onCreate() {
        // Replaces both the edited bean and the snapshot with any BasicList posted on the bus.
        // This keeps the form in step with data updated elsewhere.
        registerRxBus(UserDetailBean.BasicList.class, new Consumer<UserDetailBean.BasicList>() {
            @Override
            public void accept(@NonNull UserDetailBean.BasicList rxBusMessage) throws Exception {
                basicBean.set(rxBusMessage);
                httpBasicList=rxBusMessage.clone();
            }
        });
    }
}
