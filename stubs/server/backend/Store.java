// Stand-in for the app's backend (its server can't be had): the in-memory state behind the API, seeded
// from the data files beside it (/backend/*.json on the class path) and changed only by what the app sends.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {

    /** A refusal: the caller answers with a status other than "success" and this message. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static final int PAGE_SIZE = 10;
    static final String[] TYPE_CN = {"", "提案", "社情民意", "会议", "活动", "其他", "述职"};
    static final String[] NEWS_CN = {"推荐", "政协动态", "委员风采", "政协工作", "文史资料", "政治理论", "博闻广见"};
    private static final String[] STATUS_CN = {"待提交", "审核中", "已通过", "被驳回"};
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter LOOSE_DAY = DateTimeFormatter.ofPattern("y-M-d");
    private static final DateTimeFormatter CN_DATE = DateTimeFormatter.ofPattern("yyyy年MM月dd日    HH:mm:ss");
    private static final long CODE_LIFE_MS = 10 * 60 * 1000;

    static final class Member {
        final int id;
        final JSONObject info;
        String token;
        String clientId;

        Member(JSONObject info) {
            this.id = info.getIntValue("id");
            this.info = info;
        }

        String str(String key) {
            String v = info.getString(key);
            return v == null ? "" : v;
        }
    }

    static final class Notice {
        String id, maType, title, place, host, text;
        LocalDateTime at, sentAt;
        final Map<Integer, Reply> replies = new HashMap<>();
    }

    static final class Reply {
        String status = "0", reason = "";
        List<String> photos = new ArrayList<>();
    }

    static final class Record {
        String scoreId, resumeId, type, status = "0";
        String title = "", content = "", date = "", address = "", sponsor = "", addScoreId = "", money = "";
        String joinType = "", otherIds = "", jieCi = "", video = "", remark = "", detail = "", rating = "";
        int member;
        Integer base, bonus;
        boolean handled;
        LocalDateTime created, updated, laud;
        List<String> photos = new ArrayList<>();
        final List<JSONObject> logs = new ArrayList<>();

        boolean scored() {
            return "2".equals(status) && base != null;
        }

        int total() {
            return (base == null ? 0 : base) + (bonus == null ? 0 : bonus);
        }
    }

    static final class StoredFile {
        final String type;
        final byte[] data;

        StoredFile(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    final String base;
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final Map<String, JSONObject> sectors = new LinkedHashMap<>();
    private final List<String> nations = new ArrayList<>();
    private final List<JSONObject> news = new ArrayList<>();
    private final Map<String, Notice> notices = new LinkedHashMap<>();
    private final Map<String, Record> records = new LinkedHashMap<>();
    private final JSONArray otherTypes;
    private final JSONObject jichufen;
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextScoreId = 1, nextResumeId = 1, nextFile = 1;

    Store(String base) {
        this.base = base;
        LocalDateTime now = LocalDateTime.now();
        JSONObject people = JSON.parseObject(resource("members.json"));
        for (Object o : people.getJSONArray("sectors")) {
            JSONObject s = (JSONObject) o;
            sectors.put(s.getString("id"), s);
        }
        for (Object o : people.getJSONArray("members")) {
            Member m = new Member((JSONObject) o);
            members.put(m.id, m);
        }
        nations.addAll(JSON.parseArray(resource("nations.json"), String.class));
        for (Object o : JSON.parseArray(resource("news.json"))) {
            JSONObject n = (JSONObject) o;
            n.put("created", now.minusDays(n.getIntValue("days")));
            news.add(n);
        }
        for (Object o : JSON.parseArray(resource("notices.json"))) {
            JSONObject j = (JSONObject) o;
            Notice n = new Notice();
            n.id = j.getString("id");
            n.maType = j.getString("ma_type");
            n.title = j.getString("title");
            n.place = j.getString("place");
            n.host = j.getString("host");
            n.text = j.getString("text");
            n.at = LocalDate.now().plusDays(j.getIntValue("at_days")).atTime(java.time.LocalTime.parse(j.getString("at")));
            n.sentAt = now.minusDays(j.getIntValue("sent_days")).minusHours(1);
            JSONObject replies = j.getJSONObject("replies");
            for (String memberId : replies.keySet()) {
                JSONObject rj = replies.getJSONObject(memberId);
                Reply r = new Reply();
                r.status = rj.getString("status");
                r.reason = rj.getString("reason") == null ? "" : rj.getString("reason");
                n.replies.put(Integer.parseInt(memberId), r);
            }
            notices.put(n.id, n);
        }
        otherTypes = JSON.parseArray(resource("other_types.json"));
        JSONObject handled = JSON.parseObject(resource("records.json"));
        jichufen = handled.getJSONObject("jichufen");
        for (Object o : handled.getJSONArray("records")) {
            seedRecord((JSONObject) o, now);
        }
    }

    private void seedRecord(JSONObject j, LocalDateTime now) {
        Record r = new Record();
        r.scoreId = j.getString("id");
        r.resumeId = String.valueOf(nextResumeId++);
        nextScoreId = Math.max(nextScoreId, Integer.parseInt(r.scoreId) + 1);
        r.member = j.getIntValue("member");
        r.type = j.getString("type");
        r.status = j.getString("status");
        r.title = j.getString("title");
        r.content = j.getString("content");
        r.address = j.getString("address") == null ? "" : j.getString("address");
        r.sponsor = j.getString("sponsor") == null ? "" : j.getString("sponsor");
        r.addScoreId = j.getString("add_score_id") == null ? "" : j.getString("add_score_id");
        r.joinType = j.getString("join_type") == null ? "" : j.getString("join_type");
        r.otherIds = j.getString("other_ids") == null ? "" : j.getString("other_ids");
        r.remark = j.getString("remark") == null ? "" : j.getString("remark");
        r.detail = j.getString("detail") == null ? "" : j.getString("detail");
        r.rating = j.getString("rating") == null ? "" : j.getString("rating");
        r.base = j.getInteger("base");
        r.bonus = j.getInteger("bonus");
        r.handled = j.getIntValue("exec") == 1;
        r.created = seedTime(now, j.getIntValue("year"), j.getString("at"));
        r.updated = r.created;
        r.date = ("3".equals(r.type) || "4".equals(r.type) ? MINUTE : CN_DATE).format(r.created);
        if (j.containsKey("laud_days")) r.laud = min(r.created.plusDays(j.getIntValue("laud_days")), now);
        JSONArray photos = j.getJSONArray("photos");
        if (photos != null) for (Object p : photos) r.photos.add(base + "/img/" + p);
        JSONArray logs = j.getJSONArray("logs");
        if (logs != null) {
            for (Object o : logs) {
                JSONArray l = (JSONArray) o;
                addLog(r, l.getString(1), l.getString(3), l.getString(2), min(r.created.plusDays(l.getIntValue(0)), now));
            }
        }
        records.put(r.scoreId, r);
    }

    /** A seed date of this year that is still ahead is moved, in order, into the part of the year gone by. */
    private static LocalDateTime seedTime(LocalDateTime now, int yearOffset, String at) {
        LocalDateTime t = LocalDateTime.parse((now.getYear() + yearOffset) + "-" + at, MINUTE);
        if (t.isAfter(now)) {
            LocalDateTime jan1 = LocalDate.of(now.getYear(), 1, 1).atStartOfDay();
            long span = Duration.between(jan1, now).getSeconds();
            t = jan1.plusSeconds(span * t.getDayOfYear() / 367);
        }
        return t;
    }

    private static LocalDateTime min(LocalDateTime a, LocalDateTime b) {
        return a.isAfter(b) ? b : a;
    }

    static String resource(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) throw new IllegalStateException("missing seed file /backend/" + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- login

    synchronized String sendCode(String phone) {
        if (memberByPhone(phone) == null) throw new Fail("该手机号未登记为委员");
        String code = String.format("%06d", random.nextInt(1_000_000));
        lastCodes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        System.out.println("SMS to " + phone + ": " + code);
        return "验证码已发送,请注意查收";
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The LoginUserbean of the member, or an Integer failure code (1 unknown phone, 2 no code, 3 no code pending: expired or used, 4 wrong code). */
    synchronized Object login(String phone, String code, String clientId) {
        Member m = memberByPhone(phone);
        if (m == null) return 1;
        if (code.isEmpty()) return 2;
        Long sentAt = codeTimes.get(phone);
        if (sentAt == null || System.currentTimeMillis() - sentAt > CODE_LIFE_MS) {
            codeTimes.remove(phone);
            return 3;
        }
        if (!code.equals(lastCodes.get(phone))) return 4;
        codeTimes.remove(phone); // a code logs in once
        m.token = UUID.randomUUID().toString().replace("-", "");
        m.clientId = clientId;
        JSONObject j = new JSONObject(true);
        j.put("user_id", m.id);
        j.put("token_code", m.token);
        j.put("image_path", photo(m));
        j.put("name", m.str("name"));
        j.put("jiebie_cn", sectorName(m));
        j.put("job_title", m.str("job_title"));
        return j;
    }

    /** The member the token belongs to; {@code id} may be empty (the contacts search sends the token alone). */
    synchronized Member auth(String id, String token) {
        if (token.isEmpty()) throw new Fail("请先登录");
        Member m = null;
        if (id.isEmpty()) {
            for (Member c : members.values()) if (token.equals(c.token)) m = c;
        } else {
            m = members.get(parseInt(id, -1));
        }
        if (m == null || !token.equals(m.token)) throw new Fail("登录已失效,请重新登录");
        return m;
    }

    private Member memberByPhone(String phone) {
        for (Member m : members.values()) if (m.str("phone").equals(phone)) return m;
        return null;
    }

    private String photo(Member m) {
        return m.str("photo").isEmpty() ? "" : base + "/img/" + m.str("photo");
    }

    private String sectorName(Member m) {
        JSONObject s = sectors.get(m.str("jiebie_id"));
        return s == null ? "" : s.getString("name");
    }

    // ---------------------------------------------------------------- news

    /** One page of news: type "0" = recommended; a title filters by "title contains" (types 1-6 unless a type is given). */
    synchronized List<JSONObject> news(String type, int page, String title) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject n : news) {
            String t = n.getString("type");
            if (!title.isEmpty()) {
                if (!n.getString("title").toLowerCase().contains(title.toLowerCase())) continue;
                if (type.isEmpty() ? "0".equals(t) : !type.equals(t)) continue;
            } else if (!type.equals(t)) {
                continue;
            }
            hits.add(n);
        }
        hits.sort(Comparator.comparing((JSONObject n) -> (LocalDateTime) n.get("created")).reversed()
                .thenComparing(n -> -n.getIntValue("id")));
        List<JSONObject> out = new ArrayList<>();
        for (int i = page * PAGE_SIZE; i >= 0 && i < hits.size() && i < (page + 1) * PAGE_SIZE; i++) {
            JSONObject n = hits.get(i);
            JSONObject j = new JSONObject(true);
            j.put("title", n.getString("title"));
            j.put("type", n.getIntValue("type"));
            j.put("created_at", DAY.format((LocalDateTime) n.get("created")));
            j.put("image_path", n.getString("image") == null ? "" : base + "/img/" + n.getString("image"));
            j.put("info_url", base + "/news/" + n.getString("id") + ".html");
            out.add(j);
        }
        return out;
    }

    synchronized String newsPage(String id) {
        for (JSONObject n : news) {
            if (!n.getString("id").equals(id)) continue;
            StringBuilder b = new StringBuilder();
            b.append("<p class=\"meta\">").append(NEWS_CN[n.getIntValue("type")]).append("　")
                    .append(DAY.format((LocalDateTime) n.get("created"))).append("　县政协办公室</p>");
            if (n.getString("image") != null) b.append("<img src=\"/img/").append(esc(n.getString("image"))).append("\">");
            b.append("<p>").append(esc(n.getString("text") != null ? n.getString("text") : n.getString("title"))).append("</p>");
            String doc = n.getString("attachment");
            if (doc != null) b.append("<p>附件：<a href=\"/docs/").append(esc(doc)).append("\">").append(esc(doc)).append("</a></p>");
            return page(n.getString("title"), b.toString());
        }
        return null;
    }

    // ---------------------------------------------------------------- notices

    synchronized List<JSONObject> notices(Member m) {
        List<Notice> list = new ArrayList<>(notices.values());
        list.sort(Comparator.comparing((Notice n) -> n.sentAt).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (Notice n : list) {
            JSONObject j = new JSONObject(true);
            j.put("id", n.id);
            j.put("title", n.title);
            j.put("web_url", base + "/notice/" + n.id + ".html?uid=" + m.id);
            j.put("create_at", MINUTE.format(n.sentAt));
            j.put("status", shownStatus(n, m.id));
            j.put("ma_type", n.maType);
            j.put("join_status", over(n) ? "4" : "0");
            j.put("meeting_time", MINUTE.format(n.at));
            out.add(j);
        }
        return out;
    }

    private static boolean over(Notice n) {
        return !n.at.isAfter(LocalDateTime.now());
    }

    /** Unread/read notices whose time has passed show as overdue (4); leave (2) and joined (3) stay. */
    private static String shownStatus(Notice n, int memberId) {
        Reply r = n.replies.get(memberId);
        String s = r == null ? "0" : r.status;
        return over(n) && ("0".equals(s) || "1".equals(s)) ? "4" : s;
    }

    /** Join (status "3") or leave (status "2", with reason and photos) through the meeting or activity endpoint. */
    synchronized void reply(Member m, String maType, String noticeId, String status, String reason, List<Form.FilePart> photos) {
        Notice n = notices.get(noticeId);
        if (n == null || !n.maType.equals(maType)) throw new Fail("meeting".equals(maType) ? "会议不存在" : "活动不存在");
        if (!"2".equals(status) && !"3".equals(status)) throw new Fail("状态有误");
        String now = shownStatus(n, m.id);
        if (over(n)) throw new Fail("该通知已逾期,无法" + ("3".equals(status) ? "参加" : "请假"));
        if ("2".equals(now)) throw new Fail("您已请假");
        if ("3".equals(status) && "3".equals(now)) throw new Fail("您已报名参加");
        if ("2".equals(status) && reason.isEmpty()) throw new Fail("请填写请假事由");
        Reply r = n.replies.computeIfAbsent(m.id, k -> new Reply());
        r.status = status;
        if ("2".equals(status)) {
            r.reason = reason;
            r.photos = saveAll(photos);
        }
    }

    /** Opening the notice page (what the notice screen loads) marks it read for that member. */
    synchronized String noticePage(String id, int memberId) {
        Notice n = notices.get(id);
        if (n == null) return null;
        if (members.containsKey(memberId)) {
            Reply r = n.replies.computeIfAbsent(memberId, k -> new Reply());
            if ("0".equals(r.status)) r.status = "1";
        }
        String kind = "meeting".equals(n.maType) ? "会议" : "活动";
        String body = "<p class=\"meta\">发布时间：" + MINUTE.format(n.sentAt) + "</p>"
                + "<p>" + kind + "时间：" + MINUTE.format(n.at) + "<br>" + kind + "地点：" + esc(n.place)
                + "<br>主办：" + esc(n.host) + "</p><p>" + esc(n.text) + "</p>";
        return page(n.title, body);
    }

    synchronized String noticeStatus(String noticeId, int memberId) {
        Notice n = notices.get(noticeId);
        return n == null ? null : shownStatus(n, memberId);
    }

    synchronized JSONObject noticeReply(String noticeId, int memberId) {
        Notice n = notices.get(noticeId);
        if (n == null) return null;
        Reply r = n.replies.get(memberId);
        JSONObject j = new JSONObject(true);
        j.put("status", shownStatus(n, memberId));
        j.put("reason", r == null ? "" : r.reason);
        j.put("photos", r == null ? new ArrayList<String>() : new ArrayList<>(r.photos));
        return j;
    }

    // ---------------------------------------------------------------- contacts and profile

    /** All members, flat (ZimuBean), by pinyin. */
    synchronized List<JSONObject> contacts() {
        List<Member> list = new ArrayList<>(members.values());
        list.sort(Comparator.comparing(m -> m.str("pinyin")));
        List<JSONObject> out = new ArrayList<>();
        for (Member m : list) out.add(contact(m));
        return out;
    }

    /** Sectors with their members (JiebieBean with UserListBean items). */
    synchronized List<JSONObject> sectors() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : sectors.values()) {
            List<JSONObject> items = new ArrayList<>();
            for (Member m : members.values()) {
                if (m.str("jiebie_id").equals(s.getString("id"))) items.add(contact(m));
            }
            items.sort(Comparator.comparing(j -> j.getString("pinyin")));
            JSONObject j = new JSONObject(true);
            j.put("id", s.getString("id"));
            j.put("jibie_info", s.getString("name"));
            j.put("image_path", base + "/img/" + s.getString("image"));
            j.put("items", items);
            out.add(j);
        }
        return out;
    }

    private JSONObject contact(Member m) {
        JSONObject j = new JSONObject(true);
        j.put("id", m.id);
        j.put("name", m.str("name"));
        j.put("pinyin", m.str("pinyin"));
        j.put("phone", m.str("phone"));
        j.put("photoSmall", photo(m));
        j.put("jiebie", sectorName(m));
        j.put("units", m.str("units"));
        j.put("weiyh_title", m.str("weiyh_title"));
        j.put("email", m.str("email"));
        return j;
    }

    /** The member's profile (UserinfoBean). */
    synchronized JSONObject profile(int memberId) {
        Member m = members.get(memberId);
        if (m == null) return null;
        JSONObject j = new JSONObject(true);
        j.put("name", m.str("name"));
        j.put("sex", "1".equals(m.str("sex_id")) ? "男" : "2".equals(m.str("sex_id")) ? "女" : "");
        j.put("sex_id", m.str("sex_id"));
        j.put("age", m.str("age"));
        int nation = parseInt(m.str("nation_id"), 0);
        j.put("nation_cn", nation >= 1 && nation <= nations.size() ? nations.get(nation - 1) : "");
        j.put("nation_id", m.str("nation_id"));
        j.put("jiebie", sectorName(m));
        for (String k : new String[]{"phone", "tel", "job_title", "is_chw", "weiyh_title", "home_town", "faction_cn",
                "join_party_date", "begin_work_date", "rec_units", "email", "address", "units"}) {
            j.put(k, m.str(k));
        }
        j.put("image_path", photo(m));
        j.put("comment", m.str("comment"));
        return j;
    }

    synchronized void saveProfile(Member m, Form f) {
        String sex = f.str("sex");
        if (!sex.isEmpty() && !sex.equals("1") && !sex.equals("2")) throw new Fail("性别有误");
        Map<String, String> dates = new HashMap<>();
        for (String k : new String[]{"age", "begin_work_date"}) {
            String v = f.str(k);
            if (v.isEmpty()) continue;
            try {
                dates.put(k, DAY.format(LocalDate.parse(v, LOOSE_DAY)));
            } catch (DateTimeParseException e) {
                throw new Fail("日期格式有误");
            }
        }
        String nation = f.str("nation_id");
        if (!nation.isEmpty() && (parseInt(nation, 0) < 1 || parseInt(nation, 0) > nations.size())) throw new Fail("民族有误");
        if (!sex.isEmpty()) m.info.put("sex_id", sex);
        if (!nation.isEmpty()) m.info.put("nation_id", nation);
        for (String k : new String[]{"age", "job_title", "home_town", "begin_work_date", "rec_units", "tel", "email", "address", "units", "comment"}) {
            if (f.has(k)) m.info.put(k, dates.containsKey(k) ? dates.get(k) : f.str(k));
        }
    }

    // ---------------------------------------------------------------- duty records

    /** Step one of every editor: a new record, or the member's draft named by resume_score_id, filled from the form. */
    synchronized Record save(Member m, String type, Form f) {
        String id = f.str("resume_score_id");
        Record r;
        if (id.isEmpty()) {
            r = new Record();
            r.member = m.id;
            r.type = type;
        } else {
            r = records.get(id);
            if (r == null || r.member != m.id || !"0".equals(r.status)) throw new Fail("草稿不存在或已提交");
            if (!r.type.equals(type)) throw new Fail("履职类型不符");
        }
        if (f.str("title").isEmpty() && f.str("content").isEmpty()) throw new Fail("主题不能为空");
        if (f.has("title")) r.title = f.str("title");
        if (f.has("content")) r.content = f.str("content");
        if (f.has("date")) r.date = f.str("date");
        if (f.has("join_type")) r.joinType = f.str("join_type");
        if (f.has("other_ids")) r.otherIds = f.str("other_ids");
        if (f.has("jie_ci")) r.jieCi = f.str("jie_ci");
        if (f.has("add_score_id")) r.addScoreId = f.str("add_score_id");
        if (f.has("money")) r.money = f.str("money");
        for (String k : new String[]{"meeting_address", "activity_address"}) if (f.has(k)) r.address = f.str(k);
        for (String k : new String[]{"meeting_sponsor", "activity_sponsor"}) if (f.has(k)) r.sponsor = f.str(k);
        if ("6".equals(type) && f.has("image_string")) {
            String video = f.str("image_string");
            if (!video.isEmpty() && !files.containsKey(video)) throw new Fail("视频不存在,请重新上传");
            r.video = video;
        }
        if (!r.otherIds.isEmpty()) {
            for (String other : r.otherIds.split(",")) {
                if (!members.containsKey(parseInt(other.trim(), -1))) throw new Fail("联名委员不存在");
            }
        }
        List<Form.FilePart> parts = f.numbered("image_string_");
        if (parts.isEmpty()) parts = f.files("file"); // "other" sends the same photos under both names
        r.photos = saveAll(parts);
        r.updated = LocalDateTime.now();
        if (id.isEmpty()) {
            r.created = r.updated;
            r.scoreId = String.valueOf(nextScoreId++);
            r.resumeId = String.valueOf(nextResumeId++);
            records.put(r.scoreId, r);
        }
        return r;
    }

    /** Step two (UpProposal, UpOpinion, ResumeUp): the saved draft goes to the committee for review. */
    synchronized void submit(Member m, String scoreId, String types) {
        Record r = records.get(scoreId);
        if (r == null || r.member != m.id) throw new Fail("履职记录不存在");
        if (!types.contains(r.type)) throw new Fail("履职类型不符");
        if (!"0".equals(r.status)) throw new Fail("该履职已提交");
        r.status = "1";
        r.created = r.updated = LocalDateTime.now();
        addLog(r, "委员提交，等待审核", "", m.str("name"), r.created);
    }

    /** status "0" = drafts (any year); "6" = submitted; year "" = this year, "over_year" = the years before, or a year. */
    synchronized List<JSONObject> records(Member m, String type, String status, String year) {
        int thisYear = LocalDate.now().getYear();
        List<Record> hits = new ArrayList<>();
        for (Record r : records.values()) {
            if (r.member != m.id || (!type.isEmpty() && !type.equals(r.type))) continue;
            if ("0".equals(status)) {
                if (!"0".equals(r.status)) continue;
            } else {
                if ("0".equals(r.status) || (!status.isEmpty() && !"6".equals(status) && !status.equals(r.status))) continue;
                int y = r.created.getYear();
                if ("over_year".equals(year) ? y >= thisYear : y != parseInt(year, thisYear)) continue;
            }
            hits.add(r);
        }
        hits.sort(Comparator.comparing((Record r) -> "0".equals(status) ? r.updated : r.created).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (Record r : hits) out.add(recordJson(r));
        return out;
    }

    synchronized void delete(Member m, String scoreId) {
        Record r = records.get(scoreId);
        if (r == null || r.member != m.id) throw new Fail("草稿不存在");
        if (!"0".equals(r.status)) throw new Fail("已提交的履职不能删除");
        records.remove(scoreId);
    }

    /** A record as MyCommitBean. */
    private JSONObject recordJson(Record r) {
        JSONObject j = new JSONObject(true);
        j.put("resume_score_id", r.scoreId);
        j.put("resume_id", r.resumeId);
        j.put("resume_type", r.type);
        j.put("status", r.status);
        j.put("title", r.title);
        j.put("content", r.content);
        j.put("created_at", MINUTE.format(r.created));
        j.put("image_path", String.join(",", r.photos));
        j.put("activity_address", r.address);
        j.put("activity_sponsor", r.sponsor);
        j.put("add_score_id", r.addScoreId);
        j.put("money", r.money);
        j.put("join_type", r.joinType);
        j.put("join_name", joinNames(r.otherIds));
        j.put("web_url", base + "/resume/" + r.scoreId + ".html");
        return j;
    }

    private String joinNames(String ids) {
        List<String> names = new ArrayList<>();
        if (!ids.isEmpty()) {
            for (String id : ids.split(",")) {
                Member m = members.get(parseInt(id.trim(), -1));
                if (m != null) names.add(m.str("name"));
            }
        }
        return String.join(",", names);
    }

    synchronized String recordPage(String scoreId) {
        Record r = records.get(scoreId);
        if (r == null) return null;
        Member m = members.get(r.member);
        StringBuilder b = new StringBuilder();
        b.append("<p class=\"meta\">").append(TYPE_CN[parseInt(r.type, 0)]).append("　").append(esc(m == null ? "" : m.str("name")))
                .append("　").append(MINUTE.format(r.created)).append("　").append(STATUS_CN[parseInt(r.status, 1)]).append("</p>");
        if (!r.date.isEmpty()) b.append("<p>时间：").append(esc(r.date)).append("</p>");
        if (!r.address.isEmpty()) b.append("<p>地点：").append(esc(r.address)).append("<br>举办方：").append(esc(r.sponsor)).append("</p>");
        if (!r.otherIds.isEmpty()) b.append("<p>联名委员：").append(esc(joinNames(r.otherIds))).append("</p>");
        b.append("<p>").append(esc(r.content)).append("</p>");
        for (String p : r.photos) b.append("<img src=\"").append(esc(p)).append("\">");
        if (!r.video.isEmpty()) b.append("<video controls src=\"/files/").append(esc(r.video)).append("\"></video>");
        if (r.scored()) b.append("<p>得分：").append(r.total()).append("（").append(esc(r.detail)).append("）</p>");
        if (!r.remark.isEmpty()) b.append("<p>审核意见：").append(esc(r.remark)).append("</p>");
        if (!r.logs.isEmpty()) {
            b.append("<h2>处理记录</h2><ul>");
            for (JSONObject l : r.logs) {
                b.append("<li>").append(esc(l.getString("action_time"))).append("　").append(esc(l.getString("action_user_name")))
                        .append("　").append(esc(l.getString("action_string"))).append("</li>");
            }
            b.append("</ul>");
        }
        return page(r.title, b.toString());
    }

    /** OtherListBean rows, as seeded. */
    JSONArray otherTypes() {
        return otherTypes;
    }

    // ---------------------------------------------------------------- evaluation of handled proposals

    private boolean awaitingRating(Record r) {
        return "1".equals(r.type) && "2".equals(r.status) && r.handled && r.rating.isEmpty();
    }

    synchronized List<JSONObject> waitAppraise(Member m) {
        List<JSONObject> out = new ArrayList<>();
        for (Record r : records.values()) {
            if (r.member != m.id || !awaitingRating(r)) continue;
            JSONObject j = new JSONObject(true);
            j.put("title", r.title);
            j.put("created_at", MINUTE.format(r.created));
            j.put("resume_type", r.type);
            j.put("status", r.status);
            j.put("resume_score_id", r.scoreId);
            j.put("web_url", base + "/resume/" + r.scoreId + ".html");
            out.add(j);
        }
        return out;
    }

    private Record own(Member m, String scoreId) {
        Record r = records.get(scoreId);
        if (r == null || r.member != m.id) throw new Fail("履职记录不存在");
        return r;
    }

    synchronized List<JSONObject> logs(Member m, String scoreId) {
        return new ArrayList<>(own(m, scoreId).logs);
    }

    /** 1 when the handling is finished and the member has not rated it yet (the app then shows 驳回/满意). */
    synchronized int execStatus(Member m, String scoreId) {
        return awaitingRating(own(m, scoreId)) ? 1 : 0;
    }

    synchronized void rateGood(Member m, String scoreId, String sorce) {
        Record r = own(m, scoreId);
        if (!awaitingRating(r)) throw new Fail("该提案不在待评价状态");
        float score;
        try {
            score = Float.parseFloat(sorce); // the app sends "1" for an untouched bar
        } catch (NumberFormatException e) {
            throw new Fail("评分有误");
        }
        if (score < 1f || score > 5f) throw new Fail("评分有误");
        r.rating = "满意（" + score + "分）";
        addLog(r, "委员评价：" + r.rating, "", m.str("name"), LocalDateTime.now());
    }

    synchronized void rateBad(Member m, String scoreId, String reason) {
        Record r = own(m, scoreId);
        if (!awaitingRating(r)) throw new Fail("该提案不在待评价状态");
        if (reason.isEmpty()) throw new Fail("请输入驳回内容");
        r.rating = "驳回";
        r.handled = false; // back to the handling unit
        addLog(r, "委员驳回办理答复", reason, m.str("name"), LocalDateTime.now());
    }

    private void addLog(Record r, String action, String comment, String user, LocalDateTime at) {
        JSONObject l = new JSONObject(true);
        l.put("action_string", action);
        l.put("comment", comment == null ? "" : comment);
        l.put("action_time", MINUTE.format(at));
        l.put("action_user_name", user);
        r.logs.add(l);
    }

    // ---------------------------------------------------------------- scores

    /** The scored records of a member for one record type and year. */
    private List<Record> scored(int memberId, String type, int year) {
        List<Record> hits = new ArrayList<>();
        for (Record r : records.values()) {
            if (r.member == memberId && r.type.equals(type) && r.scored() && r.created.getYear() == year) hits.add(r);
        }
        return hits;
    }

    /** {all, base, bonus} of a member for one record type and year; the base is capped by jichufen. */
    private int[] typeScore(int memberId, String type, int year) {
        int baseSum = 0, bonusSum = 0;
        for (Record r : scored(memberId, type, year)) {
            baseSum += r.base;
            bonusSum += r.bonus == null ? 0 : r.bonus;
        }
        baseSum = Math.min(baseSum, jichufen.getIntValue(type));
        return new int[]{baseSum + bonusSum, baseSum, bonusSum};
    }

    /** Every member's total for a year, by member id. */
    private Map<Integer, Integer> totals(int year) {
        Map<Integer, Integer> totals = new HashMap<>();
        for (Member m : members.values()) {
            int sum = 0;
            for (int t = 1; t <= 6; t++) sum += typeScore(m.id, String.valueOf(t), year)[0];
            totals.put(m.id, sum);
        }
        return totals;
    }

    /** 1 + the number of members with a higher total; equal totals share an order. */
    private static int rank(Map<Integer, Integer> totals, int memberId) {
        int mine = totals.get(memberId), order = 1;
        for (int t : totals.values()) if (t > mine) order++;
        return order;
    }

    synchronized Member member(String id) {
        Member m = members.get(parseInt(id, -1));
        if (m == null) throw new Fail("委员不存在");
        return m;
    }

    /** ScoreBean of a member for a year. */
    synchronized JSONObject scoreSheet(Member m, int year) {
        Map<Integer, Integer> totals = totals(year);
        JSONObject j = new JSONObject(true);
        j.put("username", m.str("name"));
        j.put("photo", photo(m));
        j.put("all_score", String.valueOf(totals.get(m.id)));
        j.put("all_order", String.valueOf(rank(totals, m.id)));
        for (int t = 1; t <= 6; t++) {
            int[] s = typeScore(m.id, String.valueOf(t), year);
            JSONObject part = new JSONObject(true);
            part.put("resume_all_socre_1", String.valueOf(s[0]));
            part.put("resume_jichu_score_1", String.valueOf(s[1]));
            part.put("resume_jafen_score_1", String.valueOf(s[2]));
            j.put("resume_" + t, part);
        }
        return j;
    }

    /** The maximum base score per record type, keyed "1".."6" as seeded. */
    JSONObject jichufen() {
        return jichufen;
    }

    /** ScoreRankBean rows of all members for a year; equal totals share an order. */
    synchronized List<JSONObject> ranking(int year) {
        Map<Integer, Integer> totals = totals(year);
        List<Member> list = new ArrayList<>(members.values());
        list.sort(Comparator.comparing((Member m) -> -totals.get(m.id)).thenComparing(m -> m.str("pinyin")));
        List<JSONObject> out = new ArrayList<>();
        for (Member m : list) {
            JSONObject j = new JSONObject(true);
            j.put("order", String.valueOf(rank(totals, m.id)));
            j.put("name", m.str("name"));
            j.put("score", String.valueOf(totals.get(m.id)));
            out.add(j);
        }
        return out;
    }

    /** ScoreListBean rows: the scored records of one type in a year. */
    synchronized List<JSONObject> scoredRecords(Member m, String type, int year) {
        List<Record> hits = scored(m.id, type, year);
        hits.sort(Comparator.comparing((Record r) -> r.laud == null ? r.created : r.laud).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (Record r : hits) {
            JSONObject j = new JSONObject(true);
            j.put("title", r.title);
            j.put("laud_at", DAY.format(r.laud == null ? r.created : r.laud));
            j.put("score", String.valueOf(r.total()));
            j.put("score_detail", r.detail);
            out.add(j);
        }
        return out;
    }

    // ---------------------------------------------------------------- files

    private List<String> saveAll(List<Form.FilePart> parts) {
        List<String> urls = new ArrayList<>();
        for (Form.FilePart p : parts) urls.add(base + "/files/" + saveFile(p.filename, p.type, p.data));
        return urls;
    }

    synchronized String saveFile(String filename, String type, byte[] data) {
        String ext = "";
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        if (dot >= 0) ext = filename.substring(dot).toLowerCase().replaceAll("[^a-z0-9.]", "");
        if (ext.length() > 8) ext = "";
        String name = "f" + (nextFile++) + ext;
        files.put(name, new StoredFile(type == null ? "application/octet-stream" : type, data));
        return name;
    }

    /** A "data:video/mp4;base64,..." upload; returns the stored name, or null when the text is not such a URI. */
    synchronized String saveDataUri(String uri) {
        int comma = uri.indexOf(',');
        if (!uri.startsWith("data:") || comma < 0 || !uri.substring(0, comma).endsWith(";base64")) return null;
        String mime = uri.substring(5, comma - 7);
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(uri.substring(comma + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (data.length == 0) return null;
        String sub = mime.contains("/") ? mime.substring(mime.indexOf('/') + 1) : "bin";
        return saveFile("video." + sub, mime, data);
    }

    synchronized StoredFile file(String name) {
        return files.get(name);
    }

    // ---------------------------------------------------------------- read-only views for tests

    synchronized String token(int memberId) {
        Member m = members.get(memberId);
        return m == null ? null : m.token;
    }

    synchronized String clientId(int memberId) {
        Member m = members.get(memberId);
        return m == null ? null : m.clientId;
    }

    synchronized int memberId(String phone) {
        Member m = memberByPhone(phone);
        return m == null ? -1 : m.id;
    }

    /** The member's records as MyCommitBean plus what the staff and the app added (photos, video, rating, logs). */
    synchronized List<JSONObject> recordsOf(int memberId) {
        List<JSONObject> out = new ArrayList<>();
        for (Record r : records.values()) if (r.member == memberId) out.add(fullJson(r));
        return out;
    }

    synchronized JSONObject record(String scoreId) {
        Record r = records.get(scoreId);
        return r == null ? null : fullJson(r);
    }

    private JSONObject fullJson(Record r) {
        JSONObject j = recordJson(r);
        j.put("photos", new ArrayList<>(r.photos));
        j.put("video", r.video);
        j.put("jie_ci", r.jieCi);
        j.put("rating", r.rating);
        j.put("logs", JSON.parseArray(JSON.toJSONString(r.logs)));
        return j;
    }

    // ---------------------------------------------------------------- helpers

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;line-height:1.7;color:#333}h1{font-size:20px}"
                + ".meta{color:#888;font-size:13px}img,video{max-width:100%;display:block;margin:8px 0}</style></head><body>"
                + "<h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }
}
