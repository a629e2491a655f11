/*
 * Builds a petty-cash style approval request form, checks it and posts it to the server. onCreate
 * binds the field views and starts two requests: one for the department list and one for the
 * logged-in user's profile, which fills the applicant row and the department text. Picking another
 * person in the applicant selector reloads the profile for that person. On a submit tap, checkDate
 * validates the fields in a fixed order, then commitDate posts them while isSubmitting blocks
 * repeat taps until the server answers. The profile and the chosen cashier are held in fields set
 * by callbacks and read when the request is built.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.model.ApprovalProcess;
import com.selnodex.model.BuMenBean;
import com.selnodex.model.ContactBean;
import com.selnodex.model.UseInfoNewDetailBean;
import com.selnodex.net.BaseMap;
import com.selnodex.net.BaseNetUtis;
import com.selnodex.net.DateCallBack;
import com.selnodex.net.ServiceException;
import com.selnodex.net.Url;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.StringUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.view.ItemFaqiEdiTextLayout;
import com.selnodex.view.ItemFaqiEditBeizhuLayout;
import com.selnodex.view.ItemFaqiSecTextArrowLayout;
import com.selnodex.view.ItemFaqiSecTimeArrowLayout;
import com.selnodex.view.ItemFaqiShengPiRenLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class FaQiBeiYongJinShenqingActivity extends BaseNewActivity implements View.OnClickListener {
    private ItemFaqiSecTextArrowLayout item_shijishengqingren;
    private ItemFaqiSecTextArrowLayout item_chuna;
    private ItemFaqiSecTextArrowLayout item_bumen;
    private ItemFaqiSecTimeArrowLayout item_shiyong_riqi;
    private ItemFaqiSecTimeArrowLayout item_guihuan_riqi;
    private ItemFaqiShengPiRenLayout item_shengqingren;
    private ItemFaqiEdiTextLayout item_shengqingjine;
    private ItemFaqiEditBeizhuLayout item_shenqingshiyou;
    private ItemFaqiEditBeizhuLayout item_beizhu;
    private TextView tv_tijiao;
    private BuMenBean buMenBean;
    private ContactBean ChuNacontactBean;
    /**
     * Parses the date text shown by the two time rows into epoch millis at local midnight, so two
     * picks of the same day yield equal values.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set by loadDate's success callback and replaced on each new applicant pick; commitDate reads
     * its user id as the applicant.
     */
    private UseInfoNewDetailBean useInfoNewDetailBean;
    /**
     * Set just before posting and cleared only on a non-2 result code or a failure, so it is the
     * single guard against duplicate submissions.
     */
    private boolean isSubmitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beiyongjin);
        initView();
        loadBumenDate();
        // Prefills the applicant and department from the current account; both requests run at
        // once and their callbacks may arrive in either order.
        loadDate("" + AccountUtils.getUserInfo().getId());
    }

    private void initView() {
        setCusTitleBar("备用金申请", 0, "", 1, null);
        item_shijishengqingren = (ItemFaqiSecTextArrowLayout) findViewById(R.id.item_shijishengqingren);
        item_bumen = (ItemFaqiSecTextArrowLayout) findViewById(R.id.item_bumen);
        item_shenqingshiyou = (ItemFaqiEditBeizhuLayout) findViewById(R.id.item_shenqingshiyou);
        item_shengqingjine = (ItemFaqiEdiTextLayout) findViewById(R.id.item_shengqingjine);
        item_shiyong_riqi = (ItemFaqiSecTimeArrowLayout) findViewById(R.id.item_shiyong_riqi);
        item_guihuan_riqi = (ItemFaqiSecTimeArrowLayout) findViewById(R.id.item_guihuan_riqi);
        item_chuna = (ItemFaqiSecTextArrowLayout) findViewById(R.id.item_chuna);
        item_beizhu = (ItemFaqiEditBeizhuLayout) findViewById(R.id.item_beizhu);
        item_shengqingren = (ItemFaqiShengPiRenLayout) findViewById(R.id.item_shengqingren);
        tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);
        item_shijishengqingren.setTitleXuanZeRen("选择实际申请人");
        item_chuna.setTitleXuanZeRen("选择出纳");

        initListener();
    }

    private void initListener() {
        // A null contact is ignored, so the row keeps its earlier person and useInfoNewDetailBean
        // keeps the earlier profile.
        item_shijishengqingren.setOnUseDateBackListener(new ItemFaqiSecTextArrowLayout.OnUseDateBackListener() {
            @Override
            public void OnUseDateBack(String typeItemName, ContactBean contactBean) {
                if (contactBean != null) {
                    loadDate("" + contactBean.getUserid());
                }
            }
        });
        item_chuna.setOnUseDateBackListener(new ItemFaqiSecTextArrowLayout.OnUseDateBackListener() {
            @Override
            public void OnUseDateBack(String typeItemName, ContactBean contactBean) {
                // Stored as given, null included; commitDate reads its user id as cashierid.
                ChuNacontactBean = contactBean;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tijiao:
                // The flag is tested first, so taps during a pending request show no validation
                // toasts; it is set before the post so a second tap in that window does nothing.
                if (!isSubmitting && checkDate()) {
                    isSubmitting = true;
                    commitDate();
                }
                break;
        }

    }

    private void commitDate() {
        Map<String, Object> datalist = new HashMap<>();
        try {
            // Each date becomes a millis string; if the text does not parse, that key is simply
            // absent from datalist.
            String start_time = item_shiyong_riqi.getText();
            datalist.put("borrowingtime", String.valueOf(simpleDateFormat.parse(start_time).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            String start_time = item_guihuan_riqi.getText();
            datalist.put("returntime", String.valueOf(simpleDateFormat.parse(start_time).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        datalist.put("money", item_shengqingjine.getText());
        datalist.put("remark", item_beizhu.getText());
        // Sends what getItemPosition returns for the department row, not the department name shown
        // in it.
        datalist.put("dept", item_bumen.getItemPosition());
        datalist.put("reason", item_shenqingshiyou.getText());
        datalist.put("cashierid", ChuNacontactBean.getUserid());
        datalist.put("applicationid", useInfoNewDetailBean.getUser().getId());
        // Wraps the form in an approval envelope with a fixed type "4", the approver and copy
        // lists taken from item_shengqingren, and datalist nested as one value.
        BaseNetUtis.getInstance().post(Url.SAVEAPPROVE, new BaseMap<>()
                        .put("userid", "" + AccountUtils.getUserInfo().getId())
                        .put("username", AccountUtils.getUserInfo().getName())
                        .put("approvetype", "4")
                        .put("approvename", "备用金")
                        .put("authorlist", item_shengqingren.getShenPiRenlist())
                        .put("copyuserlist", item_shengqingren.getChaoSonglist())
                        .put("datalist", datalist)
                        .setPathSegments("saveApprove"),
                new DateCallBack<ApprovalProcess>() {

                    @Override
                    public void onSuccess(int code, ApprovalProcess data) {
                        super.onSuccess(code, data);
                        switch (code) {
                            // Only result code 2 is treated as success: it opens the success
                            // screen, reports result 10 to the caller and closes this form.
                            case 2:
                                Intent intent = new Intent(FaQiBeiYongJinShenqingActivity.this, ApprovalSuccessActivity.class);
                                startActivity(intent);
                                setResult(10);
                                finish();
                                break;
                            default:
                                // Any other code reopens the submit button so the user can retry.
                                isSubmitting = false;
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int code, ServiceException e) {
                        super.onFailure(code, e);
                        // A transport or service failure also clears the guard so the form can be
                        // sent again.
                        isSubmitting = false;
                    }
                });


    }

    /**
     * Returns at the first failing check, so the user sees one toast at a time; the order is
     * applicant, department, reason, amount, use date, return date, date order, cashier,
     * approvers.
     */
    private boolean checkDate() {
        if (StringUtils.isEmpty(item_shijishengqingren.getText())) {
            ToastUtils.showShort("请选择实际申请人");
            return false;
        } else if (StringUtils.isEmpty(item_bumen.getText())) {
            ToastUtils.showShort("请选择部门");
            return false;
        } else if (StringUtils.isEmpty(item_shenqingshiyou.getText())) {
            ToastUtils.showShort("请输入申请事由");
            return false;
        } else if (StringUtils.isEmpty(item_shengqingjine.getText())) {
            ToastUtils.showShort("请输入申请金额");
            return false;
        } else if (StringUtils.isEmpty(item_shiyong_riqi.getText())) {
            ToastUtils.showShort("请选择使用日期");
            return false;
        } else if (StringUtils.isEmpty(item_guihuan_riqi.getText())) {
            ToastUtils.showShort("请选择归还日期");
            return false;
        } else {
            try {
                // Uses >=, so a return date on the same day as the use date gives equal millis and
                // is rejected; a parse failure skips this check and moves on to the cashier check.
                if (simpleDateFormat.parse(item_shiyong_riqi.getText()).getTime() >= simpleDateFormat.parse(item_guihuan_riqi.getText()).getTime()) {
                    ToastUtils.showShort("开始时间须早于归还日期");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Checks the cashier row's text rather than ChuNacontactBean itself.
        if (StringUtils.isEmpty(item_chuna.getText())) {
            ToastUtils.showShort("请输入出纳");
            return false;
        } else if (item_shengqingren.getAddShenPiAdapter().getUserlist().size() == 0) {
            ToastUtils.showShort("请选择审批人");
            return false;
        }
        return true;
    }

    private void loadDate(String userid) {
        BaseNetUtis.getInstance().post(Url.GETUSERINFORMATION, new BaseMap<>()
                        .put("userid", "" + userid)
                        .setPathSegments("getUserInformation"),
                new DateCallBack<UseInfoNewDetailBean>() {

                    @Override
                    public void onSuccess(int code, UseInfoNewDetailBean useInfoNewDetailBean) {
                        // Stored before the base callback runs, so the profile is kept even if
                        // later steps in this method throw.
                        FaQiBeiYongJinShenqingActivity.this.useInfoNewDetailBean = useInfoNewDetailBean;
                        super.onSuccess(code, useInfoNewDetailBean);
                        // An empty avatar passes an empty URL with the name; a value starting with
                        // "http" is used as is; anything else is prefixed with the service base
                        // URL.
                        if (!StringUtils.isEmpty(useInfoNewDetailBean.getUser().getHeadPortrait())) {
                            if (useInfoNewDetailBean.getUser().getHeadPortrait().startsWith("http")) {
                                item_shijishengqingren.setHeardDate(useInfoNewDetailBean.getUser().getHeadPortrait(), useInfoNewDetailBean.getUser().getName());
                            } else {
                                // relative avatar paths are resolved against the server root
                                item_shijishengqingren.setHeardDate(com.selnodex.service.RetrofitFactory.getBaseUrl() + useInfoNewDetailBean.getUser().getHeadPortrait(), useInfoNewDetailBean.getUser().getName());
                            }
                        } else {
                            item_shijishengqingren.setHeardDate("", useInfoNewDetailBean.getUser().getName());
                        }
                        // Writing the user's department name here fills the row, so the department
                        // check in checkDate passes without a manual pick.
                        item_bumen.setText(useInfoNewDetailBean.getUser().getDept().getName());
                    }

                    @Override
                    public void onFailure(int code, ServiceException e) {
                        super.onFailure(code, e);
                    }
                });
    }

    private void loadBumenDate() {
        BaseNetUtis.getInstance().post(Url.GETDEPARTMENTACQUISITION, new BaseMap<>()
                        .setPathSegments("getDepartmentAcquisition"),
                new DateCallBack<BuMenBean>() {

                    @Override
                    public void onSuccess(int code, BuMenBean buMenBean) {
                        // The response is stored whatever the code, but the picker list is only
                        // built when the code is 2 and the body is not null.
                        FaQiBeiYongJinShenqingActivity.this.buMenBean = buMenBean;
                        super.onSuccess(code, buMenBean);
                        switch (code) {
                            case 2:
                                if (buMenBean != null) {
                                    // Copies the department names in response order into an array
                                    // sized to the collection, so picker positions match response
                                    // positions.
                                    String[] wenjianleibieArr = new String[buMenBean.getDeptcollection().size()];
                                    for (int i = 0; i < buMenBean.getDeptcollection().size(); i++) {
                                        wenjianleibieArr[i] = buMenBean.getDeptcollection().get(i).getDeptname();
                                    }
                                    // Only the names are given to the picker; the second argument
                                    // is passed as null.
                                    item_bumen.setDate(wenjianleibieArr, null);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int code, ServiceException e) {
                        super.onFailure(code, e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code, so the approver layout can add
        // people picked on the screens it launched.
        item_shengqingren.onActivityResult(requestCode, resultCode, data);
    }
}
