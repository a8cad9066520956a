/*
 * Retrofit declarations of the stamp calls, returning RxJava Observables of ApiResponse. Every
 * call except uploadAvatar is given its whole address through @Url, so the caller builds the URL
 * under the live ad host and passes it in each time.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livehostapi.business.depend.livead.a.BaseResponse2
import com.bytedance.android.livehostapi.business.depend.livead.a.SensitiveTitleResult
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSearchResponse
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSelectResponse
import com.bytedance.retrofit2.mime.MultipartTypedOutput
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The live stamp API: each call takes its full URL under the live ad host.
 */
interface ILiveMiniAppApi {
    @GET
    fun searchStamp(@Url url: String, @Query("type") stampType: Long, @Query("keyword") keyword: String): Observable<ApiResponse<StampSearchResponse>>

    @FormUrlEncoded
    @POST
    fun deleteStamp(@Url url: String, @Field("room_id") roomId: String, @Field("stamps") stamps: String): Observable<ApiResponse<BaseResponse2>>

    @GET
    fun checkStamp(@Url url: String, @Query("room_id") roomId: Int?, @Query("title") title: String): Observable<ApiResponse<SensitiveTitleResult>>

    /**
     * Unlike deleteStamp and saveStamp, this call names one stamp by stamp_id and sends its type
     * and status as Int fields. stampType is Long in the search and select calls.
     */
    @FormUrlEncoded
    @POST
    fun updateStamp(@Url url: String, @Field("room_id") roomId: String, @Field("type") stampType: Int,
                    @Field("stamp_id") stampId: String, @Field("status") status: Int): Observable<ApiResponse<BaseResponse2>>

    /**
     * This is the only call with a fixed relative path. Retrofit resolves it against the client's
     * base URL rather than the live ad host, and it sends the multipart body as given.
     */
    @POST("webcast/stamp/upload/avatar/")
    fun uploadAvatar(@Body body: MultipartTypedOutput): Observable<ApiResponse<User>>

    @FormUrlEncoded
    @POST
    fun saveStamp(@Url url: String, @Field("room_id") roomId: String, @Field("stamps") stamps: String): Observable<ApiResponse<BaseResponse2>>

    /**
     * This is a paged listing: the page number and page_size go into the query string next to the
     * tab id.
     */
    @GET
    fun selectStamp(@Url url: String, @Query("type") stampType: Long, @Query("tab_id") tabId: String,
                    @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<ApiResponse<StampSelectResponse>>
}
