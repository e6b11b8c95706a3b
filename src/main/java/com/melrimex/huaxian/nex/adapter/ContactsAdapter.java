/*
 * Shows a contact list in a RecyclerView with letter-group headers and opens a detail screen on
 * tap. onBindViewHolder takes the ZimuBean at the row's position and shows its index header only
 * when that row begins a new run of equal indices. It then loads the small photo through Glide and
 * fills in name, jiebie and units. A tap copies the row's fields into a new UserListBean and
 * starts TxlDetailActivity with it under the extra key "userbean". The list passed to the
 * constructor is kept as the same reference, not a copy.
 */
package com.melrimex.huaxian.nex.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.melrimex.huaxian.nex.model.UserListBean;
import com.melrimex.huaxian.nex.model.ZimuBean;
import com.melrimex.huaxian.nex.ui.activity.TxlDetailActivity;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder> {

  private static final String TAG = "ContactsAdapter";
  private  List<ZimuBean> contacts;
  private  Context mContext;
  /**
   * Shared by every bind, so each Glide load shows the default logo while loading and on failure.
   */
  RequestOptions options=new RequestOptions().placeholder(R.drawable.defultlogo).error(R.drawable.defultlogo);
  public ContactsAdapter(List<ZimuBean> contacts, Context mContext) {
    this.contacts = contacts;
    this.mContext=mContext;
  }

  @Override
  public ContactsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sub_item, null);
    return new ContactsViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ContactsViewHolder contactsViewHolder, final int position) {
    final ZimuBean bean = contacts.get(position);
    Log.e(TAG, "onBindViewHolder: index:" + bean.getIndex() );
    // Equal indices must sit next to each other for one header per group: with indices A, A, B,
    // rows 0 and 2 show headers A and B and row 1 hides its header. The previous row's getIndex
    // must be non-null, because equals is called on it.
    if (position != 0 && contacts.get(position - 1).getIndex().equals(bean.getIndex())) {
      //当前item与前一个item的index相同时，均显示为一组，第一个item不做该判断机制
      contactsViewHolder.tvIndex.setVisibility(View.GONE);
    } else {
      // Visibility is set again here because a recycled holder may arrive with its header hidden.
      contactsViewHolder.tvIndex.setVisibility(View.VISIBLE);
      contactsViewHolder.tvIndex.setText(bean.getIndex());
    }
    Glide.with(mContext).load(bean.getPhotoSmall()).apply(options).into(contactsViewHolder.ivAvatar);
    contactsViewHolder.tvName.setText(bean.getName());
    contactsViewHolder.contacts_itemtv_jiebie.setText(bean.getJiebie());
    contactsViewHolder.contacts_itemtv_units.setText(bean.getUnits());

      // The listener reads contacts at click time using the position captured at bind, so it
      // copies whatever bean sits at that index when tapped.
      contactsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 跳转至人员详细信息
            UserListBean userListBean=new UserListBean();
            userListBean.setEmail(contacts.get(position).getEmail());
            userListBean.setId(contacts.get(position).getId());
            userListBean.setJiebie(contacts.get(position).getJiebie());
            userListBean.setName(contacts.get(position).getName());
            userListBean.setPhone(contacts.get(position).getPhone());
            userListBean.setPhotoSmall(contacts.get(position).getPhotoSmall());
            userListBean.setUnits(contacts.get(position).getUnits());
            userListBean.setWeiyh_title(contacts.get(position).getWeiyh_title());
            userListBean.setPhoto(contacts.get(position).getPhoto());
            Intent intent =new Intent(mContext,TxlDetailActivity.class);
            // The bean travels as an Intent extra, so UserListBean must be a type putExtra
            // accepts, such as Serializable or Parcelable.
            intent.putExtra("userbean",userListBean);
            mContext.startActivity(intent);
        }
      });

  }

  @Override
  public int getItemCount() {
    return contacts.size();
  }


  class ContactsViewHolder extends RecyclerView.ViewHolder {

    TextView  tvIndex;
    ImageView ivAvatar;
    TextView  tvName,contacts_itemtv_jiebie,contacts_itemtv_units;

    ContactsViewHolder(View itemView) {
      super(itemView);
      tvIndex  = (TextView) itemView.findViewById(R.id.tv_index);
      ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
      tvName   = (TextView) itemView.findViewById(R.id.tv_name);
      contacts_itemtv_jiebie=(TextView) itemView.findViewById(R.id.contacts_itemtv_jiebie);
      contacts_itemtv_units=(TextView) itemView.findViewById(R.id.contacts_itemtv_units);
    }
  }


}
