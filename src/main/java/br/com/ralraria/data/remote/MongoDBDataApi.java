/*
 * Retrofit interface declaring three JSON POST calls, to action/insertOne, action/find and
 * action/findOne, each sending an api-key header and a map serialized as the request body. Each
 * method is a Kotlin suspend function seen from Java: the trailing Continuation receives the raw
 * Response around an unparsed ResponseBody, and the Object return is either the suspension marker
 * or that result.
 */
package br.com.ralraria.data.remote;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MongoDBDataApi {
   @Headers({"Content-Type: application/json"})
   @POST("action/insertOne")
   Object insertDocument(@Header("api-key") String apiKey, @Body Map<String, ? extends Object> body, Continuation<? super Response<ResponseBody>> continuation);

   @Headers({"Content-Type: application/json"})
   @POST("action/find")
   Object findDocuments(@Header("api-key") String apiKey, @Body Map<String, ? extends Object> body, Continuation<? super Response<ResponseBody>> continuation);

   @Headers({"Content-Type: application/json"})
   @POST("action/findOne")
   Object findOneDocument(@Header("api-key") String apiKey, @Body Map<String, ? extends Object> body, Continuation<? super Response<ResponseBody>> continuation);
}
