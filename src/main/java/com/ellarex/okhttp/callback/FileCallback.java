/*
 * Streams a response body to disk and returns the resulting File. It writes through a .tmp
 * sibling, so the destination name appears only once the whole body has been copied.
 */
package com.ellarex.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * 把响应写入 destFileDir/destFileName，先写临时文件，完成后再改名
 */
public abstract class FileCallback extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File dir = new File(destFileDir);
        // The mkdirs result is ignored. If the directory still does not exist, opening the temp
        // file's stream below throws, and that exception becomes the error.
        dir.mkdirs();
        File file = new File(dir, destFileName);
        File tmp = new File(dir, destFileName + ".tmp");
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
        // If the rename fails, the temp file is deleted so no stale .tmp is left. The IOException
        // makes the caller report an error instead of returning a file that does not exist.
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot write " + file);
        }
        return file;
    }
}
