/*
 * Declares every HTTP call of the app as a Retrofit interface and builds its implementation from a
 * base URL kept in Hawk storage. create assembles an OkHttp client with 60-second timeouts,
 * resolves the base through getApiBase, appends Utility.apiVersion and keeps the built Retrofit in
 * a companion field that retrofit() hands out. changeApiBase only rewrites the stored base, so a
 * new endpoint reaches requests only after create runs again, as ApiQP.recreateAPI does. Each
 * endpoint method returns an unexecuted Call, and most take the caller's Authorization header
 * value verbatim. Request bodies and responses go through Gson.
 */
package com.evterel.network

import android.util.Log

import com.orhanobut.hawk.Hawk
import com.evterel.R
import com.evterel.core.MyApp
import com.evterel.model.Accumulation
import com.evterel.model.BrandRewardItem
import com.evterel.model.CampaignItem
import com.evterel.model.CampaignListResponse
import com.evterel.model.CampaignsForUserResponse
import com.evterel.model.CatalogDetailsResponse
import com.evterel.model.CatalogResponse
import com.evterel.model.CheckEngagementResponse
import com.evterel.model.ClickWinPost
import com.evterel.model.ClickWinResponse
import com.evterel.model.ConfigResponse
import com.evterel.model.DeliveryComplete
import com.evterel.model.DeliveryItem
import com.evterel.model.Edition
import com.evterel.model.EditionAPI
import com.evterel.model.GetOTPResponse
import com.evterel.model.GetVerifyMailResponse
import com.evterel.model.GiftBoxReward
import com.evterel.model.Leaderboard
import com.evterel.model.LocationResponse
import com.evterel.model.MarkItem
import com.evterel.model.MemberResponse
import com.evterel.model.MiniGameLog
import com.evterel.model.MintedBuyComplete
import com.evterel.model.MintedBuyControl
import com.evterel.model.MintedDeliveryCalculateResponse
import com.evterel.model.MintedDeliveryResponse
import com.evterel.model.NotificationResponse
import com.evterel.model.OperationResponse
import com.evterel.model.PaparaIdResponse
import com.evterel.model.ProductResponse
import com.evterel.model.PunchRewardsResponse
import com.evterel.model.PuzzleResponse
import com.evterel.model.QrCode
import com.evterel.model.ReceiptDetailResponse
import com.evterel.model.ReceiptUploadResponse
import com.evterel.model.RegisterRequest
import com.evterel.model.RewardListResponse
import com.evterel.model.RewardPost
import com.evterel.model.RewardPostResponse
import com.evterel.model.SendToPaparaRequest
import com.evterel.model.SipayReadQrCode
import com.evterel.model.SipayReadQrCodeResponse
import com.evterel.model.SpinRewardOptionsResponse
import com.evterel.model.SurveyComplete
import com.evterel.model.UserRewardOptionsResponse
import com.evterel.model.VerifyOTPResponse
import com.evterel.model.Wallet
import com.evterel.model.WonRewards
import com.evterel.util.Utility
import com.evterel.util.logI

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit generates the method bodies at runtime from the annotations, and relative paths resolve
 * against the base URL built in create.
 */
interface ApiQPInterface {

  /**
   * Companion members need no instance, so ApiQP can build the client before any ApiQPInterface
   * exists.
   */
  companion object {
    /**
     * This is the Hawk key under which the chosen base URL is saved; getApiBase and changeApiBase
     * both use it, so renaming it loses the saved choice.
     */
    const val API_ENDPOINT = "apiEndpoint"
    /**
     * Only create sets this, and it holds the most recently built instance, so it is replaced on
     * every create.
     */
    private lateinit var retrofit: Retrofit

    /**
     * Builds a fresh client on each call, reading the stored base at that moment; the returned
     * proxy keeps that URL even if the stored base changes later.
     */
    fun create(): ApiQPInterface {
      // Logs an empty marker under tag TAG on every build.
      Log.d("TAG", "create: ")

      // At level NONE the interceptor records nothing, so raise the level to see traffic. Connect,
      // write and read each time out after 60 seconds.
      val client = OkHttpClient().newBuilder()
        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60 , TimeUnit.SECONDS)
        .build()

      // Retrofit rejects a base URL whose path does not end in "/", so this concatenation must end
      // with a slash or build throws IllegalArgumentException.
      val API_URL = getApiBase() + Utility.apiVersion

      // Prints the full resolved URL each time a client is built.
      logI("api url: $API_URL")

      // Gson serialises @Body objects and parses responses, and it also converts @Part values that
      // are not RequestBody, such as pieceCount.
      retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(API_URL)
        .client(client)
        .build()

      return retrofit.create(ApiQPInterface::class.java)
    }

