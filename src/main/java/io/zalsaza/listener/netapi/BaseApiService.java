/*
 * Retrofit interface with four generic endpoints, each addressed as path1/path2 under the base URL
 * and each answering with a BaseRespone envelope. Callers pick the endpoint by segment names and
 * pass parameters as maps: form fields for the first POST, query parameters for the GET, and query
 * parameters plus named parts or a prebuilt multipart body for the two uploads.
 */
package io.zalsaza.listener.netapi;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface BaseApiService {

    @FormUrlEncoded
    @POST("{path1}/{path2}")
    Call<BaseRespone> requestCommonApiPost(@Path("path1")String path1
            , @Path("path2")String path2, @FieldMap Map<String, String> map);

    @GET("{path1}/{path2}")
    Call<BaseRespone> requestCommonApiGet(@Path("path1")String path1
            , @Path("path2")String path2, @QueryMap Map<String, String> map);

    @Multipart
    @POST("{path1}/{path2}")
    Call<BaseRespone> uploadAvatar(@Path("path1")String path1
            , @Path("path2")String path2, @QueryMap Map<String, String> map
            , @PartMap Map<String, RequestBody> requestBodyMap);

    @POST("{path1}/{path2}")
    Call<BaseRespone> uploadPicture(@Path("path1")String path1
            , @Path("path2")String path2, @QueryMap Map<String, String> params, @Body MultipartBody body);
}
