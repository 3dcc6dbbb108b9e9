/*
 * Retrofit interface for JSON-typed requests to a full URL given per call, each returning the
 * response as a String.
 */
package app.sdk.network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * retro fit BannerApi
 */
public
interface BannerApi {

    /**
     * The message string is the request body.
     */
    @POST
    @Headers("Content-Type: application/json")
    Call<String> postWithBody(@Url String domainName, @Body String message);

    /**
     * POST with no body parameter.
     */
    @POST
    @Headers("Content-Type: application/json")
    Call<String> postUrl(@Url String url);

	@GET
    @Headers("Content-Type: application/json")
    Call<String> getUrl(@Url String url);
}