    /**
     * Throws UninitializedPropertyAccessException if no create has run yet; ApiQP runs create when
     * the object is first accessed.
     */
    fun retrofit(): Retrofit {
      return this.retrofit
    }

    /**
     * Seeds the store lazily: with nothing saved, it writes Utility.apiProd and returns it, so a
     * fresh install defaults to production and later calls return whatever was saved.
     */
    fun getApiBase() : String {
      return if (Hawk.get<String>(API_ENDPOINT, null) == null) {
        Hawk.put(API_ENDPOINT, Utility.apiProd)
        Utility.apiProd
      } else {
        Hawk.get(API_ENDPOINT)
      }
    }

    /**
     * Saves the new base and returns a user-facing message made of the R.string.api_changed text
     * followed by the URL. It does not rebuild the client, so requests use the new base only after
     * ApiQP.recreateAPI.
     */
    fun changeApiBase(editionAPI: EditionAPI): String {
      when (editionAPI) {
        EditionAPI.TEST -> {
          Hawk.put(API_ENDPOINT, Utility.apiTest)
          return "${MyApp.context().getString(R.string.api_changed)}${Utility.apiTest}"
        }

        EditionAPI.LIVE -> {
          Hawk.put(API_ENDPOINT, Utility.apiProd)
          return "${MyApp.context().getString(R.string.api_changed)}${Utility.apiProd}"
        }
        else -> {
          // This branch handles any EditionAPI value other than TEST and LIVE: nothing is stored,
          // and the message ends with the generic error text instead of a URL.
          return "${MyApp.context().getString(R.string.api_changed)}${MyApp.context().getString(R.string.error_something_went_wrong)}"
        }
      }
    }

