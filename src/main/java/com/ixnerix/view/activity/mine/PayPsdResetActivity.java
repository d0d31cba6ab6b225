/*
 * Collects a six-digit payment password on a custom numeric keypad and submits it, together with
 * the old password, through the presenter. initView gathers the six bound boxes into mTvPass,
 * builds the key list in initData and attaches the anonymous adapter. The adapter's click handlers
 * append digits to strPass or trim it, and star or blank the matching box as they go. When strPass
 * reaches six digits, the presenter's passwordSet is called with oldPsd from the intent. The
 * result comes back through passwordSet(String), which on "1" closes this screen along with
 * PayPsdActivity and SettingPayPsdActivity. Key positions carry fixed roles: index 9 is a blank
 * key and index 11 the delete key.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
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
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.presenter.contract.mine.PayPsdContract;
import com.ixnerix.presenter.imp.mine.PayPsdPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.wighet.HToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayPsdResetActivity extends BaseActivity implements PayPsdContract.View {

	@BindView(R.id.title_left_img)
	ImageView titleLeftImg;
	@BindView(R.id.title_left_but)
	Button titleLeftBut;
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
	@BindView(R.id.gv_pass)
	GridView gv_pass;

	private TextView mTvHint;
	public static String TO_ACTIVITY = "";

	private View mPassLayout;
	/**
	 * 输入的密码
	 */
	private String strPass = "";
	/**
	 * 输入的6个密码框
	 */
	private TextView[] mTvPass;
	/**
	 * 键盘上12个按键对应的值
	 */
	private List<Integer> listNumber;

	private OnPayClickListener mPayClickListener;
	/**
	 * Selects the shuffled branch in initData. As a plain field it starts false, which gives the
	 * fixed order: 1-9, blank, 0, delete.
	 */
	private boolean isRandom;

	private PayPsdContract.Presenter mPresenter;

	private String oldPsd = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_psd_reset);
		initTitileView();
		ButterKnife.bind(this);
		setStatusbar(true, false);
		// initView must run after bind, because it copies the bound tv_pass views into mTvPass and
		// those fields are null before binding.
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
		// Created with this activity as its view; setPresenter can later replace it.
		mPresenter = new PayPsdPresenter(this);
		mTvPass = new TextView[6];
		mTvPass[0] = tv_pass1;
		mTvPass[1] = tv_pass2;
		mTvPass[2] = tv_pass3;
		mTvPass[3] = tv_pass4;
		mTvPass[4] = tv_pass5;
		mTvPass[5] = tv_pass6;
		// The adapter is a field initializer, so it already exists here; initData only has to fill
		// listNumber before attaching it.
		initData();

		// Read after the adapter is attached but before any key can be tapped. It is null if the
		// extra is missing, and it goes to the presenter unchanged alongside the new digits.
		oldPsd = getIntent().getStringExtra("oldPsd");
	}

	@Override
	public void passwordSet(String msg) {
		// The presenter signals success with the string "1". Any other value is shown as an error
		// message, and strPass stays at six digits, so digit taps are ignored until the user
		// deletes one.
		if(msg.equals("1")) {
			HToast.showToast("支付密码设置成功");
			// Closes this screen and the two screens before it, so the user returns past the whole
			// password flow.
			ActivityUtils.finishActivity(PayPsdResetActivity.class);
			ActivityUtils.finishActivity(PayPsdActivity.class);
			ActivityUtils.finishActivity(SettingPayPsdActivity.class);
		} else {
			HToast.showToast(msg);
		}
	}

	@Override
	public void setPresenter(PayPsdContract.Presenter presenter) {
		mPresenter = presenter;
	}

	private void initData(){
		// Puts 0-10 in random order, then moves the 10 to index 9 so the value shown blank stays
		// in the blank slot. The delete icon is appended afterwards as index 11.
		if(isRandom){
			//实例化密码的集合，添加从0到10的数字并打乱
			listNumber=new ArrayList<>();
			listNumber.clear();
			for (int i = 0; i <=10; i++) {
				listNumber.add(i);
			}
			Collections.shuffle(listNumber);
			for (int i = 0; i <=10 ; i++) {
				if(listNumber.get(i)==10){
					listNumber.remove(i);
					listNumber.add(9, 10);
				}
			}
			// The delete key's entry is a drawable resource id, not a digit; getView uses it as
			// the background at index 11.
			listNumber.add(R.mipmap.ic_pay_del0);
		}else {
			//实例化密码的集合，依次添加1-9、10、0和删除键
			listNumber=new ArrayList<>();
			listNumber.clear();
			for (int i = 1; i <=9; i++) {
				listNumber.add(i);
			}
			// Example: position 0 shows 1 and position 8 shows 9. The 10 sits at index 9, which
			// getView renders blank and the click handler ignores, so 0 lands at index 10.
			listNumber.add(10);
			listNumber.add(0);
			listNumber.add(R.mipmap.ic_pay_del0);

		}
		//给GridView设置适配器，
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

	@OnClick({R.id.title_left_img, R.id.title_left_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
			case R.id.title_left_img:
			case R.id.title_left_but:
				finish();
				break;
            default:
                break;
        }
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * 监听
	 */
	public interface OnPayClickListener{
		//完成输入 密码
		void onPassFinish(String strPass);
		//忘记密码
		void onPayForget();
		void onPayClose();
	}

	public void setPayClickListener(OnPayClickListener mPayClickListener) {
		this.mPayClickListener = mPayClickListener;
	}

	//内部类GridView的适配器
	BaseAdapter adapter=new BaseAdapter() {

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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses PayPsdActivity's holder type; each cell holds one button, tagged onto the
			// recycled view.
			final PayPsdActivity.ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(PayPsdResetActivity.this, R.layout.view_paypass_gridview_item, null);
				holder = new PayPsdActivity.ViewHolder();
				holder.btnNumber = convertView.findViewById(R.id.btNumber);
				convertView.setTag(holder);
			}else {
				holder = (PayPsdActivity.ViewHolder) convertView.getTag();
			}
			// The number text is set first, then overridden for the blank slot (9) and the delete
			// slot (11).
			holder.btnNumber.setText(""+listNumber.get(position));
			//第10个位置是不可点击的空白键
			if (position==9) {
				holder.btnNumber.setText("");
				holder.btnNumber.setBackgroundColor(getResources().getColor(R.color.graye3));
			}
			//最后一个是删除键
			if (position==11){
				holder.btnNumber.setText("");
				holder.btnNumber.setBackgroundResource(listNumber.get(position));
			}
			//删除键按下时切换图标
			if (position==11){
				// Returns false so the touch still reaches the click listener; it only swaps the
				// delete icon between its pressed and released images.
				holder.btnNumber.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(position==11){
							switch (event.getAction()){
								//点下去是改变删除按钮的颜色
								case MotionEvent.ACTION_DOWN:
									holder.btnNumber.setBackgroundResource(R.mipmap.ic_pay_del1);
									break;
								case  MotionEvent.ACTION_MOVE:
									holder.btnNumber.setBackgroundResource(R.mipmap.ic_pay_del1);
									break;
								//抬起时是改变删除按钮的颜色
								case MotionEvent.ACTION_UP:
									holder.btnNumber.setBackgroundResource(R.mipmap.ic_pay_del0);
									break;
							}
						}
						return false;
					}

				});
			}

			// A new listener is attached on every bind and captures the current position, so a
			// recycled cell always acts for the slot it now shows.
			holder.btnNumber.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//点击的不是删除键(其实position<=10就相当于点击的是数字键)，也不是空白键
					if ((position < 11&&position!=9)) {
						//密码最多六位，点击一下，长度就会加1
						//如果strPass.length()==6，就是已经点够6下了
						if (strPass.length() == 6) {
							return;
						}
						//追加点击的数字
						strPass = strPass + listNumber.get(position)+"";
						//对应的密码框显示'*'号
						mTvPass[strPass.length()-1].setText("*");
						// Submission fires only on the tap that adds the sixth digit; later digit
						// taps return early.
						if (strPass.length() == 6) {
							//点够六位以后开始，接口请求
							mPresenter.passwordSet(oldPsd, strPass);
						}
						return;
					}
					//点击的是删除键（position=11）,点击一下就代表删除一个" * "
					if (position==11&&strPass.length()>0) {
						mTvPass[strPass.length()-1].setText("");
						strPass = strPass.substring(0, strPass.length()-1);
					}
				}
			});
			return convertView;
		}
	};


	/**
	 * 清空输入的密码
	 * @param view
	 */
	public void cleanAllTv(View view) {
		// Resets both the string and all six boxes so they agree again.
		strPass = "";
		for (int i = 0; i < 6; i++) {
			mTvPass[i].setText("");
		}
	}

	static class ViewHolder{
		public TextView btnNumber;
	}

	@Override
	public Context getContext() {
		return this;
	}
}
