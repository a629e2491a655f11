/*
 * Collects a seal-use request form and posts it to the server as an approval. onCreate builds the
 * form, fills the two fixed pickers from local arrays, and requests the department list; the reply
 * is kept in buMenBean and fills the department picker. A tap on the submit button runs checkDate
 * and then commitDate. commitDate turns the form into a string map and posts it with the current
 * user's id and name and the approver and copy lists. The isSubmitting flag ignores repeat taps
 * until the save call fails or answers with a code other than 2; code 2 opens the success screen
 * and closes this one.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.model.ApprovalProcess;
import com.selnodex.model.BuMenBean;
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

public class FaQiYongYinShenqingActivity extends BaseNewActivity implements View.OnClickListener {

    private TextView tv_tijiao;//提交
    private ItemFaqiEdiTextLayout item_chuangbanren;//经办人
    private ItemFaqiSecTextArrowLayout item_yongyiinbumen;//用印部门 name id
    private ItemFaqiEdiTextLayout item_wenjianfenshu;//文件份数
    private ItemFaqiSecTextArrowLayout item_wenjianleibie;//文件类别
    private ItemFaqiSecTextArrowLayout item_jiagaihezhongyinzhang;//加盖何种印章
    private ItemFaqiEditBeizhuLayout item_beizhu;//备注
    private ItemFaqiShengPiRenLayout item_shengqingren;//审批人
    private ItemFaqiSecTimeArrowLayout item_riqi;//日期
    private ItemFaqiEdiTextLayout item_yongyinwenjianmingchen;//用印文件名称
    /**
     * These are the labels offered by the seal picker. commitDate sends StringUtils.getArrId of
     * the chosen label against this same array, so reordering the entries changes the values sent.
     */
    private String[] jiagaihezhongyinzhangArr = {"合同章", "法人章", "公章", "其他"};//加盖何种印章
    /**
     * These are the labels offered by the category picker, and they are matched the same way as
     * the seal labels when the form is sent.
     */
    private String[] wenjianleibieArr = {"公告", "合同", "规章制度", "其他"};//文件类别
    /**
     * Parses the date layout's text. It must be in yyyy-MM-dd form, or commitDate leaves the date
     * key out.
     */
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds the department list from loadDate. It stays null until that reply arrives, and
     * commitDate indexes into it by the department picker's position.
     */
    private BuMenBean buMenBean;
    /**
     * Set when a submit starts and cleared only by a failed save or a reply code other than 2, so
     * taps in between do nothing.
     */
    private boolean isSubmitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yong_yin_shenqing);
        initView();
        // The department request starts after initView, so the picker already exists when the
        // reply fills it.
        loadDate();
        initListener();
    }

    private void initListener() {
    }

    private void initView() {
        setCusTitleBar("用印申请", 0, "", 1, null);
        item_yongyiinbumen = (ItemFaqiSecTextArrowLayout) findViewById(R.id.item_yongyiinbufem);
        item_chuangbanren = (ItemFaqiEdiTextLayout) findViewById(R.id.item_chuangbanren);
        item_riqi = (ItemFaqiSecTimeArrowLayout) findViewById(R.id.item_riqi);
        item_yongyinwenjianmingchen = (ItemFaqiEdiTextLayout) findViewById(R.id.item_yongyinwenjianmingchen);
        item_wenjianfenshu = (ItemFaqiEdiTextLayout) findViewById(R.id.item_wenjianfenshu);
        item_wenjianleibie = (ItemFaqiSecTextArrowLayout) findViewById(R.id.item_wenjianleibie);
        item_jiagaihezhongyinzhang = (ItemFaqiSecTextArrowLayout) findViewById(R.id.item_jiagaihezhongyinzhang);
        item_beizhu = (ItemFaqiEditBeizhuLayout) findViewById(R.id.item_beizhu);
        item_shengqingren = (ItemFaqiShengPiRenLayout) findViewById(R.id.item_shengqingren);
        tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);
        item_jiagaihezhongyinzhang.setDate(jiagaihezhongyinzhangArr, null);
        item_wenjianleibie.setDate(wenjianleibieArr, null);
        // Caps the copy-count entry at five characters, so the largest number that can be typed is
        // 99999.
        InputFilter[] filters = {new InputFilter.LengthFilter(5)};
        item_wenjianfenshu.et_right.setFilters(filters);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tijiao://提交
                // checkDate runs only when no submit is pending. The flag is set before the
                // network call, so a second tap during the request is ignored.
                if (!isSubmitting && checkDate()) {
                    isSubmitting = true;
                    commitDate();
                }
                break;
        }
    }

    private void commitDate() {
        Map<String, String> dataList = new HashMap<>();
        String text = item_riqi.getText();
        try {
            // Text in yyyy-MM-dd form parses to local midnight of that day and is sent as decimal
            // milliseconds. On a ParseException the date key is skipped and the rest of the form
            // is still sent.
            dataList.put("date",String.valueOf(simpleDateFormat.parse(text).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The picker's position is one above the list index, so position 1 sends the first
        // department's deptid. This line needs buMenBean to be loaded already.
        dataList.put("printingDept",""+buMenBean.getDeptcollection().get(item_yongyiinbumen.getItemPosition() - 1).getDeptid());
        dataList.put("agent",item_chuangbanren.getText());
        dataList.put("printedDocuName",item_yongyinwenjianmingchen.getText());
        dataList.put("numberOfFile",item_wenjianfenshu.getText());
        // Category and seal are sent as StringUtils.getArrId results for the chosen labels, looked
        // up in the same arrays that were given to the pickers in initView.
        dataList.put("type",""+StringUtils.getArrId(wenjianleibieArr,item_wenjianleibie.getText()));
        dataList.put("coverSeal",""+StringUtils.getArrId(jiagaihezhongyinzhangArr,item_jiagaihezhongyinzhang.getText()));
        dataList.put("remark",""+ item_beizhu.getText());
        // The form map goes under datalist, next to the user fields, the approval type and name,
        // and the approver and copy lists read from the approver layout.
        BaseNetUtis.getInstance().post(Url.SAVEAPPROVE, new BaseMap<>()
                        .put("userid", "" + AccountUtils.getUserInfo().getId())
                        .put("username", AccountUtils.getUserInfo().getName())
                        .put("approvetype", "15")
                        .put("approvename", "用印")
                        .put("authorlist", item_shengqingren.getShenPiRenlist())
                        .put("copyuserlist", item_shengqingren.getChaoSonglist())
                        .put("datalist",dataList)
                        .setPathSegments("saveApprove"),
                new DateCallBack<ApprovalProcess>() {
                    @Override
                    public void onSuccess(int code, ApprovalProcess data) {
                        super.onSuccess(code, data);
                        // Only code 2 counts as saved. It opens the success screen, sets result 10
                        // for the caller and finishes; any other code re-enables submit.
                        switch (code){
                            case 2:
                                Intent intent = new Intent(FaQiYongYinShenqingActivity.this, ApprovalSuccessActivity.class);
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

    private boolean checkDate() {
        // Checks run in screen order, and the first empty field stops with a toast, so only one
        // message shows per tap.
        if (StringUtils.isEmpty(item_yongyiinbumen.getText())){
            ToastUtils.showShort("请选择用印部门");
            return false;
        }
        if (StringUtils.isEmpty(item_chuangbanren.getText())){
            ToastUtils.showShort("请输入经办人");
            return false;
        }
        if (StringUtils.isEmpty(item_riqi.getText())){
            ToastUtils.showShort("请选择日期");
            return false;
        }
        if (StringUtils.isEmpty(item_yongyinwenjianmingchen.getText())){
            ToastUtils.showShort("请输入文件名称");
            return false;
        }
        if (StringUtils.isEmpty(item_wenjianfenshu.getText())){
            ToastUtils.showShort("请输入文件份数");
            return false;
        }
        if (StringUtils.isEmpty(item_wenjianleibie.getText())){
            ToastUtils.showShort("请选择文件类别");
            return false;
        }
        if (StringUtils.isEmpty(item_jiagaihezhongyinzhang.getText())){
            ToastUtils.showShort("请选择加盖何种印章");
            return false;
        }
        // Copy recipients are optional; only an empty approver list blocks the submit.
        if (item_shengqingren.getAddShenPiAdapter().getUserlist().size()==0){
            ToastUtils.showShort("请选择审批人");
            return false;
        }
        return true;
    }

    private void loadDate() {
        BaseNetUtis.getInstance().post(Url.GETDEPARTMENTACQUISITION, new BaseMap<>()
                        .setPathSegments("getDepartmentAcquisition"),
                new DateCallBack<BuMenBean>() {
                    @Override
                    public void onSuccess(int code, BuMenBean buMenBean) {
                        // The bean is stored before the code check, so a reply with a code other
                        // than 2 still replaces buMenBean.
                        FaQiYongYinShenqingActivity.this.buMenBean = buMenBean;
                        super.onSuccess(code, buMenBean);
                        switch (code) {
                            case 2:
                                if (buMenBean != null) {
                                    // This local array holds department names. It shadows the
                                    // category field of the same name, which stays unchanged.
                                    String[] wenjianleibieArr = new String[buMenBean.getDeptcollection().size()];
                                    for (int i = 0; i < buMenBean.getDeptcollection().size(); i++) {
                                        wenjianleibieArr[i] = buMenBean.getDeptcollection().get(i).getDeptname();
                                    }
                                    // Names are kept in deptcollection order, so the picker
                                    // position minus one points at the matching department in
                                    // commitDate.
                                    item_yongyiinbumen.setDate(wenjianleibieArr, null);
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
        // Every result is passed on to the approver layout; this screen reads none of the results
        // itself.
        item_shengqingren.onActivityResult(requestCode, resultCode, data);
    }
}
