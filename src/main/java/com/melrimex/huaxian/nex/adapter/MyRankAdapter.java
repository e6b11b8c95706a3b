/*
 * Binds score ranking rows: convert shows the rank, name and score, and marks ranks "1", "2" and
 * "3" with the images pm_first, pm_second and pm_third. The constructors only forward the layout
 * and data.
 */
package com.melrimex.huaxian.nex.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.ScoreRankBean;

import java.util.List;

public class MyRankAdapter extends BaseCompatAdapter<ScoreRankBean, BaseViewHolder> {

	public MyRankAdapter(@LayoutRes int layoutResId, @Nullable List<ScoreRankBean> data) {
		super(layoutResId, data);
	}

	public MyRankAdapter(@Nullable List<ScoreRankBean> data) {
		super(data);
	}

	public MyRankAdapter(@LayoutRes int layoutResId) {
		super(layoutResId);
	}
	@Override
	protected void convert(BaseViewHolder helper, ScoreRankBean item) {
		helper.setText(R.id.lz_pf_lm_item_pm,item.getOrder());
		helper.setText(R.id.lz_pf_lm_item_name,item.getName());
		// The score gets a 分 suffix, so a score of "85" shows as "85分".
		helper.setText(R.id.lz_pf_lm_item_fenshu,item.getScore()+"分");
		if (item.getOrder().equals("1")){
			helper.setImageResource(R.id.lz_pf_lm_item_pm_image,R.drawable.pm_first);
		}else if (item.getOrder().equals("2")){
			helper.setImageResource(R.id.lz_pf_lm_item_pm_image,R.drawable.pm_second);
		}else if (item.getOrder().equals("3")){
			helper.setImageResource(R.id.lz_pf_lm_item_pm_image,R.drawable.pm_third);
		}else {
			// Resource id 0 clears the image, so a recycled row for rank "4" or lower does not
			// keep a top-three image.
			helper.setImageResource(R.id.lz_pf_lm_item_pm_image,0);
		}
	}

}
