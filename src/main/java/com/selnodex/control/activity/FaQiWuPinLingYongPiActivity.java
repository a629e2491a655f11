/*
 * Builds an item-requisition request from one or more item rows (name and quantity), a purpose,
 * request details, approvers and copy recipients, plus optional attachments and images. Rows are
 * inflated views inside ll_mingxi. addMingXiItemView appends them with an accordion that keeps one
 * row expanded, and checkDate and commitDate read them back by walking ll_mingxi's children in
 * order. Submitting follows a fixed chain: upload files, then images, then post. Along the way
 * fileImageSucceess collects the upload records, and isSubmitting blocks repeat taps until a step
 * fails or the activity finishes.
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
import com.selnodex.model.UploadFileBean;
import com.selnodex.model.WuPingMingXi;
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

/**
 *物品领用
 */
public class FaQiWuPinLingYongPiActivity extends BaseNewActivity implements View.OnClickListener {

	private ItemAddImageLayout item_add_image;
	private ItemAddFileLayout item_add_file;
	private ItemFaqiEdiTextLayout item_wupinyongtu;
	private ItemFaqiEditBeizhuLayout item_lingyongxiangqing;
	private ItemFaqiShengPiRenLayout item_shengqingren;

	private RelativeLayout rl_add_mingxi;
	private TextView tv_tijiao;
	/**
	 * Upload records for the current submission. It is cleared on each submit so a retried attempt
	 * does not carry earlier entries.
	 */
	private ArrayList<UploadFileBean> fileImageSucceess = new ArrayList<>();
	/**
	 * Held true while the upload-and-post chain runs. Only a non-2 code or a network failure
	 * resets it, since success finishes the activity.
	 */
	private boolean isSubmitting = false;
	private LinearLayout ll_mingxi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faqi_wupinlingyong);
		initView();

	}

	private void initView() {
		setCusTitleBar("物品领用",0,"",1,null);
		ll_mingxi = (LinearLayout) findViewById(R.id.ll_mingxi);
		rl_add_mingxi = (RelativeLayout) findViewById(R.id.rl_add_mingxi);
		rl_add_mingxi.setOnClickListener(this);
		item_add_image = (ItemAddImageLayout) findViewById(R.id.item_add_image);
		item_add_file = (ItemAddFileLayout) findViewById(R.id.item_add_file);
		item_wupinyongtu = (ItemFaqiEdiTextLayout) findViewById(R.id.item_wupinyongtu);
		item_lingyongxiangqing = (ItemFaqiEditBeizhuLayout) findViewById(R.id.item_lingyongxiangqing);
		item_shengqingren = (ItemFaqiShengPiRenLayout) findViewById(R.id.item_shengqingren);
		tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
		tv_tijiao.setOnClickListener(this);
		// Starts the form with one item row already expanded.
		addMingXiItemView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_add_mingxi:
				addMingXiItemView();
				break;
            case R.id.tv_tijiao:
				if (!isSubmitting && checkDate()){
					isSubmitting = true;
					fileImageSucceess.clear();
					// With both files and images, upFile chains into upImage; with only images,
					// uploading starts at upImage; with neither, the form is posted directly.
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
		ArrayList<WuPingMingXi> details = new ArrayList<>();
		// Builds one WuPingMingXi per row in on-screen order from the name and quantity fields.
		// checkDate has already rejected empty values in either field.
		for (int i=0;i<ll_mingxi.getChildCount();i++){
			View childAt = ll_mingxi.getChildAt(i);
			ItemFaqiEdiTextLayout item_wupinmingchen = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_wupinmingchen);
			ItemFaqiEdiTextLayout item_shuliang = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_shuliang);
			WuPingMingXi baoXiaoMingXi = new WuPingMingXi(item_wupinmingchen.getText(), item_shuliang.getText());
			details.add(baoXiaoMingXi);
		}
		Map<String,Object> dataList = new HashMap<>();
		dataList.put("pathlist",fileImageSucceess);
		dataList.put("details",details);
		dataList.put("useOfGoods",item_wupinyongtu.getText());
		dataList.put("leadDetails",item_lingyongxiangqing.getText());
		BaseNetUtis.getInstance().post(Url.SAVEAPPROVE,
				new BaseMap<>().put("userid", "" + AccountUtils.getUserInfo().getId())
						.put("username", AccountUtils.getUserInfo().getName())
						.put("approvetype", "16")
						.put("approvename", "物品领用")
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
						// Only code 2 counts as saved: it opens the success screen, returns result
						// code 10 and closes this page. Other codes re-enable submit.
						switch (code) {
							case 2:
								Intent intent = new Intent(FaQiWuPinLingYongPiActivity.this,ApprovalSuccessActivity.class);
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
					public void onFailure(int code,
										  ServiceException e) {
						super.onFailure(code, e);
						isSubmitting = false;
					}
				});

	}

	private void upFile(){
		BaseMap baseMap = new BaseMap();
		baseMap.setPathSegments("upload");
		// Uploads the attachments. On code 2 it adds their records and continues with images or
		// the post; otherwise it ends the chain and re-enables submit.
		baseMap.setFiletype(23);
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
		// Final upload stage. On code 2 its records join those from upFile before commitDate sends
		// them all as pathlist.
		BaseMap baseMap = new BaseMap();
		baseMap.setPathSegments("upload");
		baseMap.setFiletype(23);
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
	 * Checks in order: at least one row, the purpose, the details, each row's name and quantity,
	 * then an approver. It toasts only the first problem found. Row prompts reuse the row's title,
	 * so an empty name in the row titled 物品明细(2) yields 请输入物品明细(2)物品名称.
	 */
	private boolean checkDate() {
		boolean isOk = false;
		if(ll_mingxi.getChildCount() == 0){
			ToastUtils.showShort("请添加物品明细");
		}else if(StringUtils.isEmpty(item_wupinyongtu.getText())){
			ToastUtils.showShort("请输入物品用途");
		}else if(StringUtils.isEmpty(item_lingyongxiangqing.getText())){
			ToastUtils.showShort("请输入领用详情");
		}else{
			isOk = true;
			String message = "";
			for (int i=0;i<ll_mingxi.getChildCount();i++){
				// Casts each row to LinearLayout, so the row layout's root must be a LinearLayout,
				// or a ClassCastException is thrown.
				LinearLayout childAt = (LinearLayout) ll_mingxi.getChildAt(i);
				TextView tv_baoxiao_title_num = (TextView) childAt.findViewById(R.id.tv_baoxiao_title_num);
				ItemFaqiEdiTextLayout item_wupinmingchen = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_wupinmingchen);
				ItemFaqiEdiTextLayout item_shuliang = (ItemFaqiEdiTextLayout) childAt.findViewById(R.id.item_shuliang);
				if(StringUtils.isEmpty(item_wupinmingchen.getText())){
					message =  "请输入"+tv_baoxiao_title_num.getText().toString().trim()+"物品名称";
					isOk = false;
					break;
				}else if(StringUtils.isEmpty(item_shuliang.getText())){
					message =  "请输入"+tv_baoxiao_title_num.getText().toString().trim()+"数量";
					isOk = false;
					break;
				}
			}
			if(!isOk){
				ToastUtils.showShort(message);
			}else{
				if(item_shengqingren.getAddShenPiAdapter().getUserlist().size() == 0){
					isOk = false;
					ToastUtils.showShort("请选择审批人");
				}else{
					isOk = true;
				}
			}
		}
		return isOk;
	}

	/**
	 * Grows by one for every added row and is never decreased on delete, so titles keep their
	 * numbers. For example, after adding three rows and deleting the second, the remaining rows
	 * read (1) and (3).
	 */
	public int count = 0;

	/**
	 * 添加一条物品明细
	 */
	public View addMingXiItemView() {
		final View item_hegong_mingxi = LayoutInflater.from(this).inflate(R.layout.item_wupin_ling_yong_mingxi, null);
		int childCount = ll_mingxi.getChildCount();
		ll_mingxi.addView(item_hegong_mingxi);
		ll_mingxi.requestLayout();
		final LinearLayout ll_mingxi_content = (LinearLayout) item_hegong_mingxi.findViewById(R.id.ll_mingxi_content);
		LinearLayout ll_hetong_title = (LinearLayout) item_hegong_mingxi.findViewById(R.id.ll_hetong_title);
		final ImageView iv_delete = (ImageView) item_hegong_mingxi.findViewById(R.id.iv_delete);
		// childCount is read before addView, so the tag equals the new row's index in ll_mingxi.
		// The delete handler depends on each tag matching its row's position.
		iv_delete.setTag(childCount);
		count++;
		TextView tv_baoxiao_title_num = (TextView) item_hegong_mingxi.findViewById(R.id.tv_baoxiao_title_num);
		tv_baoxiao_title_num.setText("物品明细(" + count + ")");
		ll_hetong_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping an open row's title collapses it. Tapping a closed one collapses every
				// row and then opens this one, so at most one row is expanded.
				if (ll_mingxi_content.getVisibility() == View.VISIBLE) {
					ll_mingxi_content.setVisibility(View.GONE);
				} else {
					for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
						// This local shadows the captured content view; the line after the loop
						// acts on the tapped row's own content.
						LinearLayout ll_mingxi_content = (LinearLayout) ll_mingxi.getChildAt(i).findViewById(R.id.ll_mingxi_content);
						ll_mingxi_content.setVisibility(View.GONE);
					}
					ll_mingxi_content.setVisibility(View.VISIBLE);
					ll_mingxi.requestLayout();
				}

			}
		});

		// Collapses every row, the new one included; the next line then reopens only the new row.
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
				// Removes the row at the stored index, then retags every remaining delete icon
				// with its current position so later deletes hit the right row. For example,
				// deleting index 0 of three rows retags the other two as 0 and 1.
				ll_mingxi.removeViewAt((Integer) iv_delete.getTag());
				for (int i = 0; i < ll_mingxi.getChildCount(); i++) {
					ImageView iv_delete = (ImageView) ll_mingxi.getChildAt(i).findViewById(R.id.iv_delete);
					iv_delete.setTag(i);
				}
				ll_mingxi.requestLayout();
			}
		});

		// The first row, added when no others exist, gets a hidden delete icon. Nothing here shows
		// that icon again, so it stays hidden.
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
		// Every result goes to the image, file and approver views; which one handles it is decided
		// inside them.
		item_add_image.onActivityResult(requestCode, resultCode, data);
		item_add_file.onActivityResult(requestCode, resultCode, data);
		item_shengqingren.onActivityResult(requestCode, resultCode, data);

	}
}
