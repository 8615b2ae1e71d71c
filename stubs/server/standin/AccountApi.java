/*
 * Stand-in for the app's backend, written for the tests and the start command; it is not the real server.
 * Accounts and profiles (sign-up, sign-in, password reset, profile details and update, picture,
 * device registration, feedback) and the reference data (ads, places, business and industry types,
 * package categories and packages, FAQs, due dates, notification list, verified companies, the
 * video key and search, the GST lookup).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

import static standin.Store.i;
import static standin.Store.obj;
import static standin.Store.s;

final class AccountApi {

    private AccountApi() {
    }

    static void register(BackendServer srv, Store st) {
        srv.on("POST", "profile/signup", r -> signUp(st, r));
        srv.on("POST", "profile/signin", r -> signIn(st, r));
        srv.on("POST", "profile/forgot-password", r -> forgotPassword(st, r));
        srv.on("GET", "profile/details", r -> obj("status", true, "detais", profile(st, st.mustUser(r.arg(0)))));
        srv.on("POST", "profile/update", r -> update(st, r));
        srv.on("POST", "profile/update-picture", r -> updatePicture(st, r));
        srv.on("GET", "profile/remove-profile-image", r -> removePicture(st, r));
        srv.on("GET", "profile/device", r -> device(st, r));
        srv.on("GET", "profile/update-device-status", r -> deviceStatus(st, r));
        srv.on("GET", "profile/verified-users", r -> verifiedUsers(st));
        srv.on("POST", "order/create-app-feedback", r -> feedback(st, r));

        srv.on("GET", "data/get-ad", r -> ads(st));
        srv.on("GET", "data/state", r -> list(st.seed.getAsJsonArray("states"), null));
        srv.on("GET", "data/city", r -> list(st.seed.getAsJsonArray("cities"), r.arg(0)));
        srv.on("GET", "data/business-type", r -> list(st.seed.getAsJsonArray("business_types"), null));
        srv.on("GET", "data/industry-type", r -> list(st.seed.getAsJsonArray("industry_types"), null));
        srv.on("GET", "data/get-appnotilist", r -> obj("status", true, "detais", st.seed.getAsJsonArray("app_notifications").deepCopy()));
        srv.on("GET", "data/push-notification", r -> dueDates(st));
        srv.on("GET", "package/package-category", r -> categories(st));
        srv.on("GET", "package/package", r -> packages(st, r));
        srv.on("GET", "faq/details", r -> faqs(st, r));
        srv.on("POST", "youtube/get-apikey", r -> obj("status", true,
                "key_details", obj("api_key", s(st.seed, "youtube_api_key"))));
    }

    /** An id the user has not chosen is left out, as the app reads a missing id (null), not "". */
    private static String id(JsonObject u, String key) {
        return s(u, key).isEmpty() ? null : s(u, key);
    }

    /** ProfileRespoDtls of a user; names resolved from the reference data, picture as a full URL. */
    static JsonObject profile(Store st, JsonObject u) {
        return obj("user_id", s(u, "user_id"), "name", s(u, "name"), "email", s(u, "email"),
                "mobile", s(u, "mobile"), "picture", st.pictureUrl(s(u, "picture")),
                "state_id", id(u, "state_id"), "state_name", st.refName("states", s(u, "state_id")),
                "city_id", id(u, "city_id"), "city_name", st.refName("cities", s(u, "city_id")),
                "company_name", s(u, "company_name"),
                "business_type", st.refName("business_types", s(u, "business_type_id")),
                "business_type_id", id(u, "business_type_id"),
                "industry_name", st.refName("industry_types", s(u, "industry_type_id")),
                "industry_type_id", id(u, "industry_type_id"),
                "business_description", s(u, "business_description"), "address", s(u, "address"),
                "website_url", s(u, "website_url"), "gstin", s(u, "gstin"), "verified", s(u, "verified"),
                "date_of_incorporation", s(u, "date_of_incorporation"));
    }

    private static JsonElement signUp(Store st, BackendServer.Req r) {
        String email = r.need("email_address");
        String password = r.need("password");
        String name = r.f("user_name") == null ? "" : r.f("user_name").trim();
        String mobile = r.f("mobile_number") == null ? "" : r.f("mobile_number").trim();
        if (!email.contains("@")) {
            throw new BackendServer.Fail(400, "Please enter a valid email address.");
        }
        if (st.userByEmail(email) != null) {
            throw new BackendServer.Fail(409, "This email address already exists. Please sign in or reset your password.");
        }
        JsonObject u = st.newUser(name, email, password, mobile);
        return obj("status", true, "detais", profile(st, u));
    }

    private static JsonElement signIn(Store st, BackendServer.Req r) {
        JsonObject u = st.userByEmail(r.need("email_address"));
        String password = r.f("password");
        if (u == null || !s(u, "password").equals(password)) {
            throw new BackendServer.Fail(401, "Invalid email address or password.");
        }
        return obj("status", true, "detais", profile(st, u));
    }

    private static JsonElement forgotPassword(Store st, BackendServer.Req r) {
        String email = r.need("email_address");
        JsonObject u = st.userByEmail(email);
        if (u == null) {
            throw new BackendServer.Fail(404, "No account was found with this email address.");
        }
        return obj("status", true, "message", "A link to reset your password has been sent to " + s(u, "email") + ".");
    }

    private static JsonElement update(Store st, BackendServer.Req r) {
        JsonObject u = st.mustUser(r.arg(0));
        String[][] fields = {
                {"client_name", "name"}, {"mobile_number", "mobile"}, {"company_name", "company_name"},
                {"industry_type", "industry_type_id"}, {"client_state", "state_id"}, {"client_city", "city_id"},
                {"business_type", "business_type_id"}, {"address", "address"}, {"website_url", "website_url"},
                {"gst_number", "gstin"}, {"business_description", "business_description"},
                {"date_of_incorporation", "date_of_incorporation"}};
        for (String[] f : fields) {
            String v = r.f(f[0]);
            if (v == null) {
                continue;
            }
            v = v.trim();
            // ids the app did not pick arrive as "null" or "0"
            if (f[1].endsWith("_id") && ("null".equals(v) || "0".equals(v))) {
                v = "";
            }
            u.addProperty(f[1], v);
        }
        return obj("status", true, "message", "Profile has been updated successfully.", "detais", profile(st, u));
    }

    private static JsonElement updatePicture(Store st, BackendServer.Req r) {
        JsonObject u = st.mustUser(r.arg(0));
        List<BackendServer.Part> pics = r.files("profile_picture");
        if (pics.isEmpty()) {
            throw new BackendServer.Fail(400, "The part profile_picture is required.");
        }
        BackendServer.Part p = pics.get(0);
        String name = st.storeFile("profile" + s(u, "user_id"), p.filename, p.data);
        u.addProperty("picture", name);
        return obj("status", true, "message", "Profile image has been updated.", "picture", st.pictureUrl(name));
    }

    private static JsonElement removePicture(Store st, BackendServer.Req r) {
        JsonObject u = st.mustUser(r.arg(0));
        if (s(u, "picture").isEmpty()) {
            return obj("status", false, "message", "There is no profile image to delete.");
        }
        u.addProperty("picture", "");
        return obj("status", true, "message", "Profile image has been deleted");
    }

    private static JsonElement device(Store st, BackendServer.Req r) {
        JsonObject u = st.mustUser(r.arg(0));
        JsonObject d = device(st, u);
        d.addProperty("token", r.arg(1));
        return obj("status", true, "message", "Device has been registered.");
    }

    private static JsonElement deviceStatus(Store st, BackendServer.Req r) {
        JsonObject u = st.mustUser(r.arg(0));
        JsonObject d = device(st, u);
        d.addProperty("device", r.arg(1));
        d.addProperty("status", r.arg(2));
        return obj("status", true, "message", "1".equals(r.arg(2)) ? "Device is active." : "Device is inactive.");
    }

    private static JsonObject device(Store st, JsonObject u) {
        return st.devices.computeIfAbsent(i(u, "user_id"), k -> obj("token", "", "device", "", "status", ""));
    }

    private static JsonElement verifiedUsers(Store st) {
        JsonArray out = new JsonArray();
        for (JsonObject u : st.users.values()) {
            if ("1".equals(s(u, "verified"))) {
                String company = s(u, "company_name");
                out.add(obj("user_id", s(u, "user_id"), "picture", st.pictureUrl(s(u, "picture")),
                        "name", company.isEmpty() ? s(u, "name") : company, "website_url", s(u, "website_url"),
                        "business_description", s(u, "business_description"),
                        "city_name", st.refName("cities", s(u, "city_id")),
                        "state_name", st.refName("states", s(u, "state_id"))));
            }
        }
        return obj("status", true, "detais", out);
    }

    private static JsonElement feedback(Store st, BackendServer.Req r) {
        st.mustUser(r.need("user_id"));
        String message = r.need("message");
        st.feedback.add(obj("user_id", r.f("user_id"), "user_name", r.f("user_name"), "user_mobile", r.f("user_mobile"),
                "user_email", r.f("user_email"), "rating", r.f("rating"), "message", message));
        return obj("status", true, "message", "Thank you for your feedback.");
    }

    private static JsonElement ads(Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("ads")) {
            JsonObject a = e.getAsJsonObject();
            out.add(obj("image", st.mediaUrl(s(a, "image")), "ad_link", s(a, "ad_link")));
        }
        return obj("status", true, "details", out);
    }

    /** {status, detais:[{id, name}]}; with stateId, only the cities of that state. */
    private static JsonElement list(JsonArray items, String stateId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (stateId == null || s(o, "state_id").equals(stateId.trim())) {
                out.add(obj("id", i(o, "id"), "name", s(o, "name")));
            }
        }
        return obj("status", true, "detais", out);
    }

    private static JsonElement dueDates(Store st) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        JsonArray out = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("due_dates")) {
            JsonObject d = e.getAsJsonObject();
            out.add(obj("id", s(d, "id"), "title", s(d, "title"), "description", s(d, "description"),
                    "url", s(d, "url"), "due_date", year + "-" + s(d, "month_day")));
        }
        return obj("status", true, "detais", out);
    }

    private static JsonElement categories(Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            out.add(obj("id", i(c, "id"), "name", s(c, "name")));
        }
        return obj("detais", out);
    }

    private static JsonElement packages(Store st, BackendServer.Req r) {
        String cat = String.valueOf(Store.num(r.arg(0)));
        JsonArray out = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject();
            if (s(p, "category_id").equals(cat)) {
                out.add(obj("package_id", i(p, "package_id"), "title", s(p, "title"),
                        "description", s(p, "description"), "amount", s(p, "amount")));
            }
        }
        return obj("status", true, "detais", out);
    }

    private static JsonElement faqs(Store st, BackendServer.Req r) {
        String cat = String.valueOf(Store.num(r.arg(0)));
        JsonArray out = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("faqs")) {
            JsonObject f = e.getAsJsonObject();
            if (s(f, "category_id").equals(cat)) {
                out.add(obj("question", s(f, "question"), "answer", s(f, "answer")));
            }
        }
        return obj("status", true, "detais", out);
    }

    /** The video search reply (YoutubeChannelVideo), newest first as the app asks. */
    static JsonElement videos(Store st) {
        JsonArray items = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            items.add(obj("id", obj("videoId", s(v, "videoId")),
                    "snippet", obj("title", s(v, "title"), "description", s(v, "description"),
                            "publishedAt", s(v, "publishedAt"))));
        }
        return obj("items", items);
    }

    /** The GST lookup (GSTUserRequest in, GSTJsonResponse out). */
    static JsonElement gstLookup(Store st, BackendServer.Req r) {
        String gstin = s(r.json(), "userGstNo").trim().toUpperCase();
        JsonObject gstins = st.seed.getAsJsonObject("gstins");
        if (!gstins.has(gstin)) {
            return obj("status", "error");
        }
        return obj("status", "success", "data", gstins.getAsJsonObject(gstin).deepCopy());
    }
}
