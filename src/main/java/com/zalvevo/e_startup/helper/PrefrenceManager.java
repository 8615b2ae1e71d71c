/*
 * Wraps the private SharedPreferences file "E-StartupIndia" and stores login state, the user's
 * profile fields, subscription values and several launch flags. The Context constructor opens the
 * file and creates one Editor, which every setter reuses. Each write is committed right away,
 * except setChatHistory, which applies. createUserLogin saves the profile and sets the login flag
 * in one commit. UserProfile refreshes the same fields without touching the flag, and Logout wipes
 * the whole file. loadUserProfile reads the stored strings back into a ProfileRespoDtls.
 */
package com.zalvevo.e_startup.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.data.model.ProfileRespoModel;

public class PrefrenceManager {

    private static String TAG = "PrefrenceManager";
    /**
     * Public key that get() reads.
     */
    public static final String KEY_PROFILE_PIC_URL = "_pic";
    private static final String KEY_FIREBASE_TOKEN = "_firbaseaccesstoken";
    private static final String KEY_DIR = "_dirpath";
    private static final String KEY_CHAT_HISTORY = "_ischathistory";
    private static final String KEY_ACTIVITY_FIRST_TIME_LAUNCH = "_isfirsttimeactivitylaunch";
    private static final String KEY_VISITED = "_isfirsttimeopen";

    private SharedPreferences preferences;

    private Context context;
    private int counter = 0;
    /**
     * Created once in the constructor and shared by every setter, so edits from different methods
     * go through the same Editor.
     */
    private SharedPreferences.Editor editor;

    /**
     * Leaves preferences and editor null, so any later read or write throws NullPointerException.
     * The exception is loadUserProfile, which catches it and returns null.
     */
    public PrefrenceManager() {
    }

