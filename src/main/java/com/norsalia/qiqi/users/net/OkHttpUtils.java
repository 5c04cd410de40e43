/*
 * Sends plain GETs, JSON POSTs and multipart file uploads through one shared OkHttpClient held by
 * a lazily created singleton. The POSTs that take a request code wrap the code, name and parameter
 * map in a bean, add a timestamp, a uuid, a secretKey computed from those two, and fixed client
 * fields, then serialize it with fastjson. Callers pass either their own OkHttp Callback or an
 * OkHttpListener. For a listener, the request is stored in a map, the network callback posts a
 * Message to the handler, and the handler removes the listener and routes the result to success,
 * fail or connectFail. doPostExcute is the only blocking variant.
 */
package com.norsalia.qiqi.users.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.JsonRequestBean;
import com.norsalia.qiqi.users.beans.JsonRequestObjectBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.tools.Tools;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {

    /**
     * Zero-length array used only as the monitor for the double-checked creation in getInstance.
     */
    private static final byte[] LOCKER = new byte[0];
    /**
     * volatile so that a thread seeing a non-null reference in the unlocked first check also sees
     * a fully constructed client and handler.
     */
    private static volatile OkHttpUtils mInstance;
    private OkHttpClient  mOkHttpClient;
    private static final  int SUCCESS = 1;
    private static final int FAIL = 0;

    /**
     * Private, so instances come only from getInstance, and every request made through this class
     * shares this client: 10 s to connect, 30 s read and 60 s write timeouts.
     */
    private OkHttpUtils(){

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS);//读取超时
        builder.connectTimeout(10, TimeUnit.SECONDS);//连接超时
        builder.writeTimeout(60, TimeUnit.SECONDS);//写入超时
        mOkHttpClient = builder.build();
    }

    /**
     * Listeners are keyed by requestName followed by the send time in milliseconds and the
     * request's uuid, so two requests of one name sent in the same millisecond keep their own
     * listeners; the handler takes the listener out by that key.
     */
    private Map<String,OkHttpListener> okHttpListenerMap=new HashMap<>();

    /**
     * 单例
     * @return
     */
    public static OkHttpUtils getInstance(){
        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two threads that both saw null from building two clients.
        if (mInstance == null) {
            synchronized (LOCKER) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * get请求普通服务器端返回的网络数据
     * @param url :请求地址
     * @param callback :回调
     */
    public void doGet(String url, Callback callback){
        Request request=new Request.Builder()
                .url(url)
                .build();
        Call call= mOkHttpClient.newCall(request);
        // No signing fields are added here, and the callback runs on an OkHttp worker thread, not
        // on the handler's thread.
        call.enqueue(callback);
    }

    /**
     * post 请求普通服务器端返回的网络数据
     * @param url :请求地址
     * @param callback :回调
     */
    public void doPost(String url,String requestCode, String requestName, Map<String,String> params, Callback callback){
        JsonRequestBean base = new JsonRequestBean(requestCode,requestName);

        // The same timeStamp and uuid are sent as params and passed to getSecretKey, so each
        // secretKey always travels with the two values it was computed from.
        String timeStamp =  ""+System.currentTimeMillis() ;
        String uuid = java.util.UUID.randomUUID().toString();
        // A null map is replaced by an empty one; otherwise the caller's map is changed in place,
        // and any entries it has under these keys are overwritten.
        if(params == null) params = new HashMap<>();
        params.put("timeStamp",timeStamp);
        params.put("uuid",uuid);
        params.put("secretKey",Tools.getSecretKey(timeStamp,uuid));
        params.put("dtype","5");

        params.put("custId",ContactUtils.CUSTOMER_ID);
        params.put("authKey","0");
        params.put("userKey",ContactUtils.USERKEY);
        base.setParam(params);

        // Default fastjson features apply here; the WithObject variants turn off circular
        // reference detection instead.
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(base));
        Request request=new Request.Builder()
                .url(url)
                .post(body)
                .build();

        Call call= mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    public void doPost(String url,String requestCode, String requestName, Map<String,String> params, final OkHttpListener okHttpListener){
        JsonRequestBean base = new JsonRequestBean(requestCode,requestName);

        String timeStamp =  ""+System.currentTimeMillis() ;
        String uuid = java.util.UUID.randomUUID().toString();
        if(params == null) params = new HashMap<>();
        // Example: name login, time 1000 and uuid u1 give the key login1000u1, which the callbacks
        // below carry in the Message bundle.
        final String keyName=requestName+timeStamp+uuid;
        okHttpListenerMap.put(keyName,okHttpListener);
        // start() runs on the caller's thread before the request is queued; the matching end()
        // runs in the handler when this key's message arrives.
        okHttpListenerMap.get(keyName).start();
        params.put("timeStamp",timeStamp);
        params.put("uuid",uuid);
        params.put("secretKey",Tools.getSecretKey(timeStamp,uuid));
        params.put("dtype","5");

        params.put("custId",ContactUtils.CUSTOMER_ID);
        params.put("authKey","0");
        params.put("userKey",ContactUtils.USERKEY);
        base.setParam(params);
        String json=JSON.toJSONString(base);
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Request request=new Request.Builder()
                .url(url)
                .post(body)
                .build();

        Call call= mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp worker thread, so it only builds a Message for the handler and
                // does not touch the listener itself.
                Message msg=handler.obtainMessage();
                Bundle bundle=new Bundle();
                bundle.putString("requestName",keyName);
                msg.setData(bundle);
                msg.what=FAIL;
                msg.sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg=handler.obtainMessage();
                Bundle bundle=new Bundle();
                bundle.putString("requestName",keyName);
                msg.setData(bundle);
                if (response.isSuccessful()){
                    // string() reads the whole body and closes it, so only the unsuccessful branch
                    // needs an explicit close(); a 2xx reply with an empty body is reported as
                    // FAIL, the same as a transport error.
                    String result=response.body().string();
                    if (TextUtils.isEmpty(result)){
                        msg.what=FAIL;
                    }else {
                        msg.obj=result;
                        msg.what=SUCCESS;
                    }
                }else {
                    response.close();
                    msg.what=FAIL;
                }
                msg.sendToTarget();
            }
        });
    }


    /**
     * 接收的参数带Object
     * @param url
     * @param requestCode
     * @param requestName
     * @param params
     * @param okHttpListener
     */

    public void doPostWithObject(String url,String requestCode, String requestName, Map<String,Object>  params,final OkHttpListener okHttpListener){
        JsonRequestObjectBean base = new JsonRequestObjectBean(requestCode,requestName);
        // Unlike the String-map doPost, params is written to before any null check, so it must not
        // be null; authKey and userKey are put before the signing fields.
        params.put("authKey","0");
        params.put("userKey",ContactUtils.USERKEY);

        String timeStamp =  ""+System.currentTimeMillis() ;
        String uuid = java.util.UUID.randomUUID().toString();
        final String keyName=requestName+timeStamp+uuid;
        okHttpListenerMap.put(keyName,okHttpListener);
        okHttpListenerMap.get(keyName).start();
        params.put("timeStamp",timeStamp);
        params.put("uuid",uuid);
        params.put("secretKey",Tools.getSecretKey(timeStamp,uuid));
        params.put("dtype","5");
        params.put("custId",ContactUtils.CUSTOMER_ID);
        base.setParam(params);


        // DisableCircularReferenceDetect makes fastjson write a repeated object in full each time
        // instead of a $ref pointer, which matters here because Object values can share
        // references.
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(base,SerializerFeature.DisableCircularReferenceDetect));
        Request request=new Request.Builder().url(url)
                .post(body)
                .build();
        Call call= mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg=handler.obtainMessage();
                Bundle bundle=new Bundle();
                bundle.putString("requestName",keyName);
                msg.setData(bundle);
                msg.what=FAIL;
                msg.sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg=handler.obtainMessage();
                Bundle bundle=new Bundle();
                bundle.putString("requestName",keyName);
                msg.setData(bundle);
                if (response.isSuccessful()){
                    String result=response.body().string();
                    if (TextUtils.isEmpty(result)){
                        msg.what=FAIL;
                    }else {
                        msg.obj=result;
                        msg.what=SUCCESS;
                    }
                }else {
                    response.close();
                    msg.what=FAIL;
                }
                msg.sendToTarget();
            }
        });
    }

    /**
     * Builds the same signed body as the listener variant, but the raw Callback gets the Response
     * on an OkHttp thread, with no map entry and no resultcode check.
     */
    public void doPostWithObject(String url,String requestCode, String requestName, Map<String,Object>  params,Callback callback){
        JsonRequestObjectBean base = new JsonRequestObjectBean(requestCode,requestName);
        params.put("authKey","0");
        params.put("userKey",ContactUtils.USERKEY);

        String timeStamp =  ""+System.currentTimeMillis() ;
        String uuid = java.util.UUID.randomUUID().toString();

        params.put("timeStamp",timeStamp);
        params.put("uuid",uuid);
        params.put("secretKey",Tools.getSecretKey(timeStamp,uuid));
        params.put("dtype","5");
        params.put("custId",ContactUtils.CUSTOMER_ID);
        base.setParam(params);


        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(base,SerializerFeature.DisableCircularReferenceDetect));
        Request request=new Request.Builder().url(url)
                .post(body)
                .build();
        Call call= mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Blocks the calling thread until the reply arrives, so it cannot run on Android's main
     * thread; the caller owns the returned Response and must close it, and network failures come
     * back as IOException.
     */
    public Response doPostExcute(String url,String requestCode, String requestName, Map<String,Object> params)
            throws IOException{
        JsonRequestObjectBean base = new JsonRequestObjectBean(requestCode,requestName);
        params.put("authKey","0");
        params.put("userKey",ContactUtils.USERKEY);

        String timeStamp =  ""+System.currentTimeMillis() ;
        String uuid = java.util.UUID.randomUUID().toString();


        params.put("timeStamp",timeStamp);
        params.put("uuid",uuid);
        params.put("secretKey",Tools.getSecretKey(timeStamp,uuid));
        params.put("dtype","5");
        params.put("custId",ContactUtils.CUSTOMER_ID);
        base.setParam(params);
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(base,SerializerFeature.DisableCircularReferenceDetect));
        Request request=new Request.Builder().url(url)
                .post(body)
                .build();
        Call call= mOkHttpClient.newCall(request);
        return call.execute();
    }

    /**
     * 上传Json类型
     * @param url
     * @param json
     * @param callback
     */
    public void doPost(String url, String json, Callback callback){
        // Sends the given JSON string unchanged: no timestamp, uuid, secretKey or client fields
        // are added.
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request=new Request.Builder()
                .url(url)
        .post(body)
        .build();
        Call call= mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * 上传文件
     * @param url
     * @param filePath
     * @param callback
     */
    public void doFile(String url,String filePath,Callback callback){

        //生成uuid
        String uuid = java.util.UUID.randomUUID().toString().replaceAll("-", "");
        //生成时间戳
        long timeStamp = System.currentTimeMillis();
        //生成秘钥
        //1、整理 密钥
        String unencryptedkey = uuid + timeStamp + ContactUtils.PIC_SECRET;
        //2、签名
        String secretKey = Tools.sortStr(unencryptedkey);

        // Signing differs from the JSON posts: the uuid loses its dashes, and the key comes from
        // sortStr over uuid, timestamp and PIC_SECRET rather than from getSecretKey.
        File file = new File(filePath);
        // judgeType never returns null, so MediaType.parse always gets a value, falling back to
        // application/octet-stream for unknown extensions.
        String fileType = judgeType(filePath);
        //MediaType.parse() 里面是上传的文件类型。
        MediaType MEDIA_TYPE = MediaType.parse(fileType);
        String type= MEDIA_TYPE.type();

        String imgNameParam = "img";
        if(MEDIA_TYPE.type().equals("image"))
        {
            imgNameParam = "img";
        }

        // The file part is read from disk when the request body is written, so a missing or
        // unreadable file shows up in callback.onFailure and not here; uuid, timeStamp, secretKey
        // and custId go along as text parts.
        MultipartBody.Builder builder=new MultipartBody.Builder()
                // 等同于JS中的 <Form enctype="multipart/form-data"></>
                .setType(MultipartBody.FORM)
                .addFormDataPart(imgNameParam, imgNameParam, RequestBody.create(MEDIA_TYPE, file))
                .addFormDataPart("uuid",uuid)
                .addFormDataPart("timeStamp", String.valueOf(timeStamp))
                .addFormDataPart("secretKey", secretKey)
                .addFormDataPart("custId", ContactUtils.CUSTOMER_ID)
                ;

        Request request=new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        Call call= mOkHttpClient.newCall(request);
        call.enqueue(callback);

    }
    /**
     * 获得请求文件的类型
     * @param filePath
     * @return
     */
    private String judgeType(String filePath) {
        // The content type is looked up from the name's extension only, for example photo.jpg
        // gives image/jpeg; the file itself is not opened.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(filePath);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }
    /**
     * Built with the no-argument constructor during construction in getInstance, so it is bound to
     * the Looper of the thread that first calls getInstance, and every listener callback,
     * including end(), runs on that thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String requestName=msg.getData().getString("requestName");
            // Removing the entry before dispatch means it lives only from the doPost call until
            // its single message is handled.
            OkHttpListener okHttpListener=okHttpListenerMap.remove(requestName);
            okHttpListener.end();
            // Only SUCCESS (1) and FAIL (0) are sent. A SUCCESS message still goes to fail()
            // unless the server's resultcode is "0", and to connectFail() when it is not JSON.
            switch (msg.what){
                case SUCCESS:
                    String result=(String) msg.obj;
                    ResultBean resultBean;
                    try {
                        // Catching RuntimeException keeps a malformed body from throwing out of
                        // handleMessage on the looper thread.
                        resultBean= JSON.parseObject(result,ResultBean.class);
                    } catch (RuntimeException e) {
                        resultBean = null;
                    }
                    if (resultBean == null) {
                        okHttpListener.connectFail("服务器连接失败");
                        break;
                    }
                    // Calling equals on the "0" literal also handles a null resultcode, which then
                    // goes to fail().
                    if ("0".equals(resultBean.getResultcode())){
                        okHttpListener.success(result);
                    }else {
                        okHttpListener.fail(resultBean.getResultcode(),resultBean.getResultdesc());
                    }
                    break;
                case FAIL:
                    okHttpListener.connectFail("服务器连接失败");
                    break;
            }
        }
    };
}
