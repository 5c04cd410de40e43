/*
 * Binds the views of the add-address screen onto fields of an AddAddressAct and clears them again.
 * The constructor looks up each view by resource id inside the given root view and stores it on
 * the target. unbind sets every one of those fields back to null and drops the target reference.
 * Construction must come first, and unbind may run only once, because a second call finds no
 * target and throws. No click listeners are registered here, so any handling of these views lives
 * on the target.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.ToggleRadioButton;

/**
 * Generic over the target, so a subclass of AddAddressAct can use these bindings; target stays set
 * until unbind.
 */
public class AddAddressAct_ViewBinding<T extends AddAddressAct> implements Unbinder {
    protected T target;

    /**
     * Each lookup goes through Utils.findRequiredViewAsType, which throws an exception naming the
     * quoted field when the id is absent from source or the view is not of the given class, so the
     * layout must contain all 22 ids with matching types.
     */
    public AddAddressAct_ViewBinding(T target, View source) {
        this.target = target;

        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.linkmanEt = Utils.findRequiredViewAsType(source, R.id.linkman_et, "field 'linkmanEt'", EditText.class);
        target.manCb = Utils.findRequiredViewAsType(source, R.id.man_cb, "field 'manCb'", CheckBox.class);
        target.womanCb = Utils.findRequiredViewAsType(source, R.id.woman_cb, "field 'womanCb'", CheckBox.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        // addressNameTv and addressDescTv are bound as EditText, so the matching fields on the
        // target must be declared with a type that accepts an EditText.
        target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'addressNameTv'", EditText.class);
        target.addressDescTv = Utils.findRequiredViewAsType(source, R.id.address_desc_tv, "field 'addressDescTv'", EditText.class);
        target.detailAddressLayout = Utils.findRequiredViewAsType(source, R.id.detail_address_layout, "field 'detailAddressLayout'", LinearLayout.class);
        target.goChooseAddressIv = Utils.findRequiredViewAsType(source, R.id.go_choose_address_iv, "field 'goChooseAddressIv'", ImageView.class);
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
        target.doorNumberEt = Utils.findRequiredViewAsType(source, R.id.door_number_et, "field 'doorNumberEt'", EditText.class);
        target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
        // The four tag buttons are bound as the project's ToggleRadioButton, and the RadioGroup at
        // tag_rg is bound to its own separate field.
        target.changyongRb = Utils.findRequiredViewAsType(source, R.id.changyong_rb, "field 'changyongRb'", ToggleRadioButton.class);
        target.gongsiRb = Utils.findRequiredViewAsType(source, R.id.gongsi_rb, "field 'gongsiRb'", ToggleRadioButton.class);
        target.xuexiaoRb = Utils.findRequiredViewAsType(source, R.id.xuexiao_rb, "field 'xuexiaoRb'", ToggleRadioButton.class);
        target.jiaRb = Utils.findRequiredViewAsType(source, R.id.jia_rb, "field 'jiaRb'", ToggleRadioButton.class);
        target.tagRg = Utils.findRequiredViewAsType(source, R.id.tag_rg, "field 'tagRg'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        // A null target here means unbind already ran for this binding.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backIv = null;
        target.backTv = null;
        target.titleTv = null;
        target.rightIv = null;
        target.rightTv = null;
        target.linkmanEt = null;
        target.manCb = null;
        target.womanCb = null;
        target.phoneEt = null;
        target.addressTv = null;
        target.addressNameTv = null;
        target.addressDescTv = null;
        target.detailAddressLayout = null;
        target.goChooseAddressIv = null;
        target.addressLayout = null;
        target.doorNumberEt = null;
        target.sureBtn = null;
        target.changyongRb = null;
        target.gongsiRb = null;
        target.xuexiaoRb = null;
        target.jiaRb = null;
        target.tagRg = null;

        // Dropping the target last marks the binding as used up, which is what makes a second
        // unbind throw.
        this.target = null;
    }
}
