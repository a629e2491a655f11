/*
 * Runs a performance self-evaluation form. On creation it fetches the user's applicable KPI
 * scheme, builds one score row per scheme item with that item's bean as the row's tag, and fills
 * the approver grid. The chosen month is checked with the server, and carbon-copy recipients are
 * picked in a contact screen and come back over the RxBus. Submitting validates the form, uploads
 * attached files and then images into one shared result list, and finally posts everything as an
 * approval request. The isSubmitting flag blocks repeat submits from the first valid tap until a
 * failure clears it or success closes the screen.
 */
package com.selnodex.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.control.adapter.AddShenPiAdapter;
import com.selnodex.control.adapter.AddShenPiRenAdapter;
import com.selnodex.model.ApprovalProcess;
import com.selnodex.model.ContactBean;
import com.selnodex.model.IsOkTime;
import com.selnodex.model.JiXiaoZiPin;
import com.selnodex.model.UploadFileBean;
import com.selnodex.model.YeJIZiPingBean;
import com.selnodex.model.event.ChoiceContactEvent;
import com.selnodex.net.BaseMap;
import com.selnodex.net.BaseNetUtis;
import com.selnodex.net.DateCallBack;
import com.selnodex.net.ServiceException;
import com.selnodex.net.Url;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.ActivityUtils;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.StringUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.view.CommonDialogUtils;
import com.selnodex.view.ItemAddFileLayout;
import com.selnodex.view.ItemAddImageLayout;
import com.selnodex.view.ItemFaqiEdiTextLayout1;
import com.selnodex.view.ItemFaqiEditBeizhuLayout;
import com.selnodex.view.ItemFaqiSecTextArrowLayout;
import com.selnodex.view.ItemFaqiSecTimeArrowLayout;
import com.selnodex.view.NoScrollGridView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 绩效自评
 */

public class FaQiJiXiaoZiPingActivity extends BaseNewActivity implements View.OnClickListener {
    private ItemFaqiSecTextArrowLayout item_shiyongjixiaofangan;
    private ItemFaqiEditBeizhuLayout item_gognzuoziping;
    private ItemFaqiEditBeizhuLayout item_benyuegongzuojihua;
    private ItemFaqiSecTimeArrowLayout item_riqi;
    private LinearLayout ll_content;
    private ItemAddImageLayout item_add_image;
    private NoScrollGridView item_shenpiren;
    private TextView tv_tijiao;
    /**
     * Holds the upload results of the current submit. It is cleared at each submit start and sent
     * as pathlist, with file results ahead of image results.
     */
    private ArrayList<UploadFileBean> fileImageSucceess = new ArrayList<>();
    /**
     * Set on a valid submit tap. It is cleared only by a failed upload, a failed save or a save
     * code other than 2, so taps during an in-flight submit are ignored.
     */
    private boolean isSubmitting = false;
    private SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private NoScrollGridView gv_chaosong;
    private NoScrollGridView gv_shenpiren;
    /**
     * Approver grid adapter, filled from the scheme response; its user list is sent as authorlist.
     */
    private AddShenPiRenAdapter addShenPiRenAdapter;
    /**
     * Carbon-copy adapter, built with false; its user list is sent as copyuserlist and decides the
     * iv_chasonren icon.
     */
    private AddShenPiAdapter addChaoSongAdapter;

