/*
 * Tests the QR scan flows by rendering a real QR code into a fake camera preview frame and letting
 * CaptureActivity decode it under Robolectric. scan runs the capture screen that the last scan
 * click opened for a result, pushes one NV21 frame through its camera's preview callback, and
 * returns the result to MainActivity. readable decodes the same kind of frame with zxing first, so
 * the tests only use texts whose synthetic frame decodes. One test logs into the admin from a
 * scanned sign and checks that the sign cannot be used twice. The other opens a scanned O2O store
 * link in the WebView after a denied camera permission.
 */
package com.ixnerix.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixnerix.R;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.activity.mine.ScanAndLoginActivity;
import com.ixnerix.view.fragment.FuliFragmentTwo2;
import com.ixnerix.view.fragment.HomeFragment;
import com.ixnerix.view.fragment.MineFragment;
import com.ixnerix.zbar.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** Scan a QR code: log in to the shop's web admin, or open an O2O link. */
public class ScanLoginTest extends AccountTestBase {

    @Test
    public void scanFromMineLogsIntoTheAdmin() throws Exception {
        // Index 4 opens MainActivity on the Mine tab.
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        MineFragment mine = fragment(main, MineFragment.class);
        // Time is advanced before each scan click, so the screens' fast-click guard accepts the
        // tap.
        tick(600);
        click(view(mine, R.id.saoyisao_icon));
        // Logged out, the Mine scan icon opens login instead of the scanner.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login(main, PHONE, PASSWORD));
        tick(600);
        click(view(fragment(main, FuliFragmentTwo2.class), R.id.qrcode_img));
        // The Fuli page's QR button opens CaptureActivity for a result; this assertion consumes
        // that request, so the next one read comes from the Mine click.
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Fresh signs are requested until one gives a frame zxing can read, because one synthetic
        // frame is decoded only once.
        String sign = server.newScanSign("0101");
        while (!readable("0101," + sign)) sign = server.newScanSign("0101");
        tick(600);
        click(view(mine, R.id.saoyisao_icon));
        scan(main, "0101," + sign);
        Intent opened = nextStarted();
        // The result intent from the scan opens ScanAndLoginActivity with the scanned text.
        ScanAndLoginActivity scan = start(ScanAndLoginActivity.class, opened);
        assertEquals("选择运营登陆", text(scan, R.id.type_tv));
        LinearLayout rows = scan.findViewById(R.id.addview_ll);
        waitFor("the admin accounts", () -> rows.getChildCount() > 0);
        assertTrue(rows.isShown());
        assertEquals("运营后台", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        click(rows.getChildAt(0));
        waitFor("the confirmation", () -> "已登陆成功".equals(text(scan, R.id.msg_tv)));
        assertTrue(scan.findViewById(R.id.msg_tv).isShown());
        // Picking the admin row must confirm the sign on the server.
        assertEquals("confirmed", server.scanSign(sign).get("status"));

        // The same sign, once confirmed, is rejected with the expired-code toast.
        start(ScanAndLoginActivity.class, opened); // the same code again
        waitToast("二维码已失效，请刷新后重试");
    }

    @Test
    public void scannedO2oLinkOpensInWebview() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        assertTrue(login(main, PHONE, PASSWORD));
        HomeFragment home = fragment(main, HomeFragment.class);
        tick(600);
        click(view(home, R.id.qrcode_img));
        // The home QR button's capture request is started by hand, so the permission answer can be
        // given.
        CaptureActivity denied = start(CaptureActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        answerPermissions(denied, false);
        assertEquals("请开启相机权限", lastToast());
        // A denied camera permission shows the toast and closes the scanner.
        assertTrue(denied.isFinishing());

        // Store ids are tried upward from 8 until the link's frame decodes, for the same reason as
        // the sign loop above.
        int store = 8;
        while (!readable(HttpKey.O2O_LOAD_URL + "wap.php?c=store&id=" + store)) store++;
        String link = HttpKey.O2O_LOAD_URL + "wap.php?c=store&id=" + store;
        tick(600);
        click(view(home, R.id.qrcode_img));
        scan(main, link);
        WebviewActivity web = startNext(WebviewActivity.class);
        // The scanned link is passed to the WebView screen unchanged.
        assertEquals(link, web.getIntent().getStringExtra("url"));
        WebView wv = web.findViewById(R.id.webView);
        waitFor("the page to load", () -> shadowOf(wv).getLastLoadedUrl() != null);
        // The loaded URL may carry extra parameters, so only its prefix is compared.
        assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith(link));
    }

    /** Runs the CaptureActivity that the last scan click opened, shows its camera a QR code of the text, and hands the result back. */
    static void scan(MainActivity main, String qr) throws Exception {
        // Consumes the capture request that the last scan click started; a different screen there
        // fails the test.
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), req.intent.getComponent().getClassName());
        CaptureActivity cap = start(CaptureActivity.class, req.intent);
        // Granting the camera permission lets the screen open the camera.
        answerPermissions(cap, true);
        SurfaceView preview = cap.findViewById(R.id.capture_preview);
        // Creating the preview surface by hand starts the preview; a copy of the callback list is
        // iterated, so a callback that changes the list does not disturb the loop.
        for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks()))
            c.surfaceCreated(preview.getHolder());
        // The private camera field is read by reflection to reach the camera the screen opened.
        Field f = CaptureActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(cap);
        assertTrue(shadowOf(camera).isPreviewing());
        // The frame must match the preview size the screen configured, or decoding reads the
        // buffer with the wrong layout.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(nv21(qr, size.width, size.height));
        waitFor("the code to be read", cap::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cap).getResultCode());
        // Delivers the capture result to MainActivity as onActivityResult would, and idle lets it
        // start the next screen.
        shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(cap).getResultIntent());
        idle();
    }

    /**
     * Whether zxing's reader finds the code in one such frame of the camera's preview size: on a perfect synthetic image
     * it misses about one random code in fifty, where a real camera would go on sending frames that differ.
     */
    static boolean readable(String qr) throws Exception {
        // A camera is opened only to read the default preview size and is released at once.
        Camera c = Camera.open();
        Camera.Size s = c.getParameters().getPreviewSize();
        c.release();
        try {
            // The whole frame is the crop region, and a ReaderException means the code was not
            // found.
            new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(nv21(qr, s.width, s.height), s.width, s.height, 0, 0, s.width, s.height, false))));
            return true;
        } catch (ReaderException e) {
            return false;
        }
    }

    /** An NV21 preview frame whose Y plane shows a QR code of the text. */
    static byte[] nv21(String text, int w, int h) throws Exception {
        // The writer scales the code to fill w by h, so each frame pixel maps to one matrix cell.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
        // NV21 holds a w*h Y plane followed by interleaved chroma at a quarter resolution, half as
        // many bytes again; for 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // 128 in every chroma byte gives a grey image; the loop below overwrites only the Y plane.
        Arrays.fill(frame, (byte) 128);
        // Dark modules become luminance 0 and light ones 255.
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) frame[y * w + x] = (byte) (m.get(x, y) ? 0 : 255);
        return frame;
    }
}
