// Stand-in for Walle's channel reader (the library is not served): reads the channel that Walle's packer writes into
// the installed APK's signing block (pair id 0x71777777, JSON {"channel":"..."}); null when the APK carries none.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class WalleChannelReader {
    private static final int CHANNEL_ID = 0x71777777;

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // the end of central directory record, found from the end (a zip comment may follow it)
            long eocd = -1;
            for (long p = apk.length() - 22; p >= Math.max(0, apk.length() - 22 - 0xffff) && eocd < 0; p--) {
                apk.seek(p);
                eocd = Integer.reverseBytes(apk.readInt()) == 0x06054b50 ? p : -1;
            }
            if (eocd < 0) {
                return null;
            }
            apk.seek(eocd + 16);
            long centralDirectory = Integer.toUnsignedLong(Integer.reverseBytes(apk.readInt()));
            // the signing block ends where the central directory starts: size, id-value pairs, size, magic
            apk.seek(centralDirectory - 24);
            long size = Long.reverseBytes(apk.readLong());
            byte[] magic = new byte[16];
            apk.readFully(magic);
            if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) {
                return null;
            }
            for (long p = centralDirectory - size; p + 12 <= centralDirectory - 24; ) {
                apk.seek(p);
                long length = Long.reverseBytes(apk.readLong());
                if (Integer.reverseBytes(apk.readInt()) == CHANNEL_ID) {
                    byte[] value = new byte[(int) length - 4];
                    apk.readFully(value);
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
                p += 8 + length;
            }
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
        return null;
    }
}
