/*
 * Binds draft list rows: convert writes a draft's title and update time into two text views and
 * picks the background of the row icon from the draft's type string. The three constructors only
 * pass a layout id, a data list, or both, on to BaseCompatAdapter, and convert fills one row from
 * one MyDraftBean.DataBean.
 */
package com.melrimex.huaxian.nex.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.MyDraftBean;

import java.util.List;

public class MyDraftAdapter extends BaseCompatAdapter<MyDraftBean.DataBean, BaseViewHolder> {
    public MyDraftAdapter(@LayoutRes int layoutResId, @Nullable List<MyDraftBean.DataBean> data) {
        super(layoutResId, data);
    }

    public MyDraftAdapter(@Nullable List<MyDraftBean.DataBean> data) {
        super(data);
    }

    public MyDraftAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, MyDraftBean.DataBean item) {
        helper.setText(R.id.my_commit_list_title,item.getTitle());
        helper.setText(R.id.my_commit_list_time,item.getUpdated_at());
        // Every branch sets the background, so a reused row view never keeps the icon of the item
        // it showed before. Matching is exact and case sensitive; for example, "Meeting" falls
        // through to the last branch.
        if (item.getType().equals("all")){
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_all);
        }else if (item.getType().equals("proposal")){
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_ta);
        }else if (item.getType().equals("option")){
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_my);
        }else if (item.getType().equals("meeting")){
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_hy);
        }else if (item.getType().equals("active")){
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_hd);
        }else if (item.getType().equals("duty")){
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_sz);
        }else if (item.getType().equals("other")){
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_qt);
        }else {
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_qt);
        }

    }
}
