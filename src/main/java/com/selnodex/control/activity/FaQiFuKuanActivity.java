/*
 * Collects a payment request form, validates it, uploads any attached files and then images, and
 * posts the whole request as an approval to the save-approve endpoint. A tap on the submit button
 * runs checkDate, sets isSubmitting and clears fileImageSucceess. Control then passes to upFile,
 * upImage or straight to commitDate, depending on which attachment lists are non-empty, and each
 * upload appends its results to fileImageSucceess before handing on. Each upload and network
 * callback either finishes the activity on code 2 or clears isSubmitting so the user can try
 * again. onActivityResult passes picker results on to the attachment and approver rows.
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
import com.selnodex.view.ItemFaqiSecTextArrowLayout;
import com.selnodex.view.ItemFaqiSecTimeArrowLayout;
import com.selnodex.view.ItemFaqiShengPiRenLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class FaQiFuKuanActivity extends BaseNewActivity implements View.OnClickListener {

    private ItemAddImageLayout item_add_image;
    private ItemAddFileLayout item_add_file;
    private TextView tv_tijiao;

    /**
     * Upload results from upFile and upImage, in that order. commitDate sends this list as
     * pathlist, so it has to be cleared before each new submission or a retry would resend entries
     * from an earlier attempt.
     */
    private ArrayList<UploadFileBean> fileImageSucceess = new ArrayList<>();
    /**
     * Stops a second tap from starting another upload chain while one is running. It is set in
     * onClick and reset only on a non-success callback, because success finishes the activity.
     */
    private boolean isSubmitting = false;
    private ItemFaqiShengPiRenLayout item_shengqingren;
    private ItemFaqiEdiTextLayout item_yinhang;
    private ItemFaqiEdiTextLayout item_fukuanzonge;
    private ItemFaqiEditBeizhuLayout item_shenqingliyou;
    private ItemFaqiEdiTextLayout item_zhifuduixiang;
    private ItemFaqiEdiTextLayout item_kaifuhang;
    private ItemFaqiSecTextArrowLayout item_fukuanfangshi;
    private ItemFaqiSecTimeArrowLayout item_riqi;
    /**
     * Payment method choices given to the picker row in initView. commitDate sends the row's
     * getItemPosition value rather than the label text.
     */
    String[] fukuanfangshi = new String[]{"支票", "贷记", "电汇", "汇票", "现金", "银行卡", "其他"};
    /**
     * Parses the chosen date row. No time zone is set, so the device default applies and a day
     * string maps to that day's local midnight.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_kuan);
        initView();
    }

    private void initView() {
        setCusTitleBar("付款", 0, "", 1, null);
        item_add_image = (ItemAddImageLayout) findViewById(R.id.item_add_image);
        item_add_file = (ItemAddFileLayout) findViewById(R.id.item_add_file);
        item_riqi = (ItemFaqiSecTimeArrowLayout) findViewById(R.id.item_riqi);
        item_shenqingliyou = (ItemFaqiEditBeizhuLayout) findViewById(R.id.item_shenqingliyou);
        item_zhifuduixiang = (ItemFaqiEdiTextLayout) findViewById(R.id.item_zhifuduixiang);
        item_kaifuhang= (ItemFaqiEdiTextLayout) findViewById(R.id.item_kaifuhang);
        item_fukuanfangshi= (ItemFaqiSecTextArrowLayout) findViewById(R.id.item_fukuanfangshi);
        item_shengqingren = (ItemFaqiShengPiRenLayout) findViewById(R.id.item_shengqingren);
        item_yinhang = (ItemFaqiEdiTextLayout) findViewById(R.id.item_yinhang);
        item_fukuanzonge = (ItemFaqiEdiTextLayout) findViewById(R.id.item_fukuanzonge);
        tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);
        item_fukuanfangshi.setDate(fukuanfangshi,null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tijiao:
                // checkDate is evaluated only when no submission is running, so a tap during an
                // upload shows no validation toast either.
                if (!isSubmitting && checkDate()) {
                    isSubmitting = true;
                    fileImageSucceess.clear();
                    // Files go first; upFile itself continues to upImage or commitDate, so exactly
                    // one of these three calls starts the chain.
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
        // Form values are keyed by the server's field names. Apart from the attachment list, the
        // method position and the parsed date, they are the rows' raw text.
        HashMap<String,Object> dataList = new HashMap<>();
        dataList.put("accountpayment",item_shenqingliyou.getText());
        dataList.put("paymentmethod",item_fukuanfangshi.getItemPosition());
        dataList.put("pathlist",fileImageSucceess);
        dataList.put("openingbank",item_kaifuhang.getText());
        dataList.put("totalpayment",item_fukuanzonge.getText());
        dataList.put("bankaccount",item_yinhang.getText());
        dataList.put("pathlist",fileImageSucceess);
        dataList.put("paymentobject",item_zhifuduixiang.getText());
        String start_time = item_riqi.getText();
        try {
            // Turns the yyyy-MM-dd day into epoch milliseconds and sends them as a decimal string:
            // the parse gives local midnight of that day, and getTime gives its millisecond count.
            dataList.put("datepayment",String.valueOf(simpleDateFormat.parse(start_time).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The outer map carries the current user's id and name, the fixed approval type 13 with
        // its display name, and the approver and copy-to lists from the approver row. The form map
        // is nested inside it as datalist.
        BaseNetUtis.getInstance().post(Url.SAVEAPPROVE, new BaseMap<>()
                .put("userid",""+ AccountUtils.getUserInfo().getId())
                .put("username", AccountUtils.getUserInfo().getName())
                .put("approvetype","13")
                .put("approvename","付款")
                .put("authorlist",item_shengqingren.getShenPiRenlist())
                .put("copyuserlist",item_shengqingren.getChaoSonglist())
                .put("datalist",dataList)
                .setPathSegments("saveApprove"), new DateCallBack<ApprovalProcess>() {
            @Override
            public void onSuccess(int code, ApprovalProcess data) {
                super.onSuccess(code, data);
                switch (code) {
                    // Code 2 is the success case: the success screen opens, result code 10 goes
                    // back to the caller and this form closes, which is why isSubmitting is not
                    // reset here.
                    case 2:
                        Intent intent = new Intent(FaQiFuKuanActivity.this, ApprovalSuccessActivity.class);
                        startActivity(intent);
                        setResult(10);
                        finish();
                        break;
                    // Any other code clears the flag so that the next tap can submit again.
                    default:
                        isSubmitting = false;
                        break;
                }
            }


            @Override
            public void onFailure(int code, ServiceException e) {
                super.onFailure(code, e);
                // A network failure also clears the flag, after the base callback's own handling
                // has run.
                isSubmitting = false;
            }
        });
    }

    /**
     * 上传文件
     */
    private void upFile() {
        BaseMap baseMap = new BaseMap<>();
        // Both uploads use the upload path segment with file type 15. The third argument to
        // upLoadFiles is 2 for files and 1 for images.
        baseMap.setPathSegments("upload");
        baseMap.setFiletype(15);
        BaseNetUtis.getInstance().upLoadFiles(item_add_file.getFilePath(), baseMap, 2, new BaseNetUtis.OnImageUpCallBackListener() {


            @Override
            public void OnImageUpCall(int code, ArrayList<UploadFileBean> imageSuccessBack) {
                switch (code) {
                    // On code 2 the uploaded file entries are kept, and the chain moves on to
                    // images if any were picked, otherwise straight to commitDate.
                    case 2:
                        fileImageSucceess.addAll(imageSuccessBack);
                        if (item_add_image.getImagePathList().size() > 0) {
                            upImage();
                        }else{
                            commitDate();
                        }
                        break;
                    // Any other code ends the chain before commitDate, so nothing is posted and a
                    // retry starts over from onClick.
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
        baseMap.setFiletype(15);
        BaseNetUtis.getInstance().upLoadFiles(item_add_image.getImagePathList(), baseMap, 1, new BaseNetUtis.OnImageUpCallBackListener() {


            @Override
            public void OnImageUpCall(int code, ArrayList<UploadFileBean> imageSuccessBack) {
                switch (code) {
                    case 2:
                        // Images are the last upload step, so success always continues to
                        // commitDate with the file and image results combined.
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
        // Checks run in a fixed order and stop at the first failure, which gets a single toast.
        // The method returns true only when every check passes.
        boolean check = false;
        if (StringUtils.isEmpty(item_shenqingliyou.getText())) {
            ToastUtils.showShort("请输入申请事由");
        }else if(StringUtils.isEmpty(item_fukuanfangshi.getText())){
            ToastUtils.showShort("请选择付款方式");
        } else if (StringUtils.isEmpty(item_riqi.getText())) {
            ToastUtils.showShort("请选择签约日期");
        } else if (StringUtils.isEmpty(item_zhifuduixiang.getText())) {
            ToastUtils.showShort("请输入支付对象");
        } else if (StringUtils.isEmpty(item_kaifuhang.getText())) {
            ToastUtils.showShort("请输入开户行");
        } else if (StringUtils.isEmpty(item_yinhang.getText())) {
            ToastUtils.showShort("请输入银行账户");
        } else if (!StringUtils.checkBankCard(item_yinhang.getText())) {
            ToastUtils.showShort("请正确的银行账户");
        } else if (StringUtils.isEmpty(item_fukuanzonge.getText())) {
            ToastUtils.showShort("请输入付款总额");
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
        // Every result is handed to the image, file and approver rows in turn, whatever its
        // request code, so any filtering is up to the rows.
        item_add_image.onActivityResult(requestCode, resultCode, data);
        item_add_file.onActivityResult(requestCode, resultCode, data);
        item_shengqingren.onActivityResult(requestCode, resultCode, data);
    }

}
