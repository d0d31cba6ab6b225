/*
 * Stores whole strings as files under subdirectories of the app's cache directory, with fixed
 * "video/cache" and "video/download" wrappers, and deletes downloaded video files. Reads return ""
 * and writes give up silently on any error, so callers cannot tell a missing file from an empty
 * one.
 */
package app.ads;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileCacheUtils {
    public static String getString(Context context, String fileName, String slice) {
        return readFromDir(context, fileName, slice);
    }

    public static String readVideoCache(Context context, String fileName) {
        return readFromDir(context, fileName, "video/cache");
    }

    public static void writeVideoCache(Context context, String fileName, String value) {
        writeToDir(context, fileName, value, "video/cache");
    }

    public static String readVideoDownload(Context context, String fileName) {
        return readFromDir(context, fileName, "video/download");
    }

    public static void writeVideoDownload(Context context, String fileName, String value) {
        writeToDir(context, fileName, value, "video/download");
    }

    /**
     * Creates the subdirectory even when only reading; a missing file throws inside the try and
     * yields "".
     */
    public static String readFromDir(Context context, String fileName, String slice) {
        FileChannel fileChannel = null;
        FileInputStream input = null;
        String result;

        try {
            String cacheDir = context.getCacheDir().getAbsolutePath() + "/" + slice;
            File dir = new File(cacheDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String path = cacheDir + File.separator + fileName;

            input = new FileInputStream(path);
            fileChannel = input.getChannel();
            // The buffer is sized by available(), which for a local file is its remaining length,
            // and one read call fills it.
            ByteBuffer buffer = ByteBuffer.allocate(input.available());
            fileChannel.read(buffer);
            // Decodes with the platform default charset, which matches the getBytes() call in
            // writeToDir.
            result = new String(buffer.array());
        } catch (Exception e) {
            // The finally block still closes the channel and the stream after this return.
            return "";
        } finally {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) {
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    public static void writeToDir(Context context, String fileName, String value, String slice) {
        FileChannel fileChannel = null;
        FileOutputStream output = null;

        // A null or empty value creates no file, so a later read returns "" in either case.
        if (value == null || value.length() == 0) {
            return;
        }

        try {
            String cacheDir = context.getCacheDir().getAbsolutePath() + "/" + slice;
            File dir = new File(cacheDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String path = cacheDir + File.separator + fileName;

            // Opening the stream truncates an existing file, so each write replaces the whole
            // content.
            output = new FileOutputStream(path);
            fileChannel = output.getChannel();
            ByteBuffer buffer = ByteBuffer.wrap(value.getBytes());
            fileChannel.write(buffer);
            buffer.clear();
        } catch (Exception e) {
            return;
        } finally {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Only the video/download subdirectory is searched; a missing directory or file makes this a
     * no-op, and the result of delete is not checked.
     */
    public static void deleteVideoFile(Context context, String fileName) {
        String path = context.getCacheDir().getAbsolutePath() + "/video/download";

        File f1 = new File(path);
        if (f1.exists()) {
            path = path + File.separator + fileName;
            f1 = new File(path);
            if (f1.exists()) {
                f1.delete();
            }
        }
    }

}
