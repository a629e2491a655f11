/*
 * Lets the user pick a person for an approval step. It loads the people who hold the passed-in
 * step's role, lists them, and on a tap copies that person's avatar, name and id into the step
 * object. It then returns the step and its position with result code 10. The launching intent must
 * carry the step as "userlistBean" and may carry "pisition", which defaults to 0.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.control.adapter.GangweiAdapter;
import com.selnodex.model.ApprovalProcess;
import com.selnodex.model.GangweiListBean;
import com.selnodex.net.BaseMap;
import com.selnodex.net.BaseNetUtis;
import com.selnodex.net.DateCallBack;
import com.selnodex.net.ServiceException;
import com.selnodex.net.Url;

public class GangweiListActivity extends BaseNewActivity
{
	private RecyclerView recyclerView;
	private GangweiAdapter gangweiAdapter;
	private ApprovalProcess.UserlistBean userlistBean;
	private int pisition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gangwei_list);
		// iniView must run first, because loadDate reads userlistBean and initListener uses the
		// adapter that iniView creates.
		iniView();
		loadDate();
		initListener();
	}

	private void initListener(){
		gangweiAdapter.setOnItemClick(new GangweiAdapter.OnItemClick() {
			@Override
			public void OnItemClick(GangweiListBean.RolelistBean userlistBean) {
				Intent intent = new Intent();
				// Writes into the same bean received from the intent and turns the numeric user id
				// into a string.
				GangweiListActivity.this.userlistBean.setHeadportrait(userlistBean.getHeadportrait());
				GangweiListActivity.this.userlistBean.setUsername(userlistBean.getUsername());
				GangweiListActivity.this.userlistBean.setUserid(userlistBean.getUserid() + "");
				intent.putExtra("userlistBean",GangweiListActivity.this.userlistBean);
				intent.putExtra("pisition",pisition);
				setResult(10,intent);
				finish();
			}
		});
	}

	private void iniView() {
		setCusTitleBar("选择审核人", 0, "", 1, null);
		userlistBean=(ApprovalProcess.UserlistBean)getIntent().getSerializableExtra("userlistBean");
		pisition=getIntent().getIntExtra("pisition",0);
		recyclerView = (RecyclerView) findViewById(R.id.lv_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		gangweiAdapter=new GangweiAdapter(this);
		recyclerView.setAdapter(gangweiAdapter);
	}
	private void loadDate(){
		BaseNetUtis.getInstance().post(Url.getPostPersonnel,
				new BaseMap<>()
				.put("roleid", ""+userlistBean.getRoleId())
						.setPathSegments("getPostPersonnel"), new DateCallBack<GangweiListBean>() {

					@Override
					public void onSuccess(int code, GangweiListBean data) {
						super.onSuccess(code, data);
						// Only code 2 with non-null data fills the list; any other code, or a
						// failure, leaves the list empty.
						switch (code) {
							case 2:
								if(data!=null){
									gangweiAdapter.setDate(data);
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
}
