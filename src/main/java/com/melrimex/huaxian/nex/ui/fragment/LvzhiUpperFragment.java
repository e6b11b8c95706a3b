/*
 * Offers four shortcut buttons, each opening its own activity. ButterKnife wires their clicks in
 * onCreateView to onViewClicked and removes them in onDestroyView. The id of the tapped view
 * selects the activity, and the submitted-items shortcut passes "commit_type" as "now", while the
 * lower grid passes "old" to the same activity.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.activity.Lvzhi_EvaluaActivity;
import com.melrimex.huaxian.nex.ui.activity.Lvzhi_MyCommitActivity;
import com.melrimex.huaxian.nex.ui.activity.Lvzhi_MyDraftActivity;
import com.melrimex.huaxian.nex.ui.activity.MailListActivity;
import com.melrimex.huaxian.sdk.base.fragment.BaseCompatFragment;

/**
 * 履职页面快捷方式
 */

public class LvzhiUpperFragment extends BaseCompatFragment {

    Unbinder unbinder;
    /**
     * Each click overwrites this with a new intent, so it only holds the last one started.
     */
    Intent mIntent;

    public static LvzhiUpperFragment newInstance() {
        Bundle args = new Bundle();
        LvzhiUpperFragment fragment = new LvzhiUpperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lvzhi_upper;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {


    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so onDestroyView can take off the click listeners the binding set.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the four listeners; a second call would throw, because the binding's target is
        // already null.
        unbinder.unbind();
    }

    @OnClick({R.id.lvzhi_mycommit, R.id.lvzhi_mypingjia, R.id.lvzhi_mycaogao, R.id.mail_list})
    public void onViewClicked(View view) {
        // Only the four ids in the annotation reach this method; any other id would match no case
        // and start nothing.
        switch (view.getId() ) {
            case R.id.lvzhi_mycommit: //刚提交
                mIntent = new Intent(getActivity(), Lvzhi_MyCommitActivity.class);
                // "now" marks this entry against the lower grid's "old" for the same activity.
                mIntent.putExtra("commit_type", "now");
                startActivity(mIntent);
                break;
            case R.id.lvzhi_mypingjia: //我的评价
                mIntent = new Intent(getActivity(), Lvzhi_EvaluaActivity.class);
                startActivity(mIntent);
                break;
            case R.id.lvzhi_mycaogao:  //草稿箱
                mIntent = new Intent(getActivity(), Lvzhi_MyDraftActivity.class);
                startActivity(mIntent);
                break;

            case R.id.mail_list:  //通讯录
                mIntent = new Intent(getActivity(), MailListActivity.class);
                startActivity(mIntent);
                break;
        }
    }
}
