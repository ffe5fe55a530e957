package com.obrenia.bizhub.model.rest;

import com.obrenia.bizhub.model.entities.request.EmailValidateRequest;
import com.obrenia.bizhub.model.entities.request.LoginRequest;
import com.obrenia.bizhub.model.entities.request.PasswordResetRequest;
import com.obrenia.bizhub.model.entities.request.PostRequest;
import com.obrenia.bizhub.model.entities.request.PrimarySearchRequest;
import com.obrenia.bizhub.model.entities.request.RequestTokenRequest;
import com.obrenia.bizhub.model.entities.request.ReviewRequest;
import com.obrenia.bizhub.model.entities.request.SecondarySearchRequest;
import com.obrenia.bizhub.model.entities.response.AllStylistResponse;
import com.obrenia.bizhub.model.entities.response.CityResponse;
import com.obrenia.bizhub.model.entities.response.CountryResponse;
import com.obrenia.bizhub.model.entities.response.EmailValidateResponse;
import com.obrenia.bizhub.model.entities.response.GalleryResponse;
import com.obrenia.bizhub.model.entities.response.IndustriesResponse;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.LogoutResponse;
import com.obrenia.bizhub.model.entities.response.NewPostResponse;
import com.obrenia.bizhub.model.entities.response.PasswordResetResponse;
import com.obrenia.bizhub.model.entities.response.PostsResponse;
import com.obrenia.bizhub.model.entities.response.RequestTokenResponse;
import com.obrenia.bizhub.model.entities.response.ReviewResponse;
import com.obrenia.bizhub.model.entities.response.SearchFilterResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;
import com.obrenia.bizhub.model.entities.response.TokenVerifyResponse;
import com.obrenia.bizhub.model.entities.response.UserDetailsResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The REST API of the BizHub server. Bodies are JSON; errors come back as HTTP codes with a JSON
 * body carrying message. The multipart file parts are built by the callers with their own names
 * (image, logo, images[]); the other parts are named here in the order the sign-up screens pass them.
 */
public interface BizHubApi {

    /**
     * userType is "customer" or "business". A success carries access_token, uid and user_type.
     */
    @POST("api/login/{user_type}")
    Observable<LoginResponse> doLoginAPI(@Path("user_type") String userType, @Body LoginRequest loginRequest);

    /**
     * isValid is true when no account uses the email yet.
     */
    @POST("api/email/validate")
    Observable<EmailValidateResponse> doEmailValidate(@Body EmailValidateRequest emailValidateRequest);

    /**
     * A success answers message "Authorized" with the new session, like login.
     */
    @Multipart
    @POST("api/register/customer")
    Observable<LoginResponse> doCustomerRegister(@Part MultipartBody.Part image,
                                                 @Part("first_name") RequestBody firstName,
                                                 @Part("last_name") RequestBody lastName,
                                                 @Part("email") RequestBody email,
                                                 @Part("district") RequestBody district,
                                                 @Part("date_of_birth") RequestBody dateOfBirth,
                                                 @Part("contact_number") RequestBody contactNumber,
                                                 @Part("role") RequestBody role,
                                                 @Part("password") RequestBody password,
                                                 @Part("password_confirmation") RequestBody passwordConfirmation);

    /**
     * Like customer sign-up, but the file part is the logo, built by the caller with its own part
     * name. industry_id goes as a text part, not a number. A success answers with a new session
     * just like login, so both sign-ups share LoginResponse.
     */
    @Multipart
    @POST("api/register/business")
    Observable<LoginResponse> doBusinessUserRegister(@Part MultipartBody.Part logo,
                                                     @Part("business_name") RequestBody businessName,
                                                     @Part("industry_id") RequestBody industryId,
                                                     @Part("email") RequestBody email,
                                                     @Part("district") RequestBody district,
                                                     @Part("description") RequestBody description,
                                                     @Part("website") RequestBody website,
                                                     @Part("contact_number") RequestBody contactNumber,
                                                     @Part("role") RequestBody role,
                                                     @Part("password") RequestBody password,
                                                     @Part("password_confirmation") RequestBody passwordConfirmation);

    /**
     * Mails a reset token to the email of an account of that user type.
     */
    @POST("api/password/token/{user_type}")
    Observable<RequestTokenResponse> requestResetToken(@Path("user_type") String userType, @Query("locale") String locale,
                                                       @Body RequestTokenRequest requestTokenRequest);

