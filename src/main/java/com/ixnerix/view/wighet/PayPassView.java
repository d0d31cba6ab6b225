/*
 * Inflates a layout with six digit boxes, a close icon, a forget-password text and a keypad
 * GridView fed by an inner adapter. Each key tap goes to onKey with its grid position. onKey edits
 * the pass string and keeps the boxes in step: a dot in each of the first pass.length() boxes and
 * empty text in the rest. The listener gets onPassFinish at six digits, and onPayClose or
 * onPayForget from the two links. pass is never cleared here, so further digits are refused until
 * deletes shorten it.
 */
package com.ixnerix.view.wighet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnerix.R;

/**
 * Six-digit pay password entry with its own keypad (1-9, blank, 0, backspace), a close button and
 * a "forget password" link. The sixth digit hands the whole password to onPassFinish.
 */
public class PayPassView extends LinearLayout {
    /**
     * Grid positions of the three non-digit keys. Positions 0 to 8 carry digits 1 to 9.
     */
    private static final int BLANK = 9, ZERO = 10, DELETE = 11;
    private final TextView[] boxes = new TextView[6];
    private String pass = "";
    private OnPayClickListener listener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_pay_pass, this, true);
        int[] ids = {R.id.tv_pass1, R.id.tv_pass2, R.id.tv_pass3, R.id.tv_pass4, R.id.tv_pass5, R.id.tv_pass6};
        for (int i = 0; i < 6; i++) {
            boxes[i] = findViewById(ids[i]);
        }
        findViewById(R.id.cancel_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPayClose();
            }
        });
        findViewById(R.id.forget_pwd_txt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPayForget();
            }
        });
        ((GridView) findViewById(R.id.gv_pass)).setAdapter(new KeyAdapter());
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Example: tapping positions 0, 10 and 4 builds "105" and puts dots in boxes 0 to 2. A DELETE
     * then drops the 5 and blanks box 2.
     */
    void onKey(int position) {
        if (position == DELETE) {
            if (pass.length() > 0) {
                pass = pass.substring(0, pass.length() - 1);
                // After trimming, pass.length() is the index of the box that held the removed
                // digit.
                boxes[pass.length()].setText("");
            }
        } else if (position != BLANK && pass.length() < 6) {
            pass += position == ZERO ? "0" : String.valueOf(position + 1);
            boxes[pass.length() - 1].setText("●");
            // Fires each time the length reaches 6, because a seventh digit is refused above. With
            // no listener set, the full password just stays in pass.
            if (pass.length() == 6 && listener != null) {
                listener.onPassFinish(pass);
            }
        }
    }

    private class KeyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Twelve cells: digits 1 to 9, then blank, 0 and delete at the positions BLANK, ZERO
            // and DELETE.
            return 12;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.view_paypass_gridview_item, parent, false);
                // The cell's layout background is saved in the tag on first inflation and restored
                // on every bind. A recycled view may still carry the grey or delete background set
                // for another position.
                view.setTag(view.findViewById(R.id.btNumber).getBackground());
            }
            TextView key = view.findViewById(R.id.btNumber);
            key.setBackground((Drawable) view.getTag());
            // Labels: positions below 9 show position + 1, position 10 shows 0, and blank and
            // delete show no text.
            key.setText(position < BLANK ? String.valueOf(position + 1) : position == ZERO ? "0" : "");
            if (position == BLANK) {
                key.setBackgroundColor(getResources().getColor(R.color.graye3));
            } else if (position == DELETE) {
                key.setBackgroundResource(R.mipmap.ic_pay_del0);
            }
            // A new listener on each bind captures the current position, so a recycled cell never
            // sends its old key.
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(position);
                }
            });
            return view;
        }
    }

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }
}
