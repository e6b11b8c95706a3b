/*
 * Loads a paged list of news items (request type "6") from the list endpoint and shows it in a
 * RecyclerView with pull-to-refresh and load-more. The token and user id are read in onCreateView
 * and sent with every request. The shared field page drives paging. A refresh sets it back to 0,
 * every successful response adds one, and updateContentList uses it to decide whether to replace
 * or append. Each response path, error included, ends with finishRefresh so the refresh header or
 * footer stops spinning.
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

public class Widely_heardFragment extends BaseCompatFragment {


    /**
     * Both are read once in onCreateView, so a later change in preferences is only picked up when
     * the view is recreated.
     */
    private String token, id;
    /**
     * Index of the next page to request, counted from 0.
     */
    private int page = 0;
    /**
     * Inflated in onCreateView with attachToRoot false, so the adapter can adopt them as its empty
     * view.
     */
    private View emptyView;
    protected View loadingView;
    Unbinder unbinder;
    @BindView(R.id.rv_weixin)
    RecyclerView rvWeixin;
    private ZxdtAdapter mZxdtAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    public static Widely_heardFragment newInstance() {
        Bundle bundle = new Bundle();
        Widely_heardFragment fragment = new Widely_heardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // This first adapter has no data and no item click listener. It only shows the loading
        // view until initRecycleView replaces it.
        mZxdtAdapter =    new ZxdtAdapter(R.layout.item_recycle_home);
        rvWeixin.setAdapter(mZxdtAdapter);
        rvWeixin.setLayoutManager(new LinearLayoutManager(mActivity));
        mZxdtAdapter.setEmptyView(loadingView);//加载中
        page = 0;
        getDataLists();

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));

        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 0 makes the next successful response replace the list instead
                // of appending to it.
                page = 0;
                getDataLists();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No reset here, so the request asks for the page after the last one that loaded.
                getDataLists();
            }
        });

    }

    private void getDataLists() {
        // The page goes out as a string. After two successful loads page is 2, so the request
        // carries p=2.
        EasyHttp.get("/api/v2/zxNew/list.json")
                .params("token_code", token)
                .params("id", id)
                .params("type", "6")
                .params("p", page + "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // page is left unchanged, so the next refresh or load-more asks for the
                        // same page again.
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
                            //解析HttpResult<实体>
                            HttpResult result = JSONObject.parseObject(response, HttpResult.class);
                            // Only a "success" status leads to the list being parsed. Any other
                            // status shows the server's message and leaves page unchanged.
                            if (result.getStatus().equals("success")) {
                                // The list arrives as a JSON string inside the result and is
                                // parsed a second time into NewsInfo objects.
                                List<NewsInfo> lists = JSONArray.parseArray(result.getList(), NewsInfo.class);
                                if (lists.size() > 0) {
                                    updateContentList(lists);
                                } else {
                                    // An empty first page clears the rows and swaps in the empty
                                    // view. An empty later page leaves the current rows as they
                                    // are.
                                    if (page == 0) {
                                        mZxdtAdapter.setNewData(null);
                                        mZxdtAdapter.setEmptyView(emptyView);
                                    }
                                }
                                // This runs for empty pages too. If page 3 comes back empty, page
                                // becomes 4, and the next load-more asks for 4.
                                page++;
                                finishRefresh();
                            } else {
                                ToastUtils.showToast(result.getMessage());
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
     * If the adapter holds no rows, a fresh adapter is built, which happens on the first load or
     * after an empty page 0 cleared the list. Otherwise page 0 replaces the rows and any other
     * page appends to them.
     */
    public void updateContentList(List<NewsInfo> infoList) {
        if (mZxdtAdapter.getData().size() == 0) {
            initRecycleView(infoList);
        } else {
            if (page == 0) {
                mZxdtAdapter.setNewData(infoList);
            } else {
                mZxdtAdapter.addData(infoList);
            }
            mZxdtAdapter.notifyDataSetChanged();
        }
    }

    private void initRecycleView(List<NewsInfo> infoList) {
        // This adapter takes the place of the one built in initUI and is the only one given an
        // item click handler.
        mZxdtAdapter = new ZxdtAdapter(R.layout.item_recycle_home, infoList);
        mZxdtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    //打开文章详情
                    NewsInfo infobean = (NewsInfo) adapter.getData().get(position);
                    //带参数的url打开方式
                    Intent intent = new Intent(getActivity(), WebViewLoadActivity.class);
                    // Passes the item's title, URL and image path to WebViewLoadActivity under
                    // these extra keys.
                    intent.putExtra("arg_key_web_view_load_title", infobean.getTitle());
                    intent.putExtra("arg_key_web_view_load_url", infobean.getInfo_url());
                    intent.putExtra("arg_key_web_view_load_img", infobean.getImage_path());
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        rvWeixin.setAdapter(mZxdtAdapter);
    }

    private void finishRefresh() {
        // Responses can arrive after onDestroyView has cleared the bound field, so the null check
        // keeps them from failing.
        if (mRefreshLayout != null) {
            // Both are finished because the caller does not track whether a refresh or a load-more
            // started the request.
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
        // Missing preferences give empty strings, and those are still sent as request parameters.
        token = SpUtils.getString(getActivity(), "tokencode", "");
        id = SpUtils.getString(getActivity(), "userid", "");
        emptyView = inflater.inflate(R.layout.view_empty, container, false);
        loadingView = inflater.inflate(R.layout.view_loading, container, false);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvWeixin and mRefreshLayout. A late onSuccess then sees the null view and returns
        // early.
        unbinder.unbind();
    }
}
