/*
 * Declares the app's whole HTTP surface as one Retrofit interface: registration and sessions,
 * profile, SMS and MFA checks, trading accounts and orders, autocopy, symbols and charts, payment
 * cards, crypto wallet, open banking, document uploads and balances. Retrofit builds the
 * implementation at runtime, turning each annotated suspend method into a single request whose
 * path, query, headers and body come from its annotations and arguments. Every method returns
 * Response<NetworkResponse<T>>, so the HTTP status, the server's wrapper and the typed payload T
 * all reach the caller. Callers must check isSuccessful and the wrapper themselves, since non-2xx
 * replies arrive as values rather than exceptions. The interface holds no state, so calls can be
 * made in any order.
 */
package api

import com.google.gson.JsonObject
import com.landarix.nagapay.data.entity.AccountBalanceEntity
import com.landarix.nagapay.data.entity.ActivityFeedEntity
import com.landarix.nagapay.data.entity.AdvisorInfoEntity
import com.landarix.nagapay.data.entity.AppVersionEntity
import com.landarix.nagapay.data.entity.AutocopiesEntity
import com.landarix.nagapay.data.entity.AutologinEntity
import com.landarix.nagapay.data.entity.BooleanSuccessEntity
import com.landarix.nagapay.data.entity.BrokerSessionEntity
import com.landarix.nagapay.data.entity.CardCVVEntity
import com.landarix.nagapay.data.entity.CardEntity
import com.landarix.nagapay.data.entity.CardPINEntity
import com.landarix.nagapay.data.entity.CardTransactionEntity
import com.landarix.nagapay.data.entity.ContactEntity
import com.landarix.nagapay.data.entity.CountryEntity
import com.landarix.nagapay.data.entity.CrossRateEntity
import com.landarix.nagapay.data.entity.CryptoExchangeAmountEntity
import com.landarix.nagapay.data.entity.CryptoFeesEntity
import com.landarix.nagapay.data.entity.CryptoHistoryEntity
import com.landarix.nagapay.data.entity.CryptoTransactionsDataEntity
import com.landarix.nagapay.data.entity.CryptoViaBlockChainEntity
import com.landarix.nagapay.data.entity.CryptoViaEmailEntity
import com.landarix.nagapay.data.entity.CryptoWalletAddressesEntity
import com.landarix.nagapay.data.entity.CryptoWalletEntity
import com.landarix.nagapay.data.entity.ExchangePairEntity
import com.landarix.nagapay.data.entity.ExchangeRateEntity
import com.landarix.nagapay.data.entity.FavoriteGroupedSymbolRootEntity
import com.landarix.nagapay.data.entity.LeaderboardDataEntity
import com.landarix.nagapay.data.entity.MarketOpenTimeEntity
import com.landarix.nagapay.data.entity.MfaRecoveyCodesEntity
import com.landarix.nagapay.data.entity.MfaSetupEntity
import com.landarix.nagapay.data.entity.NetworkResponse
import com.landarix.nagapay.data.entity.OpenBankingEntity
import com.landarix.nagapay.data.entity.OrderDetailsEntity
import com.landarix.nagapay.data.entity.OrderEntity
import com.landarix.nagapay.data.entity.OrderHistoryEntity
import com.landarix.nagapay.data.entity.PaginationEntity
import com.landarix.nagapay.data.entity.PasswordRecoveryEntity
import com.landarix.nagapay.data.entity.PopularSymbolEntity
import com.landarix.nagapay.data.entity.RecipientEntity
import com.landarix.nagapay.data.entity.SendMoneyTransactionEntity
import com.landarix.nagapay.data.entity.StatusEntity
import com.landarix.nagapay.data.entity.SuitabilityScoresEntity
import com.landarix.nagapay.data.entity.SymbolCategoryEntity
import com.landarix.nagapay.data.entity.SymbolChartEntity
import com.landarix.nagapay.data.entity.SymbolDetailsEntity
import com.landarix.nagapay.data.entity.SymbolStatisticsEntity
import com.landarix.nagapay.data.entity.SymbolTerminalEntity
import com.landarix.nagapay.data.entity.TopUpViaCardEntity
import com.landarix.nagapay.data.entity.TraderEntity
import com.landarix.nagapay.data.entity.TradingAccountDynamicDataEntity
import com.landarix.nagapay.data.entity.TradingAccountEntity
import com.landarix.nagapay.data.entity.TradingBalanceEntity
import com.landarix.nagapay.data.entity.GalneVanEntity
import com.landarix.nagapay.data.entity.TransferFromTradingAccountEntity
import com.landarix.nagapay.data.entity.UploadImageUrlEntity
import com.landarix.nagapay.data.entity.UploadSaveErrorEntity
import com.landarix.nagapay.data.entity.UserEntity
import com.landarix.nagapay.data.entity.UserExistsEntity
import com.landarix.nagapay.data.entity.UsernameEntity
import com.landarix.nagapay.data.entity.WithdrawalLimitsEntity
import com.landarix.nagapay.data.entity.request.AcceptRisksRequest
import com.landarix.nagapay.data.entity.request.AddImageRequest
import com.landarix.nagapay.data.entity.request.AdditionalInfoRequest
import com.landarix.nagapay.data.entity.request.AssetFavoritesRequest
import com.landarix.nagapay.data.entity.request.AuthorizeDeviceRequest
import com.landarix.nagapay.data.entity.request.AutocopyRequest
import com.landarix.nagapay.data.entity.request.BankPaymentRequest
import com.landarix.nagapay.data.entity.request.BrokerSessionRequest
import com.landarix.nagapay.data.entity.request.CardActivationRequest
import com.landarix.nagapay.data.entity.request.CardStatusRequest
import com.landarix.nagapay.data.entity.request.ChangePasswordRequest
import com.landarix.nagapay.data.entity.request.CloseOrderRequest
import com.landarix.nagapay.data.entity.request.ConfirmWithdrawalRequest
import com.landarix.nagapay.data.entity.request.CreateOrderRequest
import com.landarix.nagapay.data.entity.request.CreateTradingAccountRequest
import com.landarix.nagapay.data.entity.request.CryptoExchangeAmountRequest
import com.landarix.nagapay.data.entity.request.CryptoExchangeRequest
import com.landarix.nagapay.data.entity.request.CryptoFeesRequest
import com.landarix.nagapay.data.entity.request.CryptoViaBlockChainRequest
import com.landarix.nagapay.data.entity.request.CryptoViaUserIdRequest
import com.landarix.nagapay.data.entity.request.GetContactsRequest
import com.landarix.nagapay.data.entity.request.InternalTransferRequest
import com.landarix.nagapay.data.entity.request.LoginRequest
import com.landarix.nagapay.data.entity.request.MarketOpenTimesRequest
import com.landarix.nagapay.data.entity.request.MfaDisableRequest
import com.landarix.nagapay.data.entity.request.MfaEnableRequest
import com.landarix.nagapay.data.entity.request.NotificationDeviceTokenRequest
import com.landarix.nagapay.data.entity.request.OpenBankingRequest
import com.landarix.nagapay.data.entity.request.PasswordRecoveryRequest
import com.landarix.nagapay.data.entity.request.PaymentSecureRequest
import com.landarix.nagapay.data.entity.request.RefreshSessionRequest
import com.landarix.nagapay.data.entity.request.SendConfirmWithdrawalSMSRequest
import com.landarix.nagapay.data.entity.request.SendMoneyRequest
import com.landarix.nagapay.data.entity.request.SetFlexibleRequest
import com.landarix.nagapay.data.entity.request.StatusRequest
import com.landarix.nagapay.data.entity.request.SymbolStatisticsRequest
import com.landarix.nagapay.data.entity.request.SymbolsChartRequest
import com.landarix.nagapay.data.entity.request.TopUpRequest
import com.landarix.nagapay.data.entity.request.TopUpTradingAccountRequest
import com.landarix.nagapay.data.entity.request.TradingLeaderboardRequest
import com.landarix.nagapay.data.entity.request.UpdateTradingAccountNameRequest
import com.landarix.nagapay.data.entity.request.UserExistsRequest
import com.landarix.nagapay.data.entity.request.VerificationMfaRequest
import com.landarix.nagapay.data.entity.request.VerificationSmsRequest
import com.landarix.nagapay.data.entity.request.WithdrawalLimitsRequest
import interceptor.DeviceUuidRequired
import interceptor.NoAuth
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Because every method returns a Retrofit Response instead of a bare body, an HTTP error such as
 * 401 or 500 is returned with isSuccessful false and a null body, and only transport or conversion
 * failures are thrown from the suspend call. Paths that start with "/" resolve from the host root
 * and replace any path in the base URL, while paths without one are appended to it. With a base
 * URL whose path is /v1/, "user/logout" goes to /v1/user/logout but "/user/profile/update" goes to
 * /user/profile/update.
 */
