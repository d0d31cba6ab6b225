package com.ixnerix.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixnerix.AppTest;
import com.ixnerix.R;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.fragment.HomeFragment;

import org.junit.Before;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the start/tab tests: a fresh session, login through LoginActivity, reading and tapping views by their text. */
public abstract class StartBase extends AppTest {

    @Before
    public void freshSession() {
        HomeFragment.mHidden = 0;
    }

    /** Logs the ready account in through the login screen. */
    protected static void login() {
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.phone, PHONE);
        type(a, R.id.pwd, PASSWORD);
        click(a.findViewById(R.id.login_but));
        waitFor("the login", () -> !UserData.getInstance().getTokenId().isEmpty());
        drain();
    }

    /** MainActivity at a tab, as the terms were accepted before; waits a moment for the first answers. */
    protected static MainActivity main(int index) {
        SPUtils.put("xieyi1_key", "YES");
        MainActivity a = start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", index));
        waitFor("the first answers", () -> true);
        return a;
    }

    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    protected static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Waits until the text shows under root, then taps it (or its nearest clickable parent) as a finger would. */
    protected static void tap(View root, String text) {
        waitFor("'" + text + "' to show", () -> find(root, text) != null);
        View v = find(root, text);
        drain();
        pause();
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                idle();
                return;
            }
            v = (View) v.getParent();
        }
        click(v);
        waitFor("a moment", () -> true);
    }

    /** Lets more than the app's double-tap guard (ActivityUtils.isFastClick, 500 ms) pass: the test clock starts near 0. */
    protected static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Forgets the screens opened so far (also the permission requests). */
    protected static void drain() {
        while (nextStarted() != null) ;
    }

    /** Waits for the next screen the app opens. */
    protected static Intent next() {
        final Intent[] i = new Intent[1];
        waitFor("a screen to open", () -> (i[0] = nextStarted()) != null);
        return i[0];
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return (T) f;
            T c = f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (c != null) return c;
        }
        return null;
    }

    protected static <T extends Fragment> T fragment(MainActivity a, Class<T> cls) {
        T f = fragment(a.getSupportFragmentManager(), cls);
        assertNotNull(cls.getSimpleName(), f);
        return f;
    }
}
