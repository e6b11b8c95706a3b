/*
 * Shows the user's saved drafts from a POST list endpoint, filtered by a resume type picked from
 * the toolbar's overflow menu, and lets each draft be edited or deleted. Every load goes through
 * getDataLists: on resume, on pull-to-refresh and after each menu pick. Each request sends the
 * shared token, id, type, year and status fields, and the parsed list is handed to
 * updateContentList. Tapping a row opens a two-button dialog. The first button opens an editor
 * chosen by the draft's resume_type; the second calls deleteDraft, which removes that row once the
 * server reports success. The token and id are read from shared preferences in initData and sent
 * with every request.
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
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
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
import com.zhouyou.http.request.PostRequest;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Registers itself as the adapter's load-more listener, but onLoadMoreRequested always ends
 * loading at once, so the list is shown as a single page.
 */
public class Lvzhi_MyDraftActivity extends BaseCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener {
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
    /**
     * Replaced by a new instance in initRecycleView; the instance created in initView has no click
     * or load-more listeners.
     */
    private MyComAdapter mMyComAdapter;
    private String token;
    private String id;
    /**
     * Sent as resume_type. The empty string means all types; the menu sets it to "1", "2", "5" or
     * "6".
     */
    private String type = "";
    private String year = "";
    private Intent mIntent;
    /**
     * Sent as status with every list request; no shown code changes it.
     */
    private String status = "0";

