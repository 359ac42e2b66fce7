// Shared by the SDK stand-ins (IM, Agora, GeTui): form POSTs to the backend stand-in, JSON replies on the main thread.
package standin;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class Backend {
    public static final String BASE = "http://platform.example:9092/apolloplatform/";
    /** One request at a time, in the order posted: a signal must not overtake the one before it. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().dispatcher(serial()).build();

    /** Gets the reply's JSON, or null when the call failed. */
    public interface Reply {
        void on(JsonObject json);
    }

    private static Dispatcher serial() {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequestsPerHost(1);
        return dispatcher;
    }

    public static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /** Posts the name/value pairs (null values left out) as a form, multipart with a "file" part when file is given. */
    public static void post(String url, File file, Reply reply, String... pairs) {
        RequestBody body;
        if (file == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < pairs.length; i += 2) {
                if (pairs[i + 1] != null) form.add(pairs[i], pairs[i + 1]);
            }
            body = form.build();
        } else {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < pairs.length; i += 2) {
                if (pairs[i + 1] != null) form.addFormDataPart(pairs[i], pairs[i + 1]);
            }
            body = form.addFormDataPart("file", file.getName(), RequestBody.create(null, file)).build();
        }
        CLIENT.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main().post(() -> reply.on(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                JsonObject json = response.isSuccessful() ? JsonParser.parseString(text).getAsJsonObject() : null;
                main().post(() -> reply.on(json));
            }
        });
    }
}
