/*
 * Collects a recruitment request with optional attachments and posts it to the server as an
 * approval. After checkDate passes, a submit tap uploads the attached files first, then the
 * attached images, then calls commitDate. Each step runs from the previous upload's callback and
 * skips a stage that has nothing to send. Upload results collect in fileImageSucceess, which is
 * emptied at the start of each accepted submit and sent as pathlist. The isSubmitting flag ignores
 * further taps until an upload or the save reports a code other than 2 or the save fails; a save
 * with code 2 opens the success screen and closes this one.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.model.ApprovalProcess;
import com.selnodex.model.UploadFileBean;
import com.selnodex.net.BaseMap;
import com.selnodex.net.BaseNetUtis;
import com.selnodex.net.DateCallBack;
import com.selnodex.net.ServiceException;
import com.selnodex.net.Url;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.StringUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.view.ItemAddFileLayout;
import com.selnodex.view.ItemAddImageLayout;
import com.selnodex.view.ItemFaqiEdiTextLayout;
import com.selnodex.view.ItemFaqiEditBeizhuLayout;
import com.selnodex.view.ItemFaqiSecTimeArrowLayout;
import com.selnodex.view.ItemFaqiShengPiRenLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发起招聘
 */

public class FaQiZhaoPinActivity extends BaseNewActivity implements View.OnClickListener {

