/*
 * Shows a paged list of news items fetched from a JSON endpoint, with pull-to-refresh and
 * load-more. initUI sets up the list and requests page 0; a refresh resets page to 0, a load-more
 * keeps the current page, and each response with status "success" advances page by one. The token
 * and user id read in onCreateView go with every request, and finishRefresh stops both the refresh
 * and load-more indicators on each path a response takes. Tapping an item opens a web view
 * activity with the item's title, URL and image.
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

public class Lvzhi_StudyFragment extends BaseCompatFragment {

    @BindView(R.id.rv_weixin)
    RecyclerView rvWeixin;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Next page to request, sent as "p"; it starts at 0 and grows by one after each successful
     * response, even an empty one.
     */
    private int page = 0;
    Unbinder unbinder;
    /**
     * Inflated in onCreateView and used as the adapter's empty view while the first data are
     * loading.
     */
    protected View loadingView;
    /**
     * Shown in place of the list when page 0 comes back empty.
     */
    private View emptyView;
    private ZxdtAdapter mZxdtAdapter;
    /**
     * Both are read from shared preferences in onCreateView, as empty strings when absent, and
     * sent with each request.
     */
    private String token,id;

    public static Lvzhi_StudyFragment newInstance() {
        Bundle args = new Bundle();
        Lvzhi_StudyFragment fragment = new Lvzhi_StudyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_weixin;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // This first adapter has no data and no item click listener; initRecycleView replaces it
        // once the first non-empty page arrives.
        mZxdtAdapter = new ZxdtAdapter(R.layout.item_recycle_home);
        rvWeixin.setAdapter(mZxdtAdapter);
        rvWeixin.setLayoutManager(new LinearLayoutManager(mActivity));

        mZxdtAdapter.setEmptyView(loadingView);
        // Reset so the first request asks for page 0, also when the view is created again for the
        // same fragment instance.
        page=0;
        getDataLists();

        //刷新列表
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 0, so its response replaces the list instead of being
                // appended.
                page = 0;
                getDataLists();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more leaves page as it is, because it already points past the last page
                // received.
                getDataLists();
            }
        });
    }
    //分页加载列表数据
    private void getDataLists() {
        // Sends the token, the user id, a fixed type "5" and the page number as a string.
        EasyHttp.get ("/api/v2/zxNew/list.json")
                .params( "token_code",token)
                .params( "id",id)
                .params( "type","5")
                .params("p", page+ "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure only the indicators are stopped; page and the list stay as
                        // they were, so a retry asks for the same page.
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(String json) {
                        // A late answer, after the view is gone (unbound), has nothing to show.
                        if (rvWeixin == null) return;
                        // finishRefresh runs on every path, a parse error included.
                        if (json ==null){
                            finishRefresh();
                            return;
                        }
                        try {
                            // The envelope is parsed first; its list arrives as a nested JSON
                            // string that is parsed again into NewsInfo objects.
                            HttpResult result = JSONObject.parseObject(json,HttpResult.class);
                            if(result.getStatus().equals("success")){
                                List<NewsInfo> newsList = JSONArray.parseArray(result.getList(),NewsInfo.class);
                                // An empty page 0 clears the list and shows emptyView; an empty
                                // later page leaves the list as it is.
                                if (newsList.size() > 0) {
                                    updateContentList(newsList);
                                }else{
                                    if (page == 0){
                                        mZxdtAdapter.setNewData(null);
                                        mZxdtAdapter.setEmptyView(emptyView);
                                    }
                                }
                                // page also grows for empty pages: after pages 0 and 1 and an
                                // empty page 2, the next load-more asks for page 3.
                                page++;
                                finishRefresh();
                            }else{ ToastUtils.showToast(result.getMessage());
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
     * Places a page by the adapter's state: when the adapter holds nothing, a new adapter is built
     * with the list; otherwise page 0 replaces the data and any later page is appended. Example:
     * page 0 with 10 items fills an empty adapter with 10, page 1 with 10 more makes 20, and a
     * refresh then replaces all 20 with the new page 0.
     */
    public void updateContentList(List<NewsInfo> list) {
        if (mZxdtAdapter.getData().size()==0){
            initRecycleView(list);
        }else{
            if (page == 0){
                mZxdtAdapter.setNewData(list);
            }else{
                mZxdtAdapter.addData(list);
            }
        }
    }
    /**
     * 初始化recycleview
     */
    private void initRecycleView(List<NewsInfo> list) {
        // Builds a new adapter around the list and sets it on the RecyclerView, replacing the one
        // from initUI; only this adapter carries the item click listener.
        mZxdtAdapter = new ZxdtAdapter(R.layout.item_recycle_home, list);
        mZxdtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Reads the item from the adapter passed to the listener, which is the one
                    // showing the tapped row.
                    NewsInfo newsInfo = (NewsInfo)adapter.getData().get(position);
                    Intent intent = new Intent(getActivity(), WebViewLoadActivity.class);
                    intent.putExtra("arg_key_web_view_load_title", newsInfo.getTitle());
                    intent.putExtra("arg_key_web_view_load_url", newsInfo.getInfo_url());
                    intent.putExtra("arg_key_web_view_load_img", newsInfo.getImage_path());
                    startActivity(intent);
                }catch (Exception e){

                }
            }
        });
        rvWeixin.setAdapter(mZxdtAdapter);
    }

    private void finishRefresh() {
        // The layout field is null after unbind, so a late response only skips the indicators.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Read each time the view is created, so values stored since the last view creation are
        // picked up.
        token = SpUtils.getString(getActivity(), "tokencode", "");
        id = SpUtils.getString(getActivity(), "userid", "");

        // Both views are inflated without being attached, and the adapter shows them as empty
        // views when needed.
        emptyView = inflater.inflate(R.layout.view_empty, container, false);
        loadingView = inflater.inflate(R.layout.view_loading, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
