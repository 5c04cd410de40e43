/*
 * Base for posting screens. initPictures shows the pictures list in a grid, and each picked
 * picture is added and uploaded at once. The upload answer either stores the picture's server
 * address on it or removes it on failure. pictureUrls gives the addresses for a post and refuses
 * while one is missing, and posted handles the server's answer. The back key goes through leave,
 * which asks before closing.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.GridImageAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.LocalMedia;
import com.norsalia.qiqi.users.beans.PublicResultBean;
import com.norsalia.qiqi.users.beans.RefreshErShouList;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * What the posting screens (ErShouSendAct, IssueHouseRentAct) share: up to 9 pictures, each uploaded
 * as soon as it is picked (the post sends their addresses), the post's answer, and the question
 * before leaving an unsent post.
 */
abstract class PicturePostAct extends BaseActivity {

    /**
     * Upper bound on pictures; both the picker request and the loop over picked results respect
     * it.
     */
    private static final int MAX_PICTURES = 9;

    /** The post being changed; empty for a new one. */
    protected String id = "";
    /**
     * Handed to the adapter with setList; after each change here, the grid is told through
     * notifyDataSetChanged.
     */
    final List<LocalMedia> pictures = new ArrayList<>();
    private GridImageAdapter gridImageAdapter;

    /** Shows the pictures in rv, four a row, with the add button and a delete mark on each. */
    void initPictures(RecyclerView rv) {
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // The picker is asked only for the free slots: with 3 pictures it may return up to
                // 6.
                Tools.chooseMutiPhotoWithTakeIconAndMaxNum(PicturePostAct.this, MAX_PICTURES - pictures.size());
            }
        }, true);
        gridImageAdapter.setList(pictures);
        gridImageAdapter.setDelImgClickListener(new GridImageAdapter.delImgClickListener() {
            @Override
            public void delImgClick(LocalMedia media, int position) {
                // The delete mark's position is used as the index into pictures.
                pictures.remove(position);
                gridImageAdapter.notifyDataSetChanged();
            }
        });
        rv.setAdapter(gridImageAdapter);
    }

    /** The pictures of a loaded post: their addresses, joined by commas. */
    void showPictures(String picture) {
        // Both path and cloud address are set, so loaded pictures count as uploaded and
        // pictureUrls accepts them without a new upload. For example, "a,b" gives two pictures.
        pictures.clear();
        if (!TextUtils.isEmpty(picture)) {
            for (String url : picture.split(",")) {
                LocalMedia media = new LocalMedia();
                media.setPath(url);
                media.setCloudUrl(url);
                pictures.add(media);
            }
        }
        gridImageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            for (com.luck.picture.lib.entity.LocalMedia picked : PictureSelector.obtainMultipleResult(data)) {
                // Stops at the cap even if the picker returned more; the extra ones are dropped
                // without being uploaded.
                if (pictures.size() >= MAX_PICTURES) break;
                // The picker's LocalMedia is copied into the app's own LocalMedia through JSON,
                // with properties matched by name.
                LocalMedia media = JSON.parseObject(JSON.toJSONString(picked), LocalMedia.class);
                pictures.add(media);
                // The upload starts right away, so the picture shows in the grid before its
                // address arrives.
                uploadImg(media);
            }
            gridImageAdapter.notifyDataSetChanged();
        }
    }

    /** Uploads one picked picture; the answer is its address on the server. */
    private void uploadImg(final LocalMedia media) {
        showLoading();
        // The compressed file is sent when the picker made one, otherwise the original path.
        String file = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        OkHttpUtils.getInstance().doFile("https://comm.api.example/universal_interface/upload/", file, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is treated like an empty answer, so the picture is removed.
                uploaded(media, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String url = null;
                try {
                    // The response body is taken as the address itself; a non-success status
                    // leaves url null.
                    if (response.isSuccessful()) url = response.body().string();
                } catch (IOException e) {
                    url = null;
                } finally {
                    // Closed in finally so the response is released whether reading worked or not.
                    response.close();
                }
                uploaded(media, url);
            }
        });
    }

    private void uploaded(final LocalMedia media, final String url) {
        // OkHttp calls back off the main thread, so the list, the adapter and the toast are
        // touched inside runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (TextUtils.isEmpty(url)) {
                    // Removal is by object, so the right picture goes even if others were deleted
                    // in the meantime and indexes shifted.
                    pictures.remove(media);
                    gridImageAdapter.notifyDataSetChanged();
                    toast("图片上传失败");
                } else {
                    media.setCloudUrl(url);
                }
            }
        });
    }

    /** The pictures' addresses joined by commas; null, after a toast, while one is still uploading. */
    String pictureUrls() {
        StringBuilder picture = new StringBuilder();
        for (LocalMedia media : pictures) {
            // Failed uploads are removed, so a picture without an address is one still uploading.
            if (TextUtils.isEmpty(media.getCloudUrl())) {
                toast("图片正在上传，请稍候");
                return null;
            }
            // Addresses a and b give "a,b"; no pictures give an empty string.
            picture.append(picture.length() == 0 ? "" : ",").append(media.getCloudUrl());
        }
        return picture.toString();
    }

    /** The post is saved: the lists reload, and posts the city checks first go to the submitted page. */
    void posted(String result) {
        toast(TextUtils.isEmpty(id) ? "发布成功" : "修改成功");
        // RefreshErShouList tells the lists listening on EventBus to reload.
        EventBus.getDefault().post(new RefreshErShouList());
        PublicResultBean bean = JSON.parseObject(result, PublicResultBean.class);
        // Only a result whose isSquaresayAudit is "1" leads to SubmitSuccessAct, which replaces
        // this screen; any other answer just closes it.
        if (bean.getResult() != null && TextUtils.equals("1", bean.getResult().getIsSquaresayAudit())) {
            startActivityFinishThis(SubmitSuccessAct.class);
        } else {
            finish();
        }
    }

    void leave() {
        // Confirming finishes the screen; cancel leaves everything as it was.
        showNoticeDialog("信息尚未发布，确认离开吗？", new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                finish();
            }

            @Override
            public void cancelBtn() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leave();
            // Returning true consumes the back key, so the screen closes only through the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Loading while the request runs, the server's message on failure. */
    abstract class Listener implements OkHttpListener {
        @Override
        public void start() {
            showLoading();
        }

        @Override
        public void fail(String code, String msg) {
            toast(msg);
        }

        @Override
        public void connectFail(String msg) {
            // Connection failures show the fixed bad_network text rather than the given message.
            toast(R.string.bad_network);
        }

        @Override
        public void end() {
            hideLoading();
        }

        @Override
        public void logout() {
        }
    }
}
