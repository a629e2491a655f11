/*
 * Builds and submits a performance self-evaluation form for approval. At start the activity loads
 * the user's performance groups and approvers from the server. The user then picks a group, which
 * sets the unit, and a date range, which is checked against the server for existing data. The user
 * also enters text, adds attachments and adds copy recipients, who arrive through an RxBus contact
 * event. Submitting validates the form and then chains the file upload, the image upload and the
 * approval post, collecting upload results in a shared list. The isSubmitting flag blocks repeat
 * taps until a step fails.
 */
package com.selnodex.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.control.adapter.AddShenPiAdapter;
import com.selnodex.control.adapter.AddShenPiRenAdapter1;
import com.selnodex.model.Achieves;
import com.selnodex.model.ApprovalProcess;
import com.selnodex.model.ContactBean;
import com.selnodex.model.IsOkTime;
import com.selnodex.model.UploadFileBean;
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
import com.selnodex.view.ItemFaqiEdiTextLayout;
import com.selnodex.view.ItemFaqiEditBeizhuLayout;
import com.selnodex.view.ItemFaqiSecTextArrowLayout;
import com.selnodex.view.ItemFaqiSecTimeArrow3Layout;
import com.selnodex.view.NoScrollGridView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发起业绩自评
 */
public class FaQiYejiZiPingActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Start and end date row; its start and end texts are parsed with simpleDateFormat, so they
     * must be in yyyy-MM-dd form.
     */
    private ItemFaqiSecTimeArrow3Layout item_riqi;
    private ItemFaqiEditBeizhuLayout item_shangeyuegongzuorenwu;
    private ItemFaqiEditBeizhuLayout item_shijiwanchengrenwu;
    private ItemFaqiEdiTextLayout item_renwurendachengliang;
    /**
     * Performance group picker, filled by loadzuList once the group list arrives.
     */
    private ItemFaqiSecTextArrowLayout yejizhu;
    private ItemFaqiSecTextArrowLayout item_danwei;
    private ItemFaqiEditBeizhuLayout item_gognzuoziping;
    private ItemAddImageLayout item_add_image;
    private ItemAddFileLayout item_add_file;
    private TextView tv_tijiao;
    private NoScrollGridView gv_chaosong;
    private AddShenPiAdapter addChaoSongAdapter;
    private NoScrollGridView gv_shenpiren;
    private AddShenPiRenAdapter1 addShenPiRenAdapter;
    private ImageView iv_shengpiren;
    private ImageView iv_chasonren;
    /**
     * Unit code taken from the selected group's getCompany(), used as a 1-based index into units;
     * for example, 3 shows units[2], "件数". It stays 0 until a group with a unit is chosen.
     */
    private int danwei;
    /**
     * Upload results from upFile and upImage are appended here and sent as pathlist; the list is
     * cleared at the start of each submit so a retry does not repeat earlier entries.
     */
    private ArrayList<UploadFileBean> fileImageSucceess = new ArrayList<>();
    /**
     * True from a valid tap on submit until an upload or post step fails or a non-success code
     * returns; while true, further taps are ignored.
     */
    private boolean isSubmitting = false;
    /**
     * Parses to local-midnight epoch milliseconds and formats back to the same day text.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String[] units = {"方位", "吨位", "件数", "时长", "万元", "元"};
    /**
     * Parallel to zhuyuanId: index i in both arrays describes the same group, in server order.
     */
    private String[] zhuyuanName;
    private int[] zhuyuanId;
    /**
     * Sentinel value for no group chosen; the date listener and checkDate both compare against it.
     */
    private int seletZhuPositonId = -1111110111;//未选择业绩组时的值


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_qi_ji_xiao_zi_ping);
        // initView must run first, because initListener uses addChaoSongAdapter and item_riqi,
        // which it creates and finds.
        initView();
        initListener();
    }

    private void initListener() {
        iv_shengpiren = findViewById(R.id.iv_shengpiren);
        iv_chasonren = findViewById(R.id.iv_chasonren);
        addChaoSongAdapter.setOnAddShenPiAdapterCallBackListener(new AddShenPiAdapter.OnAddShenPiAdapterCallBackListener() {
            @Override
            public void OnDeleteCallBack(int position) {
                // After a deletion the copy-recipient icon shows the selected image only while at
                // least one recipient remains.
                if (addChaoSongAdapter.getUserlist().size() > 0) {
                    iv_chasonren.setBackgroundResource(R.mipmap.ic_quan_sec);
                } else {
                    iv_chasonren.setBackgroundResource(R.mipmap.ic_quan_unsec);
                }
            }

            @Override
            public void OnAddCallBack(int positon) {
                // Opens the contact picker and passes this class name as "clazz"; the chosen
                // contact comes back as a ChoiceContactEvent, which is matched on that name below.
                Intent intent = new Intent(FaQiYejiZiPingActivity.this, ContactActivity.class);
                intent.putExtra("clazz", FaQiYejiZiPingActivity.this.getClass().getName());
                intent.putExtra("title", "选择抄送人");
                startActivity(intent);
            }

            @Override
            public void OnGangWeiCallBack(int positon, ApprovalProcess.UserlistBean userlistBean) {
                // Starts the post list from the top activity with request code 10; this activity's
                // onActivityResult does not act on that code itself.
                Intent intent = new Intent(FaQiYejiZiPingActivity.this, GangweiListActivity.class);
                intent.putExtra("userlistBean", userlistBean);
                intent.putExtra("pisition", positon);
                ((Activity) ActivityUtils.getTopActivityOrApp()).startActivityForResult(intent, 10);
            }
        });
        Disposable disposable = RxBus.getIntanceBus()
                .doSubscribe(ChoiceContactEvent.class, new Consumer<ChoiceContactEvent>() {
                    @Override
                    public void accept(ChoiceContactEvent choiceContactEvent) throws Exception {
                        ContactBean contactBean = choiceContactEvent.getContactBean();
                        // Only events tagged with this class name are handled, so contact picks
                        // made for other screens are ignored.
                        if (choiceContactEvent.getName().equals(FaQiYejiZiPingActivity.this.getClass().getName())) {
                            // The contact's numeric user id is turned into text for the recipient
                            // bean; the icon is then refreshed as in the delete callback.
                            addChaoSongAdapter.addDate(new ApprovalProcess.UserlistBean(contactBean.getHeadportrait(),
                                    contactBean.getMust(), contactBean.getUserid() + "", contactBean.getUsername()));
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
                        // Errors on the bus stream are only logged, and recipients are not
                        // changed.
                        Log.e("NewsMainPresenter", throwable.toString());
                    }
                });
        // The subscription is registered with the bus under this activity.
        RxBus.getIntanceBus().addSubscription(this, disposable);
        //时间修改回调处理
        item_riqi.setOnTimeChangeListener(new ItemFaqiSecTimeArrow3Layout.OnTimeChangeListener() {
            @Override
            public void getDateTime(int type, String time, boolean longTimeChecked) {
                // The range check needs a group id, so without a group both date texts are cleared
                // and the user is prompted instead.
                if (seletZhuPositonId != -1111110111) {
                    // type tells isTimeOk which side changed, so only that side is cleared if the
                    // range is taken.
                    isTimeOk(type);
                } else {
                    item_riqi.getLeftextView().setText("");
                    item_riqi.getRightTextView().setText("");
                    ToastUtils.showShort("请选择业绩组");
                }
            }
        });
    }

    private void initView() {
        // Sets the title bar text to the self-evaluation title.
        setCusTitleBar("业绩自评", 0, "", 1, null);
        item_riqi = findViewById(R.id.item_riqi);

        item_shangeyuegongzuorenwu = findViewById(R.id.item_shangeyuegongzuorenwu);
        yejizhu = findViewById(R.id.yejizhu);
        item_shijiwanchengrenwu = findViewById(R.id.item_shijiwanchengrenwu);
        item_renwurendachengliang = findViewById(R.id.item_renwurendachengliang);
        item_gognzuoziping = findViewById(R.id.item_gognzuoziping);
        item_danwei = findViewById(R.id.item_danwei);

        item_add_file = findViewById(R.id.item_add_file);
        item_add_image = findViewById(R.id.item_add_image);

        tv_tijiao = findViewById(R.id.tv_tijiao);
        gv_chaosong = findViewById(R.id.gv_chaosong);
        gv_shenpiren = findViewById(R.id.gv_shenpiren);
        addShenPiRenAdapter = new AddShenPiRenAdapter1(this);
        gv_shenpiren.setAdapter(addShenPiRenAdapter);

        // Copy-recipient adapter; its list is sent as copyuserlist on submit.
        addChaoSongAdapter = new AddShenPiAdapter(this, false);
        gv_chaosong.setAdapter(addChaoSongAdapter);

        tv_tijiao.setOnClickListener(this);
        // Starts loading groups and approvers asynchronously; the group picker and approver grid
        // stay empty until the reply arrives.
        loadzuList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tijiao:
                // The flag is set before any network call, so a second tap during the upload and
                // post chain does nothing.
                if (!isSubmitting && checkDate()) {
                    isSubmitting = true;
                    fileImageSucceess.clear();
                    // Steps run in this order: files, then images, then commitDate. Each upload
                    // calls the next step only on success, and a missing step is skipped.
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
     * 提交申请业绩
     */
    private void commitDate() {
        // Form fields go into a nested map sent under the "datalist" key, alongside the approver
        // and copy lists.
        Map<String, Object> dataList = new HashMap<>();
        String start_time = item_riqi.getStartText();
        String end_time = item_riqi.getEndText();
        try {
            // Dates are sent as millisecond timestamps in text form. If parsing fails, the key is
            // left out and the request is still posted.
            dataList.put("starttime", String.valueOf(simpleDateFormat.parse(start_time).getTime()));
            dataList.put("endtime", String.valueOf(simpleDateFormat.parse(end_time).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Holds the combined results of the file and image uploads, in that order.
        dataList.put("pathlist", fileImageSucceess);
        dataList.put("workTask", item_shangeyuegongzuorenwu.getText());//工作任务
        dataList.put("actuallyCompleteTask", item_shijiwanchengrenwu.getText());//实际完成任务
        dataList.put("taskAccomplishment", item_renwurendachengliang.getText());//任务达成量
        dataList.put("selfEvaluationOfWork", item_gognzuoziping.getText());//工作自评
        dataList.put("taskUnit", danwei);//单位
        // Group id from the picker, or the sentinel if none was chosen.
        dataList.put("groupid", seletZhuPositonId);//业绩组id

        // Posts the approval with the fixed type "19"; the approver and copy lists come straight
        // from the two grid adapters.
        BaseNetUtis.getInstance()
                .post(Url.SAVEAPPROVE,
                        new BaseMap<>()
                                .put("userid", AccountUtils.getUserInfo().getId() + "")
                                .put("username", AccountUtils.getUserInfo().getName())
                                .put("approvetype", "19")
                                .put("approvename", "业绩")
                                .put("authorlist", addShenPiRenAdapter.getUserlist())//增加审批人
                                .put("copyuserlist", addChaoSongAdapter.getUserlist())// 增加抄送人
                                .put("datalist", dataList)
                                .setPathSegments("saveApprove"), new DateCallBack<ApprovalProcess>() {
                            @Override
                            public void onSuccess(int code, ApprovalProcess data) {
                                super.onSuccess(code, data);
                                switch (code) {
                                    // On code 2 the success screen opens, result 10 is set for the
                                    // caller and this screen closes. Any other code re-enables
                                    // submit.
                                    case 2://请求成功
                                        Intent intent = new Intent(FaQiYejiZiPingActivity.this, ApprovalSuccessActivity.class);
                                        startActivity(intent);
                                        setResult(10);
                                        FaQiYejiZiPingActivity.this.finish();
                                        break;
                                    default:
                                        isSubmitting = false;
                                        break;
                                }
                            }

                            @Override
                            public void onFailure(int code, ServiceException e) {
                                super.onFailure(code, e);
                                // A failed request also re-enables submit so the user can try
                                // again.
                                isSubmitting = false;
                            }
                        });
    }

    //上传文件
    private void upFile() {
        BaseMap baseMap = new BaseMap();
        baseMap.setPathSegments("upload");
        // Both uploads use type 25; the third argument to upLoadFiles is 2 here and 1 for images.
        baseMap.setFiletype(25);//文件类型号
        BaseNetUtis.getInstance().upLoadFiles(item_add_file.getFilePath(), baseMap, 2, new BaseNetUtis.OnImageUpCallBackListener() {
            @Override
            public void OnImageUpCall(int code, ArrayList<UploadFileBean> imageSuccessBack) {
                switch (code) {
                    case 2://请求成功
                        // Uploaded files are kept, then images are uploaded if any exist;
                        // otherwise the form is posted directly.
                        fileImageSucceess.addAll(imageSuccessBack);
                        if (item_add_image.getImagePathList().size() > 0) {
                            upImage();
                        } else {
                            commitDate();
                        }
                        break;
                    default:
                        // A failed file upload ends the chain before images or the post, and
                        // allows a new submit.
                        isSubmitting = false;
                        break;
                }
            }
        });
    }

    public void upImage() {
        BaseMap baseMap = new BaseMap();
        baseMap.setPathSegments("upload");
        baseMap.setFiletype(25);//文件类型号
        BaseNetUtis.getInstance().upLoadFiles(item_add_image.getImagePathList(), baseMap, 1, new BaseNetUtis.OnImageUpCallBackListener() {
            @Override
            public void OnImageUpCall(int code, ArrayList<UploadFileBean> imageSuccessBack) {
                switch (code) {
                    case 2://请求成功
                        // This is the last upload step, so on success it always goes on to
                        // commitDate.
                        fileImageSucceess.addAll(imageSuccessBack);
                        commitDate();
                        break;
                    default:
                        // A failed image upload ends the chain and allows a new submit; file
                        // results already added are cleared on the next tap.
                        isSubmitting = false;
                        break;
                }
            }
        });
    }

    /**
     * 审批数据的检查
     */
    private boolean checkDate() {
        if (seletZhuPositonId == -1111110111) {
            ToastUtils.showShort("请选择业绩组");
        }
        // Fields are checked top to bottom, and the first empty one shows its own prompt and
        // returns false.
        if (StringUtils.isEmpty(item_riqi.getStartText())) {
            ToastUtils.showShort("请选择开始日期");
            return false;
        } else if (StringUtils.isEmpty(item_riqi.getEndText())) {
            ToastUtils.showShort("请选择结束日期");
            return false;
        } else {
            try {
                // A start later than the end is rejected, while equal days pass. If parsing fails,
                // the error is logged and the later checks still run.
                if (simpleDateFormat.parse(item_riqi.getStartText()).getTime() > simpleDateFormat.parse(item_riqi.getEndText()).getTime()) {
                    ToastUtils.showShort("开始时间须早于结束日期");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (StringUtils.isEmpty(item_shangeyuegongzuorenwu.getText())) {
                ToastUtils.showShort("请输入工作任务");
                return false;
            } else if (StringUtils.isEmpty(item_shijiwanchengrenwu.getText())) {
                ToastUtils.showShort("请输入实际完成任务");
                return false;
            } else if (StringUtils.isEmpty(item_renwurendachengliang.getText())) {
                ToastUtils.showShort("请输入任务达成量");
                return false;
            } else if (StringUtils.isEmpty(item_danwei.getText())) {
                ToastUtils.showShort("请选择单位");
                return false;
            } else if (StringUtils.isEmpty(item_gognzuoziping.getText())) {
                ToastUtils.showShort("请输入工作自评");
                return false;
            }
        }
        return true;
    }

    /**
     * 判断所选时间段是否已有业绩数据：时间选择回调
     */
    public void isTimeOk(final int leftTimeOrRight) {
        // If either side is still empty, parse throws ParseException, which is caught below, so no
        // request is sent. For example, picking only a start date makes no server check.
        String start_time = item_riqi.getStartText();
        String end_time = item_riqi.getEndText();
        try {
            BaseNetUtis.getInstance()
                    .post(Url.judgeDataInScope,
                            new BaseMap<>().put("userid", AccountUtils.getUserInfo().getId() + "")
                                    .put("starttime",
                                            simpleDateFormat.format(simpleDateFormat.parse(start_time).getTime()))
                                    .put("endtime", simpleDateFormat.format(simpleDateFormat.parse(end_time).getTime()))
                                    .put("groupid", seletZhuPositonId)
                                    .setPathSegments("judgeDataInScope"), new DateCallBack<IsOkTime>() {
                        @Override
                        public void onSuccess(int code, IsOkTime data) {
                            super.onSuccess(code, data);
                            switch (code) {
                                case 2://请求成功
                                    // A result of 0 means the range already holds data for this
                                    // group. Only the side just changed is cleared: type 1 clears
                                    // the start, and any other value clears the end.
                                    if (data.getResult() == 0) {
                                        ToastUtils.showShort("该时间段已经有业绩数据");
                                        if (leftTimeOrRight == 1) {
                                            item_riqi.getLeftextView().setText("");
                                        } else {
                                            item_riqi.getRightTextView().setText("");
                                        }
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onFailure(int code, ServiceException e) {
                            // A failed check leaves both dates as they are.
                            super.onFailure(code, e);
                        }
                    });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to both attachment views so each can handle its own picker reply.
        item_add_image.onActivityResult(requestCode, resultCode, data);
        item_add_file.onActivityResult(requestCode, resultCode, data);
    }

    public void loadzuList() {
        BaseNetUtis.getInstance()
                .post(Url.GETACHIEVEMENTSGROUP,
                        new BaseMap<>().put("userid", AccountUtils.getUserInfo().getId() + "")
                                .setPathSegments("getAchievementsGroup"), new DateCallBack<Achieves>() {
                    @Override
                    public void onSuccess(int code, Achieves data) {
                        super.onSuccess(code, data);
                        switch (code) {
                            case 2://请求成功
                                // Code 2 with a non-empty group list fills the two parallel arrays
                                // and binds the picker.
                                if (data != null) {
                                    if (data.getAchieves() != null && data.getAchieves().size() > 0) {
                                        zhuyuanName = new String[data.getAchieves().size()];
                                        zhuyuanId = new int[data.getAchieves().size()];
                                        for (int i = 0; i < data.getAchieves().size(); i++) {
                                            zhuyuanName[i] = data.getAchieves().get(i).getName();
                                            zhuyuanId[i] = data.getAchieves().get(i).getId();
                                        }
                                        yejizhu.setDate(zhuyuanName, new ItemFaqiSecTextArrowLayout.OnSecDateBackListener() {
                                            @Override
                                            public void OnSecDateBack(String date, int positon) {
                                                // The picker's position indexes the same order as
                                                // the arrays. For example, position 0 gives
                                                // zhuyuanId[0] and the first group's unit code.
                                                seletZhuPositonId = zhuyuanId[positon];
                                                danwei = data.getAchieves().get(positon).getCompany();
                                                // A unit code of 0 leaves the unit text unchanged.
                                                if (danwei != 0) {
                                                    item_danwei.setText(units[danwei - 1]);
                                                }
                                            }
                                        });
                                    } else showDialog("所属业绩组没有审批人");
                                } else showDialog("所属业绩组没有审批人");

                                // Approvers are checked separately, so a null reply shows two
                                // prompts: one for groups and one for approvers.
                                if (data != null && data.getApprovelist() != null && data.getApprovelist().size() > 0) {
                                    addShenPiRenAdapter.setDate(data.getApprovelist());
                                } else {
                                    showDialog("没有设置审批人！");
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

    //提示没有审批人
    private void showDialog(String msg) {
        // Dialog shown when groups or approvers are missing.
        CommonDialogUtils commonDialogUtils = new CommonDialogUtils();
        commonDialogUtils.showTishiNoShenPiren(FaQiYejiZiPingActivity.this, msg, new CommonDialogUtils.OnDialogItemClickListener() {
            @Override
            public void onItemClickPositon(int positon) {
                // Any item click finishes the last activity in ActivityUtils' list.
                ActivityUtils.getListActivity().getLast().finish();
            }
        });
    }

}