interface ApiService {

    /**
     * Carries both the DeviceUuidRequired and NoAuth marker annotations, which Retrofit itself
     * ignores. They are plain method annotations, so any effect on the request comes from code
     * outside this interface. The typed LoginRequest is serialized by the configured converter and
     * the signed-in user comes back as a UserEntity.
     */
    @DeviceUuidRequired
    @NoAuth
    @POST("naga/pay/login")
    suspend fun login(@Body request: LoginRequest): Response<NetworkResponse<UserEntity>>

    /**
     * Takes a prebuilt RequestBody rather than a typed request, so Retrofit sends the caller's
     * bytes and content type unchanged. The caller alone decides the field layout and encoding. It
     * has the same two marker annotations as login.
     */
    @DeviceUuidRequired
    @NoAuth
    @POST("naga/pay/register")
    suspend fun register(@Body request: RequestBody): Response<NetworkResponse<UserEntity>>

    /**
     * The static accept-version header is 2.0.0 here, while other calls send 1.1.0, 1.* or 2.*.
     * Each method therefore pins its own server contract and changing one header affects only that
     * call.
     */
    @NoAuth
    @Headers("accept-version: 2.0.0")
    @POST("user/registration/user_exists")
    suspend fun checkUserExists(@Body request: UserExistsRequest): Response<NetworkResponse<UserExistsEntity>>

    /**
     * Neither a body nor parameters are sent, and the payload type is Unit. Success can be read
     * only from the status and the NetworkResponse wrapper.
     */
    @POST("user/logout")
    suspend fun logout(): Response<NetworkResponse<Unit>>

    /**
     * Marked NoAuth like the other calls that can run before a user has signed in.
     */
    @NoAuth
    @GET("application/version")
    suspend fun getAppVersion(): Response<NetworkResponse<AppVersionEntity>>

