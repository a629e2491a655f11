/*
 * Builds and submits a request to make an employee regular after probation. On creation it loads
 * the department list, a default post list and the logged-in user's profile. The profile fills the
 * applicant, department, post, probation and entry-date fields, and picking another applicant
 * reloads them. Choosing a department refetches the posts for it. The department and post beans
 * kept from those calls are later searched to turn the shown names into ids. Submitting checks the
 * fields in order, then posts the form with its approvers and copy recipients, and opens a success
 * screen on code 2.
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
import com.selnodex.model.GangWeiBean;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 转正
 */

public class FaQiZhuanZhengActivity extends BaseNewActivity implements View.OnClickListener{
    private ItemFaqiSecTextArrowLayout item_shjishenqingren,item_bumen,item_gangwei;
    private ItemFaqiSecTimeArrowLayout item_zhuanzhengriqi,item_rizhi_riqi;
    /**
     * Shared by loadDate, which formats the entry time for display, and commitDate, which parses
     * both date fields back into epoch milliseconds. Parsing uses the default time zone, so a day
     * maps to its local midnight.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private ItemFaqiEdiTextLayout item_shiyongqi;
    private TextView tv_tijiao;
    private ItemFaqiEditBeizhuLayout item_duibenhangweidelijie,item_shiyongqizongjie,item_yijianhejianyi;
    private ItemFaqiShengPiRenLayout item_shengqingren;
    /**
     * Profile of the currently selected applicant, replaced by each successful loadDate.
     * commitDate reads the applicant id and name from it and falls back to its department and role
     * ids, so it must be loaded before submitting.
     */
    private UseInfoNewDetailBean useInfoNewDetailBean;
    /**
     * Set by loadBumenDate even when the response code isn't 2. While it is null, commitDate sends
     * the profile's department id.
     */
    private BuMenBean buMenBean;
    /**
     * Set only by getGangWei, so it stays null until a department is picked; commitDate then sends
     * the profile's role id.
     */
    private GangWeiBean gangWeiBean;
    /**
     * Blocks repeat taps while a save request is in flight. It is cleared on failure or a non-2
     * code and left set on success, because the screen then finishes.
     */
    private boolean isSubmitting = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanzheng);
        initView();
        // Only loadBumenDate keeps its list in buMenBean, which commitDate searches for department
        // ids; getPostPersonnel only fills the post picker.
        loadBumenDate();
        getPostPersonnel();
        // Starts with the logged-in user as the applicant. The three requests run independently,
        // so their callbacks may arrive in any order.
        loadDate(AccountUtils.getUserInfo().getId()+"");
        initListener();
    }

    private void initListener() {
        // Picking a different applicant reloads the profile, which overwrites department, post,
        // probation and entry date with that person's values.
        item_shjishenqingren.setOnUseDateBackListener(new ItemFaqiSecTextArrowLayout.OnUseDateBackListener() {
            @Override
            public void OnUseDateBack(String typeItemName, ContactBean contactBean) {
                if (contactBean != null){
                    loadDate(contactBean.getUserid()+"");
                }
            }
        });
        item_gangwei.setOnItemClickListener(new ItemFaqiSecTextArrowLayout.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // Only explains why nothing can be chosen: either no department is set yet or the
                // post list is empty.
                if (StringUtils.isEmpty(item_bumen.getText())){
                    ToastUtils.showShort("请选择部门");
                }else if (item_gangwei.secArr.length == 0){
                    ToastUtils.showShort("岗位暂时没有数据");
                }
            }
        });
    }

    private void initView() {
        setCusTitleBar("转正", 0, "", 1, null);
        item_shjishenqingren = (ItemFaqiSecTextArrowLayout) findViewById(R.id.item_shjishenqingren);
        item_rizhi_riqi = (ItemFaqiSecTimeArrowLayout) findViewById(R.id.item_rizhi_riqi);
        item_shiyongqi = (ItemFaqiEdiTextLayout) findViewById(R.id.item_shiyongqi);
        item_zhuanzhengriqi = (ItemFaqiSecTimeArrowLayout) findViewById(R.id.item_zhuanzhengriqi);
        item_bumen = (ItemFaqiSecTextArrowLayout) findViewById(R.id.item_bumen);
        item_gangwei = (ItemFaqiSecTextArrowLayout) findViewById(R.id.item_gangwei);
        item_duibenhangweidelijie = (ItemFaqiEditBeizhuLayout) findViewById(R.id.item_duibenhangweidelijie);
        item_shiyongqizongjie = (ItemFaqiEditBeizhuLayout) findViewById(R.id.item_shiyongqizongjie);
        item_yijianhejianyi = (ItemFaqiEditBeizhuLayout) findViewById(R.id.item_yijianhejianyi);
        item_shengqingren = (ItemFaqiShengPiRenLayout) findViewById(R.id.item_shengqingren);
        tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);
        item_shjishenqingren.setTitleXuanZeRen("选择实际申请人");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_tijiao:
                // checkDate runs only when no submission is pending, so a second tap during the
                // request neither validates nor posts.
                if (!isSubmitting && checkDate()){
                    isSubmitting = true;
                    commitDate();
                }
                break;
        }
    }

    /** 提交数据 */
    private void commitDate(){
        // Form-specific fields go into datalist, which is nested inside the common approval
        // request built below.
        Map<String, Object> dataList = new HashMap<>();
        try {
            String start_time = item_rizhi_riqi.getText();
            // Sent as epoch milliseconds in a string. If the text doesn't parse, the exception is
            // only logged and the key is left out.
            dataList.put("dateentry",simpleDateFormat.parse(start_time).getTime()+"");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dataList.put("probationperiod",item_shiyongqi.getText()); //试用期时长
        dataList.put("actualid",useInfoNewDetailBean.getUser().getId()); //申请人ID
        try {
            String start_time = item_zhuanzhengriqi.getText();
            dataList.put("datecorrection",simpleDateFormat.parse(start_time).getTime()+""); //转正日期
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dataList.put("actualname",useInfoNewDetailBean.getUser().getName());  //申请人姓名
        // Each time the shown department name equals an entry's name, the id is read from the
        // index given by the picker position minus one, e.g. position 3 reads index 2. If no name
        // matches, no department key is written.
        if (buMenBean != null){
            for (int i = 0; i < buMenBean.getDeptcollection().size(); i++) {
                if(item_bumen.getText().equals(buMenBean.getDeptcollection().get(i).getDeptname())){
                    dataList.put("department",buMenBean.getDeptcollection().get(item_bumen.getItemPosition()-1).getDeptid()); //部门ID
                }
            }
        }else {
            dataList.put("department",useInfoNewDetailBean.getUser().getDept().getId()); //部门ID
        }
        // Same lookup for the post against gangWeiBean's role members, again using the picker
        // position minus one as the index.
        if (gangWeiBean != null){
            for (int i = 0; i < gangWeiBean.getRoleMembers().size(); i++) {
                if(item_gangwei.getText().equals(gangWeiBean.getRoleMembers().get(i).getName())){
                    dataList.put("post",gangWeiBean.getRoleMembers().get(item_gangwei.getItemPosition()-1).getId()); //岗位ID
                }
            }
        }else {
            dataList.put("post",useInfoNewDetailBean.getUser().getRole().getId());  //岗位ID
        }
        dataList.put("postunderstand",item_duibenhangweidelijie.getText());  //岗位理解
        dataList.put("summary",item_shiyongqizongjie.getText());  //试用期工作总结
        dataList.put("commsugg",item_yijianhejianyi.getText());  //意见及建议
        // userid and username are always the logged-in account, while actualid in datalist is the
        // selected applicant. approvetype 7 marks the request as this form's type.
        BaseNetUtis.getInstance().post(Url.SAVEAPPROVE,
                new BaseMap<>()
                        .put("userid",AccountUtils.getUserInfo().getId()+"")//申请人ID
                        .put("username",AccountUtils.getUserInfo().getName()) //申请人名字
                        .put("approvetype","7")    //审批类型  7转正
                        .put("approvename","转正")    //审批名字
                        .put("authorlist",item_shengqingren.getShenPiRenlist())    //审批人
                        .put("copyuserlist",item_shengqingren.getChaoSonglist())    //抄送人
                        .put("datalist",dataList)
                        .setPathSegments("saveApprove"), new DateCallBack<ApprovalProcess>() {
            @Override
            public void onSuccess(int code, ApprovalProcess data) {
                super.onSuccess(code, data);
                switch (code) {
                    // Code 2 is treated as success here and in every other callback of this
                    // screen: open the success screen, return result code 10 to the caller and
                    // close.
                    case 2:
                        Intent intent = new Intent(FaQiZhuanZhengActivity.this, ApprovalSuccessActivity.class);
                        startActivity(intent);
                        setResult(10);
                        finish();
                        break;
                    default:
                        // Any other code re-enables submission so the user can retry.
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

    /** 校验数据 */
    private boolean checkDate() {
        // Checks run in a fixed order and stop at the first empty field, whose toast tells the
        // user what to fill. result becomes true only if every check passes.
        boolean result = false;
        if (StringUtils.isEmpty(item_shjishenqingren.getText())) {
            ToastUtils.showShort("请选择入实际申请人");
        }else if (StringUtils.isEmpty(item_rizhi_riqi.getText())) {
            ToastUtils.showShort("请选择入职日期");
        }else if (StringUtils.isEmpty(item_rizhi_riqi.getText())) {
            ToastUtils.showShort("请选择入职日期");
        }else if (StringUtils.isEmpty(item_shiyongqi.getText())) {
            ToastUtils.showShort("请输入试用期");
        } else if (StringUtils.isEmpty(item_zhuanzhengriqi.getText())) {
            ToastUtils.showShort("请选择转正日期");
        }else if (StringUtils.isEmpty(item_bumen.getText())) {
            ToastUtils.showShort("请选择部门");
        }else if (item_gangwei.secArr.length > 0 && StringUtils.isEmpty(item_gangwei.getText())) {
            ToastUtils.showShort("请选择岗位");
        } else if (StringUtils.isEmpty(item_duibenhangweidelijie.getText())) {
            ToastUtils.showShort("请输入对本岗位的理解");
        } else if (StringUtils.isEmpty(item_shiyongqizongjie.getText())) {
            ToastUtils.showShort("试用期的工作总结");
        } else if (item_shengqingren.getAddShenPiAdapter().getUserlist().size() == 0) {
            ToastUtils.showShort("请选择审批人");
        } else {
            result = true;
        }
        return result;
    }

    /** 获取选中人员内容 */
    private void loadDate(String userId) {
        BaseNetUtis.getInstance().post(Url.GETUSERINFORMATION,
                new BaseMap<>()
                        .put("userid",userId+"")
                        .setPathSegments("getUserInformation"), new DateCallBack<UseInfoNewDetailBean>() {
                    @Override
                    public void onSuccess(int code, UseInfoNewDetailBean useInfoNewDetailBean) {
                        // Stored before the field updates below, whatever the response code.
                        FaQiZhuanZhengActivity.this.useInfoNewDetailBean = useInfoNewDetailBean;
                        super.onSuccess(code, useInfoNewDetailBean);
                        if(!StringUtils.isEmpty(useInfoNewDetailBean.getUser().getHeadPortrait())){
                            // Avatar values starting with "http" are used as given; any other
                            // non-empty value is prefixed with the service base URL. With no
                            // avatar, an empty URL is passed along with the name.
                            if (useInfoNewDetailBean.getUser().getHeadPortrait().startsWith("http")){
                                item_shjishenqingren.setHeardDate(useInfoNewDetailBean.getUser().getHeadPortrait(),
                                        useInfoNewDetailBean.getUser().getName());
                            }else {
                                item_shjishenqingren.setHeardDate(com.selnodex.service.RetrofitFactory.getBaseUrl()+useInfoNewDetailBean.getUser().getHeadPortrait(),
                                        useInfoNewDetailBean.getUser().getName());
                            }
                        }else {
                            item_shjishenqingren.setHeardDate("",useInfoNewDetailBean.getUser().getName());
                        }
                        item_bumen.setText(useInfoNewDetailBean.getUser().getDept().getName());  // 部门
                        item_gangwei.setText(useInfoNewDetailBean.getUser().getRole().getName());  //岗位
                        item_shiyongqi.setText(useInfoNewDetailBean.getUser().getProbationperiod()+"");  //试用期
                        // Entry time is epoch milliseconds, shown as yyyy-MM-dd so that commitDate
                        // can parse it back.
                        Date date = new Date(useInfoNewDetailBean.getUser().getEntrytime());// 入职日期
                        item_rizhi_riqi.setText(simpleDateFormat.format(date));
                    }

                    @Override
                    public void onFailure(int code, ServiceException e) {
                        super.onFailure(code, e);
                    }
                });
    }

    /**
     * 获取部门内容
     */
    private void loadBumenDate() {
        BaseNetUtis.getInstance().post(Url.GETDEPARTMENTACQUISITION,
                new BaseMap<>()
                        .setPathSegments("getDepartmentAcquisition"), new DateCallBack<BuMenBean>() {
                    @Override
                    public void onSuccess(int code, BuMenBean buMenBean) {
                        // Kept before the code is checked, so commitDate searches this list even
                        // after a non-2 response.
                        FaQiZhuanZhengActivity.this.buMenBean = buMenBean;
                        super.onSuccess(code, buMenBean);
                        switch (code){
                            case 2:
                                if (buMenBean != null){
                                    String [] wenjianleibieArr = new String [buMenBean.getDeptcollection().size()];
                                    for (int i = 0; i < buMenBean.getDeptcollection().size(); i++) {
                                        wenjianleibieArr[i] = buMenBean.getDeptcollection().get(i).getDeptname();
                                    }
                                    // Selecting a department clears the shown post and requests
                                    // the posts for that department's id. Here positon indexes
                                    // deptcollection directly, with no offset.
                                    item_bumen.setDate(wenjianleibieArr, new ItemFaqiSecTextArrowLayout.OnSecDateBackListener() {
                                        @Override
                                        public void OnSecDateBack(String date,int positon) {
                                            item_gangwei.setText("");
                                            getGangWei(buMenBean.getDeptcollection().get(positon).getDeptid());
                                        }
                                    });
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

    /**
     * 获取岗位信息
     */
    private void getPostPersonnel() {
        BaseNetUtis.getInstance().post(Url.GETPOSTPERSONNEL,
                new BaseMap<>()
                        .setPathSegments("getPostPersonnel"), new DateCallBack<BuMenBean>() {
                    @Override
                    public void onSuccess(int code, BuMenBean buMenBean) {
                        super.onSuccess(code, buMenBean);
                        switch (code){
                            case 2:
                                if (buMenBean != null){
                                    // Fills the post picker with the deptname values of this
                                    // response. The bean isn't stored, so commitDate sends the
                                    // profile's role id until getGangWei sets gangWeiBean.
                                    String [] wenjianleibieArr = new String [buMenBean.getDeptcollection().size()];
                                    for (int i = 0; i < buMenBean.getDeptcollection().size(); i++) {
                                        wenjianleibieArr[i] = buMenBean.getDeptcollection().get(i).getDeptname();
                                    }
                                    item_gangwei.setDate(wenjianleibieArr, null);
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

    /**
     * 获取岗位信息
     */
    public void getGangWei(int deptid) {
        BaseNetUtis.getInstance().post(Url.GETPOSTION,
                new BaseMap<>()
                        .put("deptid",deptid+"")
                        .setPathSegments("getPosition"), new DateCallBack<GangWeiBean>() {
                    @Override
                    public void onSuccess(int code, GangWeiBean gangWeiBean) {
                        // Replaces the post list that commitDate searches. The picker's options
                        // are replaced too, so whichever of this call and getPostPersonnel answers
                        // last decides them.
                        FaQiZhuanZhengActivity.this.gangWeiBean = gangWeiBean;
                        super.onSuccess(code, gangWeiBean);
                        switch (code){
                            case 2:
                                if (gangWeiBean != null){
                                    String [] wenjianleibieArr = new String [gangWeiBean.getRoleMembers().size()];
                                    for (int i = 0; i < gangWeiBean.getRoleMembers().size(); i++) {
                                        wenjianleibieArr[i] = gangWeiBean.getRoleMembers().get(i).getName();
                                    }
                                    item_gangwei.setDate(wenjianleibieArr, null);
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
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of the approver and copy-recipient pickers are passed to item_shengqingren,
        // which holds the lists read by checkDate and commitDate.
        item_shengqingren.onActivityResult(requestCode, resultCode, data);
    }
}
