/*
 * Draws a QR code for the stored user id, with the news logo laid over it. It also opens the
 * scanning activity when the scan text is tapped. Views are bound in onCreateView and released in
 * onDestroyView. initUI builds the code and must run while the views are bound. If code generation
 * returns nothing, the logo itself is shown instead.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.activity.ScanActivity;
import com.melrimex.huaxian.sdk.base.fragment.BaseCompatFragment;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class ScanFragment extends BaseCompatFragment {


    @BindView(R.id.sao_tile)
    TextView mSaoTile;
    @BindView(R.id.img_erweima)
    ImageView mImgErweima;
    public Bitmap mBitmap = null;
    private String textContent = "";
    Unbinder unbinder;

    public static ScanFragment newInstance() {
        Bundle bundle = new Bundle();
        ScanFragment fragment = new ScanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // The id defaults to "", so a missing login produces an empty QR text.
        String userid = SpUtils.getString(getActivity(), "userid", "");
        // The QR payload is the user id alone, for example "42": the code is shown for others to
        // scan, so it carries no session token.
        textContent = userid;
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.newslogo);
        // Asks for a 200 by 200 pixel code with the decoded logo drawn in it. A null result sends
        // control to the fallback branch.
        Bitmap bitmap = CodeCreator.createQRCode(textContent, 200, 200, logo);
        if (bitmap != null) {
            mImgErweima.setImageBitmap(bitmap);
        } else {
            // Sets the logo as the view's background rather than its image, so it fills the view's
            // bounds.
            mImgErweima.setBackgroundResource(R.drawable.newslogo);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myscan;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns the inflated layout, and ButterKnife binds the fields to it
        // before initUI uses mImgErweima.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @OnClick(R.id.tv_saoma)
    public void onViewClicked(View view) {
        // getActivity() is used twice, so the click only works while the fragment is attached.
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        getActivity().startActivity(intent);
    }

}
