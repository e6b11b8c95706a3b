/*
 * Shows one contact's details, passed in as a serialized UserListBean under the intent extra
 * "userbean", and lets the user call or text that contact. initData copies the bean's values into
 * string fields and then calls getUserDetail, which loads the avatar with Glide and writes each
 * string into its bound text view. The call and message buttons both build their intent from the
 * phone field. When the extra is missing, every field keeps its empty default and the views show
 * blank text.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.UserListBean;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class TxlDetailActivity extends BaseCompatActivity {
   @BindView(R.id.toolbar)
   Toolbar toolbar;
   @BindView(R.id.image_touxiang)
   CircleImageView mImageTouxiang;
   @BindView(R.id.tv_name)
   TextView mTvName;
   @BindView(R.id.tv_jiebie)
   TextView mTvJiebie;
   @BindView(R.id.tv_zhuanwh)
   TextView mTvZhuanwh;
   @BindView(R.id.tv_mobilphone)
   TextView mTvMobilphone;
   @BindView(R.id.tv_email)
   TextView mTvEmail;
   @BindView(R.id.tv_unitys)
   TextView mTvUnitys;
   @BindView(R.id.tv_dangpai)
   TextView mTvDangpai;
   @BindView(R.id.tv_changwei)
   TextView mTvChangwei;

   /**
    * Filled from the intent in initData and stays null when the extra is absent.
    */
   UserListBean mUserListBean=null;

   /**
    * Handed unchanged to Glide's load(), so whatever getPhotoSmall returns is what gets fetched.
    */
   private String avatar="";

   private String  name="";

   private String  jiebie="";

   private String  committee="";

   /**
    * Used for display and again to build the tel: and smsto: URIs, so both buttons target whatever
    * this holds when clicked.
    */
   private String  phone="";

   private String  email="";

   private String units="";

   private String faction="";

   private String  is_cw="";

   @Override
   protected int getLayoutId() {
      return R.layout.activity_txldetail;
   }

   @Override
   protected void initView(Bundle savedInstanceState) {
      initTitleBar(toolbar,"");
   }

   @Override
   protected void initData() {
      super.initData();
      // A missing extra yields null and skips the copying. An extra of another Serializable type
      // makes this cast throw ClassCastException.
      mUserListBean= (UserListBean) getIntent().getSerializableExtra("userbean");
      if (mUserListBean!=null){
         avatar=mUserListBean.getPhotoSmall();

         name=mUserListBean.getName();

         jiebie=mUserListBean.getJiebie();

         committee =mUserListBean.getWeiyh_title();

         phone=mUserListBean.getPhone();

         email =mUserListBean.getEmail();

         units =mUserListBean.getUnits();

         faction =mUserListBean.getJiebie();

      }

      // Runs whether or not a bean arrived, so the views always receive the current field values.
      getUserDetail();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ButterKnife.bind(this);
   }

   private void getUserDetail(){
      // The same drawable shows while the image loads and replaces it if the load fails.
      // centerCrop fills the circular view.
      RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.defultlogo).error(R.drawable.defultlogo);
      Glide.with(this)
              .load(avatar)
              .apply(options)
              .into(mImageTouxiang);
      mTvName.setText(name);
      mTvJiebie.setText(jiebie);
      mTvZhuanwh.setText(committee);
      mTvMobilphone.setText(phone);
      mTvEmail.setText(email);
      mTvUnitys.setText(units);
      mTvDangpai.setText(faction);
      mTvChangwei.setText(is_cw);
   }

   /**
    * Shared by both click branches, and each branch assigns it before use.
    */
   Intent intent;
   @OnClick({R.id.tv_call, R.id.tv_message})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.tv_call:
            try {
               // ACTION_DIAL opens the dialer with the number filled in but does not place the
               // call. An exception from startActivity, such as no app handling the intent,
               // becomes a toast instead of a crash.
               intent = new Intent(Intent.ACTION_DIAL);
               Uri data = Uri.parse("tel:" + phone);
               intent.setData(data);
               startActivity(intent);
            }catch (Exception e){
               ToastUtils.showToast("该机型暂不支持直接拨打电话,请开启权限后重试");
            }

            break;
         case R.id.tv_message:
            try {
               // The smsto: URI addresses a new message to the same phone string. A failure here
               // is also turned into a toast.
               intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
               startActivity(intent);
            }catch (Exception e){
               ToastUtils.showToast("该机型暂不支持直接发送短信,请开启权限后重试");
            }

            break;
      }
   }
}
