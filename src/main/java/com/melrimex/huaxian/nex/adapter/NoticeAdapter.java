/*
 * Binds notice rows: convert writes the title and creation time, then maps the notice's status
 * code to a status label and a text colour. The colour is resolved through the stored mContext on
 * every bind. convert therefore needs mContext, which the constructor taking a Context sets.
 */
package com.melrimex.huaxian.nex.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.NoticeBean;

import java.util.List;

public class NoticeAdapter extends BaseCompatAdapter<NoticeBean, BaseViewHolder> {
    /**
     * Context used only to resolve the status colours in convert; set by the first constructor.
     */
    private Context mContext;
    public NoticeAdapter(Context context,@LayoutRes int layoutResId, @Nullable List<NoticeBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }
    public NoticeAdapter(@Nullable List<NoticeBean> data) {
        super(data);
    }
    public NoticeAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
       helper.setText(R.id.tv_noticetitle,item.getTitle());
       helper.setText(R.id.tv_noticetime,item.getCreate_at());
       // Codes "0" to "4" each have their own label and colour, and any other code is shown like
       // "0". Each branch sets both the text and the colour, so a recycled row never keeps the
       // previous notice's colour.
       switch (item.getStatus()){
           case "0":
               helper.setText(R.id.tv_notice_status,"未阅读");
               helper.setTextColor(R.id.tv_notice_status,mContext.getResources().getColor(R.color.color_weidu));
               break;
           case "1":
               helper.setText(R.id.tv_notice_status,"已阅读");
               helper.setTextColor(R.id.tv_notice_status,mContext.getResources().getColor(R.color.color_yidu));
               break;
           case "2":
               helper.setText(R.id.tv_notice_status,"已请假");
               helper.setTextColor(R.id.tv_notice_status,mContext.getResources().getColor(R.color.color_qingjia));
               break;
           case "3":
               helper.setText(R.id.tv_notice_status,"已报名");
               helper.setTextColor(R.id.tv_notice_status,mContext.getResources().getColor(R.color.color_canjia));
               break;
           case "4":
               helper.setText(R.id.tv_notice_status,"已逾期");
               helper.setTextColor(R.id.tv_notice_status,mContext.getResources().getColor(R.color.color_yuqi));
               break;
           default:
               helper.setText(R.id.tv_notice_status,"未阅读");
               helper.setTextColor(R.id.tv_notice_status,mContext.getResources().getColor(R.color.color_weidu));
       }
    }
}