    /**
     * The token becomes a path segment, and Retrofit percent-encodes it, so a slash or space in it
     * cannot split the URL. The answer's message tells whether the token is valid.
     */
    @GET("api/password/verify/{token}")
    Observable<TokenVerifyResponse> verifyToken(@Path("token") String token);

    /**
     * Carries email, token and both passwords in the JSON body. A rejected reset arrives as a
     * RetrofitException whose Kind follows the HTTP code, and its body can be read as
     * PasswordResetResponse.
     */
    @POST("api/password/reset")
    Observable<PasswordResetResponse> passwordReset(@Body PasswordResetRequest passwordResetRequest);

    /**
     * Sent without an Authorization header. The answer lists every industry under data.
     */
    @GET("api/industries")
    Observable<IndustriesResponse> fetchAllIndustries();

    /**
     * Posts filtered by the ids, status and city set in the request; empty filters match all.
     */
    @POST("api/posts")
    Observable<PostsResponse> fetchAllPosts(@Body PostRequest postRequest);

    /**
     * Every post with its business, for the search suggestions of the home screen.
     */
    @GET("api/search/values")
    Observable<SearchFilterResponse> fetchAllSearchValue();

    /**
     * Sent without an Authorization header. The reviewer is named only by user_id in the body, and
     * post_id selects the post.
     */
    @POST("api/reviews")
    Observable<ReviewResponse> addReview(@Body ReviewRequest reviewRequest);

    /**
     * Free text search. It answers with the same StylistResponse as fetchStylist and
     * findStylistWithFilters, so one list handler serves all three.
     */
    @POST("api/search")
    Observable<StylistResponse> findStylist(@Body PrimarySearchRequest primarySearchRequest);

    /**
     * userId is a String only because it fills the path. GalleryResponse maps no field, so a
     * subscriber learns only success or failure.
     */
    @GET("api/gallery/{user_id}")
    Observable<GalleryResponse> fetchGallery(@Path("user_id") String userId);

    /**
     * The user of the session; authorization is "Bearer " + access_token.
     */
    @GET("api/user")
    Observable<UserDetailsResponse> getUserDetails(@Header("Authorization") String authorization);

    /**
     * Changes the user of the session: the text parts carry the profile fields to change, a file
     * part (image for a customer, logo for a business) the new picture. Answers like getUserDetails.
     */
    @Multipart
    @POST("api/user")
    Observable<UserDetailsResponse> updateUserDetails(@Header("Authorization") String authorization,
                                                      @Part MultipartBody.Part[] parts);

    /**
     * images holds the file parts, each named by the caller. The user id goes twice, once in the
     * path and once as the user_id text part. price and industry_id travel as text. A failure's
     * message can be read with getErrorBodyAs(NewPostResponse.class).
     */
    @Multipart
    @POST("api/users/{user_id}/posts")
    Observable<NewPostResponse> addPost(@Path("user_id") String userId,
                                        @Part MultipartBody.Part[] images,
                                        @Part("name_of_product") RequestBody nameOfProduct,
                                        @Part("contact_number") RequestBody contactNumber,
                                        @Part("description") RequestBody description,
                                        @Part("price") RequestBody price,
                                        @Part("website_url") RequestBody websiteUrl,
                                        @Part("industry_id") RequestBody industryId,
                                        @Part("user_id") RequestBody postUserId);

    /**
     * Every post.
     */
    @GET("api/stylists")
    Observable<StylistResponse> fetchStylist();

    /**
     * Takes no arguments. Each returned name is the value fetchCity expects for country.
     */
    @GET("api/countries")
    Observable<CountryResponse> fetchCountry();

    /**
     * Id and name of every post, for the search suggestions.
     */
    @GET("api/stylists/names")
    Observable<AllStylistResponse> fetchAllStylist();

    /**
     * country is the country's name as CountryResponse gives it.
     */
    @GET("api/cities")
    Observable<CityResponse> fetchCity(@Query("country") String country);

    /**
     * search is the filter JSON of the search header.
     */
    @POST("api/search/filters")
    Observable<StylistResponse> findStylistWithFilters(@Body SecondarySearchRequest secondarySearchRequest);

    /**
     * Ends the session; authorization is "Bearer " + access_token.
     */
    @POST("api/logout")
    Observable<LogoutResponse> doLogoutAPI(@Header("Authorization") String authorization);
}