    private ItemAddFileLayout item_add_file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jixiao_zi_ping);
        // initView must run first because initListener registers callbacks on the adapter and date
        // view created there.
        initView();

        initListener();
    }

    private void initListener() {
        //抄送 监听
        iv_shengpiren = findViewById(R.id.iv_shengpiren);
        iv_chasonren = findViewById(R.id.iv_chasonren);
        // Keeps the CC icon in step with the adapter: the selected image while at least one user
        // remains, the unselected one when the list is empty.
        addChaoSongAdapter.setOnAddShenPiAdapterCallBackListener(new AddShenPiAdapter.OnAddShenPiAdapterCallBackListener() {
            @Override
            public void OnDeleteCallBack(int position) {
                if (addChaoSongAdapter.getUserlist().size() > 0) {
                    iv_chasonren.setBackgroundResource(R.mipmap.ic_quan_sec);
                } else {
                    iv_chasonren.setBackgroundResource(R.mipmap.ic_quan_unsec);
                }
            }

            @Override
            public void OnAddCallBack(int positon) {
                // The picked contact does not return as an activity result. The class name passed
                // as clazz is what the ChoiceContactEvent subscriber below compares against, so
                // only events named for this screen add a recipient.
                Intent intent = new Intent(FaQiJiXiaoZiPingActivity.this, ContactActivity.class);
                intent.putExtra("clazz", FaQiJiXiaoZiPingActivity.this.getClass().getName());
                intent.putExtra("title", "选择抄送人");
                startActivity(intent);
            }

            @Override
            public void OnGangWeiCallBack(int positon, ApprovalProcess.UserlistBean userlistBean) {
                // Opens the post list for the tapped user with request code 10, started from
                // whatever activity ActivityUtils reports on top; the position travels under the
                // key pisition.
                Intent intent = new Intent(FaQiJiXiaoZiPingActivity.this, GangweiListActivity.class);
                intent.putExtra("userlistBean", userlistBean);
                intent.putExtra("pisition", positon);
                ((Activity) ActivityUtils.getTopActivityOrApp()).startActivityForResult(intent, 10);
            }
        });

        // Each ChoiceContactEvent whose name equals this class name becomes a UserlistBean
        // (portrait, must flag, id as a string, name) that is appended to the CC list before the
        // icon is refreshed. Errors from the stream are only logged.
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(ChoiceContactEvent.class, new Consumer<ChoiceContactEvent>() {
            @Override
            public void accept(ChoiceContactEvent choiceContactEvent) throws Exception {
                ContactBean contactBean = choiceContactEvent.getContactBean();
                if (choiceContactEvent.getName().equals(FaQiJiXiaoZiPingActivity.this.getClass().getName())) {
                    addChaoSongAdapter.addDate(new ApprovalProcess.UserlistBean(contactBean.getHeadportrait(), contactBean.getMust()
                            , contactBean.getUserid() + "", contactBean.getUsername()));


                    if (addChaoSongAdapter.getUserlist().size() > 0) {
                        iv_chasonren.setBackgroundResource(R.mipmap.ic_quan_sec);
                    } else {
                        iv_chasonren.setBackgroundResource(R.mipmap.ic_quan_unsec);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

                Log.e("NewsMainPresenter", throwable.toString());
            }
        });

        // Registers the subscription with the bus under this activity.
        RxBus.getIntanceBus().addSubscription(this, disposable);



        //时间改变
        item_riqi.setOnTimeChangeListener(new ItemFaqiSecTimeArrowLayout.OnTimeChangeListener() {
            @Override
            public void getDateTime(String time, boolean longTimeChecked) {
                // Every change of the date re-runs the server range check for the new month.
                isTimeOk();
            }
        });
    }

    /**
     * Asks the server whether declareTime is allowed for this user. On code 2 with result 0 the
     * month is rejected with a toast and the date text is cleared, so checkDate blocks submission
     * until another month is picked. Other codes and failures leave the date as it is.
     */
    public void isTimeOk() {
        item_riqi.getText();
        try {
            BaseNetUtis.getInstance().post(Url.judgeKPIDataInScope, new BaseMap().put("userid", AccountUtils.getUserInfo().getId() + "")
                    .put("declareTime", item_riqi.getText())
                    .setPathSegments("judgeKPIDataInScope"), new DateCallBack<IsOkTime>() {
                @Override
                public void onSuccess(int code, IsOkTime data) {
                    super.onSuccess(code, data);
                    switch (code) {
                        case 2:
                            if (data.getResult() == 0) {
                                ToastUtils.showShort("该时间段已经有绩效方案数据");
                                item_riqi.getTextView().setText("");
                            }
                            break;
                    }
                }

                @Override
                public void onFailure(int code, ServiceException e) {
                    super.onFailure(code, e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private ImageView iv_shengpiren;
    private ImageView iv_chasonren;


    /**
     * Binds views and adapters and wires the submit button. It then starts the scheme request
     * whose reply builds the score rows.
     */
    private void initView() {
        setCusTitleBar("绩效自评", 0, "", 1, null);
        item_shiyongjixiaofangan = findViewById(R.id.item_shiyongjixiaofangan);
        item_gognzuoziping = findViewById(R.id.item_gognzuoziping);
        item_benyuegongzuojihua = findViewById(R.id.item_benyuegongzuojihua);
        item_riqi = findViewById(R.id.item_riqi);
        ll_content = findViewById(R.id.ll_content);
        item_add_file = findViewById(R.id.item_add_file);
        item_add_image = findViewById(R.id.item_add_image);
        item_shenpiren = findViewById(R.id.item_shenpiren);
        tv_tijiao = findViewById(R.id.tv_tijiao);
        gv_chaosong = findViewById(R.id.gv_chaosong);
        gv_shenpiren = findViewById(R.id.gv_shenpiren);
        addShenPiRenAdapter = new AddShenPiRenAdapter(this);
        gv_shenpiren.setAdapter(addShenPiRenAdapter);

        addChaoSongAdapter = new AddShenPiAdapter(this, false);
        gv_chaosong.setAdapter(addChaoSongAdapter);
        tv_tijiao.setOnClickListener(this);
        loadKPIList();


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_tijiao:

                // Does nothing while a submit is in flight or when checkDate fails. Uploads run as
                // a chain in which each step's callback starts the next, so only one branch here
                // starts it. For example, with files and images present the order is upFile,
                // upImage, commitDate; with neither, commitDate runs at once with an empty
                // pathlist.
                if (!isSubmitting && checkDate()) {
                    isSubmitting = true;
                    // Drops results left from an earlier failed attempt so they are not sent
                    // again.
                    fileImageSucceess.clear();
                    if (item_add_file.getFilePath().size() > 0) {
                        upFile();
                        return;
                    }
                    if (item_add_image.getImagePathList().size() > 0) {

                        upImage();
                        return;
                    }
                    commitDate();
                }

                break;

        }
    }

    /**
     * Builds datalist from the month, both text areas, the uploaded paths and one detail per score
     * row. It then saves it as approval type 18 with the approver and CC lists.
     */
    private void commitDate() {
        Map<String, Object> dataList = new HashMap<>();
        item_riqi.getText();
        dataList.put("declareTime", item_riqi.getText());
        dataList.put("lastMonthSelfEvaluationOfWork", item_gognzuoziping.getText());
        dataList.put("thisMonthWorkPlan", item_benyuegongzuojihua.getText());
        ArrayList<JiXiaoZiPin> details = new ArrayList<>();
        // Rows are read in the order setView added them. Each row's first child is the score
        // input, and the item bean stored as its tag is paired with the typed score. With three
        // scheme items, details holds three entries in that order.
        for (int i = 0; i < ll_content.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) ll_content.getChildAt(i);
            View childView = linearLayout.getChildAt(0);
            if (childView instanceof ItemFaqiEdiTextLayout1) {
                ItemFaqiEdiTextLayout1 ediTextLayout1 = (ItemFaqiEdiTextLayout1) childView;
                YeJIZiPingBean.EntityBean.PwlistBean pwlistBean = (YeJIZiPingBean.EntityBean.PwlistBean) ediTextLayout1.getTag();
                JiXiaoZiPin baoXiaoMingXi = new JiXiaoZiPin();
                baoXiaoMingXi.setDate(pwlistBean, ediTextLayout1.getText());
                details.add(baoXiaoMingXi);
            }
        }
        dataList.put("pathlist", fileImageSucceess);
        dataList.put("details", details);
        BaseNetUtis.getInstance().post(Url.SAVEAPPROVE, new BaseMap().put("userid", AccountUtils.getUserInfo().getId() + "")
                .put("username", AccountUtils.getUserInfo().getName())
                .put("approvetype", "18")
                .put("approvename", "绩效")
                .put("authorlist", addShenPiRenAdapter.getUserlist())
                .put("copyuserlist", addChaoSongAdapter.getUserlist())
                .put("datalist", dataList)
                .setPathSegments("saveApprove"), new DateCallBack<ApprovalProcess>() {
            @Override
            public void onSuccess(int code, ApprovalProcess data) {
                super.onSuccess(code, data);
                // Code 2 opens the success screen, sets result 10 for the caller and closes this
                // screen, leaving isSubmitting set. Any other code re-enables submitting.
                switch (code) {
                    case 2:
                        Intent intent = new Intent(FaQiJiXiaoZiPingActivity.this, ApprovalSuccessActivity.class);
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
     * Uploads the picked files with file type 25. On code 2 their results are kept and the chain
     * goes on to images if any, otherwise to the save; any other code ends the attempt by clearing
     * isSubmitting.
     */
    private void upFile() {
        BaseMap baseMap = new BaseMap();
        baseMap.setPathSegments("upload");
        baseMap.setFiletype(25);
        BaseNetUtis.getInstance().upLoadFiles(item_add_file.getFilePath(), baseMap, 2, new BaseNetUtis.OnImageUpCallBackListener() {
            @Override
            public void OnImageUpCall(int code, ArrayList<UploadFileBean> imageSuccessBack) {
                switch (code) {
                    case 2:
                        fileImageSucceess.addAll(imageSuccessBack);
                        if (item_add_image.getImagePathList().size() > 0) {

                            upImage();

                            return;
                        }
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
     * Last upload step, reached from onClick or after upFile. On code 2 it appends the image
     * results and saves; otherwise it re-enables submitting.
     */
    public void upImage() {
        BaseMap baseMap = new BaseMap();
        baseMap.setPathSegments("upload");
        baseMap.setFiletype(25);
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
     * Checks the four header fields in order and stops at the first empty one with its own toast.
     * Only when all are filled does it check every score row that carries an item tag. A blank
     * score, or one outside 0 to 100, fails with a message naming the item, shown once after the
     * loop.
     */
    private boolean checkDate() {
        String message = "";
        boolean isOk = true;
        //基础信息检查

        if (StringUtils.isEmpty(item_shiyongjixiaofangan.getText())) {
            isOk = false;
            message = "请输入试用绩效方案";
            ToastUtils.showShort(message);
        } else if (StringUtils.isEmpty(item_gognzuoziping.getText())) {
            isOk = false;
            message = "请输入上月工作自评";
            ToastUtils.showShort(message);
        } else if (StringUtils.isEmpty(item_benyuegongzuojihua.getText())) {
            isOk = false;
            message = "请输入本月工作计划";
            ToastUtils.showShort(message);
        } else if (StringUtils.isEmpty(item_riqi.getText())) {
            isOk = false;
            message = "请选择使用月份";
            ToastUtils.showShort(message);
        } else {


            //各项分数检查
            for (int i = 0; i < ll_content.getChildCount(); i++) {
                LinearLayout linearLayout = (LinearLayout) ll_content.getChildAt(i);
                View childView = linearLayout.getChildAt(0);
                if (childView instanceof ItemFaqiEdiTextLayout1) {
                    ItemFaqiEdiTextLayout1 ediTextLayout1 = (ItemFaqiEdiTextLayout1) childView;
                    YeJIZiPingBean.EntityBean.PwlistBean pwlistBean = (YeJIZiPingBean.EntityBean.PwlistBean) ediTextLayout1.getTag();

                    if (pwlistBean != null) {
                        if (StringUtils.isEmpty(ediTextLayout1.getText())) {
                            isOk = false;
                            message = "请输入" + pwlistBean.getContent() + "的分数";
                            break;
                        }


                        // Bounds are inclusive: 0 and 100 pass, while 101 or -1 fail.
                        if (Integer.parseInt(ediTextLayout1.getText()) > 100 || Integer.parseInt(ediTextLayout1.getText()) < 0) {
                            isOk = false;
                            message = "输入正确的" + pwlistBean.getContent() + "的分数";
                            break;

                        }
                    }
                }
            }
            if (!isOk) {
                ToastUtils.showShort(message);
            }
            return isOk;
        }
        // Reached only when a header field was empty, after its toast was already shown.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to both pickers so each can take the images or files it asked for.
        item_add_image.onActivityResult(requestCode, resultCode, data);
        item_add_file.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches the scheme that applies to this user. Only code 2 builds the form; other codes and
     * failures leave it without rows.
     */
    public void loadKPIList() {
        BaseNetUtis.getInstance().post(Url.selectApplicableKPIProgramme, new BaseMap().put("userid", AccountUtils.getUserInfo().getId() + "")
                .setPathSegments("selectApplicableKPIProgramme"), new DateCallBack<YeJIZiPingBean>() {
            @Override
            public void onSuccess(int code, YeJIZiPingBean data) {
                super.onSuccess(code, data);
                switch (code) {
                    case 2:
                        setView(data);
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
     * 设置绩效内容
     */
    private void setView(YeJIZiPingBean data) {
        // A missing or empty item list shows a dialog that closes the screen when tapped, and no
        // rows are built.
        if (data == null || data.getEntity() == null || data.getEntity().getPwlist() == null || data.getEntity().getPwlist().size() <= 0) {
            showDialog("没有使用的绩效方案！");
            return;
        }


        if (data.getEntity().getPwlist() != null && data.getEntity().getPwlist().size() > 0) {

            // Inflates one row per scheme item. The score input shows the item content and weight,
            // and its hint reads 权重 plus the proportion, so a proportion of 30 gives 权重30. The
            // bean is kept as the tag that checkDate and commitDate read back.
            for (int i = 0; i < data.getEntity().getPwlist().size(); i++) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_yejiziping, null);
                ll_content.addView(inflate);
                ItemFaqiEdiTextLayout1 item_zhuanyezhishi = inflate.findViewById(R.id.item_zhuanyezhishi);
                YeJIZiPingBean.EntityBean.PwlistBean pwlistBean = (YeJIZiPingBean.EntityBean.PwlistBean) data.getEntity().getPwlist().get(i);
                item_zhuanyezhishi.setLeftContentText(pwlistBean.getContent(), "权重" + pwlistBean.getProportion());
                item_zhuanyezhishi.getEt_right().setHint("权重" + pwlistBean.getProportion());
                item_zhuanyezhishi.getEt_right().setHintTextColor(Color.parseColor("#8196b6"));
                item_zhuanyezhishi.setTag(pwlistBean);
            }
        } else {
            showDialog("没有使用的绩效方案！");
            return;
        }



        // The scheme name is set only after the rows exist. An empty approver list below still
        // shows the closing dialog with rows and name already filled.
        item_shiyongjixiaofangan.setText(data.getEntity().getName());

        if (data.getApprovelist() != null && data.getApprovelist().size() > 0) {
            addShenPiRenAdapter.setDate(data.getApprovelist());

        } else {
            showDialog("没有设置审批人！");
            return;
        }
    }

    /**
     * Shows a notice dialog. A click on any item finishes the last activity in ActivityUtils'
     * list.
     */
    private void showDialog(String msg) {
        CommonDialogUtils commonDialogUtils = new CommonDialogUtils();
        commonDialogUtils.showTishiNoShenPiren(this, msg, new CommonDialogUtils.OnDialogItemClickListener() {
            @Override
            public void onItemClickPositon(int positon) {
                ((Activity) ActivityUtils.getListActivity().getLast()).finish();
            }
        });
    }
}