    /**
     * Compares strings exactly; because it goes through getApiBase, it may also store the
     * production default when nothing is saved yet.
     */
    fun isTestAPI(): Boolean {
      return getApiBase() == Utility.apiTest
    }
  }

  /**
   * ----------------------------------- CATALOGUE API -----------------------------------
   */
  @GET("catalogs")
  fun getCatalogs(
    @Query("edition") edition: String
  ): Call<CatalogResponse>

  /**
   * No Authorization header is sent, only the campaignId query parameter.
   */
  @GET("campaignProducts")
  fun getCampaignProducts(
    @Query("campaignId") campaignId: String
  ): Call<ProductResponse>

  /**
   * ----------------------------------- AUTH API -----------------------------------
   */
  @FormUrlEncoded
  @POST("auth/evteTra")
  fun verifyWithEvteTra(
    @Field("grant_type") grant_type: String,
    @Field("username") username: String,
    @Field("password") password: String
  ): Call<VerifyOTPResponse>

  /**
   * Needs the token from verifyOTP or verifyWithEvteTra in the header.
   */
  @POST("users/register")
  fun registerUser(
    @Header("Authorization") auth: String,
    @Body body: RegisterRequest
  ): Call<OperationResponse>

  /**
   * The three getOTP variants post to the same path and differ only in the fields sent: msisdn
   * alone, msisdn with email, or msisdn with email and type.
   */
  @FormUrlEncoded
  @POST("auth/getOTP")
  fun getOTP(
    @Field("msisdn") msisdn: String
  ): Call<GetOTPResponse>

  @FormUrlEncoded
  @POST("auth/getOTP")
  fun getOTPEmail(
    @Field("msisdn") msisdn: String,
    @Field("email") email: String
  ): Call<GetOTPResponse>

  @FormUrlEncoded
  @POST("auth/getOTP")
  fun getOTPPassword(
    @Field("msisdn") msisdn: String,
    @Field("email") email: String,
    @Field("type") type: String
  ): Call<GetOTPResponse>

  /**
   * Sent as a form with grant_type, username and password; the caller supplies the grant_type
   * value, and nothing is filled in here.
   */
  @FormUrlEncoded
  @POST("auth/verifyOTP")
  fun verifyOTP(
    @Field("grant_type") grant_type: String,
    @Field("username") username: String,
    @Field("password") password: String
  ): Call<VerifyOTPResponse>

  /**
   * Posts with no body, so the Authorization header alone identifies the session.
   */
  @POST("users/logout")
  fun logout(
    @Header("Authorization") auth: String
  ): Call<OperationResponse>

  /**
   * ----------------------------------- MEMBER API -----------------------------------
   */
  @GET("users/get")
  fun getUser(
    @Header("Authorization") auth: String
  ): Call<MemberResponse>

  /**
   * Form field names go out exactly as written, including the capitals in OtpId and Password.
   */
  @FormUrlEncoded
  @POST("users/verifyEmail")
  fun verifyEmail(
    @Header("Authorization") auth: String,
    @Field("OtpId") OtpId: String,
    @Field("Password") Password: String
  ): Call<GetVerifyMailResponse>

  @Multipart
  @POST("users/picture")
  fun uploadPhoto(
    @Header("Authorization") auth: String,
    @Part filePart: MultipartBody.Part
  ): Call<OperationResponse>

  /**
   * Uses the same path as uploadPhoto and differs only by the DELETE method.
   */
  @DELETE("users/picture")
  fun deletePhoto(
    @Header("Authorization") auth: String
  ): Call<OperationResponse>

  /**
   * Gson serialises the body to JSON, unlike the form-encoded calls around it.
   */
  @POST("users/sendToPapara")
  fun sendToPapara(
    @Header("Authorization") auth: String,
    @Body body: SendToPaparaRequest
  ): Call<OperationResponse>

  @GET("users/getPaparaId")
  fun getPaparaID(
    @Header("Authorization") auth: String
  ): Call<PaparaIdResponse>

  @FormUrlEncoded
  @POST("users/adjust_reward")
  fun adjustReward(
    @Header("Authorization") auth: String,
    @Field("campaignId") campaignId: String
  ): Call<OperationResponse>

  /**
   * isGranted is written into the form as decimal text, so 1 becomes isGranted=1.
   */
  @FormUrlEncoded
  @POST("users/grant_customer")
  fun grantCustomer(
    @Header("Authorization") auth: String,
    @Field("customerId") customerId: String,
    @Field("isGranted") isGranted: Int
  ): Call<OperationResponse>

  /**
   * Sends no parameters; the Authorization header alone identifies the user.
   */
  @GET("users/updateUserLastLoginDate")
  fun updateUserLastLoginDate(
    @Header("Authorization") auth: String
  ): Call<OperationResponse>

  /**
   * ----------------------------------- NOTIFICATION API -----------------------------------
   */
  @GET("users/notifications")
  fun getNotifications(
    @Header("Authorization") auth: String,
    @Query("page") page: Int
  ): Call<NotificationResponse>

  /**
   * Retrofit URL-encodes msgId into the {id} segment, so a "/" in it cannot split the path.
   */
  @DELETE("users/notifications/{id}")
  fun deleteNotification(
    @Header("Authorization") auth: String,
    @Path("id") msgId: String
  ): Call<OperationResponse>

  @GET("announcements")
  fun getAnnouncements(
    @Query("page") page: Int,
    @Query("edition") edition: String,
    @Query("distributorId") distributorID: String?
  ): Call<NotificationResponse>

  @FormUrlEncoded
  @POST("users/notifications/event")
  fun sendNotificationEvent(
    @Header("Authorization") auth: String,
    @Field("id") id: String
  ): Call<OperationResponse>

  /**
   * ----------------------------------- CAMPAIGN API -----------------------------------
   */
  @GET("campaigns/mpi")
  fun fetchMPICampaigns(
    @Query("edition") edition: String
  ): Call<CampaignListResponse>

  /**
   * Nulls are handled as in getAnnouncements, so with a null distributorID only edition is sent.
   */
  @GET("campaigns/cash")
  fun fetchCashCampaigns(
    @Query("edition") edition: String,
    @Query("distributorId") distributorID: String?
  ): Call<CampaignListResponse>

  @GET("campaigns/tester")
  fun fetchTesterCampaigns(
    @Header("Authorization") auth: String
  ): Call<CampaignListResponse>

  /**
   * Returns a CampaignItem directly rather than a wrapper response, and sends no Authorization
   * header.
   */
  @GET("campaigns/{id}")
  fun fetchCampaign(
    @Path("id") id: String
  ): Call<CampaignItem>

  @GET("campaigns")
  fun fetchCampaigns(
    @Query("edition") edition: String,
    @Query("distributorId") distributorID: String?
  ): Call<CampaignListResponse>

  @POST("campaigns/clickandwin")
  fun fetchClickWin(
    @Header("Authorization") auth: String,
    @Body body: ClickWinPost
  ): Call<ClickWinResponse>

  @POST("campaigns/qrcode")
  fun sendQRCode(
    @Header("Authorization") auth: String,
    @Body body: QrCode
  ): Call<OperationResponse>

  /**
   * ----------------------------------- WALLET API -----------------------------------
   */
  @GET("sipay/wallet/kyc")
  fun bankKyc(
    @Header("Authorization") auth: String
  ): Call<OperationResponse>

  /**
   * sendToBank and sendBank post to the same path; this one sends only BankAccountId and Amount,
   * both as text.
   */
  @FormUrlEncoded
  @POST("sipay/bank/send")
  fun sendToBank(
    @Header("Authorization") auth: String,
    @Field("BankAccountId") bankAccountId: String,
    @Field("Amount") amount: String
  ): Call<OperationResponse>

  /**
   * Retrofit leaves null form fields out, so with a null bankAccountId the form carries only Name,
   * Iban and Amount. Amount is an Int here, so 150 is sent as Amount=150.
   */
  @FormUrlEncoded
  @POST("sipay/bank/send")
  fun sendBank(
    @Header("Authorization") auth: String,
    @Field("Name") name: String?,
    @Field("Iban") iban: String?,
    @Field("Amount") amount: Int,
    @Field("BankAccountId") bankAccountId: String?
  ): Call<OperationResponse>

  @FormUrlEncoded
  @POST("sipay/bank/delete")
  fun deleteBankAccount(
    @Header("Authorization") auth: String,
    @Field("Id") id: String
  ): Call<OperationResponse>

  /**
   * Only the annotation values reach the request, whatever the parameter names.
   */
  @FormUrlEncoded
  @POST("sipay/wallet/send")
  fun sendToWallet(
    @Header("Authorization") Authorization: String,
    @Field("Amount") Amount: Int
  ): Call<OperationResponse>

  @FormUrlEncoded
  @POST("sipay/bank/update")
  fun updateBankAccount(
    @Header("Authorization") auth: String,
    @Field("Name") name: String,
    @Field("Id") bankAccountId: String
  ): Call<OperationResponse>

  /**
   * Sends the same field pair and gets the same response type as verifyEmail, but against the
   * wallet password path.
   */
  @FormUrlEncoded
  @POST("sipay/wallet/password/verify")
  fun verifyPassword(
    @Header("Authorization") auth: String,
    @Field("OtpId") OtpId: String,
    @Field("Password") Password: String
  ): Call<GetVerifyMailResponse>

  /**
   * The next call takes the same body type, so one request object can be sent to read the code and
   * then to start the payment.
   */
  @POST("sipay/qr/readCode")
  fun readSipayQrCode(
    @Header("Authorization") auth: String,
    @Body body: SipayReadQrCode
  ): Call<SipayReadQrCodeResponse>

  @POST("sipay/qr/startPayment")
  fun startSipayPayment(
    @Header("Authorization") auth: String,
    @Body body: SipayReadQrCode
  ): Call<OperationResponse>

  @GET("iyzico/cashoutControl")
  fun iyzicoCashoutControl(
    @Header("Authorization") auth: String
  ): Call<OperationResponse>

  /**
   * All four fields are required Strings; BirthDate is passed through as the caller formatted it.
   */
  @FormUrlEncoded
  @POST("sipay/wallet/create")
  fun createWallet(
    @Header("Authorization") auth: String,
    @Field("Name") name: String,
    @Field("Surname") surname: String,
    @Field("TCIdentity") TCIdentity: String,
    @Field("BirthDate") BirthDate: String
  ): Call<OperationResponse>

  @GET("sipay/card/createVirtualCard")
  fun createSipayVirtualCard(
    @Header("Authorization") auth: String
  ): Call<OperationResponse>

  /**
   * createPassword and checkPassword send the same single Password field to different paths.
   */
  @FormUrlEncoded
  @POST("sipay/wallet/password")
  fun createPassword(
    @Header("Authorization") auth: String,
    @Field("Password") password: String
  ): Call<OperationResponse>

  @FormUrlEncoded
  @POST("sipay/wallet/password/check")
  fun checkPassword(
    @Header("Authorization") auth: String,
    @Field("Password") password: String
  ): Call<OperationResponse>

  /**
   * Sends no Authorization header; idfa becomes a URL-encoded path segment.
   */
  @GET("ow/engage/check/{idfa}")
  fun checkEngagement(@Path("idfa") idfa: String): Call<CheckEngagementResponse>

  /**
   * Sends the log as a JSON body without an Authorization header.
   */
  @POST("minigame/log")
  fun minigameLog(
    @Body miniGameLog: MiniGameLog
  ): Call<RewardPostResponse>

  /**
   * This call ties the code to a campaignId, while applyPromotion below sends the code alone to a
   * users path.
   */
  @FormUrlEncoded
  @POST("campaigns/promotions")
  fun applyPromotionCode(
    @Header("Authorization") auth: String,
    @Field("campaignId") campaignId: String,
    @Field("code") code: String
  ): Call<OperationResponse>

  @FormUrlEncoded
  @POST("users/promotion")
  fun applyPromotion(
    @Header("Authorization") auth: String,
    @Field("code") code: String
  ): Call<OperationResponse>

  /**
   * ----------------------------------- TOKEN API -----------------------------------
   */
  @GET("users/accumulation")
  fun getAccumulation(
    @Header("Authorization") auth: String
  ): Call<Accumulation>

  /**
   * ----------------------------------- WALLET API -----------------------------------
   */
  @GET("users/wallet")
  fun getWallet(
    @Header("Authorization") auth: String
  ): Call<Wallet>

  @GET("users/getRewards")
  fun getRewards(
    @Header("Authorization") auth: String
  ): Call<WonRewards>

  /**
   * Takes no parameters and no header.
   */
  @GET("edition")
  fun getEdition(): Call<Edition>

  /**
   * The agreement flags are Ints sent as query text, such as userAgreement=1; every parameter is
   * non-null, so all six always appear in the URL.
   */
  @GET("config")
  fun getConfig(
    @Query("operatingSystem") os: String,
    @Query("clientVersion") appVersion: String,
    @Query("userAgreement") userAgreement: Int,
    @Query("personalDataAgreement") personalDataAgreement: Int,
    @Query("kvkkAgreement") kvkkAgreement: Int,
    @Query("edition") edition: String
  ): Call<ConfigResponse>

  @GET("receipts/images/{id}")
  fun getReceipt(
    @Header("Authorization") auth: String,
    @Path("id") id: String
  ): Call<ReceiptDetailResponse>

  @GET("catalogs/{id}")
  fun getCatalogWithId(
    @Path("id") id: String
  ): Call<CatalogDetailsResponse>

  /**
   * Returns the reward object itself rather than a wrapper.
   */
  @GET("users/rewards/{id}")
  fun getReward(
    @Header("Authorization") auth: String,
    @Path("id") id: String
  ): Call<BrandRewardItem>

  @GET("users/rewards/options/{id}")
  fun getRewardOptions(
    @Header("Authorization") auth: String,
    @Path("id") id: String
  ): Call<UserRewardOptionsResponse>

  /**
   * The form carries both the reward id and the chosen prizeId.
   */
  @FormUrlEncoded
  @POST("users/rewards/options")
  fun selectRewardOption(
    @Header("Authorization") auth: String,
    @Field("id") id: String,
    @Field("prizeId") prizeId: String
  ): Call<OperationResponse>

  @FormUrlEncoded
  @POST("users/rewards/convert")
  fun convertPrize(
    @Header("Authorization") auth: String,
    @Field("campaignId") campaignId: String
  ): Call<OperationResponse>

  /**
   * getPunchRewards reads by path id, while completePunch below posts the id as a form field.
   */
  @GET("users/rewards/punch/{id}")
  fun getPunchRewards(
    @Header("Authorization") auth: String,
    @Path("id") id: String
  ): Call<PunchRewardsResponse>

  @FormUrlEncoded
  @POST("users/rewards/punch/complete")
  fun completePunch(
    @Header("Authorization") auth: String,
    @Field("id") id: String
  ): Call<OperationResponse>

  /**
   * Needs no authentication and takes no parameters.
   */
  @GET("games/leaderBoard")
  fun getLeaderboard(): Call<Leaderboard>

  /**
   * ----------------------------------- BASIC SURVEY API -----------------------------------
   */
  @GET("users/basicSurvey/{id}")
  fun getBasicSurvey(
    @Header("Authorization") auth: String,
    @Path("id") surveyId: String
  ): Call<CatalogResponse>

  /**
   * SurveyComplete is sent as a JSON body.
   */
  @POST("users/basicSurvey/complete")
  fun completeSurvey(
    @Header("Authorization") auth: String,
    @Body completeObject: SurveyComplete
  ): Call<OperationResponse>

  /**
   * ----------------------------------- RECEIPT API -----------------------------------
   */
  @Multipart
  @POST("receipts/upload")
  fun uploadReceipt(
    @Header("Authorization") auth: String,
    @Part("pieceCount") pieceCount: Int,
    @Part fileParts: MultipartBody.Part,
    @Part("imageSource") imageSource: RequestBody
  ): Call<ReceiptUploadResponse>

  /**
   * Matches uploadReceipt plus a relatedCampaignId part. Gson converts pieceCount, so 3 is sent as
   * the JSON text 3, while imageSource and campaignId go out as the caller built them.
   */
  @Multipart
  @POST("receipts/upload")
  fun uploadReceiptWithID(
    @Header("Authorization") auth: String,
    @Part("pieceCount") pieceCount: Int,
    @Part fileParts: MultipartBody.Part,
    @Part("imageSource") imageSource: RequestBody,
    @Part("relatedCampaignId") campaignId: RequestBody
  ): Call<ReceiptUploadResponse>

  /**
   * A full URL in fileUrl replaces the base URL, and a relative one resolves against it. Whoever
   * reads the ResponseBody must close it.
   */
  @GET
  fun downloadFile(
    @Url fileUrl: String
  ): Call<ResponseBody>

  /**
   * When edition is null, the query is omitted and the request carries no parameters.
   */
  @GET("locations")
  fun getLocations(
    @Query("edition") edition: String?
  ): Call<LocationResponse>

  /**
   * ----------------------------------- REWARD API -----------------------------------
   */

    @POST("users/rewards/giftbox")
    fun postGiftboxReward(
      @Header("Authorization") auth: String,
      @Body spinRewardRequest: RewardPost
    ): Call<RewardPostResponse>

  @GET("users/rewards/giftbox/{id}")
  fun getGiftboxOptions(
    @Header("Authorization") auth: String,
    @Path("id") id: String
  ): Call<GiftBoxReward>

  /**
   * Puzzle completion is form-encoded with an id field, while the spin and giftbox posts send a
   * RewardPost JSON body.
   */
  @FormUrlEncoded
  @POST("users/rewards/puzzle/complete")
  fun postPuzzleCompleted(
    @Header("Authorization") auth: String,
    @Field("id") puzzleId: String
  ) : Call<RewardPostResponse>

  @GET("users/rewards/puzzle/{id}")
  fun getPuzzleReward(
    @Header("Authorization") auth: String,
    @Path("id") id: String
  ): Call<PuzzleResponse>

  /**
   * Shares RewardPost with postGiftboxReward, and only the path differs.
   */
  @POST("users/rewards/spins")
  fun postSpinReward(
    @Header("Authorization") auth: String,
    @Body spinRewardRequest: RewardPost
  ): Call<RewardPostResponse>

  @GET("users/rewards/spins/{id}")
  fun getSpinRewards(
    @Header("Authorization") auth: String,
    @Path("id") spinId: String
  ): Call<SpinRewardOptionsResponse>

  @GET("users/rewards")
  fun getRewardList(
    @Header("Authorization") auth: String
  ): Call<RewardListResponse>

  /**
   * Returns the same MarkItem type that it sends.
   */
  @POST("users/rewards/mark")
  fun markReward(
    @Header("Authorization") auth: String,
    @Body markItem: MarkItem
  ): Call<MarkItem>

  @GET("users/campaigns")
  fun getCampaignsForUser(
    @Header("Authorization") auth: String
  ): Call<CampaignsForUserResponse>


  /**
   * ----------------------------------- BRANDED IDENTITY API -----------------------------------
   */
    @POST("minted/buy/complete")
    fun mintedBuyComplete(
      @Header("Authorization") auth: String,
      @Body buyComplete: MintedBuyComplete
    ): Call<OperationResponse>

  /**
   * All four buy and sell calls send a MintedBuyComplete body; the control calls return
   * MintedBuyControl, and the complete calls return OperationResponse.
   */
  @POST("minted/buy/control")
  fun mintedBuyControl(
    @Header("Authorization") auth: String,
    @Body buyComplete: MintedBuyComplete
  ): Call<MintedBuyControl>

  @POST("minted/sell/complete")
  fun mintedSellComplete(
    @Header("Authorization") auth: String,
    @Body buyComplete: MintedBuyComplete
  ): Call<OperationResponse>

  @POST("minted/sell/control")
  fun mintedSellControl(
    @Header("Authorization") auth: String,
    @Body buyComplete: MintedBuyComplete
  ): Call<MintedBuyControl>

  @GET("minted/delivery/list")
  fun getMintedDeliveryList(
    @Header("Authorization") auth: String
  ): Call<MintedDeliveryResponse>

  /**
   * calculate takes a DeliveryItem, while mintedDeliveryComplete takes a separate DeliveryComplete
   * type.
   */
  @POST("minted/delivery/calculate")
  fun mintedDeliveryCalculate(
    @Header("Authorization") auth: String,
    @Body deliveryItem: DeliveryItem
  ): Call<MintedDeliveryCalculateResponse>

  @POST("minted/delivery/complete")
  fun mintedDeliveryComplete(
    @Header("Authorization") auth: String,
    @Body deliveryItem: DeliveryComplete
  ): Call<OperationResponse>

  /**
   * A GET that carries only the Authorization header.
   */
  @GET("minted/create")
  fun createMintedWallet(
    @Header("Authorization") auth: String
  ): Call<OperationResponse>

}
