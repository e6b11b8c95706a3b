/*
 * Home screen fragment: a news banner on top, a four-tab pager of child fragments below, a search
 * box, header buttons, and an unread-count badge on the message icon. onCreateView binds the views
 * and reads the stored token code and user id. initUI shows a placeholder banner, sends the banner
 * and message requests, and builds the tabs. onResume sends both requests again, so the banner and
 * badge reload whenever the fragment comes back to the foreground. Both network callbacks check
 * their bound view for null first, because onDestroyView unbinds the views and a reply can arrive
 * after that.
 */
package com.melrimex.huaxian.nex.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.HttpNewsResult;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.NewsInfo;
import com.melrimex.huaxian.nex.model.NoticeBean;
import com.melrimex.huaxian.nex.ui.activity.MessageActivity;
import com.melrimex.huaxian.nex.ui.activity.ScanActivity;
import com.melrimex.huaxian.nex.ui.activity.SearchActivity;
import com.melrimex.huaxian.nex.ui.activity.UserInfoActivity;
import com.melrimex.huaxian.nex.ui.activity.WebViewLoadActivity;
import com.melrimex.huaxian.nex.ui.widgets.GlideImageLoader;
import com.melrimex.huaxian.nex.ui.widgets.NumImageView;
import com.melrimex.huaxian.nex.ui.widgets.wavesidebar.SearchEditText;
import com.melrimex.huaxian.sdk.adapter.FragmentAdapter;
import com.melrimex.huaxian.sdk.base.fragment.BaseCompatFragment;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.StringUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements OnBannerListener so setBanner can register the fragment itself as the banner's click
 * handler.
 */
