/*
 * Shows the user's submitted duty records, fetched from the server and filtered by a type chosen
 * from the toolbar overflow menu. The "commit_type" extra picks the mode: "now" shows current
 * submissions, and any other value, or no extra, shows past years. Pull-to-refresh, the first load
 * and each menu choice all call getDataLists. It posts the stored token and user id with the type,
 * year and status fields, then parses the reply into MyCommitBean items for the adapter. Load-more
 * is ended at once, because each request returns the whole list.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.melrimex.huaxian.nex.adapter.MyComAdapter;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.MyCommitBean;
import com.melrimex.huaxian.nex.ui.widgets.EmptyRecyclerView;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.LogUtils;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Method;
import java.util.List;

public class Lvzhi_MyCommitActivity extends BaseCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.Tv_type)
    TextView mTvType;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_mycommit)
    EmptyRecyclerView mRvMycommit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_iv)
    LinearLayout mEmptyIv;


    private MyComAdapter mMyComAdapter;
    private String token;
    private String id;
    /**
     * An empty type means all types, matching the "全部" menu entry; the menu sets "6", "1", "2" or
     * "5" for the other entries.
     */
    private String type = "";
    /**
     * Stays empty in current mode; history mode sets it to "over_year".
     */
    private String year = "";
    /**
     * Both modes send "6", because the history branch in initView never changes this value.
     */
    private String status = "6";


    @Override
    protected void initData() {
        super.initData();
        token = SpUtils.getString(this, "tokencode", "");
        id = SpUtils.getString(this,"userid","");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String commit_type = getIntent().getStringExtra("commit_type");
        // Checked for null first, so a missing extra falls through to history mode instead of
        // throwing.
        if (commit_type!=null&&commit_type.equals("now")){
            initTitleBar(mToolbar, "已提交");
            status = "6";
        }else{
            year = "over_year";
            initTitleBar(mToolbar, "历年履职");
        }
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
        // Tapping the type label opens the same overflow menu as the toolbar, through the
        // openOptionsMenu override below.
        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOptionsMenu();
            }
        });

        // This first adapter has no item-click or load-more listener; initRecycleView replaces it
        // with a configured one when the first non-empty result arrives.
        mMyComAdapter = new MyComAdapter(R.layout.my_commit_list_item);
        mRvMycommit.setAdapter(mMyComAdapter);
        mRvMycommit.setLayoutManager(new LinearLayoutManager(this));
        mRvMycommit.setEmptyView(mEmptyIv);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.white)));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDataLists(type);
            }
        });
        getDataLists(type);
    }

    public void updateContentList(List<MyCommitBean> data) {
        // The adapter is rebuilt whenever it is currently empty. For example, if a filter returns
        // nothing, the data is cleared, and the next non-empty result creates a fresh adapter
        // again instead of calling setNewData.
        if (mMyComAdapter.getData().size() == 0) {
            initRecycleView(data);
        } else {
            mMyComAdapter.setNewData(data);
        }

    }

    public void showLoadMoreError() {
        mMyComAdapter.loadMoreFail();
    }

    public void showNoMoreData() {
        mMyComAdapter.loadMoreEnd();
    }

    /**
     * The server returns the complete list in one response, so a load-more request only marks the
     * end.
     */
    @Override
    public void onLoadMoreRequested() {
        showNoMoreData();
    }


    private void initRecycleView(List<MyCommitBean> list) {
        LogUtils.e("initrecycle");
        mMyComAdapter = new MyComAdapter(R.layout.my_commit_list_item, list);
        mMyComAdapter.setOnLoadMoreListener(this, mRvMycommit);
        mMyComAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any failure, such as a bad position or an item of another type, is swallowed,
                // and the tap then does nothing.
                try {
                    MyCommitBean myCommitBean = (MyCommitBean) adapter.getData().get(position);
                    // Opens the item's web_url in the web view activity, with the item's title as
                    // the page title.
                    Intent intent = new Intent(Lvzhi_MyCommitActivity.this, NoimgWebViewLoadActivity.class);
                    intent.putExtra("arg_key_web_view_load_title", myCommitBean.getTitle());
                    intent.putExtra("arg_key_web_view_load_url", myCommitBean.getWeb_url());
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        mRvMycommit.setAdapter(mMyComAdapter);
        mRvMycommit.setEmptyView(mEmptyIv);
    }


    /**
     * The parameter shadows the field of the same name; every caller passes the field itself.
     */
    private void getDataLists(String type) {
        LogUtils.e("getDataLists");
        EasyHttp.post("/api/v3/Resume/List.json")
                .params("token_code", token)
                .params("id",id)
                .params("resume_type", type)
                .params("year",year)
                .params("status",status)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                        // Ends the pull-to-refresh animation in its failed state, so the header
                        // does not keep spinning after an error.
                        finishRefresh(false);
                    }

                    @Override
                    public void onSuccess(String t) {
                        // A null body is treated as the end of the list and ends the refresh as
                        // failed.
                        if (t == null) {
                            showNoMoreData();
                            finishRefresh(false);
                        } else {
                            try {
                                HttpResult httpResult = JSONObject.parseObject(t, HttpResult.class);
                                if (httpResult.getStatus().equals("success")) {
                                    List<MyCommitBean> data = JSONArray.parseArray(httpResult.getList(), MyCommitBean.class);
                                    // An empty result clears the old rows, so the empty view
                                    // appears, and still counts as a successful refresh.
                                    if (data.size() > 0) {
                                        updateContentList(data);
                                    } else {
                                        mMyComAdapter.getData().clear();
                                        mMyComAdapter.notifyDataSetChanged();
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
                    }
                });
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        if (menu != null) {
            // Only the exact MenuBuilder class is handled. It makes the overflow items show their
            // icons by calling the hidden setOptionalIconsVisible through reflection. If the call
            // fails, the menu simply shows without icons.
            if (menu.getClass() == MenuBuilder.class) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onPrepareOptionsPanel(view, menu);
    }

    @Override
    public void openOptionsMenu() {
        // 优先从toolbar显示，否则使用系统默认方法显示
        View toolbarView = getWindow().getDecorView().findViewById(R.id.toolbar);
        if (toolbarView instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) toolbarView;
            toolbar.showOverflowMenu();
        } else {
            super.openOptionsMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.i("lvzhi", "onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.activity_lvzhi, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("lvzhi", "选择列表项时执行------------");
        // Every selection, even re-picking the current type, sets the label and type and fetches
        // again; unknown item ids fall back to all types.
        switch (item.getItemId()) {
            case R.id.all:
                type = "";
                mTvType.setText("全部");
                break;
            case R.id.report:
                type = "6";
                mTvType.setText("述职");
                break;
            case R.id.proposal:
                type = "1";
                mTvType.setText("提案");
                break;
            case R.id.option:
                type = "2";
                mTvType.setText("社情民意");
                break;
            case R.id.other:
                type = "5";
                mTvType.setText("其他");
                break;
            default:
                type = "";
                mTvType.setText("全部");
                break;
        }
        getDataLists(type);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lvzhi_mycommit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * 刷新完成
     */
    private void finishRefresh(boolean isRefresh) {
        // Guards against a response arriving after the binding's unbind has set the field to null.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(isRefresh);
        }
    }
}
