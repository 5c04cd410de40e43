/*
 * Wires every view in IDS, plus a cancel view, to one click handler. The handler closes the sheet
 * and reports the tapped view's position in IDS.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norsalia.qiqi.users.R;

/**
 * Bottom sheet for a head picture. The four preset pictures report 0 to 3 (old man, old woman,
 * young man, young woman), the camera 4 and the album 5; each closes the sheet first.
 */
public class ChooseHeadDialog extends Dialog implements View.OnClickListener {
    /**
     * A view's index in this array is the type code the listener receives, so reordering the array
     * changes the codes callers get.
     */
    private static final int[] IDS = {R.id.head_old_man_iv, R.id.head_old_woman_iv, R.id.head_yong_man_iv,
            R.id.head_yong_woman_iv, R.id.head_camera_tv, R.id.head_album_tv};
    private OnShareClickListener listener;

    public ChooseHeadDialog(Context context, OnShareClickListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_head, null);
        setContentView(view);
        for (int id : IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Cancel is not in IDS, so it only closes the sheet and never reaches the listener.
        view.findViewById(R.id.head_cancel_tv).setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        // Closes on every click, whether or not a listener is set.
        dismiss();
        // Searches IDS linearly. With distinct resource ids, at most one callback fires per click.
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] == v.getId() && listener != null) {
                listener.onClick(i);
            }
        }
    }

    public interface OnShareClickListener {
        void onClick(int type);
    }
}
