package app.ads;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** Writes downloaded ad media into files. */
public class FileStoreUtils {
    public static boolean saveStream(String path, InputStream in) {
        File f = new File(path);
        FileOutputStream out = null;
        try {
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            out = new FileOutputStream(f);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return true;
        } catch (Exception e) {
            Logger.log(e.getMessage());
            f.delete();
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) return false;
        File f = new File(path);
        FileOutputStream out = null;
        try {
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            out = new FileOutputStream(f);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Logger.log(e.getMessage());
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
