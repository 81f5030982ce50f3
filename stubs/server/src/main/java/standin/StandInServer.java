/*
 * StandInServer: a stand-in for the app's ASMX web service (SOAP 1.1, namespace http://tempuri.org/,
 * endpoint /Service.asmx) and for the map place-suggestion and geocode service
 * (/maps/api/place/autocomplete/json, /maps/api/geocode/xml), written for this project.
 *
 * It follows the wire contract the app's ASMXResource is written to: every operation is answered
 * from its own in-memory store, so what it returns is computed from what was sent before. Its
 * reference data (cities, delivery categories, task categories and a small list of places with
 * postal codes) is made up. JDK only: com.sun.net.httpserver and javax.xml.
 *
 * Pictures are served under /images/: each category's placeholder PNG (src/main/resources/standin/images) and each
 * member's picture as last sent by updateUserProfile; the replies carry their addresses on this server.
 *
 *   java -cp <classes> standin.StandInServer [port]      (default 8091, binds 127.0.0.1)
 *   StandInServer s = StandInServer.start(0); ... s.port() ... s.stop();   (in-process, any free port)
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class StandInServer {

    // ------------------------------------------------------------------ reference data

    /** Cities: id, name. All "Active". */
    private static final String[][] CITIES = {
            {"1", "Springfield"}, {"2", "Riverton"}, {"3", "Lakeside"}, {"4", "Hillcrest"}, {"5", "Brookhaven"}};
    /** Delivery categories: id, cat_name, img_name. */
    private static final String[][] CATEGORIES = {
            {"1", "Groceries", "groceries"}, {"2", "Parcels", "parcels"}, {"3", "Documents", "documents"},
            {"4", "Furniture", "furniture"}, {"5", "Takeaway", "takeaway"}};
    /** Task categories: id, cat_name, img_name. */
    private static final String[][] TASK_CATEGORIES = {
            {"1", "Cleaning", "cleaning"}, {"2", "Gardening", "gardening"}, {"3", "Handyman", "handyman"},
            {"4", "Moving Help", "moving"}, {"5", "Pet Care", "petcare"}, {"6", "Tutoring", "tutoring"}};
    /** Places for suggestions and geocoding: description, postal code. */
    private static final String[][] PLACES = {
            {"12 Harbour St, Springfield", "4101"}, {"48 Market Rd, Springfield", "4102"},
            {"7 Station Ave, Springfield", "4103"}, {"210 Mill Lane, Riverton", "4210"},
            {"3 Ferry Rd, Riverton", "4211"}, {"55 Shore Drive, Lakeside", "4305"},
            {"19 Pine Crescent, Lakeside", "4306"}, {"81 Summit Rd, Hillcrest", "4420"},
            {"6 Orchard Way, Brookhaven", "4512"}, {"140 Bridge St, Brookhaven", "4513"}};

    static final String NS = "http://tempuri.org/";
    static final String PENDING = "Pending", ASSIGNED = "Assigned", COMPLETED = "Completed";
    static final String TASK_DATE = "yyyy-MM-dd'T'HH:mm:ss", BID_DATE = "yyyy-MM-dd HH:mm";

    // ------------------------------------------------------------------ store records

    static final class Member {
        long id;
        String userName, email, fname, lname, about, password, city, image, paypalEmail, mobilePhone;
        String status = "Active", role = "member", allowEmail = "yes";
        String paypalVerify = "no", facebookVerify = "no", phoneVerify = "no", skills = "~", transportations;
        String verificationCode;
        long createdDate, updatedDate, lastLogin, loginCount;
        float lastRating;
    }

    static final class Job {
        int id, type, posterId, city, pickZip, dropZip, willingPay, confirmUid;
        String title, categories, pickLocation, dropLocation, price, endDate, description, status, paymentMethod,
                paymentStatus, createDate;
        float expenses, charges, totalAmount;
        boolean archived;
    }

    static final class Bid {
        int id, jobId, ownerId, bidderId, price;
        String timeFrame, description, privateMessage, createDate, status;
    }

    static final class Comment {
        int jobId;
        long memberId;
        String text, createDate;
    }

    static final class Message {
        int id, jobId, type;
        long fromId, toId;
        String purpose, text, createDate, status;
    }

    static final class Review {
        int id, jobId, type, rating;
        long fromId, toId;
        String action, comment, createDate;
    }

    private final Map<Long, Member> members = new LinkedHashMap<Long, Member>();
    private final TreeMap<Integer, Job> jobs = new TreeMap<Integer, Job>();
    private final List<Bid> bids = new ArrayList<Bid>();
    private final List<Comment> comments = new ArrayList<Comment>();
    private final List<Message> messages = new ArrayList<Message>();
    private final List<Review> reviews = new ArrayList<Review>();
    /** Members' pictures as sent, by their path under /images/. */
    private final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
    /** Last SMS content sent, by phone number (digits only). */
    private final Map<String, String> smsByPhone = new HashMap<String, String>();
    private long nextMemberId = 1;
    private int nextPostId = 1, nextBidId = 1, nextMessageId = 1, nextReviewId = 1;

    // ------------------------------------------------------------------ life cycle

    private final HttpServer http;
    private final ExecutorService pool;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the stand-in server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL, ending with '/': SOAP endpoint is url() + "Service.asmx". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            pool.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The last SMS content the server was asked to send to this phone number, or null. */
    public synchronized String lastSmsTo(String phone) {
        return smsByPhone.get(digits(phone));
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8091;
        StandInServer s = start(port);
        System.out.println("Stand-in web service listening on " + s.url());
        System.out.println("  SOAP 1.1 endpoint: " + s.url() + "Service.asmx");
        System.out.println("  places:            " + s.url() + "maps/api/place/autocomplete/json?input=...");
        System.out.println("  geocode:           " + s.url() + "maps/api/geocode/xml?address=...&sensor=true");
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] png;
            String method = ex.getRequestMethod();
            if (path.equalsIgnoreCase("/Service.asmx")) {
                if (method.equals("POST")) {
                    handleSoap(ex);
                } else {
                    // Only the path picks the route, and the query is never read, so a GET of
                    // /Service.asmx?WSDL gets this same plain-text note. ASP.NET ASMX instead
                    // serves an HTML help page for a plain GET and a WSDL document for ?WSDL.
                    send(ex, 200, "text/plain; charset=utf-8", "Stand-in ASMX web service. POST SOAP 1.1 requests "
                            + "here (namespace " + NS + "). Operations: " + String.join(", ", OPERATIONS) + "\n");
                }
            } else if (path.equals("/maps/api/place/autocomplete/json") && method.equals("GET")) {
                // No API key is read here, and parameters other than input are ignored. A missing
                // or empty input leaves the needle empty, which every place contains, so all of
                // them come back with status OK. Google's Places Autocomplete answers
                // REQUEST_DENIED without a valid key and INVALID_REQUEST when input is missing.
                send(ex, 200, "application/json; charset=utf-8", places(query(ex).get("input")));
            } else if (path.equals("/maps/api/geocode/xml") && method.equals("GET")) {
                // No key is checked here either. A missing or empty address answers ZERO_RESULTS
                // in this stub, where Google's Geocoding API answers INVALID_REQUEST.
                send(ex, 200, "text/xml; charset=utf-8", geocode(query(ex).get("address")));
            } else if (path.startsWith("/images/") && method.equals("GET") && (png = picture(path)) != null) {
                send(ex, 200, "image/png", png);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found: " + method + " " + path + "\n");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", "Internal error: " + e + "\n");
        } finally {
            ex.close();
        }
    }

    /** A member's picture, or a category's placeholder; null if there is none at that path. */
    private byte[] picture(String path) throws IOException {
        synchronized (this) {
            if (pictures.containsKey(path)) return pictures.get(path);
        }
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin" + path)) {
            return in == null ? null : readAll(in);
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.flush();
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ places and geocode

    private static String places(String input) {
        String needle = input == null ? "" : input.trim().toLowerCase(Locale.ROOT);
        // Matching is a case-insensitive substring test over the fixed PLACES list, in table
        // order: "harbour" yields only "12 Harbour St, Springfield". Each prediction carries only
        // a description. Google's predictions also carry place_id, terms, types and
        // structured_formatting, and the service ranks them rather than listing them in table
        // order.
        StringBuilder sb = new StringBuilder("{\"predictions\":[");
        int n = 0;
        for (String[] p : PLACES) {
            if (!p[0].toLowerCase(Locale.ROOT).contains(needle)) continue;
            if (n++ > 0) sb.append(',');
            sb.append("{\"description\":\"").append(jsonEscape(p[0])).append("\"}");
        }
        return sb.append("],\"status\":\"").append(n > 0 ? "OK" : "ZERO_RESULTS").append("\"}").toString();
    }

    private static String geocode(String address) {
        String a = address == null ? "" : address.trim().toLowerCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<GeocodeResponse>");
        // This returns at most one result: the first place whose lowercased text contains the
        // address, or is contained in it. For example, "lakeside" stops at "55 Shore Drive,
        // Lakeside", and "12 harbour st, springfield, qld" also matches its entry through the
        // reverse test. Google's Geocoding API can return several results, each with geometry, a
        // place_id and a full set of address components; here the only component is the postal
        // code.
        for (String[] p : PLACES) {
            String d = p[0].toLowerCase(Locale.ROOT);
            if (a.isEmpty() || !(d.contains(a) || a.contains(d))) continue;
            return sb.append("<status>OK</status><result><type>street_address</type><formatted_address>")
                    .append(xmlEscape(p[0])).append("</formatted_address><address_component><long_name>")
                    .append(p[1]).append("</long_name><short_name>").append(p[1])
                    .append("</short_name><type>postal_code</type></address_component></result></GeocodeResponse>\n")
                    .toString();
        }
        return sb.append("<status>ZERO_RESULTS</status></GeocodeResponse>\n").toString();
    }

    // ------------------------------------------------------------------ SOAP

    static final String[] OPERATIONS = {"userLogin", "register", "sendSMS", "postReview", "getCities", "postTask",
            "postDelivery", "getUserProfile", "updateUserProfile", "getReviews", "getAllTask",
            "getRunningTaskByMemId", "getPostedTaskByMemId", "getUserFullProfile", "getCategories",
            "getTaskCategories", "getTaskDetail", "postDeliveryBid", "postTaskBid", "postDeliveryComment",
            "postTaskComment", "changeStatus", "postPrivateMessage", "getMyMessages"};

    /** A malformed request or an unknown operation: answered with a soap:Fault, HTTP 500. */
    static final class Fault extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fault(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handleSoap(HttpExchange ex) throws IOException {
        String reply;
        int status = 200;
        try {
            // The operation comes from the first element in the SOAP body, matched by local name,
            // and the SOAPAction header is never read. ASMX by default picks the web method from
            // the SOAPAction header.
            Element op = operationElement(readAll(ex.getRequestBody()));
            String name = localName(op);
            X result = call(name, new In(op));
            reply = envelope("<" + name + "Response xmlns=\"" + NS + "\">" + result.toXml() + "</" + name + "Response>");
        } catch (Fault f) {
            status = 500;
            reply = fault(f.code, f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply = fault("soap:Server", "Server was unable to process request. " + e);
        }
        send(ex, status, "text/xml; charset=utf-8", reply);
    }

    private static Element operationElement(byte[] body) {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setExpandEntityReferences(false);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder b = f.newDocumentBuilder();
            doc = b.parse(new ByteArrayInputStream(body));
        } catch (Exception e) {
            throw new Fault("soap:Client", "Malformed SOAP request: " + e.getMessage());
        }
        Element env = doc.getDocumentElement();
        // Envelope and Body are matched by local name only, so this stub accepts any envelope
        // namespace and always replies in a SOAP 1.1 envelope. ASMX answers a SOAP 1.2 request
        // with a SOAP 1.2 envelope.
        Element soapBody = env == null || !"Envelope".equals(localName(env)) ? null : child(env, "Body");
        Element op = soapBody == null ? null : firstChild(soapBody);
        if (op == null) throw new Fault("soap:Client", "No operation element in the SOAP body");
        return op;
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    private static String fault(String code, String message) {
        return envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + xmlEscape(message)
                + "</faultstring><detail/></soap:Fault>");
    }

    /** Dispatches on the operation's local name. One lock for the whole store. */
    private synchronized X call(String op, In p) {
        X r = new X(op + "Result");
        switch (op) {
            case "userLogin": return userLogin(r, p.s("username"), p.s("password"));
            case "register": return register(r, p);
            case "sendSMS": return sendSMS(r, p.s("phone"), p.s("content"));
            case "postReview": return postReview(r, p.obj("review"), p.i("type"), p.s("action"));
            case "getCities": return referenceList(r, "tbl_city", CITIES);
            case "getCategories": return referenceList(r, "tbl_categories", CATEGORIES);
            case "getTaskCategories": return referenceList(r, "tbl_task_categories", TASK_CATEGORIES);
            case "postDelivery": return postJob(r, p.obj("task"), 1);
            case "postTask": return postJob(r, p.obj("task"), 2);
            case "getUserProfile": return getUserProfile(r, p.l("mem_id"));
            case "getUserFullProfile": return getUserFullProfile(r, p.l("mem_id"));
            case "updateUserProfile": return updateUserProfile(r, p.obj("profile"));
            case "getReviews": return getReviews(r, p.l("mem_id"), p.i("type"));
            case "getAllTask": return getAllTask(r, p.i("lastPostId"), p.i("type"), p.b("isTask"));
            case "getRunningTaskByMemId": return memberJobs(r, p.l("mem_id"), p.s("status"), p.i("type"), true);
            case "getPostedTaskByMemId": return memberJobs(r, p.l("mem_id"), p.s("status"), p.i("type"), false);
            case "getTaskDetail": return getTaskDetail(r, p.i("postid"), p.i("type"));
            case "postDeliveryBid": return postBid(r, p.obj("bid"), 1);
            case "postTaskBid": return postBid(r, p.obj("bid"), 2);
            case "postDeliveryComment": return postComment(r, p.obj("comment"), 1);
            case "postTaskComment": return postComment(r, p.obj("comment"), 2);
            case "changeStatus": return changeStatus(r, p.i("post_id"), p.s("task_status"), p.s("payment_status"),
                    p.i("bid_id"), p.s("bid_status"), p.i("type"));
            case "postPrivateMessage": return postPrivateMessage(r, p.obj("msg"));
            case "getMyMessages": return getMyMessages(r, p.l("mem_id"), p.s("box"), p.i("type"));
            // The fault text copies ASMX's wording about the SOAPAction header. The value it
            // quotes is built from the body element's local name, not from that header.
            default: throw new Fault("soap:Client", "Server did not recognize the value of HTTP Header SOAPAction: "
                    + NS + op + ". Unknown operation '" + op + "'.");
        }
    }

    private static X state(X r, boolean ok, String message) {
        return r.add("resultStatus", ok).add("resutlMessage", message);
    }

    // ------------------------------------------------------------------ members

    private X register(X r, In p) {
        String userName = trim(p.s("username")), password = p.s("password");
        if (userName.isEmpty() || blank(password)) return state(r, false, "User name and password are required");
        if (memberByName(userName) != null) return state(r, false, "The user name " + userName + " is already taken");
        Member m = new Member();
        m.id = nextMemberId++;
        m.userName = userName;
        m.password = password;
        m.email = trim(p.s("email"));
        m.fname = trim(p.s("firstName"));
        m.lname = trim(p.s("lastName"));
        m.city = trim(p.s("idMemCity"));
        m.paypalEmail = trim(p.s("payPalEmail"));
        m.mobilePhone = trim(p.s("phoneNumber"));
        m.createdDate = m.updatedDate = nowSeconds();
        members.put(m.id, m);
        state(r, true, "Welcome " + userName + ", your account has been created");
        return r.add(memberXml("result", m));
    }

    private X userLogin(X r, String userName, String password) {
        X rs = new X("responseState");
        r.add(rs);
        if (blank(userName) || blank(password)) {
            state(rs, false, "Please give your user name and password");
            return r;
        }
        Member m = memberByName(userName.trim());
        if (m == null || !m.password.equals(password)) {
            state(rs, false, "Wrong user name or password");
            return r;
        }
        m.loginCount++;
        m.lastLogin = nowSeconds();
        state(rs, true, "Welcome back, " + m.userName);
        return r.add(memberXml("tblMember", m));
    }

    private X sendSMS(X r, String phone, String content) {
        String number = digits(phone);
        if (number.isEmpty()) return state(r, false, "A phone number is required");
        if (blank(content)) return state(r, false, "There is nothing to send");
        smsByPhone.put(number, content.trim());
        return state(r, true, "SMS sent to " + phone.trim());
    }

    private X updateUserProfile(X r, In p) {
        Member m = members.get(p.l("mem_id"));
        if (m == null) return state(r, false, "No member with id " + p.l("mem_id"));
        String name = trim(p.s("mem_user_name"));
        Member other = name.isEmpty() ? null : memberByName(name);
        if (other != null && other != m) return state(r, false, "The user name " + name + " is already taken");

        String mobile = p.s("mobile");
        String phone = mobile != null ? mobile.trim() : m.mobilePhone;
        boolean phoneChanged = mobile != null && !digits(mobile).equals(digits(m.mobilePhone));
        String phoneVerify = trim(p.s("phone_verify"));
        boolean verifyNow = phoneVerify.equalsIgnoreCase("yes") && (!"yes".equals(m.phoneVerify) || phoneChanged);
        String code = trim(p.s("verification_code"));
        if (verifyNow) {
            String kept = smsByPhone.get(digits(phone));
            if (digits(phone).isEmpty()) return state(r, false, "There is no phone number to verify");
            if (kept == null) return state(r, false, "No verification code has been sent to " + phone);
            if (!codeMatches(kept, code)) return state(r, false, "Wrong verification code");
        }

        if (!name.isEmpty()) m.userName = name;
        if (!blank(p.s("mem_email"))) m.email = p.s("mem_email").trim();
        if (p.s("mem_fname") != null) m.fname = p.s("mem_fname").trim();
        if (p.s("mem_lname") != null) m.lname = p.s("mem_lname").trim();
        if (p.s("mem_about") != null) m.about = p.s("mem_about").trim();
        if (!blank(p.s("mem_city"))) m.city = p.s("mem_city").trim();
        if (!blank(p.s("mem_image"))) {
            String path = "/images/member" + m.id + "-" + (pictures.size() + 1) + ".png";
            pictures.put(path, Base64.getMimeDecoder().decode(p.s("mem_image").trim()));
            m.image = url() + path.substring(1);
        }
        if (p.s("mem_paypal_email") != null) m.paypalEmail = p.s("mem_paypal_email").trim();
        if (mobile != null) m.mobilePhone = phone;
        if (p.s("skills") != null) m.skills = blank(p.s("skills")) ? "~" : p.s("skills").trim();
        if (!blank(p.s("allow_email"))) m.allowEmail = yesNo(p.s("allow_email"));
        if (!blank(p.s("paypal_verify"))) m.paypalVerify = yesNo(p.s("paypal_verify"));
        if (!blank(p.s("facebook_verify"))) m.facebookVerify = yesNo(p.s("facebook_verify"));
        if (p.s("tranportation") != null) m.transportations = p.s("tranportation").trim();
        if (verifyNow) {
            m.phoneVerify = "yes";
            m.verificationCode = code;
            smsByPhone.remove(digits(phone));
        } else if (!phoneVerify.isEmpty() && !phoneVerify.equalsIgnoreCase("yes")) {
            m.phoneVerify = yesNo(phoneVerify);
        } else if (phoneChanged) {
            m.phoneVerify = "no";
        }
        m.updatedDate = nowSeconds();
        return state(r, true, verifyNow ? "Your profile has been updated and your phone verified"
                : "Your profile has been updated");
    }

    private static boolean codeMatches(String sent, String code) {
        if (code.isEmpty()) return false;
        if (sent.equals(code)) return true;
        for (String token : sent.split("[^A-Za-z0-9]+")) if (token.equals(code)) return true;
        return false;
    }

    private X getUserProfile(X r, long memId) {
        Member m = members.get(memId);
        if (m == null) return state(r, false, "No member with id " + memId);
        state(r, true, "OK").add(memberXml("result", m));
        return r.add("deliveryReviewsCount", reviewsTo(memId, 1).size())
                .add("deliveryRunningTasksCount", runningCount(memId, 1))
                .add("taskReviewsCount", reviewsTo(memId, 2).size())
                .add("taskRunningTasksCount", runningCount(memId, 2));
    }

    private X getUserFullProfile(X r, long memId) {
        Member m = members.get(memId);
        if (m == null) return state(r, false, "No member with id " + memId);
        state(r, true, "OK").add(memberXml("result", m));
        List<Review> dTo = reviewsTo(memId, 1), dFrom = reviewsFrom(memId, 1);
        List<Review> tTo = reviewsTo(memId, 2), tFrom = reviewsFrom(memId, 2);
        int commentCount = 0;
        for (Comment c : comments) if (c.memberId == memId) commentCount++;
        return r.add("deliveryReviewsCount", dTo.size()).add("myDeliveryReviewsCount", dFrom.size())
                .add("deliveryRunningTasksCount", runningCount(memId, 1))
                .add("deliveryPostTasksCount", postedCount(memId, 1))
                .add(reviewList("deliveryReviews", dTo)).add(reviewList("myDeliveryReviews", dFrom))
                .add("taskReviewsCount", tTo.size()).add("myTaskReviewsCount", tFrom.size())
                .add("taskRunningTasksCount", runningCount(memId, 2))
                .add("taskPostTasksCount", postedCount(memId, 2))
                .add(reviewList("taskReviews", tTo)).add(reviewList("myTaskReviews", tFrom))
                .add("commentsCount", commentCount);
    }

    private X memberXml(String name, Member m) {
        int completedAsDriver = 0;
        for (Job j : jobs.values()) if (j.confirmUid == m.id && COMPLETED.equals(j.status)) completedAsDriver++;
        return new X(name).add("mem_id", m.id).add("mem_user_name", m.userName).add("mem_email", m.email)
                .add("mem_fname", m.fname).add("mem_lname", m.lname).add("mem_about", m.about)
                .add("mem_city", m.city).add("mem_image", m.image).add("last_rating", m.lastRating)
                .add("task_email", m.email).add("mem_createddate", m.createdDate)
                .add("mem_updateddate", m.updatedDate).add("mem_lastlogin", m.lastLogin)
                .add("mem_login_count", m.loginCount).add("mem_paypal_email", m.paypalEmail)
                .add("mem_status", m.status).add("fbid", 0)
                .add("posted_task_count", postedCount(m.id, 1) + postedCount(m.id, 2))
                .add("delivery_stat", completedAsDriver).add("mobile_phone", m.mobilePhone).add("role", m.role)
                .add("allow_email", m.allowEmail).add("paypal_verify", m.paypalVerify)
                .add("facebook_verify", m.facebookVerify).add("phone_verify", m.phoneVerify)
                .add("skills", m.skills).add("transportations", m.transportations)
                .add("verification_code", m.verificationCode);
    }

    private Member memberByName(String userName) {
        for (Member m : members.values()) if (m.userName.equalsIgnoreCase(userName)) return m;
        return null;
    }

    private int postedCount(long memId, int type) {
        int n = 0;
        for (Job j : jobs.values()) if (j.type == type && j.posterId == memId) n++;
        return n;
    }

    /** Running jobs: jobs of that type the member bid on or was assigned to. */
    private int runningCount(long memId, int type) {
        int n = 0;
        for (Job j : jobs.values()) if (j.type == type && isRunning(j, memId)) n++;
        return n;
    }

    private boolean isRunning(Job j, long memId) {
        if (j.confirmUid == memId) return true;
        for (Bid b : bids) if (b.jobId == j.id && b.bidderId == memId) return true;
        return false;
    }

    // ------------------------------------------------------------------ reference lists

    private X referenceList(X r, String item, String[][] rows) {
        X list = new X("result");
        for (String[] row : rows) {
            X x = new X(item).add("id", row[0]);
            if (row.length == 2) x.add("city_name", row[1]);
            else x.add("cat_name", row[1]).add("img_name", url() + "images/" + row[2] + ".png");
            list.add(x.add("status", "Active"));
        }
        return state(r, true, "OK").add(list);
    }

    // ------------------------------------------------------------------ jobs

    private X postJob(X r, In t, int type) {
        String what = kind(type);
        Member poster = members.get((long) t.i("posted_id"));
        if (poster == null) return state(r, false, "No member with id " + t.i("posted_id") + " to post this " + what);
        if (blank(t.s("task_title"))) return state(r, false, "Please give your " + what + " a title");
        String end = normalizeDate(t.s("end_task_dt"), TASK_DATE);
        if (end == null) return state(r, false, "Please give the " + what + " a deadline (" + TASK_DATE + ")");
        String status = blank(t.s("status")) ? PENDING : jobStatus(t.s("status"));
        if (status == null) return state(r, false, "Unknown job status " + t.s("status"));
        Job j = new Job();
        j.id = nextPostId++;
        j.type = type;
        j.posterId = t.i("posted_id");
        j.title = t.s("task_title").trim();
        j.categories = trim(t.s("categories"));
        j.city = t.i("city");
        j.pickLocation = trim(t.s("pick_location"));
        j.pickZip = t.i("pick_zipcode");
        j.dropLocation = trim(t.s("drop_location"));
        j.dropZip = t.i("drop_zipcode");
        j.price = trim(t.s("price"));
        j.endDate = end;
        j.willingPay = t.i("willing_pay");
        j.expenses = t.f("expenses");
        j.charges = t.f("charges");
        j.totalAmount = t.f("TotalAmount") > 0 ? t.f("TotalAmount") : j.charges;
        j.description = trim(t.s("task_Description"));
        j.status = status;
        j.paymentMethod = blank(t.s("payment_method")) ? "Cash" : t.s("payment_method").trim();
        j.paymentStatus = blank(t.s("payment_staus")) ? PENDING : t.s("payment_staus").trim();
        j.createDate = format(new Date(), TASK_DATE);
        j.archived = t.b("archived");
        jobs.put(j.id, j);
        return state(r, true, "Your " + what + " \"" + j.title + "\" has been posted");
    }

    private X getAllTask(X r, int lastPostId, int type, boolean isTask) {
        int t = type == 1 || type == 2 ? type : (isTask ? 2 : 1);
        X list = new X("result");
        int n = 0;
        for (Job j : jobs.descendingMap().values()) {
            if (n == 10) break;
            if (j.type != t || j.archived || !PENDING.equals(j.status)) continue;
            if (lastPostId > 0 && j.id >= lastPostId) continue;
            list.add(taskXml("TaskDTO", j));
            n++;
        }
        return state(r, true, "OK").add(list);
    }

    /** Running list (jobs of that type the member bid on) or posted list, with the status filter. */
    private X memberJobs(X r, long memId, String filter, int type, boolean running) {
        if (!members.containsKey(memId)) return state(r, false, "No member with id " + memId);
        X list = new X("result");
        for (Job j : jobs.descendingMap().values()) {
            if (j.type != type) continue;
            if (running ? !isRunning(j, memId) : j.posterId != memId) continue;
            if (statusMatches(j, filter, running)) list.add(taskXml("TaskDTO", j));
        }
        return state(r, true, "OK").add(list);
    }

    /**
     * "" = all; else ';'-separated job statuses. "1" or "Bidding" = still Pending and bid on (in the
     * running list every job is bid on by the member; in the posted list it needs at least one bid).
     */
    private boolean statusMatches(Job j, String filter, boolean running) {
        boolean any = false;
        for (String token : trim(filter).split(";")) {
            token = token.trim();
            if (token.isEmpty()) continue;
            any = true;
            if (token.equals("1") || token.equalsIgnoreCase("Bidding")) {
                if (PENDING.equals(j.status) && (running || bidsOn(j.id).size() > 0)) return true;
            } else if (token.equalsIgnoreCase(j.status)) {
                return true;
            }
        }
        return !any;
    }

    private X getTaskDetail(X r, int postId, int type) {
        Job j = jobs.get(postId);
        if (j == null || (type != 0 && j.type != type)) return state(r, false, "No " + kind(type) + " with id " + postId);
        Member owner = members.get((long) j.posterId);
        state(r, true, "OK").add(taskXml("result", j));
        X od = new X("ownerDetail");
        if (owner != null) {
            od.add("username", owner.userName).add("image", owner.image).add("rating", owner.lastRating)
                    .add("registeredDate", owner.createdDate)
                    .add("reviewsCount", reviewsTo(owner.id, 1).size() + reviewsTo(owner.id, 2).size())
                    .add("postsCount", postedCount(owner.id, 1) + postedCount(owner.id, 2))
                    .add("deliveriesCount", runningCount(owner.id, 1) + runningCount(owner.id, 2));
        }
        X cl = new X("comments");
        for (Comment c : comments) {
            if (c.jobId != j.id) continue;
            Member m = members.get(c.memberId);
            cl.add(new X("CommentDTO").add("poster_username", m == null ? "member " + c.memberId : m.userName)
                    .add("poster_image", m == null ? null : m.image).add("comment", c.text)
                    .add("createDate", c.createDate));
        }
        X bl = new X("bids");
        for (Bid b : bidsOn(j.id)) bl.add(bidXml(b));
        return r.add(od).add(cl).add(bl);
    }

    private X taskXml(String name, Job j) {
        Member poster = members.get((long) j.posterId);
        return new X(name).add("post_id", j.id).add("posted_id", j.posterId).add("task_title", j.title)
                .add("categories", j.categories).add("city", j.city).add("pick_location", j.pickLocation)
                .add("pick_zipcode", j.pickZip).add("drop_location", j.dropLocation).add("drop_zipcode", j.dropZip)
                .add("price", j.price).add("end_task_dt", j.endDate).add("willing_pay", j.willingPay)
                .add("charges", j.charges).add("TotalAmount", j.totalAmount).add("task_Description", j.description)
                .add("status", j.status).add("payment_method", j.paymentMethod).add("payment_staus", j.paymentStatus)
                .add("confirm_uid", j.confirmUid).add("create_date", j.createDate)
                .add("poster_username", poster == null ? null : poster.userName)
                .add("poster_image", poster == null ? null : poster.image).add("bids_count", bidsOn(j.id).size())
                .add("expenses", j.expenses).add("city_name", cityName(j.city));
    }

    private static String cityName(int id) {
        for (String[] c : CITIES) if (c[0].equals(String.valueOf(id))) return c[1];
        return null;
    }

    // ------------------------------------------------------------------ bids and comments

    private X postBid(X r, In in, int type) {
        Job j = jobs.get(in.i("task_id"));
        if (j == null || j.type != type) return state(r, false, "No " + kind(type) + " with id " + in.i("task_id"));
        Member bidder = members.get((long) in.i("bid_uid"));
        if (bidder == null) return state(r, false, "No member with id " + in.i("bid_uid"));
        if (bidder.id == j.posterId) return state(r, false, "You cannot bid on your own " + kind(type));
        if (!PENDING.equals(j.status)) return state(r, false, "This " + kind(type) + " is no longer open for bids");
        for (Bid b : bidsOn(j.id))
            if (b.bidderId == bidder.id) return state(r, false, "You have already bid on this " + kind(type));
        if (in.i("price") <= 0) return state(r, false, "Please give your price");
        String timeFrame = normalizeDate(in.s("timefram_dt"), BID_DATE);
        if (timeFrame == null) return state(r, false, "Please give the time you will finish by (" + BID_DATE + ")");
        Bid b = new Bid();
        b.id = nextBidId++;
        b.jobId = j.id;
        b.ownerId = j.posterId;
        b.bidderId = (int) bidder.id;
        b.price = in.i("price");
        b.timeFrame = timeFrame;
        b.description = trim(in.s("description"));
        b.privateMessage = trim(in.s("private_message"));
        b.createDate = stamp(in);
        b.status = PENDING;
        bids.add(b);
        if (!b.privateMessage.isEmpty()) {
            fileMessage(j.id, j.type, bidder.id, j.posterId, "Bid", b.privateMessage, b.createDate, "UnRead");
        }
        return state(r, true, "Your bid of $" + b.price + " has been placed");
    }

    private X bidXml(Bid b) {
        Member m = members.get((long) b.bidderId);
        return new X("BidDTO").add("bidId", b.id).add("task_id", b.jobId).add("task_own_uid", b.ownerId)
                .add("bid_uid", b.bidderId).add("bidPrice", b.price).add("dateCompleted", b.timeFrame)
                .add("publicMessage", b.description).add("private_message", b.privateMessage)
                .add("dateCreate", b.createDate).add("status", b.status)
                .add("userName", m == null ? null : m.userName).add("userImage", m == null ? null : m.image)
                .add("lastRating", m == null ? 0f : m.lastRating);
    }

    private List<Bid> bidsOn(int jobId) {
        List<Bid> l = new ArrayList<Bid>();
        for (Bid b : bids) if (b.jobId == jobId) l.add(b);
        return l;
    }

    private X postComment(X r, In in, int type) {
        Job j = jobs.get(in.i("task_id"));
        if (j == null || j.type != type) return state(r, false, "No " + kind(type) + " with id " + in.i("task_id"));
        Member m = members.get((long) in.i("mem_id"));
        if (m == null) return state(r, false, "No member with id " + in.i("mem_id"));
        if (blank(in.s("comment"))) return state(r, false, "Please write a comment");
        Comment c = new Comment();
        c.jobId = j.id;
        c.memberId = m.id;
        c.text = in.s("comment").trim();
        String when = normalizeDate(in.s("create_date"), TASK_DATE);
        c.createDate = when != null ? when : format(new Date(), TASK_DATE);
        comments.add(c);
        return state(r, true, "Your comment has been posted");
    }

    // ------------------------------------------------------------------ status changes

    /** Sets the job's status, its payment status and the bid's status, in that order. */
    private X changeStatus(X r, int postId, String taskStatus, String paymentStatus, int bidId, String bidStatus,
                           int type) {
        Job j = jobs.get(postId);
        if (j == null || (type != 0 && j.type != type)) return state(r, false, "No " + kind(type) + " with id " + postId);
        String ts = blank(taskStatus) ? null : jobStatus(taskStatus);
        String ps = blank(paymentStatus) ? null : paymentStatus(paymentStatus);
        String bs = blank(bidStatus) ? null : jobStatus(bidStatus);
        if (!blank(taskStatus) && ts == null) return state(r, false, "Unknown job status " + taskStatus);
        if (!blank(paymentStatus) && ps == null) return state(r, false, "Unknown payment status " + paymentStatus);
        if (!blank(bidStatus) && bs == null) return state(r, false, "Unknown bid status " + bidStatus);
        Bid bid = null;
        if (bidId != 0) {
            for (Bid b : bids) if (b.id == bidId) bid = b;
            if (bid == null || bid.jobId != j.id) return state(r, false, "No bid " + bidId + " on this " + kind(j.type));
        }
        if (bs != null && bid == null) return state(r, false, "Which bid? A bid id is needed to set its status");
        int driver = j.confirmUid;
        if (ASSIGNED.equals(ts)) {
            if (bid == null) return state(r, false, "Pick the bid whose bidder is assigned");
            if (COMPLETED.equals(j.status)) return state(r, false, "This " + kind(j.type) + " is already completed");
            if (driver != 0 && driver != bid.bidderId) return state(r, false, "This " + kind(j.type) + " is already assigned");
            driver = bid.bidderId;
        } else if (COMPLETED.equals(ts)) {
            if (driver == 0) return state(r, false, "Assign a driver before completing this " + kind(j.type));
        } else if (PENDING.equals(ts)) {
            driver = 0;
        }
        if (bid != null && bs != null && !PENDING.equals(bs) && bid.bidderId != driver) {
            return state(r, false, "Bid " + bid.id + " is not the assigned one");
        }
        if (ts != null) j.status = ts;
        if (ps != null) j.paymentStatus = ps;
        if (bid != null && bs != null) bid.status = bs;
        if (driver != j.confirmUid) {
            j.confirmUid = driver;
            Bid assigned = null;
            for (Bid b : bidsOn(j.id)) {
                if (b.bidderId == driver) assigned = b;
                else if (!PENDING.equals(b.status)) b.status = PENDING; // an earlier assignment is undone
            }
            j.totalAmount = j.charges + (assigned == null ? 0 : assigned.price);
        }
        return state(r, true, "The " + kind(j.type) + " is " + j.status + ", payment " + j.paymentStatus
                + (bid == null ? "" : ", bid " + bid.id + " " + bid.status));
    }

    // ------------------------------------------------------------------ messages

    /** The sender is bid_uid and the recipient task_own_uid, as ReplyMessageActivity sends them. */
    private X postPrivateMessage(X r, In in) {
        Member from = members.get((long) in.i("bid_uid")), to = members.get((long) in.i("task_own_uid"));
        if (from == null) return state(r, false, "No member with id " + in.i("bid_uid") + " to send this message");
        if (to == null) return state(r, false, "No member with id " + in.i("task_own_uid") + " to receive this message");
        if (from == to) return state(r, false, "You cannot send a message to yourself");
        if (blank(in.s("private_message"))) return state(r, false, "Please write a message");
        int type;
        Job j = jobs.get(in.i("task_id"));
        if (in.i("task_id") != 0 && j == null) return state(r, false, "No job with id " + in.i("task_id"));
        if (j != null) type = j.type;
        else type = "2".equals(trim(in.s("msg_type"))) ? 2 : 1;
        String when = stamp(in);
        fileMessage(in.i("task_id"), type, from.id, to.id, blank(in.s("mesg_purpose")) ? "Message" : in.s("mesg_purpose").trim(),
                in.s("private_message").trim(), when, blank(in.s("status")) ? "UnRead" : in.s("status").trim());
        return state(r, true, "Your message to " + to.userName + " has been sent");
    }

    private void fileMessage(int jobId, int type, long from, long to, String purpose, String text, String when,
                             String status) {
        Message m = new Message();
        m.id = nextMessageId++;
        m.jobId = jobId;
        m.type = type;
        m.fromId = from;
        m.toId = to;
        m.purpose = purpose;
        m.text = text;
        m.createDate = when;
        m.status = status;
        messages.add(m);
    }

    private X getMyMessages(X r, long memId, String box, int type) {
        if (!members.containsKey(memId)) return state(r, false, "No member with id " + memId);
        boolean inbox = "Inbox".equalsIgnoreCase(trim(box));
        if (!inbox && !"Outbox".equalsIgnoreCase(trim(box))) return state(r, false, "No such box: " + box);
        X list = new X("result");
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if ((inbox ? m.toId : m.fromId) != memId || (type != 0 && m.type != type)) continue;
            Member other = members.get(inbox ? m.fromId : m.toId);
            Job j = jobs.get(m.jobId);
            list.add(new X("InternalMessageDTO").add("id", m.id).add("task_id", m.jobId)
                    .add("task_own_uid", m.toId).add("bid_uid", m.fromId).add("mesg_purpose", m.purpose)
                    .add("private_message", m.text).add("create_date", m.createDate).add("status", m.status)
                    .add("mesg_iN", inbox ? "Inbox" : "Outbox").add("taskName", j == null ? null : j.title)
                    .add("userName", other == null ? null : other.userName)
                    .add("userImage", other == null ? null : other.image));
        }
        return state(r, true, "OK").add(list);
    }

    // ------------------------------------------------------------------ reviews

    /** action "poster": the poster reviews the driver; "bidder": the driver reviews the poster. */
    private X postReview(X r, In in, int type, String action) {
        String act = trim(action).toLowerCase(Locale.ROOT);
        if (!act.equals("poster") && !act.equals("bidder")) return state(r, false, "Unknown review action " + action);
        Job j = jobs.get(in.i("task_id"));
        if (j == null || j.type != type) return state(r, false, "No " + kind(type) + " with id " + in.i("task_id"));
        Member from = members.get((long) in.i("from_uid")), to = members.get((long) in.i("to_uid"));
        if (from == null || to == null) return state(r, false, "Both members of a review must exist");
        if (j.confirmUid == 0) return state(r, false, "Nobody has been assigned to this " + kind(type) + " yet");
        long poster = j.posterId, driver = j.confirmUid;
        boolean roles = act.equals("poster") ? from.id == poster && to.id == driver : from.id == driver && to.id == poster;
        if (!roles) return state(r, false, act.equals("poster") ? "Only the poster can review the driver of this " + kind(type)
                : "Only the assigned driver can review the poster of this " + kind(type));
        int rating = in.i("rating_no");
        if (rating < 0 || rating > 5) return state(r, false, "A rating is from 0 to 5 stars");
        if (blank(in.s("comment"))) return state(r, false, "Please write a review");
        for (Review v : reviews)
            if (v.jobId == j.id && v.fromId == from.id && v.action.equals(act))
                return state(r, false, "You have already reviewed " + to.userName + " for this " + kind(type));
        Review v = new Review();
        v.id = nextReviewId++;
        v.jobId = j.id;
        v.type = type;
        v.fromId = from.id;
        v.toId = to.id;
        v.action = act;
        v.rating = rating;
        v.comment = trim(in.s("comment"));
        v.createDate = stamp(in);
        reviews.add(v);
        int sum = 0, n = 0;
        for (Review x : reviews) if (x.toId == to.id) { sum += x.rating; n++; }
        to.lastRating = (float) sum / n;
        return state(r, true, "Thank you, your review of " + to.userName + " has been posted");
    }

    private X getReviews(X r, long memId, int type) {
        if (!members.containsKey(memId)) return state(r, false, "No member with id " + memId);
        List<Review> fromBidder = new ArrayList<Review>(), toBidder = new ArrayList<Review>();
        List<Review> fromPoster = new ArrayList<Review>(), toPoster = new ArrayList<Review>();
        for (Review v : newestFirst(reviews)) {
            if (v.type != type) continue;
            boolean byPoster = v.action.equals("poster");
            if (v.toId == memId) (byPoster ? toBidder : toPoster).add(v);
            if (v.fromId == memId) (byPoster ? fromPoster : fromBidder).add(v);
        }
        return state(r, true, "OK").add(reviewList("fromBidderReviews", fromBidder))
                .add(reviewList("toBidderReviews", toBidder)).add(reviewList("fromPosterReviews", fromPoster))
                .add(reviewList("toPosterReviews", toPoster));
    }

    private List<Review> reviewsTo(long memId, int type) {
        List<Review> l = new ArrayList<Review>();
        for (Review v : newestFirst(reviews)) if (v.toId == memId && v.type == type) l.add(v);
        return l;
    }

    private List<Review> reviewsFrom(long memId, int type) {
        List<Review> l = new ArrayList<Review>();
        for (Review v : newestFirst(reviews)) if (v.fromId == memId && v.type == type) l.add(v);
        return l;
    }

    private static List<Review> newestFirst(List<Review> l) {
        List<Review> copy = new ArrayList<Review>(l);
        Collections.reverse(copy);
        return copy;
    }

    private X reviewList(String name, List<Review> list) {
        X x = new X(name);
        for (Review v : list) {
            Member from = members.get(v.fromId);
            x.add(new X("ReviewDTO").add("id", v.id).add("task_id", v.jobId).add("to_uid", v.toId)
                    .add("from_uid", v.fromId).add("rating_no", v.rating).add("comment", v.comment)
                    .add("create_date", v.createDate).add("reviewer_username", from == null ? null : from.userName)
                    .add("reviewer_image", from == null ? null : from.image));
        }
        return x;
    }

    // ------------------------------------------------------------------ small helpers

    private static String kind(int type) {
        return type == 1 ? "delivery" : type == 2 ? "task" : "job";
    }

    private static String jobStatus(String s) {
        for (String known : new String[]{PENDING, ASSIGNED, COMPLETED}) if (known.equalsIgnoreCase(s.trim())) return known;
        return null;
    }

    private static String paymentStatus(String s) {
        for (String known : new String[]{PENDING, COMPLETED}) if (known.equalsIgnoreCase(s.trim())) return known;
        return null;
    }

    /** The create_date sent, when it is epoch seconds; else now. */
    private static String stamp(In in) {
        return isDigits(in.s("create_date")) ? in.s("create_date").trim() : String.valueOf(nowSeconds());
    }

    private static String yesNo(String s) {
        return s.trim().equalsIgnoreCase("yes") ? "yes" : "no";
    }

    /** Reads a date in any of a few common forms and writes it in the given form; null if none fits. */
    private static String normalizeDate(String s, String outPattern) {
        if (blank(s)) return null;
        for (String p : new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
            f.setLenient(false);
            try {
                Date d = f.parse(s.trim());
                if (f.format(d).length() == s.trim().length()) return format(d, outPattern);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    private static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(d);
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static boolean isDigits(String s) {
        return !blank(s) && s.trim().matches("\\d+");
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    static String xmlEscape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') sb.append(c);
            }
        }
        return sb.toString();
    }

    static String jsonEscape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    private static String localName(Node n) {
        String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    private static Element firstChild(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        return null;
    }

    private static Element child(Element e, String name) {
        if (e == null) return null;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && localName(n).equals(name)) return (Element) n;
        return null;
    }

    /** An element to send: text leaf or parent of children. Null and empty values are left out. */
    static final class X {
        final String name;
        String text;
        final List<X> kids = new ArrayList<X>();

        X(String name) {
            this.name = name;
        }

        X add(String name, Object value) {
            if (value == null || String.valueOf(value).isEmpty()) return this;
            X k = new X(name);
            k.text = String.valueOf(value);
            kids.add(k);
            return this;
        }

        X add(X kid) {
            kids.add(kid);
            return this;
        }

        String toXml() {
            StringBuilder sb = new StringBuilder();
            write(sb);
            return sb.toString();
        }

        void write(StringBuilder sb) {
            if (text == null && kids.isEmpty()) {
                sb.append('<').append(name).append("/>");
                return;
            }
            sb.append('<').append(name).append('>');
            if (text != null) sb.append(xmlEscape(text));
            for (X k : kids) k.write(sb);
            sb.append("</").append(name).append('>');
        }
    }

    /** A received element (the operation or a KvmSerializable parameter), read by child local name. */
    static final class In {
        final Element e;

        In(Element e) {
            this.e = e;
        }

        /** Child text, or null when the child is absent. */
        String s(String name) {
            Element c = child(e, name);
            return c == null ? null : c.getTextContent();
        }

        /** A nested object; an absent one reads as empty (every field absent). */
        In obj(String name) {
            return new In(child(e, name));
        }

        long l(String name) {
            String v = s(name);
            if (blank(v)) return 0;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException ex) {
                try {
                    return (long) Double.parseDouble(v.trim());
                } catch (NumberFormatException ex2) {
                    throw new Fault("soap:Client", "Element " + name + " is not a number: " + v);
                }
            }
        }

        int i(String name) {
            return (int) l(name);
        }

        float f(String name) {
            String v = s(name);
            if (blank(v)) return 0f;
            try {
                return Float.parseFloat(v.trim());
            } catch (NumberFormatException ex) {
                throw new Fault("soap:Client", "Element " + name + " is not a number: " + v);
            }
        }

        boolean b(String name) {
            String v = trim(s(name));
            return v.equalsIgnoreCase("true") || v.equals("1");
        }
    }
}
