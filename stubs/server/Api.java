/*
 * Answers every request under one lock on the shared store. Media paths under /video/base/, /my/
 * and /xy/ are served from the data directory, and uploads are served back from the store. The
 * other /apolloplatform/ and /apollopaycenter/ paths are turned into a key and handled by call().
 * The caller's user is found from the device named in platformInfo and the account bound to that
 * device. There is no session or token check, and unknown keys give null.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.BackendServer.Part;
import server.BackendServer.Raw;
import server.BackendServer.Req;
import server.Store.Call;
import server.Store.Msg;
import server.Store.User;

/** The endpoints: every call the app makes, plus the IM, signal and push mailboxes of the other stand-ins. */
final class Api {
    static final long MASS_CALL_COOLDOWN = 300000L;
    final Store store;
    private final File dataDir;

    Api(Store store, File dataDir) {
        this.store = store;
        this.dataDir = dataDir;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> map = m("isSucceed", "1");
        map.putAll(m(kv));
        return map;
    }

    static Map<String, Object> fail(String code, String msg) {
        return m("isSucceed", code, "code", Integer.parseInt(code), "msg", msg);
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    private static Map<String, Object> list(String key, List<?> items) {
        return m("isSucceed", items.isEmpty() ? "-8" : "1", key, items);
    }

    private static <T> List<T> page(List<T> all, Req r, int size) {
        int n = Math.max(1, r.i("pageNum", 1));
        int s = r.i("pageSize", size) > 0 ? r.i("pageSize", size) : size;
        int from = Math.min(all.size(), (n - 1) * s);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + s)));
    }

    Object handle(Req r) {
        String p = r.path;
        synchronized (store) {
            if (p.startsWith("/video/base/") || p.startsWith("/my/")) {
                return file(new File(dataDir, p.substring(p.lastIndexOf('/') + 1)));
            }
            if (p.equals("/")) {
                // www.baidu.com: the app reads only the Date header of this answer as its network clock
                return new Raw(200, "text/html;charset=utf-8", new byte[0]);
            }
            if (p.startsWith("/xy/")) {
                return file(new File(dataDir, p.substring(4).replace(".jsp", ".html")));
            }
            if (p.startsWith("/apolloplatform/files/gift/")) {
                return file(new File(dataDir, "gift.png"));
            }
            if (p.startsWith("/apolloplatform/files/")) {
                Part f = store.uploads.get(p.substring(22));
                return f == null ? null : new Raw(200, type(f.fileName), f.data);
            }
            if (p.equals("/apollopaycenter/totalPay/h5pay.html")) {
                return h5Page(r.s("orderId"));
            }
            String key = p.startsWith("/apolloplatform/") ? p.substring(16)
                    : p.startsWith("/apollopaycenter/") ? p.substring(17) : null;
            return key == null ? null : call(key, r);
        }
    }

    private Object file(File f) {
        byte[] b = f.getParentFile().equals(dataDir) ? BackendServer.readFile(f) : null;
        return b == null ? null : new Raw(200, type(f.getName()), b);
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".mp3") ? "audio/mpeg" : n.endsWith(".aac") ? "audio/aac"
                : n.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream";
    }

    private String save(Part part) {
        String ext = part.fileName.contains(".") ? part.fileName.substring(part.fileName.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
        String name = store.nextSeq() + ext;
        store.uploads.put(name, part);
        return Store.BASE + "files/" + name;
    }

    static JsonObject json(String s) {
        try {
            return JsonParser.parseString(s.substring(s.indexOf('{'))).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString().trim() : "";
    }

    /** The device named by platformInfo: its pid, else its imsi. */
    String device(Req r) {
        JsonObject info = json(r.s("platformInfo"));
        String d = str(info, "pid").isEmpty() ? str(info, "imsi") : str(info, "pid");
        return d.isEmpty() ? null : d;
    }

    private Object call(String key, Req r) {
        String device = device(r);
        Long bound = device == null ? null : store.devices.get(device);
        User me = bound == null ? null : store.users.get(bound);
        switch (key) {
            case "sys/init.json":
                return store.dictionaries;
            case "sys/clientactivation.json":
                return device == null ? fail("-1", "缺少设备信息") : m("isSucceed", store.activated.add(device) ? "1" : "2");
            case "sys/getswitchinfo.json": {
                JsonObject o = store.switches.deepCopy();
                o.addProperty("isSucceed", "1");
                return o;
            }
            case "sys/nickname.json":
                return ok("nickName", nickName());
            case "user/register.json":
                return register(r, device);
            case "user/login.json":
                return login(r, device);
            case "user/getpwd.json": {
                User u = device == null ? null : store.users.get(store.lastUserOnDevice.get(device));
                return u == null ? fail("-1", "本机还没有注册过账号")
                        : ok("account", u.account, "password", u.password, "msg", "账号：" + u.account + "  密码：" + u.password);
            }
            case "user/receivepushtoken.json":
                if (device == null || r.s("pushToken").isEmpty()) {
                    return fail("-1", "缺少推送标识");
                }
                store.deviceClient.put(device, r.s("pushToken"));
                return ok();
            case "sys/useractivetag.json":
                store.records.add(m("kind", "event", "userId", r.s("userId"), "remoteId", r.s("remoteId"), "basetag", r.s("basetag"),
                        "extendtag", r.s("extendtag"), "content", r.s("content"), "time", Store.now()));
                return ok();
            case "search/bycharm.json":
            case "search/byrich.json":
                return ranking(key.contains("charm"));
            case "space/userinfo.json": {
                User u = store.user(r.s("remoteUid"));
                if (u == null) {
                    return m("isSucceed", "0", "isSucced", "0");
                }
                if (me != null && me.id != u.id) {
                    store.records.add(m("kind", "visit", "userId", me.id, "remoteId", u.id, "time", Store.now()));
                }
                return ok("isSucced", "1", "userDetail", store.userDetail(u, me));
            }
            case "rtc/channel.json": {
                Set<Integer> in = store.channels.computeIfAbsent(r.s("channel"), c -> new LinkedHashSet<>());
                if (r.i("in", 0) == 1) in.add(r.i("uid", 0)); else in.remove(r.i("uid", 0));
                return ok("uids", new ArrayList<>(in));
            }
            case "im/fetch.json":
            case "signal/poll.json":
            case "push/poll.json":
            case "signal/status.json":
                return mailbox(key, r, me, device);
            default:
                if (key.startsWith("totalPay/")) {
                    return order(key, r, me);
                }
                if (me == null) {
                    return fail("-1", "请先登录");
                }
                return asMe(key, r, me, device);
        }
    }

    private Object asMe(String key, Req r, User me, String device) {
        User remote = store.user(r.s("remoteUid"));
        switch (key) {
            case "user/switch.json":
                store.devices.remove(device);
                return ok();
            case "sys/uploadlocation.json": {
                JsonObject o = json(r.s("locationInfo"));
                JsonObject loc = o != null && o.has("locationInfo") ? o.getAsJsonObject("locationInfo") : o;
                if (loc == null) {
                    return fail("-1", "定位信息有误");
                }
                me.city = str(loc, "city");
                try {
                    me.lat = Double.valueOf(str(loc, "latitude"));
                    me.lon = Double.valueOf(str(loc, "longitude"));
                } catch (NumberFormatException e) {
                    me.lat = me.lon = null;
                }
                return ok();
            }
            case "sys/getsignalingkey.json":
                // This signalling key is a plain string built from the account. It is not a token
                // signed with an app certificate, which is how Agora issues them.
                return ok("token", "standin-signal-" + me.account);
            case "sys/getchannelkey.json":
                // This channel key is a plain string joined from the channel name and the user id,
                // not a signed Agora token. It is refused only when the channel name is empty.
                return r.s("channel").isEmpty() ? fail("-1", "缺少频道") : ok("key", "standin-channel-" + r.s("channel") + "-" + me.id);
            case "setting/modifypwd.json":
                if (!me.password.equals(r.s("password"))) {
                    return fail("-1", "原密码错误");
                }
                if (r.s("newPassword").isEmpty() || !r.s("newPassword").equals(r.s("confirmPassword"))) {
                    return fail("-1", "两次输入的新密码不一致");
                }
                me.password = r.s("newPassword");
                return ok();
            case "setting/myinfo.json":
                return ok("userDetail", store.userDetail(me, me));
            case "setting/updatemyinfo.json":
                return updateInfo(r, me);
            case "photo/uploadimg.json":
                return uploadPhoto(r, me);
            case "photo/deleteimg.json": {
                Map<String, Object> photo = photo(me, r.s("photoId"));
                if (photo == null) {
                    return fail("-1", "照片不存在");
                }
                me.photos.remove(photo);
                me.renumberPhotos();
                return ok();
            }
            case "photo/reorderimage.json": {
                Map<String, Object> photo = photo(me, r.s("photoId"));
                if (photo == null) {
                    return fail("-1", "照片不存在");
                }
                me.photos.remove(photo);
                me.photos.add(Math.max(0, Math.min(me.photos.size(), r.i("targetIndex", 1) - 1)), photo);
                me.renumberPhotos();
                return ok();
            }
            case "setting/uploadvideoshow.json": {
                Part video = r.files.get("video");
                if (video == null) {
                    return fail("-1", "缺少视频");
                }
                String id = me.videoShow != null && r.s("videoId").equals(me.videoShow.get("id")) ? r.s("videoId") : String.valueOf(store.nextSeq());
                Part icon = r.files.get("icon");
                me.videoShow = m("id", id, "videoUrl", save(video), "thumbnailUrl", icon == null ? "" : save(icon),
                        "videoSeconds", r.i("videoSeconds", 0), "auditStatus", 1, "uploadTime", Store.now());
                Map<String, Object> out = ok();
                out.putAll(me.videoShow);
                return out;
            }
            case "setting/uploadallshow.json": {
                Map<String, Object> v = m("ownWords", r.s("ownWords"), "videoSeconds", r.s("videoSeconds"), "audioSeconds", r.s("audioSeconds"));
                for (String part : new String[]{"videoFile", "bitmapFile", "audioFile"}) {
                    if (r.files.containsKey(part)) {
                        v.put(part, save(r.files.get(part)));
                    }
                }
                if (!v.containsKey("videoFile")) {
                    return fail("-1", "缺少视频");
                }
                me.verification = v;
                me.showStatus = 2;
                return ok();
            }
            case "setting/uploadusertag.json":
                me.tags.clear();
                for (String t : r.s("usertags").split("[,，|]")) {
                    if (!t.trim().isEmpty()) {
                        me.tags.add(t.trim());
                    }
                }
                return ok();
            case "setting/modifyuserstatus.json":
                if (!r.s("status").equals("1") && !r.s("status").equals("3")) {
                    return fail("-1", "状态有误");
                }
                me.status = r.s("status");
                return ok();
            case "setting/applyinfo.json":
                return ok("auditStatus", me.auditStatus, "showStatus", me.showStatus);
            case "setting/submitHostApply.json":
            case "photo/uploadIdcardPhotos.json":
                if (r.files.isEmpty()) {
                    return fail("-1", "缺少文件");
                }
                for (Part part : r.files.values()) {
                    me.hostApplication.add(save(part));
                }
                me.auditStatus = 0;
                return ok();
            case "setting/completeHostApply.json":
                me.auditStatus = 1;
                me.userType = 1;
                return ok();
            case "setting/updatehostprice.json":
                try {
                    float price = Float.parseFloat(r.s("price"));
                    if (price <= 0 || !(r.s("type").equals("1") || r.s("type").equals("2"))) {
                        return fail("-1", "价格有误");
                    }
                    if (r.s("type").equals("1")) {
                        me.price = price;
                    } else {
                        me.audioPrice = String.valueOf((int) price);
                    }
                    return ok();
                } catch (NumberFormatException e) {
                    return fail("-1", "价格有误");
                }
            case "setting/getHostAutoReply.json":
                return ok("autoReplyList", new ArrayList<>(me.autoReplies.values()));
            case "setting/uploadTextAutoReply.json":
            case "setting/uploadAudioAutoReply.json": {
                boolean text = key.contains("Text");
                Part audio = r.files.get("file");
                if (text ? r.s("content").isEmpty() : audio == null) {
                    return fail("-1", "回复内容为空");
                }
                Map<String, Object> reply = m("replyId", r.s("replyType"), "replyType", r.s("replyType"), "kind", text ? 1 : 2,
                        "content", text ? r.s("content") : "", "audioUrl", text ? "" : save(audio),
                        "audioSecond", r.i("audioSecond", 0), "useStatus", "1");
                me.autoReplies.put(r.s("replyType"), reply);
                Map<String, Object> out = ok();
                out.putAll(reply);
                return out;
            }
            case "setting/updateAutoReplyStatus.json": {
                Map<String, Object> reply = me.autoReplies.get(r.s("replyId"));
                if (reply == null) {
                    return fail("-1", "自动回复不存在");
                }
                reply.put("useStatus", r.s("useStatus"));
                return ok();
            }
            case "search/bycategory.json":
                return people(r, me);
            case "search/bydayhot.json":
                return dayHot(me);
            case "search/byaccount.json":
                if (r.get("account") == null && r.get("content") != null) {
                    store.records.add(m("kind", "feedback", "userId", me.id, "content", r.s("content"), "contact", r.s("contact"), "time", Store.now()));
                    return ok();
                }
                User found = store.byAccount(r.s("account"));
                return found == null ? m("isSucceed", "0", "isSucced", "0", "msg", "用户不存在")
                        : ok("isSucced", "1", "userDetail", store.userDetail(found, me));
            case "search/videosquare.json":
                return videoSquare(r, me);
            case "follow/dofollow.json":
                if (remote == null || remote.id == me.id) {
                    return fail("-1", "不能关注该用户");
                }
                store.follows.remove(Store.pair(me.id, remote.id));
                store.follows.add(Store.pair(me.id, remote.id));
                return ok();
            case "follow/unfollow.json":
                store.follows.remove((me.id + ">" + r.s("remoteUid")));
                return ok();
            case "follow/getfollowpage.json": {
                List<Object> users = new ArrayList<>();
                for (String f : store.follows) {
                    User u = f.startsWith(me.id + ">") ? store.user(f.substring(f.indexOf('>') + 1)) : null;
                    if (u != null) {
                        users.add(0, store.userBase(u));
                    }
                }
                return list("userBaseList", page(users, r, 15));
            }
            case "msg/sayhello.json":
                return remote == null || store.blocked(me.id, remote.id) ? fail("-1", "打招呼失败") : hello(me, remote);
            case "msg/batchsayhello.json":
                for (String id : r.s("remoteUids").split(",")) {
                    User u = store.user(id);
                    if (u != null && u.id != me.id && !store.blocked(me.id, u.id)) {
                        hello(me, u);
                    }
                }
                return ok();
            case "msg/sendanswermessage.json":
                store.records.add(m("kind", "answer", "userId", me.id, "remoteUid", r.s("remoteUid"), "answerId", r.s("answerId"),
                        "content", r.s("content"), "time", Store.now()));
                return ok();
            case "gift/getgifts.json":
                return ok("giftList", gifts());
            case "gift/sendgift.json":
                return sendGift(r, me, remote);
            case "gift/unlockmessage.json":
                return unlock(r, me);
            case "gift/asktext.json":
            case "gift/askaudio.json":
            case "gift/askphoto.json":
            case "gift/askvideo.json":
                return askForGift(key, r, me);
            case "pay/payway.json":
                return payWay(r.s("serviceType"));
            case "pay/getincomerecords.json": {
                List<Object> items = new ArrayList<>();
                for (Store.Income in : store.ledger) {
                    if (in.userId == me.id) {
                        items.add(0, m("addTime", in.addTime, "beanAmount", in.beanAmount, "type", in.type, "giftId", in.giftId,
                                "quantity", in.quantity, "fromUid", in.fromId));
                    }
                }
                return list("incomeFlowList", page(items, r, 20));
            }
            case "pay/getwithdrawrecords.json": {
                List<Object> items = new ArrayList<>();
                for (Store.Withdrawal w : store.withdrawals) {
                    if (w.userId == me.id) {
                        items.add(0, m("withdrawBeanAmount", w.amount, "recordTime", w.recordTime, "auditStatus", w.auditStatus));
                    }
                }
                return list("listRecord", page(items, r, 20));
            }
            case "pay/withdraw.json":
                return withdraw(r, me);
            case "space/report.json":
                if (remote == null) {
                    return fail("-1", "用户不存在");
                }
                store.records.add(m("kind", "report", "userId", me.id, "remoteUid", remote.id, "reasonCode", r.s("reasonCode"),
                        "content", r.s("content"), "time", Store.now()));
                return ok();
            case "space/block.json":
                if (remote == null || remote.id == me.id) {
                    return fail("-1", "用户不存在");
                }
                store.blocks.add(Store.pair(me.id, remote.id));
                return ok();
            case "space/unblock.json":
                store.blocks.remove((me.id + ">" + r.s("remoteUid")));
                return ok();
            case "space/isblock.json":
                return ok("isBlock", store.blocks.contains((me.id + ">" + r.s("remoteUid"))) ? 1 : 0);
            case "im/send.json":
                return imSend(r, me);
            case "signal/send.json":
                return signal(r, me);
            case "push/send.json": {
                User to = store.user(r.s("toUid"));
                if (to == null) {
                    return fail("-1", "用户不存在");
                }
                store.push(to.id, json(r.s("payload")) == null ? m("sendUserId", me.id) : json(r.s("payload")));
                return ok();
            }
            default:
                return key.startsWith("chat/") ? chat(key, r, me, remote) : null;
        }
    }

    // ---- identity and profile ----

    private Object register(Req r, String device) {
        if (device == null) {
            return fail("-1", "缺少设备信息");
        }
        if (r.s("nickName").isEmpty()) {
            return fail("-1", "昵称不能为空");
        }
        User u = store.newUser(r.s("nickName"), "1".equals(r.s("gender")) ? 1 : 0, Math.max(0, r.i("age", 0)));
        u.pushToken = r.s("pushToken");
        store.bind(device, u);
        return ok("msg", "注册成功", "userId", u.id, "account", u.account, "password", u.password, "userDetail", store.userDetail(u, u));
    }

    private Object login(Req r, String device) {
        User u = store.byAccount(r.s("account"));
        if (u == null || !u.password.equals(r.s("password"))) {
            return m("isSucceed", "-3", "msg", "账号或密码错误");
        }
        if (device == null) {
            return m("isSucceed", "-3", "msg", "缺少设备信息");
        }
        if (!r.s("pushToken").isEmpty()) {
            u.pushToken = r.s("pushToken");
        }
        store.bind(device, u);
        return ok("msg", "欢迎回来，" + u.nickName, "userDetail", store.userDetail(u, u));
    }

    private String nickName() {
        String[] a = {"快乐的", "安静的", "温柔的", "勇敢的", "可爱的", "阳光的", "淡定的", "微笑的"};
        String[] b = {"小鹿", "白云", "星星", "海豚", "橘子", "月亮", "蒲公英", "小熊"};
        for (int i = 0; ; i++) {
            String n = a[(int) (Math.random() * a.length)] + b[(int) (Math.random() * b.length)] + (i > 20 ? String.valueOf(i) : "");
            boolean used = false;
            for (User u : store.users.values()) {
                used |= u.nickName.equals(n);
            }
            if (!used) {
                return n;
            }
        }
    }

    private Object updateInfo(Req r, User me) {
        JsonObject o = json(r.s("uploadInfoParams"));
        JsonObject p = o != null && o.has("uploadInfoParams") ? o.getAsJsonObject("uploadInfoParams") : o;
        if (p == null) {
            return fail("-1", "资料有误");
        }
        if (p.has("nickName") && str(p, "nickName").isEmpty()) {
            return fail("-1", "昵称不能为空");
        }
        int age = me.age;
        if (p.has("age")) {
            try {
                age = Integer.parseInt(str(p, "age"));
            } catch (NumberFormatException e) {
                age = -1;
            }
            if (age < 18 || age > 99) {
                return fail("-1", "年龄需在18到99岁之间");
            }
        }
        me.age = age;
        me.nickName = p.has("nickName") ? str(p, "nickName") : me.nickName;
        me.ownWords = p.has("ownWords") ? str(p, "ownWords") : me.ownWords;
        me.sign = p.has("sign") ? str(p, "sign") : me.sign;
        me.height = p.has("height") ? str(p, "height") : me.height;
        me.weight = p.has("weight") ? str(p, "weight") : me.weight;
        me.relationshipId = p.has("relationshipId") ? str(p, "relationshipId") : me.relationshipId;
        return ok("userBase", store.userBase(me));
    }

    private static Map<String, Object> photo(User me, String id) {
        for (Map<String, Object> p : me.photos) {
            if (String.valueOf(p.get("guid")).equals(id)) {
                return p;
            }
        }
        return null;
    }

    private Object uploadPhoto(Req r, User me) {
        Part part = r.files.get("file");
        if (part == null) {
            return fail("-1", "缺少图片");
        }
        String url = save(part);
        Map<String, Object> photo;
        if ("2".equals(r.s("photoType"))) {
            me.iconUrl = url;
            me.iconStatus = 1;
            photo = m("guid", 0L, "sortIndex", "0");
        } else if (!r.s("photoId").isEmpty()) {
            photo = photo(me, r.s("photoId"));
            if (photo == null) {
                return fail("-1", "照片不存在");
            }
        } else if (me.photos.size() >= 6) {
            return fail("-1", "最多上传6张照片");
        } else {
            photo = m("guid", store.nextSeq(), "sortIndex", String.valueOf(me.photos.size() + 1));
            me.photos.add(photo);
        }
        photo.putAll(m("fileUrl", url, "fileUrlMiddle", url, "fileUrlMinimum", url, "status", "1"));
        return ok("userPhoto", photo);
    }

    // ---- people ----

    private boolean visible(User u, User me) {
        return u.id != me.id && u.id != Store.SERVICE_ID && !store.blocked(me.id, u.id);
    }

    private Object people(Req r, User me) {
        String category = r.s("criteria");
        List<User> found = new ArrayList<>();
        for (User u : store.users.values()) {
            if (visible(u, me) && (category.equals("7") ? u.gender == 1 : !category.equals("6") || u.gender == 0)) {
                found.add(0, u);
            }
        }
        if (category.equals("7")) {
            Collections.sort(found, Comparator.comparing((User u) -> u.userType == 0));
        }
        List<Object> items = new ArrayList<>();
        for (User u : page(found, r, 20)) {
            items.add(store.searchUser(u, me));
        }
        return list("searchUserList", items);
    }

    private Object dayHot(final User me) {
        final String today = date(Store.now());
        final Map<Long, Integer> score = new LinkedHashMap<>();
        List<User> found = new ArrayList<>();
        for (User u : store.users.values()) {
            if (visible(u, me) && u.gender != me.gender && !store.greeted.contains(Store.pair(me.id, u.id))) {
                found.add(0, u);
                score.put(u.id, 0);
            }
        }
        for (Store.Income in : store.ledger) {
            if (in.type == 3 && score.containsKey(in.userId) && date(in.addTime).equals(today)) {
                score.put(in.userId, score.get(in.userId) + in.beanAmount);
            }
        }
        for (Map<String, Object> rec : store.records) {
            Object id = rec.get("remoteId");
            if ("visit".equals(rec.get("kind")) && id instanceof Long && score.containsKey(id) && date((Long) rec.get("time")).equals(today)) {
                score.put((Long) id, score.get(id) + 1);
            }
        }
        Collections.sort(found, (a, b) -> score.get(b.id) - score.get(a.id));
        List<Object> items = new ArrayList<>();
        for (User u : found.subList(0, Math.min(10, found.size()))) {
            items.add(store.searchUser(u, me));
        }
        return list("searchUserList", items);
    }

    private Object videoSquare(Req r, User me) {
        List<User> hosts = new ArrayList<>();
        for (User u : store.users.values()) {
            if (u.videoShow != null && Integer.valueOf(1).equals(u.videoShow.get("auditStatus")) && !store.blocked(me.id, u.id)) {
                hosts.add(u);
            }
        }
        Collections.sort(hosts, (a, b) -> Long.compare((Long) b.videoShow.get("uploadTime"), (Long) a.videoShow.get("uploadTime")));
        List<Object> items = new ArrayList<>();
        for (User u : page(hosts, r, 5)) {
            Map<String, Object> item = new LinkedHashMap<>(u.videoShow);
            item.putAll(m("userBase", store.userBase(u), "hostInfo", m("price", u.price, "audioPrice", u.audioPrice),
                    "isFollow", store.follows.contains(Store.pair(me.id, u.id)) ? 1 : 0));
            items.add(item);
        }
        return list("videoSquareList", items);
    }

    private Object ranking(final boolean charm) {
        List<User> found = new ArrayList<>();
        for (User u : store.users.values()) {
            if ((charm ? u.receiveGiftCount : u.sendGiftCount) > 0) {
                found.add(u);
            }
        }
        Collections.sort(found, (a, b) -> charm ? b.receiveGiftCount - a.receiveGiftCount : b.sendGiftCount - a.sendGiftCount);
        List<Object> items = new ArrayList<>();
        for (User u : found.subList(0, Math.min(50, found.size()))) {
            items.add(m("userBase", store.userBase(u), "userMend", m("receiveGiftCount", u.receiveGiftCount, "sendGiftCount", u.sendGiftCount)));
        }
        return list("rankList", items);
    }

    private Object hello(User me, User remote) {
        if (store.greeted.add(Store.pair(me.id, remote.id))) {
            store.deliver(me, remote, 1, 8, "你好，很高兴认识你~", "");
            for (Map<String, Object> reply : remote.autoReplies.values()) {
                if ("1".equals(reply.get("useStatus"))) {
                    boolean text = Integer.valueOf(1).equals(reply.get("kind"));
                    Msg msg = store.deliver(remote, me, text ? 1 : 2, 0, (String) reply.get("content"), (String) reply.get("audioUrl"));
                    msg.audioDuration = (Integer) reply.get("audioSecond");
                }
            }
        }
        return ok();
    }

    // ---- gifts ----

    private List<Object> gifts() {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : store.gifts.getAsJsonArray("giftList")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("giftUrl", Store.BASE + "files/gift/" + str(g, "giftId") + ".png");
            out.add(g);
        }
        return out;
    }

    private JsonObject gift(String id) {
        for (Object g : gifts()) {
            if (str((JsonObject) g, "giftId").equals(id)) {
                return (JsonObject) g;
            }
        }
        return null;
    }

    private Object sendGift(Req r, User me, User remote) {
        JsonObject gift = gift(r.s("giftId"));
        int count = r.i("count", 0);
        if (remote == null || remote.id == me.id || gift == null || count < 1 || store.blocked(me.id, remote.id)) {
            return fail("-1", "送礼失败");
        }
        int cost = gift.get("price").getAsInt() * count;
        if (me.diamonds < cost) {
            return ok("beanStatus", -1, "beanCount", me.diamonds);
        }
        me.diamonds -= cost;
        store.earn(remote, 3, cost, str(gift, "giftId"), count, me.id);
        me.sendGiftCount += count;
        remote.receiveGiftCount += count;
        return ok("beanStatus", 1, "beanCount", me.diamonds);
    }

    private Object unlock(Req r, User me) {
        Msg msg = store.messages.get(r.s("msgId"));
        if (msg == null || msg.to != me.id || msg.giftId.isEmpty()) {
            return fail("-1", "消息不存在");
        }
        Map<String, Object> content = ok("msgId", msg.msgId, "url", msg.url, "thumbnailUrl", msg.thumbnailUrl, "content", msg.content);
        if (!store.unlocked.contains(me.id + ":" + msg.msgId)) {
            JsonObject gift = gift(r.s("giftId").isEmpty() ? msg.giftId : r.s("giftId"));
            int cost = gift == null ? 0 : gift.get("price").getAsInt();
            if (me.diamonds < cost) {
                return ok("beanStatus", -1, "beanCount", me.diamonds);
            }
            me.diamonds -= cost;
            store.earn(msg.from, 3, cost, msg.giftId, 1, me.id);
            me.sendGiftCount++;
            msg.from.receiveGiftCount++;
            store.unlocked.add(me.id + ":" + msg.msgId);
        }
        content.putAll(m("beanStatus", 1, "beanCount", me.diamonds));
        return content;
    }

    /** A host's gift-locked message goes to everyone in conversation with her and to her followers. */
    private Object askForGift(String key, Req r, User me) {
        if (gift(r.s("giftId")) == null) {
            return fail("-1", "礼物不存在");
        }
        Part file = r.files.get("file");
        boolean text = key.endsWith("asktext.json");
        if (text ? r.s("content").isEmpty() : file == null) {
            return fail("-1", "内容为空");
        }
        String url = text ? "" : save(file);
        String thumb = r.files.containsKey("bitmapFile") ? save(r.files.get("bitmapFile")) : "";
        int type = text ? 1 : key.endsWith("askaudio.json") ? 2 : key.endsWith("askphoto.json") ? 3 : 4;
        Set<Long> to = new LinkedHashSet<>();
        for (String p : store.partners) {
            if (p.startsWith(me.id + ">")) {
                to.add(Long.parseLong(p.substring(p.indexOf('>') + 1)));
            }
        }
        for (String f : store.follows) {
            if (f.endsWith(">" + me.id)) {
                to.add(Long.parseLong(f.substring(0, f.indexOf('>'))));
            }
        }
        for (Long id : to) {
            User u = store.users.get(id);
            if (u != null && !store.blocked(me.id, id)) {
                Msg msg = store.deliver(me, u, type, 3, r.s("content"), url);
                msg.giftId = r.s("giftId");
                msg.thumbnailUrl = thumb;
                msg.audioDuration = r.i(type == 2 ? "audioSeconds" : "videoSeconds", 0);
            }
        }
        return ok("count", to.size());
    }

    // ---- calls ----

    private Call newCall(User caller, User callee, String callType) {
        Call c = new Call();
        c.id = store.nextSeq();
        c.from = caller.id;
        c.to = callee.id;
        c.callType = callType;
        c.host = callee.userType != 0 ? callee : caller.userType != 0 ? caller : null;
        c.payer = c.host == null ? 0 : c.host == callee ? caller.id : callee.id;
        return c;
    }

    private static int price(Call c) {
        if (c.host == null) {
            return 0;
        }
        try {
            return "2".equals(c.callType) ? Integer.parseInt(c.host.audioPrice) : (int) c.host.price;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object chat(String key, Req r, User me, User remote) {
        if (key.equals("chat/getcallrecords.json")) {
            List<Object> items = new ArrayList<>();
            for (Call c : store.calls) {
                User other = store.users.get(c.from == me.id ? c.to : c.from);
                if ((c.from == me.id || c.to == me.id) && other != null) {
                    items.add(0, m("recordTime", c.created, "userBase", store.userBase(other), "callType", c.callType,
                            "outcome", c.outcome, "isCaller", c.from == me.id ? 1 : 0,
                            "duration", c.start == 0 ? 0 : ((c.end == 0 ? Store.now() : c.end) - c.start) / 1000));
                }
            }
            return list("listRecord", page(items, r, 20));
        }
        if (key.equals("chat/callvideo.json")) {
            if (me.userType != 0 || store.freeCallOffered.contains(me.id)) {
                return fail("0", "暂无推荐");
            }
            for (User u : store.users.values()) {
                if (u.userType != 0 && u.videoShow != null && visible(u, me)) {
                    store.freeCallOffered.add(me.id);
                    return ok("callVidelUser", store.userBase(u), "callVidelUrl", u.videoShow.get("videoUrl"));
                }
            }
            return fail("0", "暂无推荐");
        }
        if (key.equals("chat/sendmasscallmsg.json") || key.equals("chat/getmassmsg.json")) {
            String type = "2".equals(r.s("callType")) ? "2" : "1";
            Long at = store.massCallAt.get(me.id + ":" + type);
            long left = at == null ? 0 : Math.max(0, at + MASS_CALL_COOLDOWN - Store.now()) / 1000;
            if (key.equals("chat/getmassmsg.json")) {
                return ok("countDown", left);
            }
            if (me.userType == 0) {
                return fail("-1", "只有主播可以群发邀请");
            }
            if (left > 0) {
                return fail("-1", "请" + left + "秒后再发");
            }
            int n = 0;
            for (User u : store.users.values()) {
                if (u.userType == 0 && visible(u, me) && !store.devicesOf(u.id).isEmpty()) {
                    store.deliver(me, u, 1, type.equals("2") ? 4 : 2, type.equals("2") ? "邀请你语音聊天" : "邀请你视频聊天", "");
                    n++;
                }
            }
            store.massCallAt.put(me.id + ":" + type, Store.now());
            return ok("count", n, "countDown", MASS_CALL_COOLDOWN / 1000);
        }
        if (key.equals("chat/callbarring.json")) {
            Call c = store.activeCall(me.id, r.i("remoteUid", 0));
            if (c != null) {
                c.outcome = "refused";
                c.end = Store.now();
            }
            return ok();
        }
        if (key.equals("chat/callpush.json")) {
            store.records.add(m("kind", "callpush", "userId", me.id, "remoteId", r.s("remoteId"), "status", r.s("status"),
                    "callType", r.s("callType"), "time", Store.now()));
            User to = store.user(r.s("remoteId"));
            if (to != null) {
                store.push(to.id, m("sendUserId", me.id, "callType", r.s("callType"), "status", r.s("status")));
            }
            return ok();
        }
        if (remote == null || remote.id == me.id) {
            return fail("-1", "用户不存在");
        }
        Call c = store.activeCall(me.id, remote.id);
        switch (key) {
            case "chat/calldial.json": {
                Call preview = newCall(me, remote, r.s("callType"));
                int price = price(preview);
                User payer = store.users.get(preview.payer);
                int payIntercept = payer == me && me.diamonds < price ? 1 : 0;
                int remoteStatus = store.blocked(me.id, remote.id) ? 0 : "3".equals(remote.status) ? 3
                        : store.inCall(remote.id) || (c == null && busy(remote.id)) ? 2 : 1;
                if (payIntercept == 0 && remoteStatus == 1) {
                    for (Call old : store.calls) {
                        if ("ringing".equals(old.outcome) && old.from == me.id) {
                            old.outcome = "cancelled";
                        }
                    }
                    store.calls.add(preview);
                    remote.receiveVideo++;
                }
                return ok("payIntercept", payIntercept, "remoteStatus", remoteStatus,
                        "beanStatus", payer == null || payer.diamonds >= price ? 1 : -1, "price", price, "beanCount", me.diamonds);
            }
            case "chat/callanswer.json": {
                if (store.blocked(me.id, remote.id)) {
                    return ok("payIntercept", 0, "remoteStatus", 0, "beanStatus", 1);
                }
                if (c == null) {
                    c = newCall(remote, me, r.s("callType"));
                    store.calls.add(c);
                }
                int price = price(c);
                User payer = store.users.get(c.payer);
                if (payer != null && payer.diamonds < price) {
                    return ok("payIntercept", payer == me ? 1 : 0, "remoteStatus", 1, "beanStatus", -1, "price", price, "beanCount", me.diamonds);
                }
                if (!"connected".equals(c.outcome)) {
                    c.outcome = "connected";
                    c.start = Store.now();
                    me.connectVideo++;
                }
                return ok("payIntercept", 0, "remoteStatus", 1, "beanStatus", 1, "price", price, "beanCount", me.diamonds);
            }
            case "chat/callheartbeat.json": {
                if (c == null || !"connected".equals(c.outcome)) {
                    return fail("-1", "通话已结束");
                }
                int price = price(c);
                User payer = store.users.get(c.payer);
                if (payer != null && payer.diamonds < price) {
                    // the payer can't pay the next minute: the call ends here
                    c.outcome = "ended";
                    c.end = Store.now();
                    return fail("-1", "钻石不足，通话已结束");
                }
                if (payer == me && price > 0) {
                    me.diamonds -= price;
                    c.units++;
                    store.earn(c.host, "2".equals(c.callType) ? 4 : 2, price, "", 1, me.id);
                }
                return ok("beanStatus", 1, "beanCount", payer == null ? me.diamonds : payer.diamonds, "units", c.units);
            }
            case "chat/callclose.json":
                if (c != null) {
                    c.outcome = "connected".equals(c.outcome) ? "ended" : c.to == me.id ? "refused" : "cancelled";
                    c.end = Store.now();
                }
                return ok("units", c == null ? 0 : c.units);
            case "chat/sendcallmsg.json":
                if (store.blocked(me.id, remote.id)) {
                    return fail("-1", "对方无法接收邀请");
                }
                store.deliver(me, remote, 1, 2, "邀请你视频聊天", "");
                return ok();
            default:
                return null;
        }
    }

    private boolean busy(long id) {
        for (Call c : store.calls) {
            if (c.active() && (c.from == id || c.to == id)) {
                return true;
            }
        }
        return false;
    }

    // ---- pay ----

    private Object payWay(String serviceType) {
        JsonArray items = store.products.getAsJsonArray(serviceType);
        if (items == null) {
            return fail("-1", "没有该类商品");
        }
        JsonObject desc = store.products.getAsJsonObject("desc");
        return ok("dictPayList", items, "vipList", "2".equals(serviceType) ? store.vipBuyers : new ArrayList<>(),
                "vipSaleCutdown", "2".equals(serviceType) ? Math.max(0, (store.saleEnds - Store.now()) / 1000) : 0,
                "descList", desc.has(serviceType) ? desc.get(serviceType) : new JsonArray());
    }

    private Object order(String key, Req r, User me) {
        User u = me != null ? me : store.user(r.s("userId"));
        JsonObject product = store.product(r.s("serviceId"));
        if (u == null || product == null) {
            return fail("-1", "下单失败");
        }
        Store.Order o = new Store.Order();
        o.orderId = (key.contains("Alipay") ? "A" : "W") + System.currentTimeMillis() + store.nextSeq();
        o.userId = u.id;
        o.product = product;
        o.channel = key.contains("Alipay") ? "alipay" : "weixin";
        store.orders.add(o);
        String amount = str(product, "price");
        if (key.equals("totalPay/getAlipayOrder.pay")) {
            // This order string has only the trade number, amount, subject and service id. It has
            // no app id, method or signature, unlike the signed order string the Alipay SDK takes.
            return ok("orderId", o.orderId, "aliPayOrder", "out_trade_no=" + o.orderId + "&total_amount=" + amount
                    + "&subject=" + str(product, "serviceName") + "&service_id=" + str(product, "serviceId"));
        }
        String wxType = str(store.products.getAsJsonObject("wxPayType"), str(product, "serviceType"));
        // The WeChat branch gives a fixed app id and uses the order id itself as weixinPayOrder.
        // It returns no prepay id, nonce or signature, which a WeChat Pay request needs.
        return ok("orderId", o.orderId, "type", wxType, "appid", "wx-standin", "weixinPayOrder", o.orderId,
                "webUrl", "http://pay.server.example:9093/apollopaycenter/totalPay/h5pay.html?orderId=" + o.orderId,
                "referer", "http://pay.server.example:9093");
    }

    private Object h5Page(String orderId) {
        Store.Order found = null;
        for (Store.Order o : store.orders) {
            found = o.orderId.equals(orderId) ? o : found;
        }
        String body = found == null ? "<p>订单不存在</p>"
                : "<p>订单号：" + found.orderId + "</p><p>商品：" + str(found.product, "serviceName") + "</p><p>金额：￥"
                + str(found.product, "price") + "</p><p>状态：" + (found.paid ? "已支付" : "未支付") + "</p>";
        return new Raw(200, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>微信支付</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private Object withdraw(Req r, User me) {
        int amount = r.i("amount", 0);
        if (amount < 2000 || amount % 100 != 0) {
            return fail("-1", "提现钻石数需不少于2000且为100的整数倍");
        }
        if (amount > me.balance) {
            return fail("-1", "可提现余额不足");
        }
        me.balance -= amount;
        Store.Withdrawal w = new Store.Withdrawal();
        w.userId = me.id;
        w.amount = amount;
        w.account = new LinkedHashMap<>();
        for (String k : new String[]{"withdrawType", "currency", "phoneNumber", "idNumber", "bankName", "account", "firstName"}) {
            w.account.put(k, r.s(k));
        }
        store.withdrawals.add(w);
        return ok("balance", String.valueOf(me.balance));
    }

    // ---- IM, signal and push mailboxes of the other stand-ins ----

    private Object imSend(Req r, User me) {
        User to = store.user(r.s("toUid"));
        to = to == null ? store.byAccount(r.s("toAccount")) : to;
        if (to == null || to.id == me.id) {
            return fail("-1", "用户不存在");
        }
        if (store.blocks.contains(Store.pair(to.id, me.id))) {
            return fail("-31", "对方已将你拉黑");
        }
        if (store.blocks.contains(Store.pair(me.id, to.id))) {
            return fail("-32", "你已将对方拉黑");
        }
        String content = r.s("content");
        boolean free = content.contains("picIcon") || content.endsWith("对方撤回了一条消息")
                || store.qaAnswers.remove(Store.pair(me.id, to.id) + ":" + content);
        if (me.userType == 0 && !me.vip() && to.id != Store.SERVICE_ID && !free
                && store.switches.get("closeMsgInterceptSwitch").getAsInt() != 1) {
            return ok("payIntercept", 1, "msg", "开通VIP后才能和TA聊天哦");
        }
        Part file = r.files.get("file");
        boolean first = !store.partners.contains(Store.pair(me.id, to.id));
        Msg msg = store.deliver(me, to, r.i("type", 1), r.i("extendType", 0), content, file == null ? "" : save(file));
        msg.audioDuration = r.i("audioDuration", 0);
        msg.createTime = r.s("createTime").matches("\\d+") ? Long.parseLong(r.s("createTime")) : msg.createTime;
        JsonObject qa = msg.extendType == 5 && me.userType != 0 ? json(content) : null;
        if (qa != null && qa.has("answers")) {
            for (JsonElement answer : qa.getAsJsonArray("answers")) {
                store.qaAnswers.add(Store.pair(to.id, me.id) + ":" + str(answer.getAsJsonObject(), "answer"));
            }
        }
        if (to.id == Store.SERVICE_ID && first) {
            store.deliver(to, me, 1, 0, "您好，客服已收到您的消息，会尽快回复您。", "");
        }
        return ok("payIntercept", 0, "msg", "", "resultMessage", store.message(msg));
    }

    private Object signal(Req r, User me) {
        User to = store.byAccount(r.s("toAccount"));
        to = to == null ? store.user(r.s("toUid")) : to;
        if (to == null || r.s("kind").isEmpty()) {
            return fail("-1", "用户不存在");
        }
        List<String> devices = store.devicesOf(to.id);
        for (String d : devices) {
            Store.queue(store.signals, d, m("kind", r.s("kind"), "fromAccount", me.account, "fromUid", String.valueOf(me.id),
                    "toAccount", to.account, "channelId", r.s("channelId"), "extra", r.s("extra"), "msgId", r.s("msgId"),
                    "time", Store.now()));
        }
        return ok("online", devices.isEmpty() ? 0 : 1);
    }

    private Object mailbox(String key, Req r, User me, String device) {
        switch (key) {
            case "im/fetch.json": {
                if (me == null) {
                    return fail("-1", "请先登录");
                }
                List<Object> out = new ArrayList<>();
                List<Msg> box = store.inbox.remove(me.id);
                for (Msg msg : box == null ? Collections.<Msg>emptyList() : box) {
                    out.add(store.message(msg));
                }
                return ok("messages", out);
            }
            case "signal/poll.json": {
                List<Object> box = device == null ? null : store.signals.remove(device);
                return ok("signals", box == null ? new ArrayList<>() : box);
            }
            case "signal/status.json": {
                User u = store.byAccount(r.s("account"));
                return ok("status", u != null && !store.devicesOf(u.id).isEmpty() ? "1" : "0");
            }
            default: {
                List<Object> out = new ArrayList<>();
                Set<String> keys = new LinkedHashSet<>();
                if (!r.s("clientId").isEmpty()) {
                    keys.add("cid:" + r.s("clientId"));
                }
                if (device != null) {
                    keys.add("pid:" + device);
                    if (store.deviceClient.containsKey(device)) {
                        keys.add("cid:" + store.deviceClient.get(device));
                    }
                }
                for (String k : keys) {
                    List<Object> box = store.pushes.remove(k);
                    out.addAll(box == null ? Collections.emptyList() : box);
                }
                return ok("pushes", out);
            }
        }
    }
}
