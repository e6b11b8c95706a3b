/*
 * Shows one user's score detail list for one category and one year. initView maps the intent's
 * "type" extra to a toolbar title and a resume_type code. getDataLists then POSTs the token, that
 * code, the user id and the year, and shows the parsed ScoreListBean rows in a pull-to-refresh
 * list that has an empty view. The first load and every pull-down share the same request. A
 * load-more listener is attached only when a new adapter is built, and it reports no more data at
 * once, so all rows come from a single response.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.adapter.ScoreListAdapter;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.ScoreListBean;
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
import com.zhouyou.http.request.PostRequest;

import java.util.List;

public class Lvzhi_ScoreListActivity extends BaseCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_mycommit)
    EmptyRecyclerView mRvMycommit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_iv)
    LinearLayout mEmptyIv;
    /**
     * initView overwrites this default with the "type" extra, which can leave it null.
     */
    private String type = "proposal";
    private String token;
    private ScoreListAdapter mScoreListAdapter;
    private int year;
    private String userid;
    /**
     * This resume_type code is sent when the type is null or matches no case.
     */
    private String postType = "1";

    @Override
    protected void initData() {
        super.initData();
        token = SpUtils.getString(this, "tokencode", "");
        userid = SpUtils.getString(this, "userid", "");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        year = getIntent().getIntExtra("year", DateUtils.getYear());
        // With a null or unknown type, initTitleBar is never called and the request uses postType
        // "1".
        if (type != null)

            switch (type) {
                // The codes do not follow the order of the cases: "other" sends "5" and "duty"
                // sends "6".
                case "proposal":
                    initTitleBar(mToolbar, "提案得分明细");
                    postType = "1";
                    break;
                case "option":
                    initTitleBar(mToolbar, "民意得分明细");
                    postType = "2";
                    break;
                case "meeting":
                    initTitleBar(mToolbar, "会议得分明细");
                    postType = "3";
                    break;
                case "active":
                    initTitleBar(mToolbar, "活动得分明细");
                    postType = "4";
                    break;
                case "duty":
                    initTitleBar(mToolbar, "述职得分明细");
                    postType = "6";
                    break;
                case "other":
                    initTitleBar(mToolbar, "其他得分明细");
                    postType = "5";
                    break;
            }
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
        // The first adapter has no load-more listener; initRecycleView adds one only to the
        // adapter that replaces it.
        mScoreListAdapter = new ScoreListAdapter(this, R.layout.my_score_list_item);
        mRvMycommit.setAdapter(mScoreListAdapter);
        mRvMycommit.setLayoutManager(new LinearLayoutManager(this));
        mRvMycommit.setEmptyView(mEmptyIv);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.white)));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDataLists();
            }
        });

        getDataLists();
    }

    /**
     * If the adapter has no rows yet, a new adapter with load-more is built; otherwise the rows
     * are swapped in place. For example, a first reply with 4 rows creates a new adapter, and a
     * later reply with 2 rows uses setNewData.
     */
    public void updateContentList(List<ScoreListBean> scoreListBeans) {
        if (mScoreListAdapter.getData().size() == 0) {
            initRecycleView(scoreListBeans);
        } else {
            mScoreListAdapter.setNewData(scoreListBeans);
        }
    }

    /**
     * Marks the current load-more attempt as failed on whichever adapter mScoreListAdapter holds at
     * that moment.
     */
    public void showLoadMoreError() {
        mScoreListAdapter.loadMoreFail();
    }

    public void showNoMoreData() {
        mScoreListAdapter.loadMoreEnd();
    }

    /**
     * Every load-more request ends at once with loadMoreEnd, because the whole list arrives in one
     * response.
     */
    @Override
    public void onLoadMoreRequested() {
        showNoMoreData();
    }

    private void initRecycleView(List<ScoreListBean> scoreListBeans) {
        LogUtils.e("initrecycle");
        mScoreListAdapter = new ScoreListAdapter(this, R.layout.my_score_list_item, scoreListBeans);
        // The listener is registered with the RecyclerView on the new adapter, before that adapter
        // is set.
        mScoreListAdapter.setOnLoadMoreListener(this, mRvMycommit);
        mRvMycommit.setAdapter(mScoreListAdapter);
        mRvMycommit.setEmptyView(mEmptyIv);
    }

    private void getDataLists() {
        LogUtils.e("token:" + token);
        // The same user id is sent twice, under both "id" and "uid"; the year is sent as a string,
        // for example "2023".
        PostRequest postRequest = EasyHttp.post("/api/v2/UserResume/GetResumeList.json")
                .params("token_code", token)
                .params("resume_type", postType)
                .params("id", userid)
                .params("uid", userid)
                .params("year", "" + year);

        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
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
                    // Only the status "success" parses rows; any other status shows the server's
                    // message and ends the refresh as failed.
                    if (httpResult.getStatus().equals("success")) {
                        List<ScoreListBean> scoreListBeans = JSONArray.parseArray(httpResult.getList(), ScoreListBean.class);
                        // An empty list clears the old rows and notifies the adapter, so the empty
                        // view can show rather than old data.
                        if (scoreListBeans.size() > 0) {
                            updateContentList(scoreListBeans);
                        } else {
                            mScoreListAdapter.getData().clear();
                            mScoreListAdapter.notifyDataSetChanged();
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
        return R.layout.activity_lvzhi_scorelist;
    }

    /**
     * Does nothing once the refresh layout field has been cleared, so a late callback has no
     * effect on the header.
     */
    private void finishRefresh(boolean success) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(success);
        }

    }
}
