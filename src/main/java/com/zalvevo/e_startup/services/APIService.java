/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: Retrofit turns each annotated
 * method into a request against the base URL of the instance it is created from, and the Gson
 * converter maps the JSON reply onto the named model class. Most methods return an RxJava Single,
 * which performs the request on the subscribing thread when subscribed and emits one parsed body
 * or one error, for example an HttpException on a non-2xx status. The two methods returning Call
 * run only when the caller executes or enqueues them. Ids and data travel as path segments, form
 * fields or multipart parts, whichever each endpoint expects.
 */
package com.zalvevo.e_startup.services;

import com.zalvevo.e_startup.data.model.AdResponse;
import com.zalvevo.e_startup.data.model.AppNotificationModel;
import com.zalvevo.e_startup.data.model.BusinessTypeModel;
import com.zalvevo.e_startup.data.model.CitiList;
import com.zalvevo.e_startup.data.model.CityState;
import com.zalvevo.e_startup.data.model.ForgetPassResponse;
import com.zalvevo.e_startup.data.model.GSTJsonResponse;
import com.zalvevo.e_startup.data.model.GSTUserRequest;
import com.zalvevo.e_startup.data.model.IndustryTypeModel;
import com.zalvevo.e_startup.data.model.MessageResponse;
import com.zalvevo.e_startup.data.model.ProfessionalProfileDetailsResponse;
import com.zalvevo.e_startup.data.model.ProfileImageUploadRespo;
import com.zalvevo.e_startup.data.model.ProfileRespoModel;
import com.zalvevo.e_startup.data.model.ProfileUpdateModel;
import com.zalvevo.e_startup.data.model.RazorPayOrderIdResponse;
import com.zalvevo.e_startup.data.model.StateList;
import com.zalvevo.e_startup.data.model.docfolders.ord_doc.OrderDocumentsModel;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.UserDocumentRespoModel;
import com.zalvevo.e_startup.data.model.faq.FAQModel;
import com.zalvevo.e_startup.data.model.orders.DeleteOrderRespoModel;
import com.zalvevo.e_startup.data.model.orders.GenerateOrderModule;
import com.zalvevo.e_startup.data.model.orders.open_complete.OrderModel;
import com.zalvevo.e_startup.data.model.orders.orddetails.OrderDetailModel;
import com.zalvevo.e_startup.data.model.orders.pending.PndOrdRespoModel;
import com.zalvevo.e_startup.data.model.p2p.P2PAllUsersModel;
import com.zalvevo.e_startup.data.model.p2p.P2PChatModel;
import com.zalvevo.e_startup.data.model.p2p.P2PChatPostResponse;
import com.zalvevo.e_startup.data.model.p2p.P2PChatRequestCount;
import com.zalvevo.e_startup.data.model.p2p.P2PConnectedUserModel;
import com.zalvevo.e_startup.data.model.p2p.P2PUserDetailsModel;
import com.zalvevo.e_startup.data.model.packages.PackageCategoryModel;
import com.zalvevo.e_startup.data.model.packages.PackageDataModel;
import com.zalvevo.e_startup.data.notification.DueDateDataModel;
import com.zalvevo.e_startup.data.response.CompanyResponse;
import com.zalvevo.e_startup.data.response.ConsultanChatResponse;
import com.zalvevo.e_startup.data.response.ConsultanProfileResponse;
import com.zalvevo.e_startup.data.response.ConsultantChatFullResponse;
import com.zalvevo.e_startup.data.response.InstaMojoPayment;
import com.zalvevo.e_startup.data.response.InstamojoPaymentModel;
import com.zalvevo.e_startup.data.response.PaymentHistoryResponse;
import com.zalvevo.e_startup.data.response.PaymentTokenKeyRes;
import com.zalvevo.e_startup.data.response.SubscriptionResponse;
import com.zalvevo.e_startup.data.userchat.OrderChatModel;
import com.zalvevo.e_startup.data.userchat.PostChatRespoModel;
import com.zalvevo.e_startup.data.youtube.YouTubeApiKeyResponse;
import com.zalvevo.e_startup.data.youtube.YoutubeChannelVideo;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Shared by both Retrofit instances in APIClient: paths that start with a slash are resolved from
 * the host root of whichever base URL is in use, so backend routes belong with getClient and
 * getVideoList with getClient1.
 */
public interface APIService
{

