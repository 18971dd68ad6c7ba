/*
 * Defines the Retrofit endpoint contract behind the app's user features: profile, push id and
 * preferences, step counts, attendance, referrals, achievements, daily missions, notices, ads
 * logging, friends, energy history and account deletion. Retrofit turns each annotated method into
 * one HTTP request against the base URL of the Retrofit instance that creates it. Every method is
 * a suspend function, so callers must run them from a coroutine. Most results arrive wrapped in
 * Sandwich's ApiResponse, which lets a caller branch on success or failure without catching
 * exceptions. getFriendList2, getFriendRanking, getSearchFriend and getUserFriendList instead
 * return the decoded body itself. The interface holds no state of its own.
 */
package com.lanmemex.app.api

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.body.AdsLoggingBody
import com.lanmemex.app.api.body.AdsSuccessLoggingBody
import com.lanmemex.app.api.body.StepCountSaveBody
import com.lanmemex.app.api.data.NoticeData
import com.lanmemex.app.api.reponse.AchievementClaimResponse
import com.lanmemex.app.api.reponse.AchievementDetailResponse
import com.lanmemex.app.api.reponse.AchievementResponse
import com.lanmemex.app.api.reponse.BonusListResponse
import com.lanmemex.app.api.reponse.CountryData
import com.lanmemex.app.api.reponse.DailyMissionClaimResponse
import com.lanmemex.app.api.reponse.DailyMissionResponse
import com.lanmemex.app.api.reponse.FriendListResponse
import com.lanmemex.app.api.reponse.FriendListTabCountInfo
import com.lanmemex.app.api.reponse.FriendStatusResponse
import com.lanmemex.app.api.reponse.LevelUpConditionResponse
import com.lanmemex.app.api.reponse.MainAdsData
import com.lanmemex.app.api.reponse.MainContentsData
import com.lanmemex.app.api.reponse.MainContentsResponse
import com.lanmemex.app.api.reponse.NotificationsResponse
import com.lanmemex.app.api.reponse.SearchFriendResponse
import com.lanmemex.app.api.reponse.SimpleUserDataResponse
import com.lanmemex.app.api.reponse.UpdatePushIdData
import com.lanmemex.app.api.reponse.UserDetailResponse
import com.lanmemex.app.dto.AttendanceDto
import com.lanmemex.app.dto.AttendanceListDataDto
import com.lanmemex.app.dto.AttendanceResult
import com.lanmemex.app.dto.AverageStepCountDataDto
import com.lanmemex.app.dto.DeleteAccountData
import com.lanmemex.app.dto.EnergyHistoryData
import com.lanmemex.app.dto.MiningDataDto
import com.lanmemex.app.dto.NewNotificationDataDto
import com.lanmemex.app.dto.ReferralDataDto
import com.lanmemex.app.dto.ReferralListDataDto
import com.lanmemex.app.dto.UserAlarmDataDto
import com.lanmemex.app.dto.UserDataDto
import com.lanmemex.app.dto.UserEventDataDto
import com.lanmemex.app.dto.UserPreferenceDataDto

import java.util.ArrayList

