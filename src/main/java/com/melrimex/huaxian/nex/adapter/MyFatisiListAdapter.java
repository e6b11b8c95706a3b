/*
 * Binds one action record per row, writing the acting user's name, the action time and the action
 * text from FatisItemBean into three text views; the constructors only forward the layout and data
 * to BaseCompatAdapter.
 */
package com.melrimex.huaxian.nex.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.FatisItemBean;

import java.util.List;

public class MyFatisiListAdapter extends BaseCompatAdapter<FatisItemBean, BaseViewHolder> {
    public MyFatisiListAdapter(@LayoutRes int layoutResId, @Nullable List<FatisItemBean> data) {
        super(layoutResId, data);
    }

    public MyFatisiListAdapter(@Nullable List<FatisItemBean> data) {
        super(data);
    }

    public MyFatisiListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, FatisItemBean item) {
        helper.setText(R.id.my_commit_do_list_name,item.getAction_user_name());
        helper.setText(R.id.my_commit_do_list_time,item.getAction_time());
        // The action text goes into my_commit_do_list_logo as text, not as an image.
        helper.setText(R.id.my_commit_do_list_logo,item.getAction_string());
    }
}
