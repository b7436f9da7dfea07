/*
 * Retrofit multipart POST calls that send text fields from the part map plus one file part to a
 * full URL given per call, with a referer header. The two methods have identical parameters and
 * differ only in name.
 */
package com.draritra.taxi.ry_a_taxidriver_new.upload;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface UploadApi {

    @Multipart
    @POST
    Call<ResponseBody> uploadFileBackup(@Url String url, @Header("referer") String referer, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Call<ResponseBody> uploadFile(@Url String url, @Header("referer") String referer, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

}