public class DtFragment extends BaseCompatFragment implements OnBannerListener {
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.main_content)
    LinearLayout mainContent;
    @BindView(R.id.main_message)
    NumImageView mMainMessage;
    @BindView(R.id.main_search)
    SearchEditText mainSearch;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding nulls every bound view field
     * above.
     */
    Unbinder unbinder;
    /**
     * Full parsed recommendation list from the last successful banner reply, and null until then.
     * Banner positions index straight into it because the shown slides are its first entries,
     * taken in order.
     */
    private List<NewsInfo> bannerList;
    /**
     * Titles and image paths shown by the banner, kept index-aligned so that entry i of each
     * belongs to the same slide; both are cleared and refilled on each successful reply.
     */
    private List<String> bannerTitleList = new ArrayList<>();
    private List<String> bannerImageList = new ArrayList<>();
    /**
     * Pages for the tab pager. The list is created in onAttach and filled by showTabList, so
     * attach has to come first.
     */
    private List<Fragment> fragments;
    /**
     * Read from SpUtils in onCreateView with an empty-string default, and sent with the banner
     * request.
     */
    private String tokencode;
    private String userid;

    /**
     * Returns a fragment with an empty argument bundle; nothing here reads from it.
     */
    public static DtFragment newInstance() {
        Bundle args = new Bundle();
        DtFragment fragment = new DtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragments = new ArrayList<>();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        getBannerData();
        getMessageNum();
    }

    /**
     * Requests the recommended news list with type 0 and page 0, and turns up to five items into
     * banner slides. Errors are ignored and leave the current banner as it is.
     */
    private void getBannerData() {
        EasyHttp.get("/api/v2/zxNew/list.json")
                .params("token_code", tokencode)
                .params("id", userid)
                .params("type", "0")
                .params("p", "0")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        // a late answer, after the view is gone (unbound), has nothing to show
                        if (s == null || mBanner == null) {
                            return;
                        }
                        try {
                            HttpNewsResult datajson = JSONObject.parseObject(s, HttpNewsResult.class);
                            if (datajson.getStatus().equals("success")) {
                                bannerList = JSONArray.parseArray(datajson.getTuijian(), NewsInfo.class);
                                bannerTitleList.clear();
                                bannerImageList.clear();
                                for (int i = 0; i < bannerList.size(); i++) {
                                    // Only indices 0 to 4 are copied. With 8 items, the banner
                                    // shows the first 5 and the other 3 stay only in bannerList.
                                    if (i < 5) {
                                        bannerTitleList.add(bannerList.get(i).getTitle());
                                        bannerImageList.add(bannerList.get(i).getImage_path());
                                    }
                                }

                                if (bannerTitleList.size() > 0) {
                                    setBanner(bannerImageList, bannerTitleList);
                                } else {
                                    // An empty recommendation list falls back to the same
                                    // one-slide no-data placeholder that initUI shows, with an
                                    // empty image path.
                                    bannerTitleList.add("暂无数据");
                                    bannerImageList.add("");
                                    setBanner(bannerImageList, bannerTitleList);
                                }
                            } else {
                                // A non-success status shows the server's message and leaves the
                                // old slides in place.
                                ToastUtils.showToast(datajson.getMessage());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Reconfigures the banner from scratch and restarts it. It is called both for the placeholder
     * and for each fresh reply, always with two lists built index-aligned by the caller.
     */
    private void setBanner(List<String> bannerpath, List<String> bannertiltes) {

        mBanner.setBannerStyle(5);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(bannerpath);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setBannerTitles(bannertiltes);
        mBanner.isAutoPlay(true);
        // Delay between automatic slides in milliseconds, so one slide every three seconds.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(7);
        // Routes slide taps to OnBannerClick below.
        mBanner.setOnBannerListener(this);
        mBanner.start();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {

        // Placeholder slide so the banner has something to show before the first reply arrives.
        bannerTitleList.add("暂无数据");
        bannerImageList.add("");
        setBanner(bannerImageList, bannerTitleList);
        getBannerData();
        getMessageNum();
        //添加标签
        showTabList(new String[]{"政协动态", "政协工作", "委员风采", "通知公告"});

        // Empty input only shows a toast asking for search text. Otherwise the text is passed to
        // SearchActivity as the "title" extra.
        mainSearch.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view, String text) {
                if (StringUtils.isEmpty(text)) {
                    ToastUtils.showToast("请输入搜索内容");
                    return;
                } else {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("title", text);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads the user's notice list and counts entries whose status is "0" for the message badge.
     * Token and id are read from SpUtils on each call rather than from the fields. Errors and
     * non-success replies leave the badge unchanged.
     */
    private void getMessageNum() {

        EasyHttp.get("/api/v3/UserMeetingActivity/List.json")
                .params("token_code", SpUtils.getString(getActivity(), "tokencode", ""))
                .params("id", SpUtils.getString(getActivity(), "userid", ""))

                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (mMainMessage == null) return;
                        try {
                            HttpResult datajson = JSONObject.parseObject(s, HttpResult.class);

                            if (datajson.getStatus().equals("success")) {
                                List<NoticeBean> noticeBeanList = JSONArray.parseArray(datajson.getList(), NoticeBean.class);

                                int messageNum = 0;
                                // Example: statuses "0", "1", "0" give messageNum 2, so the badge
                                // shows 2 in point mode 3. A list with no "0" gives 0, point mode
                                // 1, and the message flag off.
                                for (int i = 0; i < noticeBeanList.size(); i++) {
                                    if (noticeBeanList.get(i).getStatus().equals("0")) {
                                        messageNum++;
                                    }
                                }
                                if (messageNum > 0) {
                                    mMainMessage.setMessageNum(messageNum);
                                    mMainMessage.setPointMode(3);
                                    mMainMessage.setHaveMesage(true);
                                } else {

                                    mMainMessage.setMessageNum(0);
                                    mMainMessage.setPointMode(1);
                                    mMainMessage.setHaveMesage(false);

                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Adds one tab per label and, for indices 0 to 3, the matching page fragment in the same
     * order, then attaches the pager to the tabs.
     */
    public void showTabList(String[] tabs) {
        //导航栏中放4个fragment
        Logger.w(Arrays.toString(tabs));

        for (int i = 0; i < tabs.length; i++) {
            tlTabs.addTab(tlTabs.newTab().setText(tabs[i]));
            switch (i) {
                case 0:
                    fragments.add(ZxdtFragment.newInstance());
                    break;
                case 1:
                    fragments.add(CppccWorkFragment.newInstance());
                    break;
                case 2:
                    fragments.add(WyfcFragment.newInstance());
                    break;
                case 3:
                    fragments.add(NoticeFragment.newInstance());
                    break;
            }
        }

        // The pages are child fragments, so they live in getChildFragmentManager and follow this
        // fragment's lifecycle.
        vpFragment.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        vpFragment.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and discards the
        // labels added above, so the loop below sets them again.
        tlTabs.setupWithViewPager(vpFragment);
        tlTabs.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_DEFAULT);
        for (int i = 0; i < tabs.length; i++) {
            tlTabs.getTabAt(i).setText(tabs[i]);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout; binding must run on that view before any bound field
        // is used.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        tokencode = SpUtils.getString(getActivity(), "tokencode", "");
        userid = SpUtils.getString(getActivity(), "userid", "");
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound views and clears their click listeners; the late network callbacks check
        // for this.
        unbinder.unbind();
    }

    /**
     * Each header button opens its own screen; the message icon leads to MessageActivity.
     */
    @OnClick({R.id.main_userInfo, R.id.main_scan, R.id.main_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_userInfo:
                Intent intent = new Intent(mActivity, UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.main_scan:
                Intent intent_sacn = new Intent(mActivity, ScanActivity.class);
                startActivity(intent_sacn);
                break;
            case R.id.main_message:
                Intent intent_message = new Intent(mActivity, MessageActivity.class);
                startActivity(intent_message);
                break;

        }
    }

    /**
     * bannerList is null before any successful reply and empty after an empty one, and both cases
     * end at the bounds check below. Otherwise slide i is bannerList entry i.
     */
    @Override
    public void OnBannerClick(int position) {
        // placeholder banner has no news item behind it
        if (bannerList == null || position < 0 || position >= bannerList.size()) {
            return;
        }
        NewsInfo newsInfo = bannerList.get(position);

        // Opens the item in the web view screen with its title, page URL and image path.
        Intent intent = new Intent(getActivity(), WebViewLoadActivity.class);
        intent.putExtra("arg_key_web_view_load_title", newsInfo.getTitle());
        intent.putExtra("arg_key_web_view_load_url", newsInfo.getInfo_url());
        intent.putExtra("arg_key_web_view_load_img", newsInfo.getImage_path());
        startActivity(intent);
    }
}
