/*
 * Binds a plain name list: convert writes each OtherListBean's name into the single text view
 * othertype_list_name, and the three constructors only forward a layout id and a data list to
 * BaseCompatAdapter.
 */
package com.melrimex.huaxian.nex.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.OtherListBean;

import java.util.List;

public class OtherListAdapter extends BaseCompatAdapter<OtherListBean, BaseViewHolder> {
    public OtherListAdapter(@LayoutRes int layoutResId, @Nullable List<OtherListBean> data) {
        super(layoutResId, data);
    }
    public OtherListAdapter(@Nullable List<OtherListBean> data) {
        super(data);
    }
    public OtherListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, OtherListBean item) {
         helper.setText(R.id.othertype_list_name,item.getName());
    }
}
