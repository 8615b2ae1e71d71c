/*
 * Stand-in for the app's backend, written for the tests and the start command; it is not the real server.
 * Orders (create, pending/open/complete lists, delete, details), the Razorpay order id and payment
 * record, the order chat with the service team, and the document store (folders, uploads, rename).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.Store.i;
import static standin.Store.obj;
import static standin.Store.s;

final class OrderApi {

    static final String DATE = "dd MMM yyyy | hh:mm a";
    static final String UPLOADED = "Document has been uploaded successfully.";

    private OrderApi() {
    }

    static void register(BackendServer srv, Store st) {
        srv.on("GET", "order/create-order", r -> createOrder(st, r));
        srv.on("GET", "order/razorpay-order", r -> razorpayOrder(st, r));
        srv.on("POST", "order/razorpay-payment", r -> razorpayPayment(st, r));
        srv.on("GET", "profile/pending-order", r -> list(st, r, "pending"));
        srv.on("GET", "profile/open-order", r -> list(st, r, "open"));
        srv.on("GET", "profile/complete-order", r -> list(st, r, "complete"));
        srv.on("GET", "profile/delete-order", r -> deleteOrder(st, r));
        srv.on("GET", "profile/order-details", r -> orderDetails(st, r));
        srv.on("GET", "profile/get-chat", r -> orderChat(st, r));
        srv.on("POST", "profile/post-chat", r -> postChat(st, r));
        srv.on("GET", "profile/folder", r -> folder(st, r));
        srv.on("GET", "profile/documents", r -> orderDocuments(st, r));
        srv.on("POST", "profile/upload-user-document", r -> upload(st, r, false));
        srv.on("POST", "profile/upload-order-document", r -> upload(st, r, true));
        srv.on("POST", "profile/rename-documents", r -> rename(st, r));
    }

    private static JsonElement createOrder(Store st, BackendServer.Req r) {
        JsonObject u = st.mustUser(r.arg(0));
        JsonObject pkg = st.packageById(Store.num(r.arg(1)));
        if (pkg == null) {
            throw new BackendServer.Fail(404, "Package not found.");
        }
        JsonObject o = st.newOrder(0, i(u, "user_id"), pkg, System.currentTimeMillis());
        return obj("status", true, "message", "Order has been created successfully.",
                "order_id", i(o, "order_id"), "package_id", i(pkg, "package_id"));
    }

    private static JsonElement razorpayOrder(Store st, BackendServer.Req r) {
        JsonObject u = st.mustUser(r.arg(0));
        long paise;
        try {
            paise = Long.parseLong(r.arg(1).trim());
        } catch (NumberFormatException e) {
            paise = 0;
        }
        if (paise <= 0) {
            throw new BackendServer.Fail(400, "The amount must be a whole number of paise above zero.");
        }
        // The id is built locally from a counter and nothing is sent to Razorpay, whereas a
        // Razorpay order id normally comes from Razorpay's Orders API, which creates the order on
        // Razorpay's side.
        String id = String.format("order_STANDIN%08d", st.newId());
        st.rzpOrders.put(id, obj("id", id, "user_id", i(u, "user_id"), "amount", paise));
        return obj("error_code", "0", "data", obj("api_key", s(st.seed, "razorpay_key"), "id", id));
    }

    private static JsonElement razorpayPayment(Store st, BackendServer.Req r) {
        String paymentId = r.arg(0);
        String rzpOrderId = r.arg(1);
        JsonObject o = st.mustOrder(r.need("order_id"));
        JsonObject rzp = st.rzpOrders.get(rzpOrderId);
        if (rzp == null) {
            throw new BackendServer.Fail(400, "Unknown payment order " + rzpOrderId + ".");
        }
        if (!"pending".equals(s(o, "state"))) {
            throw new BackendServer.Fail(409, "This order has already been paid.");
        }
        String amount = r.f("amount");
        if (amount == null || amount.trim().isEmpty()) {
            amount = String.valueOf(rzp.get("amount").getAsLong() / 100);
        }
        long now = System.currentTimeMillis();
        JsonObject pay = obj("payment_id", paymentId, "razorpay_order_id", rzpOrderId, "order_id", i(o, "order_id"),
                "amount", amount.trim(), "at", now);
        st.payments.add(pay);
        o.getAsJsonArray("payments").add(pay.deepCopy());
        o.addProperty("state", "open");
        o.addProperty("current_status", "About to Start");
        o.addProperty("transaction_id", paymentId);
        o.addProperty("transaction_status", "Success");
        o.addProperty("transaction_details", "Razorpay " + rzpOrderId);
        o.addProperty("order_amount", amount.trim());
        o.addProperty("paid_at", now);
        o.addProperty("task", st.seed.getAsJsonArray("staff").size() > 1 ? 1 : 0);
        return obj("status", true, "message", "Payment has been received successfully.",
                "order_details", obj("order_id", s(o, "order_id"), "transaction_id", paymentId,
                        "order_amount", amount.trim()));
    }

    private static JsonElement list(Store st, BackendServer.Req r, String state) {
        JsonObject u = st.mustUser(r.arg(0));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : st.orders.values()) {
            if (i(o, "user_id") == i(u, "user_id") && state.equals(s(o, "state"))) {
                mine.add(0, o); // newest first
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : mine) {
            JsonObject details = "pending".equals(state) ? pendingDetails(st, o) : orderDetails(st, o);
            out.add(obj("order-details", details, "lead-assign-to", person(st.staff(i(o, "lead"))),
                    "task-assign-to", person(st.staff(i(o, "task")))));
        }
        return obj("status", true, "detais", out);
    }

    /** PndOrdOrderDetails. */
    private static JsonObject pendingDetails(Store st, JsonObject o) {
        JsonObject pkg = st.packageById(i(o, "package_id"));
        return obj("order_id", s(o, "order_id"), "order_amount", s(o, "order_amount"),
                "transaction_status", s(o, "transaction_status"), "transaction_id", s(o, "transaction_id"),
                "current_status", s(o, "current_status"), "transaction_details", s(o, "transaction_details"),
                "payment_date", paymentDate(o), "package_title", s(pkg, "title"), "amount", s(pkg, "amount"),
                "category_name", categoryName(st, pkg), "order_date", Store.fmt(DATE, o.get("placed_at").getAsLong()));
    }

    /** OrderDetails (open and complete lists). */
    private static JsonObject orderDetails(Store st, JsonObject o) {
        JsonObject pkg = st.packageById(i(o, "package_id"));
        return obj("order_id", s(o, "order_id"), "category_name", categoryName(st, pkg),
                "package_title", s(pkg, "title"), "order_date", Store.fmt(DATE, o.get("placed_at").getAsLong()),
                "transaction_id", s(o, "transaction_id"), "payment_date", paymentDate(o),
                "transaction_status", s(o, "transaction_status"), "transaction_details", s(o, "transaction_details"),
                "current_status", s(o, "current_status"));
    }

    private static String paymentDate(JsonObject o) {
        long paid = o.get("paid_at").getAsLong();
        return paid > 0 ? Store.fmt(DATE, paid) : "";
    }

    private static String categoryName(Store st, JsonObject pkg) {
        return s(st.category(i(pkg, "category_id")), "name");
    }

    /** {name, email, mobile}; empty texts when nobody is assigned. */
    private static JsonObject person(JsonObject staff) {
        return obj("name", s(staff, "name"), "email", s(staff, "email"), "mobile", s(staff, "mobile"));
    }

    private static JsonElement deleteOrder(Store st, BackendServer.Req r) {
        JsonObject o = st.mustOrder(r.arg(0));
        if (!"pending".equals(s(o, "state"))) {
            return obj("status", false, "message", "Only an order awaiting payment can be deleted.");
        }
        st.orders.remove(i(o, "order_id"));
        return obj("status", true, "message", "Order has been deleted successfully.");
    }

    private static JsonElement orderDetails(Store st, BackendServer.Req r) {
        JsonObject o = st.mustOrder(r.arg(0));
        JsonObject pkg = st.packageById(i(o, "package_id"));
        JsonObject details = obj("order_id", s(o, "order_id"), "category_name", categoryName(st, pkg),
                "package_title", s(pkg, "title"), "order_date", Store.fmt(DATE, o.get("placed_at").getAsLong()),
                "current_status", s(o, "current_status"), "transaction_id", s(o, "transaction_id"),
                "order_amount", s(o, "order_amount"), "transaction_status", s(o, "transaction_status"),
                "payment_date", paymentDate(o));
        // PaymentHistory and Message have no fields in the app: one empty object per entry.
        JsonArray payments = new JsonArray();
        for (int k = 0; k < o.getAsJsonArray("payments").size(); k++) {
            payments.add(new JsonObject());
        }
        JsonArray messages = new JsonArray();
        for (JsonObject m : st.orderChat) {
            if (i(m, "order_id") == i(o, "order_id")) {
                messages.add(new JsonObject());
            }
        }
        return obj("status", true, "detais", obj("details", details,
                "lead_assign", person(st.staff(i(o, "lead"))), "task_assign", person(st.staff(i(o, "task"))),
                "payment_history", payments, "message", messages, "task", o.getAsJsonArray("tasks").deepCopy()));
    }

    /** ChatDetail (posted_by a number) or PostChatDetails (posted_by a string). */
    private static JsonObject chatItem(JsonObject m, boolean postedByText) {
        JsonObject out = obj("message_id", s(m, "message_id"), "user_name", s(m, "user_name"),
                "user_picture", s(m, "user_picture"), "admin_name", s(m, "admin_name"),
                "admin_picture", s(m, "admin_picture"), "message", s(m, "message"),
                "document_name", s(m, "document_name"), "file_name", s(m, "file_name"));
        if (postedByText) {
            out.addProperty("posted_by", s(m, "posted_by"));
        } else {
            out.addProperty("posted_by", i(m, "posted_by"));
        }
        out.addProperty("date", Store.fmt(DATE, m.get("at").getAsLong()));
        return out;
    }

    private static JsonElement orderChat(Store st, BackendServer.Req r) {
        JsonObject o = st.mustOrder(r.arg(0));
        JsonArray out = new JsonArray();
        for (JsonObject m : st.orderChat) {
            if (i(m, "order_id") == i(o, "order_id")) {
                out.add(chatItem(m, false));
            }
        }
        return obj("status", true, "chat_details", out);
    }

    private static JsonElement postChat(Store st, BackendServer.Req r) {
        JsonObject o = st.mustOrder(r.arg(0));
        List<BackendServer.Part> docs = r.files(null);
        String text = r.f("chat_message");
        JsonObject m;
        long now = System.currentTimeMillis();
        if (!docs.isEmpty()) {
            BackendServer.Part p = docs.get(0);
            String original = p.filename.isEmpty() ? "document" : p.filename;
            String stored = st.storeFile("chat" + s(o, "order_id"), original, p.data);
            st.addDocument(i(o, "user_id"), i(o, "order_id"), "chat", stored, original);
            m = st.addOrderChat(o, 0, null, "", original, stored, now);
        } else if (text != null && !text.trim().isEmpty()) {
            m = st.addOrderChat(o, 0, null, text, "", "", now);
        } else {
            throw new BackendServer.Fail(400, "Send a chat_message or a chat_document part.");
        }
        JsonArray out = new JsonArray();
        out.add(chatItem(m, true));
        return obj("status", true, "chat_details", out);
    }

    private static JsonElement folder(Store st, BackendServer.Req r) {
        JsonObject u = st.mustUser(r.arg(0));
        int uid = i(u, "user_id");
        JsonArray folders = new JsonArray();
        for (JsonObject o : st.orders.values()) {
            if (i(o, "user_id") != uid) {
                continue;
            }
            int orderDocs = 0;
            int chatDocs = 0;
            for (JsonObject d : st.documents) {
                if (i(d, "order_id") == i(o, "order_id")) {
                    if ("chat".equals(s(d, "source"))) {
                        chatDocs++;
                    } else {
                        orderDocs++;
                    }
                }
            }
            if (orderDocs + chatDocs > 0) {
                folders.add(obj("folder_name", s(o, "order_id"), "no_of_order_document", orderDocs,
                        "no_of_chat_document", chatDocs));
            }
        }
        JsonArray other = new JsonArray();
        for (JsonObject d : st.documents) {
            if (i(d, "user_id") == uid && i(d, "order_id") == 0) {
                other.add(document(d));
            }
        }
        return obj("status", true, "detais", obj("folder", folders, "other_documents", other));
    }

    /** OtherDocument / OrdDocRespoDetails: document_name is the stored file, file_name the shown name. */
    private static JsonObject document(JsonObject d) {
        return obj("document_id", s(d, "document_id"), "document_name", s(d, "document_name"),
                "file_name", s(d, "file_name"));
    }

    private static JsonElement orderDocuments(Store st, BackendServer.Req r) {
        if (!"order".equals(r.arg(0))) {
            throw new BackendServer.Fail(404, "Not found.");
        }
        JsonObject o = st.mustOrder(r.arg(1));
        JsonArray out = new JsonArray();
        for (JsonObject d : st.documents) {
            if (i(d, "order_id") == i(o, "order_id")) {
                out.add(document(d));
            }
        }
        return obj("status", true, "detais", out);
    }

    private static JsonElement upload(Store st, BackendServer.Req r, boolean toOrder) {
        int userId;
        int orderId = 0;
        if (toOrder) {
            JsonObject o = st.mustOrder(r.arg(0));
            userId = i(o, "user_id");
            orderId = i(o, "order_id");
        } else {
            userId = i(st.mustUser(r.arg(0)), "user_id");
        }
        List<BackendServer.Part> parts = r.files(null);
        if (parts.isEmpty()) {
            throw new BackendServer.Fail(400, "No file was sent.");
        }
        for (BackendServer.Part p : parts) {
            String original = p.filename.isEmpty() ? "document" : p.filename;
            String stored = st.storeFile("doc" + userId, original, p.data);
            st.addDocument(userId, orderId, toOrder ? "order" : "user", stored, original);
        }
        return obj("status", true, "message", UPLOADED);
    }

    private static JsonElement rename(Store st, BackendServer.Req r) {
        String name = r.need("document_name");
        for (JsonObject d : st.documents) {
            if (s(d, "document_id").equals(r.arg(0).trim())) {
                d.addProperty("file_name", name);
                return obj("status", true, "message", "Document has been renamed successfully.");
            }
        }
        throw new BackendServer.Fail(404, "Document not found.");
    }
}
