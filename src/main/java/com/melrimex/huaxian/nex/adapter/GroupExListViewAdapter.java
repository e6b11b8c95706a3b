/*
 * Backs an ExpandableListView in which each group is a JiebieBean and its children are the entries
 * of that bean's getItems list. Counts and lookups all index into the list passed to the
 * constructor. A group row shows the bean's title with a head count, its image, and an arrow that
 * follows the expanded state; a child row shows a photo, a name and units. Both row types reuse
 * convertView and keep their widgets in a holder stored as the view's tag. All images go through
 * Glide with a default logo as placeholder and error image.
 */
package com.melrimex.huaxian.nex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.JiebieBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView
 */
public class GroupExListViewAdapter extends BaseExpandableListAdapter {
    private List<JiebieBean> mJiebieBeanList=new ArrayList<>();
    private Context mContext;
    /**
     * Default logo used as Glide's placeholder and error image for both group and child images.
     */
    RequestOptions options=new RequestOptions().placeholder(R.drawable.defultlogo).error(R.drawable.defultlogo);
    public GroupExListViewAdapter(Context context,List<JiebieBean> jiebieBeans) {
        this.mContext=context;
        this.mJiebieBeanList=jiebieBeans;
    }

    /**
     * 获取分组的个数
     */
    @Override
    public int getGroupCount() {
        return mJiebieBeanList.size();
    }

    /**
     * 获取对应分组下，子列表的个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Dereferences getItems, so every group needs a list, even an empty one.
        return mJiebieBeanList.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mJiebieBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mJiebieBeanList.get(groupPosition).getItems().get(childPosition);
    }

    /**
     * 获取分组的ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports true, so an id names a slot rather
        // than a particular bean. Child ids repeat across groups: the first child of every group
        // has id 0.
        return groupPosition;
    }

    /**
     * 获取子列表的id
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {//分组布局的界面显示
        //拥有重用的视图
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent for layout params but not attached, since the list
            // attaches the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.partent_item, parent, false);
            //加载布局
            holder = new GroupViewHolder();
            //实例化GroupViewHolder
            holder.image_path=(ImageView)convertView.findViewById(R.id.image_path);
            holder.tvTitle=(TextView) convertView.findViewById(R.id.tv_group);
            holder.image_right=(ImageView)convertView.findViewById(R.id.image_right);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The title is the group's jibie_info followed by its child count, so a group with three
        // items renders as jibie_info + "(3人)".
        holder.tvTitle.setText(mJiebieBeanList.get(groupPosition).getJibie_info()+"("+mJiebieBeanList.get(groupPosition).getItems().size()+"人)");
        Glide.with(mContext).load(mJiebieBeanList.get(groupPosition).getImage_path()).apply(options).into(holder.image_path);
        // Set on every call because a recycled row may still carry the other arrow.
        if (isExpanded){
            //展开状态
            holder.image_right.setBackgroundResource(R.drawable.icon_top);
        }else{
            //收起状态
            holder.image_right.setBackgroundResource(R.drawable.icon_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {//子类布局界面显示
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_item, parent, false);
            holder = new ChildViewHolder();
            holder.img_headimg=(CircleImageView)convertView.findViewById(R.id.img_headimg);
            holder.tvName=(TextView) convertView.findViewById(R.id.tv_name1);
            holder.tv_units=(TextView) convertView.findViewById(R.id.tv_units);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Child data is read fresh from the list on each call; the holder caches only the widgets.
        Glide.with(mContext).load(mJiebieBeanList.get(groupPosition).getItems().get(childPosition).getPhotoSmall()).apply(options).into(holder.img_headimg);
        holder.tvName.setText(mJiebieBeanList.get(groupPosition).getItems().get(childPosition).getName());
        holder.tv_units.setText(mJiebieBeanList.get(groupPosition).getItems().get(childPosition).getUnits());
        return convertView;
    }


    /**
     * 指定位置的子元素是否可选
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events from the list.
        return true;
    }
    static class  GroupViewHolder{
        TextView tvTitle;
        ImageView image_path,image_right;
    }
    static class ChildViewHolder{
        CircleImageView img_headimg;
        TextView tvName,tv_units;
    }
}
