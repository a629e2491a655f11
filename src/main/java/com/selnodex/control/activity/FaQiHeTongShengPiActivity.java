/*
 * Collects a contract approval form, checks its fields, uploads attached files and then images,
 * and posts the result as an approval request. The submit tap has to pass checkDate, then sets
 * isSubmitting and clears fileImageSucceess. It then starts at upFile, upImage or commitDate,
 * whichever is the first step with work to do, and each upload step appends to fileImageSucceess
 * and calls the next step. commitDate packs the signing date and both parties' unit and contact
 * fields into a one-element details list, next to the contract number and name. Code 2 from the
 * server opens the success screen and closes the form; any other outcome clears isSubmitting for a
 * retry.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.model.ApprovalProcess;
import com.selnodex.model.HeTongMingXi;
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
import com.selnodex.view.ItemFaqiSecTimeArrowLayout;
import com.selnodex.view.ItemFaqiShengPiRenLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class FaQiHeTongShengPiActivity extends BaseNewActivity implements View.OnClickListener {

    private ItemAddImageLayout item_add_image;
    private ItemAddFileLayout item_add_file;
    private TextView tv_tijiao;

    /**
     * Upload results gathered by upFile and then upImage, sent as pathlist. The list is cleared on
     * every new submission so that a retry does not send earlier entries twice.
     */
    private ArrayList<UploadFileBean> fileImageSucceess = new ArrayList<>();
    /**
     * Set when a submission starts and cleared by every non-success callback. While it is true,
     * taps on the submit button do nothing.
     */
    private boolean isSubmitting = false;
    private ItemFaqiShengPiRenLayout item_shengqingren;
    private ItemFaqiEdiTextLayout item_hetong_mingchen;
    private ItemFaqiEdiTextLayout item_duifangfuzeren;
    private ItemFaqiEdiTextLayout item_wofangfuzeren;
    private ItemFaqiEdiTextLayout item_duifangdanweimingcheng;
    private ItemFaqiEdiTextLayout item_danweimingchen;
    private ItemFaqiSecTimeArrowLayout item_riqi;
    private ItemFaqiEdiTextLayout item_hetongbianhao;
    /**
     * Turns the picked signing day into local-midnight epoch milliseconds, using the device's
     * default time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqi_hetongshengpi);
        initView();
    }

    private void initView() {
        setCusTitleBar("合同审批", 0, "", 1, null);
        item_add_image = (ItemAddImageLayout) findViewById(R.id.item_add_image);
        item_add_file = (ItemAddFileLayout) findViewById(R.id.item_add_file);
        item_hetongbianhao = (ItemFaqiEdiTextLayout) findViewById(R.id.item_hetongbianhao);
        item_riqi = (ItemFaqiSecTimeArrowLayout) findViewById(R.id.item_riqi);
        item_danweimingchen = (ItemFaqiEdiTextLayout) findViewById(R.id.item_danweimingchen);
        item_wofangfuzeren = (ItemFaqiEdiTextLayout) findViewById(R.id.item_wofangfuzeren);
        item_duifangdanweimingcheng = (ItemFaqiEdiTextLayout) findViewById(R.id.item_duifangdanweimingcheng);
        item_duifangfuzeren= (ItemFaqiEdiTextLayout) findViewById(R.id.item_duifangfuzeren);
        item_shengqingren = (ItemFaqiShengPiRenLayout) findViewById(R.id.item_shengqingren);
        item_hetong_mingchen = (ItemFaqiEdiTextLayout) findViewById(R.id.item_hetong_mingchen);
        tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tijiao:
                // The flag is tested first, so validation and its toasts are skipped entirely
                // while a submission is running.
                if (!isSubmitting && checkDate()) {
                    isSubmitting = true;
                    fileImageSucceess.clear();
                    // Attached files take priority. upFile goes on to upImage or commitDate
                    // itself, so only one branch here starts the chain.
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
     * 提交数据
     */
    private void commitDate() {
        // The server takes the date and the party fields as a list of HeTongMingXi entries. This
        // form always sends exactly one entry.
        ArrayList<HeTongMingXi> details = new ArrayList<>();
        // These rows are looked up again by id into locals of the same name; the values read are
        // the same rows' current text.
        ItemFaqiEdiTextLayout  item_danweimingchen = (ItemFaqiEdiTextLayout) findViewById(R.id.item_danweimingchen);
        ItemFaqiEdiTextLayout  item_wofangfuzeren = (ItemFaqiEdiTextLayout) findViewById(R.id.item_wofangfuzeren);
        ItemFaqiEdiTextLayout  item_duifangdanweimingcheng = (ItemFaqiEdiTextLayout) findViewById(R.id.item_duifangdanweimingcheng);
        ItemFaqiEdiTextLayout  item_duifangfuzeren= (ItemFaqiEdiTextLayout) findViewById(R.id.item_duifangfuzeren);
        ItemFaqiSecTimeArrowLayout item_riqi = (ItemFaqiSecTimeArrowLayout) findViewById(R.id.item_riqi);
        HeTongMingXi baoXiaoMingXi = null;
        try {
            // Argument order is the date in milliseconds, our unit, our contact, the other party's
            // unit, the other party's contact, and an empty string in the last position.
            baoXiaoMingXi = new HeTongMingXi(
                    String.valueOf(simpleDateFormat.parse(item_riqi.getText()).getTime())
                     , item_danweimingchen.getText(), item_wofangfuzeren.getText()
                    ,item_duifangdanweimingcheng.getText(),item_duifangfuzeren.getText(),"");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        details.add(baoXiaoMingXi);
        HashMap<String, Object> dataList = new HashMap<>();
        // Number and name sit at the top level of the data map, beside the uploaded attachments
        // and the one-entry details list.
        dataList.put("pathlist", fileImageSucceess);
        dataList.put("details", details);
        dataList.put("contractNumber", item_hetongbianhao.getText());
        dataList.put("contractname", item_hetong_mingchen.getText());
        // The request wraps the user's id and name, approval type 17 with its display name, the
        // approver and copy-to lists, and the data map as datalist.
        BaseNetUtis.getInstance().post(Url.SAVEAPPROVE, new BaseMap<>()
                .put("userid", "" + AccountUtils.getUserInfo().getId())
                .put("username", AccountUtils.getUserInfo().getName())
                .put("approvetype", "17")
                .put("approvename", "合同")
                .put("authorlist", item_shengqingren.getShenPiRenlist())
                .put("copyuserlist", item_shengqingren.getChaoSonglist())
                .put("datalist", dataList)
                .setPathSegments("saveApprove"), new DateCallBack<ApprovalProcess>() {
            @Override
            public void onSuccess(int code, ApprovalProcess data) {
                super.onSuccess(code, data);
                switch (code) {
                    // Success opens the success screen, returns result code 10 to the caller and
                    // finishes, so the flag does not need resetting.
                    case 2:
                        Intent intent = new Intent(FaQiHeTongShengPiActivity.this, ApprovalSuccessActivity.class);
                        startActivity(intent);
                        setResult(10);
                        finish();
                        break;
                    // Any other server code clears the flag, letting the user fix the form and
                    // resubmit.
                    default:
                        isSubmitting = false;
                        break;
                }
            }


            @Override
            public void onFailure(int code, ServiceException e) {
                super.onFailure(code, e);
                // A failed request likewise re-enables submission once the base callback has run.
                isSubmitting = false;
            }
        });
    }

    /**
     * 上传文件
     */
    private void upFile() {
        BaseMap baseMap = new BaseMap<>();
        // Uploads for this form use file type 24 on the upload path. upLoadFiles gets 2 as its
        // third argument for files and 1 for images.
        baseMap.setPathSegments("upload");
        baseMap.setFiletype(24);
        BaseNetUtis.getInstance().upLoadFiles(item_add_file.getFilePath(), baseMap, 2, new BaseNetUtis.OnImageUpCallBackListener() {


            @Override
            public void OnImageUpCall(int code, ArrayList<UploadFileBean> imageSuccessBack) {
                switch (code) {
                    // On code 2 the file results are kept and the chain continues to images if any
                    // were picked, otherwise directly to commitDate.
                    case 2:
                        fileImageSucceess.addAll(imageSuccessBack);
                        if (item_add_image.getImagePathList().size() > 0) {
                            upImage();
                        }else{
                            commitDate();
                        }
                        break;
                    // Any other code stops the chain here: nothing is posted and the flag is
                    // cleared.
                    default:
                        isSubmitting = false;
                        break;
                }

            }
        });

    }

    public void upImage() {
        BaseMap baseMap = new BaseMap<>();
        baseMap.setPathSegments("upload");
        baseMap.setFiletype(24);
        BaseNetUtis.getInstance().upLoadFiles(item_add_image.getImagePathList(), baseMap, 1, new BaseNetUtis.OnImageUpCallBackListener() {


            @Override
            public void OnImageUpCall(int code, ArrayList<UploadFileBean> imageSuccessBack) {
                switch (code) {
                    case 2:
                        // The image step is always last, so success posts the form with file and
                        // image results together.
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
     * 判断条件
     */
    private boolean checkDate() {
        // Fields are checked top to bottom and the first empty one produces its toast. Only a form
        // that passes every check returns true.
        boolean check = false;
        if (StringUtils.isEmpty(item_hetongbianhao.getText())) {
            ToastUtils.showShort("请输入合同编号");
        } else if (StringUtils.isEmpty(item_hetong_mingchen.getText())) {
            ToastUtils.showShort("请输入合同名称");
        } else if (StringUtils.isEmpty(item_riqi.getText())) {
            ToastUtils.showShort("请选择签约日期");
        } else if (StringUtils.isEmpty(item_danweimingchen.getText())) {
            ToastUtils.showShort("请输入我方单位名称");
        } else if (StringUtils.isEmpty(item_wofangfuzeren.getText())) {
            ToastUtils.showShort("请输入我方负责人");
        } else if (StringUtils.isEmpty(item_duifangdanweimingcheng.getText())) {
            ToastUtils.showShort("请输入对方单位名称");
        } else if (StringUtils.isEmpty(item_duifangfuzeren.getText())) {
            ToastUtils.showShort("请输入对方负责人");
        } else if (item_shengqingren.getAddShenPiAdapter().getUserlist().size()==0) {
            ToastUtils.showShort("请选择审批人");
        } else {
            check = true;
        }
        return check;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the image, file and approver rows whatever the request code, so each row
        // has to ignore the results that are not its own.
        item_add_image.onActivityResult(requestCode, resultCode, data);
        item_add_file.onActivityResult(requestCode, resultCode, data);
        item_shengqingren.onActivityResult(requestCode, resultCode, data);
    }

}
