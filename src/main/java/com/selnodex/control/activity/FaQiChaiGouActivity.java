/*
 * Lets the user fill in a purchase approval request: one or more inflated purchase-detail rows, a
 * purchase type, a date, a payment method, a reason, remarks, attachments and approvers. On submit
 * the form is validated, then attached files are uploaded, then images, and only then is the whole
 * request posted. Each upload step appends its results to fileImageSucceess, which the final post
 * sends as "pathlist". The isSubmitting flag blocks repeat taps while this async chain runs.
 * Non-success codes and failures clear the flag, and a success finishes the screen.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.model.ApprovalProcess;
import com.selnodex.model.Purchases;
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
import java.util.Map;

public class FaQiChaiGouActivity extends BaseNewActivity implements View.OnClickListener {

    private LinearLayout ll_mingxi;
    private RelativeLayout rl_add_mingxi;
    private TextView tv_tijiao;
    private ItemAddImageLayout item_add_image;
    private ItemAddFileLayout item_add_file;
    private ItemFaqiEditBeizhuLayout item_shenqingshiyou;
    private ItemFaqiSecTextArrowLayout item_caigouleixing;
    private ItemFaqiSecTimeArrowLayout item_riqi;
    private ItemFaqiSecTextArrowLayout item_zhifufangshi;
    private ItemFaqiEditBeizhuLayout item_beizhu;
    private ItemFaqiShengPiRenLayout item_shengqingren;
    /**
     * Running number used only for row titles. It rises once per added row and is never lowered on
     * deletion, so deleting row (2) of three and adding another titles the new row (4).
     */
    public int count;
    /**
     * Collects upload results from the file step and then the image step of one submit attempt.
     */
    private ArrayList<UploadFileBean> fileImageSucceess = new ArrayList<>();
    /**
     * Set before the async uploads start and cleared in every non-success callback, so taps during
     * an upload or post are ignored.
     */
    private boolean isSubmitting = false;
    String[] caigouleixingArr = new String[]{"办公用品", "生产原料", "其它"};
    String[] fukuanfangshi = new String[]{"支票", "贷记", "电汇", "汇票", "现金", "银行卡", "其他"};
    /**
     * Parses the date picker text into milliseconds since the epoch, using the device's default
     * time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqi_chaigou);
        initView();
    }

    private void initView() {
        setCusTitleBar("采购",0,"",1,null);

        ll_mingxi = (LinearLayout) findViewById(R.id.ll_mingxi);
        rl_add_mingxi = (RelativeLayout) findViewById(R.id.rl_add_mingxi);
        rl_add_mingxi.setOnClickListener(this);
        item_add_image = (ItemAddImageLayout) findViewById(R.id.item_add_image);
        item_add_file = (ItemAddFileLayout) findViewById(R.id.item_add_file);
        item_shenqingshiyou = (ItemFaqiEditBeizhuLayout) findViewById(R.id.item_shenqingshiyou);
        item_caigouleixing = (ItemFaqiSecTextArrowLayout) findViewById(R.id.item_caigouleixing);
        item_riqi = (ItemFaqiSecTimeArrowLayout) findViewById(R.id.item_riqi);
        item_zhifufangshi = (ItemFaqiSecTextArrowLayout) findViewById(R.id.item_zhifufangshi);
        item_beizhu = (ItemFaqiEditBeizhuLayout) findViewById(R.id.item_beizhu);
        item_shengqingren = (ItemFaqiShengPiRenLayout) findViewById(R.id.item_shengqingren);
        tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);
        item_zhifufangshi.setDate(fukuanfangshi, null);
        item_caigouleixing.setDate(caigouleixingArr, null);
        // Starts the form with one row so the user is not stopped by the "no rows" check. Because
        // it is the only row, its delete icon is hidden.
        addMingXiItemView();//添加最开始的一个明细
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_mingxi:
                addMingXiItemView();
                break;
            case R.id.tv_tijiao:
                // The flag is tested before validation and set only when validation passes, so a
                // failed check leaves the button usable.
                if (!isSubmitting && checkDate()) {
                    isSubmitting = true;
                    // Cleared on every attempt so a retry after a failed upload does not send the
                    // earlier attempt's results a second time.
                    fileImageSucceess.clear();//上传成功图片清空
                    // Fixed order: files first, then images, then the post. Each upload's callback
                    // starts the next step, so commitDate only runs after all chosen uploads have
                    // succeeded.
                    if (item_add_file.getFilePath().size() > 0) {
                        upFile();
                    } else if(item_add_image.getImagePathList().size()>0){
                        upImage();
                    }
                    else{
                        commitDate();
                    }

                }
                break;
            default:
                break;


        }

    }

    /**
     * Reads the rows in display order into Purchases objects, built from name, spec, quantity,
     * unit and price in that order. Unit is not validated by checkDate, so it may be empty.
     */
    private void commitDate() {
        ArrayList<Purchases> details = new ArrayList<>();
        for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
            View childAt = ll_mingxi.getChildAt(i);
            ItemFaqiEdiTextLayout item_mingchen = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_mingchen);
            ItemFaqiEdiTextLayout item_guige = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_guige);
            ItemFaqiEdiTextLayout item_shuliang = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_shuliang);
            ItemFaqiEdiTextLayout item_jiage = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_jiage);
            ItemFaqiEdiTextLayout item_danwei = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_danwei);
            Purchases baoXiaoMingXi = new Purchases(item_mingchen.getText(), item_guige.getText(), item_shuliang.getText()
                    , item_danwei.getText(), item_jiage.getText());
            details.add(baoXiaoMingXi);
        }
        Map<String, Object> dataList = new HashMap<>();
        dataList.put("pathlist", fileImageSucceess);
        dataList.put("purchases", details);
        // Sends the selector's item position rather than the shown text; the same holds for the
        // payment method below.
        dataList.put("purchasetype", item_caigouleixing.getItemPosition());
        dataList.put("applicationcause", item_shenqingshiyou.getText());
        String start_time = item_riqi.getText();
        // If the text does not parse, the exception is only printed, "expecteddate" is left out of
        // the map, and the request is still sent.
        try {
            dataList.put("expecteddate", String.valueOf(simpleDateFormat.parse(start_time).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dataList.put("paymentmethod", item_zhifufangshi.getItemPosition());
        dataList.put("remarks", item_beizhu.getText());

        // Approvers and copy recipients come from the approver widget, and the form values travel
        // nested under "datalist".
        BaseNetUtis.getInstance().post(Url.SAVEAPPROVE, new BaseMap<>().put("userid", AccountUtils.getUserInfo().getId() + "")
                .put("username", AccountUtils.getUserInfo().getName()).put("approvetype", "14")
                .put("approvename", "采购")
                .put("authorlist", item_shengqingren.getShenPiRenlist())
                .put("copyuserlist", item_shengqingren.getChaoSonglist())
                .put("datalist", dataList).setPathSegments("saveApprove")
                , new DateCallBack<ApprovalProcess>() {
                    @Override
                    public void onSuccess(int code, ApprovalProcess data) {
                        super.onSuccess(code, data);
                        switch (code) {
                            // Code 2 opens the success screen, returns result code 10 to the
                            // caller and closes this form. Any other code only re-enables
                            // submitting.
                            case 2:
                                Intent intent = new Intent(FaQiChaiGouActivity.this, ApprovalSuccessActivity.class);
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
                        // A transport or service failure also re-enables submitting so the user
                        // can retry.
                        isSubmitting = false;
                    }
                });
    }

    /**
     * Uploads the attached files with kind 2. On code 2 it stores the results and then either
     * uploads images or posts directly. Any other code stops the chain and re-enables submitting.
     */
    private void upFile() {
        BaseMap baseMap = new BaseMap<>();
        baseMap.setPathSegments("upload");
        baseMap.setFiletype(22);
        BaseNetUtis.getInstance().upLoadFiles(item_add_file.getFilePath(), baseMap, 2, new BaseNetUtis.OnImageUpCallBackListener() {
            @Override
            public void OnImageUpCall(int code, ArrayList<UploadFileBean> imageSuccessBack) {
                switch (code) {
                    case 2:
                        fileImageSucceess.addAll(imageSuccessBack);
                        if(item_add_image.getImagePathList().size()>0){
                            upImage();
                        }
                        else{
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
     */
    public void upImage()  {
        // Last upload step. Reached either straight from onClick when there are no files, or from
        // upFile's success callback. It uses kind 1 and, on code 2, goes on to commitDate.
        BaseMap baseMap = new BaseMap<>();
        baseMap.setPathSegments("upload");
        baseMap.setFiletype(22);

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
     * Checks run in a fixed order, and the first failure shows a toast and returns false: at least
     * one row, then type, date and payment method, then every row, then approvers.
     */
    private boolean checkDate() {
        if (ll_mingxi.getChildCount() == 0) {
            ToastUtils.showShort("请添加采购明细");
            return false;
        }
        if (StringUtils.isEmpty(item_caigouleixing.getText())) {
            ToastUtils.showShort("请选择采购类型");
            return false;
        }
        if (StringUtils.isEmpty(item_riqi.getText())) {
            ToastUtils.showShort("请选择日期");
            return false;
        }
        if (StringUtils.isEmpty(item_zhifufangshi.getText())) {
            ToastUtils.showShort("请选择支付方式");
            return false;
        }
        boolean isOk = true;
        String message = "";
        for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
            // The cast requires each row's root view to be a LinearLayout.
            LinearLayout childAt = (LinearLayout) ll_mingxi.getChildAt(i);
            TextView tv_baoxiao_title_num = (TextView) childAt.findViewById(R.id.tv_baoxiao_title_num);
            ItemFaqiEdiTextLayout item_mingchen = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_mingchen);
            ItemFaqiEdiTextLayout item_shuliang = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_shuliang);
            ItemFaqiEdiTextLayout item_guige = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_guige);
            ItemFaqiEdiTextLayout item_jiage = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_jiage);
            // Within a row the order is name, spec, quantity, price. The loop stops at the first
            // gap, and the message uses that row's title, so a missing price in the second row
            // names "采购明细(2)".
            if (StringUtils.isEmpty(item_mingchen.getText())) {
                isOk = false;
                message = "请输入" + tv_baoxiao_title_num.getText().toString().trim() + "名称";
                break;
            } else if (StringUtils.isEmpty(item_guige.getText())) {
                isOk = false;
                message = "请输入" + tv_baoxiao_title_num.getText().toString().trim() + "规格";
                break;
            } else if (StringUtils.isEmpty(item_shuliang.getText())) {
                isOk = false;
                message = "请输入" + tv_baoxiao_title_num.getText().toString().trim() + "数量";
                break;
            } else if (StringUtils.isEmpty(item_jiage.getText())) {
                isOk = false;
                message = "请输入" + tv_baoxiao_title_num.getText().toString().trim() + "价格";
                break;
            }

        }
        if (!isOk) {
            ToastUtils.showShort(message);
            return false;
        }

        // At least one approver is required; copy recipients are optional.
        if (item_shengqingren.getAddShenPiAdapter().getUserlist().size() == 0) {
            ToastUtils.showShort("请选择审批人");
            return false;
        }

        return true;
    }

    /**
     * Inflates one detail row and appends it to ll_mingxi. The row's delete icon is tagged with
     * its index, the title gets the next count, and the rows behave as an accordion, with the new
     * row open and the rest collapsed.
     */
    public View addMingXiItemView() {
        View item_hegong_mingxi = LayoutInflater.from(FaQiChaiGouActivity.this).inflate(R.layout.item_caigou_mingxi, null);
        int childCount = ll_mingxi.getChildCount();
        ll_mingxi.addView(item_hegong_mingxi);
        ll_mingxi.requestLayout();
        LinearLayout ll_mingxi_content = item_hegong_mingxi.findViewById(R.id.ll_mingxi_content);
        LinearLayout ll_hetong_title = item_hegong_mingxi.findViewById(R.id.ll_hetong_title);
        ImageView iv_delete = item_hegong_mingxi.findViewById(R.id.iv_delete);
        // childCount is read before addView, so it equals the new row's index; for example, the
        // third row gets tag 2.
        iv_delete.setTag(childCount);
        count++;
        TextView tv_baoxiao_title_num = item_hegong_mingxi.findViewById(R.id.tv_baoxiao_title_num);
        tv_baoxiao_title_num.setText("采购明细(" + count + ")");
        // A tap on an open row collapses it. A tap on a closed row collapses every row, then opens
        // this one.
        ll_hetong_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_mingxi_content.getVisibility() == View.VISIBLE) {
                    ll_mingxi_content.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
                        View childAt = ll_mingxi.getChildAt(i);
                        LinearLayout ll_mingxi_content = childAt.findViewById(R.id.ll_mingxi_content);
                        ll_mingxi_content.setVisibility(View.GONE);
                    }
                    ll_mingxi_content.setVisibility(View.VISIBLE);
                    ll_mingxi.requestLayout();
                }

            }
        });
        //关闭其他所有
        for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
            View childAt = ll_mingxi.getChildAt(i);
            LinearLayout ll_mingxi_content1 = childAt.findViewById(R.id.ll_mingxi_content);
            ll_mingxi_content1.setVisibility(View.GONE);
        }
        ll_mingxi_content.setVisibility(View.VISIBLE);

        ll_mingxi.requestLayout();
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the stored tag, then retags every remaining row with its current
                // index so that later deletions hit the right row. For example, tags 0,1,2 become
                // 0,1 after deleting tag 1. Titles are not renumbered.
                ll_mingxi.removeViewAt((int) iv_delete.getTag());
                //修改后面位置的tag
                for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
                    View childAt = ll_mingxi.getChildAt(i);
                    ImageView iv_delete = childAt.findViewById(R.id.iv_delete);
                    iv_delete.setTag(i);
                }
                ll_mingxi.requestLayout();
            }
        });
        // Visibility is set only on the new row, so the first row's icon stays hidden after more
        // rows are added. Rows added later keep a visible icon, which lets the list reach zero
        // rows; checkDate catches that case.
        if (ll_mingxi.getChildCount() == 1) {
            iv_delete.setVisibility(View.GONE);
        } else {
            iv_delete.setVisibility(View.VISIBLE);

        }
        return item_hegong_mingxi;

    }

    @Override


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same result is passed to all three widgets without filtering by request code.
        item_add_image.onActivityResult(requestCode, resultCode, data);
        item_add_file.onActivityResult(requestCode, resultCode, data);
        item_shengqingren.onActivityResult(requestCode, resultCode, data);

    }
}
