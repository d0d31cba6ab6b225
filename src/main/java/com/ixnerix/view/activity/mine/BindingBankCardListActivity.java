/*
 * Lists bank cards for the user to pick and returns the chosen one to the calling screen. initView
 * fills a vertical RecyclerView through SelectToBankCardAdapter with a fixed list of two
 * BankCardBean entries. Tapping a row looks up the entry at that position and hands it back as the
 * "bankCard" extra with RESULT_OK.
 */
package com.ixnerix.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.BankCardBean;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.adapter.mine.SelectBankCardListAdapter;
import com.ixnerix.view.adapter.mine.SelectToBankCardAdapter;

import java.util.ArrayList;
import java.util.List;

//  选择银行卡
public class BindingBankCardListActivity extends BaseActivity {
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.bank_list_rv)
    RecyclerView bank_list_rv;

    SelectBankCardListAdapter adapter;

    public static int SELECT_BANK_CARD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_bank_card_select_list);
        initTitileView();
        ButterKnife.bind(this);
        setStatusbar(true,false);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("选择银行卡");
    }

    @Override
    public void initView() {
        super.initView();
        // The same list goes to the adapter and is read in the click listener, so an adapter
        // position indexes it directly.
        List<BankCardBean> data = new ArrayList<>();
        BankCardBean info = new BankCardBean();
        info.setBank("中国农业银行");
        info.setId("1");
        info.setCard("192399999999999999999");
        data.add(info);

        BankCardBean info1 = new BankCardBean();
        info1.setBank("中国工商银行");
        info1.setId("2");
        info1.setCard("89999999999999999999");
        data.add(info1);

        SelectToBankCardAdapter adapter = new SelectToBankCardAdapter();
        adapter.setList(data);
        bank_list_rv.setAdapter(adapter);
        LinearLayoutManager layoutManager =new LinearLayoutManager(this);
        bank_list_rv.setLayoutManager(layoutManager);
        // Draws the gray_bg1 drawable as a divider between vertically stacked rows.
        DividerItemDecoration divider = new DividerItemDecoration(this.getApplicationContext(),DividerItemDecoration.VERTICAL);
        divider.setDrawable(this.getDrawable(R.drawable.gray_bg1));//自定义分割线
        bank_list_rv.addItemDecoration(divider);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position comes from the adapter that was built on data, so it picks out the
                // tapped card.
                BankCardBean event = data.get(position);
                Intent intent = new Intent();
                intent.putExtra("bankCard",event);
                // The tapped card goes back to the caller and this screen closes.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
