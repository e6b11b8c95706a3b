/*
 * Feeds a two-level list built on SecondaryListAdapter, inflating group rows from the item layout
 * and sub-rows from sub_lmitem. The user can tick sub-rows. Selection lives in a static list of
 * maps, one map per group keyed by sub-row position. Callers install it with setIsSelected and
 * read it back through the static getIsSelected, so every instance shares it. setData stores the
 * list and passes it to notifyNewData, and a sub-item click is the only hook here that changes
 * state.
 */
package com.melrimex.huaxian.nex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.ZimuBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：二级列表
 */

public class LmRecyclerAdapter extends SecondaryListAdapter<LmRecyclerAdapter.GroupItemViewHolder, LmRecyclerAdapter.SubItemViewHolder> {


    /**
     * The outer index is the group position, and each map's key is the sub-row position within
     * that group.
     */
    private static List<HashMap<Integer,Boolean>> isSelected;
    private List<ZimuBean> data = new ArrayList<>();
    private Context context;
    RequestOptions options=new RequestOptions().centerCrop().placeholder(R.drawable.defultlogo).error(R.drawable.defultlogo);
    public LmRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Accepts a raw List, so elements are not checked against ZimuBean at this call.
     */
    public void setData(List data) {
        this.data = data;
        notifyNewData(this.data);
    }

    /**
     * Must run before the first sub-item click, because onSubItemClick reads the list without a
     * null check.
     */
    public  void setIsSelected(List<HashMap<Integer,Boolean>> isSelected) {
    LmRecyclerAdapter.isSelected=isSelected;
}
  public static  List<HashMap<Integer,Boolean>> getIsSelected() {
      return isSelected;
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
    }

    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        // Inflated against the parent without attaching, as RecyclerView attaches holders itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent,false);
        return new GroupItemViewHolder(view);
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int subPosition) {
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_lmitem, parent,false);
        return  new SubItemViewHolder(view);
    }

    @Override
    public void onGroupItemClick(Boolean isExpand, GroupItemViewHolder holder, int groupPosition) {
    }

    @Override
    public void onSubItemClick(SubItemViewHolder holder, int groupPosition, int subPosition) {
        // Requires a map for groupPosition that holds a Boolean for subPosition. For example, a
        // false entry for group 1, sub-row 0 becomes true and the row shows sx.
        if (getIsSelected().get(groupPosition).get(subPosition)) {
            getIsSelected().get(groupPosition).put(subPosition,false);
             holder.rb_select.setBackgroundResource(R.drawable.kx);
        }else {
            getIsSelected().get(groupPosition).put(subPosition,true);
            holder.rb_select.setBackgroundResource(R.drawable.sx);
        }
    }

    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvGroup;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            tvGroup = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    public static class SubItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvSub,contacts_itemtv_jiebie,contacts_itemtv_units;
        CircleImageView iv_avatar;
        ImageView rb_select;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            tvSub = (TextView) itemView.findViewById(R.id.tv_name);
            contacts_itemtv_jiebie = (TextView) itemView.findViewById(R.id.contacts_itemtv_jiebie);
            contacts_itemtv_units = (TextView) itemView.findViewById(R.id.contacts_itemtv_units);
            iv_avatar = (CircleImageView)itemView.findViewById(R.id.iv_avatar);
            rb_select = (ImageView)itemView.findViewById(R.id.rb_select);
        }
    }

}
