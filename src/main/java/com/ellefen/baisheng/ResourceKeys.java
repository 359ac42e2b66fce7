/*
 * Holds shared string constants: a numbered set of keys, each built by appending a four-digit
 * suffix to AppConfig.KEY_PREFIX, plus fixed paths under external storage for a video recording
 * file and the faceunity bundle directory.
 */
package com.ellefen.baisheng;

import android.os.Environment;

import com.ellefen.baisheng.config.AppConfig;

import java.io.File;

public final class ResourceKeys {
    
    /**
     * Each key is built once at class initialization by putting the suffix after the prefix, so
     * with prefix P the first key is P0001; declaration order does not follow suffix order, as
     * 0077 sits between 0013 and 0014.
     */
    public static final String
        key0001 = AppConfig.KEY_PREFIX + "0001",
            key0002 = AppConfig.KEY_PREFIX + "0002",
            key0003 = AppConfig.KEY_PREFIX + "0003",
            key0004 = AppConfig.KEY_PREFIX + "0004",
            key0005 = AppConfig.KEY_PREFIX + "0005",
            key0006 = AppConfig.KEY_PREFIX + "0006",
            key0007 = AppConfig.KEY_PREFIX + "0007",
            key0008 = AppConfig.KEY_PREFIX + "0008",
            key0009 = AppConfig.KEY_PREFIX + "0009",
            key0010 = AppConfig.KEY_PREFIX + "0010",
            key0011 = AppConfig.KEY_PREFIX + "0011",
            key0012 = AppConfig.KEY_PREFIX + "0012",
            key0013 = AppConfig.KEY_PREFIX + "0013",
            key0077 = AppConfig.KEY_PREFIX + "0077",
            key0014 = AppConfig.KEY_PREFIX + "0014",
            key0015 = AppConfig.KEY_PREFIX + "0015",
            key0016 = AppConfig.KEY_PREFIX + "0016",
            key0066 = AppConfig.KEY_PREFIX + "0066";

    /**
     * An alias rather than a separate value: it holds exactly the same string as key0001.
     */
    public static final String TARGET_FID = key0001;



    public static final class StoragePaths {

        /**
         * Resolved once when StoragePaths is first loaded, so it uses the external storage
         * directory as it was at that moment; the path names the single file recording.mp4.
         */
        public static final String videoRecordPath = Environment.
                getExternalStorageDirectory().getAbsolutePath() + File.separator + "videorecord" + File.separator + "recording.mp4";
        /**
         * Ends with a separator so callers can append a file name directly, as BaseApplication
         * does with v3.bundle and face_beautification.bundle.
         */
        public static final String faceunityDirPath = Environment.
                getExternalStorageDirectory().getAbsolutePath() + File.separator + "faceunity" + File.separator;

    }
}
