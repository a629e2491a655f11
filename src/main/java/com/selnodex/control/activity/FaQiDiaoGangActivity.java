/*
 * Runs the post-transfer request form. It loads the department list and a user record, fills the
 * form from that record, and lets the user pick a person, a current and target department, and a
 * current and target post. Picking a department fetches that department's posts into the matching
 * post picker, and picking a name reloads the form for that person. On submit the fields are
 * checked in order, the chosen names are mapped back to ids from the last loaded lists, and the
 * request is posted with the approver and copy lists. A response code of 2 opens the success
 * screen and closes this one.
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
 * 调岗
 */
public class FaQiDiaoGangActivity extends BaseNewActivity implements View.OnClickListener {
    /**
     * Person picker; choosing a contact reloads every prefilled field for that contact's user id.
     */
    private ItemFaqiSecTextArrowLayout item_xingming;
    private ItemFaqiEdiTextLayout item_gonghao;
    private ItemFaqiEdiTextLayout item_shenfenzheng;
    //所属部门
    private ItemFaqiSecTextArrowLayout item_bumen,item_tiaozheng_bumen;
    /**
     * Each pair holds the current value and the value after adjustment, filled from the same
     * department data but from separate post requests.
     */
    private ItemFaqiSecTextArrowLayout item_gangwei,item_tiaozheng_gangwei;
    //入职日期
    private ItemFaqiSecTimeArrowLayout item_rizhi_riqi,item_tiaozhengriqi;
    private ItemFaqiEdiTextLayout item_gongling;
    private ItemFaqiEditBeizhuLayout item_tiaogangyuamyin;
    private ItemFaqiShengPiRenLayout item_shengqingren;
    private TextView tv_tijiao;
    //员工信息
    private UseInfoNewDetailBean useInfoNewDetailBean;
    //部门信息
    private BuMenBean buMenBean,TiaoGangbuMenBean;
    /**
     * Post lists from the last getGangWei call for each picker. They stay null until a department
     * is picked, and then commitDate falls back to the role id in the user record for the current
     * post.
     */
    private GangWeiBean gangWeiBean,tiaoGangWeiBean;
    /**
     * Formats the entry date for display and parses both date fields back to epoch milliseconds,
     * so dates shown by the time layouts must match this pattern or the key is dropped.
     */
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set before a submit request and cleared only when it fails or returns a code other than 2,
     * so repeated taps cannot send duplicate approvals.
     */
    private boolean isSubmitting = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiaogang);
        // Views must be bound before the loads start, because their callbacks write straight into
        // these fields.
        initView();
        loadBumenDate();
        // The signed-in user's own record fills the form until another name is picked.
        loadDate(AccountUtils.getUserInfo().getId()+"");
    }
    private void initView() {
        setCusTitleBar("调岗",0,"",1,null);
        item_xingming=(ItemFaqiSecTextArrowLayout)findViewById(R.id.item_shijishengqingren);
        item_gonghao=(ItemFaqiEdiTextLayout)findViewById(R.id.item_gonghao);
        item_shenfenzheng=(ItemFaqiEdiTextLayout)findViewById(R.id.item_shenfenzheng);
        item_bumen=(ItemFaqiSecTextArrowLayout)findViewById(R.id.item_bumen);
        item_tiaozheng_bumen=(ItemFaqiSecTextArrowLayout)findViewById(R.id.item_tiaozheng_bumen);
        item_gangwei=(ItemFaqiSecTextArrowLayout)findViewById(R.id.item_gangwei);
        item_tiaozheng_gangwei=(ItemFaqiSecTextArrowLayout)findViewById(R.id.item_tiaozheng_gangwei);
        item_rizhi_riqi=(ItemFaqiSecTimeArrowLayout)findViewById(R.id.item_rizhi_riqi);
        item_gongling=(ItemFaqiEdiTextLayout)findViewById(R.id.item_gongling);
        item_tiaogangyuamyin=(ItemFaqiEditBeizhuLayout)findViewById(R.id.item_beizhu);
        item_tiaozhengriqi=(ItemFaqiSecTimeArrowLayout)findViewById(R.id.item_tiaozhengriqi);
        item_shengqingren=(ItemFaqiShengPiRenLayout)findViewById(R.id.item_shengqingren);
        tv_tijiao=(TextView) findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);
        initListener();
        // Sets the heading of the person chooser.
        item_xingming.setTitleXuanZeRen("选择姓名");
    }

    private void initListener() {
        // A null contact, such as a cancelled pick, leaves the form unchanged.
        item_xingming.setOnUseDateBackListener(new ItemFaqiSecTextArrowLayout.OnUseDateBackListener() {
            @Override
            public void OnUseDateBack(String typeItemName,ContactBean contactBean) {
                if(contactBean!=null){
                    loadDate(contactBean.getUserid()+"");
                }
            }
        });
        // This listener only warns. It shows a message when no department is chosen yet or when
        // the post list for that department came back empty.
        item_gangwei.setOnItemClickListener(new ItemFaqiSecTextArrowLayout.OnItemClickListener() {
            @Override
            public void onItemClick() {
                if(StringUtils.isEmpty(item_bumen.getText())){
                    ToastUtils.showShort("请选择部门");
                }else if(item_gangwei.secArr.length==0){
                    ToastUtils.showShort("岗位暂时没有数据");
                }
            }
        });
        item_tiaozheng_gangwei.setOnItemClickListener(new ItemFaqiSecTextArrowLayout.OnItemClickListener() {
            @Override
            public void onItemClick() {
                if(StringUtils.isEmpty(item_tiaozheng_bumen.getText())){
                    ToastUtils.showShort("请选择调整后部门");
                }else if(item_tiaozheng_gangwei.secArr.length==0){
                    ToastUtils.showShort("调整后岗位暂时没有数据");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_tijiao:
                // Validation runs only when no request is in flight, and the flag is raised before
                // the request is sent.
                if(!isSubmitting && checkDate()){
                    isSubmitting = true;
                    commitDate();
                }
                break;
        }
    }

    /**
     * Builds the approval data from the form, translating department and post names into ids.
     * Picker choices use the last loaded lists, and untouched current values use the ids from the
     * loaded user record.
     */
    private void commitDate() {
        Map<String,Object> dataList=new HashMap<>();
        //岗位信息
        dataList.put("jobnumber",item_gonghao.getText());//工号
        //实际申请人
        dataList.put("actualid",useInfoNewDetailBean.getUser().getId());
        dataList.put("actualname",useInfoNewDetailBean.getUser().getName());
        try {
            // If the text does not parse, the stack trace is printed and dateentry is left out of
            // the request.
            String start_time = item_rizhi_riqi.getText();
            dataList.put("dateentry", String.valueOf(simpleDateFormat.parse(start_time).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dataList.put("idcard",item_shenfenzheng.getText());//身份证
        //所属部门
        if(buMenBean!=null){
            for(int i=0;i<buMenBean.getDeptcollection().size();i++){
                if(item_bumen.getText().equals(buMenBean.getDeptcollection().get(i).getDeptname())){
                    dataList.put("subordinatedept",buMenBean.getDeptcollection().get(item_bumen.getItemPosition()-1).getDeptid());//所属部门
                }
            }
        }else{
            // No department list is loaded, so the department id from the user record is sent.
            dataList.put("subordinatedept",useInfoNewDetailBean.getUser().getDept().getId());//所属部门
        }
        //所属岗位
        if(gangWeiBean!=null){
            for(int i=0;i<gangWeiBean.getRoleMembers().size();i++){
                if(item_gangwei.getText().equals(gangWeiBean.getRoleMembers().get(i).getName())){
                    dataList.put("subordinatepost",gangWeiBean.getRoleMembers().get(item_gangwei.getItemPosition()-1).getId());//所属岗位
                }
            }
        }else{
            dataList.put("subordinatepost",useInfoNewDetailBean.getUser().getRole().getId());//所属岗位
        }

        dataList.put("workingyears",item_gongling.getText());//工龄
        dataList.put("causeadjustingpost",item_tiaogangyuamyin.getText());//调岗原因
        //调整后部门 岗位
        if(TiaoGangbuMenBean!=null&&TiaoGangbuMenBean.getDeptcollection()!=null&&TiaoGangbuMenBean.getDeptcollection().size()>0) {
                dataList.put("adjustedsector", TiaoGangbuMenBean.getDeptcollection().get(item_tiaozheng_bumen.getItemPosition() - 1).getDeptid());//调整后部门
        }else{
            dataList.put("adjustedsector", "");//调整后部门
        }
        // The target post is only filled after getGangWei with type 2 has run. Until then an empty
        // string is sent.
        if(tiaoGangWeiBean!=null&&tiaoGangWeiBean.getRoleMembers()!=null&&tiaoGangWeiBean.getRoleMembers().size()>0) {
            dataList.put("postadjustment", tiaoGangWeiBean.getRoleMembers().get(item_tiaozheng_gangwei.getItemPosition() - 1).getId());//岗位调整
        }else{
            dataList.put("postadjustment", "");//岗位调整
        }
        //调整日期
        try {
            String start_time = item_tiaozhengriqi.getText();
            dataList.put("adjustdate", String.valueOf(simpleDateFormat.parse(start_time).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Posts the approval under the signed-in user with type "10", the approver list, the copy
        // list and the form data nested as datalist.
        BaseNetUtis.getInstance().post(Url.SAVEAPPROVE, new BaseMap<>().put("userid", AccountUtils.getUserInfo().getId()+"").put("username", AccountUtils.getUserInfo().getName()).put("approvetype", "10").put("approvename", "调岗").
                put("authorlist",item_shengqingren.getShenPiRenlist()).put("copyuserlist",item_shengqingren.getChaoSonglist()).
                put("datalist", dataList).setPathSegments("saveApprove"), new DateCallBack<ApprovalProcess>() {

            @Override
            public void onSuccess(int code, ApprovalProcess data) {
                super.onSuccess(code, data);
                // Only code 2 counts as success. It sets result 10 for the caller and closes the
                // form, so the submit flag is never cleared on that path.
                switch (code){
                    case 2:
                        Intent intent=new Intent(FaQiDiaoGangActivity.this,ApprovalSuccessActivity.class);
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
     * Checks the fields top to bottom and stops at the first problem, so only one message appears
     * per tap. The ID number must also pass the format check in isIDNumber.
     */
    private boolean checkDate() {
        boolean result=false;
        if(StringUtils.isEmpty(item_xingming.getText())){
            ToastUtils.showShort("请选择姓名");
        }else if(StringUtils.isEmpty(item_gonghao.getText())){
            ToastUtils.showShort("请输入工号");
        }else if(StringUtils.isEmpty(item_shenfenzheng.getText())){
            ToastUtils.showShort("请输入身份证号");
        }else if(!StringUtils.isIDNumber(item_shenfenzheng.getText())){
            ToastUtils.showShort("请输入正确的身份证号");
        }else if(StringUtils.isEmpty(item_bumen.getText())){
            ToastUtils.showShort("请选择所属部门");
        }else if(StringUtils.isEmpty(item_gangwei.getText())){
            ToastUtils.showShort("请选择所属岗位");
        }else if(StringUtils.isEmpty(item_rizhi_riqi.getText())){
            ToastUtils.showShort("请选择入职日期");
        }else if(StringUtils.isEmpty(item_gongling.getText())){
            ToastUtils.showShort("请输入工龄");
        }else if(StringUtils.isEmpty(item_tiaogangyuamyin.getText())){
            ToastUtils.showShort("请输入调岗原因");
        }else if(StringUtils.isEmpty(item_tiaozheng_bumen.getText())){
            ToastUtils.showShort("请选择调整后部门");
        }else if(StringUtils.isEmpty(item_tiaozheng_gangwei.getText())){
            ToastUtils.showShort("请选择调整后岗位");
        }else if(StringUtils.isEmpty(item_tiaozhengriqi.getText())){
            ToastUtils.showShort("请选择调岗日期");
        }else if(item_shengqingren.getAddShenPiAdapter().getUserlist().size()==0){
            ToastUtils.showShort("请选择审批人");
        }else{
            result=true;
        }
        return result;
    }

    /**
     * Fetches one user's record and fills name, avatar, department, post, ID number, job number,
     * work years and entry date. Fields the user typed in are overwritten each time this runs.
     */
    private void loadDate(String userId) {
        BaseNetUtis.getInstance().post(Url.GETUSERINFORMATION, new BaseMap<>().put("userid", userId+"").setPathSegments("getUserInformation"), new DateCallBack<UseInfoNewDetailBean>() {
            @Override
            public void onSuccess(int code, UseInfoNewDetailBean useInfoNewDetailBean) {
                // The record is stored before the fields are filled because commitDate reads ids
                // from it.
                FaQiDiaoGangActivity.this.useInfoNewDetailBean=useInfoNewDetailBean;
                super.onSuccess(code,useInfoNewDetailBean);
                // An avatar path starting with "http" is used as is, and any other path is
                // prefixed with the base URL. With no avatar, an empty image path is passed along
                // with the name.
                if(!StringUtils.isEmpty(useInfoNewDetailBean.getUser().getHeadPortrait())){
                    if(useInfoNewDetailBean.getUser().getHeadPortrait().startsWith("http")){
                        item_xingming.setHeardDate(useInfoNewDetailBean.getUser().getHeadPortrait(),useInfoNewDetailBean.getUser().getName());
                    }else {
                        item_xingming.setHeardDate(com.selnodex.service.RetrofitFactory.getBaseUrl() + useInfoNewDetailBean.getUser().getHeadPortrait(),useInfoNewDetailBean.getUser().getName());
                    }
                }else{
                    item_xingming.setHeardDate("",useInfoNewDetailBean.getUser().getName());
                }
                item_bumen.setText(useInfoNewDetailBean.getUser().getDept().getName());
                item_gangwei.setText(useInfoNewDetailBean.getUser().getRole().getName());
                item_shenfenzheng.setText(useInfoNewDetailBean.getUser().getIdcard());

                item_gonghao.setText(useInfoNewDetailBean.getUser().getJobnumber());

                item_gongling.setText(useInfoNewDetailBean.getUser().getWorkyears()+"");

                // Entry time is treated as epoch milliseconds and shown in yyyy-MM-dd form.
                Date date=new Date(useInfoNewDetailBean.getUser().getEntrytime());
                item_rizhi_riqi.setText(simpleDateFormat.format(date));
            }

            @Override
            public void onFailure(int code, ServiceException e) {
                super.onFailure(code, e);
            }
        });
    }
    /**
     * 获取部门
     */
    private void loadBumenDate() {
        // Loads the department list once and feeds both department pickers with the same names.
        BaseNetUtis.getInstance().post(Url.GETDEPARTMENTACQUISITION, new BaseMap<>().setPathSegments("getDepartmentAcquisition"), new DateCallBack<BuMenBean>() {
            @Override
            public void onSuccess(int code, BuMenBean buMenBean) {
                FaQiDiaoGangActivity.this.buMenBean=buMenBean;
                // Both fields point at the same object, so the current and target pickers resolve
                // ids from one list.
                FaQiDiaoGangActivity.this.TiaoGangbuMenBean=buMenBean;
                super.onSuccess(code, buMenBean);
                switch (code){
                    case 2:
                        if(buMenBean!=null){
                            String[] wenjianleibieArr = new String[buMenBean.getDeptcollection().size()];
                            for (int i = 0; i < buMenBean.getDeptcollection().size(); i++) {
                                wenjianleibieArr[i] = buMenBean.getDeptcollection().get(i).getDeptname();
                            }
                            // The picker returns a list position. Selecting a department clears
                            // the post already shown and requests that department's posts as type
                            // 1.
                            item_bumen.setDate(wenjianleibieArr, new ItemFaqiSecTextArrowLayout.OnSecDateBackListener() {
                                @Override
                                public void OnSecDateBack(String date, int positon) {
                                    item_gangwei.setText("");
                                    getGangWei(1,buMenBean.getDeptcollection().get(positon).getDeptid());
                                }
                            });

                            // Same as above for the target department, requesting posts as type 2
                            // so they land in the target post picker.
                            item_tiaozheng_bumen.setDate(wenjianleibieArr, new ItemFaqiSecTextArrowLayout.OnSecDateBackListener() {
                                @Override
                                public void OnSecDateBack(String date, int positon) {
                                    item_tiaozheng_gangwei.setText("");
                                    getGangWei(2,TiaoGangbuMenBean.getDeptcollection().get(positon).getDeptid());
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
     * @param type 1 所属岗位，其他 调整后岗位
     * @param deptid 部门id
     */
    public void getGangWei(int type,int deptid){
        // Requests the posts of one department and loads their names into the picker chosen by
        // type. Type 1 fills the current post picker and any other value fills the target picker;
        // for example, type 2 with deptid 7 sends "7" and updates tiaoGangWeiBean.
        BaseNetUtis.getInstance().post(Url.GETPOSTION, new BaseMap<>().put("deptid", deptid+"").setPathSegments("getPosition"), new DateCallBack<GangWeiBean>() {

            @Override
            public void onSuccess(int code, GangWeiBean gangWeiBean) {
                super.onSuccess(code, gangWeiBean);
                switch (code){
                    case 2:
                        if(gangWeiBean!=null){
                            String[] wenjianleibieArr=new String[gangWeiBean.getRoleMembers().size()];
                            for(int i=0;i<gangWeiBean.getRoleMembers().size();i++){
                                wenjianleibieArr[i]=gangWeiBean.getRoleMembers().get(i).getName();
                            }
                            // No selection callback is passed because the chosen post is read back
                            // by name and position at submit time.
                            if(type==1){
                                FaQiDiaoGangActivity.this.gangWeiBean=gangWeiBean;
                                item_gangwei.setDate(wenjianleibieArr, null);
                            }else{
                                tiaoGangWeiBean=gangWeiBean;
                                item_tiaozheng_gangwei.setDate(wenjianleibieArr,null);
                            }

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
        // Every activity result is also handed to the approver layout after the base class sees
        // it.
        item_shengqingren.onActivityResult(requestCode,resultCode,data);
    }
}