    //Register user on app
    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/profile/signup/")
    Single<ProfileRespoModel> userSignUp(@Field("email_address") String emailAddress,
                                         @Field("password") String password,
                                         @Field("user_name") String userName, @Field("mobile_number") String mobileNumber);


    /**
     * Sends the credentials as a form body and returns the same ProfileRespoModel type as sign-up;
     * Retrofit leaves a field out of the body when its argument is null.
     */
    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/profile/signin/")
    Single<ProfileRespoModel> userlogin(@Field("email_address") String emailAddress, @Field("password") String password);


    /**
     * Only the email address is sent; a non-2xx status reaches the subscriber as an error, not as
     * a ForgetPassResponse.
     */
    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/profile/forgot-password/")
    Single<ForgetPassResponse> forgetPass(@Field("email_address") String emailAddress);

    @GET("/lib/app/AHFI678SHJF23309FS/data/get-ad/")
    Single<AdResponse> getad();

    /**
     * The uid is percent-encoded into its path segment, so a slash inside it cannot add a segment;
     * a null uid fails the request before anything is sent.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/profile/details/{uid}/")
    Single<ProfileRespoModel> userProfile(@Path("uid") String uid);

    /**
     * The category id is an int written into the path as decimal text, e.g. 7 gives a path ending
     * in /package/7/.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/package/package/{catid}/")
    Single<PackageDataModel> getPackageDetal(@Path("catid") int catid);

    /**
     * Sends all twelve profile fields in one form body, with the uid in the path; a field passed
     * as null is omitted from the body, while an empty string is sent as an empty value.
     */
    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/profile/update/{uid}/")
    Single<ProfileUpdateModel> updateProfileDetails(@Path("uid") String uid, @Field("client_name") String clientName,
                                                    @Field("mobile_number") String mobileNumber, @Field("company_name") String companyName,
                                                    @Field("industry_type") String industryType, @Field("client_state") String clientState,
                                                    @Field("client_city") String clientCity, @Field("business_type") String businessType,
                                                    @Field("address") String address, @Field("website_url") String websiteUrl,
                                                    @Field("gst_number") String gstNumber, @Field("business_description") String businessDescription, @Field("date_of_incorporation") String dateOfIncorporation);


    /**
     * Creates the order through a GET with both ids as path segments, so the request has no body;
     * pkgid is a String here, while getPackageDetal takes its id as an int.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/order/create-order/{uid}/{pkgid}/")
    Single<GenerateOrderModule> getGenerateOrder(@Path("uid") String uid, @Path("pkgid") String pkgid);


    /**
     * Unlike userProfile, this lookup and the completed and open order lookups below take the user
     * id as an int.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/profile/pending-order/{uid}/")
    Single<PndOrdRespoModel> getPendingOrder(@Path("uid") int uid);


    /**
     * Shares OrderModel as the reply type with getOpenOrder; the two differ only in the route
     * segment.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/profile/complete-order/{uid}/")
    Single<OrderModel> getCompleteOrder(@Path("uid") int uid);

    @GET("/lib/app/AHFI678SHJF23309FS/profile/open-order/{uid}/")
    Single<OrderModel> getOpenOrder(@Path("uid") int uid);


    /**
     * Deletion is requested with a GET on the order id, and the reply parses into
     * DeleteOrderRespoModel, not MessageResponse.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/profile/delete-order/{ordid}/")
    Single<DeleteOrderRespoModel> delPendingOrder(@Path("ordid") int ordid);


    @GET("/lib/app/AHFI678SHJF23309FS/profile/order-details/{ordid}/")
    Single<OrderDetailModel> getOrderDetails(@Path("ordid") int ordid);


    /**
     * The order id is a String here, while getOrderDetails takes an int for the same path
     * variable.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/profile/get-chat/{ordid}/")
    Single<OrderChatModel> getOrdChat(@Path("ordid") String ordid);


    //Upload user profile image
    @Multipart
    @POST("/lib/app/AHFI678SHJF23309FS/profile/update-picture/{uid}/")
    Call<ResponseBody> postImage(@Path("uid") String uid, @Part MultipartBody.Part image);


    /**
     * Shares its endpoint with postChatOnOrderNoDoc; this variant sends one caller-built file
     * part. The part's form name and filename come from the MultipartBody.Part itself, because the
     * annotation gives none.
     */
    @Multipart
    @POST("/lib/app/AHFI678SHJF23309FS/profile/post-chat/{ordid}/{lordchatid}/")
    Single<PostChatRespoModel> postChatOnOrderWithDoc(@Path("ordid") String ordid, @Path("lordchatid") String lordchatid, @Part MultipartBody.Part filePart);


