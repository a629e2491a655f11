/*
 * Shows a paged list of announcements fetched for the current user, with pull-to-refresh,
 * load-more and an empty-state view. initViewAndData requests page 1, then finds the views and
 * builds the adapter, then installs the refresh and item-click listeners. Each request posts the
 * user id, fixed type and modular values and the page number. The callback replaces the adapter
 * data for page 1 or appends later pages, then switches between the list and the empty view and
 * ends both refresh animations. Tapping an item opens the detail activity with the item's id and a
 * fixed title.
 */
package com.selnodex.control.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnodex.R;
import com.selnodex.control.activity.OADetailActivity;
import com.selnodex.control.adapter.GongGaoAdapter;
import com.selnodex.model.GongGaoBeans;
import com.selnodex.model.UserInfoBean;
import com.selnodex.net.BaseMap;
import com.selnodex.net.BaseNetUtis;
import com.selnodex.net.DateCallBack;
import com.selnodex.net.ServiceException;
import com.selnodex.net.Url;
import com.selnodex.utils.AccountUtils;
import com.selnodex.view.EmptyRelativeLayout;
import com.selnodex.view.refresh.RefreshListenerAdapter;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

/**
 * 公告
 */

public class OAGongGaoFragment extends com.selnodex.base.BaseFragment implements View.OnClickListener {
    /**
     * 当前第几页
     */
    private int page=1;
    private TwinklingRefreshLayout refresh_layout;
    private RecyclerView recycler_view;
    private EmptyRelativeLayout empty_layout;
    private GongGaoAdapter gongGaoAdapter;
    /**
     * Last response received. Load-more compares its message count with the rows shown and asks
     * for the page after its currentPage.
     */
    private GongGaoBeans gongGaoBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.fragmen_gongao;
    }

    @Override
    protected void initViewAndData() {

        loadDate(page);
        initView();
        initListener();
        
    }

    private void initView() {
        refresh_layout = mView.findViewById(R.id.refresh_layout);
        recycler_view = mView.findViewById(R.id.recycler_view);
        empty_layout = mView.findViewById(R.id.empty_layout);
        empty_layout.setImageRes(R.drawable.icon_examine);
        empty_layout.setShowText("没有数据");
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        gongGaoAdapter = new GongGaoAdapter(getActivity());
        recycler_view.setAdapter(gongGaoAdapter);
    }

    @Override
    public void onClick(View v) {
    }

    private void initListener(){
        refresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh resets the page field and reloads from the first page, which replaces
                // the adapter data rather than appending to it.
                page =1;
                loadDate(page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // More pages are requested only while the reported message count differs from the
                // adapter's item count. For example, with 25 messages and 20 rows shown after
                // currentPage 2, page 3 is requested; once the two counts match, the footer is
                // simply closed.
                if (gongGaoBeans!=null&&gongGaoBeans.getMessNum()!=
                        gongGaoAdapter.getItemCount()){
                    loadDate(gongGaoBeans.getCurrentPage()+1);
                }else {
                    refresh_layout.finishLoadmore();
                }
            }
        });
        gongGaoAdapter.setOnItemClick(new GongGaoAdapter.OnItemClick() {
            @Override
            public void OnItemClick(GongGaoBeans.ListBean listBean) {
               // Opens the detail screen for the tapped item, passing its id and a fixed title
               // string.
               Intent intent = new Intent(getActivity(), OADetailActivity.class);
               intent.putExtra("id",listBean.getId());
               intent.putExtra("title","公告详情");
               startActivity(intent);

            }
        });

    }

    /**
     * The page parameter shadows the field, so the callback checks the response against the page
     * this call asked for; load-more calls never change the field.
     */
    public void loadDate(final int page){
        UserInfoBean userInfo = AccountUtils.getUserInfo();
        BaseNetUtis.getInstance().post(Url.GETMESSAGEKANBANCONSULTATION, new BaseMap<>()
                .put("userid",""+ userInfo.getId())
                .put("type","1")
                .put("modular","1")
                .put("currentPage",page+"")
                .setPathSegments("getMessageKanbanConsultation"),new DateCallBack<GongGaoBeans>(){
            @Override
            public void onSuccess(int code, GongGaoBeans baseBean) {
                // Stored before the code check, so a response with any other code still becomes
                // the reference for the next load-more.
                gongGaoBeans= baseBean;
                super.onSuccess(code, baseBean);
                switch (code){
                    case 2:
                        // Only code 2 changes the list. A response whose currentPage differs from
                        // the requested page is dropped, so a late reply neither overwrites nor
                        // duplicates other pages. Page 1 replaces the data and any later page is
                        // appended after the existing rows.
                        if (baseBean!=null&&page==baseBean.getCurrentPage()){
                            if(baseBean.getCurrentPage() == 1){
                                gongGaoAdapter.setDate(baseBean);
                            }else {
                                gongGaoAdapter.addData(gongGaoAdapter.getItemCount(),baseBean);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // The empty view appears only when no rows exist and the page is the first one,
                // read from the response or, if the response is null, from the request. An empty
                // later page keeps the list visible.
                if (gongGaoAdapter.getItemCount()==0&&(baseBean==null?page:baseBean.getCurrentPage())==1){
                    empty_layout.getShowHiddenView().setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.GONE);
                }else {
                    empty_layout.getShowHiddenView().setVisibility(View.GONE);
                    recycler_view.setVisibility(View.VISIBLE);
                }
                // Both animations are ended on success and on failure, because either a refresh or
                // a load-more may have started the call.
                refresh_layout.finishLoadmore();
                refresh_layout.finishRefreshing();
            }

            @Override
            public void onFailure(int code, ServiceException e) {
                super.onFailure(code, e);
                refresh_layout.finishLoadmore();
                refresh_layout.finishRefreshing();
            }
        });
    }
}