    /**
     * The country list is returned as a mutable ArrayList of CountryEntity.
     */
    @NoAuth
    @GET("country/all")
    suspend fun getCountries(): Response<NetworkResponse<ArrayList<CountryEntity>>>

    @GET("user/{user_id}")
    suspend fun getUser(@Path("user_id") userId: String): Response<NetworkResponse<UsernameEntity>>

    @GET("naga/pay/current_user")
    suspend fun getCurrentUser(): Response<NetworkResponse<UserEntity>>

    /**
     * The leading slash makes this resolve from the host root, unlike getCurrentUser just above.
     * The raw RequestBody is passed through without conversion.
     */
    @POST("/user/profile/update")
    suspend fun updateProfile(@Body request: RequestBody): Response<NetworkResponse<Unit>>

    /**
     * The payload is declared as ArrayList<Unit>, so the list elements carry no usable data.
     */
    @POST("user/profile/add/photo")
    suspend fun addProfilePhoto(@Body request: AddImageRequest): Response<NetworkResponse<ArrayList<Unit>>>

    @POST("/user/set_flexible")
    suspend fun setFlexibleUser(@Body request: SetFlexibleRequest): Response<NetworkResponse<Unit>>

    /**
     * The fixed query type=profile in the path is kept, and Retrofit appends the encoded name
     * after it. A name of "me.jpg" yields user/upload/url?type=profile&name=me.jpg.
     */
    @GET("user/upload/url?type=profile")
    suspend fun getUploadUrl(
        @Query("name") name: String
    ): Response<NetworkResponse<UploadImageUrlEntity>>

    /**
     * Sends the push token in a typed body, and deleteNotificationDeviceToken below removes a
     * token by putting it in the path.
     */
    @POST("naga/pay/notifications/device_token")
    suspend fun registerNotificationDeviceToken(
        @Body request: NotificationDeviceTokenRequest
    ): Response<NetworkResponse<Unit>>

    /**
     * The token is placed in the path and URL-encoded. Characters such as ":" or "/" in it are
     * escaped, so the token still maps to one segment.
     */
    @DELETE("naga/pay/notifications/device_token/{device_token}")
    suspend fun deleteNotificationDeviceToken(
        @Path("device_token") deviceToken: String
    ): Response<NetworkResponse<Unit>>


    // --------------------------------------------------------------------------------
    // SMS
    // --------------------------------------------------------------------------------

    @NoAuth
    @POST("sms/send")
    suspend fun sendVerificationSms(
        @Body request: VerificationSmsRequest
    ): Response<NetworkResponse<Unit>>

    /**
     * Uses the same VerificationSmsRequest type as sendVerificationSms, and the verdict comes back
     * as a BooleanSuccessEntity rather than as the HTTP status alone.
     */
    @NoAuth
    @POST("sms/verify")
    suspend fun verifySmsCode(
        @Body request: VerificationSmsRequest
    ): Response<NetworkResponse<BooleanSuccessEntity>>

    /**
     * Unlike the SMS calls above, this call has no NoAuth marker.
     */
    @POST("mfa/login")
    suspend fun loginWithMfa(
        @Body request: VerificationMfaRequest
    ): Response<NetworkResponse<Unit>>


    // --------------------------------------------------------------------------------
    // Password recovery
    // --------------------------------------------------------------------------------

    @NoAuth
    @POST("user/password/send_verification_code")
    suspend fun sendPasswordRecoveryCode(
        @Body request: PasswordRecoveryRequest
    ): Response<NetworkResponse<PasswordRecoveryEntity>>

    /**
     * Pinned to accept-version 1.1.0, whereas the recovery-code request above sends no version
     * header and is marked NoAuth.
     */
    @POST("user/password/change")
    @Headers("accept-version: 1.1.0")
    suspend fun changePassword(
        @Body request: ChangePasswordRequest
    ): Response<NetworkResponse<Unit>>


    //--------------------------------------------------------------------------------
    // Trading data
    //--------------------------------------------------------------------------------

    @GET("user/get_dynamic_data/{terminal_id}")
    @Headers("accept-version: 1.*")
    suspend fun getTradingAccountDynamicData(
        @Path("terminal_id") terminalId: String
    ): Response<NetworkResponse<TradingAccountDynamicDataEntity>>

    /**
     * The "1.*" value is sent literally as the header text. Any wildcard matching happens on the
     * server, not in Retrofit.
     */
    @POST("user/internal_transfer")
    @Headers("accept-version: 1.*")
    suspend fun internalTransfer(
        @Body request: InternalTransferRequest
    ): Response<NetworkResponse<Unit>>

    /**
     * Has a leading slash, so it lands under the host root like upgradeRegistration below, even
     * though getTradingAccountDynamicData in the same group is relative.
     */
    @POST("/user/registration/create_account")
    @Headers("accept-version: 1.*")
    suspend fun createTradingAccount(
        @Body request: CreateTradingAccountRequest
    ): Response<NetworkResponse<Unit>>

    /**
     * Takes a raw RequestBody whose content and media type are set entirely by the caller.
     */
    @POST("/user/registration/upgrade")
    @Headers("accept-version: 1.*")
    suspend fun upgradeRegistration(
        @Body request: RequestBody
    ): Response<NetworkResponse<Unit>>

