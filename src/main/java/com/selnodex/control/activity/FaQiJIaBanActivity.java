/*
 * Collects an overtime request from form widgets, validates it in checkDate, and posts it to
 * Url.SAVEAPPROVE through BaseNetUtis. A tap on the submit text validates first and then calls
 * commitDate. commitDate sends start and end times as epoch milliseconds, and the picked unit and
 * accounting method as their positions in the local arrays. The isSubmitting flag stays set while
 * a request is in flight so repeated taps send nothing. Results from screens opened by the
 * approver widget are passed back to it.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.model.ApprovalProcess;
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
import com.selnodex.view.ItemFaqiSecTimeArrow2Layout;
import com.selnodex.view.ItemFaqiShengPiRenLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 加班
 */
public class FaQiJIaBanActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Both checkDate and commitDate parse the time widgets' text with this minute-precision
     * pattern, so text in any other shape throws ParseException.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private ItemFaqiSecTimeArrow2Layout item_start_time,item_end_time;
    private ItemFaqiEdiTextLayout item_jiabanliang;
    private ItemFaqiSecTextArrowLayout item_jiabandanwei,item_jiaban_hesuanfangshi;
    private ItemFaqiEditBeizhuLayout item_liyou;
    private ItemFaqiShengPiRenLayout item_shengqingren;

    private TextView tv_tijiao;

    /**
     * Array order matters: commitDate sends StringUtils.getArrId of the chosen label against this
     * array, so reordering these changes the values sent for the same choice.
     */
    private String[] hesuan = new String[]{"日结","月结","周结"};
    private String[] units = new String[]{"方位","吨位","件数","时长","万元"};
    /**
     * Cleared only when the server returns a status other than 2 or the call fails; on status 2
     * the activity finishes instead.
     */
    private boolean isSubmitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_qi_jiaban1);
        initView();

    }

    private void initView() {
        setCusTitleBar("加班",0,"",1,null);
        item_start_time = findViewById(R.id.item_start_time);
        item_end_time = findViewById(R.id.item_end_time);
        item_jiabanliang = findViewById(R.id.item_jiabanliang);
        item_jiabandanwei = findViewById(R.id.item_jiabandanwei);
        item_jiaban_hesuanfangshi = findViewById(R.id.item_jiaban_hesuanfangshi);
        item_liyou = findViewById(R.id.item_liyou);

        // The unit and accounting pickers take their choices from the same arrays that commitDate
        // later searches, keeping labels and sent indices consistent.
        item_jiabandanwei.setDate(units,null);
        item_jiaban_hesuanfangshi.setDate(hesuan,null);

        item_shengqingren = findViewById(R.id.item_shengqingren);

        tv_tijiao = findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_tijiao:
                // The flag is tested before checkDate, so taps during a pending request show no
                // validation toasts. It is set before the request starts, blocking a second
                // submit.
                if(!isSubmitting && checkDate()){
                    isSubmitting = true;
                   commitDate();
                }
                break;
        }
    }

    private void commitDate() {
        Map<String,String> dataList = new HashMap<>();

        // If either time fails to parse, the exception is only logged, so both time keys or just
        // endtime are left out while the other fields are still sent.
        try { //格式化时间，传时间戳
            dataList.put("starttime",String.valueOf(simpleDateFormat.parse(item_start_time.getText()).getTime()));
            dataList.put("endtime",String.valueOf(simpleDateFormat.parse(item_end_time.getText()).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dataList.put("number",item_jiabanliang.getText().toString().trim());
        // Concatenating with an empty string turns the looked-up index into the string value the
        // map requires.
        dataList.put("unit",StringUtils.getArrId(units, item_jiabandanwei.getText())+"");
        dataList.put("overtimereason",item_liyou.getText());
        dataList.put("type","2");
        dataList.put("overtimeAccountMethod",StringUtils.getArrId(hesuan, item_jiaban_hesuanfangshi.getText())+"");

        // The outer map carries the applicant, approvers and copy recipients from the approver
        // widget, and nests the form fields under datalist.
        BaseNetUtis.getInstance().post(Url.SAVEAPPROVE,new BaseMap<>().put("type", "2")
                .put("userid", AccountUtils.getUserInfo().getId()+"").put("username",AccountUtils.getUserInfo().getName())
                .put("approvetype", "2").put("approvename", "加班")
                .put("authorlist",item_shengqingren.getShenPiRenlist()).put("copyuserlist",item_shengqingren.getChaoSonglist())
                .put("datalist",dataList).setPathSegments("saveApprove"),new DateCallBack<ApprovalProcess>() {
            @Override
            public void onSuccess(int status, ApprovalProcess data) {
                super.onSuccess(status, data);
                switch (status) {
                    // Status 2 is treated as saved: the success screen opens, result code 10 is
                    // set for the caller, and this screen closes.
                    case 2:
                        Intent intent = new Intent(FaQiJIaBanActivity.this, ApprovalSuccessActivity.class);
                        startActivity(intent);
                        setResult(10);
                        finish();
                        break;
                    default:
                        // Any other status re-enables the submit tap so the user can retry.
                        isSubmitting = false;
                        break;
                }
            }
            @Override
            public void onFailure(int status, ServiceException error) {
                super.onFailure(status, error);
                isSubmitting = false;
            }
        });
    }

    /**
     * Checks run top to bottom and stop at the first missing or invalid field, showing one toast
     * and returning false.
     */
    private boolean checkDate(){
        if(StringUtils.isEmpty(item_start_time.getText().toString().trim())){
            ToastUtils.showShort("请选择开始时间");
            return false;
        }
        if(StringUtils.isEmpty(item_end_time.getText().toString().trim())){
            ToastUtils.showShort("请选择结束时间");
            return false;
        }
        try {
            // Equal times are rejected too: start and end in the same minute give equal
            // millisecond values, so >= is true. A parse failure is only logged, and validation
            // goes on to the next checks.
            if(simpleDateFormat.parse(item_start_time.getText()).getTime()>=simpleDateFormat.parse(item_end_time.getText()).getTime()){
                ToastUtils.showShort("开始时间须早于结束时间");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(StringUtils.isEmpty(item_jiabanliang.getText().toString().trim())){
            ToastUtils.showShort("请输入加班量");
            return false;
        }
        if(StringUtils.isEmpty(item_jiabandanwei.getText().toString().trim())){
            ToastUtils.showShort("请选择加班单位");
            return false;
        }
        if(StringUtils.isEmpty(item_jiaban_hesuanfangshi.getText().toString().trim())){
            ToastUtils.showShort("请选择核算方式");
            return false;
        }
        if(StringUtils.isEmpty(item_liyou.getText().toString().trim())){
            ToastUtils.showShort("请填写加班事由");
            return false;
        }
        // At least one approver is required; the copy-recipient list may be empty.
        if(item_shengqingren.getAddShenPiAdapter().getUserlist().size()==0){
            ToastUtils.showShort("请选择审批人");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the approver widget can take in the users picked on the screen it opened.
        item_shengqingren.onActivityResult(requestCode,resultCode,data);
    }
}
