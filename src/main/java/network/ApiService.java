/*
 * Declares the Retrofit endpoints the app calls. Each method returns a Deferred wrapping the full
 * Response, so callers await it and check the status and body themselves. Relative paths resolve
 * against the client's base URL, while the three absolute URLs replace it. Multipart methods take
 * prebuilt MultipartBody.Part values, so the caller sets each part's form name and content type.
 */
package network;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Tag;

import kotlin.Unit;

import ixvelio.app.remove.data.RestyleEffectsResponse;
import ixvelio.app.remove.network.model.EnhanceImageResponse;
import ixvelio.app.remove.network.model.EraseObjectResponseV5;
import ixvelio.app.remove.network.model.IpInfoModel;
import ixvelio.app.remove.network.model.LargeImageResponse;
import ixvelio.app.remove.network.model.RestyleImageResponse;
import ixvelio.app.remove.network.model.ScanObjectResponse;

import okhttp3.MultipartBody;

public interface ApiService {

    @POST("api/v6/erase")
    @Multipart
    Deferred<Response<EraseObjectResponseV5>> eraseObject(@Part MultipartBody.Part image,
                                                              @Part MultipartBody.Part mask,
                                                              @Part MultipartBody.Part maskObject1,
                                                              @Part MultipartBody.Part maskObject2,
                                                              @Part MultipartBody.Part options);

    /**
     * lang goes into the URL query, not the multipart body, and Retrofit omits it when langQuery
     * is null; image and mask are sent as parts.
     */
    @POST("api/v6/ai_detection")
    @Multipart
    Deferred<Response<ScanObjectResponse>> detectObjects(@Query("lang") String langQuery,
                                                                 @Part MultipartBody.Part image,
                                                                 @Part MultipartBody.Part mask);

    /**
     * A plain GET with no parameters; the JSON body is converted into RestyleEffectsResponse.
     */
    @retrofit2.http.GET("api/v1/restyle/styles")
    Deferred<Response<RestyleEffectsResponse>> getRestyleStyles();

    /**
     * Sends four multipart parts, the processed image, options, the original image and info, in
     * that order.
     */
    @POST("api/v6/save_large_image")
    @Multipart
    Deferred<Response<LargeImageResponse>> saveLargeImage(@Part MultipartBody.Part image,
                                                                  @Part MultipartBody.Part options,
                                                                  @Part MultipartBody.Part originalImage,
                                                                  @Part MultipartBody.Part info);

    /**
     * Sends form-url-encoded fields, with Retrofit dropping any null String field. current_time
     * and extend are written as decimal text. The Unit body type means only the status and headers
     * carry information.
     */
    @POST("https://backend.example/api/apps/transaction.php")
    @retrofit2.http.FormUrlEncoded
    Deferred<Response<Unit>> sendTransaction(@retrofit2.http.Field("deviceID") String deviceId,
                                                     @retrofit2.http.Field("os") String os,
                                                     @retrofit2.http.Field("sub_id") String subId,
                                                     @retrofit2.http.Field("country") String country,
                                                     @retrofit2.http.Field("current_time") long timeMillis,
                                                     @retrofit2.http.Field("phone_name") String phoneName,
                                                     @retrofit2.http.Field("os_version") String osVersion,
                                                     @retrofit2.http.Field("version") String version,
                                                     @retrofit2.http.Field("extend") int extend,
                                                     @retrofit2.http.Field("signature") String signature);

    /**
     * TimeoutInterceptor doubles the timeouts of these two enhance paths.
     */
    @POST("api/v2/pro/enhance")
    @Multipart
    Deferred<Response<EnhanceImageResponse>> enhanceProImage(@Part MultipartBody.Part image,
                                                                 @Part MultipartBody.Part options, @Tag Listener listener);

    @POST("api/v2/enhance")
    @Multipart
    Deferred<Response<EnhanceImageResponse>> enhanceImage(@Part MultipartBody.Part image,
                                                                 @Part MultipartBody.Part options, @Tag Listener listener);

    /**
     * Sends three parts: the image, options and a transformerType part choosing the restyle.
     */
    @POST("api/v1/restyle")
    @Multipart
    Deferred<Response<RestyleImageResponse>> restyleImage(@Part MultipartBody.Part image,
                                                                 @Part MultipartBody.Part options, @Part MultipartBody.Part transformerType);

    /**
     * Form fields go out as text; install_from_store is written as "true" or "false", and null
     * String fields are left out.
     */
    @POST("https://backend.example/api/apps/register_token.php")
    @retrofit2.http.FormUrlEncoded
    Deferred<Response<Unit>> registerToken(
            @retrofit2.http.Field("deviceID") String deviceId,
            @retrofit2.http.Field("token_id") String tokenId,
            @retrofit2.http.Field("code") String code,
            @retrofit2.http.Field("package") String packageName,
            @retrofit2.http.Field("os_version") String osVersion,
            @retrofit2.http.Field("version") String version,
            @retrofit2.http.Field("phone_name") String phoneName,
            @retrofit2.http.Field("country") String country,
            @retrofit2.http.Field("referrer") String referrer,
            @retrofit2.http.Field("install_from_store") boolean installFromStore);

    /**
     * Uses an absolute URL to the public IP-info service, so the base URL and its path are
     * ignored; the JSON is mapped to IpInfoModel.
     */
    @retrofit2.http.GET("https://ipinfo.io/json")
    Deferred<Response<IpInfoModel>> getIpInfo();

}
