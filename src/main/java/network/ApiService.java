package network;

import oe.j0_2;

import og.b0_2;

import qg.l_2;
import qg.o_2;
import qg.q_2;
import qg.t_2;
import qg.x_2;

import sd.k_2;

import ixvelio.app.remove.data.RestyleEffectsResponse;
import ixvelio.app.remove.network.model.EnhanceImageResponse;
import ixvelio.app.remove.network.model.EraseObjectResponseV5;
import ixvelio.app.remove.network.model.IpInfoModel;
import ixvelio.app.remove.network.model.LargeImageResponse;
import ixvelio.app.remove.network.model.RestyleImageResponse;
import ixvelio.app.remove.network.model.ScanObjectResponse;

import xe.z_2;

/**
 * HTTP API; relative paths resolve against the client's base URL, and absolute ones go to the host
 * they name.
 */
public interface ApiService {

    /**
     * Multipart upload of the image, the mask, two object masks and options.
     */
    @o_2("api/v6/erase")
    @l_2
    j0_2<b0_2<EraseObjectResponseV5>> eraseObject(@q_2 z_2.c_2 image,
                                                              @q_2 z_2.c_2 mask,
                                                              @q_2 z_2.c_2 maskObject1,
                                                              @q_2 z_2.c_2 maskObject2,
                                                              @q_2 z_2.c_2 options);

    @o_2("api/v6/ai_detection")
    @l_2
    j0_2<b0_2<ScanObjectResponse>> detectObjects(@t_2("lang") String langQuery,
                                                                 @q_2 z_2.c_2 image,
                                                                 @q_2 z_2.c_2 mask);

    @qg.f_2("api/v1/restyle/styles")
    j0_2<b0_2<RestyleEffectsResponse>> getRestyleStyles();

    @o_2("api/v6/save_large_image")
    @l_2
    j0_2<b0_2<LargeImageResponse>> saveLargeImage(@q_2 z_2.c_2 image,
                                                                  @q_2 z_2.c_2 options,
                                                                  @q_2 z_2.c_2 originalImage,
                                                                  @q_2 z_2.c_2 info);

    /**
     * Form-encoded call to an absolute URL, so it does not follow the base URL.
     */
    @o_2("https://backend.example/api/apps/transaction.php")
    @qg.e_2
    j0_2<b0_2<k_2>> sendTransaction(@qg.c_2("deviceID") String deviceId,
                                                     @qg.c_2("os") String os,
                                                     @qg.c_2("sub_id") String subId,
                                                     @qg.c_2("country") String country,
                                                     @qg.c_2("current_time") long timeMillis,
                                                     @qg.c_2("phone_name") String phoneName,
                                                     @qg.c_2("os_version") String osVersion,
                                                     @qg.c_2("version") String version,
                                                     @qg.c_2("extend") int extend,
                                                     @qg.c_2("signature") String signature);

    /**
     * These are api/v2 paths, while TimeoutInterceptor matches only api/v1 enhance, so they keep
     * the normal timeouts.
     */
    @o_2("api/v2/pro/enhance")
    @l_2
    j0_2<b0_2<EnhanceImageResponse>> enhanceProImage(@q_2 z_2.c_2 image,
                                                                 @q_2 z_2.c_2 options, @x_2 Listener listener);

    @o_2("api/v2/enhance")
    @l_2
    j0_2<b0_2<EnhanceImageResponse>> enhanceImage(@q_2 z_2.c_2 image,
                                                                 @q_2 z_2.c_2 options, @x_2 Listener listener);

    @o_2("api/v1/restyle")
    @l_2
    j0_2<b0_2<RestyleImageResponse>> restyleImage(@q_2 z_2.c_2 image,
                                                                 @q_2 z_2.c_2 options, @q_2 z_2.c_2 transformerType);

    /**
     * Form-encoded token registration at an absolute URL.
     */
    @o_2("https://backend.example/api/apps/register_token.php")
    @qg.e_2
    j0_2<b0_2<k_2>> registerToken(
            @qg.c_2("deviceID") String deviceId,
            @qg.c_2("token_id") String tokenId,
            @qg.c_2("code") String code,
            @qg.c_2("package") String packageName,
            @qg.c_2("os_version") String osVersion,
            @qg.c_2("version") String version,
            @qg.c_2("phone_name") String phoneName,
            @qg.c_2("country") String country,
            @qg.c_2("referrer") String referrer,
            @qg.c_2("install_from_store") boolean installFromStore);

    /**
     * Public IP lookup; it is outside the base endpoint, so AuthInterceptor adds no tokens to it.
     */
    @qg.f_2("https://ipinfo.io/json")
    j0_2<b0_2<IpInfoModel>> getIpInfo();

}
