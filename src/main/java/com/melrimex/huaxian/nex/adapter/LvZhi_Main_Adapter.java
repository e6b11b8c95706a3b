/*
 * Supplies a fixed menu of six entries to an AdapterView, each an icon beside a text label. Rows
 * are built from the parallel labels and icons arrays, so index i of one must match index i of the
 * other.
 */
package com.melrimex.huaxian.nex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrimex.huaxian.R;

public class LvZhi_Main_Adapter extends BaseAdapter {
  private Context mContext;
  /**
   * getCount uses labels.length, so icons needs at least as many entries or getView runs past its
   * end.
   */
  String[]labels={"提案","社情民意","述职","履职评价","历年履职","其他"};
  int[] icons={R.drawable.ic_lz_ta,R.drawable.ic_lz_my,R.drawable.ic_lz_sz,R.drawable.ic_lz_pj,R.drawable.ic_lz_ln,R.drawable.ic_lz_qt};
  LayoutInflater inflater;
  public  LvZhi_Main_Adapter(Context context){
    this.mContext=context;
    inflater=LayoutInflater.from(mContext);
  }

  @Override
  public int getCount() {
    return labels.length;
  }

  @Override
  public Object getItem(int position) {
    // Returns the position itself, not a label, so callers read labels[position] for the label.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v;
    ViewHolder holder;
    if (convertView == null) {
      holder = new ViewHolder();
      v = inflater.inflate(R.layout.lvzhi_activity_item, null);
      v.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
      v = convertView;
    }
    // Views are looked up on every call, with a new holder or a reused one, because the holder is
    // tagged before its fields are set.
    holder.imageView = (ImageView) v.findViewById(R.id.shouye_menu_item_image);
    holder.textView = (TextView)v.findViewById(R.id.lvzhi_activity_item_name);
    holder.imageView.setImageResource(icons[position]);
    holder.textView.setText(labels[position]);
    return v;
  }

  class ViewHolder {
    ImageView imageView;
    TextView textView;
  }
}
