/*
 * Uploads one local image to a storage host as a multipart form POST, using the signed policy
 * fields from an UpLoadPolicyResponse, and reports the outcome through UploadCallback. Both public
 * methods follow the same steps: call onStart, build a Retrofit client on the policy host, wrap
 * the file as a request body, attach the policy form fields and enqueue the call. From Q on, the
 * file is read through a ContentResolver descriptor; before Q, the File is used directly. An HTTP
 * 200 hands the callback one URL made of host, key and file name, while other codes and transport
 * failures go to onError. Each answered response is also reported to the shared IMonitor.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UpLoadPolicyResponse;
import com.draritra.taxi.ry_a_taxidriver_new.upload.UploadApi;
import com.briroria.draritra.android.ry_common.takephoto.uitl.TUtils;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_net.IMonitor;
import com.briroria.draritra.coach.client.lib_net.helper.ByteConverter;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;
import com.briroria.draritra.coach.client.lib_net.http.HttpRequest;
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.net.config.NetConfigManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 上传文件帮助类
 */
public class OssImageUploader {

    /**
     * Used to reach the ContentResolver when the file is read through a content Uri on Q and
     * later.
     */
    private Context context;
    /**
     * Taken from the network config at construction. It may be null, in which case responses are
     * not reported.
     */
    private IMonitor monitor;

    /**
     * For one upload, onSuccess and onError are each called at most once, and never both.
     */
    public interface UploadCallback {
        void onStart();

        /**
         * The list holds exactly one entry, the address built from host, key and file name.
         */
        void onSuccess(ArrayList<String> fileUrl);

        void onError(String description);
    }

    public OssImageUploader(Context appCtx) {
        context = appCtx;
        monitor = NetConfigManager.INSTANCE.getNetConfig().getMonitor();

    }

    /**
     * Returns early, with no callback at all, when the policy is empty. It sends the file part as
     * image/jpeg, delivers callbacks on the main thread and goes through uploadFileBackup. The
     * referer header built below is attached to the HttpRequest that is given to the monitor.
     */
    public void uploadWithReferer(String filePath, UpLoadPolicyResponse upLoadPolicyResponse, UploadCallback uploadCallback) {
        // With an empty policy the method ends before onStart, so the caller hears nothing back.
        if (NullPointUtils.isEmpty(upLoadPolicyResponse)) {
            return;
        }
        uploadCallback.onStart();
        // Answers come back on the main thread, as Retrofit does by itself only where it finds Dalvik.
        Retrofit retrofit = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(new ByteConverter())
                .baseUrl(upLoadPolicyResponse.getHost()).build();
        UploadApi uploadApi = retrofit.create(UploadApi.class);

        File file = new File(filePath);
        RequestBody requestBody = null;
        AssetFileDescriptor assetFileDescriptor = null;
        // From Q on, the path is resolved to a content Uri and read through a descriptor, because
        // scoped storage can deny direct file access to shared storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri selectedImage = TUtils.getImageContentUri(context, filePath);
            ContentResolver resolver = context.getContentResolver();
            try {
                assetFileDescriptor = resolver.openAssetFileDescriptor(
                        selectedImage, "r");
                if (assetFileDescriptor == null) {
                    uploadCallback.onError("文件无法找到");
                    return;
                }
                // Effectively final copy, needed so the anonymous RequestBody can capture it.
                AssetFileDescriptor finalAssetFileDescriptor = assetFileDescriptor;
                requestBody = new RequestBody() {
                    @Override
                    public long contentLength() {
                        // Uses the descriptor's declared length. When that length is unknown,
                        // AssetFileDescriptor reports -1, which OkHttp treats as a body of unknown
                        // length.
                        return finalAssetFileDescriptor.getDeclaredLength();
                    }

                    @Override
                    public MediaType contentType() {
                        return MediaType.parse("image/jpeg");
                    }

                    @Override
                    public void writeTo(BufferedSink bufferedSink) throws IOException {
                        // A new stream is opened for each write and closed by try-with-resources
                        // once all bytes are copied to the sink.
                        try (InputStream inputStream = finalAssetFileDescriptor.createInputStream()) {
                            bufferedSink.writeAll(Okio.buffer(Okio.source(inputStream)));
                        }
                    }
                };
            } catch (FileNotFoundException e) {
                // The error is reported here, but execution continues with requestBody still null.
                // The null check below then ends the method without enqueueing.
                e.printStackTrace();
                uploadCallback.onError("文件无法找到");
            }
        } else {
            requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        }
        // requestBody is null here only after the FileNotFoundException path, which has already
        // called onError.
        if (requestBody == null) {
            return;
        }
        // The form field is named file, and the part's filename is the last path segment; for
        // example, /sdcard/DCIM/a.jpg gives a.jpg.
        MultipartBody.Part requestFile = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RequestBody accessKeyIdBody = RequestBody.create(MediaType.parse("text/plain"), upLoadPolicyResponse.getAccessKeyId());
        RequestBody signatureIdBody = RequestBody.create(MediaType.parse("text/plain"), upLoadPolicyResponse.getSignature());
        // The object key is the policy key, a slash and the file name; for example, key docs and
        // file a.jpg give docs/a.jpg.
        RequestBody keyIdBody = RequestBody.create(MediaType.parse("text/plain"), upLoadPolicyResponse.getKey() + "/" + file.getName());
        RequestBody PolicyIdBody = RequestBody.create(MediaType.parse("text/plain"), upLoadPolicyResponse.getPolicy());
        // Sent as success_action_status so that a stored file is answered with 200, the only code
        // onResponse accepts.
        RequestBody status = RequestBody.create(MediaType.parse("text/plain"), "200");
        Map<String, RequestBody> fileMap = new HashMap<>();
        fileMap.put("OSSAccessKeyId", accessKeyIdBody);
        fileMap.put("signature", signatureIdBody);
        fileMap.put("key", keyIdBody);
        fileMap.put("policy", PolicyIdBody);
        fileMap.put("success_action_status", status);
        // The same fields as plain strings, serialized to JSON only for the HttpRequest handed to
        // the monitor. The Retrofit call sends fileMap and requestFile instead.
        Map<String, String> params = new HashMap<>();
        params.put("OSSAccessKeyId", upLoadPolicyResponse.getAccessKeyId());
        params.put("signature", upLoadPolicyResponse.getSignature());
        params.put("key", upLoadPolicyResponse.getKey() + "/" + file.getName());
        params.put("policy", upLoadPolicyResponse.getPolicy());
        params.put("success_action_status", "200");
        Map<String, String> headParams = new HashMap<>();
        headParams.put("referer", upLoadPolicyResponse.getHost());
        Gson gson = new Gson();
        String requestParam = gson.toJson(params);
        byte[] bytes = requestParam.getBytes();
        HttpRequest request = new HttpRequest.Builder(EnumRequest.POST, upLoadPolicyResponse.getHost()).setBody(bytes).setHeadMaps(headParams).build();