    @SuppressLint("CommitPrefEdits")
    public PrefrenceManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("E-StartupIndia", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void Logout() {
        // clear() removes every key in the file, including the first-launch flags and the token.
        // isFirstTimeLaunch therefore reads true again afterwards.
        editor.clear().commit();

    }

    public String get() {
        return preferences.getString(KEY_PROFILE_PIC_URL, null);
    }


    // Keys

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    private static final String IS_LOGIN = "isLoggedIn";

    private static final String KEY_USER_ID = "usr_id";

    private static final String KEY_USER_NAME = "usr_name";

    private static final String KEY_USER_EMAIL = "usr_email";

    private static final String KEY_USER_PHONE = "usr_mobile";

    private static final String KEY_COMP_NAME = "company_name";

    private static final String KEY_BIZTYPE = "business_type";

    private static final String KEY_BIZTYPE_ID = "business_type_id";

    private static final String KEY_BIZDES = "business_description";

    private static final String KEY_ADDRESS = "address";

    private static final String KEY_UR_IMG = "usr_img";

    private static final String KEY_STATE_ID = "usr_stateid";

    private static final String KEY_STATE_NAME = "usr_statename";

    private static final String KEY_CITY_ID = "usr_cityid";

    private static final String KEY_CITY_NAME = "usr_cityname";

    private static final String KEY_INDUSTRY_TYPE_ID = "industry_type_id";

    private static final String KEY_INDUSTRY_TYPE_NAME = "industry_type_name";

    private static final String KEY_WEBSITE_URL = "website_url";

    private static final String KEY_GST_NUMBER = "gst_number";

    private static final String KEY_DATE_OF_INCORPORATION = "date_of_incorporation";

    private static final String KEY_IS_VERIFIED = "verified";

    /**
     * The three subscription keys are written only by their own setters. The login and profile
     * methods never touch them.
     */
    private static final String KEY_SUBSCR_EXP_DATE = "_subscription_expry_date";

    private static final String KEY_SUBSCR_AMOUT = "_subscription_amount";

    private static final String KEY_SUBSCR_START_DATE = "_subscription_start_date";


    /**
     * Does nothing when the model has no details. It refreshes the stored profile without touching
     * the login flag.
     */
    public void UserProfile(ProfileRespoModel loginModel) {
        ProfileRespoDtls userData = loginModel.getDetais();
        if (userData != null) {
            //if Fields Have value
            editor.putString(KEY_USER_ID, userData.getUserId());
            editor.putString(KEY_USER_NAME, userData.getName());
            editor.putString(KEY_USER_EMAIL, userData.getEmail());
            editor.putString(KEY_USER_PHONE, userData.getMobile());
            editor.putString(KEY_UR_IMG, userData.getPicture());
            editor.putString(KEY_STATE_ID, userData.getStateId());
            editor.putString(KEY_STATE_NAME, userData.getStateName());
            editor.putString(KEY_CITY_ID, userData.getCityId());
            editor.putString(KEY_CITY_NAME, userData.getCityName());
            editor.putString(KEY_COMP_NAME, userData.getCompanyName());
            editor.putString(KEY_BIZTYPE, userData.getBusinessType());
            editor.putString(KEY_BIZTYPE_ID, userData.getBusinessTypeId());
            editor.putString(KEY_INDUSTRY_TYPE_NAME, userData.getIndustryName());
            editor.putString(KEY_INDUSTRY_TYPE_ID, userData.getIndustryTypeId());
            editor.putString(KEY_BIZDES, userData.getBusinessDescription());
            editor.putString(KEY_ADDRESS, userData.getAddress());
            editor.putString(KEY_WEBSITE_URL, userData.getWebsiteUrl());
            editor.putString(KEY_GST_NUMBER, userData.getGSTIN());
            editor.putString(KEY_IS_VERIFIED, userData.getVerified());
            editor.putString(KEY_DATE_OF_INCORPORATION, userData.getDate_of_incorporation());
            // commit writes to disk synchronously before returning. When the details are null,
            // nothing is put and nothing is committed.
            editor.commit();
        }
    }

    /**
     * Unlike UserProfile there is no null check on the details, so a model without them throws
     * NullPointerException before anything is written.
     */
    public void createUserLogin(ProfileRespoModel loginModel) {
        ProfileRespoDtls userData = loginModel.getDetais();
        editor.putString(KEY_USER_ID, userData.getUserId());
        editor.putString(KEY_USER_NAME, userData.getName());
        editor.putString(KEY_USER_EMAIL, userData.getEmail());
        editor.putString(KEY_USER_PHONE, userData.getMobile());
        editor.putString(KEY_UR_IMG, userData.getPicture());
        editor.putString(KEY_STATE_ID, userData.getStateId());
        editor.putString(KEY_STATE_NAME, userData.getStateName());
        editor.putString(KEY_CITY_ID, userData.getCityId());
        editor.putString(KEY_CITY_NAME, userData.getCityName());
        editor.putString(KEY_COMP_NAME, userData.getCompanyName());
        editor.putString(KEY_BIZTYPE, userData.getBusinessType());
        editor.putString(KEY_BIZTYPE_ID, userData.getBusinessTypeId());
        editor.putString(KEY_INDUSTRY_TYPE_NAME, userData.getIndustryName());
        editor.putString(KEY_INDUSTRY_TYPE_ID, userData.getIndustryTypeId());
        editor.putString(KEY_BIZDES, userData.getBusinessDescription());
        editor.putString(KEY_WEBSITE_URL, userData.getWebsiteUrl());
        editor.putString(KEY_IS_VERIFIED, userData.getVerified());
        editor.putString(KEY_GST_NUMBER, userData.getGSTIN());
        editor.putString(KEY_ADDRESS, userData.getAddress());
        editor.putString(KEY_DATE_OF_INCORPORATION, userData.getDate_of_incorporation());
        // The login flag goes into the same commit as the profile, so the flag and the data are
        // stored together.
        editor.putBoolean(IS_LOGIN, true);
        editor.commit();

    }

    // method for check userData is login or not
    public boolean isUserLoggedIn() {
        // Returns false until createUserLogin has run, and again after Logout.
        return preferences.getBoolean(IS_LOGIN, false);
    }

    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, null);
    }

    public String getUserEmail() {
        return preferences.getString(KEY_USER_EMAIL, null);
    }

    public String getUserPhone() {
        return preferences.getString(KEY_USER_PHONE, null);
    }

    public String getUserImage() {
        return preferences.getString(KEY_UR_IMG, null);
    }

    public String getUserID() {
        return preferences.getString(KEY_USER_ID, null);
    }

    public String getSubcriptionExpiry() {
        // Defaults to an empty string rather than null. Passing that default to
        // Helper.checkTheSubcription gives false, because "" cannot be parsed.
        return preferences.getString(KEY_SUBSCR_EXP_DATE, "");
    }

    public String getDateOfIncorporation() {
        return preferences.getString(KEY_DATE_OF_INCORPORATION, "");
    }

    public String getSubcriptionAmount() {
        return preferences.getString(KEY_SUBSCR_AMOUT, "");
    }

    public String getSubcriptionStartdate() {
        return preferences.getString(KEY_SUBSCR_START_DATE, "");
    }

    // method for get userData Profile data
    public ProfileRespoDtls loadUserProfile() {
        try {

            // Any field never stored comes back null. The catch is reached when preferences is
            // null, which happens after the no-argument constructor, and the method then returns
            // null.
            ProfileRespoDtls userData = new ProfileRespoDtls();
            userData.setUserId(preferences.getString(KEY_USER_ID, null));
            userData.setName(preferences.getString(KEY_USER_NAME, null));
            userData.setEmail(preferences.getString(KEY_USER_EMAIL, null));
            userData.setMobile(preferences.getString(KEY_USER_PHONE, null));
            userData.setPicture(preferences.getString(KEY_UR_IMG, null));
            userData.setStateId(preferences.getString(KEY_STATE_ID, null));
            userData.setStateName(preferences.getString(KEY_STATE_NAME, null));
            userData.setCityId(preferences.getString(KEY_CITY_ID, null));
            userData.setCityName(preferences.getString(KEY_CITY_NAME, null));
            userData.setCompanyName(preferences.getString(KEY_COMP_NAME, null));
            userData.setBusinessType(preferences.getString(KEY_BIZTYPE, null));
            userData.setBusinessTypeId(preferences.getString(KEY_BIZTYPE_ID, null));
            userData.setIndustryName(preferences.getString(KEY_INDUSTRY_TYPE_NAME, null));
            userData.setIndustryTypeId(preferences.getString(KEY_INDUSTRY_TYPE_ID, null));
            userData.setBusinessDescription(preferences.getString(KEY_BIZDES, null));
            userData.setAddress(preferences.getString(KEY_ADDRESS, null));
            userData.setGSTIN(preferences.getString(KEY_GST_NUMBER, null));
            userData.setWebsiteUrl(preferences.getString(KEY_WEBSITE_URL, null));
            userData.setVerified(preferences.getString(KEY_IS_VERIFIED, null));
            return userData;
        } catch (NullPointerException e) {

            Log.d(TAG, " ::=> " + e);
        }
        return null;
    }

    public void setSubcriptionExpiry(String expry) {
        // putString returns the same Editor, so commit can be chained directly.
        editor.putString(KEY_SUBSCR_EXP_DATE, expry).commit();
    }

    public void setSubcriptionStartdate(String startdate) {
        editor.putString(KEY_SUBSCR_START_DATE, startdate).commit();
    }

    public void setSubcriptionAmount(String amount) {
        editor.putString(KEY_SUBSCR_AMOUT, amount).commit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // A fresh install reads true until setFirstTimeLaunch(false) is committed.
        return preferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);

    }

    public boolean getActivity1stTimeLaunch() {
        // A missing key reads false, the opposite of isFirstTimeLaunch's default.
        return preferences.getBoolean(KEY_ACTIVITY_FIRST_TIME_LAUNCH, false);
    }

    public void setActivity1stTimeLaunch(boolean flag) {
        editor.putBoolean(KEY_ACTIVITY_FIRST_TIME_LAUNCH, flag);
        editor.commit();
    }

    public void setKeyFirebaseAccesstoken(String keyToken) {
        editor.putString(KEY_FIREBASE_TOKEN, keyToken);
        editor.commit();
    }

    public String getKeyFirebaseAccesstoken() {
        return preferences.getString(KEY_FIREBASE_TOKEN, null);
    }

    public void setDirTempPath(String path) {
        editor.putString(KEY_DIR, path);
        editor.commit();
    }

    public String getDirTempPath() {
        return preferences.getString(KEY_DIR, null);
    }

    public void setChatHistory(boolean flag) {
        editor.putBoolean(KEY_CHAT_HISTORY, flag);
        // apply writes to disk in the background, unlike the commit calls elsewhere. The in-memory
        // value is still visible to isChatHistory at once.
        editor.apply();
    }

    public boolean isChatHistory() {
        return preferences.getBoolean(KEY_CHAT_HISTORY, false);
    }

    /**
     * Stores the user's picture, read back by getUserImage; String.valueOf stores a null Uri as
     * the text "null".
     */
    public void setImagPath(Uri keyProfilePicUrl) {
        // This overwrites the same key that the login and profile methods fill from getPicture, so
        // getUserImage returns whichever was written last.
        editor.putString(KEY_UR_IMG, String.valueOf(keyProfilePicUrl));
        editor.commit();
    }

    public void setFirstTimeOpen(boolean flag) {
        editor.putBoolean(KEY_VISITED, flag);
        editor.commit();
    }

    public boolean getFirstTimeOpen() {
        // A missing key reads false, so a fresh install reports not yet visited until
        // setFirstTimeOpen(true).
        return preferences.getBoolean(KEY_VISITED, false);
    }
}
