/*
 * Keeps every piece of this server's state in memory: the four JSON catalogs read from the data
 * directory when the object is built (a missing file throws), and maps, sets and lists of users,
 * devices, messages, calls, income, withdrawals and orders. A service account with id SERVICE_ID
 * is created first, and later users take ids counting up from the next number. bind ties a device
 * to one user and queues a "kicked" signal for that user's other devices. deliver files a message
 * in the receiver's inbox, records the pair both ways in partners, and queues a push for each of
 * the receiver's devices, under "cid:" plus the device's push client id when it has one and
 * otherwise under "pid:" plus the device. payLatestOrder finds the newest unpaid order and marks
 * it paid; product type "1" adds to diamonds, "3" adds to keys, and any other type adds VIP days
 * unless vipUntil is -1. The userBase, userDetail, searchUser and message methods turn this state
 * into maps keyed by the app's model field names.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** The backend stand-in's state, all in memory, and the JSON shapes built from it. */
final class Store {
    static final String BASE = "http://server.example:9092/apolloplatform/";
    static final long SERVICE_ID = 10000;
    static final long DAY = 86400000L;

    final JsonObject products;
    final JsonObject gifts;
    final JsonObject switches;
    final JsonObject dictionaries;
    final long saleEnds = System.currentTimeMillis() + DAY;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> devices = new HashMap<>();
    final Map<String, Long> lastUserOnDevice = new HashMap<>();
    final Set<String> activated = new HashSet<>();
    final Map<String, String> deviceClient = new HashMap<>();
    final Map<String, List<Object>> pushes = new HashMap<>();
    final Map<String, List<Object>> signals = new HashMap<>();
    final Map<String, Set<Integer>> channels = new HashMap<>();
    final Map<Long, List<Msg>> inbox = new HashMap<>();
    final Map<String, Msg> messages = new HashMap<>();
    final Set<String> unlocked = new HashSet<>();
    final Set<String> follows = new LinkedHashSet<>();
    final Set<String> blocks = new HashSet<>();
    final Set<String> greeted = new HashSet<>();
    final Set<String> partners = new HashSet<>();
    /** "user>host:answer" for each answer of a Q&A a host sent: that reply passes the pay wall once. */
    final Set<String> qaAnswers = new HashSet<>();
    final Set<Long> freeCallOffered = new HashSet<>();
    final List<Call> calls = new ArrayList<>();
    final List<Income> ledger = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Map<String, Object>> vipBuyers = new ArrayList<>();
    final List<Map<String, Object>> records = new ArrayList<>();
    final Map<String, Long> massCallAt = new HashMap<>();
    final Map<String, BackendServer.Part> uploads = new HashMap<>();
    private final Random random = new Random();
    private long nextUserId = SERVICE_ID + 1;
    private long seq = 1;

    Store(File dataDir) {
        products = load(dataDir, "products.json");
        gifts = load(dataDir, "gifts.json");
        switches = load(dataDir, "switches.json");
        dictionaries = load(dataDir, "init.json");
        User service = new User(SERVICE_ID, "客服", 1, 0);
        service.password = String.valueOf(100000 + random.nextInt(900000));
        service.iconUrl = BASE + "files/gift/service.png";
        users.put(SERVICE_ID, service);
    }

