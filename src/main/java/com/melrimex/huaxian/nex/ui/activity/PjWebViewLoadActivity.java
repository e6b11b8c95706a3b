/*
 * A web page screen that loads the URL and title passed in the starting Intent, with a right-hand
 * button shown only for one document type. The button opens Lvzhi_FatisListActivity with the
 * record id and status this page received. A static weak reference to the newest instance lets
 * other screens close it without keeping it in memory.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melrimex.huaxian.sdk.utils.LogUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;

import java.lang.ref.WeakReference;

public class PjWebViewLoadActivity extends BasePjWebViewLoadActivity {

  /**
   * This is overwritten in each onCreate, so when two instances are open only the later one can be
   * finished through finishActivity.
   */
  private static WeakReference<PjWebViewLoadActivity> sActivityRef;

  private String token;
  private String mUrl;
  private String mTitle;
  private String status;

  private String resume_score_id;
  private String resume_type;
  @Override
  protected void initData() {
    super.initData();
    token = SpUtils.getString(this, "tokencode", "");
    // The extras here are read without defaults, so each is null when the caller leaves it out.
    mUrl = getIntent().getStringExtra("arg_key_web_view_load_url");
    mTitle = getIntent().getStringExtra("arg_key_web_view_load_title");
    resume_score_id=getIntent().getStringExtra("arg_key_web_view_load_id");
    status=getIntent().getStringExtra("arg_key_web_view_load_status");
    // resume_type has no default, so initView throws if the extra "arg_key_web_view_load_type" is
    // missing.
    resume_type=getIntent().getStringExtra("arg_key_web_view_load_type");
    LogUtils.e(mUrl);

  }



  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    initTitleBar(toolbar, mTitle);
    // 类型为 "1" 时才显示评价入口
    if (resume_type.equals("1")){
      mBtnRight.setVisibility(View.VISIBLE);
    }else {
      mBtnRight.setVisibility(View.GONE);
    }

  }

  public void showUrlDetail(String url) {
    flNetView.setVisibility(View.GONE);
    nswvDetailContent.loadUrl(url);
  }

  /**
   * 此方法执行在UI线程, 获取详情的方法, 在此最终调用showUrlDetail(url);
   */
  @Override
  protected void loadDetail() {
    showUrlDetail(mUrl);
  }

  /**
   * get webView title
   *
   * @return webView title
   */
  @Override
  protected String getToolbarTitle() {
    return mTitle;
  }

  @Override
  protected void btnRight() {
    // Passes on the id and status read in initData unchanged; either may be null.
    Intent intent = new Intent(this,Lvzhi_FatisListActivity.class);
    intent.putExtra("arg_key_web_view_load_id",resume_score_id);
    intent.putExtra("arg_key_web_view_load_status",status);
    startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sActivityRef = new WeakReference<PjWebViewLoadActivity>(this);
  }

  /**
   * Finishes the most recently created instance of this page, if it still exists.
   */
  public static void finishActivity() {
    if (sActivityRef != null && sActivityRef.get() != null) {
      sActivityRef.get().finish();
    }
  }

}
