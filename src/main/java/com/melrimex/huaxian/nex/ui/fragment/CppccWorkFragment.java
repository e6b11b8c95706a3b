/*
 * Shows a paged list of news items fetched from /api/v2/zxNew/list.json with type 3, the stored
 * token and the user id. Pull-to-refresh resets the page to 0 and reloads, and load-more asks for
 * the next page. The request callback swaps the loading, empty and error placeholder views in and
 * out and then stops the refresh indicators. Tapping an item opens WebViewLoadActivity with the
 * item's title, url and image. The token, id and placeholder views are set in onCreateView and are
 * read by the request.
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

public class CppccWorkFragment extends BaseCompatFragment {
    @BindView(R.id.rv_weixin)
    RecyclerView rvWeixin;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    private String token;
    private String id;
    /**
     * This is the zero-based page sent as "p". A first load sends 0, and a load-more after it
     * sends 1.
     */
    private int page = 0;
    private ZxdtAdapter mZxdtAdapter;
    protected View emptyView;
    protected View loadingView;
    protected View errorView;
    public static CppccWorkFragment newInstance() {
        Bundle args = new Bundle();
        CppccWorkFragment fragment = new CppccWorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // This first adapter has no item click listener, so clicks work only after initRecycleView
        // replaces it.
        mZxdtAdapter = new ZxdtAdapter(R.layout.item_recycle_home);
        rvWeixin.setAdapter(mZxdtAdapter);
        rvWeixin.setLayoutManager(new LinearLayoutManager(mActivity));
        // The loading view stays shown until the request replaces it with data, the empty view or
        // the error view.
        mZxdtAdapter.setEmptyView(loadingView);
        getDataLists();
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The counter resets before the request so page 0 is fetched, and the result
                // replaces the current list.
                page = 0;
                getDataLists();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is not changed here; it was already advanced by the last successful
                // response.
                getDataLists();
            }
        });
    }

    private void getDataLists() {
        EasyHttp.get("/api/v2/zxNew/list.json")
                .params("token_code", token)
                .params("id", id)
                .params("type", "3")
                .params("p", page + "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mZxdtAdapter.setEmptyView(errorView);
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(String s) {
                        // A late answer, after the view is gone (unbound), has nothing to show.
                        if (rvWeixin == null) return;
                        if (s == null) {
                            mZxdtAdapter.setEmptyView(errorView);
                            finishRefresh();
                            return;
                        }
                        try {
                            HttpResult httpResult = JSONObject.parseObject(s, HttpResult.class);
                            if (httpResult.getStatus().equals("success")) {
                                List<NewsInfo> newsList = JSONArray.parseArray(httpResult.getList(), NewsInfo.class);
                                // An empty list on page 0 clears the items and shows the empty
                                // view. An empty list on a later page leaves the items already
                                // shown.
                                if (newsList.size() > 0) {
                                    updateContentList(newsList);
                                } else {
                                    if (page == 0) {
                                        mZxdtAdapter.setNewData(null);
                                        mZxdtAdapter.setEmptyView(emptyView);
                                    }
                                }
                                // The page advances after every success, even an empty one, so the
                                // next load-more asks for the following page.
                                page++;
                                finishRefresh();
                            } else {
                                // A non-success status shows the server's message and keeps the
                                // current list and page.
                                ToastUtils.showToast(httpResult.getMessage());
                                finishRefresh();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            finishRefresh();
                        }
                    }
                });
    }

    public void updateContentList(List<NewsInfo> list) {
        // When the adapter holds nothing (a first load or an emptied list), a new adapter with the
        // click listener is built. Otherwise page 0 replaces the data and later pages append to
        // it.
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

    private void initRecycleView(List<NewsInfo> list) {
        mZxdtAdapter = new ZxdtAdapter(R.layout.item_recycle_home, list);
        mZxdtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Any exception from reading the item or starting the activity is caught and
                    // ignored, so the tap then does nothing.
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
        // The new adapter must be set on the RecyclerView, or it would not be shown.
        rvWeixin.setAdapter(mZxdtAdapter);
    }

    private void finishRefresh() {
        // After unbind the bound fields are null, so a response that arrives late does nothing to
        // the views.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // If nothing is stored yet, the token and id default to empty strings and are still sent.
        token = SpUtils.getString(getActivity(), "tokencode", "");
        id = SpUtils.getString(getActivity(), "userid", "");
        // The placeholders are inflated without being attached, because the adapter adds them as
        // its empty view when needed.
        emptyView = inflater.inflate(R.layout.view_empty, container, false);
        loadingView = inflater.inflate(R.layout.view_loading, container, false);
        errorView = inflater.inflate(R.layout.view_network_error, container, false);
        return view;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_weixin;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears rvWeixin and mRefreshLayout, which is why finishRefresh checks for
        // null.
        unbinder.unbind();
    }
}