    private static JsonObject load(File dir, String name) {
        byte[] b = BackendServer.readFile(new File(dir, name));
        if (b == null) {
            throw new IllegalStateException("missing data file " + new File(dir, name).getAbsolutePath());
        }
        return JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    long nextSeq() {
        return seq++;
    }

    User newUser(String nickName, int gender, int age) {
        User u = new User(nextUserId++, nickName, gender, age);
        u.password = String.valueOf(100000 + random.nextInt(900000));
        users.put(u.id, u);
        return u;
    }

    User user(String id) {
        try {
            return users.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    User byAccount(String account) {
        for (User u : users.values()) {
            if (u.account.equals(account)) {
                return u;
            }
        }
        return null;
    }

    static String pair(long a, long b) {
        return a + ">" + b;
    }

    boolean blocked(long a, long b) {
        return blocks.contains(pair(a, b)) || blocks.contains(pair(b, a));
    }

    List<String> devicesOf(long userId) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : devices.entrySet()) {
            if (e.getValue() == userId) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    /** Binds a device to a user; other devices of that user are signed out with a "kicked" signal. */
    void bind(String device, User u) {
        for (String other : devicesOf(u.id)) {
            if (!other.equals(device)) {
                devices.remove(other);
                queue(signals, other, Api.m("kind", "kicked", "fromUid", String.valueOf(u.id), "time", now()));
            }
        }
        devices.put(device, u.id);
        lastUserOnDevice.put(device, u.id);
    }

    static void queue(Map<String, List<Object>> box, String key, Object item) {
        List<Object> l = box.get(key);
        if (l == null) {
            box.put(key, l = new ArrayList<>());
        }
        l.add(item);
    }

    /** Holds a push for each device bound to the user, under its push client id when it registered one. */
    void push(long userId, Object payload) {
        for (String d : devicesOf(userId)) {
            String cid = deviceClient.get(d);
            queue(pushes, cid != null ? "cid:" + cid : "pid:" + d, Api.m("payload", BackendServer.GSON.toJson(payload), "time", now()));
        }
    }

    /** Stores an IM message for its receiver and announces it by push. */
    Msg deliver(User from, User to, int type, int extendType, String content, String url) {
        Msg msg = new Msg();
        msg.msgId = "m" + nextSeq();
        msg.from = from;
        msg.to = to.id;
        msg.type = type;
        msg.extendType = extendType;
        msg.content = content == null ? "" : content;
        msg.url = url == null ? "" : url;
        msg.createTime = now();
        messages.put(msg.msgId, msg);
        List<Msg> box = inbox.get(to.id);
        if (box == null) {
            inbox.put(to.id, box = new ArrayList<>());
        }
        box.add(msg);
        partners.add(pair(from.id, to.id));
        partners.add(pair(to.id, from.id));
        from.lastChat = msg.createTime;
        Map<String, Object> payload = Api.m("sendUserId", from.id, "msgId", msg.msgId);
        push(to.id, payload);
        return msg;
    }

    Call activeCall(long a, long b) {
        for (Call c : calls) {
            if (c.active() && ((c.from == a && c.to == b) || (c.from == b && c.to == a))) {
                return c;
            }
        }
        return null;
    }

    boolean inCall(long id) {
        for (Call c : calls) {
            if ("connected".equals(c.outcome) && (c.from == id || c.to == id)) {
                return true;
            }
        }
        return false;
    }

    /** Credits a host: income ledger entry and balances. */
    void earn(User host, int type, int amount, String giftId, int quantity, long fromId) {
        Income in = new Income();
        in.userId = host.id;
        in.fromId = fromId;
        in.type = type;
        in.beanAmount = amount;
        in.giftId = giftId;
        in.quantity = quantity;
        in.addTime = now();
        ledger.add(in);
        host.incomeBalance += amount;
        host.balance += amount;
    }

    int monthlyIncome(long userId) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        long from = c.getTimeInMillis();
        int sum = 0;
        for (Income in : ledger) {
            if (in.userId == userId && in.addTime >= from) {
                sum += in.beanAmount;
            }
        }
        return sum;
    }

    JsonObject product(String serviceId) {
        for (String type : new String[]{"1", "2", "3"}) {
            for (JsonElement e : products.getAsJsonArray(type)) {
                if (e.getAsJsonObject().get("serviceId").getAsString().equals(serviceId)) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    p.addProperty("serviceType", type);
                    return p;
                }
            }
        }
        return null;
    }

    boolean payLatestOrder(long userId) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            User u = users.get(o.userId);
            if (o.userId == userId && !o.paid && u != null) {
                o.paid = true;
                o.paidTime = now();
                int n = Integer.parseInt(o.product.get("serviceName").getAsString());
                String type = o.product.get("serviceType").getAsString();
                if ("1".equals(type)) {
                    u.diamonds += n;
                } else if ("3".equals(type)) {
                    u.keys += n;
                } else if (u.vipUntil != -1) {
                    u.vipUntil = Math.max(u.vipUntil, now()) + n * DAY;
                    vipBuyers.add(0, Api.m("nickName", u.nickName, "startTime", Api.date(now()), "serviceName", String.valueOf(n)));
                }
                return true;
            }
        }
        return false;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    // ---- JSON shapes (keys = the app's model field names) ----

    Map<String, Object> userBase(User u) {
        return Api.m("guid", u.id, "account", u.account, "nickName", u.nickName, "age", u.age, "gender", u.gender,
                "iconUrlMininum", u.iconUrl, "iconUrlMiddle", u.iconUrl, "icon", u.iconUrl, "iconStatus", u.iconStatus,
                "ownWords", u.ownWords, "sign", u.sign, "status", inCall(u.id) ? "2" : u.status, "userType", u.userType,
                "city", u.city);
    }

    Map<String, Object> userDetail(User u, User viewer) {
        boolean self = viewer != null && viewer.id == u.id;
        Map<String, Object> host = Api.m("price", u.price, "audioPrice", u.audioPrice,
                "receiveVideo", u.receiveVideo, "connectVideo", u.connectVideo);
        if (self) {
            host.putAll(Api.m("monthlyIncome", monthlyIncome(u.id), "incomeBalance", u.incomeBalance,
                    "balance", String.valueOf(u.balance), "balanceCash", u.balance / 10f));
        }
        String isLogin = inCall(u.id) ? "3" : now() - u.lastChat < 300000 ? "2" : "1";
        List<Object> tags = new ArrayList<>();
        for (String t : u.tags) {
            tags.add(Api.m("tagName", t));
        }
        List<Object> shows = new ArrayList<>();
        if (u.videoShow != null) {
            shows.add(u.videoShow);
        }
        Map<String, Object> d = Api.m("userBase", userBase(u), "hostInfo", host,
                "userMend", Api.m("height", u.height, "weight", u.weight, "relationshipId", u.relationshipId,
                        "isLogin", isLogin, "receiveGiftCount", u.receiveGiftCount, "sendGiftCount", u.sendGiftCount),
                "userPhotos", new ArrayList<>(u.photos), "userVideoShows", shows, "userTags", tags,
                "vipDays", String.valueOf(u.vipDays()), "vipShow", u.vipShow,
                "distance", distance(u, viewer), "isSayHello", viewer != null && greeted.contains(pair(viewer.id, u.id)) ? 1 : 0,
                "isFollow", viewer != null && follows.contains(pair(viewer.id, u.id)) ? 1 : 0);
        if (self) {
            d.put("userBean", Api.m("counts", u.diamonds));
            d.put("userKey", Api.m("counts", u.keys));
        }
        return d;
    }

