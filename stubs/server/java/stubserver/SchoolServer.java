/*
 * Stand-in for the school's server (used by tests and the start command): a small working
 * replacement of "/SSME/app/..." written from the app's own requests. State lives in memory,
 * seeded from server-seed.json on the class path; every answer is computed from the request and
 * that state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Answers {"code":1,"msg":..,"obj":..}; a failure carries another code (0, or -1 where the app
 * shows the message) and a msg. Lists page by "page"/"pageSize" into {"dataList":[...]}.
 * Every call but login, getVerificationCode, register and updatapassword needs a known "token"
 * parameter (query, form or multipart field).
 */
public final class SchoolServer {

    private static final String APP = "/SSME/app/";

    /** An answer that is not code 1. */
    private static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private interface Api {
        JsonElement answer(Request request, JsonObject user);
    }

    private interface Page {
        /** Title, then text lines; images are added to {@code images}. Null when nothing has that id. */
        List<String> render(Request request, List<String> images);
    }

    private final JsonObject seed;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, Api> openApis = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Integer, Set<Integer>> likes = new HashMap<>();
    private final Map<String, Request.FilePart> uploads = new HashMap<>();
    private final List<JsonObject> leaves = new ArrayList<>();
    private final List<JsonObject> rollCalls = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1000;
    private HttpServer http;

    public SchoolServer() {
        try (InputStream in = SchoolServer.class.getResourceAsStream("/server-seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("server-seed.json not readable", e);
        }
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.add(user.getAsJsonObject());
        }
        routes();
    }