import org.json.JSONObject

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserAPI {
    // 유저 데이터 가져오기
    @GET("users/me")
    suspend fun getUserData(): ApiResponse<UserDataDto>

    // 유저 푸시 아이디 업데이트
    @FormUrlEncoded
    @PUT("users/push-device-id")
    suspend fun putUserPushId(
        @Field("devicePushId") devicePushId: String
    ): ApiResponse<UpdatePushIdData>

    // 유저 데이터 업데이트(프로필)
    @FormUrlEncoded
    @PUT("users/update-user-info")
    suspend fun postUserProfileUpdate(
        @Field("profileImage") profile_url: String = ""
    ): ApiResponse<UserDataDto>

    // 유저 데이터 업데이트(닉네임)
    @FormUrlEncoded
    @PUT("users/update-user-info")
    suspend fun postUserNicknameUpdate(
        @Field("name") name: String = ""
    ): ApiResponse<UserDataDto>

    // 거래소 - 채굴포인트 저장(포인트만 저장)
    @FormUrlEncoded
    @POST("users/check-energy")
    suspend fun getCheckEnergy(
        @Field("devicePushId") devicePushId: String
    ): ApiResponse<MiningDataDto>

    // 이벤트
    @GET("notice/events")
    suspend fun getUserEventList(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): ApiResponse<UserEventDataDto>

    // 유저 하루에 대한 걸음수 저장
    @POST("steps/save")
    suspend fun postStepCountSave(
        @Body stepCountSaveBody: List<StepCountSaveBody>
    ): ApiResponse<JSONObject>

    // 유저 알람 셋팅(get)
    @GET("users/preference")
    suspend fun getUserPreferenceData(): ApiResponse<UserPreferenceDataDto>

    // 유저 알람 셋팅(update)
    @FormUrlEncoded
    @PUT("users/preference/notification")
    suspend fun putUserAlarmStateUpdate(
        @Field("type") type: String,
        @Field("enable") enable: Boolean
    ): ApiResponse<UserPreferenceDataDto>

    // 국가 설정 변경을 요청한다.
    @FormUrlEncoded
    @PUT("users/preference/country")
    suspend fun putCountry(
        @Field("splashCountryCode") splashCountryCode: String
    ): ApiResponse<JSONObject>

    // get 유저알람리스트
    @GET("notice/notifications")
    suspend fun getUserAlarmList(
        @Query("page") page: Int,
        @Query("size") size: Int,
        ): ApiResponse<UserAlarmDataDto>

    // update 유저알람리스트
    @PUT("notice/notifications")
    suspend fun putUserAlarmAllRead(): ApiResponse<JSONObject>

    // 알바 - 출석
    @GET("attendance/{attendanceId}")
    suspend fun getAttendance(
        @Path("attendanceId") attendanceId: Int
    ): ApiResponse<AttendanceDto>

    // 알바 - 출석 리스트
    @GET("attendance/{attendanceId}/list")
    suspend fun getAttendanceList(
        @Path("attendanceId") attendanceId: Int
    ): ApiResponse<AttendanceListDataDto>

    // 알바 - 출석하기
    @POST("attendance/{attendanceId}")
    suspend fun postAttendance(
        @Path("attendanceId") attendanceId: Int
    ): ApiResponse<AttendanceResult>

    // 추천코드
    @GET("users/referral")
    suspend fun getReferral(): ApiResponse<ReferralDataDto>

    // 추천코드 - 추천된 리스트
    @GET("users/referral/list")
    suspend fun getReferralList(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 100,
        @Query("sort") sort: ArrayList<String> = arrayListOf(),
    ): ApiResponse<ReferralListDataDto>

    // 히든 업적 달성 정보를 서버에 전송
    @FormUrlEncoded
    @POST("users/hidden")
    suspend fun postHiddenAchievement(
        @Field("type") type: String = "HIDDEN_QUESTION"
    ): ApiResponse<JSONObject>

    // 메인 배너 - 메인 배너 리스트
    @GET("users/contents/main-banner")
    suspend fun getMainContentsList(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 50,
        @Query("sort") sort: ArrayList<String> = arrayListOf(),
    ): ApiResponse<MainContentsData>

    // 메인 배너 - 메인 컨텐츠
    @GET("users/contents/new-all-main-contents")
    suspend fun getMainContents(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 100,
        @Query("importantNotice") importantNotice: Boolean = true,
    ): ApiResponse<MainContentsResponse>

    // 메인 배너 - 메인 광고 배너 리스트
    @GET("users/contents/main-ads")
    suspend fun getMainAdsBannerList(): ApiResponse<List<MainAdsData>>

    // 유저 공유하기 - 공유하기시
    @POST("users/share")
    suspend fun postShare(): ApiResponse<JSONObject>

    // 업적 - 업적 요약정보
    @GET("achievement")
    suspend fun getAchievement(): ApiResponse<AchievementResponse>

    // 업적 - 업적디테일
    @GET("achievement/{achievementId}")
    suspend fun getAchievementDetail(
        @Path("achievementId") achievementId: Int
    ): ApiResponse<AchievementDetailResponse>

    // 업적 - 업적클레임
    @POST("achievement/{achievementId}")
    suspend fun postAchievementClaim(
        @Path("achievementId") achievementId: Int
    ): ApiResponse<AchievementClaimResponse>

    // 업적 - 업적 전체 클레임
    @POST("achievement/all-claim")
    suspend fun postAchievementClaimAll(): ApiResponse<AchievementClaimResponse>

    // 업적 - 레벨보상 목록
    @GET("achievement/level-benefit")
    suspend fun getLevelUpCondition(): ApiResponse<List<LevelUpConditionResponse>>

    // 데일리 미션 - 데일리 미션 리스트
    @GET("mission")
    suspend fun getDailyMission(): ApiResponse<DailyMissionResponse>

    // 데일리 미션 - 미션 완료 후 보상 받기
    @POST("mission/claim/{dailyMissionId}")
    suspend fun postDailyMissionClaim(
        @Path("dailyMissionId") dailyMissionId: Int
    ): ApiResponse<DailyMissionClaimResponse>


    // 공지사항 - 중요 / 일반 공지사항별 데이터 가져오기
    @GET("app-service/notice")
    suspend fun getNotice(
        @Query("importantNotice")importantNotice: Boolean,
    ): ApiResponse<List<NoticeData>>

    // 혜택/보상들의 데이터 가져오기
    @GET("app-service/benefits")
    suspend fun getBonusList(): ApiResponse<BonusListResponse>

    // 유저 보너스 - 다이너마이트 실패시 서버에 실패 데이터 전송
    @POST("users/dynamite-fail")
    suspend fun postDynamiteFail(): ApiResponse<JSONObject>

    // 광고 - 광고 로딩 실패시 서버에 실패 로그 전송
    @POST("users/ads-logging")
    suspend fun postAdsLogging(@Body body: AdsLoggingBody): ApiResponse<JSONObject>

    // 광고 - 광고 로딩 성공시 서버에 성공 로그 전송
    @POST("users/ads-success-logging")
    suspend fun postAdsSuccessLogging(@Body body: AdsSuccessLoggingBody): ApiResponse<JSONObject>

    // 서버 강제 로그아웃 요청
    @POST("auth/logout")
    suspend fun postForcedLogout(): ApiResponse<JSONObject>

    // 유저 로그아웃
    @POST("users/logout")
    suspend fun postUserLogout(): ApiResponse<JSONObject>

    // 친구 - 친구 요청
    @FormUrlEncoded
    @POST("friend/request")
    suspend fun postFriendRequest(
        @Field("friendId") friendId: Int,
    ): ApiResponse<FriendStatusResponse>

    // 친구 - 친구 탭에 대한 갯수
    @GET("friend/count")
    suspend fun getFriendTabCount(): ApiResponse<FriendListTabCountInfo>

    // 친구 - 내 친구 리스트
    @GET("friend")
    suspend fun getFriendList(
        @Query("size") size: Int = 30,
        @Query("page") page: Int,
        @Query("subTabId") subTabId: String
    ): ApiResponse<FriendListResponse>

    // 친구 - 내 친구 리스트
    @GET("friend")
    suspend fun getFriendList2(
        @Query("size") size: Int,
        @Query("page") page: Int,
        @Query("subTabId") subTabId: String
    ): FriendListResponse

    // 친구 - 친구 신청 승인
    @FormUrlEncoded
    @PUT("friend/accept")
    suspend fun putAcceptFriend(
        @Field("friendId") friendId: Int,
    ): ApiResponse<FriendStatusResponse>

    // 친구 - 친구 랭킹 리스트
    @GET("friend/ranking")
    suspend fun getFriendRanking(
        @Query("size") size: Int = 30,
        @Query("page") page: Int
    ): FriendListResponse

    // 친구 - 친구 요청 삭제
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "friend/request", hasBody = true)
    suspend fun deleteRequestFriend(
        @Field("friendId") friendId: Int,
    ): ApiResponse<FriendStatusResponse>

    // 친구 - 친구 신청 거절
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "friend/reject", hasBody = true)
    suspend fun deleteRejectFriend(
        @Field("friendId") friendId: Int,
    ): ApiResponse<FriendStatusResponse>

    // 친구 - 친구 삭제
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "friend", hasBody = true)
    suspend fun deleteFriend(
        @Field("friendId") friendId: Int,
    ): ApiResponse<FriendStatusResponse>

    // 친구 - 친구 검색
    @GET("friend/search")
    suspend fun getSearchFriend(
        @Query("size") size: Int,
        @Query("page") page: Int,
        @Query("search") search: String
    ): SearchFriendResponse

    // 친구 - 친구 정보 가져오기
    @GET("friend/detail")
    suspend fun getFriendDetail(
        @Query("referralCode") referralCode: String
    ): ApiResponse<UserDetailResponse>

    // 친구 - 친구 업적 가져오기
    @GET("achievement/other/{achievementId}")
    suspend fun getUserAchievementDetail(
        @Path("achievementId") achievementId: Int,
        @Query("referralCode") referralCode: String,
    ): ApiResponse<AchievementDetailResponse>

    // 친구 - 친구 리스트 가져오기
    @GET("friend/{referralCode}/list")
    suspend fun getUserFriendList(
        @Path("referralCode") referralCode: String,
        @Query("size") size: Int,
        @Query("page") page: Int,
    ): FriendListResponse

    /**
     * Like the other parameterless GETs, this sends no query string. Where a method declares
     * defaults, an omitted argument is still sent with its default value: getReferralList asks for
     * page 0 with size 100, getMainContentsList for size 50, getEnergyHistoryList for size 2000,
     * and getFriendList and getFriendRanking for size 30. The ArrayList<String> sort parameters
     * repeat once per element, so sort = ["a", "b"] adds sort=a&sort=b, and the empty default list
     * adds no sort parameter at all. In getFriendList, size comes before the required page, so a
     * caller that relies on the default size must pass page by name.
     */
    @GET("steps/avg-step-statistics")
    suspend fun getAverageStepCount(): ApiResponse<AverageStepCountDataDto>

    /**
     * Returns the full country list wrapped in ApiResponse. An empty list from the server still
     * counts as a success, so callers must handle zero entries separately from a failed request.
     * putCountry sends the chosen code back as the splashCountryCode form field. Its response is
     * read as a JSONObject, so that update returns no typed country data to the caller.
     */
    @GET("country")
    suspend fun getCountryList(): ApiResponse<List<CountryData>>

    /**
     * This is a second endpoint for the current user, next to getUserData, and it decodes into
     * SimpleUserDataResponse rather than UserDataDto. postUserProfileUpdate and
     * postUserNicknameUpdate both PUT to users/update-user-info, each with a single field. Their
     * empty-string defaults are still encoded, for example as name= with no value, rather than
     * being left out. Calling either method without an argument therefore sends an empty value for
     * its field.
     */
    @GET("users/simple/me")
    suspend fun getSimpleUserData():ApiResponse<SimpleUserDataResponse>

    @DELETE("users/leaveId")
    suspend fun deleteAccount(): ApiResponse<DeleteAccountData>

    // 에너지 내역 가져오기
    @GET("energy/history")
    suspend fun getEnergyHistoryList(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 2000,
        @Query("sort") sort: ArrayList<String> = arrayListOf()
    ): ApiResponse<EnergyHistoryData>

    // 새 알림 여부 가져오기
    @GET("notice/notifications/new-notification")
    suspend fun getNewNotification(): ApiResponse<NewNotificationDataDto>

    // 알림, 마케팅 정보에 대한 동의여부 가져오기
    @GET("users/preference/notification")
    suspend fun getNotifications(): ApiResponse<NotificationsResponse>
}
