package com.melrimex.huaxian.nex.dbmodel;

import io.realm.RealmObject;
import io.realm.JiebieListModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for one listed person. Every public getter and setter goes through the
 * realmGet$/realmSet$ pair, so a Realm-managed proxy subclass can override those pairs and read or
 * write the database row instead of the plain fields below.
 */
public class JiebieListModel extends RealmObject implements JiebieListModelRealmProxyInterface {
    /**
     * The fields are only the storage used while the object is unmanaged. Code that reads them
     * directly bypasses a managed proxy and sees stale or default values.
     */
    private int id;
    private String name;
    private String name_py;
    private String avatar;
    private String mobile;
    private int mobile_show;
    private String nominate_type;
    private int sex;
    private int nation;
    private String jiebie;
    private int type;
    private String faction;
    private int is_cw;
    private String committee;
    private int zhlx;
    private String tel;
    private String address;
    private int degree;
    private String unit_info;
    private String fzr;
    private String birth;
    private String begin_work_date;
    private String jieci;
    private String join_faction_date;
    private String home_town;
    private String units;
    private String title;
    private String checking_in;
    private String recommend_units;
    private String remark;
    private String their;
    private int sort;
    private String email;
    private String pinyin;
    private String created_at;
    private String updated_at;

    /**
     * Realm requires a public no-argument constructor so it can instantiate the proxy subclass.
     */
    public JiebieListModel() {
        // The check is only true for a Realm-generated proxy. It binds that instance to its Realm
        // context during construction, while a plain "new JiebieListModel()" skips the call.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Delegates to realmGet$id so the value comes from the database row when the object is
     * managed. The same rule holds for every accessor below.
     */
    public int getId() {
        return realmGet$id();
    }

    /**
     * On a managed object this write has to happen inside a Realm write transaction. Outside one,
     * Realm rejects it.
     */
    public void setId(int id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getName_py() {
        return realmGet$name_py();
    }

    public void setName_py(String name_py) {
        realmSet$name_py(name_py);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public String getMobile() {
        return realmGet$mobile();
    }

    public void setMobile(String mobile) {
        realmSet$mobile(mobile);
    }

    /**
     * Stored as an int rather than a boolean. Values other than 0 and 1 are kept as given.
     */
    public int getMobile_show() {
        return realmGet$mobile_show();
    }

    public void setMobile_show(int mobile_show) {
        realmSet$mobile_show(mobile_show);
    }

    public String getNominate_type() {
        return realmGet$nominate_type();
    }

    public void setNominate_type(String nominate_type) {
        realmSet$nominate_type(nominate_type);
    }

    public int getSex() {
        return realmGet$sex();
    }

    public void setSex(int sex) {
        realmSet$sex(sex);
    }

    public int getNation() {
        return realmGet$nation();
    }

    public void setNation(int nation) {
        realmSet$nation(nation);
    }

    public String getJiebie() {
        return realmGet$jiebie();
    }

    public void setJiebie(String jiebie) {
        realmSet$jiebie(jiebie);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getFaction() {
        return realmGet$faction();
    }

    public void setFaction(String faction) {
        realmSet$faction(faction);
    }

    /**
     * Kept as an int flag. The class itself places no range on it.
     */
    public int getIs_cw() {
        return realmGet$is_cw();
    }

    public void setIs_cw(int is_cw) {
        realmSet$is_cw(is_cw);
    }

    public String getCommittee() {
        return realmGet$committee();
    }

    public void setCommittee(String committee) {
        realmSet$committee(committee);
    }

    public int getZhlx() {
        return realmGet$zhlx();
    }

    public void setZhlx(int zhlx) {
        realmSet$zhlx(zhlx);
    }

    public String getTel() {
        return realmGet$tel();
    }

    public void setTel(String tel) {
        realmSet$tel(tel);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public int getDegree() {
        return realmGet$degree();
    }

    public void setDegree(int degree) {
        realmSet$degree(degree);
    }

    public String getUnit_info() {
        return realmGet$unit_info();
    }

    public void setUnit_info(String unit_info) {
        realmSet$unit_info(unit_info);
    }

    public String getFzr() {
        return realmGet$fzr();
    }

    public void setFzr(String fzr) {
        realmSet$fzr(fzr);
    }

    public String getBirth() {
        return realmGet$birth();
    }

    public void setBirth(String birth) {
        realmSet$birth(birth);
    }

    public String getBegin_work_date() {
        return realmGet$begin_work_date();
    }

    public void setBegin_work_date(String begin_work_date) {
        realmSet$begin_work_date(begin_work_date);
    }

    public String getJoin_faction_date() {
        return realmGet$join_faction_date();
    }

    public void setJoin_faction_date(String join_faction_date) {
        realmSet$join_faction_date(join_faction_date);
    }

    public String getHome_town() {
        return realmGet$home_town();
    }

    public void setHome_town(String home_town) {
        realmSet$home_town(home_town);
    }

    public String getUnits() {
        return realmGet$units();
    }

    public void setUnits(String units) {
        realmSet$units(units);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getChecking_in() {
        return realmGet$checking_in();
    }

    public void setChecking_in(String checking_in) {
        realmSet$checking_in(checking_in);
    }

    public String getRecommend_units() {
        return realmGet$recommend_units();
    }

    public void setRecommend_units(String recommend_units) {
        realmSet$recommend_units(recommend_units);
    }

    public String getRemark() {
        return realmGet$remark();
    }

    public void setRemark(String remark) {
        realmSet$remark(remark);
    }

    public String getTheir() {
        return realmGet$their();
    }

    public void setTheir(String their) {
        realmSet$their(their);
    }

    public int getSort() {
        return realmGet$sort();
    }

    public void setSort(int sort) {
        realmSet$sort(sort);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getJieci() {
        return realmGet$jieci();
    }

    public void setJieci(String jieci) {
        realmSet$jieci(jieci);
    }

    public String getPinyin() {
        return realmGet$pinyin();
    }

    public void setPinyin(String pinyin) {
        realmSet$pinyin(pinyin);
    }

    public String getCreated_at() {
        return realmGet$created_at();
    }

    public void setCreated_at(String created_at) {
        realmSet$created_at(created_at);
    }

    public String getUpdated_at() {
        return realmGet$updated_at();
    }

    public void setUpdated_at(String updated_at) {
        realmSet$updated_at(updated_at);
    }

    /**
     * The realmGet$/realmSet$ methods implement JiebieListModelRealmProxyInterface. Their names and
     * signatures must match that interface exactly or the class will not compile. Renaming a field
     * also renames the column, which changes the Realm schema and needs a migration.
     */
    @Override

    public String realmGet$address (){
        return address;
    }

    @Override

    public String realmGet$avatar (){
        return avatar;
    }

    @Override

    public String realmGet$begin_work_date (){
        return begin_work_date;
    }

    @Override

    public String realmGet$birth (){
        return birth;
    }

    @Override

    public String realmGet$checking_in (){
        return checking_in;
    }

    @Override

    public String realmGet$committee (){
        return committee;
    }

    @Override

    public String realmGet$created_at (){
        return created_at;
    }

    @Override

    public int realmGet$degree (){
        return degree;
    }

    @Override

    public String realmGet$email (){
        return email;
    }

    @Override

    public String realmGet$faction (){
        return faction;
    }

    @Override

    public String realmGet$fzr (){
        return fzr;
    }

    @Override

    public String realmGet$home_town (){
        return home_town;
    }

    @Override

    public int realmGet$id (){
        return id;
    }

    @Override

    public int realmGet$is_cw (){
        return is_cw;
    }

    @Override

    public String realmGet$jiebie (){
        return jiebie;
    }

    @Override

    public String realmGet$jieci (){
        return jieci;
    }

    @Override

    public String realmGet$join_faction_date (){
        return join_faction_date;
    }

    @Override

    public String realmGet$mobile (){
        return mobile;
    }

    @Override

    public int realmGet$mobile_show (){
        return mobile_show;
    }

    @Override

    public String realmGet$name (){
        return name;
    }

    @Override

    public String realmGet$name_py (){
        return name_py;
    }

    @Override

    public int realmGet$nation (){
        return nation;
    }

    @Override

    public String realmGet$nominate_type (){
        return nominate_type;
    }

    @Override

    public String realmGet$pinyin (){
        return pinyin;
    }

    @Override

    public String realmGet$recommend_units (){
        return recommend_units;
    }

    @Override

    public String realmGet$remark (){
        return remark;
    }

    @Override

    public int realmGet$sex (){
        return sex;
    }

    @Override

    public int realmGet$sort (){
        return sort;
    }

    @Override

    public String realmGet$tel (){
        return tel;
    }

    @Override

    public String realmGet$their (){
        return their;
    }

    @Override

    public String realmGet$title (){
        return title;
    }

    @Override

    public int realmGet$type (){
        return type;
    }

    @Override

    public String realmGet$unit_info (){
        return unit_info;
    }

    @Override

    public String realmGet$units (){
        return units;
    }

    @Override

    public String realmGet$updated_at (){
        return updated_at;
    }

    @Override

    public int realmGet$zhlx (){
        return zhlx;
    }

    @Override

    public void realmSet$address (String address){
        this.address = address;
    }

    @Override

    public void realmSet$avatar (String avatar){
        this.avatar = avatar;
    }

    @Override

    public void realmSet$begin_work_date (String begin_work_date){
        this.begin_work_date = begin_work_date;
    }

    @Override

    public void realmSet$birth (String birth){
        this.birth = birth;
    }

    @Override

    public void realmSet$checking_in (String checking_in){
        this.checking_in = checking_in;
    }

    @Override

    public void realmSet$committee (String committee){
        this.committee = committee;
    }

    @Override

    public void realmSet$created_at (String created_at){
        this.created_at = created_at;
    }

    @Override

    public void realmSet$degree (int degree){
        this.degree = degree;
    }

    @Override

    public void realmSet$email (String email){
        this.email = email;
    }

    @Override

    public void realmSet$faction (String faction){
        this.faction = faction;
    }

    @Override

    public void realmSet$fzr (String fzr){
        this.fzr = fzr;
    }

    @Override

    public void realmSet$home_town (String home_town){
        this.home_town = home_town;
    }

    @Override

    public void realmSet$id (int id){
        this.id = id;
    }

    @Override

    public void realmSet$is_cw (int is_cw){
        this.is_cw = is_cw;
    }

    @Override

    public void realmSet$jiebie (String jiebie){
        this.jiebie = jiebie;
    }

    @Override

    public void realmSet$jieci (String jieci){
        this.jieci = jieci;
    }

    @Override

    public void realmSet$join_faction_date (String join_faction_date){
        this.join_faction_date = join_faction_date;
    }

    @Override

    public void realmSet$mobile (String mobile){
        this.mobile = mobile;
    }

    @Override

    public void realmSet$mobile_show (int mobile_show){
        this.mobile_show = mobile_show;
    }

    @Override

    public void realmSet$name (String name){
        this.name = name;
    }

    @Override

    public void realmSet$name_py (String name_py){
        this.name_py = name_py;
    }

    @Override

    public void realmSet$nation (int nation){
        this.nation = nation;
    }

    @Override

    public void realmSet$nominate_type (String nominate_type){
        this.nominate_type = nominate_type;
    }

    @Override

    public void realmSet$pinyin (String pinyin){
        this.pinyin = pinyin;
    }

    @Override

    public void realmSet$recommend_units (String recommend_units){
        this.recommend_units = recommend_units;
    }

    @Override

    public void realmSet$remark (String remark){
        this.remark = remark;
    }

    @Override

    public void realmSet$sex (int sex){
        this.sex = sex;
    }

    @Override

    public void realmSet$sort (int sort){
        this.sort = sort;
    }

    @Override

    public void realmSet$tel (String tel){
        this.tel = tel;
    }

    @Override

    public void realmSet$their (String their){
        this.their = their;
    }

    @Override

    public void realmSet$title (String title){
        this.title = title;
    }

    @Override

    public void realmSet$type (int type){
        this.type = type;
    }

    @Override

    public void realmSet$unit_info (String unit_info){
        this.unit_info = unit_info;
    }

    @Override

    public void realmSet$units (String units){
        this.units = units;
    }

    @Override

    public void realmSet$updated_at (String updated_at){
        this.updated_at = updated_at;
    }

    @Override

    public void realmSet$zhlx (int zhlx){
        this.zhlx = zhlx;
    }
}
