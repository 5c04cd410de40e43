/*
 * Shows a centered, fixed-width confirmation dialog with an optional title, an optional message
 * and up to two buttons, and reports which button was pressed before it closes. Both constructors
 * call init, which inflates the layout and binds its views, so every setter below relies on init
 * having run. Setters take string or color resource ids: 0 hides the view, and a 0 color keeps the
 * current color. The divider image between the buttons is shown only when both buttons are
 * visible; setBtnTv, setBtnVisiable and show each recheck this. Clicks on either button reach
 * onViewClicked, which calls the registered DialogBtnClickListener and then dismisses.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsalia.qiqi.users.R;

public class PhoneNoticeDialog extends Dialog {
    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.dialog_content_tv)
    TextView dialogContentTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    /**
     * Divider between the two buttons; its visibility is always derived from the buttons'
     * visibility, never set directly by callers.
     */
    @BindView(R.id.dialog_btn_fg)
    ImageView dialogBtnFg;
    /**
     * Optional; while it is null, a button click only dismisses the dialog.
     */
    private DialogBtnClickListener dialogBtnClick;
    private LayoutInflater mInflater;

    public PhoneNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public PhoneNoticeDialog(Context context) {
        super(context);
        init();
    }

    /**
     * Binding happens before setContentView, so the view fields are filled before any caller can
     * reach a setter; the window is then sized relative to the screen.
     */
    private void init() {
        mInflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so the root's own layout size attributes are not applied; the
        // window size set below governs the dialog instead.
        View localView = mInflater.inflate(R.layout.view_phone_dialog_view, null);
        ButterKnife.bind(this, localView);
        setContentView(localView);

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080-pixel-wide display gives 648; the cast drops any fraction.
        p.width = (int) (d.getWidth() * 0.60); // 宽度设置为屏幕的0.6
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        // Only taps outside the dialog are blocked; setCancelable is not changed here, so the back
        // key can still cancel it.
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Resource-id variant. An exception, such as an unknown color id, is caught and printed, so
     * views updated before the failing step keep their new values.
     */
    public void setTitleContent(int title, int titleColor, int content, int contentColor) {
        try {
            if (title != 0) {
                dialogTitleTv.setVisibility(View.VISIBLE);
                dialogTitleTv.setText(title);
                if (titleColor != 0) {
                    dialogTitleTv.setTextColor(ContextCompat.getColor(getContext(), titleColor));
                }
            } else {
                dialogTitleTv.setVisibility(View.GONE);
            }
            if (content != 0) {
                dialogContentTv.setVisibility(View.VISIBLE);
                dialogContentTv.setText(content);
                if (contentColor != 0) {
                    dialogContentTv.setTextColor(ContextCompat.getColor(getContext(), contentColor));
                }
            } else {
                dialogContentTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String variant: an empty string hides the view. A null title throws at equals before
     * anything changes. A null content throws after the title has already been applied; in both
     * cases the exception is caught and printed.
     */
    public void setTitleContent(String title, int titleColor, String content, int contentColor) {
        try {
            if (!title.equals("")) {
                dialogTitleTv.setVisibility(View.VISIBLE);
                dialogTitleTv.setText(title);
                if (titleColor != 0) {
                    dialogTitleTv.setTextColor(ContextCompat.getColor(getContext(), titleColor));
                }
            } else {
                dialogTitleTv.setVisibility(View.GONE);
            }
            if (!content.equals("")) {
                dialogContentTv.setVisibility(View.VISIBLE);
                dialogContentTv.setText(content);
                if (contentColor != 0) {
                    dialogContentTv.setTextColor(ContextCompat.getColor(getContext(), contentColor));
                }
            } else {
                dialogContentTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This setter and the chainable ones below return the dialog. They change button visibility
     * but leave the divider alone; show corrects it.
     */
    public PhoneNoticeDialog setCancelTxtColor(int cancel_text, int cancel_text_color) {
        if (cancel_text != 0) {
            cancelTv.setVisibility(View.VISIBLE);
            cancelTv.setText(getContext().getString(cancel_text));
            if (cancel_text_color != 0) {
                cancelTv.setTextColor(ContextCompat.getColor(getContext(), cancel_text_color));
            }
        } else {
            cancelTv.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Same as setSureTxtColor, but leaves the text color unchanged.
     */
    public PhoneNoticeDialog setSureTxt(int sure_text) {
        if (sure_text != 0) {
            sureTv.setVisibility(View.VISIBLE);
            sureTv.setText(getContext().getString(sure_text));
        } else {
            sureTv.setVisibility(View.GONE);
        }
        return this;
    }

    public PhoneNoticeDialog setSureTxtColor(int sure_text, int sure_text_color) {
        if (sure_text != 0) {
            sureTv.setVisibility(View.VISIBLE);
            sureTv.setText(getContext().getString(sure_text));
            if (sure_text_color != 0) {
                sureTv.setTextColor(ContextCompat.getColor(getContext(), sure_text_color));
            }
        } else {
            sureTv.setVisibility(View.GONE);
        }
        return this;
    }

    public PhoneNoticeDialog setTitleStr(int title_text, int title_text_color) {
        if (title_text != 0) {
            dialogTitleTv.setVisibility(View.VISIBLE);
            dialogTitleTv.setText(getContext().getString(title_text));
            if (title_text_color != 0) {
                dialogTitleTv.setTextColor(ContextCompat.getColor(getContext(), title_text_color));
            }
        } else {
            dialogTitleTv.setVisibility(View.GONE);
        }
        return this;
    }

    public PhoneNoticeDialog setContentStr(int content_text, int content_text_color) {
        if (content_text != 0) {
            dialogContentTv.setVisibility(View.VISIBLE);
            dialogContentTv.setText(getContext().getString(content_text));
            if (content_text_color != 0) {
                dialogContentTv.setTextColor(ContextCompat.getColor(getContext(), content_text_color));
            }
        } else {
            dialogContentTv.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Unlike the id variant, this always makes the content visible, even for an empty string.
     */
    public PhoneNoticeDialog setContentStr(String content_text) {
        dialogContentTv.setVisibility(View.VISIBLE);
        dialogContentTv.setText(content_text);
        return this;
    }

    @Override
    public void show() {
        // The divider check runs after super.show, so visibility changes made by the chainable
        // setters beforehand are reflected. Example: setSureTxt(0) followed by show() hides both
        // the confirm button and the divider.
        super.show();
        if (sureTv.getVisibility() == View.VISIBLE && cancelTv.getVisibility() == View.VISIBLE) {
            dialogBtnFg.setVisibility(View.VISIBLE);
        } else {
            dialogBtnFg.setVisibility(View.GONE);
        }
    }

    /**
     * Applies both buttons and recomputes the divider at once, so it also works while the dialog
     * is already showing. An exception is caught and printed, so changes applied before it stay.
     */
    public void setBtnTv(int cancel, int cancelColor, int sure, int sureColor) {
        try {
            if (cancel != 0) {
                cancelTv.setVisibility(View.VISIBLE);
                cancelTv.setText(getContext().getString(cancel));
                if (cancelColor != 0) {
                    cancelTv.setTextColor(ContextCompat.getColor(getContext(), cancelColor));
                }
            } else {
                cancelTv.setVisibility(View.GONE);
            }
            if (sure != 0) {
                sureTv.setVisibility(View.VISIBLE);
                // TextView resolves the resource id itself, which gives the same text as the
                // getString call used for the cancel button.
                sureTv.setText(sure);
                if (sureColor != 0) {
                    sureTv.setTextColor(ContextCompat.getColor(getContext(), sureColor));
                }
            } else {
                sureTv.setVisibility(View.GONE);
            }
            if (sureTv.getVisibility() == View.VISIBLE && cancelTv.getVisibility() == View.VISIBLE) {
                dialogBtnFg.setVisibility(View.VISIBLE);
            } else {
                dialogBtnFg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener; passing null leaves the buttons only dismissing the dialog.
     */
    public void setDialogBtnClick(DialogBtnClickListener mIRrequest) {
        this.dialogBtnClick = mIRrequest;
    }

    /**
     * Changes visibility only; text and colors set earlier are kept.
     */
    public void setBtnVisiable(boolean cancelVisiable, boolean sureVisiable) {
        if (cancelVisiable) {
            cancelTv.setVisibility(View.VISIBLE);
        } else {
            cancelTv.setVisibility(View.GONE);
        }
        if (sureVisiable) {
            sureTv.setVisibility(View.VISIBLE);
        } else {
            sureTv.setVisibility(View.GONE);
        }
        if (sureTv.getVisibility() == View.VISIBLE && cancelTv.getVisibility() == View.VISIBLE) {
            dialogBtnFg.setVisibility(View.VISIBLE);
        } else {
            dialogBtnFg.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the clicks that the binding class forwards from both buttons.
     */
    @OnClick({R.id.cancel_tv, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                if (dialogBtnClick != null) {
                    // The callback runs before dismiss, so the dialog is still showing while it
                    // executes.
                    dialogBtnClick.cancelBtn();
                }
                dismiss();
                break;
            case R.id.sure_tv:
                if (dialogBtnClick != null) {
                    dialogBtnClick.sureBtn();
                }
                dismiss();
                break;
        }
    }

    /**
     * Implemented by callers to learn which button closed the dialog; each click calls exactly one
     * of these methods.
     */
    public interface DialogBtnClickListener {

        public void sureBtn();

        public void cancelBtn();
    }
}