    /**
     * The path already carries dest and page as fixed query parameters. A null terminalId is
     * omitted by Retrofit, leaving only those two, while a non-null value is appended as
     * terminal_id.
     */
    @GET("application/autologin/url?dest=web-trader&page=funding")
    suspend fun getAutologinUrl(
        @Query("terminal_id") terminalId: String?
    ): Response<NetworkResponse<AutologinEntity>>

    // --------------------------------------------------------------------------------
    // Trading
    // --------------------------------------------------------------------------------

    @POST("broker/list_linked_accounts")
    @Headers("accept-version: 1.*")
    suspend fun getTradingAccountList(): Response<NetworkResponse<ArrayList<TradingAccountEntity>>>

    /**
     * Has a leading slash, unlike getTradingAccountList above, so it resolves from the host root.
     */
    @POST("/broker/set_account_name")
    suspend fun updateAccountName(
        @Body request: UpdateTradingAccountNameRequest
    ): Response<NetworkResponse<Unit>>

    /**
     * Both static headers from the array are added to this request only.
     */
    @POST("broker/create_session")
    @Headers(
        "accept-version: 1.*",
        "accept-tracking: 1"
    )
    suspend fun getBrokerSession(
        @Body request: BrokerSessionRequest
    ): Response<NetworkResponse<BrokerSessionEntity>>

    /**
     * The query type=active is fixed in the path, so this call takes no arguments.
     */
    @GET("broker/order/active_orders?type=active")
    @Headers("accept-version: 2.0.0")
    suspend fun getOpenedOrders(): Response<NetworkResponse<ArrayList<OrderEntity>>>

    /**
     * The page number, page size and terminal type are always sent. A null dateFrom or dateTo is
     * dropped from the query, so passing both as null leaves the range open on both ends.
     */
    @GET("/broker/order/closed")
    @Headers("accept-version: 2.0.0")
    suspend fun getOrderHistory(
        @Query("p_page_num") pageNumber: Int,
        @Query("p_page_size") pageSize: Int,
        @Query("p_date_from") dateFrom: String?,
        @Query("p_date_to") dateTo: String?,
        @Query("p_terminal_type") type: String
    ): Response<NetworkResponse<ArrayList<OrderHistoryEntity>>>

    /**
     * Order placement replies with a Unit payload, so a caller gets no order data back from this
     * call.
     */
    @POST("broker/trade/create")
    suspend fun createOrder(
        @Body request: CreateOrderRequest
    ): Response<NetworkResponse<Unit>>

    /**
     * Closing also returns Unit, and the position to close is identified only inside
     * CloseOrderRequest.
     */
    @POST("/broker/position/close")
    suspend fun closeOrder(
        @Body request: CloseOrderRequest
    ): Response<NetworkResponse<Unit>>

    /**
     * Posts a request body even though this is a read, and returns a list of SymbolChartEntity.
     */
    @POST("chart/closed")
    suspend fun getClosedSymbolCharts(
        @Body request: SymbolsChartRequest
    ): Response<NetworkResponse<ArrayList<SymbolChartEntity>>>

    //--------------------------------------------------------------------------------
    // Autocopy
    //--------------------------------------------------------------------------------

    @GET("/autocopy/list")
    suspend fun getAutocopyList(): Response<NetworkResponse<AutocopiesEntity>>

