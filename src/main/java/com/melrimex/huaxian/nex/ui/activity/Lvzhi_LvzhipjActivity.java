/*
 * Shows one user's score summary for a chosen year: a header with photo, name, total and rank, and
 * six score blocks filled from a single POST reply. initView reads the token and user id from
 * shared preferences, builds one tab per year from 2014 to the current year, selects and scrolls
 * to the last one, and loads that year. A click on a year tab's view stores that year in the field
 * year, reloads the data and updates the year label. The same field is passed to every detail
 * screen opened from onViewClicked. The header block is hidden while the app bar is collapsed and
 * shown otherwise.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.ScoreBean;
import com.melrimex.huaxian.nex.ui.widgets.AppBarStateChangeListener;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.DateUtils;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.StringUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
  * <p>
  *履职评价页面
  */
public class Lvzhi_LvzhipjActivity extends BaseCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.user_tabs)
    TabLayout mUserTabs;
    @BindView(R.id.appbarlayout_lvpj)
    AppBarLayout mAppbarlayoutLvpj;
    @BindView(R.id.img_headimg)
    CircleImageView mImgHeadimg;
    @BindView(R.id.lz_ping_name)
    TextView mLzPingName;
    @BindView(R.id.lz_ping_time)
    TextView mLzPingTime;
    @BindView(R.id.lz_ping_zf)
    TextView mLzPingZf;

    @BindView(R.id.text_tasum)
    TextView mTextTasum;
    @BindView(R.id.text_tajichu)
    TextView mTextTajichu;
    @BindView(R.id.text_tajiafen)
    TextView mTextTajiafen;
    @BindView(R.id.text_mysum)
    TextView mTextMysum;
    @BindView(R.id.text_myjichu)
    TextView mTextMyjichu;
    @BindView(R.id.text_myjiafen)
    TextView mTextMyjiafen;
    @BindView(R.id.text_hysum)
    TextView mTextHysum;
    @BindView(R.id.text_hyjichu)
    TextView mTextHyjichu;
    @BindView(R.id.text_hyjiafen)
    TextView mTextHyjiafen;
    @BindView(R.id.text_hdsum)
    TextView mTextHdsum;
    @BindView(R.id.text_hdjichu)
    TextView mTextHdjichu;
    @BindView(R.id.text_hdjiafen)
    TextView mTextHdjiafen;

    @BindView(R.id.text_szsum)
    TextView mTextSzsum;
    @BindView(R.id.text_szjichu)
    TextView mTextSzjichu;

    @BindView(R.id.text_qtsum)
    TextView mTextQtsum;
    @BindView(R.id.text_qtjiafen)
    TextView mTextQtjiafen;

    /**
     * Header block with avatar, name, year and total; the app bar listener in initView hides it
     * when the bar is collapsed.
     */
    @BindView(R.id.layout_uphead)
    FrameLayout mLayoutUphead;

    @BindView(R.id.layout_qt)
    LinearLayout mLayoutQt;


    /**
     * Reused by every branch of onViewClicked; each branch replaces it before starting the next
     * screen.
     */
    private Intent mIntent;
    /**
     * Year currently shown. It is set in initView and by a year tab click, and it is sent as an
     * int extra to every detail screen.
     */
    private int year;
    /**
     * Read from shared preferences in initView, with "" as the default when nothing is stored.
     */
    private String token = "";
    private String userid = "";
    private List<String> channelNameList;//tablayout数据

    /**
     * Placeholder and error use the same drawable, so the avatar shows defultlogo both while
     * loading and when the load fails.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.defultlogo).error(R.drawable.defultlogo);


    /**
     * Per-block scores parsed from the reply. getData resets all of them to 0 before each parse,
     * then writes them into the views. The sz block keeps only a sum and a base score, and the qt
     * block keeps only a sum and a bonus.
     */
    private int tiansum= 0;
    private int tianjc= 0;
    private int tianjf= 0;
    private int minyisum= 0;
    private int minyijc= 0;
    private int minyijf= 0;
    private int huiyisum= 0;
    private int huiyijc= 0;
    private int huiyijf= 0;
    private int huodongsum= 0;
    private int huodongjc= 0;
    private int huodongjf= 0;
    private int shuzhisum= 0;
    private int shuzhijc= 0;
    private int qitasum= 0;
    private int qitajf= 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lvzhipj1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(toolbar, "履职评价");
        toolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));

        // Keys "tokencode" and "userid"; both values go into every getData request.
        token= SpUtils.getString(this,"tokencode","");
        userid=SpUtils.getString(this,"userid","");
        //获取当前的年份
        year=DateUtils.getYear();
        channelNameList=new ArrayList<>();
        // Needs the current year to be 2014 or later so that at least one tab exists. For example,
        // 2024 gives 11 tabs, "2014" to "2024", and the last one has index 10.
        for (int i=2014;i<=year;i++){
            channelNameList.add(""+i);
        }
        showTabList(channelNameList);
        // Selects the newest year, which matches the getData call below.
        mUserTabs.getTabAt(channelNameList.size()-1).select();
        // Scrolls the strip so the selected last tab is in view; see getTablayoutOffsetWidth for
        // the distance.
        recomputeTlOffset(channelNameList.size()-1);

        // Only the COLLAPSED state hides the header. Expanded and in-between states both show it.
        mAppbarlayoutLvpj.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if(state==State.COLLAPSED){//折叠视觉
                    mLayoutUphead.setVisibility(View.GONE);
                }else {//展开视觉或中间过渡
                    mLayoutUphead.setVisibility(View.VISIBLE);
                }
            }
        });
        // Loads the current year at startup. Later years are loaded by the tab click handlers set
        // up in showTabList.
        getData(""+year);
        // Shown as, for example, "<2024>"; the tab handler updates it the same way.
        mLzPingTime.setText("<"+year+">");

    }

    /**
     * 初始化主频道的catalog
     *
     * @param list
     */
    public void showTabList(List<String> list) {

        // Adds one tab per label, in list order, so tab index i matches list index i.
        for(int i = 0; i < list.size(); i++) {
            mUserTabs.addTab(mUserTabs.newTab().setText(list.get(i)));
        }
        mUserTabs.setVerticalScrollbarPosition(0);
        for(int i = 0; i < list.size(); i++) {
            mUserTabs.getTabAt(i).setText(list.get(i));
            TabLayout.Tab tab = mUserTabs.getTabAt(i);
            // A null tab or a null view ends the whole method, so the tabs after it get no year
            // click handler.
            if (tab == null) {
                return;
            }
            Class c = tab.getClass();
            try {
                // TabLayout.Tab of support 28 keeps its view in the field "view" ("mView" in older
                // versions), read here by reflection. If the field cannot be found or read, the
                // exception is printed and that tab gets no year click handler.
                Field mViewField = c.getDeclaredField("view");
                mViewField.setAccessible(true);
                final View view = (View) mViewField.get(tab);
                if (view == null) {
                    return;
                }
                // The year label is stored as a tag, so the listener reads its year from the view
                // itself and not from the changing loop index.
                view.setTag(list.get(i));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name= (String) view.getTag();
                        // Labels are built from integers in initView, so this yields a year such
                        // as 2020. The field year is updated before getData so that detail screens
                        // open for the same year.
                        year=Integer.parseInt(name);
                        getData(name);
                        mLzPingTime.setText("<"+name+">");
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //联动滑动
    private void recomputeTlOffset(int index) {
        // Selecting first makes the highlighted tab match the position scrolled to below.
        if (mUserTabs.getTabAt(index) != null) {
            mUserTabs.getTabAt(index).select();
        }
        // The estimate from getTablayoutOffsetWidth is scaled by screen density to get pixels. For
        // example, 680 at density 2.0 gives 1360.
        final int offset = (int) (getTablayoutOffsetWidth(index) * getResources().getDisplayMetrics().density);
        // Posted to the tab strip's queue, so the scroll runs on a later pass of the UI thread and
        // not inside this call.
        mUserTabs.post(new Runnable() {
            @Override
            public void run() {
                mUserTabs.smoothScrollTo(offset, 0);
            }
        });
    }

    //计算每次要滑动的距离
    private int getTablayoutOffsetWidth(int index) {
        // Estimates the width of all tabs before index as 14 per label character plus 12 per tab.
        // For index 3, the labels "201420152016" have 12 characters, giving 12*14 + 3*12 = 204.
        // With four-character year labels this equals 68 per tab.
        String labels = "";
        for(int i = 0; i < index; i++) {
            labels += channelNameList.get(i);
        }
        return labels.length() * 14 + index * 12;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects onViewClicked to its views.
        ButterKnife.bind(this);
    }

    /**
     * Fetches the scores for one year and fills the header and all score blocks. The parameter
     * shadows the field year; callers set the field themselves. The user id is sent both as id and
     * as uid.
     */
    private void getData(String year){
        PostRequest post = EasyHttp.post("/api/v2/UserResume/GetResumeOrder.json")
                .params("token_code", token)
                .params("id", userid)
                .params("uid", userid)
                .params("year", year);
        post.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Network and API errors only show a toast, so the views keep the values of the
                // last successful load.
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                // A null body is ignored and leaves the views unchanged.
                if ( s == null){
                    return;
                }
                try {
                    HttpResult httpResult = JSONObject.parseObject(s, HttpResult.class);
                    String status = httpResult.getStatus();
                    // Any status other than "success" shows the server's message instead.
                    if ("success".equals(status)){
                        // The list value of the reply is parsed a second time, as a ScoreBean.
                        ScoreBean resultList =  JSONObject.parseObject(httpResult.getList(), ScoreBean.class);
                                //uiData
                        Glide.with(Lvzhi_LvzhipjActivity.this).load(resultList.getPhoto()).apply(options).into(mImgHeadimg);
                        mLzPingName.setText(resultList.getUsername());
                        // Renders as "总分" followed by the total, then "  |  排名" followed by the
                        // rank.
                        mLzPingZf.setText("总分"+resultList.getAll_score()+"  |  排名"+resultList.getAll_order());
                        // Each score is parsed only when the string is non-empty. When a string is
                        // empty, that counter stays at the 0 it is reset to here, so no score of the
                        // year viewed before is left standing.
                        tiansum = tianjc = tianjf = minyisum = minyijc = minyijf = huiyisum = huiyijc = huiyijf = 0;
                        huodongsum = huodongjc = huodongjf = shuzhisum = shuzhijc = qitasum = qitajf = 0;
                        // Resume_1 to Resume_4 each give a sum, a base score and a bonus. Resume_6
                        // gives only a sum and a base score, and Resume_5 gives only a sum and a
                        // bonus. A non-numeric string makes parseInt throw; that goes to the last
                        // catch and stops the update, so the views below keep their previous text.
                        if (!StringUtils.isEmpty(resultList.getResume_1().getResume_all_socre_1())){
                              tiansum = Integer.parseInt(resultList.getResume_1().getResume_all_socre_1());
                        }
                        if (!StringUtils.isEmpty(resultList.getResume_1().getResume_jichu_score_1())){
                            tianjc = Integer.parseInt(resultList.getResume_1().getResume_jichu_score_1());
                        }
                        if (!StringUtils.isEmpty(resultList.getResume_1().getResume_jafen_score_1())){
                            tianjf = Integer.parseInt(resultList.getResume_1().getResume_jafen_score_1());
                        }
                        if (!StringUtils.isEmpty(resultList.getResume_2().getResume_all_socre_1())){
                            minyisum = Integer.parseInt(resultList.getResume_2().getResume_all_socre_1());
                        }

                        if (!StringUtils.isEmpty(resultList.getResume_2().getResume_jichu_score_1())){
                            minyijc = Integer.parseInt(resultList.getResume_2().getResume_jichu_score_1());
                        }

                        if (!StringUtils.isEmpty(resultList.getResume_2().getResume_jafen_score_1())){
                            minyijf = Integer.parseInt(resultList.getResume_2().getResume_jafen_score_1());
                        }

                        if (!StringUtils.isEmpty(resultList.getResume_3().getResume_all_socre_1())){
                            huiyisum = Integer.parseInt(resultList.getResume_3().getResume_all_socre_1());
                        }

                        if (!StringUtils.isEmpty(resultList.getResume_3().getResume_jichu_score_1())){
                            huiyijc = Integer.parseInt(resultList.getResume_3().getResume_jichu_score_1());
                        }

                        if (!StringUtils.isEmpty(resultList.getResume_3().getResume_jafen_score_1())){
                            huiyijf = Integer.parseInt(resultList.getResume_3().getResume_jafen_score_1());
                        }

                        if (!StringUtils.isEmpty(resultList.getResume_4().getResume_all_socre_1())){
                            huodongsum = Integer.parseInt(resultList.getResume_4().getResume_all_socre_1());
                        }

                        if (!StringUtils.isEmpty(resultList.getResume_4().getResume_jichu_score_1())){
                            huodongjc = Integer.parseInt(resultList.getResume_4().getResume_jichu_score_1());
                        }

                        if (!StringUtils.isEmpty(resultList.getResume_4().getResume_jafen_score_1())){
                            huodongjf = Integer.parseInt(resultList.getResume_4().getResume_jafen_score_1());
                        }

                        if (!StringUtils.isEmpty(resultList.getResume_6().getResume_all_socre_1())){
                            shuzhisum = Integer.parseInt(resultList.getResume_6().getResume_all_socre_1());
                        }

                        if (!StringUtils.isEmpty(resultList.getResume_6().getResume_jichu_score_1())){
                            shuzhijc = Integer.parseInt(resultList.getResume_6().getResume_jichu_score_1());
                        }
                        if (!StringUtils.isEmpty(resultList.getResume_5().getResume_all_socre_1())){
                            qitasum = Integer.parseInt(resultList.getResume_5().getResume_all_socre_1());
                        }
                        if (!StringUtils.isEmpty(resultList.getResume_5().getResume_jafen_score_1())){
                            qitajf = Integer.parseInt(resultList.getResume_5().getResume_jafen_score_1());
                        }

                        //ui
                        mTextTasum.setText(""+tiansum);
                        // The base score is shown over a value from the reply's jichufen object.
                        // For example, 12 with get_$1 returning 20 renders as "基础分   12/20".
                        // get_$5 is not read here.
                        mTextTajichu.setText("基础分   "+tianjc+"/"+httpResult.getJichufen().get_$1());
                        mTextTajiafen.setText("加分项  "+tianjf);
                        mTextMysum.setText(""+minyisum);
                        mTextMyjichu.setText("基础分   "+minyijc+"/"+httpResult.getJichufen().get_$2());
                        mTextMyjiafen.setText("加分项  "+minyijf);
                        mTextHysum.setText(""+huiyisum);
                        mTextHyjichu.setText("基础分   "+huiyijc+"/"+httpResult.getJichufen().get_$3());
                        mTextHyjiafen.setText("加分项  "+huiyijf);
                        mTextHdsum.setText(""+huodongsum);
                        mTextHdjichu.setText("基础分   "+huodongjc+"/"+httpResult.getJichufen().get_$4());
                        mTextHdjiafen.setText("加分项  "+huodongjf);

                        // The sz block has no bonus line and the qt block has no base line,
                        // matching the two counters each one fills.
                        mTextSzsum.setText(""+shuzhisum);
                        mTextSzjichu.setText("基础分   "+shuzhijc+"/"+httpResult.getJichufen().get_$6());
                        mTextQtsum.setText(""+qitasum);
                        mTextQtjiafen.setText("加分项  "+qitajf);
                    }else {
                        ToastUtils.showToast(httpResult.getMessage());
                    }
                } catch (JSONException e) {
                    // A fastjson JSONException is printed. Any other exception, including a failed
                    // parseInt or a null part of the reply, ends the update without any message.
                    e.printStackTrace();
                } catch (Exception e){

                }
            }
        });
    }


    /**
     * Every target gets the field year. The list screen also gets a type string that names which
     * block was tapped.
     */
    @OnClick({R.id.lz_ping_look, R.id.layout_ta, R.id.layout_my, R.id.layout_hy, R.id.layout_hd, R.id.layout_sz, R.id.layout_qt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lz_ping_look:
                // The rank screen gets only the year, with no type.
                mIntent=new Intent(this,Lvzhi_RankActivity.class);
                mIntent.putExtra("year",year);
                startActivity(mIntent);
                break;
            case R.id.layout_ta:
                // The type strings are "proposal", "option", "meeting", "active", "duty" and
                // "other", for the blocks ta, my, hy, hd, sz and qt, in that order.
                mIntent=new Intent(this,Lvzhi_ScoreListActivity.class);
                mIntent.putExtra("type","proposal");
                mIntent.putExtra("year",year);
                startActivity(mIntent);
                break;
            case R.id.layout_my:
                mIntent=new Intent(this,Lvzhi_ScoreListActivity.class);
                mIntent.putExtra("type","option");
                mIntent.putExtra("year",year);
                startActivity(mIntent);
                break;
            case R.id.layout_hy:
                mIntent=new Intent(this,Lvzhi_ScoreListActivity.class);
                mIntent.putExtra("type","meeting");
                mIntent.putExtra("year",year);
                startActivity(mIntent);
                break;
            case R.id.layout_hd:
                mIntent=new Intent(this,Lvzhi_ScoreListActivity.class);
                mIntent.putExtra("type","active");
                mIntent.putExtra("year",year);
                startActivity(mIntent);
                break;
            case R.id.layout_sz:
                mIntent=new Intent(this,Lvzhi_ScoreListActivity.class);
                mIntent.putExtra("type","duty");
                mIntent.putExtra("year",year);
                startActivity(mIntent);
                break;

            case R.id.layout_qt:
                mIntent=new Intent(this,Lvzhi_ScoreListActivity.class);
                mIntent.putExtra("type","other");
                mIntent.putExtra("year",year);
                startActivity(mIntent);
                break;
        }
    }
}
