/*
 * Retrofit description of the API calls. One is a GET of a language bundle by id, with the bundle
 * name as a query parameter. The other is a form-encoded POST of a mobile number in the mobile
 * field.
 */
package com.freeit.java;

import com.freeit.java.models.language.ModelLanguageResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    @GET("bundle/{id}")
    Call<ModelLanguageResponse> fetchLanguageBundleById(@Path("id") int id, @Query("name") String bundleName);

    @FormUrlEncoded
    @POST("student/mobile")
    Call<ResponseBody> saveMobileNumber(@Field("mobile") String mobile);
}
