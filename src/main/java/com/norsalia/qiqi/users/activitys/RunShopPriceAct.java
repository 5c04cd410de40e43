/*
 * Lets the user enter an estimated goods price and hand it back to the calling screen. initParms
 * takes the starting price, and initView fills the field and attaches a watcher that empties the
 * field whenever its text parses to zero. The confirm button returns the trimmed text under
 * "price" with result code 1; cancel just closes.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.tools.NumberUtils;

/**
 * 跑腿、代送下单预估商品费Act
 */

public class RunShopPriceAct extends BaseActivity {
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    TextView rightTv;
    EditText et_Price;

    private String price = "";

    @Override
    public void initParms(Bundle parms) {
        price = parms.getString("price");
    }

    @Override
    public int getLayout() {
        return R.layout.act_run_shop_price;
    }

    @Override
    public void initView(View view) {
        backTv.setText("取消");
        backIv.setVisibility(View.GONE);

        titleTv.setText("预估商品费");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("确定");

        backTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);

        // The starting price is written before the watcher is attached, so this text is not
        // checked for zero.
        et_Price.setText(price);
        et_Price.addTextChangedListener(watcher);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher detaches itself before changing the text, because setText would
            // otherwise call afterTextChanged on this same watcher again.
            et_Price.removeTextChangedListener(watcher);
            double temp_price = NumberUtils.getBigDecimal(s.toString()).doubleValue();

            // Text that NumberUtils parses to zero, such as "0", is cleared, leaving the field
            // empty instead of showing a zero price.
            if (temp_price == 0) {
                et_Price.setText("");
            }
            et_Price.addTextChangedListener(watcher);
        }
    };

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv: // 取消

                // No result is set, so the caller receives RESULT_CANCELED with no data.
                finish();
                break;

            case R.id.right_tv:// 确定
                Intent intent = new Intent();
                intent.putExtra("price", et_Price.getText().toString().trim());
                setResult(1, intent);

                // The keyboard is hidden before finish so it does not stay open over the caller.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                finish();
                break;
        }
    }
}
