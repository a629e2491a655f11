/*
 * Builds a reimbursement approval form where the user adds one or more expense rows, each with an
 * amount, a category and a detail field, attaches files and images, and picks approvers and copy
 * recipients. Submission is a chain of callbacks. checkDate validates first, then files are
 * uploaded if any, then images if any, and only after that does commitDate post the rows together
 * with the collected upload results. fileImageSucceess gathers upload results across the chain,
 * and isSubmitting blocks a second submit until a step ends without success. A running total of
 * the row amounts is kept in tv_pay_num by etPayNumListener.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.model.ApprovalProcess;
import com.selnodex.model.BaoXiaoMingXi;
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
import com.selnodex.view.ItemFaqiShengPiRenLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FaQiBaoXiaoActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Incremented once per added row and used only to number the row titles; deleting a row does
     * not lower it, so after adding three rows and deleting one, the next row is titled (4).
     */
    public int count;
    private LinearLayout ll_mingxi;
    private RelativeLayout rl_add_mingxi;
    private ItemAddImageLayout item_add_image;
    private ItemAddFileLayout item_add_file;
    private ItemFaqiShengPiRenLayout item_shengqingren;
    private TextView tv_pay_num;
    private TextView tv_tijiao;
    /**
     * Holds upload results from both upload steps; it is sent under "pathlist", and it is cleared
     * at the start of each submit so a retried submit does not resend results from an earlier
     * attempt.
     */
    private ArrayList<UploadFileBean> fileImageSucceess = new ArrayList<>();
    /**
     * Set when a submit passes validation and reset on any non-success code or failure; on success
     * it stays set because the activity finishes.
     */
    private boolean isSubmitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_xiao);
        initView();
    }

    private void initView() {
        setCusTitleBar("报销", 0, "", 1, null);

        ll_mingxi = (LinearLayout) findViewById(R.id.ll_mingxi);
        rl_add_mingxi = (RelativeLayout) findViewById(R.id.rl_add_mingxi);
        rl_add_mingxi.setOnClickListener(this);

        item_add_image = (ItemAddImageLayout) findViewById(R.id.item_add_image);
        item_add_file = (ItemAddFileLayout) findViewById(R.id.item_add_file);
        item_shengqingren = (ItemFaqiShengPiRenLayout) findViewById(R.id.item_shengqingren);
        tv_pay_num = (TextView) findViewById(R.id.tv_pay_num);
        tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);

        // One row is added up front so the form opens with a row to fill, since checkDate rejects
        // a form with zero rows.
        addMingXiItemView();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_mingxi:
                addMingXiItemView();
                break;
            case R.id.tv_tijiao:
                // The flag is tested before checkDate, so taps during a running submit show no
                // validation toasts.
                if (!isSubmitting && checkDate()) {
                    isSubmitting = true;
                    fileImageSucceess.clear();
                    // Files go first, then images, then the commit; each later step starts only
                    // from the previous step's success callback, so with no attachments the commit
                    // runs directly.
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
     * Reads the three fields of every row in display order, wraps each row in a BaoXiaoMingXi, and
     * posts them with the user's id and name, the approver and copy lists, and a datalist map
     * holding both the uploads and the rows.
     */
    private void commitDate() {
        ArrayList<BaoXiaoMingXi> baoXiaoMingXis = new ArrayList<>();
        for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
            View childAt = ll_mingxi.getChildAt(i);
            ItemFaqiEdiTextLayout item_baoxiao_jine = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_baoxiao_jine);
            ItemFaqiEdiTextLayout item_baoxiao_leibie = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_baoxiao_leibie);
            ItemFaqiEditBeizhuLayout item_feiyongmingxi = (ItemFaqiEditBeizhuLayout) childAt.findViewById(R.id.item_feiyongmingxi);
            BaoXiaoMingXi baoXiaoMingXi = new BaoXiaoMingXi(item_baoxiao_jine.getText(), item_baoxiao_leibie.getText(), item_feiyongmingxi.getText());
            baoXiaoMingXis.add(baoXiaoMingXi);
        }

        Map<String, Object> dataList = new HashMap<>();
        dataList.put("pathlist", fileImageSucceess);
        dataList.put("reimapps", baoXiaoMingXis);

        BaseNetUtis.getInstance().post(Url.SAVEAPPROVE, new BaseMap<>().
                put("userid",  AccountUtils.getUserInfo().getId() + "")
                .put("username", AccountUtils.getUserInfo().getName())
                .put("approvetype", "11").put("approvename", "报销").put("authorlist", item_shengqingren.getShenPiRenlist())
                .put("copyuserlist", item_shengqingren.getChaoSonglist()).put("datalist", dataList)
                .setPathSegments("saveApprove").setProgressCanceledOnTouch(false), new DateCallBack<ApprovalProcess>() {
            @Override
            public void onSuccess(int code, ApprovalProcess data) {
                super.onSuccess(code, data);
                // Only code 2 counts as success: it opens the success screen, returns result 10 to
                // the caller and finishes; any other code just re-enables submitting.
                switch (code) {
                    case 2:
                        Intent intent = new Intent(FaQiBaoXiaoActivity.this, ApprovalSuccessActivity.class);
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
     * Uploads the attached file paths; on code 2 it appends the returned beans and moves on to
     * images or straight to the commit, and any other code ends the chain and re-enables
     * submitting.
     */
    private void upFile() {
        BaseMap baseMap = new BaseMap();
        baseMap.setPathSegments("upload");
        baseMap.setFiletype(21);
        baseMap.setProgressCanceledOnTouch(false);
        BaseNetUtis.getInstance().upLoadFiles(item_add_file.getFilePath(), baseMap, 2, new BaseNetUtis.OnImageUpCallBackListener() {
            @Override
            public void OnImageUpCall(int code, ArrayList<UploadFileBean> imageSuccessBack) {
                switch (code) {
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
     * Uploads the picked images the same way; on success the commit always follows, because images
     * are the last upload step.
     */
    public void upImage() {
        BaseMap baseMap = new BaseMap();
        baseMap.setPathSegments("upload");
        baseMap.setFiletype(21);
        baseMap.setProgressCanceledOnTouch(false);
        BaseNetUtis.getInstance().
                upLoadFiles(item_add_image.getImagePathList(), baseMap, 1, new BaseNetUtis.OnImageUpCallBackListener() {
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
     * Walks the rows in order and stops at the first row with an empty amount, category or detail
     * field, using that row's title in the toast, for example 请输入报销明细(2)报销金额 when the second row
     * lacks an amount. Only when every row is complete does it require at least one selected
     * approver. An empty row list fails with its own toast.
     */
    private boolean checkDate() {
        if (ll_mingxi.getChildCount() != 0) {
            boolean isOk = true;
            String message = "";
            for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
                LinearLayout childAt = (LinearLayout) ll_mingxi.getChildAt(i);
                ItemFaqiEdiTextLayout item_baoxiao_jine = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_baoxiao_jine);
                ItemFaqiEdiTextLayout item_baoxiao_leibie = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_baoxiao_leibie);
                ItemFaqiEditBeizhuLayout item_feiyongmingxi = (ItemFaqiEditBeizhuLayout) childAt.findViewById(R.id.item_feiyongmingxi);
                TextView tv_baoxiao_title_num = (TextView) childAt.findViewById(R.id.tv_baoxiao_title_num);

                if (StringUtils.isEmpty(item_baoxiao_jine.getText())) {
                    message = "请输入" + tv_baoxiao_title_num.getText().toString().trim() + "报销金额";
                    isOk = false;
                    break;
                } else if (StringUtils.isEmpty(item_baoxiao_leibie.getText())) {
                    message = "请输入" + tv_baoxiao_title_num.getText().toString().trim() + "报销类别";
                    isOk = false;
                    break;
                } else if (StringUtils.isEmpty(item_feiyongmingxi.getText())) {
                    message = "请输入" + tv_baoxiao_title_num.getText().toString().trim() + "费用明细";
                    isOk = false;
                    break;
                }
            }
            if (!isOk) {
                ToastUtils.showShort(message);
                return false;
            } else if (item_shengqingren.getAddShenPiAdapter().getUserlist().size() == 0) {
                ToastUtils.showShort("请选择审批人");
                return false;
            }
            return true;
        } else {
            ToastUtils.showShort("请添加报销明细");
            return false;
        }
    }

    /**
     * Inflates a new row, appends it to ll_mingxi, numbers its title, and wires the collapse
     * toggle, the delete icon and the amount watcher. The new row is left expanded with every
     * other row collapsed, so only one row's fields are open at a time. The inflated view is
     * returned.
     */
    public View addMingXiItemView() {
        final View item_baoxiao_mingxi = LayoutInflater.from(this).inflate(R.layout.item_baoxiao_mingxi, null);
        final int childCount = ll_mingxi.getChildCount();
        ll_mingxi.addView(item_baoxiao_mingxi);
        ll_mingxi.requestLayout();
        final LinearLayout ll_mingxi_content = (LinearLayout) item_baoxiao_mingxi.findViewById(R.id.ll_mingxi_content);
        final LinearLayout ll_mingxi_title = (LinearLayout) item_baoxiao_mingxi.findViewById(R.id.ll_hetong_title);
        final ImageView iv_delete = (ImageView) item_baoxiao_mingxi.findViewById(R.id.iv_delete);
        // the tag holds the item's current index in ll_mingxi, used when deleting
        iv_delete.setTag(childCount);
        count++;
        TextView tv_baoxiao_title_num = (TextView) item_baoxiao_mingxi.findViewById(R.id.tv_baoxiao_title_num);
        tv_baoxiao_title_num.setText("报销明细(" + count + ")");

        // Tapping an open row's title collapses it; tapping a closed one first collapses every row
        // and then opens this one, giving accordion behaviour.
        ll_mingxi_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_mingxi_content.getVisibility() == View.VISIBLE) {
                    ll_mingxi_content.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
                        LinearLayout ll_mingxi_content = (LinearLayout) ll_mingxi.getChildAt(i).findViewById(R.id.ll_mingxi_content);
                        ll_mingxi_content.setVisibility(View.GONE);

                    }
                    ll_mingxi_content.setVisibility(View.VISIBLE);
                    ll_mingxi.requestLayout();
                }
            }
        });
        // This loop also collapses the new row, so the next line re-opens it.
        for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
            ((LinearLayout) ll_mingxi.getChildAt(i).findViewById(R.id.ll_mingxi_content)).setVisibility(View.GONE);
        }
        ll_mingxi_content.setVisibility(View.VISIBLE);
        ll_mingxi.requestLayout();

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the child at the stored index and then rewrites every remaining delete
                // tag to that child's current position, so later deletes hit the right row; with
                // rows at 0, 1 and 2, deleting 1 turns the old row 2's tag into 1. The total is
                // recomputed afterwards because the removed amount must drop out.
                ll_mingxi.removeViewAt((Integer) iv_delete.getTag());
                for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
                    ImageView iv_delete = (ImageView) ll_mingxi.getChildAt(i).findViewById(R.id.iv_delete);
                    iv_delete.setTag(i);
                }
                ll_mingxi.requestLayout();
                etPayNumListener();
            }
        });

        ItemFaqiEdiTextLayout item_baoxiao_jine = (ItemFaqiEdiTextLayout) item_baoxiao_mingxi.findViewById(R.id.item_baoxiao_jine);
        EditText et_right = (EditText) item_baoxiao_jine.findViewById(R.id.et_right);

        // Only the amount field is watched, since it is the only field that feeds the total.
        et_right.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit of a numeric amount refreshes the total at once; text that
                // StringUtils.isNumber rejects leaves the total unchanged and shows a toast
                // instead.
                if (StringUtils.isNumber(s.toString().trim())) {
                    etPayNumListener();
                } else {
                    ToastUtils.showShort("请输入正确的金额");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Set only when the row is created: the very first row gets no delete icon and every later
        // row gets one.
        if (ll_mingxi.getChildCount() == 1) {
            iv_delete.setVisibility(View.GONE);
        } else {
            iv_delete.setVisibility(View.VISIBLE);
        }
        return item_baoxiao_mingxi;
    }

    /**
     * Sums every row's amount as a float and shows it with the 元 suffix; amounts of 12.5 and 3
     * give "15.5元".
     */
    public void etPayNumListener() {
        float payNum = 0.0f;
        for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
            ItemFaqiEdiTextLayout item_baoxiao_jine = (ItemFaqiEdiTextLayout) ((LinearLayout) ll_mingxi.getChildAt(i)).findViewById(R.id.item_baoxiao_jine);
            // Empty or unparsable amounts are skipped so such a row adds nothing rather than
            // failing to parse.
            if (!StringUtils.isEmpty(item_baoxiao_jine.getText())) {
                try {
                    payNum = payNum + Float.parseFloat(item_baoxiao_jine.getText());
                } catch (NumberFormatException e) {
                    // not a valid amount yet; leave it out of the total
                }
            }

        }
        tv_pay_num.setText(payNum + "元");
    }

    /**
     * Passes every activity result unchanged to the image, file and approver widgets in that
     * order; each widget decides inside itself which results it acts on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        item_add_image.onActivityResult(requestCode, resultCode, data);
        item_add_file.onActivityResult(requestCode, resultCode, data);
        item_shengqingren.onActivityResult(requestCode, resultCode, data);

    }

}
