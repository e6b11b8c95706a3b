/*
 * Binds evaluation rows: convert writes the title and creation time, picks the icon background
 * from the resume type code, and labels the row with a review status. The icons are the same
 * drawables as in MyDraftAdapter's type mapping, keyed here by the codes "" and "1" to "6" in
 * place of type names. The constructors only forward the layout id and data to BaseCompatAdapter.
 */
package com.melrimex.huaxian.nex.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.EvaluaBean;

import java.util.List;

public class MyEvaluaAdapter extends BaseCompatAdapter<EvaluaBean, BaseViewHolder> {
    public MyEvaluaAdapter(@LayoutRes int layoutResId, @Nullable List<EvaluaBean> data) {
        super(layoutResId, data);
    }

    public MyEvaluaAdapter(@Nullable List<EvaluaBean> data) {
        super(data);
    }

    public MyEvaluaAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, EvaluaBean item) {
        helper.setText(R.id.my_commit_list_title,item.getTitle());
        helper.setText(R.id.my_commit_list_time,item.getCreated_at());
        // An empty resume type selects ic_lz_all. Codes are compared as strings, so "01" matches
        // no branch and gets the fallback icon.
        if (item.getResume_type().equals("")){
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_all);
        }else if (item.getResume_type().equals("1")){
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_ta);
        }else if (item.getResume_type().equals("2")){
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_my);
        }else if (item.getResume_type().equals("3")){
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_hy);
        }else if (item.getResume_type().equals("4")){
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_hd);
        }else if (item.getResume_type().equals("6")){
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_sz);
        }else if (item.getResume_type().equals("5")){
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_qt);
        }else {
            helper.setBackgroundRes(R.id.my_commit_list_image,R.drawable.ic_lz_qt);
        }
        // Status is matched as a string. Any value other than "0" to "3" shows the same label as
        // "1".
        switch (item.getStatus()) {
            case "0":
                helper.setText(R.id.my_commit_list_type,"待提交");
                break;
            case "1":
                helper.setText(R.id.my_commit_list_type,"审核中");
                break;
            case "2":
                helper.setText(R.id.my_commit_list_type,"已通过");
                break;
            case "3":
                helper.setText(R.id.my_commit_list_type,"被驳回");
                break;
            default:
                helper.setText(R.id.my_commit_list_type,"审核中");
        }

    }
}
