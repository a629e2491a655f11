/*
 * Collects a time-off request, uploads any attached files and images, then posts the form as an
 * approval to Url.SAVEAPPROVE. An accepted submit tap clears fileImageSucceess and starts a chain:
 * upFile if files exist, then upImage if images exist, then commitDate. Each step starts the next
 * one from its success callback, so every UploadFileBean is collected before pathlist is sent.
 * isSubmitting blocks repeat taps from that tap until an upload or the save returns a code other
 * than 2, or the save fails. onActivityResult forwards picker results to the image, file and
 * approver views.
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
import com.selnodex.utils.BitLogUtil;
import com.selnodex.utils.StringUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.view.ItemAddFileLayout;
import com.selnodex.view.ItemAddImageLayout;
import com.selnodex.view.ItemFaqiEdiTextLayout;
import com.selnodex.view.ItemFaqiEditBeizhuLayout;
import com.selnodex.view.ItemFaqiSecTextArrowLayout;
import com.selnodex.view.ItemFaqiSecTimeArrow2Layout;
import com.selnodex.view.ItemFaqiShengPiRenLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FaQiQingjiaActivity extends BaseNewActivity implements View.OnClickListener {

    private ItemFaqiSecTextArrowLayout item_qingjia;
    private ItemFaqiSecTimeArrow2Layout item_start_time;
    private ItemFaqiSecTimeArrow2Layout item_end_time;
    private ItemFaqiEdiTextLayout item_qingjiatianshu;
    private ItemFaqiEditBeizhuLayout item_qingjialiyou;
    private ItemFaqiShengPiRenLayout item_shengqingren;
    private TextView tv_tijiao;
    private ItemAddImageLayout item_add_image;
    private ItemAddFileLayout item_add_file;
    /**
     * Leave types for item_qingjia. The picked position is sent as type, so entry order fixes the
     * value sent for each choice.
     */
    private String[] jia = new String[]{"年假", "事假", "病假", "调休", "产假", "陪产假", "婚假", "例假", "丧假"};
    /**
     * Collects upload results from upFile and upImage for one submit. It is cleared at each
     * accepted tap, so a retry after a failed step does not send the earlier results again.
     */
    private ArrayList<UploadFileBean> fileImageSucceess = new ArrayList<>();
    /**
     * True while an upload chain or the save request is running, so a second tap is ignored.
     */
    private boolean isSubmitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_qi_qingjia);
        initView();
    }


    private void initView() {
        setCusTitleBar("请假", 0, "", 1, null);
        item_qingjia = (ItemFaqiSecTextArrowLayout) findViewById(R.id.item_qingjia);
        item_start_time = (ItemFaqiSecTimeArrow2Layout) findViewById(R.id.item_start_time);
        item_end_time = (ItemFaqiSecTimeArrow2Layout) findViewById(R.id.item_end_time);
        item_qingjiatianshu = (ItemFaqiEdiTextLayout) findViewById(R.id.item_qingjiatianshu);
        item_qingjialiyou = (ItemFaqiEditBeizhuLayout) findViewById(R.id.item_qingjialiyou);
        item_add_image = (ItemAddImageLayout) findViewById(R.id.item_add_image);
        item_shengqingren = (ItemFaqiShengPiRenLayout) findViewById(R.id.item_shengqingren);
        item_add_file = (ItemAddFileLayout) findViewById(R.id.item_add_file);
        tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);

        item_qingjia.setDate(jia, null);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tijiao:
                if (!isSubmitting && checkDate()) {
                    isSubmitting = true;
                    // Cleared before any upload starts, because both upload callbacks append to
                    // this list.
                    fileImageSucceess.clear();
                    // Files go first, then images, then the save. With neither attached, the save
                    // is sent at once with an empty pathlist.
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

    /**
     * Minute-precision pattern shared by checkDate and commitDate. Both time texts must match it
     * to be compared or sent.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private void commitDate() {

        Map<String, Object> dataList = new HashMap<String, Object>();

        dataList.put("pathlist", fileImageSucceess);

        BitLogUtil.d("commitDate","item_qingjia.getItemPosition()="+item_qingjia.getItemPosition());
        // type is the option index as a string; for example, the third entry of jia is sent as
        // "2".
        dataList.put("type", item_qingjia.getItemPosition()+"");

        dataList.put("leaveday", item_qingjiatianshu.getText());
        dataList.put("reason", item_qingjialiyou.getText());

        String start_time = item_start_time.getText();
        // A parse failure only prints a stack trace and leaves starttime out. The same applies to
        // endtime below.
        try {
            dataList.put("starttime", String.valueOf(simpleDateFormat.parse(start_time).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String end_time = item_end_time.getText();
        try {
            dataList.put("endtime", String.valueOf(simpleDateFormat.parse(end_time).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // approvetype is "1" here and "9" in the leaving form. The submitter is always the
        // signed-in account.
        BaseNetUtis.getInstance().post(Url.SAVEAPPROVE,
                new BaseMap<>().put("userid", "" + AccountUtils.getUserInfo().getId())
                        .put("username", AccountUtils.getUserInfo().getName())
                        .put("approvetype", 1 + "")
                        .put("approvename", "请假")
                        .put("authorlist", item_shengqingren.getShenPiRenlist())
                        .put("copyuserlist", item_shengqingren.getChaoSonglist())
                        .put("datalist", dataList)
                        .setPathSegments("saveApprove"),
                new DateCallBack<ApprovalProcess>() {
                    @Override
                    public void onSuccess(int code, ApprovalProcess data) {
                        super.onSuccess(code, data);
                        switch (code) {
                            // Only code 2 opens the success screen and returns result 10. Any
                            // other code re-enables submit.
                            case 2:
                                Intent intent = new Intent(FaQiQingjiaActivity.this, ApprovalSuccessActivity.class);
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

    private void upFile() {

        BaseMap baseMap = new BaseMap();
        baseMap.setPathSegments("upload");
        // Both uploads set filetype 2, but upLoadFiles is passed 2 here and 1 for images.
        baseMap.setFiletype(2);
        BaseNetUtis.getInstance().upLoadFiles(item_add_file.getFilePath(),
                baseMap, 2, new BaseNetUtis.OnImageUpCallBackListener() {
                    @Override
                    public void OnImageUpCall(int code, ArrayList<UploadFileBean> imageSuccessBack) {
                        switch (code) {
                            case 2:
                                // Files are appended before images, so in pathlist every file
                                // entry comes ahead of the image entries.
                                fileImageSucceess.addAll(imageSuccessBack);
                                if (item_add_image.getImagePathList().size() > 0) {
                                    upImage();
                                } else {
                                    commitDate();
                                }

                                break;
                            default:
                                // A non-2 upload code ends the chain without saving and re-enables
                                // submit.
                                isSubmitting = false;
                                break;

                        }
                    }
                });
    }


    /**
     * Last upload step. It is reached from onClick when only images are attached, or from upFile
     * after the files succeed.
     */
    public void upImage() {

        BaseMap baseMap = new BaseMap();
        baseMap.setPathSegments("upload");
        baseMap.setFiletype(2);
        BaseNetUtis.getInstance().upLoadFiles(item_add_image.getImagePathList(),
                baseMap, 1, new BaseNetUtis.OnImageUpCallBackListener() {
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
     * Validates in order and stops at the first problem: leave type, both pickers ready, both
     * times non-empty, start before end, day count, reason, then at least one approver. Returns
     * true only when every check passes.
     */
    private boolean checkDate() {
        boolean isFlag = false;

        if (StringUtils.isEmpty(item_qingjia.getText())) {
            ToastUtils.showShort("请选择假期类型");
        } else if (!item_start_time.isSelectOk() || !item_end_time.isSelectOk()) {
        } else if (StringUtils.isEmpty(item_start_time.getText().trim())) {
            ToastUtils.showShort("请选择开始开始");
        } else if (StringUtils.isEmpty(item_end_time.getText().trim())) {
            ToastUtils.showShort("请选择结束开始");
        } else {
            try {
                // Equal times are rejected as well: a start and end in the same minute give equal
                // milliseconds and fail the >= test. A parse error is only logged, and the
                // remaining checks still run.
                if (simpleDateFormat.parse(item_start_time.getText()).getTime()
                        >= simpleDateFormat.parse(item_end_time.getText()).getTime()) {
                    ToastUtils.showShort("开始时间须早于结束时间");
                    return isFlag;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (StringUtils.isEmpty(item_qingjiatianshu.getText())) {
                ToastUtils.showShort("请输入请假天数");
            } else if (StringUtils.isEmpty(item_qingjialiyou.getText())) {
                ToastUtils.showShort("请输入请假理由");
            } else if (item_shengqingren.getAddShenPiAdapter().getUserlist().size() == 0) {
                ToastUtils.showShort("请选择审批人");
            } else {
                isFlag = true;
            }
        }
        return isFlag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to all three views in this order: images, files, approvers.
        item_add_image.onActivityResult(requestCode, resultCode, data);
        item_add_file.onActivityResult(requestCode, resultCode, data);
        item_shengqingren.onActivityResult(requestCode, resultCode, data);

    }
}