    /**
     * The Boolean is rendered as "true" or "false". offset and limit are sent as decimal strings,
     * so the call /autocopy/log?only_failed=true&offset=20&limit=10 asks for the third page of ten
     * failed entries.
     */
    @GET("/autocopy/log")
    suspend fun getAutocopyLog(
        @Query("only_failed") isOnlyFailedOrders: Boolean,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Response<NetworkResponse<ArrayList<ActivityFeedEntity>>>

    /**
     * addAutocopy and stopAutocopy take the same AutocopyRequest type. Only the path tells the
     * server whether to start or stop copying.
     */
    @POST("/autocopy/add")
    suspend fun addAutocopy(
        @Body request: AutocopyRequest
    ): Response<NetworkResponse<Unit>>

    @POST("/autocopy/stop")
    suspend fun stopAutocopy(
        @Body request: AutocopyRequest
    ): Response<NetworkResponse<Unit>>

    //--------------------------------------------------------------------------------
    // Social trading
    //--------------------------------------------------------------------------------

    @POST("/leaderboard/users")
    suspend fun getLeaderboardData(
        @Body request: TradingLeaderboardRequest
    ): Response<NetworkResponse<LeaderboardDataEntity>>

    /**
     * The trader is chosen by query rather than path, and the call is pinned to accept-version
     * 2.*.
     */
    @GET("/user/profile")
    @Headers("accept-version: 2.*")
    suspend fun getTraderProfile(
        @Query("trader_id") traderId: String
    ): Response<NetworkResponse<TraderEntity>>

    /**
     * The user_id value is URL-encoded into its path segment.
     */
    @GET("/autocopy/advisor_info/{user_id}")
    suspend fun getAdvisorInfo(
        @Path("user_id") userId: String
    ): Response<NetworkResponse<AdvisorInfoEntity>>

    //--------------------------------------------------------------------------------
    // Kyc
    //--------------------------------------------------------------------------------

    @GET("kyc/form/{broker_id}")
    @Headers("accept-version: 2.0.0")
    suspend fun getGalneVanForm(
        @Path("broker_id") brokerId: String,
        @Query("country_code") countryCode: String,
        @Query("type") type: String?
    ): Response<NetworkResponse<GalneVanEntity>>

    /**
     * Takes a raw RequestBody, so the form's layout is built by the caller. It is pinned to the
     * same 2.0.0 version as the form fetch above.
     */
    @POST("/kyc/save")
    @Headers("accept-version: 2.0.0")
    suspend fun saveKycForm(
        @Body request: RequestBody
    ): Response<NetworkResponse<Unit>>

    /**
     * Uses a leading-slash path and a typed AcceptRisksRequest body.
     */
    @POST("/user/save_additional_data")
    suspend fun saveAcceptedRisks(@Body request: AcceptRisksRequest): Response<NetworkResponse<Unit>>

    /**
     * The trailing comma after the single parameter is valid Kotlin and has no effect on the
     * request.
     */
    @POST("naga/pay/update_user")
    suspend fun updateUserAdditionalInfo(
        @Body request: AdditionalInfoRequest,
    ): Response<NetworkResponse<Unit>>

    //--------------------------------------------------------------------------------
    // Symbols
    //--------------------------------------------------------------------------------

    @GET("symbol/popular")
    suspend fun getPopularSymbols(): Response<NetworkResponse<ArrayList<PopularSymbolEntity>>>

    /**
     * Takes no arguments and returns one root entity rather than a list.
     */
    @GET("broker/symbol/favourite/pnl/grouped")
    suspend fun getFavoritePnlGrouped(): Response<NetworkResponse<FavoriteGroupedSymbolRootEntity>>

    /**
     * A read sent as POST with a typed request body.
     */
    @POST("/broker/symbol/statistics")
    suspend fun getSymbolStatistics(
        @Body request: SymbolStatisticsRequest
    ): Response<NetworkResponse<SymbolStatisticsEntity>>

    /**
     * Both ids are nullable, and any null one is omitted. Passing only orderId sends
     * /broker/order?order_id=..., and passing both as null sends no query parameters at all.
     */
    @GET("/broker/order")
    @Headers("accept-version: 2.*")
    suspend fun getOrderDetails(
        @Query("order_id") orderId: String?,
        @Query("platform_order_id") platformOrderId: String?
    ): Response<NetworkResponse<OrderDetailsEntity>>

    /**
     * The filter and ref query values are fixed in the path, so the call has no parameters.
     */
    @GET("broker/symbol/filter/name?filter=type&ref=type")
    @Headers("accept-version: 2.*")
    suspend fun getSymbolCategories(): Response<NetworkResponse<ArrayList<SymbolCategoryEntity>>>

    /**
     * The symbol is encoded into the path, and order_side is required with every request.
     */
    @GET("/broker/symbol/{symbol}")
    suspend fun getSymbolDetails(
        @Path("symbol") symbol: String,
        @Query("order_side") orderSide: String,
    ): Response<NetworkResponse<SymbolDetailsEntity>>

    /**
     * Returns every symbol as a list of SymbolTerminalEntity with no paging parameters.
     */
    @GET("broker/symbol/all_for_terminal")
    suspend fun getTerminalSymbols(): Response<NetworkResponse<ArrayList<SymbolTerminalEntity>>>

    /**
     * Sends a typed body and gets back a list of MarketOpenTimeEntity.
     */
    @POST("/broker/symbols/market_open_times")
    suspend fun getMarketOpenTimes(
        @Body request: MarketOpenTimesRequest
    ): Response<NetworkResponse<ArrayList<MarketOpenTimeEntity>>>

    /**
     * addFavoriteSymbol and removeFavoriteSymbol take the same AssetFavoritesRequest type. Only
     * the path selects the action.
     */
    @POST("/broker/symbol/favourite/add")
    suspend fun addFavoriteSymbol(@Body request: AssetFavoritesRequest): Response<NetworkResponse<Unit>>

    @POST("/broker/symbol/favourite/remove")
    suspend fun removeFavoriteSymbol(@Body request: AssetFavoritesRequest): Response<NetworkResponse<Unit>>


    //--------------------------------------------------------------------------------
    // Charts
    //--------------------------------------------------------------------------------

    @GET("/trading_view/history")
    suspend fun getTVHistory(
        @Query("symbol") symbol: String,
        @Query("resolution") resolution: String,
        @Query("from") timeFrom: String,
        @Query("to") timeTo: String,
        @Query("broker_server_id") brokerServerId: String?,
    ): Response<NetworkResponse<CryptoHistoryEntity>>


    //--------------------------------------------------------------------------------
    // Cards
    //--------------------------------------------------------------------------------

    @GET("/naga/pay/recipients")
    suspend fun getRecipients(): Response<NetworkResponse<ArrayList<RecipientEntity>>>

    /**
     * Same path as getRecipients, but sent as POST with a free-form JsonObject. The field names
     * are set by the caller rather than by a typed request class.
     */
    @POST("/naga/pay/recipients")
    suspend fun createRecipient(@Body request: JsonObject): Response<NetworkResponse<RecipientEntity>>

    /**
     * Sends a typed GetContactsRequest body and is pinned to accept-version 1.*.
     */
    @Headers("accept-version: 1.*")
    @POST("/naga/pay/get_contacts")
    suspend fun getContacts(
        @Body request: GetContactsRequest
    ): Response<NetworkResponse<ArrayList<ContactEntity>>>

    /**
     * Returns the resulting transaction as a SendMoneyTransactionEntity.
     */
    @POST("/naga/pay/send_money")
    suspend fun sendMoney(
        @Body request: SendMoneyRequest
    ): Response<NetworkResponse<SendMoneyTransactionEntity>>

    /**
     * Combines a path segment for the recipient with a typed body. The recipient id is encoded
     * into the URL rather than placed in BankPaymentRequest.
     */
    @POST("/naga/pay/transfer/{recipient_id}")
    suspend fun transferMoneyToRecipient(
        @Path("recipient_id") recipientId: String,
        @Body request: BankPaymentRequest
    ): Response<NetworkResponse<Unit>>

    /**
     * Shares the /naga/pay/recipients base with getRecipients and createRecipient, but as a DELETE
     * with no body.
     */
    @DELETE("/naga/pay/recipients/{recipient_id}")
    suspend fun deleteRecipient(
        @Path("recipient_id") recipientId: String
    ): Response<NetworkResponse<Unit>>

    /**
     * Returns a TopUpViaCardEntity in exchange for a TopUpRequest.
     */
    @POST("naga/pay/money/top_up/payment_url")
    suspend fun createDepositRequest(
        @Body request: TopUpRequest
    ): Response<NetworkResponse<TopUpViaCardEntity>>

    /**
     * Takes no arguments and returns the account balance entity.
     */
    @GET("/naga/pay/money/balance")
    suspend fun getAccountBalance(): Response<NetworkResponse<AccountBalanceEntity>>

    /**
     * A withdrawal confirmation with a Unit payload.
     */
    @POST("/naga/wallet/withdrawal/confirm")
    suspend fun confirmWithdrawal(
        @Body request: ConfirmWithdrawalRequest
    ): Response<NetworkResponse<Unit>>

    /**
     * Reaches "/sms/send" from the host root, while sendVerificationSms uses the relative
     * "sms/send". Both hit the same URL only when the base URL has no path. This call also has no
     * NoAuth marker and uses a different request type.
     */
    @POST("/sms/send")
    suspend fun sendConfirmWithdawalSMS(
        @Body request: SendConfirmWithdrawalSMSRequest
    ): Response<NetworkResponse<Unit>>

    /**
     * Sends a typed body and is pinned to accept-version 1.*.
     */
    @Headers("accept-version: 1.*")
    @POST("payment/withdraw/limits")
    suspend fun getWithdrawalLimits(
        @Body request: WithdrawalLimitsRequest
    ): Response<NetworkResponse<WithdrawalLimitsEntity>>

    // --------------------------------------------------------------------------------
    // Cards V2
    // --------------------------------------------------------------------------------

    @GET("/naga/pay/cards")
    suspend fun getCards(): Response<NetworkResponse<ArrayList<CardEntity>>>

    /**
     * The Long card id is rendered through its string form, so 42 becomes /naga/pay/cards/42.
     */
    @GET("/naga/pay/cards/{card_id}")
    suspend fun getCard(@Path("card_id") cardId: Long): Response<NetworkResponse<CardEntity>>

    /**
     * The card id goes in the path, and activation details are sent in CardActivationRequest.
     */
    @POST("naga/pay/cards/{card_id}/activate")
    suspend fun cardActivate(
        @Path("card_id") cardId: Long,
        @Body request: CardActivationRequest
    ): Response<NetworkResponse<Unit>>

    /**
     * The page number is always sent, while a null from or to date is omitted. The result arrives
     * wrapped in PaginationEntity rather than as a plain list.
     */
    @GET("naga/pay/cards/{card_id}/transactions")
    suspend fun getCardTransactions(
        @Path("card_id") cardId: Long,
        @Query("from_date") from: String?,
        @Query("to_date") to: String?,
        @Query("page") page: Int
    ): Response<NetworkResponse<PaginationEntity<CardTransactionEntity>>>

    /**
     * Reads the CVV for the card id given in the path.
     */
    @GET("naga/pay/cards/{card_id}/cvv")
    suspend fun getCvv(@Path("card_id") cardId: Long): Response<NetworkResponse<CardCVVEntity>>

    /**
     * The PIN request is a raw RequestBody built by the caller, and the reply is parsed as a
     * CardPINEntity.
     */
    @POST("naga/pay/cards/{card_id}/pin")
    suspend fun setPin(
        @Path("card_id") cardId: Long,
        @Body request: RequestBody
    ): Response<NetworkResponse<CardPINEntity>>

    /**
     * The card id goes in the path and the new status is sent in CardStatusRequest.
     */
    @POST("naga/pay/cards/{card_id}/status")
    suspend fun updateCardStatus(
        @Path("card_id") cardId: Long,
        @Body request: CardStatusRequest
    ): Response<NetworkResponse<Unit>>

    /**
     * No card id or body is sent, so the target card is not chosen by any argument of this method.
     */
    @POST("naga/pay/reissue_card")
    @Headers("accept-version: 1.*")
    suspend fun reissueCard(): Response<NetworkResponse<Unit>>

    // --------------------------------------------------------------------------------
    // MFA
    // --------------------------------------------------------------------------------

    @GET("/mfa/new")
    suspend fun startMfaSetup(): Response<NetworkResponse<MfaSetupEntity>>

    /**
     * Returns MfaRecoveyCodesEntity, the same type as getRecoveryCodes below.
     */
    @POST("/mfa/enable")
    suspend fun enableMfa(
        @Body request: MfaEnableRequest
    ): Response<NetworkResponse<MfaRecoveyCodesEntity>>

    /**
     * The outcome is reported as a BooleanSuccessEntity.
     */
    @POST("/mfa/disable")
    suspend fun disableMfa(
        @Body request: MfaDisableRequest
    ): Response<NetworkResponse<BooleanSuccessEntity>>

    /**
     * Returns the same entity type as enableMfa.
     */
    @GET("/mfa/generate/recovery")
    suspend fun getRecoveryCodes(): Response<NetworkResponse<MfaRecoveyCodesEntity>>

    // --------------------------------------------------------------------------------
    // 3dsecure
    // --------------------------------------------------------------------------------

    @POST("naga/pay/transactions/3ds/authorize")
    suspend fun authoriseBySecureCode(@Body request: PaymentSecureRequest): Response<NetworkResponse<Unit>>

    /**
     * Returns the same paginated card-transaction type as getCardTransactions and
     * getPlaidTransactions, but takes no page or date parameters.
     */
    @GET("naga/pay/pending_authorizations")
    suspend fun getPendingAuthorizations(): Response<NetworkResponse<PaginationEntity<CardTransactionEntity>>>

    // --------------------------------------------------------------------------------
    // Crypto
    // --------------------------------------------------------------------------------
    @GET("naga/wallet/transactions")
    @Headers("accept-version: 1.*")
    suspend fun getWalletTransactions(
        @Query("terminal_id") terminalID: String,
        @Query("start_date") dateStart: String?,
        @Query("end_date") dateEnd: String?,
    ): Response<NetworkResponse<CryptoTransactionsDataEntity>>

    /**
     * getExchangeAmountSrc and getExchangeAmountDst share one request and response type. Only the
     * final path segment, src or dst, tells the server which side of the exchange the amount
     * refers to.
     */
    @POST("/naga/wallet/exchange/amount/src")
    suspend fun getExchangeAmountSrc(
        @Body request: CryptoExchangeAmountRequest
    ): Response<NetworkResponse<CryptoExchangeAmountEntity>>

    @POST("/naga/wallet/exchange/amount/dst")
    suspend fun getExchangeAmountDst(
        @Body request: CryptoExchangeAmountRequest
    ): Response<NetworkResponse<CryptoExchangeAmountEntity>>

    /**
     * Returns the available pairs as a list of ExchangePairEntity.
     */
    @GET("/naga/wallet/pairs")
    suspend fun getExchangePairs(): Response<NetworkResponse<ArrayList<ExchangePairEntity>>>

    /**
     * Returns the portfolio as a list of CryptoWalletEntity.
     */
    @GET("naga/wallet/portfolio")
    suspend fun getWalletPortfolio(): Response<NetworkResponse<ArrayList<CryptoWalletEntity>>>

    /**
     * The method name says user id while the response type says email. Only the request and
     * response classes define the actual fields.
     */
    @POST("/naga/wallet/send")
    suspend fun sendViaUserId(
        @Body request: CryptoViaUserIdRequest
    ): Response<NetworkResponse<CryptoViaEmailEntity>>

    /**
     * Sits under /naga/pay rather than /naga/wallet like the other crypto calls, so changing the
     * wallet prefix does not move it.
     */
    @POST("/naga/pay/blockchain_withdrawal")
    suspend fun sendViaBlockChain(
        @Body request: CryptoViaBlockChainRequest
    ): Response<NetworkResponse<CryptoViaBlockChainEntity>>

    /**
     * Pinned to accept-version 2.0.0 and returns a list of fee entries.
     */
    @Headers("accept-version: 2.0.0")
    @POST("/naga/wallet/get_network_fees")
    suspend fun getNetworkFees(
        @Body request: CryptoFeesRequest
    ): Response<NetworkResponse<ArrayList<CryptoFeesEntity>>>

    /**
     * Takes no arguments and returns the wallet addresses entity.
     */
    @GET("/naga/wallet/addresses")
    suspend fun getWalletAddresses(): Response<NetworkResponse<CryptoWalletAddressesEntity>>

    /**
     * The exchange itself returns Unit. Amounts for a pair have to be fetched with the amount
     * calls above.
     */
    @POST("/naga/wallet/exchange")
    suspend fun exchangeCurrency(
        @Body request: CryptoExchangeRequest
    ): Response<NetworkResponse<Unit>>

    // --------------------------------------------------------------------------------
    // Open banking
    // --------------------------------------------------------------------------------

    @POST("naga/pay/open_banking/authorize")
    suspend fun openBankingAuthorize(@Body request: OpenBankingRequest): Response<NetworkResponse<OpenBankingEntity>>

    /**
     * Despite the DeviceUuidRequired annotation on other calls, this device-authorization call
     * carries no marker annotation.
     */
    @POST("naga/pay/authorize_device")
    suspend fun authorizeDevice(@Body request: AuthorizeDeviceRequest): Response<NetworkResponse<Unit>>

    // --------------------------------------------------------------------------------
    // Admin
    // --------------------------------------------------------------------------------

    @GET("/kyc/scores")
    suspend fun getSuitabilityScores(): Response<NetworkResponse<SuitabilityScoresEntity>>

    @Multipart
    @POST("naga/pay/upload_documents")
    suspend fun uploadDocuments(
        @Part part1: MultipartBody.Part?,
        @Part part2: MultipartBody.Part?,
        @Part part3: MultipartBody.Part?,
        @Part part4: MultipartBody.Part?,
        @Part part5: MultipartBody.Part?,
        @Part part6: MultipartBody.Part?,
        @Part part7: MultipartBody.Part?
    ): Response<NetworkResponse<UploadSaveErrorEntity>>

    /**
     * Twenty-one optional form parts are sent as one multipart body in parameter order, and null
     * parts are dropped. A caller that passes only origReason and txnId sends exactly two parts.
     * The form field names come from each part, not from the Kotlin parameter names.
     */
    @Multipart
    @POST("naga/pay/complaint")
    suspend fun sendComplaint(
        @Part origReason: MultipartBody.Part?,
        @Part grade: MultipartBody.Part?,
        @Part code: MultipartBody.Part?,
        @Part feeCurrency: MultipartBody.Part?,
        @Part fiatCurrency: MultipartBody.Part?,
        @Part cryptoAmount: MultipartBody.Part?,
        @Part pair: MultipartBody.Part?,
        @Part timestamp: MultipartBody.Part?,
        @Part feeInBaht: MultipartBody.Part?,
        @Part status: MultipartBody.Part?,
        @Part rate: MultipartBody.Part?,
        @Part txnId: MultipartBody.Part?,
        @Part cryptoID: MultipartBody.Part?,
        @Part method: MultipartBody.Part?,
        @Part accName: MultipartBody.Part?,
        @Part orderID: MultipartBody.Part?,
        @Part enRate: MultipartBody.Part?,
        @Part accNum: MultipartBody.Part?,
        @Part ticketID: MultipartBody.Part?,
        @Part feeInCrypto: MultipartBody.Part?,
        @Part breachReason: MultipartBody.Part?,
    ): Response<NetworkResponse<Unit>>

    // --------------------------------------------------------------------------------
    // Transactions
    // --------------------------------------------------------------------------------

    @GET("naga/pay/transactions")
    suspend fun getPlaidTransactions(
        @Query("from_date") from: String?,
        @Query("to_date") to: String?,
        @Query("page") page: Int
    ): Response<NetworkResponse<PaginationEntity<CardTransactionEntity>>>

    /**
     * The body is a free-form JsonObject whose fields are set by the caller. The reply is parsed
     * as a TransferFromTradingAccountEntity.
     */
    @POST("/naga/pay/transfer_from_trading_account")
    suspend fun transferFromTradingAccount(@Body body: JsonObject): Response<NetworkResponse<TransferFromTradingAccountEntity>>

    // --------------------------------------------------------------------------------
    // Balance
    // --------------------------------------------------------------------------------

    @GET("naga/pay/total_trading_balance")
    @Headers("accept-version: 1.*")
    suspend fun getTotalTradingBalance(
        @Query("currency") currency: String
    ): Response<NetworkResponse<TradingBalanceEntity>>

    /**
     * The opposite direction to transferFromTradingAccount, but it takes a typed request and
     * returns Unit instead of an entity.
     */
    @POST("naga/pay/transfer_to_trading_account")
    suspend fun trasferToTradingAccount(@Body request: TopUpTradingAccountRequest): Response<NetworkResponse<Unit>>

    /**
     * Saves the confirmation state as a typed StatusRequest, and getPopupConfirmationData below
     * reads it back as StatusEntity values selected by code.
     */
    @POST("user/save_popup_confirmation")
    suspend fun savePopupConfirmation(@Body request: StatusRequest): Response<NetworkResponse<Unit>>

    /**
     * The code query value is required, and a list is returned even for a single code.
     */
    @GET("user/get_popup_confirmation_data")
    suspend fun getPopupConfirmationData(
        @Query("code") code: String
    ): Response<NetworkResponse<ArrayList<StatusEntity>>>

    /**
     * Both currency values are required query parameters, and the same pair of names is used by
     * getExchangeRate at the end.
     */
    @GET("/naga/pay/cross_rate")
    suspend fun getCrossRate(
        @Query("from_currency") fromCurrency: String,
        @Query("to_currency") toCurrency: String,
    ): Response<NetworkResponse<CrossRateEntity>>

    /**
     * Takes a free-form JsonObject body with a Unit payload.
     */
    @POST("naga/pay/register_plan")
    suspend fun registerPlan(@Body body: JsonObject): Response<NetworkResponse<Unit>>

    /**
     * Carries DeviceUuidRequired but, unlike login and register, not NoAuth.
     */
    @DeviceUuidRequired
    @POST("user/refresh_session")
    suspend fun refreshSession(@Body request: RefreshSessionRequest): Response<NetworkResponse<Unit>>

    /**
     * Has the same from_currency and to_currency query shape as getCrossRate but a different path
     * and an ExchangeRateEntity result, so the two cannot be swapped without changing the parsed
     * type.
     */
    @GET("/naga/pay/exchange_rate")
    suspend fun getExchangeRate(
        @Query("from_currency") from: String,
        @Query("to_currency") to: String,
    ): Response<NetworkResponse<ExchangeRateEntity>>

}
