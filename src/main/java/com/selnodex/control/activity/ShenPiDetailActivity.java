package com.selnodex.control.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.control.adapter.ChaoSongShowAdapter;
import com.selnodex.control.adapter.ShenPiShowAdapter;
import com.selnodex.model.JiXiaoZiPinDetail;
import com.selnodex.model.ShenPiDetailBean;
import com.selnodex.net.BaseMap;
import com.selnodex.net.BaseNetUtis;
import com.selnodex.net.DateCallBack;
import com.selnodex.net.ServiceException;
import com.selnodex.net.Url;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.BitLogUtil;
import com.selnodex.utils.DensityUtils;
import com.selnodex.utils.DialogUtils;
import com.selnodex.utils.GlideUtils;
import com.selnodex.utils.OpenFileUtil;
import com.selnodex.utils.StringUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.utils.download.DownloadUtils;
import com.selnodex.utils.download.JsDownloadListener;
import com.selnodex.view.FlowViewGroup;
import com.selnodex.view.ItemFaqiEdiTextLayout1;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShenPiDetailActivity extends BaseNewActivity implements View.OnClickListener {
    private TextView tv_name, tv_state;
    private ImageView iv_head;
    private LinearLayout ll_file, ll_zhaopian;
    private FlowViewGroup fv_image;
    private LinearLayout ll_content;
    private String docid, type;//docId
    private RecyclerView rv_copy, rv_approval;
    private ShenPiShowAdapter shenPiShowAdapter;
    private ChaoSongShowAdapter chaoSongShowAdapter;
    private LinearLayout ll_bottom, ll_chehui, ll_refuse, ll_agree;
    private TextView tv_chaosongren;
    private LinearLayout ll_fujian;
    private RelativeLayout rl_chaosong_line;

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM");
    String caigouleixingArr[] = {"办公用品", "生产原料", "其它"};
    String fukuanfangshi[] = {"支票", "贷记", "电汇", "汇票", "现金", "银行卡", "其他"};
    private String[] units = {"方位", "吨位", "件数", "时长", "万元"};
    private String[] vehicles = {"飞机", "火车", "汽车", "其他"};
    private String[] hesuan = {"日结", "月结", "周结"};
    private String[] jia = {"年假", "事假", "病假", "调休", "产假", "陪产假", "婚假", "例假", "丧假"};
    private String[] daka = {"上班卡", "下班卡"};

    private String[] jiagaihezhongyinzhangArr = {"合同章","法人章","公章","其他"};
    private String[] wenjianleibieArr = {"公告","合同","规章制度","其他"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_pi_detail);
        initView();
        loadDate();
    }

    private void initView() {
        setCusTitleBar("审批详情", 0, "", 1, null);
        docid = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        tv_name = findViewById(R.id.tv_name);
        tv_state = findViewById(R.id.tv_state);
        iv_head = findViewById(R.id.iv_head);
        ll_file = findViewById(R.id.ll_file);
        fv_image = findViewById(R.id.fv_image);
        ll_content = findViewById(R.id.ll_content);
        tv_chaosongren = findViewById(R.id.tv_chaosongren);
        ll_fujian = findViewById(R.id.ll_fujian);
        ll_zhaopian = findViewById(R.id.ll_zhaopian);
        rl_chaosong_line = findViewById(R.id.rl_chaosong_line);
        rv_copy = findViewById(R.id.rv_copy);
        rv_copy.setLayoutManager(new LinearLayoutManager(this));
        rv_approval = findViewById(R.id.rv_approval);
        rv_approval.setLayoutManager(new LinearLayoutManager(this));
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_chehui = findViewById(R.id.ll_chehui);
        ll_refuse = findViewById(R.id.ll_refuse);
        ll_agree = findViewById(R.id.ll_agree);

        shenPiShowAdapter = new ShenPiShowAdapter(this);
        rv_approval.setAdapter(shenPiShowAdapter);
        chaoSongShowAdapter = new ChaoSongShowAdapter(this);
        rv_copy.setAdapter(chaoSongShowAdapter);

        ll_chehui.setOnClickListener(this);
        ll_refuse.setOnClickListener(this);
        ll_agree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_chehui:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定要撤销该条审批吗？");
                builder.setPositiveButton("确定", (dialog, which) -> {
                    chexiaoshenpi(3, "");
                });
                builder.setNegativeButton("取消", (dialog, which) -> {
                });
                builder.show();
                break;
            case R.id.ll_refuse:
                if (shenPiDetailBean == null)
                    return;
                DialogUtils.initEditDialog(this, shenPiDetailBean.getTitle(), "拒绝", new DialogUtils.DialogOnClickListener() {
                    @Override
                    public void onClick(String result) {
                        chexiaoshenpi(2, result);
                    }
                }).show();
                break;
            case R.id.ll_agree:
                if (shenPiDetailBean == null)//同意的时候再判断是不是绩效词段
                    return;
                if (!checkChexiaoshenpi())
                    return;
                DialogUtils.initEditDialog(this, shenPiDetailBean.getTitle(), "同意", new DialogUtils.DialogOnClickListener() {
                    @Override
                    public void onClick(String result) {
                        chexiaoshenpi(1, result);
                    }
                }).show();
                break;
        }
    }

    /**
     * Checks the score inputs before the approve dialog opens. It applies only to type 18 while
     * the approve button is visible, which is the state in which addLayoutView2 built the score
     * inputs. It returns false and shows a toast on the first empty or out-of-range score, and
     * returns true in every other case, including when no score inputs exist.
     */
    private boolean checkChexiaoshenpi() {
        if (shenPiDetailBean.getType() == 18 && ll_agree.getVisibility() == View.VISIBLE) {
            //说明是绩效  而且是待处理的
            LinearLayout ll_content = findViewById(R.id.ll_content);
            View view = ll_content.findViewById(R.id.item_zhuanyezhishi);
            if (view != null) {
                //如果存在评分输入控件
                boolean isOk = true;
                String message = "";
                // This takes the first ll_mingxi_content found under ll_content. Row i of it is
                // matched by index to getScore().getResult().get(i), so the rows must be added in
                // the same order as the result list.
                LinearLayout ll_mingxi_content = ll_content.findViewById(R.id.ll_mingxi_content);
                for (int i = 0; i < ll_mingxi_content.getChildCount(); i++) {
                    ItemFaqiEdiTextLayout1 childEditLayout = ll_mingxi_content.getChildAt(i).findViewById(R.id.item_zhuanyezhishi);
                    if (childEditLayout instanceof ItemFaqiEdiTextLayout1) {
                        JiXiaoZiPinDetail jiXiaoZiPinDetail = new JiXiaoZiPinDetail();
                        ShenPiDetailBean.Score1.ResultBean2 resultBean = (ShenPiDetailBean.Score1.ResultBean2) shenPiDetailBean.getScore().getResult().get(i);
                        if (resultBean != null) {
                            // Empty input is reported before the range check so that parseInt
                            // below never sees an empty string.
                            if (StringUtils.isEmpty(childEditLayout.getText())) {
                                message = "请输入" + resultBean.getContent() + "的分数";
                                isOk = false;
                                break;
                            } else if (Integer.parseInt(childEditLayout.getText()) > 100 || Integer.parseInt(childEditLayout.getText()) < 0) {
                                message = "输入正确的" + resultBean.getContent() + "的分数";
                                isOk = false;
                                break;
                            }
                        }
                        //说明是个评分输入控件
                        jiXiaoZiPinDetail.setExaminationId("" + resultBean.getExaminationId());
                        jiXiaoZiPinDetail.setScore("" + resultBean.getScore());
                    }
                }
                if (!isOk) {
                    ToastUtils.showShort(message);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 审批
     * remarktype 1 同意 2 拒绝 3撤销
     */
    private void chexiaoshenpi(int remarktype, String remark) {
        ArrayList<JiXiaoZiPinDetail> scores = new ArrayList<>();
        BaseMap baseMap = new BaseMap().put("userid", "" + AccountUtils.getUserInfo().getId())
                .put("username", "" + AccountUtils.getUserInfo().getName())
                .put("docunid", "" + docid)
                .put("remarktype", "" + remarktype)
                .put("recordtype", "1")
                .put("remark", remark)
                .setPathSegments("handleApprove");
        // This condition must stay the same as the one in checkChexiaoshenpi; otherwise scores
        // could be sent that were never validated, or validation could run with no scores sent.
        // The "scores" key is added whenever this branch runs, even if the list is empty because
        // no input rows were found.
        if (shenPiDetailBean.getType() == 18 && ll_agree.getVisibility() == View.VISIBLE) {
            //说明是绩效
            LinearLayout ll_content = findViewById(R.id.ll_content);
            View view = ll_content.findViewById(R.id.item_zhuanyezhishi);
            if (view != null) {
                //如果存在评分输入控件
                LinearLayout ll_mingxi_content = ll_content.findViewById(R.id.ll_mingxi_content);
                for (int i = 0; i < ll_mingxi_content.getChildCount(); i++) {
                    ItemFaqiEdiTextLayout1 childEditLayout = ll_mingxi_content.getChildAt(i).findViewById(R.id.item_zhuanyezhishi);
                    if (childEditLayout instanceof ItemFaqiEdiTextLayout1) {
                        JiXiaoZiPinDetail jiXiaoZiPinDetail = new JiXiaoZiPinDetail();
                        ShenPiDetailBean.Score1.ResultBean2 resultBean = (ShenPiDetailBean.Score1.ResultBean2) shenPiDetailBean.getScore().getResult().get(i);
                        //说明是个评分输入控件
                        jiXiaoZiPinDetail.setExaminationId("" + resultBean.getExaminationId());
                        // The score is sent as trimmed text taken straight from the field, as a
                        // string. It is paired with the examinationId at the same index i in the
                        // result list.
                        jiXiaoZiPinDetail.setScore("" + childEditLayout.getEt_right().getText().toString().trim());
                        scores.add(jiXiaoZiPinDetail);
                    }
                }
            }
            baseMap.put("scores", scores);
        }
        BaseNetUtis.getInstance().post(Url.HANDLEAPPROVE, baseMap, new DateCallBack<ShenPiDetailBean>() {
            @Override
            public void onSuccess(int code, ShenPiDetailBean shenPiDetailBean) {
                super.onSuccess(code, shenPiDetailBean);
                // On success with a body, the response of the handle request replaces the cached
                // detail bean, and the activity finishes right after.
                if (code == 2 && shenPiDetailBean != null)
                    ShenPiDetailActivity.this.shenPiDetailBean = shenPiDetailBean;
                switch (code) {
                    // Only code 2 is treated as success. Result code 100 tells the caller that the
                    // approval was handled.
                    case 2:
                        setResult(100);
                        finish();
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
     * Fetches the approval detail. When the intent gave no "type", the request falls back to "1".
     */
    private void loadDate() {
        BaseMap baseMap = new BaseMap().put("userid", "" + AccountUtils.getUserInfo().getId())
                .put("docid", "" + docid).setPathSegments("getApproveDetail");
        if (!StringUtils.isEmpty(type)) {
            baseMap.put("type", "" + type);
        } else {
            baseMap.put("type", "1");
        }
        BaseNetUtis.getInstance().post(Url.GETAPPROVEDETAIL, baseMap, new DateCallBack<ShenPiDetailBean>() {
            @Override
            public void onSuccess(int code, ShenPiDetailBean shenPiDetailBean) {
                super.onSuccess(code, shenPiDetailBean);
                // The field is assigned before the code check, so any code can leave
                // shenPiDetailBean null or partial. The click handlers guard only against null.
                ShenPiDetailActivity.this.shenPiDetailBean = shenPiDetailBean;
                switch (code) {
                    case 2:
                        if (shenPiDetailBean != null)
                            setDate(shenPiDetailBean);
                        break;
                }
            }

            @Override
            public void onFailure(int code, ServiceException e) {
                super.onFailure(code, e);
            }
        });
    }

    private ShenPiDetailBean shenPiDetailBean;

    /**
     * The order of steps matters. The bottom buttons' visibility is decided before
     * layoutDtialContentView runs, because for type 18 the content layout switches on whether
     * ll_agree is visible.
     */
    private void setDate(ShenPiDetailBean data) {
        //加载头像 名称 状态
        GlideUtils.getInstance().loadImage(this, data.getHeadportrait(), iv_head);
        tv_name.setText(data.getTitle());
        tv_state.setText(data.getStatusValue());
        tv_state.setTextColor(data.getStatus() == 1 || data.getStatus() == 4 ? getResources().getColor(R.color.wait_approval_color) :
                getResources().getColor(R.color.colorPrimary));
        //审批人
        shenPiShowAdapter.setDate(data.getWanderlist());
        if (data.getCopylist() != null && data.getCopylist().size() > 0) {
            tv_chaosongren.setVisibility(View.VISIBLE);
            rv_copy.setVisibility(View.VISIBLE);
            rl_chaosong_line.setVisibility(View.VISIBLE);
            chaoSongShowAdapter.setDate(data.getCopylist());//抄送人
        } else {
            tv_chaosongren.setVisibility(View.GONE);
            rv_copy.setVisibility(View.GONE);
            rl_chaosong_line.setVisibility(View.GONE);
        }
        // Status 1 shows the action bar. Status 1 and status 4 share the waiting colour above, but
        // only status 1 offers actions.
        if (data.getStatus() == 1) {
            ll_bottom.setVisibility(View.VISIBLE);
            //审批人
            for (int i = 0; i < data.getWanderlist().size(); i++) {
                ShenPiDetailBean.ShenPiRen shenPiRen = (ShenPiDetailBean.ShenPiRen) data.getWanderlist().get(i);
                if (shenPiRen.getRemarktype() == 3) {//如果是待处理的
                    if (shenPiRen.getUid() == AccountUtils.getUserInfo().getId()) {//审批人是我
                        ll_refuse.setVisibility(View.VISIBLE);
                        ll_agree.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
            // Withdraw is offered only to the applicant, and only while the status is 1.
            if (data.getUserid() == AccountUtils.getUserInfo().getId()) {//申请人是我
                ll_chehui.setVisibility(View.VISIBLE);
            } else {
                ll_chehui.setVisibility(View.GONE);
            }
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
        //图片  文件
        List<ShenPiDetailBean.FlieBean> pathlist = data.getPathlist();
        BitLogUtil.e("pathlist", "pathlist==" + (pathlist != null ? pathlist.size() : 0));
        if (pathlist != null && pathlist.size() > 0) {
            List<String> images = new ArrayList<>();
            for (int i = 0; i < pathlist.size(); i++) {
                // Type 1 entries are images and everything else is treated as a file. The list
                // passed to each thumbnail is shared and keeps growing, so every thumbnail's click
                // opens the viewer over all images; finalI is that thumbnail's index within the
                // image-only list.
                if (pathlist.get(i).getType() == 1) {//图片
                    ll_zhaopian.setVisibility(View.VISIBLE);
                    images.add(pathlist.get(i).getPath());
                    showPic(pathlist.get(i), images, images.size() - 1);
                } else {//文件
                    ll_fujian.setVisibility(View.VISIBLE);
                    showFile(pathlist.get(i));
                }
            }
        } else {
            ll_zhaopian.setVisibility(View.GONE);
            ll_fujian.setVisibility(View.GONE);
        }
        layoutDtialContentView(data);
    }

    /**
     * 设置申请审批内容详情布局
     */
    private void layoutDtialContentView(ShenPiDetailBean data) {
        ArrayList<ItemContentBean> itemContentBeans = null;
        switch (data.getType()) {
            case 1://请假申请
                itemContentBeans = createQingJiaItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 2://加班申请
                itemContentBeans = createJIaBanItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 3://通用申请
                itemContentBeans = createTongYongItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 4://备用金
                itemContentBeans = createBeiYongJinItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 5://补卡
                itemContentBeans = createBuKaItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 6://出差
                itemContentBeans = createChuChaiItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 7://转正
                itemContentBeans = createZhuanzhengItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 8://招聘
                itemContentBeans = createZhaoPinItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 9://离职
                itemContentBeans = createLiZhiItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 10://调岗
                itemContentBeans = createDiaoGangItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 11://报销
                itemContentBeans = createBaoXiaoItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 13://付款
                itemContentBeans = createFuKuanItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 14://采购
                itemContentBeans = createChaiGouItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 15://用印
                itemContentBeans = createYongyinShenQingItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 16://物品领用
                itemContentBeans = createWuPinLingYongItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 17://合同
                itemContentBeans = createHeTongItemBean(data);
                addLayoutView(itemContentBeans);
                break;
            case 18://绩效
                //如果是未处理是状态  走这个节点
                //显示评分系统
                if (ll_agree.getVisibility() == View.VISIBLE) {
                    itemContentBeans = createJiXiaoItemBean(data);
                    addLayoutView2(itemContentBeans);//绩效评分会用到
                } else {//否则就是另外一个
                    itemContentBeans = createJiXiaoItemBean(data);
                    addLayoutView1(itemContentBeans);
                }
                break;
            case 19://自评
                itemContentBeans = createZiPingItemBean(data);
                addLayoutView(itemContentBeans);
                break;
        }
    }

    /**
     * 自评
     */
    private ArrayList<ItemContentBean> createZiPingItemBean(ShenPiDetailBean data) {
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        itemContentBeans.add(new ItemContentBean("开始日期", simpleDateFormat.format(new Date(data.getStarttime()))));
        itemContentBeans.add(new ItemContentBean("结束日期", simpleDateFormat.format(new Date(data.getEndtime()))));
        itemContentBeans.add(new ItemContentBean("工作任务", "" + data.getWorkTask()));
        itemContentBeans.add(new ItemContentBean("实际完成任务", "" + data.getActuallyCompleteTask()));
        itemContentBeans.add(new ItemContentBean("任务达成量", "" + data.getTaskAccomplishment()));
        // Many builders map a 1-based code onto an array with "code - 1". For example, a taskUnit
        // of 1 gives units[0]. A code of 0, or a code above the array length, throws
        // ArrayIndexOutOfBoundsException. Builders without a try/catch let that exception escape
        // from setDate.
        itemContentBeans.add(new ItemContentBean("单位", units[shenPiDetailBean.getTaskUnit() - 1]));
        itemContentBeans.add(new ItemContentBean("工作自评", shenPiDetailBean.getSelfEvaluationOfWork()));
        return itemContentBeans;
    }

    /**
     * 绩效
     */
    private ArrayList<ItemContentBean> createJiXiaoItemBean(ShenPiDetailBean data) {
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        itemContentBeans.add(new ItemContentBean("上月工作自评", "" + data.getLastMonthSelfEvaluationOfWork()));
        itemContentBeans.add(new ItemContentBean("本月工作计划", "" + data.getThisMonthWorkPlan()));
        // getDeclareTime is parsed as epoch milliseconds. A null or non-numeric value throws from
        // Long.parseLong.
        itemContentBeans.add(new ItemContentBean("适用月份", "" + simpleDateFormat2.format(new Date(Long.parseLong(data.getDeclareTime())))));
        ItemContentBean itemContentBean = new ItemContentBean();
        itemContentBean.setDetialName("我的评分");
        itemContentBean.setDetialNameTishi("（满分100分，请输入自评分数）");
        // The header shows "0分" when there is no score object. The detail rows below are built
        // only when a score object exists.
        itemContentBean.setDetialNameInfo(data.getScore() == null ? "0分" : data.getScore().getScore() + "分");
        ArrayList<ItemContentBean.ItemContentDetailBean> itemContentDetailBeans = new ArrayList<>();
        if (data.getScore() != null)
            for (int i = 0; i < data.getScore().getResult().size(); i++) {
                itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean(data.getScore().getResult().get(i).getContent()
                        , "权重" + data.getScore().getResult().get(i).getProportion(), "" + data.getScore().getResult().get(i).getScore()));
            }
        itemContentBean.setDetailBeans(itemContentDetailBeans);
        itemContentBeans.add(itemContentBean);
        return itemContentBeans;
    }

    /**
     * 合同
     */
    private ArrayList<ItemContentBean> createHeTongItemBean(ShenPiDetailBean data) {
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        itemContentBeans.add(new ItemContentBean("合同编号", "" + data.getContractNumber()));
        itemContentBeans.add(new ItemContentBean("合同名称", "" + data.getContractname()));
        // Only the first contract entry is read, and the list must be non-empty.
        itemContentBeans.add(new ItemContentBean("签约日期", simpleDateFormat.format(new Date(data.getContractList().get(0).getSigningDate()))));
        itemContentBeans.add(new ItemContentBean("我方单位名称", "" + data.getContractList().get(0).getOurUnitName()));
        itemContentBeans.add(new ItemContentBean("我方负责人", "" + data.getContractList().get(0).getOurPersonInCharge()));
        itemContentBeans.add(new ItemContentBean("对方单位名称", "" + data.getContractList().get(0).getOtherPartyName()));
        itemContentBeans.add(new ItemContentBean("对方负责人", "" + data.getContractList().get(0).getPersionInCharge()));
        return itemContentBeans;
    }

    /**
     * 物品领用
     */
    private ArrayList<ItemContentBean> createWuPinLingYongItemBean(ShenPiDetailBean data) {
        // The builders wrapped in try/catch swallow any exception and return whatever rows were
        // added before it, so a bad field shows partial content rather than crashing.
        if (data == null)
            return null;
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        try {
            if (data.getLeadUseList() != null && data.getLeadUseList().size() > 0) {
                itemContentBeans.add(new ItemContentBean("物品用途", "" + data.getUseOfGoods()));
                itemContentBeans.add(new ItemContentBean("领用详情", "" + data.getLeadDetails()));
                for (int i = 0; i < data.getLeadUseList().size(); i++) {
                    ItemContentBean itemContentBean = new ItemContentBean();
                    itemContentBean.setDetialName("物品明细" + (i + 1));
                    ArrayList<ItemContentBean.ItemContentDetailBean> itemContentDetailBeans = new ArrayList<>();
                    // Detail rows read from the shenPiDetailBean field rather than from data. The
                    // two are the same object only when this is called through setDate from
                    // loadDate.
                    itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("物品名称", shenPiDetailBean.getLeadUseList().get(i).getItemName()));
                    itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("数量", "" + shenPiDetailBean.getLeadUseList().get(i).getAmount()));
                    itemContentBean.setDetailBeans(itemContentDetailBeans);
                    itemContentBeans.add(itemContentBean);
                }
            }
        } catch (Exception e) {
        }
        return itemContentBeans;
    }

    /**
     * 用印申请
     */
    private ArrayList<ItemContentBean> createYongyinShenQingItemBean(ShenPiDetailBean data) {
        if (shenPiDetailBean == null)
            return null;
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        try {
            itemContentBeans.add(new ItemContentBean("用印部门", shenPiDetailBean.getPrintingDept()));
            itemContentBeans.add(new ItemContentBean("经办人", shenPiDetailBean.getAgent()));
            itemContentBeans.add(new ItemContentBean("日期", simpleDateFormat.format(new Date(shenPiDetailBean.getDate()))));
            itemContentBeans.add(new ItemContentBean("用印文件名称",  shenPiDetailBean.getPrintedDocuName()));
            itemContentBeans.add(new ItemContentBean("文件份数", ""+ shenPiDetailBean.getNumberOfFile()));
            itemContentBeans.add(new ItemContentBean("文件类别", "" + wenjianleibieArr[shenPiDetailBean.getFiletype() - 1]));
            itemContentBeans.add(new ItemContentBean("加盖何种印章", "" + jiagaihezhongyinzhangArr[shenPiDetailBean.getCoverSeal() - 1]));
            itemContentBeans.add(new ItemContentBean("备注", "" + shenPiDetailBean.getRemark()));
        } catch (Exception e) {
        }
        return itemContentBeans;
    }

    /**
     * 采购申请
     */
    private ArrayList<ItemContentBean> createChaiGouItemBean(ShenPiDetailBean data) {
        if (data == null)
            return null;
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        try {
            if (data.getPurchList() != null && data.getPurchList().size() > 0) {
                itemContentBeans.add(new ItemContentBean("申请事由", "" + data.getApplicationcause()));
                // The purchase type and payment codes are 1-based indexes into caigouleixingArr
                // and fukuanfangshi.
                itemContentBeans.add(new ItemContentBean("采购类型", caigouleixingArr[shenPiDetailBean.getPurchasetype() - 1]));
                itemContentBeans.add(new ItemContentBean("期望交付日期", simpleDateFormat.format(new Date(data.getExpecteddate()))));
                itemContentBeans.add(new ItemContentBean("支付方式", fukuanfangshi[shenPiDetailBean.getPaymentmethod() - 1]));
                itemContentBeans.add(new ItemContentBean("备注", "" + data.getRemark()));
                for (int i = 0; i < data.getPurchList().size(); i++) {
                    ItemContentBean itemContentBean = new ItemContentBean();
                    itemContentBean.setDetialName("采购明细" + (i + 1));
                    ArrayList<ItemContentBean.ItemContentDetailBean> itemContentDetailBeans = new ArrayList<>();
                    itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("名称", shenPiDetailBean.getPurchList().get(i).getDetname()));
                    itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("规格", shenPiDetailBean.getPurchList().get(i).getSpecifications()));
                    itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("数量", "" + shenPiDetailBean.getPurchList().get(i).getDetnumber()));
                    itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("单位", "" + shenPiDetailBean.getPurchList().get(i).getCompany()));
                    itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("价格", "" + shenPiDetailBean.getPurchList().get(i).getPrice()));
                    itemContentBean.setDetailBeans(itemContentDetailBeans);
                    itemContentBeans.add(itemContentBean);
                }
            }
        } catch (Exception e) {
        }
        return itemContentBeans;
    }

    /**
     * 付款申请
     */
    private ArrayList<ItemContentBean> createFuKuanItemBean(ShenPiDetailBean data) {
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        itemContentBeans.add(new ItemContentBean("付款事由", "" + data.getAccountpayment()));
        itemContentBeans.add(new ItemContentBean("付款方式", fukuanfangshi[shenPiDetailBean.getPaymentmethod() - 1]));
        itemContentBeans.add(new ItemContentBean("支付日期", simpleDateFormat.format(new Date(data.getDatepayment()))));
        itemContentBeans.add(new ItemContentBean("支付对象", data.getPaymentobject()));
        itemContentBeans.add(new ItemContentBean("开户行", data.getOpeningbank()));
        itemContentBeans.add(new ItemContentBean("银行账户", data.getBankaccount()));
        itemContentBeans.add(new ItemContentBean("付款总额（元）", "" + data.getTotalpayment()));
        return itemContentBeans;
    }

    /**
     * 调岗申请
     */
    private ArrayList<ItemContentBean> createDiaoGangItemBean(ShenPiDetailBean data) {
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        itemContentBeans.add(new ItemContentBean("姓名", "" + data.getActualname()));
        itemContentBeans.add(new ItemContentBean("工号", "" + data.getJobnumber()));
        itemContentBeans.add(new ItemContentBean("身份证号", "" + data.getIdcard()));
        itemContentBeans.add(new ItemContentBean("所属部门", "" + data.getSubordinatedept()));
        itemContentBeans.add(new ItemContentBean("所属岗位", "" + data.getSubordinatepost()));
        itemContentBeans.add(new ItemContentBean("入职日期", simpleDateFormat.format(new Date(data.getDateentry()))));
        itemContentBeans.add(new ItemContentBean("工龄", "" + data.getWorkingyears()));
        itemContentBeans.add(new ItemContentBean("调岗原因", "" + data.getCauseadjustingpost()));
        itemContentBeans.add(new ItemContentBean("调整后部门", "" + data.getAdjustedsector()));
        itemContentBeans.add(new ItemContentBean("调整后岗位", "" + data.getPostadjustment()));
        itemContentBeans.add(new ItemContentBean("调整日期", simpleDateFormat.format(new Date(data.getAdjustdate()))));
        return itemContentBeans;
    }

    /**
     * 离职申请
     */
    private ArrayList<ItemContentBean> createLiZhiItemBean(ShenPiDetailBean data) {
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        itemContentBeans.add(new ItemContentBean("实际申请人", "" + data.getActualname()));
        itemContentBeans.add(new ItemContentBean("入职日期", simpleDateFormat.format(new Date(data.getDateentry()))));
        itemContentBeans.add(new ItemContentBean("最后工作日", simpleDateFormat.format(new Date(data.getLastworkingday()))));
        itemContentBeans.add(new ItemContentBean("离职原因", "" + data.getReasonsleaving()));
        itemContentBeans.add(new ItemContentBean("备注", "" + data.getRemark()));
        return itemContentBeans;
    }

    /**
     * 招聘申请
     */
    private ArrayList<ItemContentBean> createZhaoPinItemBean(ShenPiDetailBean data) {
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        itemContentBeans.add(new ItemContentBean("需求岗位", "" + data.getDemandpost()));
        itemContentBeans.add(new ItemContentBean("需求人数", "" + data.getDemandnumber()));
        itemContentBeans.add(new ItemContentBean("岗位现有人数", "" + data.getExistingnumbers()));
        itemContentBeans.add(new ItemContentBean("希望到岗日期", simpleDateFormat.format(new Date(data.getDatearrival()))));
        itemContentBeans.add(new ItemContentBean("岗位职责要求", data.getDutyrequirements()));
        return itemContentBeans;
    }

    /**
     * 备用金
     */
    private ArrayList<ItemContentBean> createBeiYongJinItemBean(ShenPiDetailBean data) {
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        itemContentBeans.add(new ItemContentBean("实际申请人", "" + data.getActualname()));
        itemContentBeans.add(new ItemContentBean("部门", "" + data.getApplicationDept()));
        itemContentBeans.add(new ItemContentBean("申请事由", "" + data.getReason()));
        itemContentBeans.add(new ItemContentBean("申请金额", "" + data.getMoney()));
        itemContentBeans.add(new ItemContentBean("使用日期", simpleDateFormat.format(new Date(data.getBorrowingtime()))));
        itemContentBeans.add(new ItemContentBean("归还日期", simpleDateFormat.format(new Date(data.getReturntime()))));
        itemContentBeans.add(new ItemContentBean("出纳", "" + data.getCashName()));
        itemContentBeans.add(new ItemContentBean("备注", "" + data.getDescription()));
        return itemContentBeans;
    }

    /**
     * 转正申请
     */
    private ArrayList<ItemContentBean> createZhuanzhengItemBean(ShenPiDetailBean data) {
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        itemContentBeans.add(new ItemContentBean("实际申请人", "" + data.getActualname()));
        itemContentBeans.add(new ItemContentBean("入职日期", simpleDateFormat.format(new Date(data.getDateentry()))));
        itemContentBeans.add(new ItemContentBean("试用期", "" + data.getProbationperiod()));
        itemContentBeans.add(new ItemContentBean("转正日期", simpleDateFormat.format(new Date(data.getDatecorrection()))));
        itemContentBeans.add(new ItemContentBean("部门", "" + data.getDepartment()));
        itemContentBeans.add(new ItemContentBean("岗位", "" + data.getPost()));
        itemContentBeans.add(new ItemContentBean("对本岗位的理解", "" + data.getPostunderstand()));
        itemContentBeans.add(new ItemContentBean("试用期的工作总结", "" + data.getSummary()));
        itemContentBeans.add(new ItemContentBean("对公司的意见和建议", "" + data.getCommsugg()));
        return itemContentBeans;
    }

    /**
     * 出差申请
     */
    private ArrayList<ItemContentBean> createChuChaiItemBean(ShenPiDetailBean data) {
//        travelstarttime 开始时间, travelendtime 结束时间, lengthtime 时长, startcity 出发城市


        if (data == null)
            return null;
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        try {
            if (data.getTravelTrips() != null && data.getTravelTrips().size() > 0) {
                for (int i = 0; i < data.getTravelTrips().size(); i++) {
                    ItemContentBean itemContentBean = new ItemContentBean();
                    itemContentBean.setDetialName("出差明细" + (i + 1));
                    ArrayList<ItemContentBean.ItemContentDetailBean> itemContentDetailBeans = new ArrayList<>();
                    itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("开始时间"
                            , simpleDateFormat1.format(new Date(shenPiDetailBean.getTravelTrips().get(i).getTravelstarttime()))));
                    itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("结束时间"
                            , simpleDateFormat1.format(new Date(shenPiDetailBean.getTravelTrips().get(i).getTravelendtime()))));
                    itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("时长(天)", shenPiDetailBean.getTravelTrips().get(i).getLengthtime()));
                    itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("出发城市", shenPiDetailBean.getTravelTrips().get(i).getStartcity()));
                    itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("目的城市", shenPiDetailBean.getTravelTrips().get(i).getDestinationcity()));
                    // Any value other than "1" is shown as "往返" (round trip). A null value throws
                    // here, and the catch then drops this trip and all later ones.
                    itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("单程往返", shenPiDetailBean.getTravelTrips().get(i).getOnewayroundtrip().equals("1") ? "单程" : "往返"));
                    // The vehicle string is parsed and used as a 1-based index into vehicles.
                    itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("交通工具", vehicles[Integer.parseInt(shenPiDetailBean.getTravelTrips().get(i).getVehicle()) - 1]));
                    itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("出差事由", shenPiDetailBean.getTravelTrips().get(i).getBusinesstrip()));
                    itemContentBean.setDetailBeans(itemContentDetailBeans);
                    itemContentBeans.add(itemContentBean);
                }
            }
        } catch (Exception e) {
        }
        return itemContentBeans;
    }

    /**
     * 加班申请
     */
    private ArrayList<ItemContentBean> createJIaBanItemBean(ShenPiDetailBean data) {
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        itemContentBeans.add(new ItemContentBean("开始时间", simpleDateFormat1.format(new Date(shenPiDetailBean.getStarttime()))));
        itemContentBeans.add(new ItemContentBean("结束时间", simpleDateFormat1.format(new Date(shenPiDetailBean.getApplytime()))));
        itemContentBeans.add(new ItemContentBean("加班量", "" + data.getNumber()));
        itemContentBeans.add(new ItemContentBean("加班单位", units[shenPiDetailBean.getUnit() - 1]));
        // A method of 0 leaves out the accounting-method row instead of indexing hesuan at -1.
        if (shenPiDetailBean.getMethod() != 0)
            itemContentBeans.add(new ItemContentBean("加班核算方式", hesuan[shenPiDetailBean.getMethod() - 1]));
        itemContentBeans.add(new ItemContentBean("加班原因", "" + data.getDescription()));
        return itemContentBeans;
    }

    /**
     * 请假申请
     */
    private ArrayList<ItemContentBean> createQingJiaItemBean(ShenPiDetailBean data) {
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        itemContentBeans.add(new ItemContentBean("请假类型", "" + jia[shenPiDetailBean.getLeavetype() - 1]));
        itemContentBeans.add(new ItemContentBean("开始时间", simpleDateFormat1.format(new Date(shenPiDetailBean.getStarttime()))));
        itemContentBeans.add(new ItemContentBean("结束时间", simpleDateFormat1.format(new Date(shenPiDetailBean.getEndtime()))));
        itemContentBeans.add(new ItemContentBean("请假天数", "" + data.getLeaveday()));
        itemContentBeans.add(new ItemContentBean("请假事由", "" + data.getDescription()));
        return itemContentBeans;
    }

    /**
     * 报销申请
     */
    private ArrayList<ItemContentBean> createBaoXiaoItemBean(ShenPiDetailBean data) {
        if (data == null)
            return null;
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        if (data.getReimList() != null && data.getReimList().size() > 0) {
            for (int i = 0; i < data.getReimList().size(); i++) {
                ItemContentBean itemContentBean = new ItemContentBean();
                itemContentBean.setDetialName("报销明细" + (i + 1));
                ArrayList<ItemContentBean.ItemContentDetailBean> itemContentDetailBeans = new ArrayList<>();
                itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("报销金额（元）", data.getReimList().get(i).getReimoney()));
                itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("报销类别", data.getReimList().get(i).getReicategory()));
                itemContentDetailBeans.add(new ItemContentBean.ItemContentDetailBean("费用明细", data.getReimList().get(i).getDetailscharges()));
                itemContentBean.setDetailBeans(itemContentDetailBeans);
                itemContentBeans.add(itemContentBean);
            }
        }
        return itemContentBeans;
    }

    /**
     * 补卡
     */
    private ArrayList<ItemContentBean> createBuKaItemBean(ShenPiDetailBean data) {
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        itemContentBeans.add(new ItemContentBean("补卡日期", simpleDateFormat1.format(new Date(shenPiDetailBean.getFilltime()))));
        itemContentBeans.add(new ItemContentBean("补卡类型", daka[shenPiDetailBean.getFilltype() - 1]));
        itemContentBeans.add(new ItemContentBean("补卡原因", data.getDescription()));
        return itemContentBeans;
    }

    /**
     * 通用申请
     */
    private ArrayList<ItemContentBean> createTongYongItemBean(ShenPiDetailBean data) {
        ArrayList<ItemContentBean> itemContentBeans = new ArrayList<>();
        itemContentBeans.add(new ItemContentBean("申请内容", data.getContent()));
        itemContentBeans.add(new ItemContentBean("申请详情", data.getDescription()));
        return itemContentBeans;
    }

    //----------------绩效那边的展示--------------------start---
    public void addLayoutView2(ArrayList<ItemContentBean> itemContentBeans) {
        if (itemContentBeans != null && itemContentBeans.size() != 0) {
            for (int i = 0; i < itemContentBeans.size(); i++) {
                if (StringUtils.isEmpty(itemContentBeans.get(i).getDetialName())) {
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_item_detial, null);
                    TextView tv_left = view.findViewById(R.id.tv_left);
                    TextView tv_right = view.findViewById(R.id.tv_right);
                    tv_left.setText(itemContentBeans.get(i).getKey());
                    tv_right.setText(itemContentBeans.get(i).getValue());
                    ll_content.addView(view);
                } else {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_shenpi_mingxi1, null);
                    TextView tv_title_name = view.findViewById(R.id.tv_title_name);
                    TextView tv_title_info = view.findViewById(R.id.tv_title_info);
                    TextView tv_title_right = view.findViewById(R.id.tv_title_right);
                    LinearLayout ll_mingxi_content = view.findViewById(R.id.ll_mingxi_content);
                    tv_title_name.setText(itemContentBeans.get(i).getDetialName());
                    tv_title_right.setText(itemContentBeans.get(i).getDetialNameInfo());
                    tv_title_info.setText(itemContentBeans.get(i).getDetialNameTishi());
                    for (int j = 0; j < itemContentBeans.get(i).getDetailBeans().size(); j++) {
                        View viewDetail = LayoutInflater.from(this).inflate(R.layout.item_yejiziping, null);
                        ItemFaqiEdiTextLayout1 item_zhuanyezhishi = viewDetail.findViewById(R.id.item_zhuanyezhishi);
                        item_zhuanyezhishi.setLeftContentText(itemContentBeans.get(i).getDetailBeans().get(j).getKey(), itemContentBeans.get(i).getDetailBeans().get(j).getCenter());
                        item_zhuanyezhishi.getEt_right().setHint(itemContentBeans.get(i).getDetailBeans().get(j).getCenter());
                        item_zhuanyezhishi.getEt_right().setHintTextColor(Color.parseColor("#8196b6"));
                        // This assumes getScore() is non-null. That holds whenever detail rows
                        // exist, because createJiXiaoItemBean adds them only when a score object
                        // is present.
                        item_zhuanyezhishi.setTag(shenPiDetailBean.getScore().getResult().get(j));
                        ll_mingxi_content.addView(viewDetail);
                    }
                    ll_content.addView(view);
                }
            }
            ll_content.requestLayout();
        }
    }

    /**
     * 把绩效的评分和绩效的内容组合起来
     */
    public void addLayoutView1(ArrayList<ItemContentBean> itemContentBeans) {
        if (itemContentBeans != null && itemContentBeans.size() != 0) {
            for (int i = 0; i < itemContentBeans.size(); i++) {
                if (StringUtils.isEmpty(itemContentBeans.get(i).getDetialName())) {
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_item_detial, null);
                    TextView tv_left = view.findViewById(R.id.tv_left);
                    TextView tv_right = view.findViewById(R.id.tv_right);
                    tv_left.setText(itemContentBeans.get(i).getKey());
                    tv_right.setText(itemContentBeans.get(i).getValue());
                    ll_content.addView(view);
                } else {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_shenpi_mingxi1, null);
                    TextView tv_title_name = view.findViewById(R.id.tv_title_name);
                    TextView tv_title_info = view.findViewById(R.id.tv_title_info);
                    TextView tv_title_right = view.findViewById(R.id.tv_title_right);
                    LinearLayout ll_mingxi_content = view.findViewById(R.id.ll_mingxi_content);
                    tv_title_name.setText(itemContentBeans.get(i).getDetialName());
                    tv_title_right.setText(itemContentBeans.get(i).getDetialNameInfo());
                    tv_title_info.setText(itemContentBeans.get(i).getDetialNameTishi());
                    for (int j = 0; j < itemContentBeans.get(i).getDetailBeans().size(); j++) {
                        View viewDetail = LayoutInflater.from(this).inflate(R.layout.layout_item_detial1, null);
                        TextView tv_left = viewDetail.findViewById(R.id.tv_left);
                        TextView tv_right = viewDetail.findViewById(R.id.tv_right);
                        TextView tv_center = viewDetail.findViewById(R.id.tv_center);
                        tv_left.setText(itemContentBeans.get(i).getDetailBeans().get(j).getKey());
                        tv_right.setText(itemContentBeans.get(i).getDetailBeans().get(j).getValue());
                        tv_center.setText(itemContentBeans.get(i).getDetailBeans().get(j).getCenter());
                        ll_mingxi_content.addView(viewDetail);
                    }
                    ll_content.addView(view);
                }
            }
            ll_content.requestLayout();
        }
    }

    //-----------------------end

    public void addLayoutView(ArrayList<ItemContentBean> itemContentBeans) {
        if (itemContentBeans != null && itemContentBeans.size() != 0) {
            for (int i = 0; i < itemContentBeans.size(); i++) {
                if (StringUtils.isEmpty(itemContentBeans.get(i).getDetialName())) {
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_item_detial, null);
                    TextView tv_left = view.findViewById(R.id.tv_left);
                    TextView tv_right = view.findViewById(R.id.tv_right);
                    tv_left.setText(itemContentBeans.get(i).getKey());
                    tv_right.setText(itemContentBeans.get(i).getValue());
                    ll_content.addView(view);
                } else {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_shenpi_mingxi, null);
                    TextView tv_title_name = view.findViewById(R.id.tv_title_name);
                    LinearLayout ll_mingxi_content = view.findViewById(R.id.ll_mingxi_content);
                    tv_title_name.setText(itemContentBeans.get(i).getDetialName());
                    for (int j = 0; j < itemContentBeans.get(i).getDetailBeans().size(); j++) {
                        View viewDetail = LayoutInflater.from(this).inflate(R.layout.layout_item_detial, null);
                        TextView tv_left = viewDetail.findViewById(R.id.tv_left);
                        TextView tv_right = viewDetail.findViewById(R.id.tv_right);
                        tv_left.setText(itemContentBeans.get(i).getDetailBeans().get(j).getKey());
                        tv_right.setText(itemContentBeans.get(i).getDetailBeans().get(j).getValue());
                        ll_mingxi_content.addView(viewDetail);
                    }
                    ll_content.addView(view);
                }
            }
            ll_content.requestLayout();
        }
    }

    /**
     * Display row model. When detialName is empty the item is a plain pair from key and value.
     * When it is set, the item is a titled group: detailBeans hold the rows, detialNameTishi is
     * the hint and detialNameInfo is the right-hand text.
     */
    public static class ItemContentBean {
        public String key, value;
        public String detialName;
        public String detialNameTishi;
        public String detialNameInfo;

        public String getDetialNameTishi() {
            return detialNameTishi;
        }

        public void setDetialNameTishi(String detialNameTishi) {
            this.detialNameTishi = detialNameTishi;
        }

        public String getDetialNameInfo() {
            return detialNameInfo;
        }

        public void setDetialNameInfo(String detialNameInfo) {
            this.detialNameInfo = detialNameInfo;
        }

        public ArrayList<ItemContentDetailBean> detailBeans;

        public ArrayList<ItemContentDetailBean> getDetailBeans() {
            return detailBeans;
        }

        public void setDetailBeans(ArrayList<ItemContentDetailBean> detailBeans) {
            this.detailBeans = detailBeans;
        }

        public String getDetialName() {
            return detialName;
        }

        public void setDetialName(String detialName) {
            this.detialName = detialName;
        }

        public ItemContentBean() {
        }

        public ItemContentBean(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public static class ItemContentDetailBean {
            public String key, value;
            public String center;

            public ItemContentDetailBean(String key, String value) {
                this.key = key;
                this.value = value;
            }

            /**
             * The three-argument order is key, center, value, while the fields are assigned in a
             * different order; callers pass the weight as center.
             */
            public ItemContentDetailBean(String key, String center, String value) {
                this.key = key;
                this.value = value;
                this.center = center;
            }

            public String getCenter() {
                return center;
            }

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }

    /**
     * 加载显示文件名称的控件
     */
    private void showFile(ShenPiDetailBean.FlieBean uploadFileBean) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_file_item1, null);
        TextView tv_name = inflate.findViewById(R.id.tv_name);
        tv_name.setText(uploadFileBean.getName());
        ll_file.addView(inflate);
        inflate.setOnClickListener(view -> {
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.selnodex/cache";
            // The file name comes from the server and is joined onto the cache directory, so the
            // checks below guard against a name that points outside that directory before anything
            // is written.
            File targetFile = new File(dirPath + "/" + uploadFileBean.getName());
            // The download is refused outright, with the same failure toast as a failed download,
            // when the resolved target leaves the cache directory.
            if (!isInsideDir(new File(dirPath), targetFile)) {
                ToastUtils.showShort("下载失败");
                return;
            }
            DownloadUtils.getInstance(new JsDownloadListener() {
                @Override
                public void onStartDownload() {
                    showProgressDilog();
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFinishDownload() {
                    // The finish callback may not arrive on the main thread, so dismissing the
                    // dialog and launching the viewer are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            // The file opened is the same targetFile that passed the directory
                            // check, so the path opened always matches the path that was
                            // validated.
                            openFile(ShenPiDetailActivity.this, targetFile);
                        }
                    });
                }

                @Override
                public void onFail(String errorInfo) {
                    // A failure dismisses the progress dialog opened in onStartDownload and shows
                    // a toast.
                    runOnUiThread(() -> {
                        dismissDialog();
                        ToastUtils.showShort("下载失败");
                    });
                }
            }).download(uploadFileBean.getPath(), dirPath, uploadFileBean.getName());
        });
    }

    /**
     * Returns true only when file's canonical path lies under dir; canonicalising first resolves
     * ".." segments and symbolic links, so a name such as "../x" that would land outside dir fails
     * the prefix test. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator keeps a sibling such as "cache2" from matching the prefix
            // "cache"; without it a target in a neighbouring directory would pass.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Any exception from opening the file, such as no app able to handle its type, is logged and
     * turned into a toast.
     */
    public static void openFile(Context context, File file) {
        try {
            OpenFileUtil.openFile(context, file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "找不到打开此文件的应用！", Toast.LENGTH_SHORT).show();
        }
    }

    private void showPic(ShenPiDetailBean.FlieBean uploadFileBean, final List<String> images, final int finalI) {
        ImageView imageView = new ImageView(this);
        // Thumbnails are 40dp squares with 10dp right and 15dp bottom margins, so that they wrap
        // inside the flow group.
        int dp2px = DensityUtils.dp2px(this, 40);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(dp2px, dp2px);
        layoutParams.setMargins(0, 0, DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 15));
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestOptions options = new RequestOptions().error(R.drawable.picture_default);
        imageView.setBackgroundColor(ContextCompat.getColor(this, R.color.separation_new));
        Glide.with
                (imageView.getContext()).load(uploadFileBean.getPath()).apply(options).into(imageView);
        fv_image.addView(imageView);
        imageView.setOnClickListener(view -> {
            Intent data = new Intent(this, ImageShowActivity.class);
            data.putExtra("data", (Serializable) images);
            data.putExtra("position", finalI);
            startActivity(data);
        });
    }
}
