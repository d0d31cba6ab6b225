/*
 * Collects a six-digit payment password from an on-screen number pad, a GridView of twelve cells.
 * initData fills listNumber with the cell values: digits, a 10 at index 9 and a delete-icon
 * resource id at index 11. Only after that does it attach the adapter. Each cell either appends a
 * digit to strPass or deletes the last one, and six text views mirror the length as asterisks.
 * When the sixth digit is entered, the password is passed as "oldPsd" to PayPsdResetActivity.
 */
package com.ixnerix.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerix.R;
import com.ixnerix.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayPsdActivity extends BaseActivity {
    @BindView(R.id.tv_pass1)
    TextView tv_pass1;
    @BindView(R.id.tv_pass2)
    TextView tv_pass2;
    @BindView(R.id.tv_pass3)
    TextView tv_pass3;
    @BindView(R.id.tv_pass4)
    TextView tv_pass4;
    @BindView(R.id.tv_pass5)
    TextView tv_pass5;
    @BindView(R.id.tv_pass6)
    TextView tv_pass6;
    @BindView(R.id.tv_passText)
    TextView tv_passText;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    private TextView mTvHint;
    private View mPassLayout;
    /**
     * The six password boxes in order; index n shows the mark for digit n+1. The array is filled
     * only after binding, in initView.
     */
    private TextView[] mTvPass;
    /**
     * Digits typed so far, from empty up to six characters.
     */
    private String strPass = "";


    /**
     * Caches the cell's text view in the recycled view's tag, so getView skips findViewById when a
     * view is reused.
     */
    static
    class ViewHolder {
        public TextView btnNumber;
    }

    @BindView(R.id.gv_pass)
    GridView gv_pass;
    /**
     * Reads listNumber on demand, so it must not be attached to a grid before initData has filled
     * the list.
     */
    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return listNumber.size();
        }

        @Override
        public Object getItem(int position) {
            return listNumber.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            ViewHolder holder;
            if (view == null) {
                view = View.inflate(PayPsdActivity.this, R.layout.view_paypass_gridview_item, null);
                holder = new ViewHolder();
                holder.btnNumber = view.findViewById(R.id.btNumber);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.btnNumber.setText("" + listNumber.get(position));
            // Index 9 holds 10 in both key orders; it is drawn as a blank grey cell, and the click
            // handler below ignores it.
            if (position == 9) {
                holder.btnNumber.setText("");
                holder.btnNumber.setBackgroundColor(getResources().getColor(R.color.graye3));
            }
            // Index 11 holds a drawable resource id, used here as the delete key's background
            // instead of text.
            if (position == 11) {
                holder.btnNumber.setText("");
                holder.btnNumber.setBackgroundResource(listNumber.get(position));
            }
            if (position == 11) {
                final ViewHolder finalHolder = holder;
                // Shows the pressed delete icon on down or move and restores the normal one on up;
                // returning false leaves the event for the click listener.
                holder.btnNumber.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (position == 11) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    finalHolder.btnNumber.setBackgroundResource(R.mipmap.ic_pay_del1);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    finalHolder.btnNumber.setBackgroundResource(R.mipmap.ic_pay_del0);
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    finalHolder.btnNumber.setBackgroundResource(R.mipmap.ic_pay_del1);
                                    break;
                                default:
                                    break;
                            }
                        }
                        return false;
                    }
                });
            }
            holder.btnNumber.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Digit cells are positions 0 to 8 and 10, so in the fixed order tapping
                    // position 10 appends 0. For example, tapping positions 0, 1 and 2 gives "123"
                    // and puts stars in boxes 1 to 3.
                    if (position < 11 && position != 9) {    // 点击0~9按钮
                        if (strPass.length() == 6) {
                            return;
                        }
                        strPass = strPass + listNumber.get(position) + "";
                        mTvPass[strPass.length() - 1].setText("*");
                        // Reaching six digits starts the next screen at once; later digit taps
                        // return early at the length check above.
                        if (strPass.length() == 6) {
                            Intent intent = new Intent(PayPsdActivity.this, PayPsdResetActivity.class);
                            intent.putExtra("oldPsd", strPass);
                            startActivity(intent);
                        }
                    } else if (position == 11) {      // 点击退格键
                        // Clears the box for the last digit before shortening the string, because
                        // the index comes from the current length.
                        if (strPass.length() > 0) {
                            mTvPass[strPass.length() - 1].setText("");
                            strPass = strPass.substring(0, strPass.length() - 1);
                        }
                    }
                }
            });
            return view;
        }
    };
    //是否随机数字键盘
    private boolean isRandom = false;
    private List<Integer> listNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_psd);
        initTitileView();
        ButterKnife.bind(this);
        setStatusbar(true, false);
        initView();

    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("设置支付密码");
    }

    @Override
    public void initView() {
        super.initView();
        mTvPass = new TextView[]{tv_pass1, tv_pass2, tv_pass3, tv_pass4, tv_pass5, tv_pass6};
        initData();

    }

    private void initData() {
        if (isRandom) {
            // Shuffles 0 to 10 and moves 10 to index 9 so the blank cell stays in the same spot,
            // then appends the delete-icon id as the twelfth entry.
            listNumber = new ArrayList<Integer>();
            listNumber.clear();
            for (int i = 0; i <= 10; i++) {
                listNumber.add(i);
            }
            Collections.shuffle(listNumber);
            for (int i = 0; i <= 10; i++) {
                if (listNumber.get(i) == 10) {
                    listNumber.remove(i);
                    listNumber.add(9, 10);
                }
            }
            listNumber.add(R.mipmap.ic_pay_del0);
        } else {
            // Fixed order: 1 to 9 at indexes 0 to 8, then 10, 0 and the delete-icon id, laid out
            // like a phone keypad with a blank bottom-left key.
            listNumber = new ArrayList<Integer>();
            listNumber.clear();
            for (int i = 1; i <= 9; i++) {
                listNumber.add(i);
            }
            listNumber.add(10);
            listNumber.add(0);
            listNumber.add(R.mipmap.ic_pay_del0);
        }
        gv_pass.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
        }
    }

    /**
     * Resets the entered password to empty and clears all six boxes, so typing starts again from
     * the first box.
     */
    public void cleanAllTv(View view) {
        //清空数据
        strPass = "";
        for (int i = 0; i < 6; i++) {
            mTvPass[i].setText("");
        }
    }


}
