/*
 * Collects a leaving request (entry date, last working day, reason index, remarks and the actual
 * applicant) and posts it with approvers and copy recipients as an approval to Url.SAVEAPPROVE.
 * onCreate loads the signed-in account through loadDate. That callback stores
 * useInfoNewDetailBean, fills the applicant header and prefills the entry date. Picking another
 * contact repeats the load for that contact. A submit tap runs checkDate and then commitDate,
 * which reads useInfoNewDetailBean, so it relies on a load having succeeded first.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.model.ApprovalProcess;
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
import com.selnodex.view.ItemFaqiEditBeizhuLayout;
import com.selnodex.view.ItemFaqiSecTextArrowLayout;
import com.selnodex.view.ItemFaqiSecTimeArrowLayout;
import com.selnodex.view.ItemFaqiShengPiRenLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FaQiLiZhiActivity extends BaseNewActivity implements View.OnClickListener {

    private ItemFaqiSecTextArrowLayout item_shjishenqingren;
    private ItemFaqiSecTimeArrowLayout item_rizhi_riqi;
    private ItemFaqiSecTimeArrowLayout item_lizhiriqi;
    private ItemFaqiSecTextArrowLayout item_lizhiyuanyin;
    private ItemFaqiEditBeizhuLayout item_lizhibeizhu;
    private ItemFaqiShengPiRenLayout item_shengqingren;
    private  TextView tv_tijiao;
    private UseInfoNewDetailBean useInfoNewDetailBean;
    /**
     * Options for item_lizhiyuanyin. commitDate sends the picked item's position, not its text, so
     * reordering these entries changes the value sent for the same choice.
     */
    String[] lizhiArr = new String[]{"家庭原因", "个人原因", "发展原因", "合同到期不续签", "协议解除", "无法胜任工作", "经济性裁员",
    "严重违法违纪", "其他"};

    /**
     * Day-precision pattern used both to show the entry date and to parse both date fields back
     * into epoch milliseconds in commitDate.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set when a tap passes validation. It is cleared only when the save reports a code other than
     * 2 or fails. On code 2 the activity finishes instead.
     */
    private boolean isSubmitting = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lizhi);
        initView();

        // Preloads the signed-in account as the actual applicant. No contact was picked, so the
        // contact argument is null.
        loadDate(AccountUtils.getUserInfo().getId()+"",null);

        initListener();


    }

    private void initListener() {
        // A picked contact reloads user info for that contact's userid, replacing the stored
        // applicant and the prefilled entry date. A null contact leaves the previous applicant in
        // place.
        item_shjishenqingren.setOnUseDateBackListener(new ItemFaqiSecTextArrowLayout.OnUseDateBackListener() {
            @Override
            public void OnUseDateBack(String typeItemName, ContactBean contactBean) {
                if (contactBean!=null){
                    loadDate(contactBean.getUserid()+"",contactBean);

                }
            }
        });

    }

    private void initView() {
        setCusTitleBar("离职", 0, "", 1, null);
        item_shjishenqingren = (ItemFaqiSecTextArrowLayout) findViewById(R.id.item_shjishenqingren);
        item_rizhi_riqi = (ItemFaqiSecTimeArrowLayout) findViewById(R.id.item_rizhi_riqi);
        item_lizhiriqi = (ItemFaqiSecTimeArrowLayout) findViewById(R.id.item_lizhiriqi);
        item_lizhiyuanyin = (ItemFaqiSecTextArrowLayout) findViewById(R.id.item_lizhiyuanyin);
        item_lizhibeizhu = (ItemFaqiEditBeizhuLayout) findViewById(R.id.item_lizhibeizhu);
        item_shengqingren = (ItemFaqiShengPiRenLayout) findViewById(R.id.item_shengqingren);

        tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);

        item_lizhiyuanyin.setDate(lizhiArr,null);

        item_shjishenqingren.setTitleXuanZeRen("选择实际申请人");


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tijiao:
                // isSubmitting is tested before checkDate, so a tap during a pending save shows no
                // validation toasts and sends nothing.
                if (!isSubmitting && checkDate()){
                    isSubmitting = true;
                    commitDate();
                }
                break;
        }
    }

    private void commitDate() {
        Map<String, Object> dataList = new HashMap<String, Object>();

        // Each date is parsed on its own. Text that does not match yyyy-MM-dd only prints a stack
        // trace, and its key is left out of dataList while the request still goes out.
        try {
            String start_time = item_rizhi_riqi.getText();
            dataList.put("dateentry", String.valueOf(simpleDateFormat.parse(start_time).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            String start_time = item_lizhiriqi.getText();
            dataList.put("lastworkingday", String.valueOf(simpleDateFormat.parse(start_time).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dataList.put("reasonsleaving",item_lizhiyuanyin.getItemPosition());
        dataList.put("remarks",item_lizhibeizhu.getText());
        // actualid and actualname come from the last completed loadDate: the picked contact if one
        // was chosen, otherwise the signed-in account.
        dataList.put("actualid",useInfoNewDetailBean.getUser().getId());
        dataList.put("actualname",useInfoNewDetailBean.getUser().getName());

        // The submitter fields always name the signed-in account, while datalist carries the
        // actual applicant. Approvers and copy recipients come from item_shengqingren.
        BaseNetUtis.getInstance().post(Url.SAVEAPPROVE,
                new BaseMap<>().put("userid",""+ AccountUtils.getUserInfo().getId())
                        .put("username",AccountUtils.getUserInfo().getName())
                        .put("approvetype",9+"")
                        .put("approvename","离职")
                        .put("authorlist",item_shengqingren.getShenPiRenlist())
                        .put("copyuserlist",item_shengqingren.getChaoSonglist())
                        .put("datalist",dataList)
                        .setPathSegments("saveApprove"),
                new DateCallBack<ApprovalProcess>() {
                    @Override
                    public void onSuccess(int code, ApprovalProcess data) {
                        super.onSuccess(code, data);
                        switch (code) {
                            // Only code 2 opens the success screen and returns result 10 to the
                            // caller. Every other code re-enables submit.
                            case 2:
                                Intent intent = new Intent(FaQiLiZhiActivity.this, ApprovalSuccessActivity.class);
                                startActivity(intent);
                                setResult(10);
                                finish();
                                break;
                            default:
                                isSubmitting = false;
                                break;

                        }
                    }

                    @Override
                    public void onFailure(int code, ServiceException e) {
                        super.onFailure(code, e);
                        isSubmitting = false;
                    }
                });

    }

    /**
     * Checks five fields in a fixed order and toasts only the first empty one. For example, with
     * both dates empty, only the entry-date toast appears. Returns true only when all five are
     * non-empty.
     */
    private boolean checkDate() {
        boolean isFlag = false;

        if (StringUtils.isEmpty(item_shjishenqingren.getText())){
            ToastUtils.showShort("请选择实际申请人");
        } else if (StringUtils.isEmpty(item_rizhi_riqi.getText())){
            ToastUtils.showShort("请选择入职日期");
        }else if (StringUtils.isEmpty(item_lizhiriqi.getText())){
            ToastUtils.showShort("请选择最后工作日");
        } else if (StringUtils.isEmpty(item_lizhiyuanyin.getText())){
            ToastUtils.showShort("请选择离职原因");
        } else if (StringUtils.isEmpty(item_lizhibeizhu.getText())){
            ToastUtils.showShort("请输入离职原因备注");
        }else {
            isFlag = true;
        }
        return isFlag;
    }

    private void loadDate(String userid,ContactBean contactBean) {
        BaseNetUtis.getInstance().post(Url.GETUSERINFORMATION,
                new BaseMap<>().put("userid", "" + userid)
                        .setPathSegments("getUserInformation"),
                new DateCallBack<UseInfoNewDetailBean>() {
                    @Override
                    public void onSuccess(int code, UseInfoNewDetailBean useInfoNewDetailBean) {
                        // Overwrites any earlier result, so when loads overlap, the one completing
                        // last decides the applicant that commitDate sends.
                        FaQiLiZhiActivity.this.useInfoNewDetailBean = useInfoNewDetailBean;
                        super.onSuccess(code, useInfoNewDetailBean);


                        // A portrait starting with "http" is used as is, any other non-empty value
                        // is prefixed with the base URL, and an empty one leaves the image empty
                        // but still sets the name.
                        if (!StringUtils.isEmpty(useInfoNewDetailBean.getUser().getHeadPortrait())) {
                            if (useInfoNewDetailBean.getUser().getHeadPortrait().startsWith("http")) {
                                item_shjishenqingren.setHeardDate(useInfoNewDetailBean.getUser().getHeadPortrait(), useInfoNewDetailBean.getUser().getName());
                            } else {
                                // relative avatar paths are served from the image host
                                item_shjishenqingren.setHeardDate(com.selnodex.service.RetrofitFactory.getBaseUrl() + useInfoNewDetailBean.getUser().getHeadPortrait(), useInfoNewDetailBean.getUser().getName());
                            }
                        } else {
                            item_shjishenqingren.setHeardDate("", useInfoNewDetailBean.getUser().getName());
                        }

                        // The entry time is read as epoch milliseconds and shown at day precision.
                        // When commitDate parses it back, the time of day is lost, so the value
                        // sent is local midnight of that day.
                        Date date = new Date(useInfoNewDetailBean.getUser().getEntrytime());
                        item_rizhi_riqi.setText(simpleDateFormat.format(date));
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

        // Forwards results so people chosen on another screen show up in the approver and copy
        // lists.
        item_shengqingren.onActivityResult(requestCode, resultCode,data);

    }
}
