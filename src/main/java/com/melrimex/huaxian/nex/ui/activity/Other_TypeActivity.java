/*
 * Shows a pull-to-refresh list of duty types fetched from the server and hands the tapped one back
 * to the calling screen as an activity result. getDataLists sends the stored token and user id,
 * parses the reply with fastjson and passes non-empty lists to updateContentList. A pull-down
 * refresh re-runs the same request. Whenever the current adapter holds no rows, initRecycleView
 * replaces it, so the tap listener exists only on adapters built there. finishRefresh ends the
 * refresh animation with the request's outcome.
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
import com.melrimex.huaxian.nex.adapter.OtherListAdapter;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.OtherListBean;
import com.melrimex.huaxian.nex.ui.widgets.EmptyRecyclerView;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.LogUtils;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class Other_TypeActivity extends BaseCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_mycommit)
    EmptyRecyclerView mRvMycommit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_iv)
    LinearLayout mEmptyIv;
    /**
     * This adapter is replaced, not reused: initView installs an empty one with no listener, and
     * initRecycleView later swaps in a new one, so don't keep an older reference.
     */
    private OtherListAdapter mOtherListAdapter;
    private String token;
    private String id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both values fall back to an empty string when nothing is stored, and they are sent as
        // the token_code and id query parameters.
        token = SpUtils.getString(this, "tokencode", "");
        id = SpUtils.getString(this, "userid", "");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initTitleBar(mToolbar, "履职类型");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));

        // This adapter starts empty so that the first successful load goes through
        // initRecycleView; it has no item click listener of its own.
        mOtherListAdapter = new OtherListAdapter(R.layout.othertype_list_item);
        mRvMycommit.setAdapter(mOtherListAdapter);
        mRvMycommit.setLayoutManager(new LinearLayoutManager(this));
        mRvMycommit.setEmptyView(mEmptyIv);

        mRefreshLayout.setRefreshHeader(
                new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.white)));
        // A pull-down re-runs the same request, and finishRefresh in each callback path stops the
        // header.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDataLists();
            }
        });
        // The list loads once when the page opens; after that it reloads only on a pull.
        getDataLists();
    }

    public void updateContentList(List<OtherListBean> otherListBeanList) {

        // The path depends on the current row count. With 3 rows shown and 5 arriving, setNewData
        // replaces them in place. After an empty reply has cleared the rows, the next non-empty
        // reply builds a new adapter again.
        if (mOtherListAdapter.getData().size() == 0) {
            initRecycleView(otherListBeanList);
        } else {
            mOtherListAdapter.setNewData(otherListBeanList);
        }
    }

    /**
     * Builds a fresh adapter that owns the given list, attaches the tap handler, and installs it
     * together with the empty view; the layout manager set in initView is kept.
     */
    private void initRecycleView(List<OtherListBean> otherListBeanList) {
        LogUtils.e("initrecycle");
        mOtherListAdapter = new OtherListAdapter(R.layout.othertype_list_item, otherListBeanList);
        mOtherListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // 返回所选类型
                    OtherListBean bean = (OtherListBean) adapter.getData().get(position);
                    Intent intent = new Intent();
                    // The chosen row's type and name go back under type_return and name_return,
                    // and RESULT_OK plus finish hand them to the caller.
                    intent.putExtra("type_return", bean.getType());
                    intent.putExtra("name_return", bean.getName());
                    setResult(RESULT_OK, intent);
                    finish();

                } catch (Exception e) {

                }

            }
        });
        mRvMycommit.setAdapter(mOtherListAdapter);
        mRvMycommit.setEmptyView(mEmptyIv);
    }

    private void getDataLists() {

        LogUtils.e("token:" + token);
        // The path is relative, so it resolves against whatever base URL EasyHttp was configured
        // with.
        EasyHttp.get("api/v2/ResumeOther/OtherList.json")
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
                        // A null body ends the refresh as failed.
                        if (s == null) {
                            finishRefresh(false);
                            return;
                        }
                        try {

                            // A JSONException is printed and ends the refresh as failed.
                            HttpResult result = JSONObject.parseObject(s, HttpResult.class);
                            // Any status other than "success" shows the server's message and
                            // counts as a failed refresh.
                            if (result.getStatus().equals("success")) {
                                //数据显示
                                List<OtherListBean> listsBean = JSONArray.parseArray(result.getList(), OtherListBean.class);
                                // 数据赋值
                                if (listsBean.size() > 0) {
                                    updateContentList(listsBean);
                                } else {
                                    // A zero-length list empties the current adapter in place and
                                    // notifies the view, so stale rows disappear.
                                    mOtherListAdapter.getData().clear();
                                    mOtherListAdapter.notifyDataSetChanged();
                                }
                                finishRefresh(true);
                            } else {
                                ToastUtils.showToast(result.getMessage());
                                finishRefresh(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            finishRefresh(false);
                        }


                    }
                });
    }

    private void finishRefresh(boolean success) {
        // The binding's unbind sets mRefreshLayout to null, so this check keeps a reply that
        // arrives after unbinding from touching it.
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh(success);
        }
    }

}
