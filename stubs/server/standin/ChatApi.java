/*
 * Stand-in for the app's backend, written for the tests and the start command; it is not the real server.
 * The business network (member search, profiles, connection requests with the codes 0 pending,
 * 1 open, 2 blocked, one-to-one chat, read marks) and the consultant side (consultant lists and
 * profiles, subscriptions, chat with a consultant).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static standin.Store.i;
import static standin.Store.obj;
import static standin.Store.s;

final class ChatApi {

    static final String REQUEST_TEXT = "I would like to connect with you.";
    static final String CHAT_DATE = "dd MMM yyyy | hh:mm a";
    /** Read by Helper.getFinalDate1: "d Mon yyyy|hh:mm:ss a". */
    static final String LAST_MSG_DATE = "d MMM yyyy|hh:mm:ss a";
    static final int PAGE = 10;
    /** Connection requests a member may send in one day. */
    static final int DAILY_REQUESTS = 10;

    private ChatApi() {
    }

    static void register(BackendServer srv, Store st) {
        srv.on("GET", "data/getp2puser", r -> users(st, new BackendServer.Req()));
        srv.on("POST", "data/getalluserlist", r -> users(st, r));
        srv.on("GET", "data/getp2pchatrequestcount", r -> requestCount(st, r));
        srv.on("GET", "data/getp2pconnecteduser1", r -> connectedUsers(st, r));
        srv.on("GET", "profile/p2p-user-details", r -> userDetails(st, r));
        srv.on("POST", "profile/connectuser", r -> connect(st, r));
        srv.on("POST", "profile/accept-request", r -> accept(st, r));
        srv.on("POST", "profile/block-request", r -> block(st, r));
        srv.on("POST", "profile/unblock-user", r -> unblock(st, r));
        srv.on("POST", "profile/post_p2pchat", r -> postP2P(st, r));
        srv.on("GET", "profile/get-p2pchat", r -> conversation(st, r, false));
        srv.on("GET", "profile/p2p-lastchat", r -> conversation(st, r, true));
        srv.on("POST", "profile/update-chat-status", r -> markRead(st, r));

        srv.on("POST", "chat/professional-profile", r -> consultants(st, r));
        srv.on("POST", "chat/consultant-details", r -> consultantDetails(st, r));
        srv.on("POST", "chat/payment-history", r -> paymentHistory(st, r));
        srv.on("POST", "chat/subscribe", r -> subscribe(st, r));
        srv.on("POST", "chat/get-chat", r -> consultantChat(st, r));
        srv.on("POST", "chat/post-chat", r -> postConsultantChat(st, r));
    }

    // ---- business network ----

    private static String first(JsonObject u) {
        String n = s(u, "name").trim();
        int sp = n.indexOf(' ');
        return sp < 0 ? n : n.substring(0, sp);
    }

    private static String last(JsonObject u) {
        String n = s(u, "name").trim();
        int sp = n.indexOf(' ');
        return sp < 0 ? "" : n.substring(sp + 1).trim();
    }

    /** Matches a comma list of ids ("" matches everything). */
    private static boolean matches(String filter, String value) {
        if (filter == null || filter.trim().isEmpty()) {
            return true;
        }
        for (String f : filter.split(",")) {
            if (!f.trim().isEmpty() && f.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** P2PAllUsersModel: members matching the filters, pages of 10 by page_no (1 is the first). */
    private static JsonElement users(Store st, BackendServer.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : st.users.values()) {
            if (matches(r.f("businessid"), s(u, "business_type_id")) && matches(r.f("industryid"), s(u, "industry_type_id"))
                    && matches(r.f("stateid"), s(u, "state_id")) && matches(r.f("cityid"), s(u, "city_id"))) {
                found.add(u);
            }
        }
        int page = r.f("page_no") == null ? 0 : Math.max(1, Store.num(r.f("page_no")));
        int from = page == 0 ? 0 : (page - 1) * PAGE;
        int to = page == 0 ? found.size() : Math.min(found.size(), from + PAGE);
        JsonArray out = new JsonArray();
        for (int k = from; k < to; k++) {
            JsonObject u = found.get(k);
            JsonObject d = st.devices.get(i(u, "user_id"));
            out.add(obj("uid", s(u, "user_id"), "first_name", first(u), "last_name", last(u),
                    "user_image", s(u, "picture"), "stateid", s(u, "state_id"), "cityid", s(u, "city_id"),
                    "businessid", s(u, "business_type_id"), "businessname", st.refName("business_types", s(u, "business_type_id")),
                    "industryid", s(u, "industry_type_id"), "industryname", st.refName("industry_types", s(u, "industry_type_id")),
                    "companyname", s(u, "company_name"), "business_desc", s(u, "business_description"),
                    "device_number", s(d, "token"), "connect_status", "", "block_by", "", "verified", s(u, "verified")));
        }
        return obj("total_user", String.valueOf(found.size()), "status", true, "detais", out);
    }

    /** Connection requests the user sent today. */
    private static long sentToday(Store st, int uid) {
        String today = Store.fmt("yyyy-MM-dd", System.currentTimeMillis());
        long count = 0;
        for (JsonObject c : st.connections) {
            if (i(c, "sender") == uid && Store.fmt("yyyy-MM-dd", c.get("at").getAsLong()).equals(today)) {
                count++;
            }
        }
        return count;
    }

    private static String limitMessage() {
        return "You have sent " + DAILY_REQUESTS + " connection requests today. Please try again tomorrow.";
    }

    /** P2PChatRequestCount: the connection requests the user may still send today (0 = none left). */
    private static JsonElement requestCount(Store st, BackendServer.Req r) {
        int uid = i(st.mustUser(r.arg(0)), "user_id");
        long left = Math.max(0, DAILY_REQUESTS - sentToday(st, uid));
        return obj("status", true, "message", left > 0 ? "You can send " + left + " more connection requests today."
                : limitMessage(), "count", left);
    }

    private static List<JsonObject> messagesBetween(Store st, int a, int b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.p2pMessages) {
            int by = i(m, "send_by");
            int to = i(m, "send_to");
            if ((by == a && to == b) || (by == b && to == a)) {
                out.add(m);
            }
        }
        return out;
    }

    /** P2PConnectedUserModel: every connection of the user with its last message and unread count. */
    private static JsonElement connectedUsers(Store st, BackendServer.Req r) {
        int uid = i(st.mustUser(r.arg(0)), "user_id");
        JsonArray out = new JsonArray();
        for (JsonObject c : st.connections) {
            if (i(c, "sender") != uid && i(c, "receiver") != uid) {
                continue;
            }
            int other = i(c, "sender") == uid ? i(c, "receiver") : i(c, "sender");
            List<JsonObject> msgs = messagesBetween(st, uid, other);
            JsonObject lastMsg = msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
            int unread = 0;
            for (JsonObject m : msgs) {
                if (i(m, "send_to") == uid && !"1".equals(s(m, "read_status"))) {
                    unread++;
                }
            }
            JsonObject from = st.users.get(lastMsg == null ? i(c, "sender") : i(lastMsg, "send_by"));
            JsonObject to = st.users.get(lastMsg == null ? i(c, "receiver") : i(lastMsg, "send_to"));
            long at = lastMsg == null ? c.get("at").getAsLong() : lastMsg.get("at").getAsLong();
            out.add(obj("row_id", s(c, "row_id"), "sender_id", s(from, "user_id"), "sender_name", s(from, "name"),
                    "sender_image", s(from, "picture"), "receiver_id", s(to, "user_id"), "receiver_name", s(to, "name"),
                    "receiver_image", s(to, "picture"), "user_status", s(c, "status"), "block_by", s(c, "block_by"),
                    "last_msgid", lastMsg == null ? "" : s(lastMsg, "message_id"),
                    "last_msg", lastMsg == null ? "" : s(lastMsg, "message"),
                    "msg_read", lastMsg == null ? "1" : s(lastMsg, "read_status"),
                    "last_msgdate", Store.fmt(LAST_MSG_DATE, at), "sender_ip", "", "rcvr_ip", "",
                    "unread_msg", String.valueOf(unread)));
        }
        return obj("status", true, "user_list", out);
    }

    /** P2PUserDetailsModel: the other member's profile and the connection between the two. */
    private static JsonElement userDetails(Store st, BackendServer.Req r) {
        JsonObject me = st.mustUser(r.arg(0));
        JsonObject u = st.mustUser(r.arg(1));
        JsonObject c = st.connection(i(me, "user_id"), i(u, "user_id"));
        return obj("status", true, "detais", obj("user_id", s(u, "user_id"), "name", s(u, "name"),
                "email", s(u, "email"), "mobile", s(u, "mobile"), "picture", s(u, "picture"),
                "company_name", s(u, "company_name"),
                "business_type", st.refName("business_types", s(u, "business_type_id")),
                "business_type_id", s(u, "business_type_id"), "industry_type_id", s(u, "industry_type_id"),
                "industry_name", st.refName("industry_types", s(u, "industry_type_id")),
                "state_id", s(u, "state_id"), "state_name", st.refName("states", s(u, "state_id")),
                "city_id", s(u, "city_id"), "city_name", st.refName("cities", s(u, "city_id")),
                "website_url", s(u, "website_url"), "business_description", s(u, "business_description"),
                "connect_status", s(c, "status"), "block_by", s(c, "block_by"),
                "sender", s(c, "sender"), "receiver", s(c, "receiver"), "verified", s(u, "verified")));
    }

    private static JsonObject message(boolean status, String message) {
        return obj("status", status, "message", message);
    }

    private static JsonElement connect(Store st, BackendServer.Req r) {
        JsonObject from = st.mustUser(r.need("sender"));
        JsonObject to = st.mustUser(r.need("receiver"));
        int a = i(from, "user_id");
        int b = i(to, "user_id");
        if (a == b) {
            throw new BackendServer.Fail(400, "You can not connect with yourself.");
        }
        if (st.connection(a, b) != null) {
            return message(false, "A connection with this member already exists.");
        }
        if (sentToday(st, a) >= DAILY_REQUESTS) {
            return message(false, limitMessage());
        }
        long now = System.currentTimeMillis();
        // the connection takes the state the request sends (a new request is "0", pending)
        String status = r.f("conn_status") == null || r.f("conn_status").trim().isEmpty() ? "0" : r.f("conn_status").trim();
        JsonObject c = st.addConnection(a, b, status, now);
        c.addProperty("block_by", r.f("block_by") == null ? "" : r.f("block_by").trim());
        st.addP2PMessage(a, b, REQUEST_TEXT, now);
        return message(true, "Connection request has been sent.");
    }

    private static JsonElement accept(Store st, BackendServer.Req r) {
        JsonObject me = st.mustUser(r.need("sender"));
        JsonObject other = st.mustUser(r.need("receiver"));
        JsonObject c = st.connection(i(me, "user_id"), i(other, "user_id"));
        if (c == null || !"0".equals(s(c, "status")) || i(c, "receiver") != i(me, "user_id")) {
            return message(false, "There is no request from this member to accept.");
        }
        c.addProperty("status", "1");
        st.addP2PMessage(i(me, "user_id"), i(other, "user_id"), first(me) + " accepted your request.", System.currentTimeMillis());
        return message(true, "Request has been accepted.");
    }

    private static JsonElement block(Store st, BackendServer.Req r) {
        JsonObject me = st.mustUser(r.need("sender"));
        JsonObject other = st.mustUser(r.need("receiver"));
        long now = System.currentTimeMillis();
        JsonObject c = st.connection(i(me, "user_id"), i(other, "user_id"));
        if (c == null) {
            c = st.addConnection(i(me, "user_id"), i(other, "user_id"), "2", now);
        } else if ("2".equals(s(c, "status"))) {
            return message(false, "This member is already blocked.");
        }
        c.addProperty("status", "2");
        c.addProperty("block_by", s(me, "user_id"));
        st.addP2PMessage(i(me, "user_id"), i(other, "user_id"), first(me) + " blocked user.", now);
        return message(true, "User has been blocked.");
    }

    private static JsonElement unblock(Store st, BackendServer.Req r) {
        JsonObject me = st.mustUser(r.need("sender"));
        JsonObject other = st.mustUser(r.need("receiver"));
        JsonObject c = st.connection(i(me, "user_id"), i(other, "user_id"));
        if (c == null || !"2".equals(s(c, "status")) || !s(c, "block_by").equals(s(me, "user_id"))) {
            return message(false, "You have not blocked this member.");
        }
        c.addProperty("status", "1");
        c.addProperty("block_by", "");
        st.addP2PMessage(i(me, "user_id"), i(other, "user_id"), first(me) + " unblocked you.", System.currentTimeMillis());
        return message(true, "User has been unblocked.");
    }

    private static JsonElement postP2P(Store st, BackendServer.Req r) {
        JsonObject from = st.mustUser(r.need("send_by"));
        JsonObject to = st.mustUser(r.need("send_to"));
        String text = r.need("chat_message");
        int a = i(from, "user_id");
        int b = i(to, "user_id");
        long now = System.currentTimeMillis();
        JsonObject c = st.connection(a, b);
        if (c == null) {
            // a first message to a stranger is a connection request
            st.addConnection(a, b, "0", now);
        } else if ("2".equals(s(c, "status"))) {
            return obj("status", false, "message", "This chat is blocked.");
        } else if ("0".equals(s(c, "status"))) {
            return obj("status", false, "message", "The connection request has not been accepted yet.");
        }
        JsonObject m = st.addP2PMessage(a, b, text, now);
        if (r.f("read_status") != null && !r.f("read_status").trim().isEmpty()) {
            m.addProperty("read_status", r.f("read_status").trim());
        }
        return obj("status", true, "message", "Message has been sent.", "chat_details", m.get("message_id").getAsLong());
    }

    /** P2PChatModel: the whole conversation, or only its last message; no list when there is none. */
    private static JsonElement conversation(Store st, BackendServer.Req r, boolean lastOnly) {
        int a = i(st.mustUser(r.arg(0)), "user_id");
        int b = i(st.mustUser(r.arg(1)), "user_id");
        List<JsonObject> msgs = messagesBetween(st, a, b);
        if (msgs.isEmpty()) {
            return obj("status", true);
        }
        if (lastOnly) {
            msgs = msgs.subList(msgs.size() - 1, msgs.size());
        }
        JsonObject c = st.connection(a, b);
        JsonArray out = new JsonArray();
        for (JsonObject m : msgs) {
            JsonObject by = st.users.get(i(m, "send_by"));
            JsonObject to = st.users.get(i(m, "send_to"));
            out.add(obj("message_id", s(m, "message_id"), "send_by", s(m, "send_by"), "send_to", s(m, "send_to"),
                    "message", s(m, "message"), "read_status", s(m, "read_status"),
                    "user_status", c == null ? "0" : s(c, "status"),
                    "send_date", Store.fmt(CHAT_DATE, m.get("at").getAsLong()),
                    "user_sname", first(by), "user_slname", last(by), "user_spicture", s(by, "picture"),
                    "user_rname", first(to), "user_rlname", last(to), "user_image", s(to, "picture"),
                    "block_by", c == null ? "" : s(c, "block_by")));
        }
        return obj("chat_details", out, "status", true);
    }

    private static JsonElement markRead(Store st, BackendServer.Req r) {
        String ids = r.f("message_id") == null ? "" : r.f("message_id");
        List<String> wanted = Arrays.asList(ids.split(","));
        int n = 0;
        for (JsonObject m : st.p2pMessages) {
            if (wanted.contains(s(m, "message_id")) && !"1".equals(s(m, "read_status"))) {
                m.addProperty("read_status", "1");
                n++;
            }
        }
        return message(true, n + " messages marked as read.");
    }

    // ---- consultants ----

    /** ProfessionalProfileDetails; image as a full URL. */
    private static JsonObject consultant(Store st, JsonObject c) {
        return obj("consult_id", s(c, "consult_id"), "name", s(c, "name"), "qualification", s(c, "qualification"),
                "image", st.mediaUrl(s(c, "image")), "bio", s(c, "bio"), "skills", s(c, "skills"),
                "email", s(c, "email"), "mobile", s(c, "mobile"));
    }

    private static boolean serves(JsonObject c, String serviceId) {
        for (JsonElement e : c.getAsJsonArray("services")) {
            if (e.getAsString().equals(serviceId == null ? "" : serviceId.trim())) {
                return true;
            }
        }
        return false;
    }

    private static JsonElement consultants(Store st, BackendServer.Req r) {
        String service = r.need("service_id");
        JsonArray out = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("consultants")) {
            if (serves(e.getAsJsonObject(), service)) {
                out.add(consultant(st, e.getAsJsonObject()));
            }
        }
        return obj("status", true, "details", out);
    }

    private static JsonObject mustConsultant(Store st, String id) {
        JsonObject c = st.consultant(id == null ? "" : id.trim());
        if (c == null) {
            throw new BackendServer.Fail(404, "Consultant not found.");
        }
        return c;
    }

    private static JsonElement consultantDetails(Store st, BackendServer.Req r) {
        return obj("status", true, "details", consultant(st, mustConsultant(st, r.need("consultant_id"))));
    }

    private static List<JsonObject> subscriptionsOf(Store st, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sub : st.subscriptions) {
            if (s(sub, "user_id").equals(userId)) {
                out.add(0, sub); // newest first
            }
        }
        return out;
    }

    private static JsonElement paymentHistory(Store st, BackendServer.Req r) {
        String uid = s(st.mustUser(r.need("user_id")), "user_id");
        List<JsonObject> subs = subscriptionsOf(st, uid);
        if (subs.isEmpty()) {
            throw new BackendServer.Fail(404, "No subscription has been bought yet.");
        }
        JsonArray out = new JsonArray();
        for (JsonObject sub : subs) {
            out.add(obj("expiry_date", s(sub, "expiry_date")));
        }
        return obj("status", true, "payment_history_list", out);
    }

    private static JsonElement subscribe(Store st, BackendServer.Req r) {
        String uid = s(st.mustUser(r.need("user_id")), "user_id");
        st.subscriptions.add(obj("user_id", uid, "amount_paid", r.f("amount_paid"), "txn_id", r.need("txn_id"),
                "start_date", r.f("start_date"), "expiry_date", r.need("expiry_date")));
        return obj("status", true);
    }

    /** True when one of the user's subscriptions ends ("yyyy-MM-dd") today or later. */
    private static boolean subscribed(Store st, String uid) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        f.setLenient(false);
        String today = f.format(new Date());
        for (JsonObject sub : subscriptionsOf(st, uid)) {
            try {
                Date end = f.parse(s(sub, "expiry_date"));
                if (!end.before(f.parse(today))) {
                    return true;
                }
            } catch (ParseException e) {
                // not a date: does not count
            }
        }
        return false;
    }

    private static List<JsonObject> thread(Store st, String uid, String service, String consultantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.consultantChat) {
            if (s(m, "user_id").equals(uid) && s(m, "service_id").equals(service) && s(m, "consultant_id").equals(consultantId)) {
                out.add(m);
            }
        }
        return out;
    }

    /** ConsultantChatData. */
    private static JsonObject chatData(JsonObject m) {
        return obj("message_id", s(m, "message_id"), "sent_by", s(m, "sent_by"), "user_id", s(m, "user_id"),
                "message", s(m, "message"), "date", Store.fmt(CHAT_DATE, m.get("at").getAsLong()));
    }

    private static JsonElement consultantChat(Store st, BackendServer.Req r) {
        String uid = s(st.mustUser(r.need("user_id")), "user_id");
        String service = r.need("service_id");
        String cid = s(mustConsultant(st, r.need("consultant_id")), "consult_id");
        JsonArray out = new JsonArray();
        int lastId = 0;
        for (JsonObject m : thread(st, uid, service, cid)) {
            out.add(chatData(m));
            lastId = Math.max(lastId, i(m, "message_id"));
        }
        return obj("status", true, "last_chat_id", lastId, "data", out);
    }

    private static JsonObject addConsultantMessage(Store st, String uid, String service, String cid, String by, String text) {
        JsonObject m = obj("message_id", st.newId(), "user_id", uid, "service_id", service, "consultant_id", cid,
                "sent_by", by, "message", text, "at", System.currentTimeMillis());
        st.consultantChat.add(m);
        return m;
    }

    private static JsonElement postConsultantChat(Store st, BackendServer.Req r) {
        JsonObject u = st.mustUser(r.need("user_id"));
        String uid = s(u, "user_id");
        String service = r.need("service_id");
        JsonObject c = mustConsultant(st, r.need("consultant_id"));
        String cid = s(c, "consult_id");
        String text = r.need("message");
        if (!subscribed(st, uid)) {
            throw new BackendServer.Fail(403, "An active subscription is needed to chat with a consultant.");
        }
        boolean answered = false;
        for (JsonObject m : thread(st, uid, service, cid)) {
            answered |= cid.equals(s(m, "sent_by"));
        }
        JsonObject m = addConsultantMessage(st, uid, service, cid, uid, text);
        if (!answered) {
            addConsultantMessage(st, uid, service, cid, cid, "Hello " + first(u)
                    + ", thank you for your message. " + s(c, "name") + " will reply here shortly.");
        }
        return obj("status", true, "data", chatData(m));
    }
}
