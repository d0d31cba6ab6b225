/*
 * Checks that the Home and welfare search boxes open SearchActivity with a "header" extra, and
 * that this header picks the "around/" or "welfare/" path of the goods-list URL the WebView loads.
 * Searches are run from a hot word, the search button, the keyboard's search action and the
 * history, and the hot-word tap is also recorded on the server. The second test covers an empty
 * query, history that outlives one screen and can be cleared, and a pasted share code that opens a
 * goods page. started() returns queued launches in order, so drain() comes before a click to
 * discard earlier ones.
 */
package com.ixnerix.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnerix.R;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.SearchActivity;
import com.ixnerix.view.data.UserData;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

/** Searching the mall and welfare goods from the Home and Welfare search boxes. */
public class SearchTest extends ShopBase {

    /**
     * Returns the first child whose text equals the given text, or null. It casts every child to
     * TextView, so any other child type throws.
     */
    static View tag(ViewGroup flow, String text) {
        for (int i = 0; i < flow.getChildCount(); i++)
            if (text.equals(((TextView) flow.getChildAt(i)).getText().toString())) return flow.getChildAt(i);
        return null;
    }

    @Test
    public void searchFromHomeAndWelfare() {
        login(PHONE);
        String token = UserData.getInstance().getTokenId();
        MainActivity m = main();
        // Discards the screens queued while MainActivity came up, so the next started() is the one
        // this click caused.
        drain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(inFragment(m, "HomeFragment", R.id.home_fragment_search));
        Intent home = started();
        assertEquals("SearchActivity", target(home));
        assertEquals("around", home.getStringExtra("header"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Both search boxes share one view id, so the fragment class name is what picks the
        // welfare box.
        click(inFragment(m, "FuliFragmentTwo2", R.id.home_fragment_search));
        Intent welfare = started();
        assertEquals("welfare", welfare.getStringExtra("header"));

        SearchActivity s = start(SearchActivity.class, home);
        ViewGroup hot = s.findViewById(R.id.hot_search_records);
        waitFor("hot words", () -> tag(hot, "连衣裙") != null);
        // The count is taken before the tap, so the record at this index is the one the tap added,
        // whatever earlier records exist.
        int searches = server.searches().size();
        click(tag(hot, "连衣裙"));
        waitFor("searchAdd", () -> server.searches().size() > searches);
        Map<String, Object> rec = server.searches().get(searches);
        assertEquals("连衣裙", rec.get("word"));
        assertEquals(1, num(rec.get("user_id")), 0);
        // The word appears twice, as title and as search, each passed through Uri.encode. The
        // token travels as a request header rather than in this URL.
        assertEquals(server.loadUrl() + "around/goodslist?source=ali&title=" + Uri.encode("连衣裙") + "&search=" + Uri.encode("连衣裙"), loaded(s));
        assertEquals(token, headers(s).get("token"));
        assertEquals(View.VISIBLE, web(s).getVisibility());

        type(s, R.id.edit_query, "手机");
        click(s.findViewById(R.id.iv_search));
        assertEquals(server.loadUrl() + "around/goodslist?source=ali&title=" + Uri.encode("手机") + "&search=" + Uri.encode("手机"), loaded(s));
        // The "&" shows that the word is encoded: without encoding it would split the search
        // parameter, and getQueryParameter would return only "T恤".
        type(s, R.id.edit_query, "T恤&短裤");
        ((EditText) s.findViewById(R.id.edit_query)).onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the soft keyboard's search key
        idle();
        assertEquals("T恤&短裤", Uri.parse(loaded(s)).getQueryParameter("search"));

        // Opened with the welfare intent, so URLs use welfare/. The history still holds words
        // searched on the around screen above.
        SearchActivity w = start(SearchActivity.class, welfare);
        ViewGroup history = w.findViewById(R.id.fl_search_records);
        waitFor("history", () -> history.getChildCount() > 0);
        assertEquals(View.VISIBLE, w.findViewById(R.id.ll_history_content).getVisibility());
        click(tag(history, "手机"));
        assertEquals(server.loadUrl() + "welfare/goodslist?source=ali&title=" + Uri.encode("手机") + "&search=" + Uri.encode("手机"), loaded(w));
    }

    @Test
    public void emptySearchRefusedHistoryClearedAndPastedCodeRead() throws Exception {
        String shared = sharedText("13900139000");
        loggedOut();
        // Built by hand with no token, because the user is logged out.
        Intent i = new Intent(app(), SearchActivity.class).putExtra("header", "around").putExtra("isEmployer", "1");
        SearchActivity s = start(SearchActivity.class, i);
        click(s.findViewById(R.id.iv_search));
        // An empty query loads no URL and leaves the WebView hidden.
        assertNull(loaded(s));
        assertEquals(View.GONE, web(s).getVisibility());

        type(s, R.id.edit_query, "坚果");
        click(s.findViewById(R.id.iv_search));
        SearchActivity again = start(SearchActivity.class, i);
        ViewGroup history = again.findViewById(R.id.fl_search_records);
        // Exactly one entry, because the empty search above saved nothing.
        waitFor("history", () -> history.getChildCount() == 1);
        click(again.findViewById(R.id.clear_all_records));
        assertEquals(View.GONE, again.findViewById(R.id.ll_history_content).getVisibility());
        assertEquals(0, history.getChildCount());
        // A fresh screen confirms that the cleared history stayed cleared.
        SearchActivity cleared = start(SearchActivity.class, i);
        waitFor("empty history", () -> cleared.findViewById(R.id.ll_history_content).getVisibility() == View.GONE);

        drain();
        type(cleared, R.id.edit_query, shared);
        // The share text is pressed with Enter, and the app reads the code instead of running a
        // search.
        cleared.findViewById(R.id.edit_query).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // A one-element array lets the lambda keep the Intent it polled, since lambdas can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor("goods page from the code", () -> (next[0] = started()) != null);
        assertEquals("WebviewActivity", target(next[0]));
        // Only the prefix and the "&pid=2" suffix are fixed; the part between them is not checked.
        // The URL is passed as the failure message.
        assertTrue(next[0].getStringExtra("url"), next[0].getStringExtra("url").startsWith(server.loadUrl() + "around/goodsinfo?id=1&title=" + Uri.encode("碎花连衣裙") + "&"));
        assertTrue(next[0].getStringExtra("url").endsWith("&pid=2"));
    }
}