    /**
     * Sends only a part named chat_message; its content type is whatever the caller set on the
     * RequestBody, e.g. text/plain.
     */
    @Multipart
    @POST("/lib/app/AHFI678SHJF23309FS/profile/post-chat/{ordid}/{lordchatid}/")
    Single<PostChatRespoModel> postChatOnOrderNoDoc(@Path("ordid") String ordid, @Path("lordchatid") String lordchatid, @Part("chat_message") RequestBody msgbody);


    /**
     * Each array element becomes its own part, in order, so several files go in one request; an
     * empty array leaves a multipart body with no parts, which OkHttp refuses to build, so the
     * call fails before sending.
     */
    @Multipart
    @POST("/lib/app/AHFI678SHJF23309FS/profile/upload-order-document/{ordid}/")
    Single<MessageResponse> uploadORDDocOnServer(@Path("ordid") int ordid, @Part MultipartBody.Part[] file);

    // single document
    @Multipart
    @POST("/lib/app/AHFI678SHJF23309FS/profile/upload-user-document/{uid}/")
    Single<MessageResponse> uploadDocOnServer(@Path("uid") String uid, @Part MultipartBody.Part file);


    //multiple document
    @Multipart
    @POST("/lib/app/AHFI678SHJF23309FS/profile/upload-user-document/{uid}/")
    Single<MessageResponse> uploadDocOnServer(@Path("uid") String uid, @Part MultipartBody.Part[] file);


    /**
     * The push token travels as a percent-encoded path segment of a GET;
     * sendFirebaseRegistrationToken targets the same route with one more segment for the device.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/profile/device/{uid}/{firebase_token}/")
    Single<MessageResponse> registerDeviceToken(@Path("uid") String uid, @Path("firebase_token") String firebase_token);

    /**
     * Posts a single message id as the only form field.
     */
    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/profile/update-chat-status/")
    Single<MessageResponse> updateChatReadStatus(@Field("message_id") String msgId);


    @GET("/lib/app/AHFI678SHJF23309FS/data/get-appnotilist/")
    Single<AppNotificationModel> getAppNotificationList();

    @GET("/lib/app/AHFI678SHJF23309FS/package/package-category/")
    Single<PackageCategoryModel> getPackageCategory();


    //remove profile Image
    @GET("/lib/app/AHFI678SHJF23309FS/profile/remove-profile-image/{uid}/")
    Single<MessageResponse> removeProfileImage(@Path("uid") String uid);


    /**
     * DocDownloadService calls this and passes the folders and other documents in the reply to
     * DBHandler.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/profile/folder/{uid}/")
    Single<UserDocumentRespoModel> getUserDocFolder(@Path("uid") String uid);


    /**
     * The order id is a String path segment under the documents route, not under the order routes.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/profile/documents/order/{ordid}/")
    Single<OrderDocumentsModel> getUserOrderFolderDoc(@Path("ordid") String ordid);


    /**
     * Combines a path id with a form field: doc_id selects the record and document_name carries
     * the new name.
     */
    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/profile/rename-documents/{doc_id}/")
    Single<MessageResponse> renameDocument(@Path("doc_id") String doc_id, @Field("document_name") String document_name);

    /**
     * Uses the same route as postImage, but Retrofit parses the reply into ProfileImageUploadRespo
     * instead of returning the raw body; a Call instance can be executed only once, so a retry
     * needs clone().
     */
    @Multipart
    @POST("/lib/app/AHFI678SHJF23309FS/profile/update-picture/{uid}/")
    Call<ProfileImageUploadRespo> upload(@Path("uid") String uid, @Part MultipartBody.Part file);

    @POST
    Single<GSTJsonResponse> fetchGSTUserData(@Url String ip, @Body GSTUserRequest gstUserRequest);


    @GET("/lib/app/AHFI678SHJF23309FS/data/getp2puser/")
    Single<P2PAllUsersModel> getAllP2PUsers();


    @GET("/lib/app/AHFI678SHJF23309FS/data/getp2pchatrequestcount/{uid}/")
    Single<P2PChatRequestCount> getP2PChatRequestCount(@Path("uid") String uid);