    private ItemAddImageLayout item_add_image;//图片
    private ItemAddFileLayout item_add_file;//文件
    private ItemFaqiSecTimeArrowLayout item_riqi;//日期
    private TextView tv_tijiao;//提交
    private ItemFaqiEdiTextLayout item_xuqqiugangwei;//需求岗位
    /**
     * Sent as demandnumber and checked with the headcount prompt in checkDate.
     */
    private ItemFaqiEdiTextLayout item_danweimingchen;//需求人数
    private ItemFaqiEdiTextLayout item_gangweixianyourenshu;//岗位现有人数
    private ItemFaqiEditBeizhuLayout item_gangweizhizeyaoqiu;//岗位职责要求
    private ItemFaqiShengPiRenLayout item_shengqingren;//审批人
    /**
     * Holds the upload results for the current submit, with file results before image results. The
     * whole list is sent as pathlist.
     */
    private ArrayList<UploadFileBean> fileImageSucceess=new ArrayList<>();
    /**
     * Set when a submit starts and cleared by any failure along the upload and save chain, so taps
     * in between do nothing.
     */
    private boolean isSubmitting = false;
    /**
     * Parses the date layout's text, which must be in yyyy-MM-dd form for the arrival date to be
     * sent.
     */
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhao_pin);
        // No request is made at start; this screen only builds its views.
        initView();
    }

    private void initView() {
        setCusTitleBar("招聘", 0, "", 1, null);
        item_add_image = (ItemAddImageLayout) findViewById(R.id.item_add_image);
        item_add_file = (ItemAddFileLayout) findViewById(R.id.item_add_file);
        item_riqi = (ItemFaqiSecTimeArrowLayout) findViewById(R.id.item_riqi);
        item_xuqqiugangwei = (ItemFaqiEdiTextLayout) findViewById(R.id.item_xuqqiugangwei);
        item_danweimingchen = (ItemFaqiEdiTextLayout) findViewById(R.id.item_danweimingchen);
        item_gangweixianyourenshu = (ItemFaqiEdiTextLayout) findViewById(R.id.item_gangweixianyourenshu);
        item_gangweizhizeyaoqiu = (ItemFaqiEditBeizhuLayout) findViewById(R.id.item_gangweizhizeyaoqiu);
        item_shengqingren = (ItemFaqiShengPiRenLayout) findViewById(R.id.item_shengqingren);
        tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_tijiao://提交审批
                if (!isSubmitting && checkDate()) {
                    isSubmitting = true;
                    // Cleared before uploading, so a retry after a failed image upload does not
                    // send the earlier attempt's file results twice.
                    fileImageSucceess.clear();
                    // Files go first because upFile moves on to upImage. Starting with images when
                    // files exist would skip the files.
                    if (item_add_file.getFilePath().size() > 0) {
                        upFile();
                    } else if (item_add_image.getImagePathList().size() > 0) {
                        upImage();
                    } else {
                        commitDate();
                    }
                }
                break;
        }
    }

    private void commitDate() {
        // Object values let pathlist carry the upload list as it is, next to the string fields.
        Map<String, Object> dataList = new HashMap<>();
        dataList.put("demandpost",item_xuqqiugangwei.getText());
        dataList.put("demandnumber",item_danweimingchen.getText());
        dataList.put("pathlist",fileImageSucceess);
        dataList.put("dutyrequirements",item_gangweizhizeyaoqiu.getText());
        dataList.put("existingnumbers",item_gangweixianyourenshu.getText());
        dataList.put("existingnumbers",item_gangweixianyourenshu.getText());
        dataList.put("pathlist",fileImageSucceess);
        String start_time = item_riqi.getText();
        try {
            // A parsed yyyy-MM-dd text becomes local midnight in decimal milliseconds. If parsing
            // fails, datearrival is left out and the save still goes ahead.
            dataList.put("datearrival",String.valueOf(simpleDateFormat.parse(start_time).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Posted to the save endpoint with approval type 8; the form map goes under datalist next
        // to the user and approver fields.
        BaseNetUtis.getInstance().post(Url.SAVEAPPROVE, new BaseMap<>()
                        .put("userid", "" + AccountUtils.getUserInfo().getId())
                        .put("username", AccountUtils.getUserInfo().getName())
                        .put("approvetype", "8")
                        .put("approvename", "招聘")
                        .put("authorlist", item_shengqingren.getShenPiRenlist())
                        .put("copyuserlist", item_shengqingren.getChaoSonglist())
                        .put("datalist",dataList)
                        .setPathSegments("saveApprove"),
                new DateCallBack<ApprovalProcess>() {
                    @Override
                    public void onSuccess(int code, ApprovalProcess data) {
                        super.onSuccess(code, data);
                        // Code 2 opens the success screen, sets result 10 and finishes. Any other
                        // code re-enables submit so the user can try again.
                        switch (code){
                            case 2:
                                Intent intent = new Intent(FaQiZhaoPinActivity.this, ApprovalSuccessActivity.class);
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
     * Uploads all attached files in one call. On code 2 their results are added and the chain
     * moves on to images if there are any, or straight to commitDate. Any other code re-enables
     * submit without saving.
     */
    private void upFile(){
        BaseMap baseMap = new BaseMap<>();
        baseMap.setPathSegments("upload");
        baseMap.setFiletype(20);
        BaseNetUtis.getInstance().upLoadFiles(item_add_file.getFilePath(), baseMap, 2, new BaseNetUtis.OnImageUpCallBackListener() {
            @Override
            public void OnImageUpCall(int code, ArrayList<UploadFileBean> imageSuccessBack) {
                switch (code){
                    case 2:
                        fileImageSucceess.addAll(imageSuccessBack);
                        if (item_add_image.getImagePathList().size() > 0) {
                            upImage();
                        } else {
                            commitDate();
                        }
                        break;
                    default:
                        isSubmitting = false;
                        break;
                }
            }
        });
    }
    /**
     * Last upload stage: its code-2 results are added after any file results and the form is
     * saved. Any other code stops the chain and re-enables submit.
     */
    public void upImage() {
        BaseMap baseMap = new BaseMap<>();
        baseMap.setPathSegments("upload");
        baseMap.setFiletype(20);
        BaseNetUtis.getInstance().upLoadFiles(item_add_image.getImagePathList(), baseMap, 1, new BaseNetUtis.OnImageUpCallBackListener() {
            @Override
            public void OnImageUpCall(int code, ArrayList<UploadFileBean> imageSuccessBack) {
                switch (code) {
                    case 2:
                        fileImageSucceess.addAll(imageSuccessBack);
                        commitDate();
                        break;
                    default:
                        isSubmitting = false;
                        break;
                }
            }
        });
    }

    /**
     * Checks run in screen order, and the first empty field stops with a toast, so one message
     * shows per tap.
     */
    private boolean checkDate() {
        if (StringUtils.isEmpty(item_xuqqiugangwei.getText())){
            ToastUtils.showShort("请输入需求岗位");
            return false;
        }
        if (StringUtils.isEmpty(item_danweimingchen.getText())){
            ToastUtils.showShort("请输入需求人数");
            return false;
        }
        if (StringUtils.isEmpty(item_gangweixianyourenshu.getText())){
            ToastUtils.showShort("请输入岗位现有人数");
            return false;
        }
        if (StringUtils.isEmpty(item_riqi.getText())){
            ToastUtils.showShort("请选择签约日期");
            return false;
        }
        if (StringUtils.isEmpty(item_gangweizhizeyaoqiu.getText())){
            ToastUtils.showShort("请输入对本岗位的理解");
            return false;
        }
        // Attachments and copy recipients are optional; only an empty approver list blocks the
        // submit.
        if (item_shengqingren.getAddShenPiAdapter().getUserlist().size()==0){
            ToastUtils.showShort("请选择审批人");
            return false;
        }

        return true;
    }
    /**
     * Each result goes to the image, file and approver layouts in turn; this screen reads none of
     * them itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        item_add_image.onActivityResult(requestCode, resultCode, data);
        item_add_file.onActivityResult(requestCode, resultCode, data);
        item_shengqingren.onActivityResult(requestCode, resultCode, data);
    }
}
