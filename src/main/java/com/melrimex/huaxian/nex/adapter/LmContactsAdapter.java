/*
 * Shows contacts as selectable rows and keeps each row's checked state in a static map from
 * position to Boolean. Because the map is static, all instances share it, and other classes read
 * it through getIsSelected. The constructor refills it with false for every position, which
 * replaces whatever an earlier instance stored. Binding sets the check image from the map, sx for
 * true and kx for false. A row tap flips the entry and swaps the image at once, without a rebind.
 */
package com.melrimex.huaxian.nex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.ZimuBean;

import java.util.HashMap;
import java.util.List;

public class LmContactsAdapter extends RecyclerView.Adapter<LmContactsAdapter.ContactsViewHolder> {

  private static final String TAG = "ContactsAdapter";
  private  List<ZimuBean> contacts;
  private  Context mContext;
  RequestOptions options=new RequestOptions().placeholder(R.drawable.defultlogo).error(R.drawable.defultlogo);
  public LmContactsAdapter(List<ZimuBean> contacts, Context mContext) {
    this.contacts = contacts;
    this.mContext=mContext;
    initData();
  }

  /**
   * Keys are list positions, not contact ids, so the map must be rebuilt or replaced whenever the
   * list's order or size changes.
   */
  private static HashMap<Integer, Boolean> isSelected;

  public void initData() {
    isSelected = new HashMap<Integer, Boolean>();
    for (int i = 0; i < contacts.size(); i++) {
      isSelected.put(i, false);
    }
  }

  /**
   * Replaces the shared map and rebinds all rows so their images follow the new state.
   */
  public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
  LmContactsAdapter.isSelected = isSelected;
  notifyDataSetChanged();
}
  public static  HashMap<Integer,Boolean> getIsSelected() {
      return isSelected;
    }

  @Override
  public ContactsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sub_lmitem, null);
    return new ContactsViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ContactsViewHolder contactsViewHolder, final int position) {
    final ZimuBean bean = contacts.get(position);
    Log.e(TAG, "onBindViewHolder: index:" + bean.getIndex() );
    Glide.with(mContext).load(bean.getPhotoSmall()).apply(options).into(contactsViewHolder.ivAvatar);
    contactsViewHolder.tvName.setText(bean.getName());
    contactsViewHolder.contacts_itemtv_jiebie.setText(bean.getJiebie());
    contactsViewHolder.contacts_itemtv_units.setText(bean.getUnits());
    // When the map holds no more entries than position, the image is left as the recycled holder
    // last showed it.
    if (getIsSelected().size()>position){
      if (getIsSelected().get(position)){
        contactsViewHolder.rb_select.setBackgroundResource(R.drawable.sx);
      }else {
        contactsViewHolder.rb_select.setBackgroundResource(R.drawable.kx);
      }
    }
      // 点击切换选中状态
      contactsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The captured position keys the toggle: a tap on row 2 flips entry 2 from false to
            // true and shows sx at once, without notifying the adapter.
            if (getIsSelected().get(position)){
              getIsSelected().put(position,false);
              contactsViewHolder.rb_select.setBackgroundResource(R.drawable.kx);
            }else {
              getIsSelected().put(position,true);
              contactsViewHolder.rb_select.setBackgroundResource(R.drawable.sx);
            }
        }
      });
  }

  @Override
  public int getItemCount() {
    return contacts.size();
  }


  class ContactsViewHolder extends RecyclerView.ViewHolder {

    ImageView rb_select,ivAvatar;
    TextView tvName,contacts_itemtv_jiebie,contacts_itemtv_units;

    ContactsViewHolder(View itemView) {
      super(itemView);
      ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
      tvName   = (TextView) itemView.findViewById(R.id.tv_name);
      contacts_itemtv_jiebie=(TextView) itemView.findViewById(R.id.contacts_itemtv_jiebie);
      contacts_itemtv_units=(TextView) itemView.findViewById(R.id.contacts_itemtv_units);
      rb_select=(ImageView) itemView.findViewById(R.id.rb_select);
    }
  }


}
