/*
 * Shows a plain title-bar screen with a search box and a result list. A tap on the search button
 * or the keyboard's search action sends the trimmed text with the user id to the search endpoint;
 * the reply replaces the adapter's data and toggles the empty view. Tapping a result opens the
 * detail screen with its id.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;
import com.selnodex.control.adapter.OASearchAdapter;
import com.selnodex.model.OASearchBeans;
import com.selnodex.net.BaseMap;
import com.selnodex.net.BaseNetUtis;
import com.selnodex.net.DateCallBack;
import com.selnodex.net.Url;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.StringUtils;
import com.selnodex.utils.ToastUtils;

/**
 * OA看板搜索：按标题搜索公告和资讯，点击条目进入详情
 */
public class SearchOAActivity extends BaseNewActivity {
    private EditText et_search;
    private RecyclerView recycler_view;
    private TextView tv_empty;
    private OASearchAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_oa);
        // leftMode 0 shows the back button; an empty right text and icon 1 show no right button,
        // so the null listener is never used.
        setCusTitleBar("搜索", 0, "", 1, null);
        et_search = findViewById(R.id.et_search);
        recycler_view = findViewById(R.id.recycler_view);
        tv_empty = findViewById(R.id.tv_empty);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new OASearchAdapter(this);
        recycler_view.setAdapter(searchAdapter);
        searchAdapter.setOnItemClick(item -> {
            Intent intent = new Intent(SearchOAActivity.this, OADetailActivity.class);
            // The detail screen is opened by id only; the list item itself is not passed.
            intent.putExtra("id", item.getId());
            startActivity(intent);
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        // Only the search action is consumed; returning false for other actions keeps the
        // keyboard's default handling.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        // Trimmed, so text made only of spaces counts as empty and no request is sent.
        String key = et_search.getText().toString().trim();
        if (StringUtils.isEmpty(key)) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        // The user id is sent as a string, and the search text is sent as typed after trimming.
        BaseNetUtis.getInstance().post(Url.GETOASEARCHMESSAGELIST, new BaseMap<>()
                .put("userid", "" + AccountUtils.getUserInfo().getId())
                .put("searchStr", key)
                .setPathSegments("getOASearchMessageList"), new DateCallBack<OASearchBeans>() {
            @Override
            public void onSuccess(int code, OASearchBeans data) {
                // The base callback's own handling runs before the list is updated.
                super.onSuccess(code, data);
                // Only code 2 with a result list fills the adapter; any other reply clears it, so
                // results from the previous search are not left on screen.
                if (code == 2 && data != null && data.getSearch() != null) {
                    searchAdapter.setDate(data);
                } else {
                    searchAdapter.setDate(null);
                }
                // Read from the adapter after setDate, so the empty view matches what is actually
                // shown.
                tv_empty.setVisibility(searchAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