    /**
     * Takes the uid as a String, like the other peer-to-peer lookups.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/data/getp2pconnecteduser1/{uid}/")
    Single<P2PConnectedUserModel> getP2PConnectedUser(@Path("uid") String uid);


    /**
     * Uses the same sender, receiver and usr_status fields as unblockChatRequest and
     * acceptChatRequest, plus block_by; all are form fields.
     */
    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/profile/block-request/")
    Single<MessageResponse> blockChatRequest(@Field("sender") String sender, @Field("receiver") String receiver, @Field("usr_status") String usr_status, @Field("block_by") String block_by);


    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/profile/unblock-user/")
    Single<MessageResponse> unblockChatRequest(@Field("sender") String sender, @Field("receiver") String receiver, @Field("usr_status") String usr_status);


    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/profile/accept-request/")
    Single<MessageResponse> acceptChatRequest(@Field("sender") String sender, @Field("receiver") String receiver, @Field("usr_status") String usr_status);

    /**
     * Filters and the page number are all strings sent as form fields, e.g. page_no "2"; a null
     * filter is dropped from the body. Returns the same model type as getAllP2PUsers.
     */
    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/data/getalluserlist/")
    Single<P2PAllUsersModel> getALLMobileUser(@Field("businessid") String businessid, @Field("industryid") String industryid, @Field("stateid") String stateid, @Field("cityid") String cityid, @Field("page_no") String page_no);


    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/profile/post_p2pchat/")
    Single<P2PChatPostResponse> postP2PChat(@Field("send_by") String send_by, @Field("send_to") String send_to, @Field("chat_message") String chat_message, @Field("read_status") String read_status);


    /**
     * The Java parameter uid1 binds to {uid} and uid2 to {uid2}, so argument order matters:
     * getP2PChat(a, b) requests a path ending in /a/b/. The two methods below bind their ids the
     * same way.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/profile/get-p2pchat/{uid}/{uid2}/")
    Single<P2PChatModel> getP2PChat(@Path("uid") String uid1, @Path("uid2") String uid2);

    @GET("/lib/app/AHFI678SHJF23309FS/profile/p2p-lastchat/{uid}/{uid2}/")
    Single<P2PChatModel> getP2PLastChat(@Path("uid") String uid1, @Path("uid2") String uid2);

    @GET("/lib/app/AHFI678SHJF23309FS/profile/p2p-user-details/{uid}/{uid2}/")
    Single<P2PUserDetailsModel> getP2PUserDetails(@Path("uid") String uid1, @Path("uid2") String uid2);

    @GET("/lib/app/AHFI678SHJF23309FS/data/state/")
    Single<StateList> getStateList();

    /**
     * citi_id fills the only path variable; getStateCityList requests the location route with no
     * id.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/data/city/{citi_id}/")
    Single<CitiList> getCityList(@Path("citi_id") String citi_id);


    @GET("/lib/app/AHFI678SHJF23309FS/data/location/")
    Single<CityState> getStateCityList();

    @GET("/lib/app/AHFI678SHJF23309FS/data/business-type/")
    Single<BusinessTypeModel> getBusinessType();

    @GET("/lib/app/AHFI678SHJF23309FS/data/industry-type/")
    Single<IndustryTypeModel> getIndustryType();


    /**
     * All four ids, including last_message_id, are sent as strings, so the caller converts numeric
     * ids before the call.
     */
    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/chat/get-chat/")
    Single<ConsultantChatFullResponse> getAllChatList(@Field("user_id") String userid, @Field("service_id") String serviceId, @Field("consultant_id") String consultant_id, @Field("last_message_id") String last_message_id);


    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/chat/consultant-details/")
    Single<ConsultanProfileResponse> getConsultantProfile(@Field("service_id") String serviceId, @Field("consultant_id") String userid);


    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/chat/payment-history/")
    Single<PaymentHistoryResponse> paymentHistory(@Field("user_id") String id);


    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/chat/professional-profile/")
    Single<ProfessionalProfileDetailsResponse> professionalProfile(@Field("user_id") String id, @Field("service_id") String serviceId);


    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/youtube/get-apikey/")
    Single<YouTubeApiKeyResponse> getYoutubeAPiKey(@Field("user_id") String user_id);


