/*
 * Shows a paged, pull-to-refresh list of news items fetched from the zxNew list endpoint with type
 * 2, and opens a tapped item in WebViewLoadActivity. onCreateView binds the views, reads the
 * stored token and user id and inflates the loading and empty views; initUI then installs a
 * placeholder adapter, starts the first request and wires refresh and load-more to getDataLists.
 * Each non-empty reply flows through updateContentList, which either builds a clickable adapter or
 * replaces or appends data, and every reply path ends in finishRefresh. The page field is shared
 * by the listeners and the callback.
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

public class WyfcFragment extends BaseCompatFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_weixin)
    RecyclerView rvWeixin;

    Unbinder unbinder;

    private ZxdtAdapter mZxdtAdapter;
    /**
     * Next page to request, zero-based. A refresh resets it to 0; each reply with status success
     * adds 1, even an empty one, so after loading p=0 and p=1 the next load-more sends p=2.
     */
    private int page = 0;
    private View emptyView;
    protected View loadingView;
    /**
     * Read once in onCreateView and sent with every request; both default to an empty string when
     * nothing is stored.
     */
    private String token, id;

    /**
     * Builds the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static WyfcFragment newInstance() {
        Bundle args = new Bundle();
        WyfcFragment fragment = new WyfcFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_weixin;
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        // This first adapter only holds the loading view and has no click listener; the first
        // non-empty reply swaps in the adapter built by initRecycleView. It needs loadingView from
        // onCreateView to be inflated already.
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
                // Pull-down starts over from the first page; updateContentList then replaces
                // rather than appends because page is 0.
                page = 0;
                getDataLists();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the current page unchanged, since the previous successful reply
                // already advanced it.
                getDataLists();
            }
        });
    }

    private void getDataLists() {
        EasyHttp.get("/api/v2/zxNew/list.json")
                .params("token_code", token)
                .params("id", id)
                .params("type", "2")
                .params("p", page + "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Only stops the refresh and load-more animations; the list and page stay
                        // as they were, so the same page is asked for next time.
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(String response) {
                        // A late answer, after the view is gone (unbound), has nothing to show.
                        if (rvWeixin == null) return;
                        if (response == null) {
                            finishRefresh();
                            return;
                        }
                        try {
                            HttpResult httpResult = JSONObject.parseObject(response, HttpResult.class);
                            // Only a status of exactly success is read as data; any other status
                            // shows the server's message as a toast and leaves page unchanged.
                            if (httpResult.getStatus().equals("success")) {
                                List<NewsInfo> newsList = JSONArray.parseArray(httpResult.getList(), NewsInfo.class);
                                if (newsList.size() > 0) {
                                    updateContentList(newsList);
                                } else {
                                    // An empty first page clears the list and shows the empty
                                    // view; an empty later page just leaves the loaded items in
                                    // place.
                                    if (page == 0) {
                                        mZxdtAdapter.setNewData(null);
                                        mZxdtAdapter.setEmptyView(emptyView);
                                    }
                                }
                                // Incremented after updateContentList, which therefore still sees
                                // the page that was just requested.
                                page++;
                                finishRefresh();
                            } else {
                                ToastUtils.showToast(httpResult.getMessage());
                                finishRefresh();
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is logged and the spinners stopped,
                            // with page left as it was.
                            e.printStackTrace();
                            finishRefresh();
                        }
                    }
                });
    }

    /**
     * Chooses how to show a non-empty page: an adapter with no items gets a new one from
     * initRecycleView, page 0 replaces the items, and any later page appends them. Example: after
     * a refresh with three pages loaded, page is 0 and setNewData drops the old items.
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
     * Replaces both the adapter field and the RecyclerView's adapter with one that owns the list
     * and opens a tapped item; the layout manager set in initUI stays in place.
     */
    private void initRecycleView(List<NewsInfo> list) {
        mZxdtAdapter = new ZxdtAdapter(R.layout.item_recycle_home, list);
        mZxdtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's data and passes its title, link and
                // image path as extras; any exception is swallowed, so a failed tap simply does
                // nothing.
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
     * Ends both the header and footer animations, whichever one started the request; the null
     * check covers replies arriving after onDestroyView unbound the views.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow the base inflation, since ButterKnife looks up the refresh layout
        // and RecyclerView in the returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        token = SpUtils.getString(getActivity(), "tokencode", "");
        id = SpUtils.getString(getActivity(), "userid", "");
        // Inflated against the container for layout parameters but not attached, so the adapter
        // can own it as its empty view.
        emptyView = inflater.inflate(R.layout.view_empty, container, false);
        loadingView = inflater.inflate(R.layout.view_loading, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is what the rvWeixin and
        // mRefreshLayout checks in the callbacks test.
        unbinder.unbind();
    }

}
