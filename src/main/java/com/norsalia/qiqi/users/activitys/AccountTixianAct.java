/*
 * Lets the user move balance to an Alipay payee. initView shows whatever balance and minimum are
 * already known, each onResume asks the read endpoint for the payee and current balance, and the
 * commit button posts the typed amount to the write endpoint. The fields name, aliAccount,
 * hasAlipay, balance and minMoney are shared between these steps: queryAccount and withdraw
 * overwrite them from responses, while widgetClick, showBalance and startAlipayAccount only read
 * them. Until the first query returns, hasAlipay is false, so a commit made then opens the Alipay
 * account screen instead of withdrawing.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现: takes an amount of the balance out to the user's Alipay account (added first when there
 * is none). The minimum ("minMoney"), the user's phone ("account") and the kind of withdrawal
 * ("drawType") come from the wallet; the Alipay account and balance are read here.
 */
public class AccountTixianAct extends BaseActivity {

    ImageView backIv;
    TextView titleTv;
    TextView alipayTv;
    TextView balanceTv;
    EditText amountEt;
    TextView allTv;
    TextView commitTv;

    /**
     * Starts as the bundle's value and is replaced by the server's userMinDrawmoney whenever that
     * is non-empty; it is only used for display here.
     */
    private String minMoney;
    private String account;
    /**
     * name and aliAccount hold the payee from the last queryAccount and are handed to
     * AlipayAccountAct so it can prefill them; both are null before the first reply.
     */
    private String name;
    private String aliAccount;
    /**
     * Kept as the server's string, shown as is and copied whole into the amount field by all_tv.
     */
    private String balance;
    /**
     * Passed through unchanged to userWithdraw.
     */
    private String drawType;
    /**
     * True only when the last query returned a non-empty aliAccount; it gates the withdraw
     * request.
     */
    private boolean hasAlipay;

    @Override
    public int getLayout() {
        return R.layout.act_account_tixian;
    }

    @Override
    public void initParms(Bundle parms) {
        minMoney = parms.getString("minMoney");
        account = parms.getString("account");
        drawType = parms.getString("drawType");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        backIv = view.findViewById(R.id.back_iv);
        titleTv = view.findViewById(R.id.title_tv);
        alipayTv = view.findViewById(R.id.alipay_tv);
        balanceTv = view.findViewById(R.id.balance_tv);
        amountEt = view.findViewById(R.id.amount_et);
        allTv = view.findViewById(R.id.all_tv);
        commitTv = view.findViewById(R.id.commit_tv);
        titleTv.setText("提现");
        backIv.setOnClickListener(this);
        alipayTv.setOnClickListener(this);
        allTv.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        showBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Again after the Alipay account screen closes.
        queryAccount();
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    private void showBalance() {
        // An empty or null balance shows as 0.00, and the minimum suffix is left off when minMoney
        // is empty; for example balance "12.50" and minMoney "10" give 可提现金额¥12.50，最低提取10元.
        balanceTv.setText("可提现金额¥" + (TextUtils.isEmpty(balance) ? "0.00" : balance)
                + (TextUtils.isEmpty(minMoney) ? "" : "，最低提取" + minMoney + "元"));
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.alipay_tv:
                startAlipayAccount();
                break;
            case R.id.all_tv:
                // Does nothing until a balance has been loaded.
                if (!TextUtils.isEmpty(balance)) amountEt.setText(balance);
                break;
            case R.id.commit_tv:
                // Only emptiness and the payee are checked here; the trimmed text is sent as
                // typed, and the server's reply decides the outcome.
                String amount = amountEt.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    toast("请输入提现金额");
                } else if (!hasAlipay) {
                    toast("请先添加支付宝收款账户");
                    // On return from that screen onResume queries again, so a newly added payee
                    // sets hasAlipay without further calls.
                    startAlipayAccount();
                } else {
                    withdraw(amount);
                }
                break;
        }
    }

    private void startAlipayAccount() {
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        bundle.putString("name", name);
        bundle.putString("aliAccount", aliAccount);
        startActivity(AlipayAccountAct.class, bundle);
    }

    private void queryAccount() {
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "wuseraccount",
                "queryWithdrawAliPayAccount", new HashMap<String, String>(), new Listener() {
                    @Override
                    public void success(String json) {
                        JSONObject result = JSON.parseObject(json).getJSONObject("result");
                        // A reply without result leaves the previous payee, balance and labels in
                        // place.
                        if (result == null) return;
                        name = result.getString("name");
                        aliAccount = result.getString("aliAccount");
                        hasAlipay = !TextUtils.isEmpty(aliAccount);
                        alipayTv.setText(hasAlipay ? "支付宝：" + name + " " + aliAccount
                                : "添加支付宝收款账户");
                        balance = result.getString("amount");
                        // The server's minimum wins only when non-empty, so a blank value keeps
                        // the one from the bundle.
                        if (!TextUtils.isEmpty(result.getString("userMinDrawmoney"))) minMoney = result.getString("userMinDrawmoney");
                        showBalance();
                    }
                });
    }

    private void withdraw(String amount) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("drawType", drawType);
        OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "wuseraccount",
                "userWithdraw", params, new Listener() {
                    @Override
                    public void success(String json) {
                        JSONObject object = JSON.parseObject(json);
                        toast(object.getString("resultdesc"));
                        // The reply's result is taken as the new balance; if that field is absent,
                        // balance becomes null and the label falls back to 0.00.
                        balance = object.getString("result");
                        // Clearing the field means a second tap hits the empty-amount toast rather
                        // than sending the same amount again.
                        amountEt.setText("");
                        showBalance();
                    }
                });
    }

    /**
     * Ties each request to this activity through PageCall and answers logout by opening
     * LoginByCodeAct.
     */
    private abstract class Listener extends PageCall {
        Listener() {
            super(AccountTixianAct.this);
        }

        @Override
        public void logout() {
            startActivity(LoginByCodeAct.class);
        }
    }
}
