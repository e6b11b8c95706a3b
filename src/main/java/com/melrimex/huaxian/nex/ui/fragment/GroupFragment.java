/*
 * Shows the grouped contact list: each JiebieBean group holds UserListBean members in an
 * ExpandableListView. Only one group stays open at a time, and tapping a member opens
 * TxlDetailActivity. initUI first reads the local Realm copy and only calls the server when that
 * is empty, while pull-to-refresh always calls the server. A successful reply replaces
 * mJiebieBeanList, the adapter and the stored rows, deleting the old rows before saving the new
 * ones. token and id come from initData and are sent as read.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.adapter.GroupExListViewAdapter;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.JiebieBean;
import com.melrimex.huaxian.nex.model.UserListBean;
import com.melrimex.huaxian.nex.ui.activity.TxlDetailActivity;
import com.melrimex.huaxian.sdk.base.fragment.BaseCompatFragment;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class GroupFragment extends BaseCompatFragment {


    private String token;
    /**
     * Default label, replaced by the "arg_key_douban_more_book_tags" argument whenever arguments
     * are present.
     */
    private String mTag = "界别";
    private String id;
    SmartRefreshLayout mRefreshLayout;
    private ExpandableListView expandableListView;
    /**
     * Current groups. The child-click and expand handlers read this list, so it is replaced before
     * the adapter that shows it.
     */
    private List<JiebieBean> mJiebieBeanList = new ArrayList<>();

    public static GroupFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("arg_key_douban_more_book_tags", tag);
        GroupFragment fragment = new GroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arg = getArguments();
        if (arg != null) {
            mTag = arg.getString("arg_key_douban_more_book_tags");
        }
        token = SpUtils.getString(getActivity(), "tokencode", "");
        id = SpUtils.getString(getActivity(), "userid", "");
    }


    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        expandableListView = view.findViewById(R.id.expend_list);
        // Cached rows come back as detached copies from copyFromRealm, so they can be read outside
        // any Realm transaction.
        mJiebieBeanList = queryAllJiebie();
        if (mJiebieBeanList.size() > 0) {
            //有数据
            Log.e(TAG, "realm: 读取数据库加载");
            doList(mJiebieBeanList);
        } else {
            //无数据
            getUserList();
        }


        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                //获取点击
                UserListBean uBean = mJiebieBeanList.get(groupPosition).getItems().get(childPosition);
                Intent intent = new Intent(getActivity(), TxlDetailActivity.class);
                intent.putExtra("userbean", uBean);
                getActivity().startActivity(intent);
                return true;
            }
        });

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //获取分组总数
                int count = new GroupExListViewAdapter(getActivity(), mJiebieBeanList).getGroupCount();
                //如果点击的不是当前展开项
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });

        mRefreshLayout = view.findViewById(R.id.jiebierefresh);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserList();
            }
        });
    }


    /**
     * Fetches the full address list while a progress dialog is shown. On success it shows the list
     * and replaces the Realm cache. Errors and non-success statuses show a toast and end the
     * refresh as failed, while a JSON parse failure only prints the stack trace.
     */
    private void getUserList() {
        IProgressDialog progressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog = new ProgressDialog(getActivity());
                dialog.setMessage("通讯录更新中...");
                return dialog;
            }
        };

        EasyHttp.get("/api/Address/List.json")
                .params("token_code", token)
                .params("id", id)

                .execute(new ProgressDialogCallBack<String>(progressDialog, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                        finishRefresh(false);
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (s == null) {
                            return;
                        }
                        try {
                            HttpResult datajson = JSONObject.parseObject(s, HttpResult.class);

                            if (datajson.getStatus().equals("success")) {
                                mJiebieBeanList = JSONArray.parseArray(datajson.getList(), JiebieBean.class);

                                // The new list is shown and the refresh ended first, then the
                                // cache is cleared and saved; clearing after saving would delete
                                // the new rows.
                                doList(mJiebieBeanList);
                                finishRefresh(true);
                                cleanJiebie();
                                saveJiebie(mJiebieBeanList);
                            } else {
                                ToastUtils.showToast(datajson.getMessage());
                                finishRefresh(false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Returns an empty list when nothing is stored, which initUI takes as the signal to fetch from
     * the server.
     */
    public List<JiebieBean> queryAllJiebie(){
        Realm realm = Realm.getDefaultInstance();
        return realm.copyFromRealm(realm.where(JiebieBean.class).findAll());
    }

    //删除数据
    private void cleanJiebie() {

        //1.拿到realm对象
        Realm realm = Realm.getDefaultInstance();
        //2.在数据库中提前删除数据之前，一定要查询出数据，然后才能删除数据
        final RealmResults<JiebieBean> all = realm.where(JiebieBean.class).findAll();
        //3.执行删除操作
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                all.deleteAllFromRealm();
                // the members are stored rows of their own with unique ids, so they go too
                realm.where(UserListBean.class).findAll().deleteAllFromRealm();

                Log.e(TAG, "realm: 删除数据库成功");
            }
        });
    }

    /**
     * copyToRealm inserts rather than updates, which is why cleanJiebie runs first. The members
     * inside each group are written along with it.
     */
    private void saveJiebie(List<JiebieBean> jiebieList) {
        //1.拿到realm对象
        Realm realm = Realm.getDefaultInstance();
        //2.开启一个事务
        realm.beginTransaction();
        //3.数据库操作java对象（插入数据）
        realm.copyToRealm(jiebieList);
        //4.提交事务
        realm.commitTransaction();
        Log.e(TAG, "realm: 保存数据库成功");
    }

    /**
     * Sets a new adapter each time, so the list shows exactly the given groups.
     */
    private void doList(List<JiebieBean> jiebieBeanList) {
        expandableListView.setAdapter(new GroupExListViewAdapter(getActivity(), jiebieBeanList));
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group;
    }


    /**
     * mRefreshLayout is assigned in initUI after the first possible getUserList call, so the check
     * keeps an early reply from failing on a null layout.
     */
    private void finishRefresh(boolean result) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(result);
        }
    }
}
