/*
 * Static helpers used across the app: they turn photo lists, upload data and location data into
 * URL lists or JSON, format durations, escape and unescape text, read country lists from bundled
 * assets, build a device-bound signature and test the device manufacturer. Two pieces of
 * process-wide mutable state live here. The first is a user-id map: getUserIdMap fills it from
 * shared preferences, addUserId adds to it, and flushUserIds writes it back. The second is an
 * invite handler that re-checks about once a second, while inviteShowing is true, whether to
 * launch the incoming-call screen. playStartMusic and stopStartMusic work as a pair around a
 * cached start.mp3 that is downloaded when missing.
 */
package com.ellefen.baisheng.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.Country;
import com.ellefen.baisheng.data.model.LocationInfo;
import com.ellefen.baisheng.data.model.UploadInfoParams;
import com.ellefen.baisheng.data.model.UserPhoto;
import com.ellefen.baisheng.data.preference.PlatformPreference;
import com.ellefen.baisheng.data.preference.SaveVideoInvitePreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.data.preference.VideoInvitePreference;
import com.ellefen.baisheng.invite.VideoInviteParams;
import com.ellefen.baisheng.ui.video.VideoInviteActivity;
import com.ellefen.baisheng.ui.video.VideoInviteActivity2;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.juzhionline.im.util.FileHelper;
import com.ellarex.library.util.FileUtil;
import com.ellarex.library.util.LaunchHelper;
import com.ellarex.library.util.NotificationHelper;
import com.ellarex.library.util.SharedPreferenceUtil;
import com.ellarex.library.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CommonUtil {
    /**
     * Longest time getNetworkTime waits for its background request (3000 ms); after that it
     * returns the local clock instead.
     */
    private static long timeoutMillis =  3 * 1000;

    /**
     * Read only by inviteHandler: while it is false each message is ignored and no further check
     * is queued, so the one-second cycle stops.
     */
    private static boolean inviteShowing = false;//是否在显示接听页面 用于延迟?秒后是否启动显示接听页面

    public static List<String> getPhotoUrls(List<UserPhoto> photos) {
        // Keeps input order and skips null photos; when Utils.isListEmpty reports the input empty
        // the result is an empty list, not null.
        List<String> urls = new ArrayList<>();
        if (!Utils.isListEmpty(photos)) {
            for (UserPhoto photo : photos) {
                if(photo != null){
                    urls.add(photo.getFileUrl());
                }

            }
        }
        return urls;
    }

    public static String toUploadJson(UploadInfoParams params) {
        // Wrapping the object under one key makes Gson emit {"uploadInfoParams": {...}} rather
        // than the bare object.
        Map<String, Object> map = new HashMap<>();
        map.put("uploadInfoParams", params);
        Gson gson = new Gson();
        return gson.toJson(map);
    }


    public static int getRandomPhotoIcon() {
        // All five entries are the same drawable, so the random pick always yields
        // R.drawable.my_photo_icon.
        int[] myPhotoIcons = new int[]{R.drawable.my_photo_icon, R.drawable.my_photo_icon, R.drawable.my_photo_icon
                , R.drawable.my_photo_icon, R.drawable.my_photo_icon};
        int index = new Random().nextInt(myPhotoIcons.length);
        return myPhotoIcons[index];
    }

    public static int getRandomCircleIcon() {
        // All five entries are the same drawable, so the random pick always yields
        // R.drawable.my_circle_icon.
        int[] myCircleIcons = new int[]{R.drawable.my_circle_icon, R.drawable.my_circle_icon, R.drawable
                .my_circle_icon, R.drawable.my_circle_icon, R.drawable.my_circle_icon};
        int index = new Random().nextInt(myCircleIcons.length);
        return myCircleIcons[index];
    }


    /**
     * 格式化视频时长
     *
     */
    public static String formatSeconds(int seconds) {
        // The format is chosen by range: under 60 gives "00:ss", under an hour gives "mm:ss",
        // under a day gives "hh:mm:ss", and 86400 or more matches no branch and returns "". For
        // example, 3725 gives 3725/3600=1, 3725%3600=125, 125/60=2 and 125%60=5, so "01:02:05".
        StringBuilder sb = new StringBuilder();
        if (seconds < 60) {
            sb.append("00:").append(padZero(seconds));
        } else if (seconds >= 60 && seconds < 60 * 60) {
            sb.append(padZero(seconds / 60)).append(":").append(padZero(seconds % 60));
        } else if (seconds >= 60 * 60 && seconds < 60 * 60 * 24) {
            sb.append(padZero(seconds / 3600)).append(":").append(padZero((seconds % 3600) / 60)).
                    append(":").append(padZero((seconds % 3600) % 60));
        }
        return sb.toString();
    }

    /**
     * 毫秒数转为分钟数（不足一小时）或小时数
     *
     * @param milliseconds
     * @return
     */
    public static String formatMinutesOrHours(long milliseconds) {
        // Both branches truncate and add no unit text. For example, 3540000 ms gives "59"
        // (minutes) and 5400000 ms (90 minutes) gives "1" (hours).
        if (milliseconds < 60 * 60 * 1000) {
            return milliseconds / (1000 * 60) + "";
        }
        return milliseconds / (60 * 60 * 1000) + "";
    }

    /**
     * 补0操作
     *
     * @param i
     * @return
     */
    public static String padZero(int i) {
        // Only values below 10 get a leading zero: 7 gives "07" and 42 stays "42".
        if (i < 10) {
            return "0" + i;
        }
        return String.valueOf(i);
    }

    /**
     * 获取资源文件Assets内容
     *
     * @param context
     * @param name
     * @return
     */
    public static String readAssetText(Context context, String name) {
        // Stays null when name is empty or when opening or reading the asset throws, so callers
        // get null rather than an exception.
        String string = null;
        if (!TextUtils.isEmpty(name)) {
            BufferedReader reader = null;
            try {
                // An InputStreamReader built without a charset uses the platform default, which is
                // UTF-8 on Android.
                reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name)));
                StringBuilder stringBuilder = new StringBuilder();
                String line = "";
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators and nothing is put back, so a multi-line
                    // asset comes out as one joined line.
                    stringBuilder.append(line);
                }
                string = stringBuilder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the asset stream even when reading failed part way.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return string;
    }

    /**
     * 加载国家列表，Signup需要用到
     *
     * @return
     */
    public static List<Country> loadCountries(String fileName) {
        // The text is read from the named asset through the application context and parsed as a
        // JSON array of Country.
        List<Country> countryList = CommonUtil.parseJsonList(CommonUtil.readAssetText(CommonUtil.getAppContext
                (), fileName), Country.class);
        if (countryList != null) {
            return countryList;
        }
        return null;
    }


    public static String toLocationJson(LocationInfo locationInfo) {
        // Same wrapping as toUploadJson, under the key "locationInfo".
        Map<String, Object> map = new HashMap<>();
        map.put("locationInfo", locationInfo);
        Gson gson = new Gson();
        return gson.toJson(map);
    }


    /**
     * 获取国籍数组
     *
     * @return
     */
    public static List<Map<String, String>> getCountryMaps() {
        // The list is filled only when the platform country is exactly "China", which is the
        // literal getDefaultCountry returns; any other value gives an empty list.
        String country = PlatformPreference.getPlatformInfo().getCountry();
        List<Map<String, String>> countryMaps = new ArrayList<>();
        if (!TextUtils.isEmpty(country) && "China".equals(country)) {
            List<Country> countries = CommonUtil.loadCountries("SignChinese.json");
            for (Country country1 : countries) {
                // Each element is a single-entry map from guid to name, and file order is kept.
                Map<String, String> map = new HashMap<>();
                map.put(country1.getGuid(), country1.getName());
                countryMaps.add(map);
            }
        }
        return countryMaps;
    }


    public static Context getAppContext() {
        // Lets static helpers that have no Context reach assets, resources and system services.
        return BaseApplication.getAppContext();
    }


    public static boolean isEmptyList(List<?> results) {
        // A null list and an empty list both count as empty.
        return results == null || results.size() == 0;
    }

    public static <T> List<T> parseJsonList(String jsonText, Class<T> classOfT) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        JsonParser parser = new JsonParser();
        // The root must be a JSON array; for any other root, getAsJsonArray throws
        // IllegalStateException. Each element is then deserialized into classOfT on its own, in
        // order.
        JsonArray jsonArray = parser.parse(jsonText).getAsJsonArray();
        for (JsonElement jsonElement : jsonArray) {
            list.add(gson.fromJson(jsonElement, classOfT));
        }
        return list;
    }


    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view supplies the window token; flag 0 requests no special hide behaviour.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String buildSignature(String normalLink) {
        StringBuffer result = new StringBuffer();
        // The signed text is the encoded link, a dash and the device id: for example, an encoded
        // "abc" and device "d1" produce "abc-d1".
        String encryptedLink = CryptoHelper.encode(normalLink);
        String deviceId = DeviceInfo.getDeviceId();
        result = result.append(encryptedLink).append("-" + deviceId);
        String signature = null;
        try {
            signature = CryptoHelper.sign(result.toString());
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        // Null when CryptoHelper.sign threw InvalidAlgorithmParameterException.
        return signature;
    }


    /**
     * 过滤不可打印字符
     *
     * @param aString
     * @return
     */
    public static String escapeNonPrintable(String aString) {
        StringBuffer result = new StringBuffer();
        int length = aString.length();

        for (int i = 0; i < length; i++) {
            char ch = aString.charAt(i);
            if (ch > 31 && ch < 127) {
                result.append(ch);
            } else {
                result.append(String.format("\\u%04x", (int) ch));
            }
        }

        return result.toString();
    }


    public static String decodeUnicodeEscapes(String escapedText) {
        // Null passes through as null.
        if (escapedText == null) {
            return null;
        }
        StringBuffer result = new StringBuffer();
        int len = escapedText.length();
        int value = 0;
        for (int i = 0; i < len; i++) {
            if (escapedText.charAt(i) == '\\' && i < len - 5 && (escapedText.charAt(i + 1) == 'u' || escapedText.charAt(i + 1) == 'U')) {
                try {
                    value = Integer.parseInt(escapedText.substring(i + 2, i + 6), 16);
                    result.append((char) value);
                    i += 5;
                } catch (NumberFormatException e) {
                    // When the four chars are not hex, only the backslash is copied; the following
                    // chars are then handled one by one as plain text.
                    result.append(escapedText.charAt(i));
                }
            } else {
                result.append(escapedText.charAt(i));
            }

        }
        return result.toString();
    }

    /**
     * 获取当前网络时间
     * @return
     */
    public static long getNetworkTime(){
        // The local clock is the fallback, returned when the task times out, is interrupted or
        // fails.
        Long timeMillis = System.currentTimeMillis();
        try {
            // The HTTP request runs on AsyncTask's executor while the caller blocks in get for up
            // to timeoutMillis; on timeout the task is not cancelled and keeps running. getDate
            // reads the server's Date header, and a response without one yields 0.
            timeMillis = new AsyncTask<Void, Void, Long>() {
                @Override
                protected Long doInBackground(Void... params) {
                    try {
                        URL url = new URL("http://www.baidu.com");//取得资源对象
                        URLConnection uc = url.openConnection();//生成连接对象
                        uc.connect();//发出连接
                        return uc.getDate();//取得网站日期时间
                    } catch (Exception e) {
                        e.printStackTrace();
                        return System.currentTimeMillis();
                    }
                }
            }.execute().get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    /**
     * 判断activity是否是栈顶
     * @param activityName  大致名字即可
     * @return
     */
    public static boolean isTopActivity(String activityName) {
        // 获取activity管理对象
        ActivityManager am = (ActivityManager) BaseApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // 拿到栈顶activity
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // getRunningTasks(1) reports only the most recent task. The match is a substring test on
        // ComponentName.toString, which contains package and class, so "Video" matches both
        // VideoInviteActivity and VideoInviteActivity2.
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            // 判断栈顶activity是否为当前activity
            android.util.Log.e("Main===" , topActivity.toString());
            if (topActivity.toString().contains(activityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a user id to whether it has already been written out by flushUserIds (true) or is still
     * pending (false).
     */
    static Map<String , Boolean> userIdMap = new HashMap<>();

    public static Map<String , Boolean> getUserIdMap(){
        String tag = "UserNum";
        // The stored value is a comma-separated id list in preference file "UserIdMap" under key
        // "UserNum", as written by flushUserIds.
        String userNum = SharedPreferenceUtil.getStringValue(BaseApplication.getAppContext(), "UserIdMap", tag, null);
        // Ids are loaded from storage only while the map is empty, and all of them are marked
        // true. Once entries exist the stored string is read but ignored.
        if(userIdMap == null || userIdMap.size() == 0){
            if(!(TextUtils.isEmpty(userNum))){
                // split drops trailing empty strings, so a stored "12,34," gives the ids "12" and
                // "34".
                String[] split = userNum.split(",");
                for(int i = 0 ; i < split.length; i++){
                    String userId = split[i];
                    userIdMap.put(userId , true);
                }
            }
        }
        return userIdMap;
    }

    public static void addUserId(String userId){
        // Either way only an absent id is added, as pending (false). An id that is already present
        // keeps its flag, so an id that was already flushed is not queued again.
        if(userIdMap != null && userIdMap.size() > 0){
            boolean found = false;
            Set<Map.Entry<String, Boolean>> entries = userIdMap.entrySet();
            for(Map.Entry<String, Boolean> entry : entries){
                String key = entry.getKey();
                if(key.equals(userId)){
                    found = true;
                }
            }
            if(found == false){
                userIdMap.put(userId , false);
            }
        }else{
            userIdMap.put(userId , false);
        }
    }

    /**
     * 刷新数据
     * @return 需要上传的userId
     */
    public static String flushUserIds(){
        String userNumAll = "";
        String userNumNeed = "";
        String tag = "UserNum";
        // Walks the map in HashMap order, not insertion order. It builds one comma-terminated list
        // of all ids and one of the pending ids, and marks each pending id true so it is returned
        // only once.
        if(userIdMap != null && userIdMap.size() > 0){
            Set<Map.Entry<String, Boolean>> entries = userIdMap.entrySet();
            for(Map.Entry<String, Boolean> entry : entries){
                String key = entry.getKey();
                Boolean value = entry.getValue();
                userNumAll = userNumAll + key + ",";
                if(value == false){
                    userNumNeed = userNumNeed + key + ",";
                    entry.setValue(true);
                }
            }

        }
        // Runs even when the map is empty, which overwrites the stored list with "".
        SharedPreferenceUtil.setStringValue(BaseApplication.getAppContext(), "UserIdMap", "UserNum", userNumAll);
        // For example, {1: true, 2: false} stores "1,2," (order may vary) and returns "2,"; a
        // second call straight after returns "".
        return userNumNeed;
    }

    //播放起始音频
    public static void playStartMusic(){
        // The flag is set first. Any audio already playing is then paused before the start sound
        // takes over.
        SaveVideoInvitePreference.setPlayMp3(true);
        if(AudioPlayer.getInstance().isPlaying()){
            AudioPlayer.getInstance().pause();
        }
        AudioManager audioManager = (AudioManager) BaseApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Sets the music stream to half its maximum using integer division (maximum 15 gives 7);
        // FLAG_PLAY_SOUND also plays the volume-change tone.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume / 2, AudioManager.FLAG_PLAY_SOUND);
        String folderPath = FileUtil.getExternalFilesDir(BaseApplication.getAppContext(), Environment
                .DIRECTORY_MUSIC)
                + File.separator;
        String filePath = folderPath + "start.mp3";
        // Plays the cached file from the app's external music directory. When the file is missing
        // it is downloaded under the same name and played on success, so it is found locally next
        // time; download errors are ignored and nothing plays.
        if(FileHelper.exists(filePath)){
            AudioPlayer.getInstance().play(filePath , true , null);
        }else{
            //下载音频
            ApiClient.downloadFile("http://media.example/video/base/start.mp3", folderPath, "start.mp3", new ApiCallback<File>() {
                @Override
                public void onSuccess(File file, boolean empty) {
                    AudioPlayer.getInstance().play(file.getAbsolutePath() , true , null);
                }

                @Override
                public void onError(String errorMessage, boolean noNetwork) {

                }
            });
        }
    }

    public static void stopStartMusic(){
        // Undoes playStartMusic (flag, player) and also cancels the notification posted under id
        // 100.
        SaveVideoInvitePreference.setPlayMp3(false);
        AudioPlayer.getInstance().stop();
        NotificationHelper.getInstance(BaseApplication.getAppContext()).cancel(100);
    }

    /**
     * Captured once when the class loads; the manufacturer checks reload it only if it is null.
     */
    static String manufacturer = Build.MANUFACTURER;//判断当前设备厂商


    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first initializes
     * CommonUtil, so that thread must have one.
     */
    private static Handler inviteHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // A check passes only while inviteShowing is true and the top activity name contains
            // neither "Video" nor "RechargeActivity". When either screen is on top nothing new is
            // queued, so the cycle ends once the invite screen is showing.
            if(inviteShowing){
                boolean isVideoTop = CommonUtil.isTopActivity("Video");
                if(!isVideoTop && !CommonUtil.isTopActivity("RechargeActivity")){
                    android.util.Log.e("Main===" , "进入VideoInviteActivity==Util");
                    // The next check is queued before the launch, so the screen is requested again
                    // about every second until a matching activity reaches the top.
                    postVideoInviteDelayed();
                        VideoInviteParams params = new VideoInviteParams(true,
                                VideoInvitePreference.getUid(),
                                VideoInvitePreference.getAccount(),
                                VideoInvitePreference.getNickname(),
                                VideoInvitePreference.getImgUrl(),
                                VideoInvitePreference.getType(),
                                VideoInvitePreference.getInvitetype());
                        // Caller details come from VideoInvitePreference, and isinvite2 decides
                        // which of the two invite activities is launched.
                        if(VideoInvitePreference.isinvite2()){
                            LaunchHelper.getInstance().launch(BaseApplication.getAppContext(), VideoInviteActivity2.class, params);
                        }else{
                            LaunchHelper.getInstance().launch(BaseApplication.getAppContext(), VideoInviteActivity.class, params);
                        }
                }
            }
        }
    };

    /**
     * 延迟1秒后再次检查是否显示接听页面
     */
    private static void postVideoInviteDelayed() {
        // The new thread only posts this runnable to the main looper, so the one-second sleep and
        // sendEmptyMessage both run on the main thread.
        Runnable runnable = new Runnable(){
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    inviteHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                Handler mainThread = new Handler(Looper.getMainLooper());
                mainThread.post(runnable);
            }
        }.start();
    }

    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        Bitmap circleImage = null;
        // Null input returns null.
        if (bitmap != null) {
            final int width = bitmap.getWidth();
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The output is a width×width square, and only the source width is used. The source is
            // drawn at the origin, so for a taller bitmap only its top width rows can appear.
            circleImage = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(circleImage);
            // The circle is drawn first as a mask. SRC_IN then keeps bitmap pixels only where the
            // circle is opaque. Centre and radius use integer division: width 101 gives 50.
            canvas.drawCircle(width / 2, width / 2, width / 2, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
        return circleImage;
    }


    /**
     * 进入详情页标记
     *
     * @param tag
     * @param activeAddress
     */
    public static void markDetailViewed(String tag, String activeAddress) {
        // Each tag is reported at most once. The local flag is set before the request, and both
        // callbacks are empty, so a failed request is not retried.
        if (!UserPreference.isIntoDetailFlag(tag)) {
            UserPreference.setDetailFlag(tag, true);
            ApiClient.userActiveTag(UserPreference.getId(), tag, "", activeAddress, new ApiCallback<BaseModel>() {
                @Override
                public void onSuccess(BaseModel baseModel, boolean empty) {
                }

                @Override
                public void onError(String errorMessage, boolean noNetwork) {
                }

            });
        }
    }

    /**
     * 厂商为空的手机
     *
     * @return
     */
    public static boolean isManufacturerUnknown() {
        // Re-reads the build value if the cached field was set to null; an empty string counts as
        // unknown.
        if (manufacturer == null) {
            manufacturer = Build.MANUFACTURER;
        }
        if (manufacturer.equals("")) {
            return true;
        }
        return false;
    }
    /**
     * oppo手机（厂商显示为OPPO或空）
     *
     * @return
     */
    public static boolean isOppo() {
        if (manufacturer == null) {
            manufacturer = Build.MANUFACTURER;
        }
        // The comparison is exact and case-sensitive, and an empty manufacturer also returns true,
        // overlapping isManufacturerUnknown.
        if (manufacturer.equals("OPPO") || manufacturer.equals("")) {
            return true;
        }
        return false;
    }
    /**
     * vivo手机
     *
     * @return
     */
    public static  boolean isVivo() {
        if (manufacturer == null) {
            manufacturer = Build.MANUFACTURER;
        }
        // Exact, case-sensitive match on lowercase "vivo".
        if (manufacturer.equals("vivo")) {
            return true;
        }
        return false;
    }

    /**
     * 返回默认国家
     * @return
     */
    public static String getDefaultCountry(){
        // getCountryMaps compares the platform country against this same literal.
        return "China";
    }

    public static String getDefaultLanguage(){
        return "Simplified";
    }
}