    @Override
    protected void initData() {
        super.initData();
        // Both values default to the empty string when nothing is stored under "tokencode" or
        // "userid".
        token = SpUtils.getString(this, "tokencode", "");
        id = SpUtils.getString(this, "userid", "");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mToolbar, "草稿箱");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOptionsMenu();
            }
        });
        // Starts empty so that the first non-empty result goes through initRecycleView, which
        // builds the adapter that carries the listeners.
        mMyComAdapter = new MyComAdapter(R.layout.my_commit_list_item);
        mRvMycommit.setAdapter(mMyComAdapter);
        mRvMycommit.setLayoutManager(new LinearLayoutManager(this));
        mRvMycommit.setEmptyView(mEmptyIv);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.white)));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads using the currently selected type, so a refresh keeps the active filter.
                getDataLists(type);
            }
        });
    }

    /**
     * The branch is chosen by whether the current adapter holds any rows. With 0 rows (first load,
     * or after an empty result cleared it), a fresh adapter with listeners is built. Otherwise the
     * rows are swapped in place.
     */
    public void updateContentList(List<MyCommitBean> result) {
        if (mMyComAdapter.getData().size() == 0) {
            initRecycleView(result);
        } else {
            mMyComAdapter.setNewData(result);
        }
    }

    public void showLoadMoreError() {
        mMyComAdapter.loadMoreFail();
    }

    public void showNoMoreData() {
        mMyComAdapter.loadMoreEnd();
    }

    /**
     * The adapter calls this near the end of the list; every draft arrives in one response, so
     * loading ends right away.
     */
    @Override
    public void onLoadMoreRequested() {
        showNoMoreData();
    }

    private void initRecycleView(List<MyCommitBean> mData) {
        LogUtils.e("initrecycle");
        // Creating a new adapter here and reattaching it below means any earlier adapter and its
        // listeners are dropped.
        mMyComAdapter = new MyComAdapter(R.layout.my_commit_list_item, mData);
        mMyComAdapter.setOnLoadMoreListener(this, mRvMycommit);
        mMyComAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                try {
                    // The position is captured as final and later reused by deleteDraft to remove
                    // the same row.
                    final MyCommitBean mDataBean = (MyCommitBean) adapter.getData().get(position);
                    // The dialog has an empty title and message and two buttons, edit draft and
                    // delete draft; onFirst and onSecond match them in that order.
                    StyledDialog.buildIosAlertVertical("", "", new MyDialogListener() {
                                @Override
                                public void onFirst() {
                                    // Routes by resume_type. "1" and "2" each open their own
                                    // editor. "3" and "4" share one activity, told apart by type
                                    // "meeting" or "active". "5" and "6" share another, with
                                    // "other" or "duty". Any other value does nothing. The draft
                                    // itself travels as the "drafData" extra.
                                    switch (mDataBean.getResume_type()) {
                                        case "1":
                                            mIntent = new Intent(Lvzhi_MyDraftActivity.this, Lvzhi_ProposalActivity.class);
                                            mIntent.putExtra("drafData", mDataBean);
                                            startActivity(mIntent);
                                            break;
                                        case "2":
                                            mIntent = new Intent(Lvzhi_MyDraftActivity.this, Lvzhi_OptionActivity.class);
                                            mIntent.putExtra("drafData", mDataBean);
                                            startActivity(mIntent);
                                            break;
                                        case "3":
                                            mIntent = new Intent(Lvzhi_MyDraftActivity.this, Lvzhi_MettingActivity.class);
                                            mIntent.putExtra("drafData", mDataBean);
                                            mIntent.putExtra("type", "meeting");
                                            startActivity(mIntent);
                                            break;
                                        case "4":
                                            mIntent = new Intent(Lvzhi_MyDraftActivity.this, Lvzhi_MettingActivity.class);
                                            mIntent.putExtra("drafData", mDataBean);
                                            mIntent.putExtra("type", "active");
                                            startActivity(mIntent);
                                            break;
                                        case "6":
                                            mIntent = new Intent(Lvzhi_MyDraftActivity.this, Lvzhi_OtherActivity.class);
                                            mIntent.putExtra("drafData", mDataBean);
                                            mIntent.putExtra("type", "duty");
                                            startActivity(mIntent);
                                            break;
                                        case "5":
                                            mIntent = new Intent(Lvzhi_MyDraftActivity.this, Lvzhi_OtherActivity.class);
                                            mIntent.putExtra("drafData", mDataBean);
                                            mIntent.putExtra("type", "other");
                                            startActivity(mIntent);
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                @Override
                                public void onSecond() {
                                    deleteDraft(mDataBean.getResume_score_id(), position);
                                }
                            }).setBtnText("编辑草稿", "删除草稿")
                            .setBtnColor(R.color.lite_blue, R.color.lite_blue, R.color.lite_blue)
                            .show();
                } catch (Exception e) {
                }
            }
        });
        // The new adapter must be set on the view again, and its empty view re-registered, or the
        // list would keep showing the old adapter.
        mRvMycommit.setAdapter(mMyComAdapter);
        mRvMycommit.setEmptyView(mEmptyIv);
    }

    /**
     * The parameter shadows the field; every caller passes the field type, so it carries the
     * current filter.
     */
    private void getDataLists(final String type) {
        LogUtils.e("token: <hidden>");
        EasyHttp.post("/api/v3/Resume/List.json")
                .params("token_code", token).params("id", id)
                .params("resume_type", type).params("year", year).params("status", status)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                        finishRefresh(false);
                    }

                    @Override
                    public void onSuccess(String responseBody) {
                        // A null body or a JSONException below ends the refresh as failed.
                        if (null == responseBody) {
                            finishRefresh(false);
                            return;
                        }
                        try {
                            HttpResult bean = JSONObject.parseObject(responseBody, HttpResult.class);
                            // Only a status of exactly "success" counts; any other status shows
                            // the server message and ends the refresh as failed.
                            if (bean.getStatus().equals("success")) {
                                // The list field arrives as a JSON array string and is parsed a
                                // second time into beans.
                                List<MyCommitBean> drafts = JSONArray.parseArray(bean.getList(), MyCommitBean.class);
                                if (drafts.size() > 0) {
                                    updateContentList(drafts);
                                } else {
                                    // An empty result clears the existing adapter in place, so the
                                    // empty view appears and the next non-empty result rebuilds
                                    // the adapter through updateContentList.
                                    mMyComAdapter.getData().clear();
                                    mMyComAdapter.notifyDataSetChanged();
                                }
                                finishRefresh(true);
                            } else {
                                ToastUtils.showToast(bean.getMessage());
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
    @SuppressLint("RestrictedApi")
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        if (menu != null) {
            // The exact-class check skips subclasses. The reflective call makes icons visible in
            // the overflow menu; if it throws, the menu is shown without icons.
            if (menu.getClass() == MenuBuilder.class) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onPrepareOptionsPanel(view, menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.i("menutrace", "onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.activity_lvzhi, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("menutrace", "选择列表项时执行------------");
        // Maps each menu item to a resume_type code and label. Unknown ids fall back to all types,
        // and no item here selects "3" or "4".
        switch (item.getItemId()) {
            case R.id.all:
                type = "";
                mTvType.setText("全部");
                break;
            case R.id.option:
                type = "2";
                mTvType.setText("社情民意");
                break;
            case R.id.other:
                type = "5";
                mTvType.setText("其他");
                break;
            case R.id.proposal:
                type = "1";
                mTvType.setText("提案");
                break;
            case R.id.report:
                type = "6";
                mTvType.setText("述职");
                break;
            default:
                type = "";
                mTvType.setText("全部");
                break;
        }
        // Each pick reloads at once with the new filter rather than waiting for a refresh.
        getDataLists(type);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lvzhi_mydraft;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also performs the first load, and reloads after returning from an editor so edited
        // drafts show.
        getDataLists(type);
    }

    /**
     * The server identifies the draft by its resume_score_id. The row to remove is taken from the
     * position captured when it was tapped.
     */
    private void deleteDraft(String resumeScoreId, final int position) {
        EasyHttp.post("/api/resume/delResume.json")
                .params("id", id)
                .params("token_code", token)
                .params("resume_score_id", resumeScoreId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String responseBody) {
                        if (null == responseBody) {
                            // A null body is ignored silently, leaving the row in place.
                            return;
                        }
                        try {
                            HttpResult bean = JSONObject.parseObject(responseBody, HttpResult.class);
                            if (bean.getStatus().equals("success")) {
                                ToastUtils.showToast(bean.getMessage());
                                // The row is removed only after the server confirms, so a failed
                                // delete leaves the list unchanged.
                                mMyComAdapter.remove(position);
                                mMyComAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(bean.getMessage());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Guards against a response arriving while the bound refresh view is null; isSuccess decides
     * whether the header shows success or failure.
     */
    private void finishRefresh(boolean isSuccess) {
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void openOptionsMenu() {
        View toolbarView = getWindow().getDecorView().findViewById(R.id.toolbar);
        if (toolbarView instanceof Toolbar) {
            ((Toolbar) toolbarView).showOverflowMenu();
        } else {
            super.openOptionsMenu();
        }
    }
}
