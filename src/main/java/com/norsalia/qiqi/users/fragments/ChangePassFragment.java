/*
 * Password-change screen whose confirm button is enabled only while both the old and the new
 * password fields hold at least one character. ButterKnife fills the view fields when onCreateView
 * binds the inflated view and clears them in onDestroyView. initData sets the title, makes the
 * fragment the click listener for the back and confirm views, and attaches one text watcher per
 * field. Each watcher updates its readiness flag and then recomputes the button state from both
 * flags.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseFragment;

public class ChangePassFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, and a second
     * unbind on the same binding throws.
     */
    Unbinder unbinder;


    /**
     * Assigned from the layout by the binding and set back to null on unbind, so these are
     * non-null only between onCreateView and onDestroyView.
     */
    ImageView backIv;
    TextView titleTv;
    EditText oldPasswordEt;
    EditText newPasswordEt;
    Button sureBtn;


    /**
     * Each flag is rewritten after every edit of its own field; setSureButtonState needs both to
     * be true before the button is enabled.
     */
    private boolean isOldPassReady = false;
    private boolean isNewPassReady = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_change_password;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


    }

    @Override
    protected void initData() {
        titleTv.setText(R.string.change_password);
        // Passing this routes both clicks to the fragment itself, with the view id telling them
        // apart.
        backIv.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        initEditText();
    }

    private void initEditText() {
        oldPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged sees the field's whole current text, so length alone decides
                // readiness; a field holding only spaces counts as filled.
                if (s.length() > 0) {//如果有内容
                    isOldPassReady = true;
                } else {
                    isOldPassReady = false;
                }
                setSureButtonState();
            }
        });
        newPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {//如果有内容
                    isNewPassReady = true;
                } else {
                    isNewPassReady = false;
                }
                setSureButtonState();
            }
        });
    }

    private void setSureButtonState() {
        // Example: old is "abc" and new is empty, so the button gets the no-click background and
        // is disabled; typing one character into new flips it to the focus background and enables
        // it.
        if (isOldPassReady && isNewPassReady) {//按钮可点击
            sureBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
            sureBtn.setEnabled(true);
        } else {//按钮不可点击
            sureBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
            sureBtn.setEnabled(false);
        }
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:

                break;
            case R.id.sure_btn:

             break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view first; binding must come after so the ids can be found
        // in that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null again, so nothing may touch them once the view is
        // destroyed.
        unbinder.unbind();
    }
}
