/*
 * Stand-in for the app's backend, written for the tests and the start command; it is not the real server.
 * The in-memory state of the stand-in: reference data, users, orders, chats, documents, files,
 * connections and subscriptions, filled from seed.json and changed by the requests.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Store {

    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;

    final String base;
    final JsonObject seed;

    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, JsonObject> devices = new HashMap<>();
    final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonObject> orderChat = new ArrayList<>();
    final List<JsonObject> documents = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, JsonObject> rzpOrders = new HashMap<>();
    final List<JsonObject> payments = new ArrayList<>();
    final List<JsonObject> connections = new ArrayList<>();
    final List<JsonObject> p2pMessages = new ArrayList<>();
    final List<JsonObject> consultantChat = new ArrayList<>();
    final List<JsonObject> subscriptions = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();

    private int nextUser = 1;
    private int nextOrder = 101;
    private int nextId = 1;

    Store(String base) {
        this.base = base;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json not found beside standin.BackendServer");
            }
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        load();
    }

    // ---- test access (copies) ----

    /** The stored user with this e-mail (profile fields, password, user_id), or null. */
    public synchronized JsonObject user(String email) {
        JsonObject u = userByEmail(email);
        return u == null ? null : u.deepCopy();
    }

    /** The user's orders, each with order_id, package_id, state (pending/open/complete), current_status, transaction_id. */
    public synchronized List<JsonObject> orders(int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (i(o, "user_id") == userId) {
                out.add(o.deepCopy());
            }
        }
        return out;
    }

    /** The user's documents, each with document_id, order_id, source, document_name (the stored file), file_name. */
    public synchronized List<JsonObject> documents(int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : documents) {
            if (i(d, "user_id") == userId) {
                out.add(d.deepCopy());
            }
        }
        return out;
    }

    /** The app feedback sent so far ({user_id, user_name, user_mobile, user_email, rating, message}), oldest first. */
    public synchronized List<JsonObject> feedback() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : feedback) {
            out.add(f.deepCopy());
        }
        return out;
    }

    /** The device registration of a user ({token, status}), or null. */
    public synchronized JsonObject device(int userId) {
        JsonObject d = devices.get(userId);
        return d == null ? null : d.deepCopy();
    }

    /** The user's consultant subscriptions ({amount_paid, txn_id, start_date, expiry_date}), oldest first. */
    public synchronized List<JsonObject> subscriptions(int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sub : subscriptions) {
            if (s(sub, "user_id").equals(String.valueOf(userId))) {
                out.add(sub.deepCopy());
            }
        }
        return out;
    }

    /** The Razorpay order made for a payment ({id, user_id, amount in paise}), or null. */
    public synchronized JsonObject razorpayOrder(String id) {
        JsonObject o = rzpOrders.get(id);
        return o == null ? null : o.deepCopy();
    }

    /** The connection between two users ({sender, receiver, status, block_by}), or null. */
    public synchronized JsonObject connectionOf(int a, int b) {
        JsonObject c = connection(a, b);
        return c == null ? null : c.deepCopy();
    }

    /** The one-to-one messages between two users, oldest first ({message_id, send_by, send_to, message, read_status}). */
    public synchronized List<JsonObject> p2pMessages(int a, int b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : p2pMessages) {
            if ((i(m, "send_by") == a && i(m, "send_to") == b) || (i(m, "send_by") == b && i(m, "send_to") == a)) {
                out.add(m.deepCopy());
            }
        }
        return out;
    }

    // ---- seed ----

    private void load() {
        for (JsonElement e : seed.getAsJsonArray("images")) {
            JsonObject im = e.getAsJsonObject();
            files.put(s(im, "name"), png(s(im, "color")));
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(i(u, "user_id"), u);
            nextUser = Math.max(nextUser, i(u, "user_id") + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject so = e.getAsJsonObject();
            JsonObject pkg = packageById(i(so, "package_id"));
            long placed = now - so.get("days_ago").getAsLong() * DAY;
            JsonObject o = newOrder(i(so, "order_id"), i(so, "user_id"), pkg, placed);
            o.addProperty("state", s(so, "state"));
            o.addProperty("current_status", s(so, "current_status"));
            o.addProperty("lead", i(so, "lead"));
            o.addProperty("task", i(so, "task"));
            if (so.get("paid").getAsBoolean()) {
                o.addProperty("transaction_id", s(so, "transaction_id"));
                o.addProperty("transaction_status", "Success");
                o.addProperty("transaction_details", "Paid online");
                o.addProperty("paid_at", placed + 30 * MINUTE);
                o.addProperty("order_amount", s(pkg, "amount"));
            }
            JsonArray tasks = o.getAsJsonArray("tasks");
            for (int k = 0; k < tasks.size() && k < i(so, "tasks_done"); k++) {
                tasks.get(k).getAsJsonObject().addProperty("is_complete", 1);
            }
            nextOrder = Math.max(nextOrder, i(o, "order_id") + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("order_chat")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject o = orders.get(i(m, "order_id"));
            JsonObject staff = i(m, "posted_by") == 0 ? null : staff(i(m, "staff"));
            addOrderChat(o, i(m, "posted_by"), staff, s(m, "message"), "", "",
                    now - m.get("minutes_ago").getAsLong() * MINUTE);
        }
        for (JsonElement e : seed.getAsJsonArray("documents")) {
            JsonObject d = e.getAsJsonObject();
            addDocument(i(d, "user_id"), i(d, "order_id"), s(d, "source"), s(d, "document_name"), s(d, "file_name"));
        }
        for (JsonElement e : seed.getAsJsonArray("connections")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject row = addConnection(i(c, "sender"), i(c, "receiver"), s(c, "status"),
                    now - c.get("minutes_ago").getAsLong() * MINUTE);
            row.addProperty("block_by", s(c, "block_by"));
        }
        for (JsonElement e : seed.getAsJsonArray("p2p_messages")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject msg = addP2PMessage(i(m, "send_by"), i(m, "send_to"), s(m, "message"),
                    now - m.get("minutes_ago").getAsLong() * MINUTE);
            msg.addProperty("read_status", s(m, "read_status"));
        }
    }

    // ---- creating things ----

    JsonObject newUser(String name, String email, String password, String mobile) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", nextUser++);
        u.addProperty("name", name);
        u.addProperty("email", email);
        u.addProperty("password", password);
        u.addProperty("mobile", mobile);
        for (String k : new String[]{"picture", "state_id", "city_id", "business_type_id", "industry_type_id",
                "company_name", "business_description", "address", "website_url", "gstin", "date_of_incorporation"}) {
            u.addProperty(k, "");
        }
        u.addProperty("verified", "0");
        users.put(i(u, "user_id"), u);
        return u;
    }

    /** A new pending order for a package; orderId 0 takes the next free id. */
    JsonObject newOrder(int orderId, int userId, JsonObject pkg, long placed) {
        JsonObject o = new JsonObject();
        int id = orderId == 0 ? nextOrder++ : orderId;
        o.addProperty("order_id", id);
        o.addProperty("user_id", userId);
        o.addProperty("package_id", i(pkg, "package_id"));
        o.addProperty("state", "pending");
        o.addProperty("current_status", "Payment Awaited");
        o.addProperty("order_amount", s(pkg, "amount"));
        o.addProperty("transaction_id", "");
        o.addProperty("transaction_status", "Pending");
        o.addProperty("transaction_details", "");
        o.addProperty("placed_at", placed);
        o.addProperty("paid_at", 0L);
        o.addProperty("lead", 0);
        o.addProperty("task", -1);
        JsonArray tasks = new JsonArray();
        for (JsonElement t : pkg.getAsJsonArray("tasks")) {
            JsonObject task = new JsonObject();
            task.addProperty("name", t.getAsString());
            task.addProperty("is_complete", 0);
            tasks.add(task);
        }
        o.add("tasks", tasks);
        o.add("payments", new JsonArray());
        orders.put(id, o);
        return o;
    }

    JsonObject addOrderChat(JsonObject order, int postedBy, JsonObject staff, String message,
                            String documentName, String fileName, long at) {
        JsonObject u = users.get(i(order, "user_id"));
        JsonObject m = new JsonObject();
        m.addProperty("message_id", nextId++);
        m.addProperty("order_id", i(order, "order_id"));
        m.addProperty("posted_by", postedBy);
        m.addProperty("user_name", postedBy == 0 ? s(u, "name") : "");
        m.addProperty("user_picture", postedBy == 0 ? s(u, "picture") : "");
        m.addProperty("admin_name", staff == null ? "" : s(staff, "name"));
        m.addProperty("admin_picture", "");
        m.addProperty("message", message);
        m.addProperty("document_name", documentName);
        m.addProperty("file_name", fileName);
        m.addProperty("at", at);
        orderChat.add(m);
        return m;
    }

    JsonObject addDocument(int userId, int orderId, String source, String documentName, String fileName) {
        JsonObject d = new JsonObject();
        d.addProperty("document_id", nextId++);
        d.addProperty("user_id", userId);
        d.addProperty("order_id", orderId);
        d.addProperty("source", source);
        d.addProperty("document_name", documentName);
        d.addProperty("file_name", fileName);
        documents.add(d);
        return d;
    }

    /** Keeps an uploaded file under a new unique name (its extension kept) and returns that name. */
    String storeFile(String prefix, String originalName, byte[] data) {
        String clean = originalName == null ? "file" : originalName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = prefix + "_" + (nextId++) + "_" + clean;
        files.put(name, data);
        return name;
    }

    byte[] file(String name) {
        return files.get(name);
    }

    JsonObject addConnection(int sender, int receiver, String status, long at) {
        JsonObject c = new JsonObject();
        c.addProperty("row_id", nextId++);
        c.addProperty("sender", sender);
        c.addProperty("receiver", receiver);
        c.addProperty("status", status);
        c.addProperty("block_by", "");
        c.addProperty("at", at);
        connections.add(c);
        return c;
    }

    JsonObject addP2PMessage(int sendBy, int sendTo, String message, long at) {
        JsonObject m = new JsonObject();
        m.addProperty("message_id", nextId++);
        m.addProperty("send_by", sendBy);
        m.addProperty("send_to", sendTo);
        m.addProperty("message", message);
        m.addProperty("read_status", "0");
        m.addProperty("at", at);
        p2pMessages.add(m);
        return m;
    }

    int newId() {
        return nextId++;
    }

    // ---- lookups ----

    JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) {
            if (email != null && s(u, "email").equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    /** The user with this id, or a 404. */
    JsonObject mustUser(String id) {
        JsonObject u = users.get(num(id));
        if (u == null) {
            throw new BackendServer.Fail(404, "User not found.");
        }
        return u;
    }

    /** The order with this id, or a 404. */
    JsonObject mustOrder(String id) {
        JsonObject o = orders.get(num(id));
        if (o == null) {
            throw new BackendServer.Fail(404, "Order not found.");
        }
        return o;
    }

    JsonObject packageById(int id) {
        return byKey(seed.getAsJsonArray("packages"), "package_id", String.valueOf(id));
    }

    JsonObject category(int id) {
        return byKey(seed.getAsJsonArray("categories"), "id", String.valueOf(id));
    }

    JsonObject staff(int index) {
        JsonArray st = seed.getAsJsonArray("staff");
        return index < 0 || index >= st.size() ? null : st.get(index).getAsJsonObject();
    }

    JsonObject consultant(String id) {
        return byKey(seed.getAsJsonArray("consultants"), "consult_id", id);
    }

    /** The name of reference item id in the seed list, or "" when unknown. */
    String refName(String list, String id) {
        JsonObject o = byKey(seed.getAsJsonArray(list), "id", id);
        return o == null ? "" : s(o, "name");
    }

    /** The connection between two users, in either direction, or null. */
    JsonObject connection(int a, int b) {
        for (JsonObject c : connections) {
            int s = i(c, "sender");
            int r = i(c, "receiver");
            if ((s == a && r == b) || (s == b && r == a)) {
                return c;
            }
        }
        return null;
    }

    static JsonObject byKey(JsonArray arr, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value.trim())) {
                return o;
            }
        }
        return null;
    }

    // ---- small helpers ----

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return "";
        }
        return o.get(k).getAsString();
    }

    static int i(JsonObject o, String k) {
        return o.get(k).getAsInt();
    }

    /** Parses a decimal id; anything else is -1. */
    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            String key = (String) kv[k];
            Object v = kv[k + 1];
            if (v == null) {
                continue;
            }
            if (v instanceof JsonElement) {
                o.add(key, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(key, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(key, (Boolean) v);
            } else {
                o.addProperty(key, v.toString());
            }
        }
        return o;
    }

    static String fmt(String pattern, long at) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(at));
    }

    /** A full URL of a stored profile picture, or "" when none. */
    String pictureUrl(String name) {
        return name == null || name.isEmpty() ? "" : base + "/storage/profile/" + name;
    }

    /** A full URL of a stored file under the media host. */
    String mediaUrl(String name) {
        return base + "/media/" + name;
    }

    static String contentType(String name, byte[] data) {
        if (data.length > 4 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return "image/png";
        }
        String n = name.toLowerCase(Locale.ENGLISH);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".gif")) {
            return "image/gif";
        } else if (n.endsWith(".pdf")) {
            return "application/pdf";
        } else if (n.endsWith(".txt")) {
            return "text/plain";
        }
        return "application/octet-stream";
    }

    /** A plain one-colour 64x64 PNG, the placeholder art of the seed. */
    static byte[] png(String hex) {
        int rgb = Integer.parseInt(hex.replace("#", ""), 16);
        int w = 64;
        int h = 64;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        z.write((rgb >> 16) & 0xff);
                        z.write((rgb >> 8) & 0xff);
                        z.write(rgb & 0xff);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h)
                    .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
