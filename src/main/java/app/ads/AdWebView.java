/*
 * Shows ad HTML in a WebView, reports taps on it, and sends links the WebView should not load to
 * other apps. The constructor sets up the view through AppUtils2 and installs a chrome client, a
 * view client, a download listener and a touch listener. The touch listener uses the down, up and
 * moved fields to tell a tap from a drag. The chrome client passes load progress to the listener.
 * The view client decides for each URL whether to load it, launch an intent or hand it to a
 * payment app. Every callback checks clickListener for null, so setWebClickListener can be called
 * at any time.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

public class AdWebView extends WebView {
  /**
   * Coordinates of the last ACTION_DOWN and of the ACTION_UP that ended a tap, in view pixels
   * truncated to int; they are read together when a click is reported.
   */
  private int downX, downY;
  private int upX, upY;
  /**
   * Becomes true once the pointer strays past the tolerance after an ACTION_DOWN; a tap is
   * reported only while it stays false.
   */
  private boolean moved;
  private AdClickListener clickListener;
  /**
   * True from onPageFinished until the next onPageStarted.
   */
  private boolean pageLoaded;


  /**
   * obj is the ad payload; taps report click positions only when it is an AdRecord, and it is also
   * passed to the download listener.
   */
  public AdWebView(Context context, Object obj) {
    super(context);

    if (obj instanceof AdRecord) {
      AdRecord record = (AdRecord) obj;
    }



    // Design tools run with isInEditMode true, so they get a plain WebView with no clients or
    // listeners.
    if (!isInEditMode()) {
      moved = false;
      AppUtils2.getInstance().configureWebView(this);
      setWebChromeClient(new AdChromeClient());
      setWebViewClient(new AdWebViewClient());
      setDownloadListener(new DownloadStartListener(context, obj));
      setOnTouchListener(new View.OnTouchListener() {
        // Belongs to this listener instance, so the AdRecord click is reported at most once per
        // view; clickListener.onClick still fires on every tap.
        boolean reported;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
          int action = event.getAction();
          switch (action) {
            case MotionEvent.ACTION_DOWN: {
              moved = false;
              downX = (int) event.getX();
              downY = (int) event.getY();
              break;
            }
            case MotionEvent.ACTION_MOVE: {
              // The tolerance is 50 pixels on either axis. Down at (100,100) and a move to
              // (130,160) gives a Y gap of 60, so the gesture counts as a drag and the following
              // ACTION_UP reports nothing.
              final int tolerance = 50;
              int moveDistanceX = (int) event.getX();
              int movedDistanceY = (int) event.getY();
              if ((Math.abs(downY - movedDistanceY) > tolerance) || ((Math.abs(movedDistanceY - downY) > tolerance)) ||
                      Math.abs((downX - moveDistanceX)) > tolerance || (Math.abs(moveDistanceX - downX) > tolerance)) {
                moved = true;
              }
              break;
            }
            case MotionEvent.ACTION_UP: {
              if (!moved) {
                upX = (int) event.getX();
                upY = (int) event.getY();
                // Only records of type 5 get the position fill and the click URL report.
                if (obj instanceof AdRecord) {
                  final AdRecord record = (AdRecord) obj;
                  if (record.type == 5 && !reported) {
                    reported = true;
                    // The down and up coordinates are applied to the record's click URLs before
                    // those URLs are passed to showChoices.
                    AppUtils2.getInstance().applyClickPosition(record.clickUrls, downX, downY, upX, upY);
                    MonitorClient.getInstance().showChoices(context, record.clickUrls, 126, record.title, record.displayMode, new Callback() {
                      @Override
                      public void onResult(Object obj) {
                      }
                    });
                  }
                }
                if (clickListener != null) {
                  clickListener.onClick();
                }
              }
              break;
            }
          }
          // Passing the event on to the WebView's own onTouchEvent keeps scrolling and link taps
          // working; its return value decides whether the event is consumed.
          return AdWebView.super.onTouchEvent(event);
        }
      });
    }
  }

  /**
   * Opens tel:, sms:, mailto: and geo:0,0?q= URLs with ACTION_VIEW. Returns true for these
   * prefixes even when no activity handles them, so the WebView never tries to load them. Returns
   * false for any other URL.
   */
  private boolean openSpecialScheme(Context context, String url) {
    try {
      if (url.startsWith("tel:") ||
              url.startsWith("sms:") ||
              url.startsWith("mailto:") ||
              url.startsWith("geo:0,0?q=")) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
        return true;
      }
    } catch (ActivityNotFoundException e) {
      return true;
    }
    return false;
  }

  private void openIntentUrl(Context context, String url) {
    try {
      if (!TextUtils.isEmpty(url)) {
        if (url.startsWith("intent://")) {
          startIntentActivity(context, url);
        }
      }
    } catch (Throwable throwable) {
    }
  }

  /**
   * Returns true only when a default activity resolves the parsed intent and is started; a parse
   * failure, no match and a start error all give false.
   */
  private boolean startIntentActivity(Context context, String url) {
    try {
      PackageManager packageManager = context.getPackageManager();
      Intent intent = parseBrowsableIntent(url, Intent.URI_INTENT_SCHEME);
      if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
        return false;
      } else {
        context.startActivity(intent);
        return true;
      }
    } catch (Throwable throwable) {
    }
    return false;
  }


  /**
   * Parses the URI into an intent, adds the browsable category, and clears any explicit component
   * and selector. The page can then reach only activities that accept browsable links, not one
   * named directly.
   */
  private static Intent parseBrowsableIntent(String url, int flags) throws URISyntaxException {
    Intent intent = Intent.parseUri(url, flags);
    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    intent.setComponent(null);
    intent.setSelector(null);
    return intent;
  }

  /**
   * The HTML is Base64-encoded from UTF-8 bytes so that characters such as '#' or '%' in the
   * markup are not read as URL syntax by loadData; NO_PADDING drops the trailing '=' signs.
   */
  public void loadHtml(String str) {
    loadData(Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html;charset=UTF-8", "base64");
  }

  /**
   * Can be set or cleared at any time, because every use checks for null.
   */
  public void setWebClickListener(AdClickListener listener) {
    this.clickListener = listener;
  }

  public class AdChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      if (clickListener != null) {
        clickListener.onProgress(newProgress);
      }
      super.onProgressChanged(view, newProgress);

    }
  }

  public class AdWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      String realLoadUrl = request.getUrl().toString();
      if (AppUtils2.getInstance().isSpecialScheme(realLoadUrl)) {
        return false;
      }
      if (openSpecialScheme(getContext(), realLoadUrl)) {
        return true;
      }
      if (realLoadUrl.startsWith("intent://")) {
        openIntentUrl(getContext(), realLoadUrl);
        return true;
      }
      // Any URL starting with "http", which includes https, skips straight to the default
      // handling.
      if (!realLoadUrl.startsWith("http") && !realLoadUrl.startsWith("https")) {
        try {
          Intent intent;
          Toast toast;
          // When the payment app is missing, a toast is shown and the WebView goes back so it is
          // not left on a URL it cannot load; the URL is consumed in both cases.
          if (realLoadUrl.startsWith("weixin://wap/pay?")) {
            if (AppUtils2.getInstance().isWeChatInstalled(getContext())) {
              intent = parseBrowsableIntent(realLoadUrl, 0);
              intent.setAction(Intent.ACTION_VIEW);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              getContext().startActivity(intent);
            } else {
              toast = Toast.makeText(getContext().getApplicationContext(), "客官，请先安装支付App哦~", Toast.LENGTH_SHORT);
              toast.show();
              goBack();
            }
            return true;
          } else if (realLoadUrl.startsWith("alipays://platformapi")) {
            if (AppUtils2.getInstance().isAlipayInstalled(getContext())) {
              intent = parseBrowsableIntent(realLoadUrl, 0);
              intent.setAction(Intent.ACTION_VIEW);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              getContext().startActivity(intent);
            } else {
              toast = Toast.makeText(getContext().getApplicationContext(), "客官，请先安装支付App哦~", Toast.LENGTH_SHORT);
              toast.show();
              goBack();
            }
            return true;
          } else {
            // Any other scheme opens in a matching app as a new task. When nothing resolves, the
            // URL is still consumed, so the WebView never loads it and the listener is not told.
            Intent intent1 = parseBrowsableIntent(realLoadUrl, 0);
            if (intent1.resolveActivity(getContext().getPackageManager()) != null) {
              intent1.setAction(Intent.ACTION_VIEW);
              intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              getContext().startActivity(intent1);
              if (clickListener != null) {
                clickListener.onExternalOpen(false);
              }
              return true;
            } else {
              return true;
            }
          }
        } catch (Exception e) {
          // A parse or start failure falls back to the default WebView handling of the URL.
          return super.shouldOverrideUrlLoading(view,request);
        }
      }

      return super.shouldOverrideUrlLoading(view,request);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String realLoadUrl) {
      if (AppUtils2.getInstance().isSpecialScheme(realLoadUrl)) {
        return false;
      }
      if (openSpecialScheme(getContext(), realLoadUrl)) {
        return true;
      }
      if (realLoadUrl.startsWith("intent://")) {
        openIntentUrl(getContext(), realLoadUrl);
        return true;
      }
      if (!realLoadUrl.startsWith("http") && !realLoadUrl.startsWith("https")) {
        try {
          Intent intent;
          Toast toast;
          if (realLoadUrl.startsWith("weixin://wap/pay?")) {
            if (AppUtils2.getInstance().isWeChatInstalled(getContext())) {
              intent = parseBrowsableIntent(realLoadUrl, 0);
              intent.setAction(Intent.ACTION_VIEW);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              getContext().startActivity(intent);
            } else {
              toast = Toast.makeText(getContext().getApplicationContext(), "客官，请先安装支付App哦~", Toast.LENGTH_SHORT);
              toast.show();
              goBack();
            }
            return true;
          } else if (realLoadUrl.startsWith("alipays://platformapi")) {
            if (AppUtils2.getInstance().isAlipayInstalled(getContext())) {
              intent = parseBrowsableIntent(realLoadUrl, 0);
              intent.setAction(Intent.ACTION_VIEW);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              getContext().startActivity(intent);
            } else {
              toast = Toast.makeText(getContext().getApplicationContext(), "客官，请先安装支付App哦~", Toast.LENGTH_SHORT);
              toast.show();
              goBack();
            }
            return true;
          } else {
            Intent intent1 = parseBrowsableIntent(realLoadUrl, 0);
            if (intent1.resolveActivity(getContext().getPackageManager()) != null) {
              intent1.setAction(Intent.ACTION_VIEW);
              intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              getContext().startActivity(intent1);
              if (clickListener != null) {
                clickListener.onExternalOpen(false);
              }
              return true;
            } else {
              return true;
            }
          }
        } catch (Exception e) {
          return super.shouldOverrideUrlLoading(view, realLoadUrl);
        }
      }

      return super.shouldOverrideUrlLoading(view, realLoadUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
      super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Pages with invalid certificates are not loaded
      handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      // Cleared after the default handling, so it stays false for the whole load.
      pageLoaded = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      pageLoaded = true;
    }
  }

  /**
   * onClick fires for each tap that was not a drag. onProgress comes from the chrome client.
   * onExternalOpen fires after an app is launched for a non-http URL; the only calls here pass
   * false.
   */
  public interface AdClickListener {
    void onClick();

    void onProgress(int progress);

    void onExternalOpen(boolean success);
  }
}
