/*
 * Shows the entries chosen so far, together with a selection map keyed by integer position. It
 * passes both between the caller and the picker screen as the "listobj" and "select" extras. Both
 * are read from the launching intent, and again from the picker's result under request code 1.
 * Each time they are replaced together and pushed into the list through updateContentList. Tapping
 * an item's child view removes that row and clears one true flag in the map. The right toolbar
 * action hands the current list and map back with RESULT_OK.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.adapter.LmAddAdapter;
import com.melrimex.huaxian.nex.model.ZimuBean;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Lm_AddActivity extends BaseCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rc_lmaddlist)
    RecyclerView mRcLmaddlist;


    /**
     * True marks a selected position; the map is sent to the picker and replaced wholesale by each
     * result.
     */
    HashMap<Integer, Boolean> selectList=new HashMap<Integer, Boolean>();

    private LmAddAdapter mLmAddAdapter;
    /**
     * Replaced, not merged, whenever new extras arrive.
     */
    private ArrayList<ZimuBean> userListbenas = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lmadd;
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
        // Starts with no data; updateContentList reads that empty state to decide whether to build
        // a fresh adapter.
        mLmAddAdapter = new LmAddAdapter(R.layout.sub_itemlmadd);
        mRcLmaddlist.setAdapter(mLmAddAdapter);
        mRcLmaddlist.setLayoutManager(new LinearLayoutManager(this));
        // Registered on the RecyclerView rather than the adapter, and handed the current adapter
        // as an argument, so it keeps acting after initRecycleView swaps adapters.
        mRcLmaddlist.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {


                // Removes the row from the adapter's own data list; notifyDataSetChanged then
                // redraws every row.
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();

                // Deselect the selected entry matching the removed row
                int len = position;
                // len counts down once per true entry, in the map's iteration order, so the
                // (position+1)th true entry is cleared. For example, with position 1 and true
                // entries at keys 3, 5 and 8, len becomes 0 at key 3 and -1 at key 5, so key 5 is
                // set false and the loop stops. Null and false values are skipped.
                for (Map.Entry<Integer, Boolean> entry : selectList.entrySet()) {

                    if (entry.getValue() != null) {
                        if (entry.getValue() ) {

                            len--;
                            if (len < 0) {
                                entry.setValue(false);

                                break;

                            }
                        }
                    }


                }

            }

        });

        // The list is shown only when both the list and the map from the intent are non-empty.
        userListbenas  = (ArrayList<ZimuBean>)getIntent().getSerializableExtra("listobj");
        selectList=(HashMap<Integer,Boolean>)getIntent().getSerializableExtra("select");
        if(userListbenas.size()>0 && selectList.size()>0){
            updateContentList(userListbenas);
        }



    }

    /**
     * One handler serves both views and switches on the clicked view's id.
     */
    @OnClick({R.id.Tv_Right,R.id.layout_lianmingadd})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.Tv_Right:


                Intent intent = new Intent();
                intent.putExtra("listobj", userListbenas);
                intent.putExtra("select",selectList);
                // Returns the list and map as they stand now, including any rows removed on this
                // screen.
                setResult(RESULT_OK, intent);
                finish();


                break;

            case R.id.layout_lianmingadd:
                Intent pickerIntent=new Intent(this, Lm_AddcontentActivity.class);
                pickerIntent.putExtra("select",selectList);
                // The request code 1 must match the check in onActivityResult. The current map is
                // passed so the picker can show existing ticks.
                startActivityForResult(pickerIntent,1);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

               // Results that carry no intent, such as a back press, leave the list and map
               // unchanged.
               if(data==null)
            return ;

               if (requestCode == 1 && resultCode == RESULT_OK) {

                  // Both fields are replaced only when the result carries an extras bundle.
                  if(data.getExtras() != null){

                      userListbenas  = (ArrayList<ZimuBean>)data.getSerializableExtra("listobj");
                      selectList=(HashMap<Integer,Boolean>)data.getSerializableExtra("select");
                      updateContentList(userListbenas );
                  }

               }

    }

    /**
     * With no rows in the current adapter, a new adapter is built around the list. Otherwise
     * setNewData swaps the data. The empty case also applies after every row has been removed.
     */
    public   void updateContentList(List<ZimuBean> zimuBeans) {
        if (mLmAddAdapter .getData().size() == 0) {
            initRecycleView(zimuBeans);
        } else {
            mLmAddAdapter.setNewData(zimuBeans);
        }
    }

    private void initRecycleView(List<ZimuBean> zimuBeans) {
        // The new adapter takes the list as its data, and the previous adapter is dropped from the
        // RecyclerView.
        mLmAddAdapter = new LmAddAdapter(R.layout.sub_itemlmadd,zimuBeans );

        mRcLmaddlist.setAdapter(mLmAddAdapter);

    }
}
