/*
 * Shows the signed-in user's list of entries awaiting evaluation. It uses the token and user id
 * stored at login, fetches the list on open and on pull-down, drops entries whose resume type is
 * "3" or "4", and opens a web-page screen for a tapped entry. A load that finds the adapter empty
 * builds a new adapter with click and load-more listeners; otherwise only the data is swapped. A
 * static weak reference lets other code finish this screen.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.melrimex.huaxian.nex.adapter.MyEvaluaAdapter;
import com.melrimex.huaxian.nex.model.EvaluaBean;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.ui.widgets.EmptyRecyclerView;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.ref.WeakReference;
import java.util.List;

public class Lvzhi_EvaluaActivity extends BaseCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Both come from the preferences LoginActivity writes on success; when a key is missing, an
     * empty string is sent.
     */
    private String token;
    private String id;
    private MyEvaluaAdapter mMyEvaluaAdapter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_mycommit)
    EmptyRecyclerView mRvMycommit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_iv)
    LinearLayout mEmptyIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lvzhi_evalua;
    }

    @Override
    protected void initData() {
        super.initData();
        token = SpUtils.getString(this, "tokencode", "");
        id = SpUtils.getString(this, "userid", "");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mToolbar, "待评价");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
        // This first adapter has no click or load-more listener; initRecycleView replaces it once
        // data arrives while it is empty.
        mMyEvaluaAdapter = new MyEvaluaAdapter(R.layout.my_commit_list_item);
        mRvMycommit.setAdapter(mMyEvaluaAdapter);
        mRvMycommit.setLayoutManager(new LinearLayoutManager(this));
        mRvMycommit.setEmptyView(mEmptyIv);
        //下拉刷新
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.white)));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDataLists();//下拉刷新执行的方法
            }
        });
        getDataLists();
    }

    /**
     * Branches on the current adapter's size: empty means building a new adapter through
     * initRecycleView, otherwise setNewData swaps in the list. An empty contentList arriving at an
     * empty adapter still builds a new one.
     */
    public void updateContentList(List<EvaluaBean> contentList) {
        if (mMyEvaluaAdapter.getData().size() == 0) {
            initRecycleView(contentList);
        } else {
            mMyEvaluaAdapter.setNewData(contentList);
        }
    }

    /**
     * 显示加载失败，更新adapter状态
     */
    public void showLoadMoreError() {
        mMyEvaluaAdapter.loadMoreFail();
    }

    /**
     * 显示无更多数据，更新adapter状态
     */
    public void showNoMoreData() {
        mMyEvaluaAdapter.loadMoreEnd();
    }

    /**
     * Runs when the list reaches its end and always reports no more data; nothing here requests a
     * further page.
     */
    @Override
    public void onLoadMoreRequested() {
        showNoMoreData();
    }


    /**
     * Builds an adapter that holds contentList, makes this activity its load-more listener and
     * adds the tap handler. The empty view is then attached again so it follows the new adapter.
     */
    private void initRecycleView(List<EvaluaBean> contentList) {
        mMyEvaluaAdapter = new MyEvaluaAdapter(R.layout.my_commit_list_item, contentList);
        mMyEvaluaAdapter.setOnLoadMoreListener(this, mRvMycommit);
        mMyEvaluaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any failure while reading the tapped item or starting the screen is caught and
                // ignored, so such a tap does nothing.
                try {
                    EvaluaBean bean = (EvaluaBean) adapter.getData().get(position);

                    Intent in = new Intent(Lvzhi_EvaluaActivity.this, PjWebViewLoadActivity.class);
                    in.putExtra("arg_key_web_view_load_title", bean.getTitle());
                    in.putExtra("arg_key_web_view_load_id", bean.getResume_score_id());
                    in.putExtra("arg_key_web_view_load_url", bean.getWeb_url());
                    in.putExtra("arg_key_web_view_load_status", bean.getStatus());
                    in.putExtra("arg_key_web_view_load_type", bean.getResume_type());
                    startActivity(in);
                } catch (Exception e) {
                }
            }
        });

        mRvMycommit.setAdapter(mMyEvaluaAdapter);
        mRvMycommit.setEmptyView(mEmptyIv);
    }

    private void getDataLists() {
        // The callbacks end the refresh with true only after a success status is handled. They end
        // it with false on a null body, a transport error, another status or a JSON failure.
        EasyHttp.get("/api/v3/Resume/WaitAppraiseList.json")
                .params("token_code", token)
                .params("id", id)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                        finishRefresh(false);
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (s == null) {
                            finishRefresh(false);
                            return;
                        }
                        try {
                            HttpResult httpResult = JSONObject.parseObject(s, HttpResult.class);
                            if (httpResult.getStatus().equals("success")) {
                                List<EvaluaBean> evaluaBeans = JSONArray.parseArray(httpResult.getList(), EvaluaBean.class);
                                //不显示resume_type为3或4的条目
                                if (evaluaBeans.size() > 0) {
                                    // Removing an item shifts the later ones left, so i-- rechecks
                                    // the same index. Example with types 1,3,4,2: at i=1 "3" is
                                    // removed and i returns to 1, where "4" is found and removed;
                                    // "2" is kept, leaving 1,2.
                                    for (int i = 0; i < evaluaBeans.size(); i++) {
                                        if (evaluaBeans.get(i).getResume_type().equals("3") || evaluaBeans.get(i).getResume_type().equals("4")) {
                                            evaluaBeans.remove(i);
                                            i--;
                                        }
                                    }
                                    updateContentList(evaluaBeans);
                                } else {
                                    // An empty response clears the adapter's own data in place, so
                                    // the next non-empty load goes through initRecycleView.
                                    mMyEvaluaAdapter.getData().clear();
                                    mMyEvaluaAdapter.notifyDataSetChanged();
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
        ButterKnife.bind(this);
        // Set on each creation, so finishActivity reaches the latest instance; being weak, it
        // doesn't keep a destroyed activity in memory.
        sActivityRef = new WeakReference<>(this);
    }

    /**
     * Finishes the most recently created instance if it is still reachable; otherwise nothing
     * happens.
     */
    public static void finishActivity() {
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().finish();
        }
    }

    private static WeakReference<Lvzhi_EvaluaActivity> sActivityRef;

    private void finishRefresh(boolean success) {
        // A network callback may arrive while the bound field is null, so it is checked first.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(success);
        }
    }
}
