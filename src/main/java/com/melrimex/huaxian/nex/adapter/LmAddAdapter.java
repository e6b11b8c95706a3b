/*
 * Binds ZimuBean contacts into rows of the layout given at construction. Name, jiebie and units go
 * into text views, and the small photo is loaded with Glide, center-cropped, with img_load_before
 * shown while loading and on failure. Each row's delete control is registered as a child click
 * target, so taps on it reach the adapter's item-child click listener rather than the row click.
 */
package com.melrimex.huaxian.nex.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.ZimuBean;

import java.util.List;

public class LmAddAdapter extends BaseCompatAdapter<ZimuBean, BaseViewHolder> {
  RequestOptions options = new RequestOptions()
                               .centerCrop()
                               .placeholder(R.mipmap.img_load_before)
                               .error(R.mipmap.img_load_before);
  public LmAddAdapter(@LayoutRes int layoutResId) {
    super(layoutResId);
  }

  public LmAddAdapter(@LayoutRes int layoutResId, @Nullable List<ZimuBean> data) {
    super(layoutResId, data);
  }

  public LmAddAdapter(@Nullable List<ZimuBean> data) {
    super(data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ZimuBean item) {
    helper.setText(R.id.tv_name, item.getName());
    helper.setText(R.id.contacts_itemtv_jiebie, item.getJiebie());
    helper.setText(R.id.contacts_itemtv_units, item.getUnits());
    Glide.with(mContext).load(item.getPhotoSmall()).apply(options).into((ImageView)helper.getView(R.id.iv_avatar));
    helper.addOnClickListener(R.id.lianmin_delect);
  }
}
