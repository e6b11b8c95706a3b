/*
 * Shows a paged list of news items fetched from "/api/v2/zxNew/list.json" with type "4", the
 * stored token and the stored user id. A pull-down resets the page to 0 and reloads, and a pull-up
 * asks for the next page. Each successful non-empty answer goes through updateContentList. The
 * first data builds a fresh adapter that has the item-click handler; later data replaces the list
 * on page 0 and is appended on other pages. The page counter is the shared state: it is reset by
 * refresh and advanced after every answer whose status is "success". Tapping an item opens
 * WebViewLoadActivity for that item.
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
import com.zhouyou.http.request.GetRequest;

import java.util.List;

public class HistoryFragment extends BaseCompatFragment {

    /**
     * The view fields and the Unbinder are filled by ButterKnife.bind in onCreateView and cleared
     * by unbind in onDestroyView.
     */
    @BindView(R.id.rv_weixin)
    RecyclerView rvWeixin;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder unbinder;

    /**
     * Token and user id are read from SpUtils in onCreateView, and default to "" when nothing is
     * stored.
     */
    private String token;
    private String id;
    private ZxdtAdapter mZxdtAdapter;
    private View emptyView;
    protected View loadingView;
    /**
     * Zero-based page sent as "p". It is 0 again after a pull-down and is incremented after each
     * "success" answer, empty ones included.
     */
    private int page = 0;

    public static HistoryFragment newInstance() {
        // The Bundle is empty, so this fragment reads no arguments.
        Bundle bundle = new Bundle();
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // This placeholder adapter shows the loading view as its empty view until the first data
        // arrives; initRecycleView then swaps in a new adapter.
        mZxdtAdapter = new ZxdtAdapter(R.layout.item_recycle_home);
        rvWeixin.setAdapter(mZxdtAdapter);
        rvWeixin.setLayoutManager(new LinearLayoutManager(mActivity));
        mZxdtAdapter.setEmptyView(loadingView);
        // The first request starts before the refresh listeners are set up.
        getDataLists();
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes the next answer replace the list through setNewData instead
                // of appending to it.
                page = 0;
                getDataLists();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //上拉加载
                getDataLists();
            }
        });
    }

    /**
     * The page number goes into the request as a string, for example page 2 is sent as p="2"; the
     * request uses whatever token and id were read in onCreateView.
     */
    private void getDataLists() {
        GetRequest getRequest = EasyHttp.get("/api/v2/zxNew/list.json")
                .params("token_code", token)
                .params("id",id)
                .params("type", "4")
                .params("p", page + "");
        getRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // A failed request only stops the indicators; page is unchanged, so the next pull
                // asks for the same page again.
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
                    HttpResult res = JSONObject.parseObject(response, HttpResult.class);
                    if (res.getStatus().equals("success")) {
                        List<NewsInfo> list = JSONArray.parseArray(res.getList(), NewsInfo.class);
                        // A non-empty page is shown. An empty page 0 clears the list and shows
                        // emptyView, while an empty later page leaves the shown items as they are.
                        if (list.size() > 0) {
                            updateContentList(list);
                        } else {
                            if (page == 0) {
                                mZxdtAdapter.setNewData(null);
                                mZxdtAdapter.setEmptyView(emptyView);
                            }
                        }
                        // The counter is raised after updateContentList has read it. For example,
                        // the first load sends p=0 and then moves page to 1, so the next pull-up
                        // sends p=1.
                        page++;
                        finishRefresh();
                    } else {
                        ToastUtils.showToast(res.getMessage());
                        finishRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    finishRefresh();
                }
            }
        });
    }

    /**
     * Here page is still the number of the page just received. When the adapter holds no data, a
     * new adapter is built; otherwise page 0 replaces the items and any later page is appended.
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

    private void initRecycleView(List<NewsInfo> list) {
        // The new adapter takes the place of the one made in initUI, and only this adapter has the
        // click listener below.
        mZxdtAdapter = new ZxdtAdapter(R.layout.item_recycle_home, list);
        mZxdtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The item is read from the adapter that was clicked. Its title, info URL and
                    // image path travel to WebViewLoadActivity under the three string keys, and
                    // any exception raised on the way is dropped.
                    NewsInfo news = (NewsInfo) adapter.getData().get(position);
                    Intent intent = new Intent(getActivity(), WebViewLoadActivity.class);
                    intent.putExtra("arg_key_web_view_load_title", news.getTitle());
                    intent.putExtra("arg_key_web_view_load_url", news.getInfo_url());
                    intent.putExtra("arg_key_web_view_load_img", news.getImage_path());
                    startActivity(intent);
                } catch (Exception e) {

                }

            }
        });
        rvWeixin.setAdapter(mZxdtAdapter);
    }

    /**
     * Both the header and the footer animations are stopped, so one helper serves both refresh and
     * load-more. The null check covers callbacks that arrive after the views are unbound.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_weixin;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        token = SpUtils.getString(getActivity(), "tokencode", "");
        id = SpUtils.getString(getActivity(), "userid", "");
        // Both helper views are inflated against the container for their layout parameters but are
        // not attached to it. The adapter adds them when they are set as its empty view.
        emptyView = inflater.inflate(R.layout.view_empty, container, false);
        loadingView = inflater.inflate(R.layout.view_loading, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which the rvWeixin check in onSuccess depends
        // on.
        unbinder.unbind();
    }

}
