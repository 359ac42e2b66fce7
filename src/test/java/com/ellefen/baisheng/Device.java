/*
 * Acts as another phone in tests by calling the backend with OkHttp directly instead of through
 * the app. Every body it sends begins with a platformInfo field carrying this device's pid, so the
 * backend can tell its requests apart from the app's. register creates a user, keeps the account,
 * password and user id from the answer, then logs in. post and upload build form or multipart
 * bodies and pass them to send, which parses the reply as a JSON object.
 */
package com.ellefen.baisheng;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Another phone: talks to the backend stand-in directly, as its own device (pid), for a second user in job tests. */
public class Device {
    /**
     * One static client shared by every device and every call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String pid;
    public String account;
    public String password;
    public long userId;

    public Device(String pid) {
        this.pid = pid;
    }

    /** Registers a new user on this device and logs it in; gender 0 is male, as in the app. */
    public static Device register(String pid, String nickname, int gender, int age) {
        Device device = new Device(pid);
        // The register answer must contain account, password and userId, or the getters below
        // throw.
        JsonObject result = device.post("http://server.example:9092/apolloplatform/user/register.json",
                "nickName", nickname, "gender", String.valueOf(gender), "age", String.valueOf(age));
        device.account = result.get("account").getAsString();
        device.password = result.get("password").getAsString();
        device.userId = result.get("userId").getAsLong();
        // Only the call matters here; the login answer is not read.
        device.post("http://server.example:9092/apolloplatform/user/login.json", "account", device.account, "password", device.password);
        return device;
    }

    /** Posts a form as this device and returns the JSON answer. */
    public JsonObject post(String url, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder().add("platformInfo", platformInfo());
        // The varargs alternate key and value, so they must come in pairs; "a", "1", "b", "2" adds
        // a=1 and b=2 after platformInfo.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        return send(url, form.build());
    }

    /** Posts a multipart form with one file part as this device, as the app uploads, and returns the JSON answer. */
    public JsonObject upload(String url, String part, String fileName, String type, byte[] data, String... keysAndValues) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("platformInfo", platformInfo());
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.addFormDataPart(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The file part is added after the plain fields, so it is the last part of the body.
        return send(url, form.addFormDataPart(part, fileName, RequestBody.create(MediaType.parse(type), data)).build());
    }

    private String platformInfo() {
        // The same pid fills both the pid and imsi fields of the JSON text.
        return "{\"pid\":\"" + pid + "\",\"imsi\":\"" + pid + "\"}";
    }

    private static JsonObject send(String url, RequestBody body) {
        // try-with-resources closes the response. An I/O failure becomes an AssertionError, so
        // callers need no checked exceptions and the test fails. An answer that is not a JSON
        // object throws from getAsJsonObject.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