    private static String distance(User u, User viewer) {
        if (viewer == null || u.lat == null || viewer.lat == null) {
            return "";
        }
        double r = Math.PI / 180;
        double a = Math.sin((viewer.lat - u.lat) * r / 2) * Math.sin((viewer.lat - u.lat) * r / 2)
                + Math.cos(u.lat * r) * Math.cos(viewer.lat * r) * Math.sin((viewer.lon - u.lon) * r / 2) * Math.sin((viewer.lon - u.lon) * r / 2);
        return String.format("%.1f", 12742 * Math.asin(Math.sqrt(a)));
    }

    Map<String, Object> searchUser(User u, User viewer) {
        return Api.m("uesrId", u.id, "account", u.account, "nickName", u.nickName, "age", u.age, "gender", u.gender,
                "iconUrlMininum", u.iconUrl, "iconUrlMiddle", u.iconUrl, "ownWords", u.ownWords, "city", u.city,
                "status", inCall(u.id) ? "2" : u.status, "userType", u.userType, "price", u.price,
                "videoUrl", u.videoShow == null ? "" : u.videoShow.get("videoUrl"),
                "isSayHello", viewer != null && greeted.contains(pair(viewer.id, u.id)) ? 1 : 0);
    }

    Map<String, Object> message(Msg msg) {
        return Api.m("msgId", msg.msgId, "fromUid", String.valueOf(msg.from.id), "fromAccount", msg.from.account,
                "fromNickName", msg.from.nickName, "fromAvatar", msg.from.iconUrl, "toUid", String.valueOf(msg.to),
                "content", msg.content, "type", msg.type, "extendType", msg.extendType, "url", msg.url,
                "thumbnailUrl", msg.thumbnailUrl, "audioDuration", msg.audioDuration, "giftId", msg.giftId,
                "createTime", msg.createTime);
    }

    static final class User {
        final long id;
        final String account;
        String password;
        String nickName;
        int gender;
        int age;
        String ownWords = "";
        String sign = "";
        String status = "1";
        int userType;
        String iconUrl = "";
        int iconStatus = 1;
        String city = "";
        Double lat;
        Double lon;
        String height = "";
        String weight = "";
        String relationshipId = "31";
        List<String> tags = new ArrayList<>();
        List<Map<String, Object>> photos = new ArrayList<>();
        Map<String, Object> videoShow;
        Map<String, Object> verification;
        List<String> hostApplication = new ArrayList<>();
        Map<String, Map<String, Object>> autoReplies = new LinkedHashMap<>();
        int auditStatus = -1;
        int showStatus = -1;
        int diamonds;
        int keys;
        long vipUntil;
        int vipShow;
        float price = 10;
        String audioPrice = "5";
        int receiveVideo;
        int connectVideo;
        int incomeBalance;
        int balance;
        int sendGiftCount;
        int receiveGiftCount;
        long lastChat;
        String pushToken = "";
        final long created = now();

        User(long id, String nickName, int gender, int age) {
            this.id = id;
            this.account = "1000" + id;
            this.nickName = nickName;
            this.gender = gender;
            this.age = age;
        }

        int vipDays() {
            if (vipUntil == -1) {
                return -1;
            }
            return vipUntil > now() ? (int) ((vipUntil - now() + DAY - 1) / DAY) : 0;
        }

        boolean vip() {
            return vipDays() != 0;
        }

        void renumberPhotos() {
            for (int i = 0; i < photos.size(); i++) {
                photos.get(i).put("sortIndex", String.valueOf(i + 1));
            }
        }
    }

    static final class Msg {
        String msgId;
        User from;
        long to;
        int type;
        int extendType;
        String content;
        String url;
        String thumbnailUrl = "";
        int audioDuration;
        String giftId = "";
        long createTime;
    }

    static final class Call {
        long id;
        long from;
        long to;
        String callType;
        String outcome = "ringing";
        long created = now();
        long start;
        long end;
        int units;
        long payer;
        User host;

        boolean active() {
            return "ringing".equals(outcome) || "connected".equals(outcome);
        }
    }

    static final class Income {
        long userId;
        long fromId;
        int type;
        int beanAmount;
        String giftId;
        int quantity;
        long addTime;
    }

    static final class Withdrawal {
        long userId;
        int amount;
        Map<String, String> account;
        int auditStatus = 1;
        long recordTime = now();
    }

    static final class Order {
        String orderId;
        long userId;
        JsonObject product;
        String channel;
        boolean paid;
        long created = now();
        long paidTime;
    }
}
