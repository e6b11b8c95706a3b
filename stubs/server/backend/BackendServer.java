// Stand-in for the app's backend (its server can't be had): the app's own API as the app calls it, served
// in-process on 127.0.0.1 with the JDK's HTTP server. Answers use the app's envelope
// {"code":0,"status":"success"|"error","message":...,"list":...} and are computed from Store.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public final class BackendServer {

    /** The port of the app's base URL setting (http://127.0.0.1:18080). */
    public static final int PORT = 18080;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private volatile Semaphore gate = new Semaphore(1);

    private BackendServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
    }

    /** Binds 127.0.0.1:port (0 = any free port) and serves until {@link #stop()}. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendServer server = new BackendServer(http, pool);
        http.setExecutor(pool);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** From now on answers wait until {@link #release()}, as over a slow network. */
    public void hold() {
        gate = new Semaphore(0);
    }

    public void release() {
        gate.release();
    }

    // ---------------------------------------------------------------- read-only views for tests

    /** http://127.0.0.1:port, the prefix of every URL the server hands out. */
    public String baseUrl() {
        return store.base;
    }

    /** The last code "texted" to that phone (also logged as "SMS to phone: code"), or null. */
    public String smsCode(String phone) {
        return store.lastCode(phone);
    }

    /** The member id of a seeded phone number, or -1. */
    public int memberId(String phone) {
        return store.memberId(phone);
    }

    /** The member's current token (null before the first login). */
    public String token(int memberId) {
        return store.token(memberId);
    }

    /** The push client id the member's last login sent (null before the first login). */
    public String clientId(int memberId) {
        return store.clientId(memberId);
    }

    /** The member's profile as getInfo.json answers it (UserinfoBean keys), or null. */
    public JSONObject profile(int memberId) {
        return store.profile(memberId);
    }

    /** The member's records (MyCommitBean keys plus photos, video, jie_ci, rating, logs), drafts included. */
    public List<JSONObject> records(int memberId) {
        return store.recordsOf(memberId);
    }

    /** One record by resume_score_id, shaped as in {@link #records(int)}, or null. */
    public JSONObject record(String resumeScoreId) {
        return store.record(resumeScoreId);
    }

    /** The notice status a member sees: "0" unread, "1" read, "2" leave, "3" joined, "4" overdue; null for no such notice. */
    public String noticeStatus(String noticeId, int memberId) {
        return store.noticeStatus(noticeId, memberId);
    }

    /** {status, reason, photos (URLs)} of a member's answer to a notice, or null for no such notice. */
    public JSONObject noticeReply(String noticeId, int memberId) {
        return store.noticeReply(noticeId, memberId);
    }

    /** The bytes of an uploaded file by its name (the last path segment of its /files/ URL), or null. */
    public byte[] file(String name) {
        Store.StoredFile f = store.file(name);
        return f == null ? null : f.data.clone();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Semaphore g = gate;
        g.acquireUninterruptibly();
        g.release(); // and on to the next waiting answer
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Form form;
            try {
                form = Form.read(ex);
            } catch (IOException e) {
                send(ex, 400, "application/json", JSON.toJSONString(fail("请求格式有误")));
                return;
            }
            if (path.startsWith("/api/")) {
                Object body;
                try {
                    body = api(path, form);
                } catch (Store.Fail f) {
                    body = fail(f.getMessage());
                }
                if (body == null) {
                    send(ex, 404, "application/json", JSON.toJSONString(fail("接口不存在")));
                } else {
                    send(ex, 200, "application/json", JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect));
                }
            } else if (path.equals("/admin/new/Upload")) {
                String name = store.saveDataUri(form.str("base64"));
                JSONObject j = new JSONObject();
                j.put("img_name", name == null ? "" : name);
                send(ex, name == null ? 400 : 200, "application/json", j.toJSONString());
            } else {
                page(ex, path, form);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", JSON.toJSONString(fail("服务器错误")));
        } finally {
            ex.close();
        }
    }

    private void page(HttpExchange ex, String path, Form form) throws IOException {
        String html = null;
        if (path.matches("/news/[0-9]+\\.html")) {
            html = store.newsPage(path.substring(6, path.length() - 5));
        } else if (path.matches("/notice/[0-9]+\\.html")) {
            html = store.noticePage(path.substring(8, path.length() - 5), Store.parseInt(form.str("uid"), -1));
        } else if (path.matches("/resume/[0-9]+\\.html")) {
            html = store.recordPage(path.substring(8, path.length() - 5));
        } else if (path.startsWith("/files/")) {
            Store.StoredFile f = store.file(path.substring(7));
            if (f != null) {
                send(ex, 200, f.type, f.data);
                return;
            }
        } else if (path.matches("/(docs/[A-Za-z0-9_]+\\.txt|img/[A-Za-z0-9_]+\\.png)")) {
            try (InputStream in = BackendServer.class.getResourceAsStream("/backend" + path)) {
                if (in != null) {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "text/plain; charset=utf-8", in.readAllBytes());
                    return;
                }
            }
        }
        if (html == null) send(ex, 404, "text/html; charset=utf-8", "<!DOCTYPE html><html><body>页面不存在</body></html>");
        else send(ex, 200, "text/html; charset=utf-8", html);
    }

    /** The answer of one API path, or null for a path the app does not call; all but the login paths need a valid token. */
    private Object api(String path, Form f) {
        switch (path) {
            case "/api/zxUser/upsms.json":
                return ok(store.sendCode(f.str("tel")), new ArrayList<>());
            case "/api/zxUser/login.json": {
                Object who = store.login(f.str("tel"), f.str("code"), f.str("client_id"));
                if (who instanceof JSONObject) return ok("登录成功", who);
                JSONObject code = new JSONObject();
                code.put("code", who);
                JSONObject j = fail("登录失败"); // the app picks its toast from list.code
                j.put("list", code);
                return j;
            }
            default:
                break;
        }
        Store.Member m = store.auth(f.str("id"), f.str("token_code"));
        switch (path) {
            case "/api/v2/zxNew/list.json": {
                String type = f.str("type");
                List<JSONObject> page = store.news(type, Store.parseInt(f.str("p"), 0), f.str("title"));
                JSONObject j = ok("ok", page);
                if ("0".equals(type) && f.str("title").isEmpty()) j.put("tuijian", page);
                return j;
            }
            case "/api/v3/UserMeetingActivity/List.json":
                return ok("ok", store.notices(m));
            case "/api/v2/userMeeting/SetMeeting.json":
                return reply(m, "meeting", f.str("meeting_id"), f);
            case "/api/v2/UserActivity/SetActivity.json":
                return reply(m, "activity", f.str("activity_id"), f);
            case "/api/Address/SearchList.json":
                return ok("ok", store.contacts());
            case "/api/Address/List.json":
                return ok("ok", store.sectors());
            case "/api/Address/getInfo.json":
                return ok("ok", store.profile(m.id));
            case "/api/Address/setInfo.json":
                store.saveProfile(m, f);
                return ok("修改成功", new ArrayList<>());
            case "/api/v2/ResumeProposal/SetProposal.json":
                return saved(store.save(m, "1", f), f);
            case "/api/v2/ResumeOpinion/SetOpinion.json":
                return saved(store.save(m, "2", f), f);
            case "/api/v2/ResumeMeeting/SetMeeting.json":
                return saved(store.save(m, "3", f), f);
            case "/api/v2/ResumeActivity/SetActivity.json":
                return saved(store.save(m, "4", f), f);
            case "/api/v2/ResumeReport/SetReport.json":
                return saved(store.save(m, "6", f), f);
            case "/api/resume/UpResume.json": {
                String type = f.str("resume_type");
                return saved(store.save(m, type.matches("[1-6]") ? type : "5", f), f);
            }
            case "/api/v2/ResumeProposal/UpProposal.json":
                store.submit(m, f.str("resume_score_id"), "1");
                return ok("提交成功", new ArrayList<>());
            case "/api/v2/ResumeOpinion/UpOpinion.json":
                store.submit(m, f.str("resume_score_id"), "2");
                return ok("提交成功", new ArrayList<>());
            case "/api/resume/ResumeUp.json":
                store.submit(m, f.str("resume_score_id"), "3456");
                return ok("提交成功", new ArrayList<>());
            case "/api/v3/Resume/List.json":
                return ok("ok", store.records(m, f.str("resume_type"), f.str("status"), f.str("year")));
            case "/api/resume/delResume.json":
                store.delete(m, f.str("resume_score_id"));
                return ok("删除成功", new ArrayList<>());
            case "/api/v2/ResumeOther/OtherList.json":
                return ok("ok", store.otherTypes());
            case "/api/v3/Resume/WaitAppraiseList.json":
                return ok("ok", store.waitAppraise(m));
            case "/api/v3/resume/getResumeLog.json": {
                String id = f.str("resume_score_id");
                JSONObject j = ok("ok", store.logs(m, id));
                j.put("resume_exec_status", store.execStatus(m, id));
                return j;
            }
            case "/api/v3/Resume/ResumeGood.json":
                store.rateGood(m, f.str("resume_score_id"), f.str("sorce"));
                return ok("评价成功", new ArrayList<>());
            case "/api/v3/Resume/ResumeBad.json":
                store.rateBad(m, f.str("resume_score_id"), f.str("content"));
                return ok("评价成功", new ArrayList<>());
            case "/api/v2/UserResume/GetResumeOrder.json": {
                JSONObject j = ok("ok", store.scoreSheet(target(m, f), year(f)));
                j.put("jichufen", store.jichufen());
                return j;
            }
            case "/api/v2/UserResume/ScoreOrder.json":
                return ok("ok", store.ranking(year(f)));
            case "/api/v2/UserResume/GetResumeList.json": {
                String type = f.str("resume_type");
                if (!type.matches("[1-6]")) throw new Store.Fail("履职类型有误");
                return ok("ok", store.scoredRecords(target(m, f), type, year(f)));
            }
            default:
                return null;
        }
    }

    private JSONObject reply(Store.Member m, String maType, String noticeId, Form f) {
        String status = f.str("status");
        store.reply(m, maType, noticeId, status, f.str("no_meeting_reason"), f.files("file"));
        return ok("3".equals(status) ? "报名成功" : "请假成功", new ArrayList<>());
    }

    /** Step one answers the ids of the saved record (HttpResult1 reads list.resume_score_id). */
    private static JSONObject saved(Store.Record r, Form f) {
        JSONObject ids = new JSONObject(true);
        ids.put("resume_score_id", r.scoreId);
        boolean submitting = "1".equals(f.str("status")) || !f.str("add_score_id").isEmpty();
        return ok(submitting ? "保存成功" : "已保存至草稿箱", ids);
    }

    /** The member whose scores are asked for: uid when sent, else the caller. */
    private Store.Member target(Store.Member m, Form f) {
        return f.str("uid").isEmpty() ? m : store.member(f.str("uid"));
    }

    private static int year(Form f) {
        String y = f.str("year");
        if (y.isEmpty()) return LocalDate.now().getYear();
        if (!y.matches("[0-9]{4}")) throw new Store.Fail("年份有误");
        return Integer.parseInt(y);
    }

    private static JSONObject ok(String message, Object list) {
        JSONObject j = new JSONObject(true);
        j.put("code", 0);
        j.put("status", "success");
        j.put("message", message);
        j.put("list", list);
        return j;
    }

    private static JSONObject fail(String message) {
        JSONObject j = new JSONObject(true);
        j.put("code", 0);
        j.put("status", "error");
        j.put("message", message);
        j.put("list", new ArrayList<>());
        return j;
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        if (type.equals("application/json")) type = "application/json; charset=utf-8";
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
