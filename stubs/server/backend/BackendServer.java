// Stands in for the app's REST backend, which can't be had here:
// answers the app's Retrofit calls (network/API.java) with data kept in memory.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

public class BackendServer {

    static class User {
        int id;
        String name, password, phone, group; // group is null for customers

        User(int id, String name, String password, String phone, String group) {
            this.id = id;
            this.name = name;
            this.password = password;
            this.phone = phone;
            this.group = group;
        }
    }

    static HttpServer server;
    static final List<User> users = new ArrayList<>();
    static final Map<String, String> codes = new HashMap<>();
    static final List<String[]> history = new ArrayList<>(); // date, customer, staff
    static final List<JsonObject> reports = new ArrayList<>();
    static final SecureRandom random = new SecureRandom();
    static int nextId = 100;

    public static synchronized HttpServer start(int port) {
        if (server == null) {
            try {
                List<String> lines = Files.readAllLines(Paths.get("stubs/server/staff.csv"), StandardCharsets.UTF_8);
                for (String line : lines.subList(1, lines.size())) {
                    String[] f = line.split(",");
                    users.add(new User(Integer.parseInt(f[0]), f[1], f[2], f[3], f[4]));
                }
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", BackendServer::handle);
            server.start();
        }
        return server;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Backend listening on http://127.0.0.1:" + port + "/");
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        JsonObject in = new Gson().fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject out = answer(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), in == null ? new JsonObject() : in);
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    static JsonObject answer(String route, JsonObject in) throws IOException {
        if (route.startsWith("DELETE /system/customer/")) {
            User u = find(route.substring(24), null, null);
            if (u == null || u.group != null) {
                return fail("用户不存在");
            }
            users.remove(u);
            return ok("注销成功");
        }
        String name = str(in, "userName"), phone = str(in, "phonenumber");
        switch (route) {
            case "POST /app/user/sendSms":
                String number = str(in, "number");
                if (number.isEmpty()) {
                    return fail("手机号不能为空");
                }
                String sent = String.format("%06d", random.nextInt(1000000));
                codes.put(number, sent);
                // In this stub the code is only printed to this process's standard output, so it
                // has to be read from the console. A real SMS endpoint would text it to the
                // number.
                System.out.println("SMS to " + number + ": " + sent);
                return ok("验证码已发送");
            case "POST /app/user/save":
                String password = str(in, "password"), code = str(in, "code");
                if (name.isEmpty() || phone.isEmpty() || password.isEmpty() || code.isEmpty()) {
                    return fail("请填写完整信息");
                }
                if (!code.equals(codes.get(phone))) {
                    return fail("验证码错误");
                }
                if (find(null, name, null) != null) {
                    return fail("用户名已存在");
                }
                if (find(null, null, phone) != null) {
                    return fail("手机号已存在");
                }
                codes.remove(phone);
                users.add(new User(nextId++, name, password, phone, null));
                return ok("注册成功");
            case "POST /app/user/getUser":
                User user = find(null, name, null);
                if (user == null || !user.password.equals(str(in, "password"))) {
                    return fail("用户名或密码错误");
                }
                return with(ok(user.group != null ? "y" : "n"), "data", brief(user));
            case "POST /app/user/getByName":
                User found = name.isEmpty() ? find(null, null, phone) : find(null, name, null);
                if (found == null) {
                    return fail("用户不存在");
                }
                JsonObject data = brief(found);
                data.addProperty("phonenumber", found.phone);
                return with(ok("查询成功"), "data", data);
            case "POST /app/user/sig":
                if (str(in, "userid").isEmpty()) {
                    return with(fail("用户ID不能为空"), "sig", new JsonPrimitive(""));
                }
                // In this stub the sig is a random 32-hex-digit string made from a UUID. A real IM
                // user signature is derived from the user ID and the app's secret key.
                JsonObject sig = with(ok("获取成功"), "sig", new JsonPrimitive(UUID.randomUUID().toString().replace("-", "")));
                sig.addProperty("sdkappid", 1400000001);
                return sig;
            case "POST /app/user/getGroup":
                JsonArray staff = new JsonArray();
                for (User u : users) {
                    if (str(in, "groupId").equals(u.group)) {
                        staff.add(brief(u));
                    }
                }
                return with(ok("查询成功"), "data", staff);
            case "POST /app/histroy/save":
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                history.add(new String[] {now, name, str(in, "finishName")});
                return ok("保存成功");
            case "POST /app/histroy/list":
                JsonArray rows = new JsonArray();
                for (int i = history.size() - 1; i >= 0; i--) {
                    String[] h = history.get(i);
                    if (h[2].equals(str(in, "finishName"))) {
                        User u = find(null, h[1], null);
                        JsonObject row = new JsonObject();
                        row.addProperty("nowDate", h[0]);
                        row.addProperty("userName", h[1]);
                        row.addProperty("phonenumber", u == null ? "" : u.phone);
                        rows.add(row);
                    }
                }
                JsonObject list = with(ok("查询成功"), "rows", rows);
                list.addProperty("total", rows.size());
                return list;
            case "POST /app/carousel/getPicBase64":
                JsonArray images = new JsonArray();
                File[] files = new File("stubs/server/carousel").listFiles(File::isFile);
                if (files != null) {
                    Arrays.sort(files);
                    for (File f : files) {
                        images.add(Base64.getEncoder().encodeToString(Files.readAllBytes(f.toPath())));
                    }
                }
                return with(ok("查询成功"), "imgList", images);
            case "POST /system/reporting/insert":
                if (str(in, "content").isEmpty()) {
                    return fail("举报内容不能为空");
                }
                reports.add(in);
                return ok("举报成功");
            default:
                return null;
        }
    }

    static User find(String id, String name, String phone) {
        for (User u : users) {
            if (String.valueOf(u.id).equals(id) || u.name.equals(name) || u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    static JsonObject brief(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", u.id);
        d.addProperty("userName", u.name);
        return d;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject with(JsonObject r, String key, JsonElement value) {
        r.add(key, value);
        return r;
    }

    static JsonObject ok(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        r.addProperty("msg", msg);
        return r;
    }

    static JsonObject fail(String msg) {
        JsonObject r = ok(msg);
        r.addProperty("code", 500);
        return r;
    }
}
