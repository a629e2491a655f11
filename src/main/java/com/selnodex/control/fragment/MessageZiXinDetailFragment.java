/*
 * Shows one tab of paged news-style items in a pull-to-refresh list and opens an item's detail
 * screen on click. The tab's position argument picks a modular value, and loadDate posts it with
 * the user id and page number. Replies either replace the adapter's data for page 1 or append
 * later pages. The last reply is kept in gongGaoBeans, and load-more uses it to decide whether to
 * fetch the next page.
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

public class MessageZiXinDetailFragment extends com.selnodex.base.BaseFragment {

    private TwinklingRefreshLayout refresh_layout;
    private RecyclerView recycler_view;
    private GongGaoAdapter gongGaoAdapter;
    private int page = 1;
    /**
     * Server-side module filter derived from the tab position in initView; it stays 0 for
     * positions outside 0–5.
     */
    private int modular;
    /**
     * Last response received, overwritten on every success even when null, which then stops
     * further load-more.
     */
    private GongGaoBeans gongGaoBeans;
    private EmptyRelativeLayout empty_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.message_detail_fragment;
    }

    @Override
    protected void initViewAndData() {
        // initView must run first because loadDate reads modular and its callback writes to the
        // adapter and views it creates.
        initView();
        loadDate(page);
        initListener();
    }

    private void initView() {
        int position = getArguments().getInt("position");
        // Position maps to modular with 1 skipped: 0→0, then 1→2 up to 5→6, so position 3 sends
        // modular 4.
        switch (position) {
            case 0:
                modular = 0;
                break;
            case 1:
                modular = 2;
                break;
            case 2:
                modular = 3;
                break;
            case 3:
                modular = 4;
                break;
            case 4:
                modular = 5;
                break;
            case 5:
                modular = 6;
                break;
        }
        refresh_layout = (TwinklingRefreshLayout) mView.findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) mView.findViewById(R.id.recycler_view);
        empty_layout = (EmptyRelativeLayout) mView.findViewById(R.id.empty_layout);
        empty_layout.setImageRes(R.drawable.icon_examine);
        empty_layout.setShowText("没有数据");
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        gongGaoAdapter = new GongGaoAdapter(getActivity());
        recycler_view.setAdapter(gongGaoAdapter);
    }

    private void initListener() {
        refresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                loadDate(page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Fetches the page after the last reply's current page until the adapter's item
                // count equals getMessNum; with no reply stored, it just closes the spinner.
                if (gongGaoBeans != null && gongGaoBeans.getMessNum() != gongGaoAdapter.getItemCount()) {
                    loadDate(gongGaoBeans.getCurrentPage() + 1);
                } else {
                    refresh_layout.finishLoadmore();
                }

            }
        });
        gongGaoAdapter.setOnItemClick(new GongGaoAdapter.OnItemClick() {
            @Override
            public void OnItemClick(GongGaoBeans.ListBean listBean) {
                Intent intent = new Intent(getActivity(), OADetailActivity.class);
                // Passes the item id and a fixed title to the detail screen.
                intent.putExtra("id", listBean.getId());
                intent.putExtra("title","资讯详情");
                startActivity(intent);
            }
        });

    }

    /**
     * The page parameter shadows the field, so requests and the page check below use the value
     * passed in, not the field.
     */
    public void loadDate(int page) {
        UserInfoBean userInfo = AccountUtils.getUserInfo();
        BaseNetUtis.getInstance().post(Url.GETMESSAGEKANBANCONSULTATION, new BaseMap<>()
                .put("userid", "" + userInfo.getId())
                .put("type", "2")
                .put("modular", "" + modular)
                .put("currentPage", "" + page)
                .setPathSegments("getMessageKanbanConsultation"), new DateCallBack<GongGaoBeans>() {
            @Override
            public void onSuccess(int code, GongGaoBeans gongGaoBeans) {
                // Stored before the code check, so even a non-2 reply becomes the basis for the
                // next load-more decision.
                MessageZiXinDetailFragment.this.gongGaoBeans = gongGaoBeans;
                super.onSuccess(code, gongGaoBeans);
                switch (code) {
                    case 2:
                        if (gongGaoBeans != null) {
                            // Data is applied only when the reply's page matches the one
                            // requested, which drops a late reply for another page. Page 1
                            // replaces the list, and later pages append at the current end.
                            if (page == gongGaoBeans.getCurrentPage()) {
                                if (gongGaoBeans.getCurrentPage() == 1) {
                                    gongGaoAdapter.setDate(gongGaoBeans);
                                } else {
                                    gongGaoAdapter.addData(gongGaoAdapter.getItemCount(), gongGaoBeans);
                                }
                            }
                        }
                        break;
                }


                // The empty view is shown only when page 1 came back with no rows. gongGaoBeans is
                // read here only when it is not null.
                if (gongGaoAdapter.getItemCount() == 0 && gongGaoBeans != null && gongGaoBeans.getCurrentPage() == 1) {
                    empty_layout.getShowHiddenView().setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.GONE);
                } else {
                    empty_layout.getShowHiddenView().setVisibility(View.GONE);
                    recycler_view.setVisibility(View.VISIBLE);
                }
                refresh_layout.finishLoadmore();
                refresh_layout.finishRefreshing();
            }

            @Override
            public void onFailure(int code, ServiceException e) {
                super.onFailure(code, e);
                // Both spinners are closed on failure because the same method serves refresh and
                // load-more.
                refresh_layout.finishLoadmore();
                refresh_layout.finishRefreshing();
            }
        });
    }
}
