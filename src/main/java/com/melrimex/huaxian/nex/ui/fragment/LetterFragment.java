/*
 * Shows a contact list with a letter side bar and a search box. On UI setup the contacts are read
 * from the Realm cache, and only an empty cache triggers a request to
 * "/api/Address/SearchList.json" with a progress dialog. Each fetched contact gets an index: its
 * pinyin, or its name when the pinyin is empty. The contacts are then sorted with LetterComparator
 * and shown, and the cache is wiped and written again. mZimuBeanList holds every contact, and
 * mShowModels is the adapter's list, filtered by the search text; the side bar looks up letters in
 * mShowModels. A pull-down fetches the list again.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.adapter.ContactsAdapter;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.ZimuBean;
import com.melrimex.huaxian.nex.ui.widgets.LetterComparator;
import com.melrimex.huaxian.nex.ui.widgets.RvDividerItemDecoration;
import com.melrimex.huaxian.nex.ui.widgets.wavesidebar.Trans2PinYinUtil;
import com.melrimex.huaxian.nex.ui.widgets.wavesidebar.WaveSideBarView;
import com.melrimex.huaxian.sdk.base.fragment.BaseCompatFragment;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.subsciber.IProgressDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LetterFragment extends BaseCompatFragment {
    /**
     * Looked up by id near the end of initUI, and used by the pull-down and by finishRefresh.
     */
    SmartRefreshLayout mRefreshLayout;

    /**
     * Set from the arguments in initData; newInstance always puts this key.
     */
    private String mTag = "字母";

    private RecyclerView mRecyclerView;
    private ContactsAdapter adapter;
    private WaveSideBarView mWaveSideBarView;
    /**
     * Full contact list, replaced on every successful fetch and used as the source for search
     * filtering.
     */
    private List<ZimuBean> mZimuBeanList = new ArrayList<>();
    /**
     * This same list object is handed to ContactsAdapter, so it is changed in place (clear/add)
     * and never reassigned; that keeps notifyDataSetChanged showing the filtered rows.
     */
    private List<ZimuBean> mShowModels = new ArrayList<>();

    private EditText mSearchEditText;
    private String token;

    public static LetterFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_key_douban_more_book_tags", tag);
        LetterFragment fragment = new LetterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTag = bundle.getString("arg_key_douban_more_book_tags");
        }
        // Token for the request, with "" when none is stored.
        token = SpUtils.getString(getActivity(), "tokencode", "");
    }


    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.main_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RvDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mWaveSideBarView = view.findViewById(R.id.main_side_bar);
        // Cached rows come back as detached copies, so they can be changed and kept without a
        // Realm transaction.
        mZimuBeanList = queryAllZimu();
        // A non-empty cache is shown without any network call; only an empty cache goes to the
        // server.
        if (mZimuBeanList.size() > 0) {
            Log.e(TAG, "realm: 读取数据库加载");
            doList(mZimuBeanList);
        } else {
            getUserList();
        }
        mWaveSideBarView.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Scrolls to the first shown contact under the picked letter (its index, the header
                // the list shows); contacts are in sorted order, so that is the start of the group.
                for (int i = 0; i < mShowModels.size(); i++) {
                    if (mShowModels.get(i).getIndex().equals(index)) {
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);

                        return;
                    }
                }
            }
        });
        mSearchEditText = view.findViewById(R.id.main_search);
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A contact is kept when its pinyin transliteration, its name or its units contain
                // the typed text. Empty text keeps everyone, because contains("") is true. The
                // filter runs over mZimuBeanList, so the sorted order is kept.
                mShowModels.clear();
                for (ZimuBean model : mZimuBeanList) {
                    if (Trans2PinYinUtil.trans2PinYin(model.getName()).contains(editable.toString()) ||
                            model.getName().contains(editable.toString()) ||
                            model.getUnits().contains(editable.toString())) {
                        mShowModels.add(model);
                    }
                }
                // Before the list has loaded there is no adapter yet; doList shows the list then.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        mRefreshLayout = view.findViewById(R.id.zimurefresh);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getUserList();
            }
        });


    }

    private void getUserList() {
        IProgressDialog progressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog = new ProgressDialog(getActivity());
                dialog.setMessage("通讯录更新中...");
                return dialog;
            }
        };
        GetRequest getRequest = EasyHttp.get("/api/Address/SearchList.json")
                .params("token_code", token);
        // The dialog made above is shown while the request runs.
        getRequest.execute(new ProgressDialogCallBack<String>(progressDialog, true, true) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // A failure shows the error message and ends the pull-down as failed.
                ToastUtils.showToast(e.getMessage());
                finishRefresh(false);
            }

            @Override
            public void onSuccess(String response) {
                if (response == null) return;
                try {
                    HttpResult res = JSONObject.parseObject(response, HttpResult.class);
                    if (res.getStatus().equals("success")) {
                        mZimuBeanList = JSONArray.parseArray(res.getList(), ZimuBean.class);
                        for (ZimuBean bean : mZimuBeanList) {
                            // An empty pinyin falls back to the name, so a contact with pinyin ""
                            // and name "X" gets index "X".
                            if (bean.getPinyin().equals("")) {
                                bean.setIndex(bean.getName());
                            } else {
                                bean.setIndex(bean.getPinyin());
                            }
                        }
                        // Sorting before doList keeps each letter group together, which is what
                        // lets the side bar stop at the first match.
                        Collections.sort(mZimuBeanList, new LetterComparator());
                        doList(mZimuBeanList);
                        finishRefresh(true);
                        // The cache is cleared before the new list is saved; in the other order
                        // the fresh rows would be deleted too. The next start then reads this list
                        // from Realm.
                        cleanZimu();
                        saveZimu(mZimuBeanList);
                    } else {
                        ToastUtils.showToast(res.getMessage());
                        finishRefresh(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_custom;
    }

    //查询
    public List<ZimuBean> queryAllZimu() {
        Realm realm = Realm.getDefaultInstance();
        return realm.copyFromRealm(realm.where(ZimuBean.class).findAll());
    }

    //删除
    private void cleanZimu() {
        final Realm realm = Realm.getDefaultInstance();
        // The results are queried first and deleted inside executeTransaction, which begins and
        // commits the write.
        final RealmResults<ZimuBean> results = realm.where(ZimuBean.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
                Log.e(TAG, "realm: 删除数据库加载");
            }
        });
    }

    //保存
    private void saveZimu(List<ZimuBean> list) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(list);
        realm.commitTransaction();
        Log.e(TAG, "realm: 保存数据库加载");
    }

    /**
     * Refills the shown list with every given contact and sets a new ContactsAdapter on it. This
     * also sets up the adapter the search watcher notifies.
     */
    private void doList(List<ZimuBean> list) {
        mShowModels.clear();
        mShowModels.addAll(list);
        adapter = new ContactsAdapter(mShowModels, getActivity());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Ends only the pull-down animation, marked as success or failure; this layout has no
     * load-more footer set.
     */
    private void finishRefresh(boolean success) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(success);
        }
    }

}
