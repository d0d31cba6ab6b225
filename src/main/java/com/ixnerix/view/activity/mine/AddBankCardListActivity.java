/*
 * Shows the user's bank cards and keeps the list current. The presenter is created in initView,
 * and the list is requested in every onResume, including the first one and any return from
 * BindingBankCardActivity. A DataEventBus event received while the screen is registered starts an
 * unbind for its id. The reply reaches bankcardUnbind, and the list reloads only when that reply
 * is "1". EventBus registration in onCreate is matched by unregistration in onDestroy.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerix.R;
import com.ixnerix.model.entity.DataEventBus;
import com.ixnerix.model.entity.mine.BankCardBean;
import com.ixnerix.presenter.contract.mine.BankCardListContract;
import com.ixnerix.presenter.imp.mine.BankCardListPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.adapter.mine.SelectBankCardListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 我的银行卡: the cards of bankcard/getList. rl_add opens BindingBankCardActivity; a card's
 * unbind dialog (SelectBankCardListAdapter) posts a DataEventBus with the card id.
 */
public class AddBankCardListActivity extends BaseActivity implements BankCardListContract.View {
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.bank_list_rv)
    RecyclerView bankListRv;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;

    private BankCardListContract.Presenter mPresenter;
    private SelectBankCardListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card_list);
        initTitileView();
        ButterKnife.bind(this);
        setStatusbar(true, false);
        initView();
        // Registration comes last in onCreate and is matched by unregister in onDestroy.
        // Registering the same object twice would make EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("我的银行卡");
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter = new BankCardListPresenter(this);
        adapter = new SelectBankCardListAdapter();
        bankListRv.setLayoutManager(new LinearLayoutManager(this));
        bankListRv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.getBankList();
        }
    }

    /**
     * Any DataEventBus posted while this screen is registered starts an unbind with its id.
     * Without a thread mode the handler runs on the posting thread.
     */
    @Subscribe
    public void onUnbindCard(DataEventBus event) {
        if (mPresenter != null && event != null) {
            mPresenter.bankcardUnbind(event.getId());
        }
    }

    @Override
    public void setBankList(List<BankCardBean> list) {
        adapter.setList(list);
    }

    /** msg is the server code as text; "1" means the card was unbound. */
    @Override
    public void bankcardUnbind(String msg) {
        // The "1" literal comes first so a null msg compares false. Any other value leaves the
        // list unchanged.
        if ("1".equals(msg) && mPresenter != null) {
            mPresenter.getBankList();
        }
    }

    @Override
    public void bankcardBind(String msg) {
        // msg is not checked here, so the list reloads after every bind reply.
        if (mPresenter != null) {
            mPresenter.getBankList();
        }
    }

    @Override
    public void setPresenter(BankCardListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.rl_add})
    public void onViewClicked(View view) {
        // Ids other than the three bound ones fall through with no action.
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.rl_add:
                startActivity(new Intent(this, BindingBankCardActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