        // Captured so that onFailure can close the descriptor. Before Q it is null, and
        // closeQuietly ignores null.
        AssetFileDescriptor openedDescriptor = assetFileDescriptor;
        Call<ResponseBody> responseBodyCall = uploadApi.uploadFileBackup(upLoadPolicyResponse.getHost(), upLoadPolicyResponse.getHost(), fileMap, requestFile);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 200 counts as success. Any other code, including other 2xx codes, goes to
                // onError with the code appended.
                if (response.code() == 200) {
                    ArrayList<String> list = new ArrayList<>();
                    // For example, host H, key docs and file a.jpg give H/docs/a.jpg.
                    list.add(upLoadPolicyResponse.getHost() + "/" + upLoadPolicyResponse.getKey() + "/" + file.getName());
                    uploadCallback.onSuccess(list);
                } else {
                    RyLog.e("文件上传失败：" + response.code());
                    uploadCallback.onError("文件上传失败：" + response.code());
                }
                // The monitor receives only the status code, with no body and empty headers, after
                // the upload callback has run.
                HttpResponse hp = new HttpResponse(response.code(), null, new HashMap<>());
                if (monitor != null) {
                    monitor.onMonitorResponse(request, hp);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                RyLog.e("onFailure:" + t.toString());
                // Releases the content descriptor when the request never got an answer.
                closeQuietly(openedDescriptor);
                uploadCallback.onError("请求失败");
            }
        });
    }

    /**
     * Follows the same flow as uploadWithReferer, with these differences: an empty policy is not
     * checked, the file part is typed multipart/form-data and the monitor request carries no
     * referer header. It also sets no callback executor, so Retrofit's default is used, and the
     * call goes through uploadFile.
     */
    public void upload(String filePath, UpLoadPolicyResponse upLoadPolicyResponse, UploadCallback uploadCallback) {
        uploadCallback.onStart();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(new ByteConverter())
                .baseUrl(upLoadPolicyResponse.getHost()).build();
        UploadApi uploadApi = retrofit.create(UploadApi.class);

        File file = new File(filePath);
        RequestBody requestBody = null;
        AssetFileDescriptor assetFileDescriptor = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri selectedImage = TUtils.getImageContentUri(context, filePath);
            ContentResolver resolver = context.getContentResolver();
            try {
                assetFileDescriptor = resolver.openAssetFileDescriptor(
                        selectedImage, "r");
                if (assetFileDescriptor == null) {
                    uploadCallback.onError("文件无法找到");
                    return;
                }
                AssetFileDescriptor finalAssetFileDescriptor = assetFileDescriptor;
                requestBody = new RequestBody() {
                    @Override
                    public long contentLength() {
                        return finalAssetFileDescriptor.getDeclaredLength();
                    }

                    @Override
                    public MediaType contentType() {
                        return MediaType.parse("multipart/form-data");
                    }

                    @Override
                    public void writeTo(BufferedSink bufferedSink) throws IOException {
                        try (InputStream inputStream = finalAssetFileDescriptor.createInputStream()) {
                            bufferedSink.writeAll(Okio.buffer(Okio.source(inputStream)));
                        }
                    }
                };
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                uploadCallback.onError("文件无法找到");
            }
        } else {
            // Before Q the file is read straight from its path when OkHttp writes the body.
            requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        }
        if (requestBody == null) {
            return;
        }
        MultipartBody.Part requestFile = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RequestBody accessKeyIdBody = RequestBody.create(MediaType.parse("text/plain"), upLoadPolicyResponse.getAccessKeyId());
        RequestBody signatureIdBody = RequestBody.create(MediaType.parse("text/plain"), upLoadPolicyResponse.getSignature());
        RequestBody keyIdBody = RequestBody.create(MediaType.parse("text/plain"), upLoadPolicyResponse.getKey() + "/" + file.getName());
        RequestBody PolicyIdBody = RequestBody.create(MediaType.parse("text/plain"), upLoadPolicyResponse.getPolicy());
        RequestBody status = RequestBody.create(MediaType.parse("text/plain"), "200");

        Map<String, RequestBody> fileMap = new HashMap<>();
        fileMap.put("OSSAccessKeyId", accessKeyIdBody);
        fileMap.put("signature", signatureIdBody);
        fileMap.put("key", keyIdBody);
        fileMap.put("policy", PolicyIdBody);
        fileMap.put("success_action_status", status);
        Map<String, String> params = new HashMap<>();
        params.put("OSSAccessKeyId", upLoadPolicyResponse.getAccessKeyId());
        params.put("signature", upLoadPolicyResponse.getSignature());
        params.put("key", upLoadPolicyResponse.getKey() + "/" + file.getName());
        params.put("policy", upLoadPolicyResponse.getPolicy());
        params.put("success_action_status", "200");
        Gson gson = new Gson();
        String requestParam = gson.toJson(params);
        byte[] bytes = requestParam.getBytes();
        // No header map is set here, unlike uploadWithReferer.
        HttpRequest request = new HttpRequest.Builder(EnumRequest.POST, upLoadPolicyResponse.getHost()).setBody(bytes).build();
        AssetFileDescriptor openedDescriptor = assetFileDescriptor;
        Call<ResponseBody> responseBodyCall = uploadApi.uploadFile(upLoadPolicyResponse.getHost(), upLoadPolicyResponse.getHost(), fileMap, requestFile);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(upLoadPolicyResponse.getHost() + "/" + upLoadPolicyResponse.getKey() + "/" + file.getName());
                    uploadCallback.onSuccess(list);
                } else {
                    RyLog.e("文件上传失败：" + response.code());
                    uploadCallback.onError("文件上传失败：" + response.code());
                }

                HttpResponse hp = new HttpResponse(response.code(), null, new HashMap<>());
                if (monitor != null) {
                    monitor.onMonitorResponse(request, hp);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                RyLog.e("onFailure:" + t.toString());
                closeQuietly(openedDescriptor);
                uploadCallback.onError("请求失败");
            }
        });
    }

    /**
     * Closes the descriptor if one was opened. Any IOException is printed and swallowed, so the
     * failure callback still runs.
     */
    private static void closeQuietly(AssetFileDescriptor descriptor) {
        if (descriptor == null) {
            return;
        }
        try {
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