    /**
     * Amount and dates are sent exactly as the given text; Retrofit applies no formatting, so the
     * caller chooses their text form.
     */
    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/chat/subscribe/")
    Single<SubscriptionResponse> updateSubscriptionData(@Field("user_id") String user_id, @Field("amount_paid") String amount_paid, @Field("txn_id") String txn_id, @Field("start_date") String start_date, @Field("expiry_date") String expiry_date);


    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/chat/post-chat/")
    Single<ConsultanChatResponse> postConsultantChat(@Field("user_id") String userId, @Field("service_id") String serviceId, @Field("consultant_id") String consultant_id, @Field("message") String message);


    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/profile/connectuser/")
    Single<MessageResponse> sendConnectionRequest(@Field("sender") String sender, @Field("receiver") String receiver, @Field("conn_status") String conn_status, @Field("block_by") String blockBy);

    /**
     * Three path segments: the Java parameter token binds to {firebase_token} and deviceip to the
     * last one.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/profile/device/{uid}/{firebase_token}/{deviceip}/")
    Single<MessageResponse> sendFirebaseRegistrationToken(@Path("uid") String uid, @Path("firebase_token") String token, @Path("deviceip") String deviceip);


    /**
     * The amount is a path segment string, e.g. user "u" and amount "500" give a route ending in
     * /u/500/.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/order/razorpay-order/{user_id}/{amount}/")
    Single<RazorPayOrderIdResponse> generateOrderId(@Path("user_id") String user_id, @Path("amount") String amount);


    /**
     * The Java parameter payment_id binds to {txnreq_id}, while amount and order_id go in the form
     * body, so this call mixes path and field parameters.
     */
    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/order/razorpay-payment/{txn_id}/{txnreq_id}/")
    Single<InstaMojoPayment> submitRazorPaymentDetails(@Path("txn_id") String txn_id, @Path("txnreq_id") String payment_id, @Field("amount") String amount, @Field("order_id") String order_id);


    /**
     * Takes the same two path ids as the method above but is a GET with no body; both parse into
     * InstaMojoPayment.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/order/payment/{txn_id}/{txnreq_id}/")
    Single<InstaMojoPayment> submitPaymentDetails(@Path("txn_id") String txn_id, @Path("txnreq_id") String payment_id);

    /**
     * All seven values, redirect_url included, are form fields; the reply type
     * InstamojoPaymentModel differs from the InstaMojoPayment returned by the two submit calls.
     */
    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/order/instamojo-payment/")
    Single<InstamojoPaymentModel> makePaymentFormInstamojo(@Field("package_title") String package_title, @Field("order_id") String order_id, @Field("amount") String amount, @Field("mobile_number") String mobile_number, @Field("user_name") String user_name, @Field("user_email") String user_email, @Field("redirect_url") String redirect_url);

    /**
     * The category id is an int, as in getPackageDetal.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/faq/details/{catid}/")
    Single<FAQModel> getFaqDetail(@Path("catid") int catid);


    @GET("/lib/app/AHFI678SHJF23309FS/data/push-notification/")
    Single<DueDateDataModel> getDueDates();


    /**
     * The rating is sent as text, e.g. "4", alongside the user's contact fields.
     */
    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/order/create-app-feedback/")
    Single<MessageResponse> recordFeedBack(@Field("user_id") String user_id, @Field("user_name") String user_name, @Field("user_mobile") String user_mobile, @Field("user_email") String user_email, @Field("rating") String rating, @Field("message") String message);


    /**
     * The three path values are bound in order: user id, device, then status.
     */
    @GET("lib/app/AHFI678SHJF23309FS/profile/update-device-status/{uid}/{device}/{status}/")
    Single<MessageResponse> registerDeviceTokenStatus(@Path("uid") String uid, @Path("device") String device, @Path("status") String status);



    /**
     * Posts only the userid field.
     */
    @FormUrlEncoded
    @POST("/lib/app/AHFI678SHJF23309FS/data/get-token-forpymt/")
    Single<PaymentTokenKeyRes> PaymentToken(@Field("userid") String userid);

    /**
     * The whole query string is fixed in the annotation, so the call takes no arguments and asks
     * for at most 50 results ordered by date.
     */
    @GET("/youtube/v3/search?key=YOUR_YOUTUBE_API_KEY&channelId=YOUR_CHANNEL_ID&part=snippet,id&order=date&maxResults=50")
    Single<YoutubeChannelVideo> getVideoList();


    /**
     * Takes no parameters; the reply parses into CompanyResponse.
     */
    @GET("/lib/app/AHFI678SHJF23309FS/profile/verified-users/")
    Single<CompanyResponse> getVierifiedCompanyList();

}
