/*
 * Shows a grid menu in which each cell opens its own screen. ButterKnife binds the grid in
 * onCreateView and releases it in onDestroyView, and initUI gives the grid its adapter and a click
 * listener that maps the tapped position to a target activity. Positions 2 and 5 open the same
 * activity and differ only in the "type" extra, and position 4 passes a "commit_type" extra, so
 * the order of cells in the adapter has to match the switch cases.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.adapter.LvZhi_Main_Adapter;
import com.melrimex.huaxian.nex.ui.activity.Lvzhi_LvzhipjActivity;
import com.melrimex.huaxian.nex.ui.activity.Lvzhi_MyCommitActivity;
import com.melrimex.huaxian.nex.ui.activity.Lvzhi_OptionActivity;
import com.melrimex.huaxian.nex.ui.activity.Lvzhi_OtherActivity;
import com.melrimex.huaxian.nex.ui.activity.Lvzhi_ProposalActivity;
import com.melrimex.huaxian.sdk.base.fragment.BaseCompatFragment;

public class LvzhiLowerFragment extends BaseCompatFragment {

	@BindView(R.id.lvzhi_gridview)
	GridView mLvzhiGridview;
	/**
	 * Created in initUI with the hosting activity as context; it supplies the grid cells.
	 */
	LvZhi_Main_Adapter menu_adapter;
	Unbinder unbinder;
	/**
	 * Each click case builds a new intent into this field before starting it, so it only holds the
	 * last one started.
	 */
	Intent mIntent;

	public static LvzhiLowerFragment newInstance() {
		Bundle args = new Bundle();
		LvzhiLowerFragment fragment = new LvzhiLowerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_lvzhi_lower;
	}

	@Override
	public void initUI(View view, @Nullable Bundle savedInstanceState) {

		menu_adapter = new LvZhi_Main_Adapter(getActivity());
		mLvzhiGridview.setAdapter(menu_adapter);

		// 履职管理各项点击事件
		mLvzhiGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long itemId) {
				// A position with no case, such as 6 or higher, falls through the switch and
				// starts nothing.
				switch (position) {
					case 0:
						mIntent = new Intent(getActivity(), Lvzhi_ProposalActivity.class);
						startActivity(mIntent);
						break;
					case 1:
						mIntent = new Intent(getActivity(), Lvzhi_OptionActivity.class);
						startActivity(mIntent);
						break;
					case 2:
						mIntent = new Intent(getActivity(), Lvzhi_OtherActivity.class);
						mIntent.putExtra("type", "duty");
						startActivity(mIntent);
						break;
					case 3:
						mIntent = new Intent(getActivity(), Lvzhi_LvzhipjActivity.class);
						startActivity(mIntent);
						break;
					case 4:
						 mIntent = new Intent(getActivity(), Lvzhi_MyCommitActivity.class);
						 // "old" sets this entry apart from the upper shortcut, which sends "now"
						 // to the same activity.
						 mIntent.putExtra("commit_type", "old");
						 startActivity(mIntent);
						 break;
					case 5: // 其他
                        mIntent = new Intent(getActivity(), Lvzhi_OtherActivity.class);
                        mIntent.putExtra("type", "other");
                        startActivity(mIntent);
						break;
				}
			}
		});
	}

	@Override
	public boolean onBackPressedSupport() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The unbinder is kept so onDestroyView can clear the grid field again.
		unbinder = ButterKnife.bind ( this, view );
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView ();
		// Sets the grid field back to null; a second unbind would throw, because the binding nulls
		// its target on the first call.
		unbinder.unbind ();
	}
}