    /** Starts on 127.0.0.1 and a free port. */
    public void start() throws IOException {
        start(0);
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** "http://127.0.0.1:port/", the value for ApiConfig.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The leave requests stored so far (copies). */
    public synchronized List<JsonObject> leaves() {
        return copies(leaves);
    }

    /** The feedback stored so far (copies). */
    public synchronized List<JsonObject> feedbacks() {
        return copies(feedbacks);
    }

    /** The verification code last sent to this phone (what its text message would carry). */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    private void routes() {
        openApis.put("login/login.do", this::login);
        openApis.put("login/getVerificationCode.do", (r, u) -> {
            if (r.get("phone").isEmpty()) throw new Failure(-1, "手机号不能为空");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(r.get("phone"), code);
            return JsonNull.INSTANCE;
        });
        openApis.put("login/register.do", this::register);
        openApis.put("login/updatapassword.do", (r, u) -> {
            checkCode(r.get("phone"), r.get("code"));
            JsonObject user = findUser(r.get("phone"));
            if (user == null) throw new Failure(-1, "该手机号未注册");
            if (r.get("password").isEmpty()) throw new Failure(-1, "密码不能为空");
            user.addProperty("password", r.get("password"));
            codes.remove(r.get("phone"));
            return JsonNull.INSTANCE;
        });
        apis.put("logout.do", (r, u) -> {
            tokens.remove(r.get("token"));
            return JsonNull.INSTANCE;
        });
        apis.put("updata/updatauser.do", (r, u) -> userJson(u));
        apis.put("updata/saveupdatauser.do", this::saveUser);
        apis.put("updata/uphead.do", (r, u) -> {
            Request.FilePart file = r.files.get("headImg");
            if (file == null) throw new Failure(0, "没有头像文件");
            u.addProperty("head", store(file));
            return new JsonPrimitive(absolute(u.get("head").getAsString()));
        });
        apis.put("updata/getGradeList.do", (r, u) -> {
            JsonObject obj = new JsonObject();
            obj.add("gradeList", seed.getAsJsonArray("grades"));
            return obj;
        });
        apis.put("carouseimg/carousels.do", (r, u) -> pageOf(list("carousels"), r));
        apis.put("information/list.do", (r, u) -> pageOf(list("information"), r));
        apis.put("online/sendlist.do", (r, u) -> pageOf(list("explanations"), r));
        apis.put("enroll/information/list.do", (r, u) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : list("registrations")) {
                JsonObject copy = item.deepCopy();
                copy.addProperty("isFlag", num(item, "enrolled") >= num(item, "capacity") ? 1 : 0);
                items.add(copy);
            }
            return pageOf(items, r);
        });
        apis.put("enroll/information/classlist.do", (r, u) -> classesOf(u, true, r));
        apis.put("rollcall/getclasslist.do", (r, u) -> classesOf(u, false, r));
        apis.put("leave/apply.do", this::applyLeave);
        apis.put("rollcall/getstudentlist.do", this::students);
        apis.put("rollcall/savestudent.do", this::saveRollCall);
        apis.put("rollcall/historycount.do", this::rollCallCounts);
        apis.put("rollcall/historylist.do", (r, u) -> {
            JsonObject record = byId(rollCalls, "id", r.getInt("id", -1));
            if (record == null) throw new Failure(0, "没有该点名记录");
            JsonObject obj = new JsonObject();
            obj.add("dataList", record.getAsJsonArray("students").deepCopy());
            return obj;
        });
        apis.put("specialcolumn/sendlistdata.do", (r, u) -> pageOf(list("columns"), r));
        apis.put("specialcolumn/sendlistname.do", (r, u) -> {
            List<JsonObject> names = new ArrayList<>();
            for (JsonObject column : list("columns")) {
                names.add(pick(column, "id", "title"));
            }
            return pageOf(names, r);
        });
        apis.put("specialcourse/sendcourselist.do", (r, u) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject course : list("courses")) {
                if (num(course, "columnId") == r.getInt("id", -1)) items.add(courseJson(course, u));
            }
            return pageOf(items, r);
        });
        apis.put("specialcourse/addcoursebest.do", this::toggleLike);
        apis.put("specialcourse/getcollectionlist.do", (r, u) -> {
            List<JsonObject> items = new ArrayList<>();
            for (int id : likesOf(u)) {
                JsonObject course = byId("courses", "id", id);
                JsonObject item = new JsonObject();
                item.addProperty("courseId", id);
                item.add("courseName", course.get("courseName"));
                item.add("couseOnline", course.get("decription"));
                item.add("courseUrl", course.get("courseImg"));
                items.add(item);
            }
            return pageOf(items, r);
        });
        apis.put("privilege/privilegelist.do", (r, u) -> {
            String today = LocalDate.now().toString();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject privilege : list("privileges")) {
                if (num(privilege, "userId") != num(u, "userId")) continue;
                JsonObject item = pick(privilege, "tittle", "head", "startTime", "endTime");
                boolean expired = privilege.get("endTime").getAsString().compareTo(today) < 0;
                item.addProperty("status", privilege.get("used").getAsBoolean() ? 1 : expired ? 2 : 0);
                items.add(item);
            }
            return pageOf(items, r);
        });
        apis.put("back/savemodel.do", (r, u) -> {
            Request.FilePart photo = r.files.get("imge");
            if (photo == null) throw new Failure(0, "没有图片");
            JsonObject feedback = feedback(r, u);
            feedback.addProperty("img", absolute(store(photo)));
            feedback.addProperty("imgDescribe", r.get("imgDescribe"));
            return feedback.get("id");
        });
        apis.put("back/savemodels.do", (r, u) -> feedback(r, u).get("id"));

        pages.put("information/detail.do", (r, images) -> {
            JsonObject info = byId("information", "rid", r.getInt("rid", -1));
            if (info == null) return null;
            images.add(info.get("head").getAsString());
            return Arrays.asList(text(info, "title"), text(info, "date"), text(info, "content"));
        });
        pages.put("online/senddetails.do", (r, images) -> {
            JsonObject item = byId("explanations", "id", r.getInt("id", -1));
            if (item == null) return null;
            item.addProperty("count", num(item, "count") + 1);
            images.add(item.get("img").getAsString());
            return Arrays.asList(text(item, "title"), text(item, "decription"), text(item, "content"));
        });
        pages.put("enroll/information/detail.do", (r, images) -> {
            JsonObject item = byId("registrations", "rid", r.getInt("rid", -1));
            if (item == null) return null;
            images.add(item.get("head").getAsString());
            return Arrays.asList(text(item, "title"), text(item, "simpleInstruction"),
                    "授课人：" + text(item, "teacherName"), "授课时间：" + text(item, "classTime"),
                    "名额：" + num(item, "enrolled") + "/" + num(item, "capacity"), text(item, "content"));
        });
        pages.put("specialcolumn/senddetails.do", (r, images) -> {
            JsonObject column = byId("columns", "id", r.getInt("id", -1));
            if (column == null) return null;
            column.addProperty("browsecount", num(column, "browsecount") + 1);
            List<String> lines = new ArrayList<>(Arrays.asList(text(column, "title"), text(column, "decription")));
            images.add(column.get("img").getAsString());
            for (JsonObject course : list("courses")) {
                if (num(course, "columnId") == num(column, "id")) {
                    lines.add(text(course, "courseName"));
                    images.add(course.get("courseImg").getAsString());
                }
            }
            return lines;
        });
        pages.put("specialcourse/senddetails.do", (r, images) -> {
            JsonObject course = byId("courses", "id", r.getInt("id", -1));
            if (course == null) return null;
            course.addProperty("courseCount", num(course, "courseCount") + 1);
            images.add(course.get("courseImg").getAsString());
            return Arrays.asList(text(course, "courseName"), text(course, "decription"));
        });
        pages.put("aboutself/senddata.do", (r, images) -> {
            JsonObject school = seed.getAsJsonObject("school");
            images.add(school.get("img").getAsString());
            return Arrays.asList(text(school, "name"), text(school, "about"));
        });
    }

    // ---- endpoints ----

    private JsonElement login(Request r, JsonObject ignored) {
        JsonObject user = findUser(r.get("code"));
        if (user == null || !user.get("password").getAsString().equals(r.get("password"))) {
            throw new Failure(0, "账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(user, "userId"));
        JsonObject obj = userJson(user);
        obj.addProperty("token", token);
        return obj;
    }

    private JsonElement register(Request r, JsonObject ignored) {
        String phone = r.get("phone");
        checkCode(phone, r.get("vcode"));
        if (findUser(phone) != null) throw new Failure(-1, "该手机号已注册");
        if (r.get("name").isEmpty() || r.get("password").isEmpty()) throw new Failure(-1, "姓名和密码不能为空");
        JsonObject user = new JsonObject();
        int id = nextId++;
        user.addProperty("userId", id);
        user.addProperty("loginName", phone);
        user.addProperty("password", r.get("password"));
        user.addProperty("phone", phone);
        user.addProperty("userType", 1);
        user.addProperty("name", r.get("name"));
        user.addProperty("nick", r.get("name"));
        user.addProperty("sign", "");
        user.addProperty("sex", 2);
        user.addProperty("age", 0);
        user.addProperty("organizationId", 1);
        user.addProperty("stuName", r.get("name"));
        user.addProperty("stuGrade", 0);
        user.addProperty("head", "SSME/img/head-" + id + ".png");
        users.add(user);
        codes.remove(phone);
        return JsonNull.INSTANCE;
    }

    /** Changes the one field sent: sign, nick, stuName (text), sex (0/1) or stuGrade (a grade id). */
    private JsonElement saveUser(Request r, JsonObject u) {
        for (String key : new String[]{"sign", "nick", "stuName"}) {
            if (r.params.containsKey(key)) {
                u.addProperty(key, r.get(key));
                return userJson(u);
            }
        }
        if (r.params.containsKey("sex")) {
            int sex = r.getInt("sex", -1);
            if (sex != 0 && sex != 1) throw new Failure(0, "性别不正确");
            u.addProperty("sex", sex);
            return userJson(u);
        }
        if (r.params.containsKey("stuGrade")) {
            int grade = r.getInt("stuGrade", -1);
            if (gradeName(grade).isEmpty()) throw new Failure(0, "没有该年级");
            u.addProperty("stuGrade", grade);
            return userJson(u);
        }
        throw new Failure(0, "没有要修改的内容");
    }

    /** A student's classes (those it is in) for leave; a teacher's (those it teaches) for roll call. */
    private JsonElement classesOf(JsonObject u, boolean asMember, Request r) {
        int userId = num(u, "userId");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject clazz : list("classes")) {
            boolean member = false;
            for (JsonElement student : clazz.getAsJsonArray("students")) {
                member |= num(student.getAsJsonObject(), "studentId") == userId;
            }
            if (num(clazz, "teacherId") == userId || asMember && member) {
                items.add(pick(clazz, "informationId", "title", "teacherId", "teacherName"));
            }
        }
        return pageOf(items, r);
    }

    private JsonElement applyLeave(Request r, JsonObject u) {
        JsonObject clazz = byId("classes", "informationId", r.getInt("num1", -1));
        if (clazz == null) throw new Failure(0, "没有该班级");
        JsonObject leave = new JsonObject();
        leave.addProperty("id", nextId++);
        leave.add("userId", u.get("userId"));
        leave.add("informationId", clazz.get("informationId"));
        for (String key : new String[]{"startTime", "endTime", "days", "reason", "teacherId", "teacherName"}) {
            if (r.get(key).isEmpty()) throw new Failure(0, "请填写" + key);
            leave.addProperty(key, r.get(key));
        }
        leaves.add(leave);
        return leave.get("id");
    }

    /** A class's students; status 1 (leave) for one whose leave covers today, else 0 (arrived). */
    private JsonElement students(Request r, JsonObject u) {
        JsonObject clazz = byId("classes", "informationId", r.getInt("informationid", -1));
        if (clazz == null) throw new Failure(0, "没有该班级");
        String today = LocalDate.now().toString();
        JsonArray list = new JsonArray();
        for (JsonElement element : clazz.getAsJsonArray("students")) {
            JsonObject student = studentJson(element.getAsJsonObject());
            for (JsonObject leave : leaves) {
                if (num(leave, "informationId") == num(clazz, "informationId")
                        && num(leave, "userId") == num(student, "studentId")
                        && text(leave, "startTime").substring(0, 10).compareTo(today) <= 0
                        && text(leave, "endTime").compareTo(today) >= 0) {
                    student.addProperty("status", 1);
                }
            }
            list.add(student);
        }
        JsonObject obj = new JsonObject();
        obj.add("dataList", list);
        return obj;
    }

    /** Parses "id-name-status,..." (status 0 arrived, 1 leave, 2 absent) into a roll-call record. */
    private JsonElement saveRollCall(Request r, JsonObject u) {
        JsonObject clazz = byId("classes", "informationId", r.getInt("informationid", -1));
        if (clazz == null) throw new Failure(0, "没有该班级");
        JsonArray students = new JsonArray();
        for (String entry : r.get("student").split(",")) {
            int first = entry.indexOf('-');
            int last = entry.lastIndexOf('-');
            try {
                int id = Integer.parseInt(entry.substring(0, first).trim());
                int status = Integer.parseInt(entry.substring(last + 1).trim());
                if (first == last || status < 0 || status > 2) throw new NumberFormatException();
                JsonObject student = new JsonObject();
                student.addProperty("studentId", id);
                student.addProperty("studentName", entry.substring(first + 1, last));
                JsonObject known = null;
                for (JsonElement s : clazz.getAsJsonArray("students")) {
                    if (num(s.getAsJsonObject(), "studentId") == id) known = s.getAsJsonObject();
                }
                student.addProperty("studentHead", absolute(known != null ? text(known, "studentHead") : "SSME/img/head-" + id + ".png"));
                student.addProperty("status", status);
                students.add(student);
            } catch (RuntimeException e) {
                throw new Failure(0, "点名数据格式错误：" + entry);
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId++);
        record.add("informationId", clazz.get("informationId"));
        record.addProperty("creatime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        record.add("students", students);
        rollCalls.add(record);
        return record.get("id");
    }

    /** Per roll call of a class, newest first: total, arrived, absent and leave counts. */
    private JsonElement rollCallCounts(Request r, JsonObject u) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject record : rollCalls) {
            if (num(record, "informationId") != r.getInt("informationid", -1)) continue;
            int[] counts = new int[3];
            for (JsonElement student : record.getAsJsonArray("students")) {
                counts[num(student.getAsJsonObject(), "status")]++;
            }
            JsonObject item = pick(record, "id", "creatime");
            item.addProperty("countList", record.getAsJsonArray("students").size());
            item.addProperty("countShould", counts[0]);
            item.addProperty("countLeave", counts[1]);
            item.addProperty("countLate", counts[2]);
            items.add(0, item);
        }
        return pageOf(items, r);
    }

    /** "status" is the state before the tap: 0 likes, 1 unlikes; one that no longer holds is refused. */
    private JsonElement toggleLike(Request r, JsonObject u) {
        JsonObject course = byId("courses", "id", r.getInt("id", -1));
        if (course == null) throw new Failure(0, "没有该课程");
        Set<Integer> liked = likesOf(u);
        int id = num(course, "id");
        int before = liked.contains(id) ? 1 : 0;
        if (r.getInt("status", -1) != before) throw new Failure(0, "点赞状态已改变");
        if (before == 0) {
            liked.add(id);
        } else {
            liked.remove(id);
        }
        course.addProperty("conurseBest", num(course, "conurseBest") + (before == 0 ? 1 : -1));
        return courseJson(course, u);
    }

    private JsonObject feedback(Request r, JsonObject u) {
        if (r.get("advise").isEmpty()) throw new Failure(0, "请输入意见或建议");
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", nextId++);
        feedback.add("userId", u.get("userId"));
        feedback.addProperty("advise", r.get("advise"));
        feedback.addProperty("phone", r.get("phone"));
        feedbacks.add(feedback);
        return feedback;
    }

    // ---- state helpers ----

    private JsonObject findUser(String account) {
        for (JsonObject user : users) {
            if (!account.isEmpty() && (account.equals(text(user, "loginName")) || account.equals(text(user, "phone")))) {
                return user;
            }
        }
        return null;
    }

    private void checkCode(String phone, String code) {
        if (phone.isEmpty() || code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new Failure(-1, "验证码错误");
        }
    }

    private JsonObject userJson(JsonObject user) {
        JsonObject obj = user.deepCopy();
        obj.remove("password");
        obj.addProperty("gradeName", gradeName(num(user, "stuGrade")));
        obj.addProperty("head", absolute(text(user, "head")));
        return obj;
    }

    private String gradeName(int grade) {
        JsonObject found = byId("grades", "stuGrade", grade);
        return found == null ? "" : text(found, "stuGradeName");
    }

    private JsonObject studentJson(JsonObject student) {
        JsonObject obj = pick(student, "studentId", "studentName");
        obj.addProperty("studentHead", absolute(text(student, "studentHead")));
        obj.addProperty("status", 0);
        return obj;
    }

    private JsonObject courseJson(JsonObject course, JsonObject user) {
        JsonObject obj = course.deepCopy();
        obj.addProperty("status", likesOf(user).contains(num(course, "id")) ? 1 : 0);
        return obj;
    }

    private Set<Integer> likesOf(JsonObject user) {
        return likes.computeIfAbsent(num(user, "userId"), k -> new LinkedHashSet<>());
    }

    /** Keeps an uploaded file and answers its path on this server. */
    private String store(Request.FilePart file) {
        String name = (nextId++) + "-" + file.fileName.replaceAll("[^A-Za-z0-9._]", "_");
        uploads.put(name, file);
        return "SSME/upload/" + name;
    }

    private String absolute(String path) {
        return path.startsWith("http") ? path : baseUrl() + path;
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray(name)) {
            items.add(element.getAsJsonObject());
        }
        return items;
    }

    private JsonObject byId(String listName, String key, int id) {
        return byId(list(listName), key, id);
    }

    private static JsonObject byId(List<JsonObject> items, String key, int id) {
        for (JsonObject item : items) {
            if (num(item, key) == id) return item;
        }
        return null;
    }

    private static JsonObject pageOf(List<JsonObject> items, Request r) {
        int pageSize = r.getInt("pageSize", items.size());
        int page = Math.max(1, r.getInt("page", 1));
        JsonArray dataList = new JsonArray();
        int from = pageSize <= 0 ? 0 : (page - 1) * pageSize;
        int to = pageSize <= 0 ? items.size() : Math.min(items.size(), from + pageSize);
        for (int i = from; i < to; i++) {
            dataList.add(items.get(i).deepCopy());
        }
        JsonObject obj = new JsonObject();
        obj.add("dataList", dataList);
        return obj;
    }

    private static JsonObject pick(JsonObject source, String... keys) {
        JsonObject obj = new JsonObject();
        for (String key : keys) {
            obj.add(key, source.get(key));
        }
        return obj;
    }

    private static int num(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static List<JsonObject> copies(List<JsonObject> items) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject item : items) {
            copy.add(item.deepCopy());
        }
        return copy;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            synchronized (this) {
                route(exchange, request);
            }
        } catch (RuntimeException e) {
            send(exchange, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, Request request) throws IOException {
        String path = request.path;
        if (path.startsWith("/SSME/img/")) {
            send(exchange, HttpURLConnection.HTTP_OK, "image/png", Png.solid(path.substring(10)));
            return;
        }
        if (path.startsWith("/SSME/upload/")) {
            Request.FilePart file = uploads.get(path.substring(13));
            if (file == null) {
                send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
            } else {
                send(exchange, HttpURLConnection.HTTP_OK, file.contentType, file.bytes);
            }
            return;
        }
        String name = path.startsWith(APP) ? path.substring(APP.length()) : "";
        Integer userId = tokens.get(request.get("token"));
        JsonObject user = userId == null ? null : byId(users, "userId", userId);
        if (pages.containsKey(name)) {
            List<String> images = new ArrayList<>();
            List<String> lines = user == null ? null : pages.get(name).render(request, images);
            int status = user == null ? HttpURLConnection.HTTP_FORBIDDEN : lines == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK;
            if (lines == null) lines = Arrays.asList(user == null ? "请先登录" : "内容不存在");
            send(exchange, status, "text/html; charset=utf-8", html(lines, images).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer = new JsonObject();
        int status = HttpURLConnection.HTTP_OK;
        try {
            Api api = openApis.get(name);
            if (api == null && apis.containsKey(name)) {
                if (user == null) throw new Failure(0, "请先登录");
                api = apis.get(name);
            }
            if (api == null) {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                throw new Failure(0, "没有该接口：" + path);
            }
            JsonElement obj = api.answer(request, user);
            answer.addProperty("code", 1);
            answer.addProperty("msg", "成功");
            answer.add("obj", obj);
        } catch (Failure f) {
            answer.addProperty("code", f.code);
            answer.addProperty("msg", f.getMessage());
            answer.add("obj", JsonNull.INSTANCE);
        }
        send(exchange, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A page whose title is the first line; the images point at this server. */
    private String html(List<String> lines, List<String> images) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(lines.get(0))).append("</title></head><body><h1>")
                .append(escape(lines.get(0))).append("</h1>");
        for (String line : lines.subList(1, lines.size())) {
            sb.append("<p>").append(escape(line)).append("</p>");
        }
        for (String image : images) {
            sb.append("<img src=\"").append(escape(absolute(image))).append("\" width=\"100%\">");
        }
        return sb.append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
