/*
 * Base adapter for a RecyclerView list of groups and sub items. notifyNewData swaps in a list of
 * ZimuBean groups, resets one expanded flag per group to true and redraws. getItemCount and
 * getItemStatusByPosition turn each adapter position into a view type and a group index.
 * onCreateViewHolder and onBindViewHolder hand creation, binding and taps to the abstract methods
 * a subclass supplies. groupItemStatus and dataTrees are shared by all these methods and are kept
 * the same size by setDataTrees.
 */
package com.melrimex.huaxian.nex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melrimex.huaxian.nex.model.ZimuBean;

import java.util.ArrayList;
import java.util.List;

public abstract class SecondaryListAdapter<GVH, SVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One expanded flag per group, indexed like dataTrees; a tap flips one entry.
     */
    private List<Boolean> groupItemStatus = new ArrayList<>();
    private List<ZimuBean> dataTrees = new ArrayList<>();

    public void notifyNewData(List dataTrees) {
        setDataTrees(dataTrees);
    }

    /**
     * The new list is used directly as passed in. clear() runs on the previous list object before
     * the swap, unless the caller passes that same list again.
     */
    private final void setDataTrees(List dataTrees) {
        if (this.dataTrees != dataTrees) {
            this.dataTrees.clear();
        }
        this.dataTrees = dataTrees;
        // One expanded flag per group, in place of the previous flags.
        initGroupItemStatus(groupItemStatus);
        this.notifyDataSetChanged();
    }

    /**
     * Writes into the list passed in but takes its size from this.dataTrees, so it must run after
     * dataTrees is replaced. Every group starts expanded.
     */
    private void initGroupItemStatus(List<Boolean> groupItemStatus) {
        groupItemStatus.clear();
        for (int i = 0; i < this.dataTrees.size(); i++) {
            groupItemStatus.add(true);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets a group holder and type 1 a sub-item holder. getItemViewType only ever
        // returns these two types.
        if (viewType == ItemStatus.VIEW_TYPE_GROUPITEM) {
            return this.groupItemViewHolder(parent);
        } else if (viewType == ItemStatus.VIEW_TYPE_SUBITEM) {
            return this.subItemViewHolder(parent);
        } else {
            return null;
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ItemStatus itemStatus = this.getItemStatusByPosition(position);
        if (itemStatus.getViewType() == ItemStatus.VIEW_TYPE_GROUPITEM) {
            this.onGroupItemBindViewHolder(holder, itemStatus.getGroupItemIndex());
            // A tap on a group row flips its expanded flag and reports the flag it had before.
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The index comes from the ItemStatus captured at bind time. Flipping
                            // the flag alone triggers no redraw, and the row count does not read
                            // the flags.
                            int groupItemIndex = itemStatus.getGroupItemIndex();
                            Boolean isExpanded = groupItemStatus.get(groupItemIndex);
                            groupItemStatus.set(groupItemIndex, !isExpanded);
                            // The cast to GVH is unchecked, so groupItemViewHolder must return a
                            // holder of the subclass's GVH type.
                            onGroupItemClick(isExpanded, (GVH) holder, groupItemIndex);
                        }
                    });
        } else if (itemStatus.getViewType() == ItemStatus.VIEW_TYPE_SUBITEM) {
            // getItemStatusByPosition never sets subItemIndex, so the value passed here is its
            // default of -1.
            this.onSubItemBindViewHolder(holder, itemStatus.getGroupItemIndex(), itemStatus.getSubItemIndex());
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onSubItemClick((SVH) holder, itemStatus.getGroupItemIndex(), itemStatus.getSubItemIndex());
                        }
                    });
        }
    }

    @Override
    public final int getItemCount() {
        // Returns 0 until setDataTrees has added at least one flag. Otherwise it counts one row
        // per group; a group (ZimuBean) holds no sub items, so an expanded group adds no rows.
        if (groupItemStatus.size() == 0) {
            return 0;
        } else {
            int dataTreesSize = 0;
            try {
                for (int i = 0; i < this.dataTrees.size(); i++) {
                    dataTreesSize = dataTreesSize + 1;

                }
            } catch (Exception e) {
            }
            return dataTreesSize;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemStatusByPosition(position).getViewType();
    }

    /**
     * Walks the groups with offset counting one row per group, so offset always equals i. Example
     * with 3 groups: position 1 stops at i = 1 as the group row of group 1, while position 3 runs
     * past the loop, ends with i = 3 and becomes a sub-item row of group 2.
     */
    private ItemStatus getItemStatusByPosition(int position) {
        ItemStatus itemStatus = new ItemStatus();
        int offset = 0;
        int i;
        for (i = 0; i < groupItemStatus.size(); i++) {
            if (offset == position) {
                itemStatus.setViewType(ItemStatus.VIEW_TYPE_GROUPITEM);
                itemStatus.setGroupItemIndex(i);
                break;
            } else if (offset > position) {
                itemStatus.setViewType(ItemStatus.VIEW_TYPE_SUBITEM);
                itemStatus.setGroupItemIndex(i - 1);
                break;
            }
            offset++;
        }

        // Reached when no group row matched. With no groups at all, the group index becomes -1.
        if (i >= groupItemStatus.size()) {
            itemStatus.setGroupItemIndex(i - 1);
            itemStatus.setViewType(ItemStatus.VIEW_TYPE_SUBITEM);
        }
        return itemStatus;
    }

    public abstract RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent);

    public abstract void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex);

    public abstract void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int subItemIndex);

    public abstract void onGroupItemClick(Boolean isExpanded, GVH groupItemHolder, int groupItemIndex);

    public abstract void onSubItemClick(SVH holder, int groupItemIndex, int subItemIndex);

    /**
     * Result of mapping one adapter position: view type, group index and sub-item index. A new
     * instance is made for each lookup, and viewType defaults to 0, the group type, if it is never
     * set.
     */
    private static class ItemStatus {
        public final static int VIEW_TYPE_GROUPITEM = 0;
        public final static int VIEW_TYPE_SUBITEM = 1;
        private int viewType;
        private int groupItemIndex = 0;
        private int subItemIndex = -1;

        public ItemStatus() {

        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getGroupItemIndex() {
            return groupItemIndex;
        }

        public void setGroupItemIndex(int groupItemIndex) {
            this.groupItemIndex = groupItemIndex;
        }

        public int getSubItemIndex() {
            return subItemIndex;
        }

        public void setSubItemIndex(int subItemIndex) {
            this.subItemIndex = subItemIndex;
        }
    }
}
