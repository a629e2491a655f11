/*
 * Collects a general approval request (content, details, approvers and copy recipients, plus
 * optional attachments and images), validates it, uploads any attachments and then any images, and
 * posts the whole form to the save-approval endpoint. A tap on submit starts a chain of
 * asynchronous steps: upFile, then upImage, then commitDate, where a step is skipped when its list
 * is empty. The steps share fileImageSucceess, which gathers the uploaded file records that
 * commitDate sends as pathlist. They also share isSubmitting, which blocks repeat taps until the
 * chain stops on a failure or the activity finishes.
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
import com.selnodex.view.ItemFaqiEditBeizhuLayout;
import com.selnodex.view.ItemFaqiShengPiRenLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用申批的发起页面
 */

public class FaQiTongyongShenPiActivity extends BaseNewActivity implements View.OnClickListener{
    private ItemAddImageLayout item_add_image;
    private ItemFaqiEditBeizhuLayout item_shenqing_content;
    private ItemFaqiEditBeizhuLayout item_shenqing_detail;
    private ItemFaqiShengPiRenLayout item_shengqingren;
    private ItemAddFileLayout item_add_file;
    /**
     * Upload records for the current submission. It is cleared at each new submit, so a retry
     * after a failed upload does not send the earlier attempt's entries twice.
     */
    private ArrayList<UploadFileBean> fileImageSucceess = new ArrayList<>();
    /**
     * True from the moment validation passes until a step reports a non-2 code or a network
     * failure. On success the activity finishes, so the flag is not reset there.
     */
    private boolean isSubmitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_qi_tongyong_shen_pi);
        initView();
    }

    private void initView() {
        setCusTitleBar("通用审批",0,"",1,null);
        item_add_image = (ItemAddImageLayout) findViewById(R.id.item_add_image);
        item_shenqing_content = (ItemFaqiEditBeizhuLayout) findViewById(R.id.item_shenqing_content);
        item_shenqing_detail = (ItemFaqiEditBeizhuLayout) findViewById(R.id.item_shenqing_detail);
        item_shengqingren = (ItemFaqiShengPiRenLayout) findViewById(R.id.item_shengqingren);
        TextView tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
        item_add_file = (ItemAddFileLayout) findViewById(R.id.item_add_file);
        tv_tijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_tijiao:
                // Validation runs only when no submission is in flight, so a second tap while
                // uploads are pending does nothing.
                if (!isSubmitting && checkDate()){
                    isSubmitting = true;
                    fileImageSucceess.clear();
                    // Picks the first non-empty stage. With both files and images, upFile runs and
                    // chains into upImage; with only images, uploading starts at upImage; with
                    // neither, the form is posted at once.
                    if(item_add_file.getFilePath().size() > 0){
                        upFile();
                    }else if(item_add_image.getImagePathList().size() > 0){
                        upImage();
                    }else{
                        commitDate();
                    }
                }
                break;
        }
    }

    private void commitDate() {
        Map<String,Object> dataList = new HashMap<>();
        dataList.put("content",item_shenqing_content.getText());
        dataList.put("details",item_shenqing_detail.getText());
        // By this point the list holds the records from upFile and upImage, or it is empty when
        // nothing was attached.
        dataList.put("pathlist",fileImageSucceess);
        dataList.put("remark","");
        BaseNetUtis.getInstance().post(Url.SAVEAPPROVE,
                new BaseMap<>().put("userid", "" + AccountUtils.getUserInfo().getId())
                        .put("username", AccountUtils.getUserInfo().getName())
                        .put("approvetype", "3")
                        .put("approvename", "通用")
                        .put("authorlist",
                                item_shengqingren.getShenPiRenlist())
                        .put("copyuserlist",
                                item_shengqingren.getChaoSonglist())
                        .put("datalist",
                                dataList)
                        .setPathSegments("saveApprove"),
                new DateCallBack<ApprovalProcess>() {
                    @Override
                    public void onSuccess(int code, ApprovalProcess data) {
                        super.onSuccess(code, data);
                        // Only code 2 opens the success screen. Any other code re-enables submit
                        // so the user can try again with the same input.
                        switch (code) {
                            case 2:
                                Intent intent = new Intent(FaQiTongyongShenPiActivity.this,ApprovalSuccessActivity.class);
                                startActivity(intent);
                                // Result code 10 is set before finish so the launching screen
                                // receives it.
                                setResult(10);
                                finish();
                                break;
                            default:
                                isSubmitting = false;
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int code,
                                          ServiceException e) {
                        super.onFailure(code, e);
                        isSubmitting = false;
                    }
                });

    }

    /**
     * Checks fields in a fixed order and toasts only the first missing one: with empty content and
     * no approver, only the content prompt appears. Copy recipients and attachments are not
     * checked.
     */
    private boolean checkDate() {
        boolean isOk = false;
        if (StringUtils.isEmpty(item_shenqing_content.getText())) {// 申请内容
            ToastUtils.showShort("请输入申请内容");
        } else if (StringUtils.isEmpty(item_shenqing_detail.getText())) {// 申请详情
            ToastUtils.showShort("请输入申请详情");
        } else if (item_shengqingren.getAddShenPiAdapter()
                .getUserlist().size() == 0) {// 审批人
            ToastUtils.showShort("请选择审批人");
        } else {
            isOk = true;
        }
        return isOk;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to all three item views; which one acts on it is decided inside
        // them.
        item_add_image.onActivityResult(requestCode, resultCode, data);
        item_add_file.onActivityResult(requestCode, resultCode, data);
        item_shengqingren.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Uploads the picked attachments. On code 2 it appends their records and moves on to images,
     * or straight to commitDate; any other code ends the chain and re-enables submit.
     */
    private void upFile(){
        BaseMap baseMap = new BaseMap();
        baseMap.setPathSegments("upload");
        baseMap.setFiletype(17);
        BaseNetUtis.getInstance().upLoadFiles(item_add_file.getFilePath(), baseMap, 2, new BaseNetUtis.OnImageUpCallBackListener() {
            @Override
            public void OnImageUpCall(int code, ArrayList<UploadFileBean> imageSuccessBack) {
                switch (code) {
                    case 2:
                        fileImageSucceess.addAll(imageSuccessBack);
                        if(item_add_image.getImagePathList().size() > 0){
                            upImage();
                        }else{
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
     * 上传图片
     *
     */
    public void upImage() {
        // Same upload call as upFile but for the image list. As the last upload stage, code 2 here
        // leads directly to commitDate.
        BaseMap baseMap = new BaseMap();
        baseMap.setPathSegments("upload");
        baseMap.setFiletype(17);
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
}
