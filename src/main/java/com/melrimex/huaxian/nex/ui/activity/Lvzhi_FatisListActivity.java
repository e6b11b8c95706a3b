/*
 * Shows a refreshable list of records for one resume score entry, plus two buttons that open
 * follow-up screens for that same entry. The request in getDataLists uses the token and user id
 * from shared preferences and the entry id from the launching intent, all stored by initData.
 * initView builds the list, starts the first fetch and reruns the fetch on each pull-to-refresh.
 * Each parsed reply goes through updateContentList, shows or hides a layout section based on a
 * flag, and stops the spinner through finishRefresh. A static weak reference lets other code close
 * the open screen through finishActivity.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.adapter.MyFatisiListAdapter;
import com.melrimex.huaxian.nex.model.EvaluaBean;
import com.melrimex.huaxian.nex.model.FatisItemBean;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.ui.widgets.EmptyRecyclerView;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.LogUtils;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.ref.WeakReference;
import java.util.List;

public class Lvzhi_FatisListActivity extends BaseCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_mycommit)
    EmptyRecyclerView mRvMycommit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_iv)
    LinearLayout mEmptyIv;
    @BindView(R.id.my_commit_do_list_linear)
    LinearLayout mMyCommitDoListLinear;
    /**
     * Starts as an empty adapter from initView and is replaced in initRecycleView whenever a
     * non-empty result arrives while the adapter holds no items.
     */
    private MyFatisiListAdapter mMyFatisiListAdapter;
    /**
     * token and id are read from shared preferences; a missing entry falls back to the default
     * passed to SpUtils.getString.
     */
    private String token;
    private String id;
    /**
     * resume_score_id comes from the launching intent, so it is null if the extra was absent; it
     * is sent with the request and passed to both button targets.
     */
    private String resume_score_id;
    private String status;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lvzhi_fatislist;
    }

    @Override
    protected void initData() {
        super.initData();
        token = SpUtils.getString(Lvzhi_FatisListActivity.this, "tokencode", "");
        id = SpUtils.getString(Lvzhi_FatisListActivity.this, "userid", "");
        resume_score_id = getIntent().getStringExtra("arg_key_web_view_load_id");
        status = getIntent().getStringExtra("arg_key_web_view_load_status");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mToolbar, "处理记录");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
        mMyFatisiListAdapter = new MyFatisiListAdapter(R.layout.my_commit_do_list_item);
        mRvMycommit.setAdapter(mMyFatisiListAdapter);
        mRvMycommit.setLayoutManager(new LinearLayoutManager(this));
        mRvMycommit.setEmptyView(mEmptyIv);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.white)));
        // A pull-to-refresh reruns the whole fetch with the same parameters; no paging state is
        // kept between calls.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                getDataLists();
            }
        });
        getDataLists();
    }

    /**
     * The path depends on whether the adapter is empty: at size 0 a fresh adapter is built with
     * click and load-more listeners, and otherwise the new list replaces the data of the existing
     * adapter.
     */
    public void updateContentList(List<FatisItemBean> itemLis) {
        if (mMyFatisiListAdapter.getData().size() == 0) {
            initRecycleView(itemLis);
        } else {
            mMyFatisiListAdapter.setNewData(itemLis);
        }
    }

    public void showNoMoreData() {
        mMyFatisiListAdapter.loadMoreEnd();
    }

    /**
     * Called by the adapter when the list nears its end; no further page is requested, so loading
     * is marked as ended right away.
     */
    @Override
    public void onLoadMoreRequested() {
        showNoMoreData();
    }

    private void initRecycleView(List<FatisItemBean> fatisItems) {
        LogUtils.e("initrecycle");
        // This replaces the adapter that was created in initView. From here on, mMyFatisiListAdapter
        // refers to the new instance, and the RecyclerView must be pointed at it below.
        mMyFatisiListAdapter = new MyFatisiListAdapter(R.layout.my_commit_do_list_item, fatisItems);
        // Only adapters built here get this load-more listener and the click listener; the adapter
        // from initView has neither.
        mMyFatisiListAdapter.setOnLoadMoreListener(this,mRvMycommit);
        mMyFatisiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The position indexes the adapter's current data list, and every extra passed
                    // to PjWebViewLoadActivity is read from that element.
                    EvaluaBean result = (EvaluaBean) adapter.getData().get(position);
                    Intent intent = new Intent(Lvzhi_FatisListActivity.this,PjWebViewLoadActivity.class);
                    intent.putExtra("arg_key_web_view_load_title", result.getTitle());
                    intent.putExtra("arg_key_web_view_load_id", result.getResume_score_id());
                    intent.putExtra("arg_key_web_view_load_url",result.getWeb_url());
                    intent.putExtra("arg_key_web_view_load_status", result.getStatus());
                    intent.putExtra("arg_key_web_view_load_type", result.getResume_type());
                    startActivity(intent);
                }
                catch (Exception e){

                }
            }
        });
        mRvMycommit.setAdapter(mMyFatisiListAdapter);
        // The empty view is registered again alongside the replacement adapter.
        mRvMycommit.setEmptyView(mEmptyIv);
    }


    /**
     * The error, null-body, non-success and JSON-parse-failure branches end the refresh as failed,
     * and only a "success" status ends it as successful.
     */
    private void getDataLists() {
        LogUtils.e("token:"+token);
        EasyHttp.get("/api/v3/resume/getResumeLog.json")
                .params("token_code",token)
                .params("id",id)
                .params("resume_score_id",resume_score_id)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                        finishRefresh(false);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // A null body ends the refresh as failed.
                        if (response == null) {
                            finishRefresh(false);
                            return;
                        }
                        try {
                            HttpResult httpResult = JSONObject.parseObject(response, HttpResult.class);
                            // Only the exact string "success" counts as success; any other status
                            // shows the server message instead.
                            if (httpResult.getStatus().equals("success")) {
                                List<FatisItemBean> fatisItems = JSONArray.parseArray(httpResult.getList(), FatisItemBean.class);
                                if (fatisItems.size() > 0) {
                                    updateContentList(fatisItems);
                                } else {
                                    // An empty reply clears the items in place so the empty view
                                    // can show, leaving the adapter at size 0. For example, a
                                    // refresh with 0 items followed by one with 3 items builds a
                                    // new adapter through initRecycleView.
                                    mMyFatisiListAdapter.getData().clear();
                                    mMyFatisiListAdapter.notifyDataSetChanged();
                                }
                                finishRefresh(true);
                                // The section is visible only when resume_exec_status is exactly
                                // 1; any other value hides it, even if an earlier reply showed it.
                                if(httpResult.getResume_exec_status() == 1){
                                    mMyCommitDoListLinear.setVisibility(View.VISIBLE);
                                }
                                else{
                                    mMyCommitDoListLinear.setVisibility(View.GONE);
                                }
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

    /**
     * The field is static so finishActivity can reach the activity without holding an instance,
     * and weak so the field does not keep a destroyed activity alive.
     */
    private static WeakReference<Lvzhi_FatisListActivity> sActivityRef;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Each onCreate overwrites the reference, so if two instances are open, finishActivity
        // closes only the one created last.
        sActivityRef = new WeakReference<Lvzhi_FatisListActivity>(this);
    }

    /**
     * Does nothing if no instance was ever created or if the referenced one has already been
     * collected.
     */
    public static void finishActivity() {
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().finish();
        }
    }
    /**
     * The null check skips the call when the bound field has been cleared, for example when a
     * reply arrives after unbinding.
     */
    private void finishRefresh(boolean result) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(result);
        }
    }


    /**
     * Both buttons pass only resume_score_id; the first opens SatisBohuiActivity and the second
     * opens SatisFactionActivity.
     */
    @OnClick({R.id.my_commit_list_canner, R.id.my_commit_list_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_commit_list_canner:
                Intent intent =new Intent(Lvzhi_FatisListActivity.this,SatisBohuiActivity.class);
                intent.putExtra("arg_key_web_view_load_id",resume_score_id);
                startActivity(intent);
                break;
            case R.id.my_commit_list_ok:
                Intent intent2 =new Intent(Lvzhi_FatisListActivity.this,SatisFactionActivity.class);
                intent2.putExtra("arg_key_web_view_load_id",resume_score_id);
                startActivity(intent2);
                break;
        }
    }
}
