/*
 * Binds score-change rows: convert shows the title, time and detail text, then shows the score
 * with a sign and with a colour that depends on whether the score is negative. The colours are
 * resolved through mContext, which the two constructors taking a Context set.
 */
package com.melrimex.huaxian.nex.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.ScoreListBean;

import java.util.List;

public class ScoreListAdapter extends BaseCompatAdapter<ScoreListBean, BaseViewHolder> {
    private Context mContext;
    public ScoreListAdapter(Context context,@LayoutRes int layoutResId, @Nullable List<ScoreListBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }
    public ScoreListAdapter(@Nullable List<ScoreListBean> data) {
        super(data);
    }
    public ScoreListAdapter(Context context,@LayoutRes int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, ScoreListBean item) {
        helper.setText(R.id.tv_score_title,item.getTitle());
        helper.setText(R.id.tv_score_time,item.getLaud_at());
        helper.setText(R.id.tv_msg,item.getScore_detail());
        String score=item.getScore();
        // An empty score counts as 0, so it shows as "+0" in green. Any other value must parse as
        // an int.
        if (score.equals("")){
            score ="0";
        }
        // Example: "5" shows "+5" in md_green_500, while "-3" fails this test and shows "-3" in
        // colorPrimary.
        if (Integer.parseInt(score)>=0){
            helper.setText(R.id.tv_score,"+"+score);
            helper.setTextColor(R.id.tv_score,mContext.getResources().getColor(R.color.md_green_500));
        }else if (Integer.parseInt(score) < 0){
            helper.setTextColor(R.id.tv_score,mContext.getResources().getColor(R.color.colorPrimary));
            helper.setText(R.id.tv_score,score);

        }
    }
}
