/*
 * Shows a full-width, bottom-anchored dialog where the user types a price, optionally prefilled
 * and hinted from maxPriceDG. Both buttons are routed by the click bindings to onViewClicked,
 * which reports to the listener set through setDialogBtnClick. The one-argument constructor leaves
 * price and maxPriceDG null, so neither a hint nor a prefill appears.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsalia.qiqi.users.R;

public class ShopPriceDialog extends Dialog {
    private EditText et_price;
    private String price;
    private DialogBtnClickListener dialogBtnClick;
    private String maxPriceDG;
    private LayoutInflater mInflater;


    /**
     * Assigns price and maxPriceDG before calling init, because init reads both to set the hint
     * and prefill the field.
     */
    public ShopPriceDialog(Context context, int theme, String price,String maxPriceDG) {
        super(context, theme);
        this.price=price;
        this.maxPriceDG=maxPriceDG;
        init();

    }


    public ShopPriceDialog(Context context) {
        super(context);
        init();
    }


    private void init() {
        mInflater = LayoutInflater.from(getContext());
        View view = mInflater.inflate(R.layout.view_shopprice_dialog_view, null);
        // Wires the rel_qx and rel_sure clicks to onViewClicked; et_price is looked up by hand
        // further down.
        ButterKnife.bind(this, view);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        // Pins the dialog to the bottom of the screen; the attributes below stretch it to full
        // width and fit its height to the content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

        et_price=(EditText) view.findViewById(R.id.et_price);
        if (maxPriceDG != null) {
            et_price.setHint("最高"+maxPriceDG);
        }
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // a lone leading "0" is not allowed as a price
                if (count == 1) {
                    String contentStr = s.toString();
                    if (contentStr.length() == 1 && "0".equals(contentStr)) {
                       et_price.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The watcher is already attached, so a one-character prefill of 0 is cleared too.
        if(!TextUtils.isEmpty(price)){
            et_price.setText(price);
        }
    }


    public interface DialogBtnClickListener {
        void submitBut(String price);
        void cancelBtn();
    }


    public void setDialogBtnClick(DialogBtnClickListener dialogBtnClick) {
        this.dialogBtnClick = dialogBtnClick;
    }

    @OnClick({R.id.rel_qx, R.id.rel_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_qx:
                if(dialogBtnClick!=null){
                    dialogBtnClick.cancelBtn();
                }

                this.dismiss();
                break;
            // Passes the raw field text, which may be empty, and leaves the dialog open; only the
            // cancel branch dismisses.
            case R.id.rel_sure:
                if(dialogBtnClick!=null){
                    dialogBtnClick.submitBut(et_price.getText().toString());
                }

                break;
        }
    }


}
