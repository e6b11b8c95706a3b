/*
 * Lets a user edit profile details and submit them to the server. initData copies a UserinfoBean
 * passed in the intent under "userinfo" into string fields. initView writes any non-empty ones
 * into the bound widgets, turning the sex code and the nation id into display text. Sex, nation
 * and two dates are chosen through picker dialogs whose callbacks update both a field and its
 * widget, while the free-text fields are read from the edit boxes only when the right button is
 * clicked. postUpdata then posts every field with the stored user id and token, and on a success
 * status it closes this screen and UserInfoActivity.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.Nation;
import com.melrimex.huaxian.nex.model.UserinfoBean;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.FileUtils;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.StringUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.xw.repo.XEditText;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class UserUpdataActivity extends BaseCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_birth)
    TextView mTvBirth;
    @BindView(R.id.edit_title)
    XEditText mEditTitle;
    @BindView(R.id.edit_home_town)
    XEditText mEditHomeTown;
    @BindView(R.id.edit_recommend)
    XEditText mEditRecommend;
    @BindView(R.id.edit_tel)
    XEditText mEditTel;
    @BindView(R.id.edit_email)
    XEditText mEditEmail;
    @BindView(R.id.edit_address)
    XEditText mEditAddress;
    @BindView(R.id.edit_units)
    XEditText mEditUnits;
    @BindView(R.id.edit_remark)
    XEditText mEditRemark;
    @BindView(R.id.tv_nation)
    TextView mTvNation;
    @BindView(R.id.tv_beginwork)
    TextView mTvBeginwork;
    /**
     * Values sent by postUpdata. They start empty so that initView skips any the intent bean did
     * not supply, and picker callbacks overwrite mSex, mBirth, mNation and mBeginwork as the user
     * chooses.
     */
    private String mSex = "";
    private String mBirth = "";
    private String mNation = "";
    private String mTitle = "";
    private String mHome = "";
    private String mBeginwork = "";
    private String mRecomm = "";
    private String mTel = "";
    private String mEmail = "";
    private String mAddress = "";
    private String mUnits = "";
    private String mRemark = "";
    private UserinfoBean userinfoBean;
    /**
     * Read from shared preferences on each submit, with the empty string as the default when
     * nothing is stored.
     */
    private String token = "";
    private String userid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userupdata;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initTitleBar(mToolbar, "修改资料");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));

        // Codes follow the sex picker's mapping: "1" shows 男, "2" shows 女, and any other non-empty
        // code shows 未知.
        if (!StringUtils.isEmpty(mSex)) {
            if (mSex.equals("1")) {
                mTvSex.setText("男");
            } else if (mSex.equals("2")) {
                mTvSex.setText("女");
            } else {
                mTvSex.setText("未知");
            }
        }

        if (!StringUtils.isEmpty(mBirth)) {
            mTvBirth.setText(mBirth);
        }

        if (!StringUtils.isEmpty(mNation)) {
            // mNation must hold a decimal integer; it is compared against each Nation id from
            // nation.json, which is read and parsed again here. The loop does not stop at the
            // first hit, so with duplicate ids the last match's text is shown. With no match, the
            // widget keeps its layout text.
            String nationjson = FileUtils.getJson("nation.json", this);
            List<Nation> nations = JSONArray.parseArray(nationjson, Nation.class);
            for (Nation nation : nations) {
                if (nation.getId() == Integer.parseInt(mNation)) {
                    mTvNation.setText(nation.getInfo());
                }
            }
        }

        if (!StringUtils.isEmpty(mTitle)) {
            mEditTitle.setText(mTitle);
        }

        if (!StringUtils.isEmpty(mHome)) {
            mEditHomeTown.setText(mHome);
        }

        if (!StringUtils.isEmpty(mBeginwork)) {
            mTvBeginwork.setText(mBeginwork);
        }

        if (!StringUtils.isEmpty(mRecomm)) {
            mEditRecommend.setText(mRecomm);
        }

        if (!StringUtils.isEmpty(mTel)) {
            mEditTel.setText(mTel);
        }

        if (!StringUtils.isEmpty(mEmail)) {
            mEditEmail.setText(mEmail);
        }

        if (!StringUtils.isEmpty(mAddress)) {
            mEditAddress.setText(mAddress);
        }

        if (!StringUtils.isEmpty(mUnits)) {
            mEditUnits.setText(mUnits);
        }

        if (!StringUtils.isEmpty(mRemark)) {
            mEditRemark.setText(mRemark);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's content view after
        // the superclass has created it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        // Without the extra, every field stays empty and the form opens blank.
        userinfoBean = (UserinfoBean) getIntent().getSerializableExtra("userinfo");
        if (userinfoBean != null) {
            mSex = userinfoBean.getSex_id();
            mBirth = userinfoBean.getAge();
            mNation = userinfoBean.getNation_id();
            mTitle = userinfoBean.getJob_title();
            mHome = userinfoBean.getHome_town();
            mBeginwork = userinfoBean.getBegin_work_date();
            mRecomm = userinfoBean.getRec_units();
            mTel = userinfoBean.getTel();
            mEmail = userinfoBean.getEmail();
            mAddress = userinfoBean.getAddress();
            mUnits = userinfoBean.getUnits();
            mRemark = userinfoBean.getComment();
        }

    }

    /**
     * One handler for all clickable views, dispatched by id. Both date rows share pickBirth and
     * differ only by the tag passed.
     */
    @OnClick({R.id.btnRight, R.id.tv_sex, R.id.tv_birth, R.id.tv_nation, R.id.tv_beginwork})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRight:
                postUpdata();
                break;
            case R.id.tv_sex:
                pickSex();
                break;
            case R.id.tv_birth:
                pickBirth("birth");
                break;
            case R.id.tv_nation:
                pickNation();
                break;
            case R.id.tv_beginwork:
                pickBirth("work");
                break;
            default:
                break;
        }
    }

    /**
     * 性别
     */
    private void pickSex() {

        List<String> datas = new ArrayList<>();
        datas.add("男");
        datas.add("女");

        // A new picker is built on every click, so no selection carries over from an earlier pick.
        SinglePicker<String> myPick = new SinglePicker<>(this, datas);
        myPick.setCanLoop(false);
        myPick.setTopBackgroundColor(0xFFEEEEEE);
        myPick.setTopHeight(50);
        myPick.setTopLineColor(0xFFE33B3C);
        myPick.setTopLineHeight(1);
        myPick.setTitleText("请选择");
        myPick.setTitleTextColor(0xFFE33B3C);
        myPick.setTitleTextSize(12);
        myPick.setCancelTextColor(0xFFE33B3C);
        myPick.setCancelTextSize(13);
        myPick.setSubmitTextColor(0xFFE33B3C);
        myPick.setSubmitTextSize(13);
        myPick.setSelectedTextColor(0xFFE33B3C);
        myPick.setUnSelectedTextColor(0xFF999999);
        myPick.setWheelModeEnable(false);
        LineConfig config = new LineConfig();
        config.setColor(0xFFE33B3C);//线颜色
        config.setAlpha(120);//线透明度
        myPick.setLineConfig(config);
        myPick.setItemWidth(200);
        myPick.setBackgroundColor(0xFFe1e1e1);
        // Starts on the first entry; confirming calls onItemPicked with the zero-based index.
        myPick.setSelectedIndex(0);

        myPick.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Index plus one gives the code that initView decodes: index 0 (男) stores "1" and
                // index 1 (女) stores "2".
                mSex = String.valueOf(index + 1);
                mTvSex.setText(item);
            }
        });

        myPick.show();
    }

    /**
     * 民族
     */
    private void pickNation() {

        List<String> datas = new ArrayList<>();
        String nationjson = FileUtils.getJson("nation.json", this);
        List<Nation> nations = JSONArray.parseArray(nationjson, Nation.class);
        // List position follows file order, which the picked index relies on below.
        for (Nation nation : nations) {
            datas.add(nation.getInfo());
        }

        SinglePicker<String> myPick = new SinglePicker<>(this, datas);
        myPick.setCanLoop(false);
        myPick.setTopBackgroundColor(0xFFEEEEEE);
        myPick.setTopHeight(50);
        myPick.setTopLineColor(0xFFE33B3C);
        myPick.setTopLineHeight(1);
        myPick.setTitleText("请选择");
        myPick.setTitleTextColor(0xFFE33B3C);
        myPick.setTitleTextSize(12);
        myPick.setCancelTextColor(0xFFE33B3C);
        myPick.setCancelTextSize(13);
        myPick.setSubmitTextColor(0xFFE33B3C);
        myPick.setSubmitTextSize(13);
        myPick.setSelectedTextColor(0xFFE33B3C);
        myPick.setUnSelectedTextColor(0xFF999999);
        myPick.setWheelModeEnable(false);
        LineConfig config = new LineConfig();
        config.setColor(0xFFE33B3C);//线颜色
        config.setAlpha(120);//线透明度
        myPick.setLineConfig(config);
        myPick.setItemWidth(200);
        myPick.setBackgroundColor(0xFFe1e1e1);
        myPick.setSelectedIndex(0);

        myPick.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Stores position plus one as the nation id, so the third entry gives "3". This
                // matches the Nation id lookup in initView only when nation.json lists ids 1, 2, 3
                // and so on in that order.
                mNation = String.valueOf(index + 1);
                mTvNation.setText(item);
            }
        });

        myPick.show();
    }

    /**
     * 生日、工作日
     */
    private void pickBirth(final String typestr) {

        // Built fresh on each click, so each picker opens at 2018-10-10 whatever the current field
        // value is.
        final DatePicker picker = new DatePicker(this);
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        // Selectable dates run from 1900-01-01 to 2018-12-30.
        picker.setRangeStart(1900, 1, 1);
        picker.setRangeEnd(2018, 12, 30);
        picker.setSelectedItem(2018, 10, 10);
        picker.setWeightEnable(true);
        picker.setTitleTextColor(0xFFE33B3C);
        picker.setCancelTextColor(0xFFE33B3C);
        picker.setSubmitTextColor(0xFFE33B3C);
        picker.setSelectedTextColor(0xFFE33B3C);
        picker.setUnSelectedTextColor(0xFF999999);
        picker.setLineColor(0xFFE33B3C);//线颜色
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {

                // typestr picks the target: "birth" sets mBirth, "work" sets mBeginwork, and any
                // other tag changes nothing. The field keeps the dashed form sent to the server,
                // so year "1990", month "05" and day "07" give "1990-05-07", while the widget
                // shows 1990年05月07日.
                if (typestr.equals("birth")) {
                    mBirth = year + "-" + month + "-" + day;
                    mTvBirth.setText(year + "年" + month + "月" + day + "日");
                } else if (typestr.equals("work")) {
                    mBeginwork = year + "-" + month + "-" + day;
                    mTvBeginwork.setText(year + "年" + month + "月" + day + "日");
                }

            }
        });
        // While the user scrolls, the title shows the live date by combining the wheel just moved
        // with the current picks of the other two wheels.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        // Fields change only in onDatePicked; the wheel listener touches only the title.
        picker.show();
    }

    /**
     * 提交修改
     */
    private void postUpdata() {
        // Free-text fields are read only now, so edits made since opening are captured at submit
        // time. Picker-driven fields were already set in their callbacks.
        mTitle = mEditTitle.getTextEx();
        mHome = mEditHomeTown.getTextEx();
        mRecomm = mEditRecommend.getTextEx();
        mTel = mEditTel.getTextEx();
        mEmail = mEditEmail.getTextEx();
        mAddress = mEditAddress.getTextEx();
        mUnits = mEditUnits.getTextEx();
        mRemark = mEditRemark.getTextEx();

        token = SpUtils.getString(UserUpdataActivity.this, "tokencode", "");
        userid = SpUtils.getString(UserUpdataActivity.this, "userid", "");

        IProgressDialog progressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog = new ProgressDialog(UserUpdataActivity.this);
                dialog.setMessage("正在提交...");
                return dialog;
            }
        };

        // Every field is sent, with empty ones as empty strings; join_party_date is always sent
        // empty.
        EasyHttp.post("/api/Address/setInfo.json")
                .params("id", userid)
                .params("token_code", token)
                .params("sex", mSex)
                .params("age", mBirth)
                .params("nation_id", mNation)
                .params("job_title", mTitle)
                .params("home_town", mHome)
                .params("begin_work_date", mBeginwork)
                .params("rec_units", mRecomm)
                .params("join_party_date", "")
                .params("tel", mTel)
                .params("email", mEmail)
                .params("address", mAddress)
                .params("units", mUnits)
                .params("comment", mRemark)
                .execute(new ProgressDialogCallBack<String>(progressDialog, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        // Runs the base callback's error handling before showing the exception
                        // message as a toast.
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        // A null body is ignored without any message.
                        if (s == null) return;
                        try {
                            HttpResult httpResult = JSONObject.parseObject(s, HttpResult.class);
                            // Only the exact status "success" counts, and the server message is
                            // shown either way. On success, the static
                            // UserInfoActivity.finishActivity closes the profile screen and this
                            // activity also finishes.
                            if (httpResult.getStatus().equals("success")) {
                                ToastUtils.showToast(httpResult.getMessage());
                                UserInfoActivity.finishActivity();
                                UserUpdataActivity.this.finish();
                            } else {
                                ToastUtils.showToast(httpResult.getMessage());
                            }

                        } catch (JSONException e) {
                            // Malformed JSON is logged and reported with a generic toast, and the
                            // screen stays open.
                            e.printStackTrace();
                            ToastUtils.showToast("数据异常");
                        }
                    }
                });

    }


}
