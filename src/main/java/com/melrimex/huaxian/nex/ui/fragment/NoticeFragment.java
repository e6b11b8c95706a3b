/*
 * Shows the signed-in member's meeting and activity notices in one unpaged pull-to-refresh list.
 * initData loads the token and user id that getNoticeList sends, and initUI builds the list, its
 * placeholder views and the refresh listener, then makes the first request. Each successful
 * response replaces all rows. Tapping a row opens NoticeWebLoadActivity for a result, and
 * onActivityResult writes the bean it returns back into that row.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.adapter.NoticeAdapter;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.NoticeBean;
import com.melrimex.huaxian.nex.ui.activity.NoticeWebLoadActivity;
import com.melrimex.huaxian.sdk.base.fragment.BaseCompatFragment;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知公告: the member's meeting and activity notices; a row opens the notice page, whose result
 * (position, bean) updates that row.
 */
public class NoticeFragment extends BaseCompatFragment {

    /**
     * Request code that ties the notice screen's result to onActivityResult; results with any
     * other code are ignored there.
     */
    private static final int REQUEST_NOTICE = 1;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvNotice;
    private NoticeAdapter mNoticeAdapter;
    private View loadingView, emptyView, errorView;
    /**
     * Read from stored preferences with an empty default and sent with every list request.
     */
    private String token, id;

    /**
     * Creates the fragment with an empty argument bundle; it needs no arguments because it reads
     * its token and id from preferences.
     */
    public static NoticeFragment newInstance() {
        Bundle args = new Bundle();
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void initData() {
        super.initData();
        token = SpUtils.getString(mActivity, "tokencode", "");
        id = SpUtils.getString(mActivity, "userid", "");
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRvNotice = view.findViewById(R.id.rv_notice);

        // A RecyclerView parent needs its layout manager to make the empty views' LayoutParams.
        mRvNotice.setLayoutManager(new LinearLayoutManager(mActivity));
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Inflated without attaching so the adapter can later install them as its empty view.
        loadingView = inflater.inflate(R.layout.view_loading, mRvNotice, false);
        emptyView = inflater.inflate(R.layout.view_empty, mRvNotice, false);
        errorView = inflater.inflate(R.layout.view_network_error, mRvNotice, false);

        mNoticeAdapter = new NoticeAdapter(mActivity, R.layout.item_notice, new ArrayList<NoticeBean>());
        mNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                NoticeBean bean = (NoticeBean) adapter.getData().get(position);
                Intent intent = new Intent(mActivity, NoticeWebLoadActivity.class);
                // The row position travels with the bean so the result can name the row to
                // replace; both keys, spelled as they stand, must match what NoticeWebLoadActivity
                // reads.
                intent.putExtra("arg_key_notice_index", position);
                intent.putExtra("arg_key_nootice_bean", bean);
                // The fragment's own startActivityForResult, so the result comes back here even
                // inside DtFragment's pager.
                startActivityForResult(intent, REQUEST_NOTICE);
            }
        });
        mRvNotice.setAdapter(mNoticeAdapter);
        // The loading view stays until the first response swaps in rows, the empty view or the
        // error view.
        mNoticeAdapter.setEmptyView(loadingView);

        // Only a header and a refresh listener are set, with no load-more, because each request
        // fetches the whole list.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getNoticeList();
            }
        });
        getNoticeList();
    }

    private void getNoticeList() {
        // No page parameter is sent, so each call returns the full notice list.
        EasyHttp.get("/api/v3/UserMeetingActivity/List.json")
                .params("token_code", token)
                .params("id", id)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request keeps rows already shown; the error view appears only
                        // when nothing is listed.
                        if (mNoticeAdapter.getData().size() == 0) {
                            mNoticeAdapter.setEmptyView(errorView);
                        }
                        ToastUtils.showToast(e.getMessage());
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            HttpResult result = JSONObject.parseObject(s, HttpResult.class);
                            if (result != null && "success".equals(result.getStatus())) {
                                List<NoticeBean> notices = JSONArray.parseArray(result.getList(), NoticeBean.class);
                                // Replaces all rows, also with null or an empty list, so a refresh
                                // that comes back empty clears earlier notices and then shows the
                                // empty view.
                                mNoticeAdapter.setNewData(notices);
                                if (notices == null || notices.size() == 0) {
                                    mNoticeAdapter.setEmptyView(emptyView);
                                }
                            } else {
                                // A non-success status keeps shown rows and toasts the server's
                                // message, or a fixed text when the body parsed to null.
                                if (mNoticeAdapter.getData().size() == 0) {
                                    mNoticeAdapter.setEmptyView(emptyView);
                                }
                                ToastUtils.showToast(result == null ? "数据异常" : result.getMessage());
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; the list stays as it was and
                            // finishRefresh below still runs.
                            e.printStackTrace();
                        }
                        finishRefresh();
                    }
                });
    }

    private void finishRefresh() {
        if (mRefreshLayout != null) {
            // Only the header can be animating, since this list has no load-more footer.
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results leave the list untouched.
        if (requestCode != REQUEST_NOTICE || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The notice screen hands back its row with the new status; a refresh may have shortened the list.
        int position = data.getIntExtra("position", -1);
        if (position < mNoticeAdapter.getData().size()) {
            // The returned bean replaces the object held in the adapter's own list.
            mNoticeAdapter.getData().set(position, (NoticeBean) data.getSerializableExtra("bean"));
            // A whole-list notify, so the replaced row is redrawn from the returned bean.
            mNoticeAdapter.notifyDataSetChanged();
        }
    }
}
