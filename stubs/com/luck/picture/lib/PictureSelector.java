/*
 * Replacement for PictureSelector 2.x (subset). Picking goes through Android's own content picker
 * (ACTION_GET_CONTENT); the picked items are copied into the app's files (and compressed when asked) and handed
 * back as LocalMedia: with forResult(requestCode) the caller's onActivityResult reads obtainMultipleResult(data),
 * with forResult(listener) the listener gets them. Previews are a full-screen dialog; videos play in
 * PictureVideoPlayNewActivity.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PictureSelector {
    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
        if (activity != null) PictureSelectionConfig.appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, PictureMimeType.ofImage()).theme(themeStyleId);
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        new PictureSelectionModel(this, PictureMimeType.ofImage()).openExternalPreview(position, medias);
    }

    public void externalPictureVideo(String path) {
        new PictureSelectionModel(this, PictureMimeType.ofVideo()).externalPictureVideo(path);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }

    public static Intent putIntentResult(List<LocalMedia> data) {
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(data));
    }

    /** The picked items of a picker result Intent (copied into the app's files, compressed if asked). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // With appContext set, this stub resolves content URIs from the Intent and copies each
        // file in. The library's version only reads the EXTRA_RESULT_SELECTION list and returns an
        // empty list when it is absent.
        Context context = PictureSelectionConfig.appContext;
        if (context == null) {
            ArrayList<LocalMedia> ready = data == null ? null : data.<LocalMedia>getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            return ready != null ? ready : new ArrayList<LocalMedia>();
        }
        return resolve(context, data, PictureSelectionConfig.getInstance());
    }

    static List<LocalMedia> resolve(Context context, Intent data, PictureSelectionConfig config) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        ArrayList<LocalMedia> ready = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (ready != null) return ready;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        }
        if (data.getData() != null && !uris.contains(data.getData())) uris.add(data.getData());
        int max = config.selectionMode == PictureConfig.SINGLE ? 1 : (config.maxSelectNum > 0 ? config.maxSelectNum : Integer.MAX_VALUE);
        for (Uri uri : uris) {
            if (result.size() >= max) break;
            LocalMedia media = uri == null ? null : toMedia(context, uri, config, result.size());
            if (media != null) result.add(media);
        }
        return result;
    }

    private static String displayName(ContentResolver cr, Uri uri) {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath()).getName();
        Cursor c = null;
        try {
            c = cr.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (c != null && c.moveToFirst() && !c.isNull(0)) return c.getString(0);
        } catch (Exception ignored) {
            // no name column
        } finally {
            if (c != null) c.close();
        }
        return uri.getLastPathSegment();
    }

    private static LocalMedia toMedia(Context context, Uri uri, PictureSelectionConfig config, int index) {
        ContentResolver cr = context.getContentResolver();
        String name = displayName(cr, uri);
        String mime = null;
        try {
            mime = cr.getType(uri);
        } catch (Exception ignored) {
            // unknown type
        }
        String ext = name == null ? "" : MimeTypeMap.getFileExtensionFromUrl(name.replace(' ', '_')).toLowerCase(Locale.ROOT);
        if (mime == null) mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) mime = config.chooseMode == PictureConfig.TYPE_VIDEO ? PictureMimeType.ofMP4() : PictureMimeType.ofJPEG();
        if (ext.length() == 0) {
            String e = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            ext = e == null ? "jpg" : e;
        }
        if (name == null || name.length() == 0) name = "media_" + System.currentTimeMillis() + "." + ext;
        File file;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            file = new File(dir, System.currentTimeMillis() + "_" + index + "." + ext);
            try {
                InputStream in = cr.openInputStream(uri);
                if (in == null) return null;
                OutputStream out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                out.close();
                in.close();
            } catch (Exception e) {
                file.delete();
                return null;
            }
        }
        if (!file.isFile()) return null;
        LocalMedia m = new LocalMedia();
        m.setPath("file".equals(uri.getScheme()) ? file.getPath() : uri.toString());
        m.setRealPath(file.getPath());
        m.setAndroidQToPath(file.getPath());
        m.setOriginalPath(file.getPath());
        m.setFileName(name);
        m.setMimeType(mime);
        m.setSize(file.length());
        if (PictureMimeType.isHasImage(mime)) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            decode(file, o);
            m.setWidth(o.outWidth);
            m.setHeight(o.outHeight);
            if (config.isCompress && !PictureMimeType.isGif(mime)) {
                String compressed = compress(context, file, o, config, index);
                if (compressed != null) {
                    m.setCompressed(true);
                    m.setCompressPath(compressed);
                }
            }
        }
        return m;
    }

    private static Bitmap decode(File file, BitmapFactory.Options o) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return BitmapFactory.decodeStream(in, null, o);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
                // closing a read stream
            }
        }
    }

    /** JPEG re-encode (longest side at most 2560 px) unless the file is already under minimumCompressSize KB. */
    private static String compress(Context context, File file, BitmapFactory.Options bounds, PictureSelectionConfig config, int index) {
        if (file.length() / 1024 <= config.minimumCompressSize) return file.getPath();
        BitmapFactory.Options o = new BitmapFactory.Options();
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        o.inSampleSize = 1;
        while (side / o.inSampleSize > 2560) o.inSampleSize *= 2;
        Bitmap bitmap = decode(file, o);
        if (bitmap == null) return null;
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(1, Math.min(100, config.compressQuality)), fos);
            fos.close();
            return out.getPath();
        } catch (Exception e) {
            out.delete();
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
