/*
 * Shows the signed-in user's profile split into three switchable sections, loaded from the server
 * with a token and a user id kept in shared preferences. initView sets the title, reads those two
 * strings, builds the tabs and then calls getData; this order matters because getData sends the
 * strings as request parameters. The request callback parses the HttpResult envelope, then parses
 * its list string into a UserinfoBean and fills the views from it. The button opens
 * UserUpdataActivity with the most recently loaded bean. A static weak reference lets other code
 * close this screen through finishActivity.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.UserinfoBean;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;

public class UserInfoActivity extends BaseCompatActivity {

   @BindView(R.id.img_headimg)
   CircleImageView mImgHeadimg;
   @BindView(R.id.tv_name)
   TextView mTvName;
   @BindView(R.id.tv_sex)
   TextView mTvSex;
   @BindView(R.id.tv_age)
   TextView mTvAge;
   @BindView(R.id.tv_native)
   TextView mTvNative;
   @BindView(R.id.tv_phone)
   TextView mTvPhone;
   @BindView(R.id.tv_address)
   TextView mTvAddress;
   @BindView(R.id.tv_email)
   TextView mTvEmail;
   @BindView(R.id.tv_remark)
   TextView mTvRemark;
   @BindView(R.id.tv_nation)
   TextView mTvNation;
   @BindView(R.id.tv_danwei)
   TextView mTvDanwei;
   @BindView(R.id.toolbar)
   Toolbar toolbar;
   @BindView(R.id.tv_jiebie)
   TextView mTvJiebie;
   @BindView(R.id.tv_dangpai)
   TextView mTvDangpai;
   @BindView(R.id.tv_zhuanweihui)
   TextView mTvZhuanweihui;
   @BindView(R.id.tv_class)
   TextView mTvClass;
   @BindView(R.id.tv_dangtime)
   TextView mTvDangtime;
   @BindView(R.id.tv_zhuxi)
   TextView mTvZhuxi;
   @BindView(R.id.tv_ischw)
   TextView mTvIschw;
   @BindView(R.id.tv_worktime)
   TextView mTvWorktime;
   @BindView(R.id.tv_zhicheng)
   TextView mTvZhicheng;
   @BindView(R.id.tv_tel)
   TextView mTvTel;
   @BindView(R.id.layout_danwei)
   LinearLayout mLayoutDanwei;
   @BindView(R.id.layout_shenfen)
   LinearLayout mLayoutShenfen;
   @BindView(R.id.user_tabs)
   TabLayout mUserTabs;
   @BindView(R.id.layout_gerenxinxi)
   LinearLayout mLayoutGerenxinxi;
   /**
    * Remains null until a successful response, so tapping the button before that passes a null
    * "userinfo" extra.
    */
   private UserinfoBean userinfoBean;

   /**
    * A missing preference leaves these empty, and they are still sent with the request.
    */
   private String token="";
   private String userid="";

   /**
    * Shared by every avatar load: the same drawable shows while loading and replaces a failed
    * image.
    */
   RequestOptions options = new RequestOptions()
           .centerCrop()
           .placeholder(R.drawable.defultlogo)
           .error(R.drawable.defultlogo);

   /**
    * Held weakly so that keeping the last-created instance does not keep a finished activity in
    * memory. Each onCreate overwrites it.
    */
   private static WeakReference<UserInfoActivity> sActivityRef;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_userinfo;
   }

   @Override
   protected void initView(Bundle savedInstanceState) {
      initTitleBar(toolbar, "个人资料");
      toolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
      token= SpUtils.getString(this,"tokencode","");
      userid=SpUtils.getString(this,"userid","");
      // The order of these titles matters, because tab index 0, 1 and 2 becomes the tag that picks
      // which of the three layouts is shown.
      showTabList(new String[]{"个人信息","政治身份","工作单位"});
      getData();

   }

   /**
    * Adds one tab per title, then reaches each tab's internal view by reflection and tags it with
    * its index. Each view gets its own click listener, which shows the matching section and hides
    * the other two.
    */
   public void showTabList(String[] titles) {
      Logger.w(Arrays.toString(titles));
      for (int i = 0; i < titles.length; i++) {
         mUserTabs.addTab(mUserTabs.newTab().setText(titles[i]));
      }
      mUserTabs.setVerticalScrollbarPosition(0);
      for (int i = 0; i < titles.length; i++) {
         TabLayout.Tab tab = mUserTabs.getTabAt(i);
         tab.setText(titles[i]);
         if (tab == null) {
            return;
         }
         Class<?> tabClass = tab.getClass();
         try {
            // The tab's own view (field "view" in support 28) is reached by reflection to attach a click listener
            Field tabView = tabClass.getDeclaredField("view");
            tabView.setAccessible(true);
            View view = (View) tabView.get(tab);
            // A null view returns from the whole method, so this tab and every later one are left
            // without the section switch.
            if (view == null) {
               return;
            }
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  // Reads back the index stored by setTag above. It unboxes from Integer, and a
                  // non-integer tag would throw.
                  int type = (int) view.getTag();
                  switch (type) {
                     case 0:
                        mLayoutGerenxinxi.setVisibility(View.VISIBLE);
                        mLayoutShenfen.setVisibility(View.GONE);
                        mLayoutDanwei.setVisibility(View.GONE);
                        break;
                     case 1:
                        mLayoutGerenxinxi.setVisibility(View.GONE);
                        mLayoutShenfen.setVisibility(View.VISIBLE);
                        mLayoutDanwei.setVisibility(View.GONE);
                        break;
                     case 2:
                        mLayoutGerenxinxi.setVisibility(View.GONE);
                        mLayoutShenfen.setVisibility(View.GONE);
                        mLayoutDanwei.setVisibility(View.VISIBLE);
                        break;
                     // Any index above 2 falls back to the first section, exactly like index 0.
                     default:
                        mLayoutGerenxinxi.setVisibility(View.VISIBLE);
                        mLayoutShenfen.setVisibility(View.GONE);
                        mLayoutDanwei.setVisibility(View.GONE);
                        break;
                  }
               }
            });
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }



   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ButterKnife.bind(this);
      // Recorded after binding so that finishActivity closes the most recently created instance.
      sActivityRef = new WeakReference<>(this);
   }


   @OnClick(R.id.btn_logout)
   public void onViewClicked() {
      // The bean travels under the key "userinfo" and holds whatever getData last parsed.
      Intent intent=new Intent(this,UserUpdataActivity.class);
      intent.putExtra("userinfo",userinfoBean);
      startActivity(intent);
   }

   private void getData(){
      // The path is relative, so the full address depends on EasyHttp's global base URL.
      // token_code and id are sent as request parameters.
      GetRequest getRequest=EasyHttp.get("/api/Address/getInfo.json");
      getRequest.params("token_code",token).params("id",userid).execute(new SimpleCallBack<String>() {
         @Override
         public void onError(ApiException e) {
            // Errors only show the exception's message, and the views keep their previous text.
            ToastUtils.showToast(e.getMessage());
         }

         @Override
         public void onSuccess(String s) {
            // A null body is ignored silently. No toast is shown and no fields are changed; nor
            // are they once the user has left the screen, whose views and image loader are gone.
            if (s==null || isDestroyed()){
               return;
            }
            try {
               // The body is parsed in two steps: first the envelope, then its list string as a
               // UserinfoBean. A malformed body or list throws JSONException, which is only
               // printed, and userinfoBean keeps its earlier value.
               HttpResult httpResult= JSONObject.parseObject(s,HttpResult.class);
               // Only the exact status "success" fills the views. Any other status, or none,
               // shows the server's message.
               if ("success".equals(httpResult.getStatus())){
                  String json=httpResult.getList();
                  userinfoBean=JSONObject.parseObject(json,UserinfoBean.class);

                  // The request is tied to this activity, so Glide cancels it when the screen is
                  // destroyed.
                  Glide.with(UserInfoActivity.this).load(userinfoBean.getImage_path()).apply(options).into(mImgHeadimg);
                  mTvName.setText(userinfoBean.getName());
                  mTvSex.setText(userinfoBean.getSex());
                  mTvAge.setText(userinfoBean.getAge());
                  mTvNative.setText(userinfoBean.getHome_town());
                  mTvPhone.setText(userinfoBean.getPhone());
                  mTvEmail.setText(userinfoBean.getEmail());
                  mTvAddress.setText(userinfoBean.getAddress());
                  mTvRemark.setText(userinfoBean.getComment());
                  mTvJiebie.setText(userinfoBean.getJiebie());
                  mTvDangpai.setText(userinfoBean.getFaction_cn());
                  mTvZhuanweihui.setText(userinfoBean.getWeiyh_title());
                  mTvDangtime.setText(userinfoBean.getJoin_party_date());
                  mTvIschw.setText(userinfoBean.getIs_chw());
                  mTvZhicheng.setText(userinfoBean.getJob_title());
                  mTvTel.setText(userinfoBean.getTel());
                  mTvWorktime.setText(userinfoBean.getBegin_work_date());
                  mTvDanwei.setText(userinfoBean.getUnits());
                  mTvNation.setText(userinfoBean.getNation_cn());

               }else {
                  // The server's message is shown as it arrives, including when it is empty.
                  ToastUtils.showToast(httpResult.getMessage());
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      });
   }

   /**
    * Lets other screens close this one. It does nothing if no instance has been created or the
    * last one has already been collected.
    */
   public static void finishActivity() {
      if (sActivityRef != null && sActivityRef.get() != null) {
         sActivityRef.get().finish();
      }
   }

}
