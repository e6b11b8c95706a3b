/*
 * A contact picker: it lists contacts, lets the user tick them, and returns the ticked ones to the
 * caller. On start, rows cached in Realm fill mZimuBeanList. A GET request then fetches the
 * current list, which is indexed, sorted, shown through a new LmContactsAdapter and written back
 * to Realm in place of the old rows. Selection lives in the map from
 * LmContactsAdapter.getIsSelected(), keyed by position in that sorted list. A "select" map from
 * the intent is applied to each new adapter. The right toolbar action collects the ticked contacts
 * and returns them with the map.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.adapter.LmContactsAdapter;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.ZimuBean;
import com.melrimex.huaxian.nex.ui.widgets.LetterComparator;
import com.melrimex.huaxian.nex.ui.widgets.RvDividerItemDecoration;
import com.melrimex.huaxian.nex.ui.widgets.wavesidebar.WaveSideBarView;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Lm_AddcontentActivity extends BaseCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.main_recycler)
    RecyclerView mMainRecycler;
    /**
     * A copy of the list last shown, refilled by doList.
     */
    private List<ZimuBean> mShowModels = new ArrayList<>();

    @BindView(R.id.main_side_bar)
    WaveSideBarView mMainSideBar;

    private LmContactsAdapter adapter;
    private String token;
    /**
     * Serves the side-bar lookup and maps selected positions back to contacts. It holds the Realm
     * cache until the network reply replaces it.
     */
    private List<ZimuBean> mZimuBeanList = new ArrayList<>();
    /**
     * Rebuilt from scratch on every confirm tap.
     */
    private ArrayList<ZimuBean> chosenBeans = new ArrayList<>();

    /**
     * Read from the "select" extra, so it is null when the caller sent none.
     */
    HashMap<Integer, Boolean> selectList=new HashMap<Integer, Boolean>();



    @Override
    protected int getLayoutId() {
        return R.layout.activity_lmaddcontent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);




    }



    @Override
    protected void initView(Bundle savedInstanceState) {


        initTitleBar(mToolbar, "添加联名委员");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
        mMainRecycler.setLayoutManager(new LinearLayoutManager(this));
        mMainRecycler.setHasFixedSize(true);
        mMainRecycler.addItemDecoration(new RvDividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        // Reading the cache first lets the side bar find sections before the network reply
        // arrives.
        mZimuBeanList = queryAllZimu();

        getUserList();
        // Reads the mZimuBeanList field at tap time, so after the reply it searches the fresh
        // list.
        mMainSideBar.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                for (int i=0;i<mZimuBeanList.size();i++){
                    // Relies on the list being sorted, so the first contact whose pinyin starts
                    // with the tapped letter begins that section. An empty pinyin starts with none.
                    if (mZimuBeanList.get(i).getPinyin().toUpperCase().startsWith(index)){
                        ((LinearLayoutManager) mMainRecycler.getLayoutManager()).scrollToPositionWithOffset(i,0);
                        return;
                    }
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // The value stored under "tokencode", or an empty string, is sent as the token_code
        // request parameter.
        token= SpUtils.getString(this,"tokencode","");
        selectList=(HashMap<Integer,Boolean>)getIntent().getSerializableExtra("select");



    }

    private void getUserList() {


        // The callback shows the dialog built here while the request runs.
        IProgressDialog mIProgressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {

                ProgressDialog dialog = new ProgressDialog(Lm_AddcontentActivity.this);
                dialog.setMessage("通讯录更新中...");
                return dialog;
            }
        };





        EasyHttp.get("/api/Address/SearchList.json")
                .params("token_code",token)
                .execute(new ProgressDialogCallBack<String>(mIProgressDialog,true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String  s) {

                        // A null body is ignored, leaving the current list on screen.
                        if(s==null)
                            return;

                        try {


                            HttpResult data=  JSONObject.parseObject(s, HttpResult.class);

                            // Any status other than "success" shows the server's message, and the
                            // list and cache are left as they were.
                            if(data.getStatus().equals("success")){



                                mZimuBeanList =  JSONArray.parseArray(data.getList(), ZimuBean.class);
                                for (ZimuBean zimuBean : mZimuBeanList){
                                    // When pinyin is empty, the name becomes the index. For
                                    // example, pinyin "" with name "X" gives index "X", so sorting
                                    // and sections use the name.
                                    if (zimuBean.getPinyin().equals("")){
                                        zimuBean.setIndex(zimuBean.getName());
                                    }else {
                                        zimuBean.setIndex(zimuBean.getPinyin());
                                    }

                                }

                                // Sorting happens before display and caching, so list indexes,
                                // adapter positions and selection-map keys all refer to the same
                                // order.
                                Collections.sort(mZimuBeanList, new LetterComparator());
                                doList(mZimuBeanList);
                                // Clearing and then saving leaves the cache holding exactly this
                                // reply.
                                cleanZimu();
                                saveZimu( mZimuBeanList);
                            }else {
                                ToastUtils.showToast(data.getMessage());
                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(e.getMessage());
                        }

                    }

                });

    }

    /**
     * copyFromRealm returns unmanaged copies, so the result can be handled like the plain list
     * parsed from the network.
     */
    public List<ZimuBean> queryAllZimu() {
        Realm realm = Realm.getDefaultInstance();
        return realm.copyFromRealm(realm.where(ZimuBean.class).findAll());
    }
    private void cleanZimu() {
        final Realm realm = Realm.getDefaultInstance();
        final RealmResults<ZimuBean> zimuBeans = realm.where(ZimuBean.class).findAll();
        // executeTransaction commits the deletion, or cancels it if an exception is thrown.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                zimuBeans.deleteAllFromRealm();
            }
        });

    }

    private void saveZimu(List<ZimuBean> zimuBeans ) {

        Realm realm = Realm.getDefaultInstance();
        // The insert runs in a manual transaction between begin and commit.
        realm.beginTransaction();

        realm.copyToRealm( zimuBeans);
        realm.commitTransaction();

    }


    private void doList(List<ZimuBean> zimuBeans){
        mShowModels.clear();
        mShowModels.addAll(zimuBeans);
        // The adapter is built over the same list object, so its positions equal indexes into
        // mZimuBeanList.
        adapter = new LmContactsAdapter(zimuBeans,this);

            // A null or empty map leaves the adapter's selection as LmContactsAdapter sets it up.
            if(selectList!=null && selectList.size()>0){
                adapter.setIsSelected(selectList);
            }

        mMainRecycler.setAdapter(adapter);

    }

    @OnClick({R.id.Tv_Right})
    public void onViewClicked() {

        HashMap<Integer, Boolean> map = LmContactsAdapter.getIsSelected();
        // A null or empty map means nothing was ticked.
        if(map!=null && map.size()>=1){
            chosenBeans.clear();

            //遍历map中的键
            for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {

                if(entry.getValue()!=null){
                    if (entry.getValue() ) {

                        // Keys are positions in the sorted list. For example, {0: true, 2: false,
                        // 4: true} picks the contacts at indexes 0 and 4.
                        chosenBeans.add(mZimuBeanList.get(entry.getKey()));

                    }

                }

            }
            // A map holding only false values still counts as no selection.
            if(chosenBeans.size()>0){
                Intent intent = new Intent();
                intent.putExtra("listobj", chosenBeans);
                intent.putExtra("select",map);
                setResult(RESULT_OK, intent);
                finish();

            }else{
                ToastUtils.showToast("您尚未选择委员");
            }

        }else{
            ToastUtils.showToast("您尚未选择委员");

        }

    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }


}
