/*
 * Shows the signed-in user's avatar, name and two more text fields, all read from shared
 * preferences, and owns a popup window anchored to the bottom of the activity window. ButterKnife
 * binds the views in onCreateView and releases them in onDestroyView, so initData and initUI may
 * touch the views only between those two calls. initUI builds the popup once. showPopupView,
 * dismissPopupView and popupIsShowing all use that single instance, so they need initPopupView to
 * have run first.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.widgets.PersonalPopupWindow;
import com.melrimex.huaxian.sdk.base.fragment.BaseCompatFragment;
import com.melrimex.huaxian.sdk.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalUpperFragment extends BaseCompatFragment {
    private String avatar = "";
    private String name = "";
    private String jiebie = "";
    private String title = "";
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_jiebie)
    TextView mTvJiebie;
    @BindView(R.id.tv_zhuanweihui)
    TextView mTvZhuanweihui;

    PersonalPopupWindow popupWindow;
    Unbinder unbinder;
    /**
     * Uses the same default drawable as placeholder and error image, so it shows while the avatar
     * loads and stays if the load fails. centerCrop fills the round view.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.defultlogo)
            .error(R.drawable.defultlogo);
    /**
     * The bundle is empty and no argument is read back, so every instance behaves the same.
     */
    public static PersonalUpperFragment newInstance() {
        Bundle bundle = new Bundle();
        PersonalUpperFragment fragment = new PersonalUpperFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initData() {
        super.initData();
        // Every key falls back to an empty string, so a missing preference gives blank text
        // instead of a null passed to setText.
        avatar = SpUtils.getString(getActivity(), "avatar", "");
        name = SpUtils.getString(getActivity(), "name", "");
        jiebie = SpUtils.getString(getActivity(), "jiebie", "");
        title = SpUtils.getString(getActivity(), "title", "");
        // getActivity() must be non-null here, so this only works while the fragment is attached.
        Glide.with(getActivity()).load(avatar).apply(options).into(civHead);
        mTvName.setText(name);
        mTvJiebie.setText(jiebie);
        mTvZhuanweihui.setText(title);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        initPopupView();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_upper;
    }


    @OnClick(R.id.civ_head)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_head:
                break;
            default:
                break;
        }
    }
    /**
     * Replaces any earlier popup, so repeated calls leave only the latest instance reachable by
     * the show and dismiss methods.
     */
    public void initPopupView() {
        popupWindow = new PersonalPopupWindow(mActivity);
        popupWindow.setOnItemClickListener(new PersonalPopupWindow.OnItemClickListener() {
            @Override
            public void onCaremaClicked() {
            }
            @Override
            public void onPhotoClicked() {
            }
            @Override
            public void onCancelClicked() {
                // The guard keeps dismiss from running on a popup that is already hidden.
                if (popupIsShowing()) {
                    dismissPopupView();
                }
            }
        });
    }
    public void showPopupView() {
        // The activity's window is the anchor (an unattached view has no window token); with
        // BOTTOM | LEFT and zero offsets the popup sits at the bottom-left of the window.
        View rootView = mActivity.getWindow().getDecorView();
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }
    /**
     * Throws a NullPointerException if initPopupView has not yet created the popup.
     */
    public void dismissPopupView() {
        popupWindow.dismiss();
    }
    public boolean popupIsShowing() {
        return popupWindow.isShowing();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the inflated view, and binding must happen before initUI or
        // initData touch the annotated fields. The Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and removes the click listener. A second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
    }

}
