/*
 * Binds news rows: convert writes the title, a category label with a background colour chosen from
 * the numeric type, and the creation time, then loads the row image with Glide. All rows share one
 * RequestOptions, so each image is centre-cropped and shows img_load_before both while loading and
 * when loading fails. The constructors only forward the layout id and data to BaseCompatAdapter.
 */
package com.melrimex.huaxian.nex.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.NewsInfo;
import com.melrimex.huaxian.sdk.utils.StringUtils;

import java.util.List;

public class ZxdtAdapter extends BaseCompatAdapter<NewsInfo, BaseViewHolder> {
    /**
     * Built once per adapter and reused for every Glide request made in convert.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.img_load_before)
            .error(R.mipmap.img_load_before);

    public ZxdtAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);

    }

    public ZxdtAdapter(@LayoutRes int layoutResId, @Nullable List<NewsInfo> data) {
        super(layoutResId, data);
    }

    public ZxdtAdapter(@Nullable List<NewsInfo> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        helper.setText(R.id.newslist_item_tv_title, item.getTitle());
        // Types 1 to 6 are labelled. Other values get no label and no background.
        if (item.getType() == 1) {
            helper.setText(R.id.newslist_item_tv_type, "政协动态");
            helper.setBackgroundRes(R.id.newslist_item_tv_type, R.color.dt_color);
        } else if (item.getType() == 2) {
            helper.setText(R.id.newslist_item_tv_type, "委员风采");
            helper.setBackgroundRes(R.id.newslist_item_tv_type, R.color.fc_color);
        } else if (item.getType() == 3) {
            helper.setText(R.id.newslist_item_tv_type, "政协工作");
            helper.setBackgroundRes(R.id.newslist_item_tv_type, R.color.st_color);
        } else if (item.getType() == 4) {
            helper.setText(R.id.newslist_item_tv_type, "文史资料");
            helper.setBackgroundRes(R.id.newslist_item_tv_type, R.color.st_color);
        } else if (item.getType() == 5) {
            helper.setText(R.id.newslist_item_tv_type, "政治理论");
            helper.setBackgroundRes(R.id.newslist_item_tv_type, R.color.dt_color);
        } else if (item.getType() == 6) {
            helper.setText(R.id.newslist_item_tv_type, "博闻广见");
            helper.setBackgroundRes(R.id.newslist_item_tv_type, R.color.fc_color);
        } else {
            helper.setText(R.id.newslist_item_tv_type, "");
            // Resource 0 removes the background, so a recycled row does not keep the previous
            // row's label colour.
            helper.setBackgroundRes(R.id.newslist_item_tv_type, 0);
        }
        helper.setText(R.id.newslist_item_tv_time, item.getCreated_at());
        // The image view is shown only for a row with an image path.
        helper.setGone(R.id.iv_item_image, !StringUtils.isEmpty(item.getImage_path()));
        // The load runs even when the path is empty and the view is gone. into() on the same
        // ImageView replaces that view's earlier request, so a recycled row does not show the
        // previous row's picture.
        Glide.with(mContext)
                .load(item.getImage_path())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_item_image));
    }
}
