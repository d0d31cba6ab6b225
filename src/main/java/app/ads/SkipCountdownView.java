package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** "Skip" button of a splash ad counting down its seconds; at zero or on a tap it runs its task. */
public class SkipCountdownView extends TextView {
    private final Task task;
    private int left;
    private boolean done;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left <= 0) {
                finish();
            } else {
                show();
                postDelayed(this, 1000);
            }
        }
    };

    public SkipCountdownView(Context context, Task task) {
        super(context);
        this.task = task;
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x88000000);
        bg.setCornerRadius(AppUtils2.getInstance().dipToPixels(12, context));
        setBackground(bg);
        int p = AppUtils2.getInstance().dipToPixels(8, context);
        setPadding(p, p / 2, p, p / 2);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Starts the countdown (5 s when no longer time is given). */
    public void setup(int seconds) {
        left = seconds > 1 ? seconds : 5;
        done = false;
        show();
        removeCallbacks(tick);
        postDelayed(tick, 1000);
    }

    private void show() {
        setText("跳过 " + left);
        setVisibility(VISIBLE);
    }

    private void finish() {
        if (done) return;
        done = true;
        hide();
        if (task != null) task.execute();
    }

    public void hide() {
        removeCallbacks(tick);
        setVisibility(GONE);
    }
}
