/*
 * Builds a form where the user adds one or more collapsible detail blocks and submits them with
 * approver and copy lists. Each block holds start and end times, a duration, a departure city and
 * a destination picked from a three-level province, city and area picker, a transport choice, a
 * direction switch and a reason. onCreate adds the first block and posts handler message 1, which
 * starts a worker thread that fills options1Items to options3Items from an asset JSON file. The
 * submit tap runs checkDate first, then commitDate turns each block into a ChuchaiMingXi and posts
 * them. isSubmitting ignores repeat taps until the request callback answers.
 */
package com.selnodex.control.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.model.ApprovalProcess;
import com.selnodex.model.ChuchaiMingXi;
import com.selnodex.model.JsonBean;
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
import com.selnodex.view.ItemFaqiSecTimeArrow2Layout;
import com.selnodex.view.ItemFaqiShengPiRenLayout;
import com.selnodex.view.SwitchView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Implements the click listener itself so the add-block row and the submit text share one onClick
 * that switches on the view id.
 */
public class FaQiChuChaiActivity extends BaseNewActivity implements View.OnClickListener{
    private LinearLayout ll_mingxi;
    private RelativeLayout rl_add_mingxi;
    private ItemAddImageLayout item_add_image;//图片
    private ItemAddFileLayout item_add_file;//附件
    private ItemFaqiShengPiRenLayout item_shengqingren;
    private ArrayList<UploadFileBean> fileImageSucceess=new ArrayList<>();
    /**
     * Set before the request starts and cleared on failure or on any success code other than 2, so
     * a second submit tap while a request is pending does nothing.
     */
    private boolean isSubmitting = false;
    private TextView tv_tijiao;
    /**
     * Pattern used by both checkDate and commitDate to read the time text of each block; text in
     * any other shape makes parse throw ParseException.
     */
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * The picker lists run in parallel. Index i here is a province, options2Items.get(i) holds its
     * city names, and options3Items.get(i).get(c) holds the areas of city c. The picker reads all
     * three with the same positions, so they must stay aligned.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private boolean isLoaded=false;
    /**
     * Running number shown in each block title. It goes up by one per added block and deletes
     * never lower it: add three blocks, delete the second, and the titles read (1) and (3), with
     * (4) next.
     */
    public int count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before message 1 is posted, so the first block is on screen before the
        // picker data has been parsed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_qi_chu_chai);
        initView();
        // Message 1 makes mHandler start the background parse of the province data.
        mHandler.sendEmptyMessage(1);
    }

    private void initView() {
        setCusTitleBar("出差",0,"",1,null);

        ll_mingxi = (LinearLayout) findViewById(R.id.ll_mingxi);
        rl_add_mingxi = (RelativeLayout) findViewById(R.id.rl_add_mingxi);
        rl_add_mingxi.setOnClickListener(this);

        item_add_image = (ItemAddImageLayout) findViewById(R.id.item_add_image);//图片
        item_add_file = (ItemAddFileLayout) findViewById(R.id.item_add_file);
        item_shengqingren = (ItemFaqiShengPiRenLayout) findViewById(R.id.item_shengqingren);
        tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);


        // The form starts with one block. Its delete icon is hidden because it is the only child
        // of ll_mingxi.
        addMingXiItemView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_add_mingxi:
                addMingXiItemView();
                break;
            case R.id.tv_tijiao:
                // Both conditions must hold: no request already pending and every field valid. The
                // flag is raised before commitDate so a fast double tap sends only one request.
                if(!isSubmitting && checkDate()){
                    isSubmitting = true;
                    commitDate();
                }
                break;
        }
    }

    /**
     * Walks every block in ll_mingxi in screen order and finds its fields by id inside that block,
     * because all blocks share the same ids. It builds one ChuchaiMingXi per block and sends them
     * in a single save request.
     */
    private void commitDate() {
        ArrayList<ChuchaiMingXi> baoXiaoMingXis=new ArrayList<>();
        for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
            View childAt = ll_mingxi.getChildAt(i);
            ItemFaqiSecTimeArrow2Layout item_start_time = (ItemFaqiSecTimeArrow2Layout) childAt.findViewById(R.id.item_start_time);
            ItemFaqiSecTimeArrow2Layout item_end_time = (ItemFaqiSecTimeArrow2Layout) childAt.findViewById(R.id.item_end_time);
            ItemFaqiEdiTextLayout item_select_time = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_select_time);
            SwitchView bnt_switch = (SwitchView) childAt.findViewById(R.id.bnt_switch);
            TextView tv_start_content = (TextView) childAt.findViewById(R.id.tv_start_content);
            TextView tv_end_city = (TextView) childAt.findViewById(R.id.tv_end_city);
            LinearLayout ll_jiaotonggongji = (LinearLayout) childAt.findViewById(R.id.ll_jiaotonggongji);
            ItemFaqiEditBeizhuLayout item_chuchailiyou = (ItemFaqiEditBeizhuLayout) childAt.findViewById(R.id.item_chuchailiyou);

            try {
                // Each time is turned into an epoch-millisecond string. The transport value comes
                // back from the tag set in jiaotonggongji (1 to 4), and the switch maps opened to
                // "2" and closed to "1".
                ChuchaiMingXi chuchaiMingXi = new ChuchaiMingXi(simpleDateFormat.parse(item_start_time.getText()).getTime() + "",
                        simpleDateFormat.parse(item_end_time.getText()).getTime() + "",
                        tv_start_content.getText().toString().trim(),
                        tv_end_city.getText().toString().trim(),
                        item_select_time.getText(),
                        "" + (int) ll_jiaotonggongji.getTag(),
                        bnt_switch.isOpened()?"2":"1",
                        item_chuchailiyou.getText()
                );
                baoXiaoMingXis.add(chuchaiMingXi);
            } catch (Exception e) {
                e.printStackTrace();
            }



        }

        // The list of blocks goes under the "business" key inside the map sent as datalist.
        Map<String,Object> dataList=new HashMap<>();
        dataList.put("business",baoXiaoMingXis);
        // Approver and copy lists come from item_shengqingren. Approve type "6" and the user id
        // and name from AccountUtils go along with them.
        BaseNetUtis.getInstance().post(Url.SAVEAPPROVE,new BaseMap<>()
                        .put("userid",AccountUtils.getUserInfo().getId()+"")
                        .put("username",AccountUtils.getUserInfo().getName())
                        .put("approvetype","6")
                        .put("approvename","出差")
                        .put("authorlist",item_shengqingren.getShenPiRenlist())
                        .put("copyuserlist",item_shengqingren.getChaoSonglist())
                        .put("datalist",dataList)
                        .setPathSegments("saveApprove")
                , new DateCallBack<ApprovalProcess>(){
                    @Override
                    public void onSuccess(int what, ApprovalProcess response) {
                        super.onSuccess(what, response);
                        // Only callback code 2 opens the success screen, sets result 10 and closes
                        // this screen; other codes only allow another submit.
                        switch (what){
                            case 2:
                                Intent  intent=new Intent(FaQiChuChaiActivity.this, ApprovalSuccessActivity.class);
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
                    public void onFailure(int what, ServiceException e) {
                        // A failed request clears the flag so the user can tap submit again.
                        super.onFailure(what, e);
                        isSubmitting = false;

                    }
                });

    }

    /**
     * Checks blocks in order and stops at the first empty or invalid field, naming the block by
     * its title text. The order is start time, end time, start not after end, duration, departure
     * city, destination, transport, then reason. After all blocks pass it requires at least one
     * approver. With no blocks at all it shows a toast and returns false.
     */
    private boolean checkDate() {
        if (ll_mingxi.getChildCount()!=0) {

            boolean isOk=true;
            String message="";
            for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
                // The cast requires the root of each inflated block to be a LinearLayout.
                LinearLayout childAt =  (LinearLayout) ll_mingxi.getChildAt(i);

                TextView tv_baoxiao_title_num = (TextView) childAt.findViewById(R.id.tv_baoxiao_title_num);//明细标题
                ItemFaqiSecTimeArrow2Layout item_start_time = (ItemFaqiSecTimeArrow2Layout) childAt.findViewById(R.id.item_start_time);
                ItemFaqiSecTimeArrow2Layout item_end_time = (ItemFaqiSecTimeArrow2Layout) childAt.findViewById(R.id.item_end_time);
                ItemFaqiEdiTextLayout item_select_time = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_select_time);
                SwitchView bnt_switch = (SwitchView) childAt.findViewById(R.id.bnt_switch);
                TextView tv_start_content = (TextView) childAt.findViewById(R.id.tv_start_content);
                TextView tv_end_city = (TextView) childAt.findViewById(R.id.tv_end_city);
                LinearLayout ll_jiaotonggongji = (LinearLayout) childAt.findViewById(R.id.ll_jiaotonggongji);
                ItemFaqiEditBeizhuLayout item_chuchailiyou = (ItemFaqiEditBeizhuLayout) childAt.findViewById(R.id.item_chuchailiyou);
                try {
                    if(StringUtils.isEmpty(item_start_time.getText().trim())){
                        isOk=false;
                        message="请选择" + tv_baoxiao_title_num.getText().toString().trim() + "的开始时间";
                        break;
                    }
                    if(StringUtils.isEmpty(item_end_time.getText().trim())){
                        isOk=false;
                        message="请输入" + tv_baoxiao_title_num.getText().toString().trim() + "的结束时间";
                        break;
                    }
                    // Equal start and end times pass, because only a start strictly later than the
                    // end fails this check.
                    if(simpleDateFormat.parse(item_start_time.getText()).getTime()>simpleDateFormat.parse(item_end_time.getText()).getTime()){
                        isOk=false;
                        message=tv_baoxiao_title_num.getText().toString().trim()+"的起始时间不能大于结束时间";
                        break;
                    }
                    if(StringUtils.isEmpty(item_select_time.getText())){
                        isOk=false;
                        message="请填写" + tv_baoxiao_title_num.getText().toString().trim() + "的时长";
                        break;
                    }
                    if(StringUtils.isEmpty(tv_start_content.getText())){
                        isOk=false;
                        message="请选择" + tv_baoxiao_title_num.getText().toString().trim() + "的出发城市";
                        break;
                    }
                    if(StringUtils.isEmpty(tv_end_city.getText())){
                        isOk=false;
                        message="请选择" + tv_baoxiao_title_num.getText().toString().trim() + "的目的城市";
                        break;
                    }
                    // jiaotonggongji sets the tag to -1 when a block is built, and a click
                    // replaces it with 1 to 4, so -1 here means no transport has been chosen.
                    if(-1==(int)ll_jiaotonggongji.getTag()){
                        isOk=false;
                        message="请选择" + tv_baoxiao_title_num.getText().toString().trim() + "的交通工具";
                        break;
                    }
                    if(StringUtils.isEmpty(item_chuchailiyou.getText())){
                        isOk=false;
                        message="请选择" + tv_baoxiao_title_num.getText().toString().trim() + "的出差事由";
                        break;
                    }

                } catch (ParseException e) {
                    isOk=false;
                    e.printStackTrace();
                }
            }

            if(!isOk){
                ToastUtils.showShort(message);
                return false;
            }

            // The approver count is read from the adapter behind item_shengqingren, which
            // onActivityResult keeps up to date.
            if (item_shengqingren.getAddShenPiAdapter().getUserlist().size()==0) {
                ToastUtils.showShort("请选择审批人");
                return false;
            }

        }else {
            ToastUtils.showShort("请添加出差明细");
            return false;
        }
        return true;
    }


    /**
     * Inflates one block, appends it, numbers its title, collapses every other block so only the
     * new one is expanded, and wires its title, delete icon and inner fields.
     */
    public View addMingXiItemView() {
        final View item_mingxi = LayoutInflater.from(this).inflate(R.layout.item_add_chuchai,null);
        int childCount = ll_mingxi.getChildCount();

        ll_mingxi.addView(item_mingxi);
        ll_mingxi.requestLayout();
        final LinearLayout ll_mingxi_content = (LinearLayout) item_mingxi.findViewById(R.id.ll_mingxi_content);
        final LinearLayout ll_mingxi_title = (LinearLayout) item_mingxi.findViewById(R.id.ll_hetong_title);
        final ImageView iv_delete= (ImageView) item_mingxi.findViewById(R.id.iv_delete);
        // The tag is the block's own position. childCount was read before addView, so with two
        // blocks already present the new one gets tag 2.
        iv_delete.setTag(childCount);
        count=count+1;

        TextView tv_baoxiao_title_num = (TextView) item_mingxi.findViewById(R.id.tv_baoxiao_title_num);
        tv_baoxiao_title_num.setText("出差明细("+count+")");

        // Clicking the title works like an accordion. An open block collapses, and a closed block
        // opens after every block has been collapsed.
        ll_mingxi_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ll_mingxi_content.getVisibility()==View.VISIBLE){
                    ll_mingxi_content.setVisibility(View.GONE);
                }else{
                    for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
                        LinearLayout ll_mingxi_content =  (LinearLayout) ll_mingxi.getChildAt(i).findViewById(R.id.ll_mingxi_content);
                        ll_mingxi_content.setVisibility(View.GONE);
                    }
                    ll_mingxi_content.setVisibility(View.VISIBLE);
                    ll_mingxi.requestLayout();
                }
            }
        });
        for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
            View childAt = ll_mingxi.getChildAt(i);
            LinearLayout ll_mingxi_content1 = (LinearLayout) childAt.findViewById(R.id.ll_mingxi_content);
            ll_mingxi_content1.setVisibility(View.GONE);
        }
        ll_mingxi_content.setVisibility(View.VISIBLE);
        ll_mingxi.requestLayout();

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the child at the stored position, then renumbers every remaining delete
                // tag to its new index. With tags 0, 1 and 2, deleting 1 leaves tags 0 and 1, so
                // later deletes still hit the right child.
                ll_mingxi.removeViewAt((int) iv_delete.getTag());
                for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
                    ImageView iv_delete= (ImageView) ll_mingxi.getChildAt(i).findViewById(R.id.iv_delete);
                    iv_delete.setTag(i);
                }

                ll_mingxi.requestLayout();
            }
        });

        // Only the new block's icon is set here. A block added when others exist shows its delete
        // icon.
        if(ll_mingxi.getChildCount()==1){
            iv_delete.setVisibility(View.GONE);
        }else {
            iv_delete.setVisibility(View.VISIBLE);
        }

        doDetialLayout(item_mingxi);


        return item_mingxi;
    }

    /**
     * Wires the direction switch to its arrow icon and the two city rows to the picker. Each city
     * row gets its own text view and marker image, then the transport row is set up.
     */
    private void doDetialLayout(final View item_mingxi) {
        final ImageView iv_011= (ImageView) item_mingxi.findViewById(R.id.iv_011);
        ImageView iv_start_city= (ImageView) item_mingxi.findViewById(R.id.iv_start_city);
        LinearLayout ll_start_city = (LinearLayout) item_mingxi.findViewById(R.id.ll_start_city);
        final TextView tv_start_content= (TextView) item_mingxi.findViewById(R.id.tv_start_content);

        final ImageView iv_022= (ImageView) item_mingxi.findViewById(R.id.iv_022);
        final ImageView iv_fangxiang = (ImageView) item_mingxi.findViewById(R.id.iv_fangxiang);
        final SwitchView bnt_switch = (SwitchView) item_mingxi.findViewById(R.id.bnt_switch);
        LinearLayout ll_end_city = (LinearLayout) item_mingxi.findViewById(R.id.ll_end_city);
        final TextView tv_end_city= (TextView) item_mingxi.findViewById(R.id.tv_end_city);

        // The listener sets the opened state itself and swaps the arrow icon. commitDate later
        // reads isOpened to send "2" or "1".
        bnt_switch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                bnt_switch.setOpened(true);
                iv_fangxiang.setBackgroundResource(R.mipmap.icon_fangxiang_sec);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                bnt_switch.setOpened(false);
                iv_fangxiang.setBackgroundResource(R.mipmap.icon_fangxiang_unsec);
            }
        });

        ll_start_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPositon(tv_start_content,iv_011);
            }
        });
        ll_end_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPositon(tv_end_city,iv_022);

            }
        });

        jiaotonggongji(item_mingxi,iv_start_city);

    }
    /**
     * Builds a new three-level picker on each call over the current option lists. On confirm it
     * writes the joined province, city and area names into textView and switches the marker image
     * iv to its selected icon.
     */
    public void selectPositon(final TextView textView, final ImageView iv){
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                textView.setText(tx);
                iv.setBackgroundResource(R.mipmap.ic_quan_sec);

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.colorAccent))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.color_99))
                .setTextColorCenter(Color.parseColor("#666666"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setTitleColor(Color.parseColor("#666666"))
                .setContentTextSize(17)
                .setTitleSize(18)
                .setSubCalSize(17)
                .build();

        // If the parse thread has not finished yet, these lists may still be empty or partly
        // filled.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
    /**
     * Starts each block with transport tag -1 and gives every child of ll_jiaotonggongji a click
     * listener. The clicked option's code goes into the tag, and its icon appears on
     * iv_start_city.
     */
    private void jiaotonggongji(final View item_mingxi,final ImageView iv_start_city) {
        final LinearLayout ll_jiaotonggongji = (LinearLayout) item_mingxi.findViewById(R.id.ll_jiaotonggongji);
        // -1 is the "nothing chosen" value that checkDate rejects.
        ll_jiaotonggongji.setTag(-1);
        final ImageView iv_jiaotonggongji = (ImageView) item_mingxi.findViewById(R.id.iv_jiaotonggongji);
        RelativeLayout feijiLayout = (RelativeLayout) item_mingxi.findViewById(R.id.rl_feiji);
        final TextView feijiText = (TextView) item_mingxi.findViewById(R.id.tv_feiji);
        final ImageView feijiIcon = (ImageView) item_mingxi.findViewById(R.id.iv_feiji);
        RelativeLayout huocheLayout = (RelativeLayout) item_mingxi.findViewById(R.id.rl_huoche);
        final TextView huocheText = (TextView) item_mingxi.findViewById(R.id.tv_huoche);
        final ImageView huocheIcon = (ImageView) item_mingxi.findViewById(R.id.iv_huoche);
        RelativeLayout qicheLayout = (RelativeLayout) item_mingxi.findViewById(R.id.rl_qiche);
        final TextView qicheText = (TextView) item_mingxi.findViewById(R.id.tv_qiche);
        final ImageView qicheIcon = (ImageView) item_mingxi.findViewById(R.id.iv_qiche);
        ItemFaqiEditBeizhuLayout chuchaiLiyouLayout = (ItemFaqiEditBeizhuLayout) item_mingxi.findViewById(R.id.item_chuchailiyou);

        for (int i = 0; i < ll_jiaotonggongji.getChildCount(); i++) {
            // The index is copied into a final local so each listener keeps its own child
            // position.
            final int index=i;
            ll_jiaotonggongji.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //交通工具 1飞机 2火车 3汽车 4其他
                    if(index==0){
                        ll_jiaotonggongji.setTag(1);
                        iv_start_city.setBackgroundResource(R.mipmap.icon_feiji_sec);
                    }
                    if(index==2){
                        ll_jiaotonggongji.setTag(2);
                        iv_start_city.setBackgroundResource(R.mipmap.icon_huoche_sec);
                    }
                    if(index==4){
                        ll_jiaotonggongji.setTag(3);
                        iv_start_city.setBackgroundResource(R.mipmap.icon_qiche_sec);
                    }
                    if(index==6){
                        ll_jiaotonggongji.setTag(4);
                        iv_start_city.setBackgroundResource(R.mipmap.icon_qita_sec);
                    }
                    iv_jiaotonggongji.setBackgroundResource(R.mipmap.ic_quan_sec);
                    // Highlights the clicked option and clears the rest. Only RelativeLayout
                    // children are touched: their text views are selected or deselected, and their
                    // image views are shown with the check icon or made invisible. Invisible keeps
                    // the space, so the row does not shift.
                    for (int k = 0; k < ll_jiaotonggongji.getChildCount(); k++) {
                        View childAt = ll_jiaotonggongji.getChildAt(k);
                        if (childAt instanceof RelativeLayout) {
                            if (index !=k) {
                                childAt.setSelected(false);
                                for (int j = 0; j < ((RelativeLayout) childAt).getChildCount(); j++) {
                                    if (((RelativeLayout) childAt).getChildAt(j) instanceof TextView) {
                                        ((RelativeLayout) childAt).getChildAt(j).setSelected(false);
                                    }
                                    if (((RelativeLayout) childAt).getChildAt(j) instanceof ImageView) {
                                        ((RelativeLayout) childAt).getChildAt(j).setVisibility(View.INVISIBLE);

                                    }
                                }
                            } else {
                                childAt.setSelected(true);
                                for (int j = 0; j < ((RelativeLayout) childAt).getChildCount(); j++) {

                                    if (((RelativeLayout) childAt).getChildAt(j) instanceof TextView) {
                                        ((RelativeLayout) childAt).getChildAt(j).setSelected(true);
                                    }
                                    if (((RelativeLayout) childAt).getChildAt(j) instanceof ImageView ){
                                        ((RelativeLayout) childAt).getChildAt(j).setVisibility(View.VISIBLE);
                                        ((RelativeLayout) childAt).getChildAt(j).setBackgroundResource(R.mipmap.icon_sec_chuchai);
                                    }
                                }
                            }
                        }
                    }

                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        item_shengqingren.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the worker thread started by message 1. It replaces options1Items with the parsed
     * list and appends one city list and one list of area lists per province to options2Items and
     * options3Items.
     */
    private void initJsonData() {//解析数据

        String JsonData = getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For example, a province with two cities, where only the second has areas, adds [c1, c2]
        // to options2Items and [[""], [a1, a2]] to options3Items.
        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        ||jsonBean.get(i).getCityList().get(c).getArea().size()==0) {
                    City_AreaList.add("");
                }else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * Checked by the handler so that message 1 starts at most one parse thread for this activity
     * instance.
     */
    private Thread thread;
    @SuppressLint("HandlerLeak")
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if(thread==null){//如果已创建就不再重新创建子线程了
                        thread=new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case 2:
                    isLoaded = true;
                    break;
                case 3:
                    break;
            }
        }
    };

    /**
     * Turns each element of the JSON array into a JsonBean through Gson. On any exception it logs,
     * posts message 3 and returns the entries parsed so far. An empty string fails in the
     * JSONArray constructor and yields an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // An element that is not an object makes optJSONObject return null. The toString
                // call then throws, and the catch ends the loop.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
        }
        return detail;
    }

    /**
     * Reads the asset line by line and joins the lines without newlines, which leaves JSON valid
     * because line breaks are only whitespace there. On IOException it returns whatever was read,
     * possibly an empty string.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mHandler!=null){
            // Drops any queued messages for this handler so none is handled after the activity is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
