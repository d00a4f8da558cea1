/*
 * Uploads files to cloud storage through two clients held in static fields. An OSS client handles
 * single objects and is rebuilt by getInstance whenever the logged-in member changes. A
 * short-video upload client handles a video with its cover; it is created on first use and dropped
 * by release. getInstance must run first, since uploadObject uses the OSS client it builds. Both
 * paths report through an UploadListener, and the video path fetches new STS credentials when the
 * SDK reports that they have expired.
 */
package com.myapp.weimilan.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiManager;
import com.myapp.weimilan.api.ApiRequests;
import com.myapp.weimilan.api.JsonCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoUploader {
    /**
     * Static, so every instance shares the client that getInstance built last.
     */
    static OSS ossClient;
    /**
     * Created by the first uploadVideo call and kept for later uploads until release sets it back
     * to null.
     */
    static VODSVideoUploadClient vodClient;
    String accessKeyId = "<yourAccessKeyId>";
    String accessKeySecret = "<yourAccessKeySecret>";
    static  String ossEndpoint = ApiManager.baseUrl("https://oss-cn-shenzhen.aliyuncs.com");

    /**
     * The bucket depends on whether the system property shop.server is set when the class loads.
     */
    private static final String bucketName = System.getProperty("shop.server") == null ? "<yourBucketName>" : "shop-uploads";

    // 获取STS凭证的地址
    static String tokenUrl = ApiManager.baseUrl("https://www.app-server.example/1.0/show/{member_id}/token");


    private static VideoUploader instance;
    /**
     * The member id the current OSS client was built for, compared on each getInstance call.
     */
    private static int tokenMemberId;
    /**
     * Each call reads the member id. The first call, and a call after another member has logged
     * in, set up the OSS client with that member's id put into tokenUrl.
     */
    public static VideoUploader getInstance(){
        // checkLogin's result is taken as the member id, and any change in it replaces both the
        // instance and the OSS client.
        int memberId = UserSessionManager.getInstance().checkLogin(UserSessionManager.getInstance().getContext());
        if(instance==null || memberId != tokenMemberId){
            instance = new VideoUploader();
            tokenMemberId = memberId;
            // The credentials provider fetches STS credentials from tokenUrl with {member_id}
            // replaced by the id, so member 57 fills in "57".
            OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(tokenUrl.replace("{member_id}", memberId+""));

            // 15 * 1000 is in milliseconds, so both timeouts are 15 seconds.
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时
            conf.setSocketTimeout(15 * 1000); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数

            ossClient = new OSSClient(UserSessionManager.getInstance().getContext(), ossEndpoint, credentialProvider, conf);

            // Turns on the OSS SDK's own logging each time a client is built.
            OSSLog.enableLog();
        }
        return instance;
    }

    public OSS getOssClient(){
        return ossClient;
    }

    /**
     * Releases the video client and clears the field, so the next uploadVideo builds a new one.
     */
    public void release(){
        if(vodClient!=null){
            vodClient.release();
            vodClient = null;
        }
    }

    public void uploadObject(final String uploadObject,String filePath,final UploadListener uploadListener){
        final long beginTime = System.currentTimeMillis();
        // An empty object key or a missing file returns without calling the listener, so the
        // caller gets neither success nor failure.
        if(uploadObject.equals("")){
            return;
        }

        File file = new File(filePath);
        if(!file.exists()){
            return;
        }
        // The request uploads the local file at filePath under the object key, in the bucket
        // chosen when the class loaded.
        PutObjectRequest put = new PutObjectRequest(bucketName,uploadObject, filePath);

        // 使用CRC64校验上传数据
        put.setCRC64(OSSRequest.CRC64Config.YES);

        if(callbackUrl != null){
            final HashMap<String, String> callbackMap = new HashMap<String, String>() {
                {
                    put("callbackUrl", callbackUrl);
                    put("callbackBody", "filename=${object}");
                }
            };
            put.setCallbackParam(callbackMap);
        }


        // 异步回调进度
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                String info = "currentSize: " + currentSize + " totalSize: " + totalSize;
                // Percent by integer division, so 512 of 2048 bytes gives 25.
                long progress = currentSize * 100 / totalSize;
            }
        });

        // 异步上传
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String eTag = result.getETag();
                String requestID = result.getRequestId();

                long endTime = System.currentTimeMillis();
                // Elapsed milliseconds become seconds, so 2500 ms logs 2.5.
                float time = (endTime - beginTime) / 1000.0f;
                OSSLog.logDebug("upload cost: " + time);
                uploadListener.onSuccess();
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception may be null, and each is logged when present. The listener only
                // gets onUploadFailed, with no detail.
                String info = "";
                if (clientException != null) {
                    // 本地异常
                    clientException.printStackTrace();
                    info = clientException.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    info = serviceException.toString();
                }
                uploadListener.onUploadFailed();
            }
        });
    }

    /**
     * 使用短视频SDK上传视频及封面
     */
    public void uploadVideo(String videoPath ,
                            String coverPath,
                            String token,
                            String appKeyId,
                            String appKeySecret,
                            String requestId,
                            String expiration,
                            final UploadListener uploadListener) {
        // The client is made and initialised once, then reused by later calls.
        if(vodClient==null){
            vodClient = new VODSVideoUploadClientImpl(UserSessionManager.getInstance().getContext());
            vodClient.init();
        }

        VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)//最大重试次数
                .setConnectionTimeout(15 * 1000)//连接超时 （毫秒）
                .setSocketTimeout(15 * 1000)//socket超时 (毫秒）
                .build();

        // The title is the video file's name without its folder, and the description is empty.
        SvideoInfo svideoInfo = new SvideoInfo();
        svideoInfo.setTitle(new File(videoPath).getName());//标题
        svideoInfo.setDesc("");//描述
        svideoInfo.setCateId(926134281); //分类ID
        // The STS key pair, token, expiry and request id come from the caller, and transcoding is
        // requested.
        VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(coverPath)//设置视频封面的local地址
                .setVideoPath(videoPath)//设置上传视频的local地址
                .setAccessKeyId(appKeyId)
                .setAccessKeySecret(appKeySecret)
                .setSecurityToken(token)
                .setExpriedTime(expiration) //token过期时间
                .setRequestID(requestId)
                .setIsTranscode(true)//是否转码
                .setSvideoInfo(svideoInfo)
                .setVodHttpClientConfig(vodHttpClientConfig)
                .build();
        vodClient.uploadWithVideoAndImg(vodSessionCreateInfo,new VODSVideoUploadCallback() {

            /**
             * 上传成功的回调方法
             * @param videoId 视频id
             * @param imageUrl 图片地址
             */
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                // Passes the video id and cover image URL straight to the listener.
                MilanLog.logDebug("onUploadSucceed" + "videoId:" + videoId + "imageUrl"+ imageUrl);
                uploadListener.onUploadSucceed(videoId, imageUrl);

            }

            /**
             * 上传失败回调方法
             */
            @Override
            public void onUploadFailed(String code, String message) {
                // Failure is logged and passed to the listener.
                MilanLog.logDebug("onUploadFailed" + "code" + code + "message"+ message);
                uploadListener.onUploadFailed();
            }

            /**
             * 上传进度回调方法
             * @param uploadedSize 已上传大小
             * @param totalSize 总大小
             */
            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // Percent by integer division, so 30 of 120 bytes gives 25, which goes to the
                // listener as an int.
                long per = uploadedSize * 100 / totalSize;
                MilanLog.logDebug("onUploadProgress" + per + "");
                uploadListener.onUploadProgress((int) per);
            }

            /**
             * STS token过期的回调方法，重新获取token并刷新
             */
            @Override
            public void onSTSTokenExpried() {
                MilanLog.logDebug("onSTSTokenExpried");
                // A stored userId of 0 returns without fetching a token or calling the listener.
                int userId = UserSessionManager.getInstance().getInt("userId",0);
                if(userId==0) return;
                String url = ApiManager.baseUrl("https://www.app-server.example/1.0/show/"+userId+"/token");
                ApiRequests.getInstance().requestJsonByKey(url, new JsonCallback() {
                    @Override
                    public void onSuccess(int key, JSONObject dataObj) throws JSONException {
                        // The four fields of the returned JSON object go to the video client. A
                        // missing field makes getString throw JSONException out of onSuccess.
                        vodClient.refreshSTSToken(dataObj.getString("AccessKeyId"), dataObj.getString("AccessKeySecret"),dataObj.getString("SecurityToken"),dataObj.getString("Expiration"));
                    }

                    @Override
                    public void onFail(int code) {
                        // A failed token request is reported to the listener as a failed upload.
                        uploadListener.onUploadFailed();
                    }
                });
            }

            /**
             * 上传视频重试的回调方法
             */
            @Override
            public void onUploadRetry(String code, String message) {
                // Retries are only logged; the listener hears nothing until success or failure.
                MilanLog.logDebug("onUploadRetry" + "code" + code + "message"+ message);
            }

            /**
             * 上传重试成功的回调方法
             */
            @Override
            public void onUploadRetryResume() {
                MilanLog.logDebug("onUploadRetryResume");
            }
        });
    }

    /**
     * onSuccess serves uploadObject; the onUpload methods serve uploadVideo, and onUploadFailed
     * also reports uploadObject failures.
     */
    public interface UploadListener{
        public void onSuccess();
        public void onUploadSucceed(String videoId, String imageUrl);
        public void onUploadFailed();
        public void onUploadProgress(int per);
    }

    private String callbackUrl;

    /**
     * Private, so instances come only from getInstance.
     */
    private VideoUploader(){

    }

    public void init2(){

    }
}
