/*
 * Shows a ranking list for the signed-in user and a chosen year. initData reads the token and user
 * id from shared preferences and the year from the intent. getDataLists sends these three values
 * as a GET and puts the parsed ScoreRankBean rows into a pull-to-refresh RecyclerView that has an
 * empty-state view. The first load and every pull-down use the same request, and its callback
 * always either swaps the rows or clears them. mMyRankAdapter is the shared state: initView builds
 * it empty, and a new one replaces it when the first non-empty result arrives.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.adapter.MyRankAdapter;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.ScoreRankBean;
import com.melrimex.huaxian.nex.ui.widgets.EmptyRecyclerView;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.DateUtils;
import com.melrimex.huaxian.sdk.utils.LogUtils;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;

import java.util.List;

public class Lvzhi_RankActivity extends BaseCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_mycommit)
    EmptyRecyclerView mRvMycommit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_iv)
    LinearLayout mEmptyIv;
    private String token;
    private MyRankAdapter mMyRankAdapter;
    private int year;
    private String userid;

    @Override
    protected void initData() {
        super.initData();
        // Missing preferences fall back to empty strings, and those are sent unchanged as
        // token_code and id.
        token = SpUtils.getString(this, "tokencode", "");
        // Without a "year" extra, the current year from DateUtils.getYear() is requested.
        year = getIntent().getIntExtra("year", DateUtils.getYear());
        userid = SpUtils.getString(this, "userid", "");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mToolbar, "履职排名");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
        // The adapter starts with no rows, so the empty view can show until the first response
        // fills it.
        mMyRankAdapter = new MyRankAdapter(R.layout.lz_pingfen_pmlist_item);
        mRvMycommit.setAdapter(mMyRankAdapter);
        mRvMycommit.setLayoutManager(new LinearLayoutManager(this));
        mRvMycommit.setEmptyView(mEmptyIv);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.white)));
        // A pull-down re-runs the whole request; there is no paging, so each refresh reloads the
        // full list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDataLists();
            }
        });

        // Loads once on open, without waiting for the user to pull.
        getDataLists();
    }

    /**
     * If the adapter has no rows yet, a new adapter is built around the list; otherwise the rows
     * are replaced in place. For example, a first reply with 5 rows goes through initRecycleView,
     * and a later reply with 3 rows goes through setNewData on that adapter.
     */
    public void updateContentList(List<ScoreRankBean> scoreRankBeans) {
        if (mMyRankAdapter.getData().size() == 0) {
            initRecycleView(scoreRankBeans);
        } else {
            mMyRankAdapter.setNewData(scoreRankBeans);
        }
    }


    /**
     * Replaces the mMyRankAdapter field, so later refreshes and clears act on this new adapter; the
     * empty view is attached again to the same RecyclerView.
     */
    private void initRecycleView(List<ScoreRankBean> scoreRankBeans) {
        LogUtils.e("initrecycle");
        mMyRankAdapter = new MyRankAdapter(R.layout.lz_pingfen_pmlist_item, scoreRankBeans);
        mRvMycommit.setAdapter(mMyRankAdapter);
        mRvMycommit.setEmptyView(mEmptyIv);
    }

    private void getDataLists() {
        LogUtils.e("token:" + token);
        // The year is turned into a string by concatenation, so 2023 is sent as "2023".
        GetRequest getRequest = EasyHttp.get("/api/v2/UserResume/ScoreOrder.json")
                .params("token_code", token)
                .params("id", userid)
                .params("year", "" + year);
        getRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
                // Ends the refresh as failed so the header stops spinning after a network or API
                // error.
                finishRefresh(false);
            }

            @Override
            public void onSuccess(String s) {
                // A null body ends the refresh as failed.
                if (s == null) {
                    finishRefresh(false);
                    return;
                }
                try {
                    final HttpResult httpResult = JSONObject.parseObject(s, HttpResult.class);
                    // Only the status "success" leads to parsing the list; any other status shows
                    // the server's message.
                    if (httpResult.getStatus().equals("success")) {
                        List<ScoreRankBean> scoreRankBeans = JSONArray.parseArray(httpResult.getList(), ScoreRankBean.class);
                        // An empty list clears the current rows and notifies the adapter, so old
                        // rows are not kept and the empty view can appear.
                        if (scoreRankBeans.size() > 0) {
                            updateContentList(scoreRankBeans);
                        } else {
                            mMyRankAdapter.getData().clear();
                            mMyRankAdapter.notifyDataSetChanged();
                        }
                        finishRefresh(true);
                    } else {
                        ToastUtils.showToast(httpResult.getMessage());
                        finishRefresh(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    finishRefresh(false);

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate has run.
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lvzhi_rank;
    }

    /**
     * The null check means a late network callback does nothing to the header once the refresh
     * layout field is gone.
     */
    private void finishRefresh(boolean success) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(success);
        }

    }
}
