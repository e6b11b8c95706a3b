/*
 * Loads a paged list of news items from the zxNew list endpoint with type 1 into a pull-to-refresh
 * RecyclerView, showing a loading, empty or network-error view as the state requires, and opens a
 * tapped item in WebViewLoadActivity. Views, stored credentials and the three state views are
 * prepared in onCreateView before initUI starts the first request. getDataLists is called by
 * initUI, refresh and load-more, and its callback hands non-empty pages to updateContentList and
 * always stops the refresh animations. The page counter links the listeners to the callback.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.adapter.ZxdtAdapter;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.NewsInfo;
import com.melrimex.huaxian.nex.ui.activity.WebViewLoadActivity;
import com.melrimex.huaxian.sdk.base.fragment.BaseCompatFragment;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class ZxdtFragment extends BaseCompatFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_weixin)
    RecyclerView rvWeixin;

    Unbinder unbinder;

    private ZxdtAdapter mZxdtAdapter;
    /**
     * Zero-based page sent as p. Reset to 0 by refresh and raised by one after each success reply,
     * so the first load sends 0 and the first load-more sends 1.
     */
    private int page = 0;
    /**
     * State views swapped into the adapter as its empty view: loading before the first reply,
     * empty for an empty first page, error for a failed or null reply.
     */
    protected View loadingView, emptyView, errorView;
    /**
     * Stored token and user id, empty strings when absent, sent as token_code and id.
     */
    private String token, id;

    public static ZxdtFragment newInstance() {
        Bundle args = new Bundle();
        ZxdtFragment fragment = new ZxdtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_weixin;
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        // Starts with an empty adapter so the loading view shows while the first request runs;
        // requires onCreateView to have bound the views and inflated loadingView.
        mZxdtAdapter = new ZxdtAdapter(R.layout.item_recycle_home);
        rvWeixin.setAdapter(mZxdtAdapter);
        rvWeixin.setLayoutManager(new LinearLayoutManager(mActivity));
        mZxdtAdapter.setEmptyView(loadingView);
        getDataLists();

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refreshing re-requests page 0, which makes updateContentList replace the current
                // items.
                page = 0;
                getDataLists();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page that the last success reply moved to.
                getDataLists();
            }
        });
    }

    private void getDataLists() {
        EasyHttp.get("/api/v2/zxNew/list.json")
                .params("token_code", token)
                .params("id", id)
                .params("type", "1")
                .params("p", page + "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Sets the error view as the adapter's empty view and leaves page
                        // unchanged, so the next load-more retries the same page.
                        mZxdtAdapter.setEmptyView(errorView);
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(String response) {
                        // A late answer, after the view is gone (unbound), has nothing to show.
                        if (rvWeixin == null) return;
                        if (response == null) {
                            // A null body is treated like a failed request: error view, stopped
                            // spinners, no change to page.
                            mZxdtAdapter.setEmptyView(errorView);
                            finishRefresh();
                            return;
                        }
                        try {
                            HttpResult httpResult = JSONObject.parseObject(response, HttpResult.class);
                            // Status must equal success exactly; then the list field is parsed as
                            // a JSON array of NewsInfo. Other statuses toast the server message.
                            if (httpResult.getStatus().equals("success")) {
                                List<NewsInfo> newsList = JSONArray.parseArray(httpResult.getList(), NewsInfo.class);
                                if (newsList.size() > 0) {
                                    updateContentList(newsList);
                                } else {
                                    // Clearing the data on an empty first page lets the empty view
                                    // show; an empty later page keeps what is loaded.
                                    if (page == 0) {
                                        mZxdtAdapter.setNewData(null);
                                        mZxdtAdapter.setEmptyView(emptyView);
                                    }
                                }
                                // Raised after updateContentList runs, so that method sees the
                                // page just fetched; it rises for an empty page too.
                                page++;
                                finishRefresh();
                            } else {
                                ToastUtils.showToast(httpResult.getMessage());
                                finishRefresh();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; page stays put and no error view is
                            // set.
                            e.printStackTrace();
                            finishRefresh();
                        }
                    }
                });
    }

    /**
     * With no items in the adapter a fresh adapter is built from the list; otherwise page 0
     * replaces the items and later pages are appended. Example: page 2 returning five items after
     * ten are loaded leaves fifteen.
     */
    public void updateContentList(List<NewsInfo> list) {
        if (mZxdtAdapter.getData().size() == 0) {
            initRecycleView(list);
        } else {
            if (page == 0) {
                mZxdtAdapter.setNewData(list);
            } else {
                mZxdtAdapter.addData(list);
            }
        }
    }

    /**
     * Builds the clickable adapter that holds the first page, then installs it on the RecyclerView
     * in place of the placeholder from initUI.
     */
    private void initRecycleView(List<NewsInfo> list) {
        mZxdtAdapter = new ZxdtAdapter(R.layout.item_recycle_home, list);
        mZxdtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped item's link in WebViewLoadActivity with its title and image
                // path; any exception is ignored.
                try {
                    NewsInfo newsInfo = (NewsInfo) adapter.getData().get(position);
                    Intent intent = new Intent(getActivity(), WebViewLoadActivity.class);
                    intent.putExtra("arg_key_web_view_load_title", newsInfo.getTitle());
                    intent.putExtra("arg_key_web_view_load_url", newsInfo.getInfo_url());
                    intent.putExtra("arg_key_web_view_load_img", newsInfo.getImage_path());
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        rvWeixin.setAdapter(mZxdtAdapter);
    }

    /**
     * Stops both refresh and load-more indicators, skipped when the views were already unbound.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must run after the base class inflates the layout, because the bound views come from
        // that view.
        unbinder = ButterKnife.bind(this, view);
        token = SpUtils.getString(getActivity(), "tokencode", "");
        id = SpUtils.getString(getActivity(), "userid", "");
        emptyView = inflater.inflate(R.layout.view_empty, container, false);
        loadingView = inflater.inflate(R.layout.view_loading, container, false);
        // All three state views are inflated without being attached so the adapter can place them.
        errorView = inflater.inflate(R.layout.view_network_error, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; onSuccess checks rvWeixin for that reason.
        unbinder.unbind();
    }

}
