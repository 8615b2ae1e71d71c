package com.zalvevo.e_startup.utilities;

import android.content.Context;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Shared checks for the e-mail, mobile number and password fields of the forms.
 */
public class Validator {
    private static Validator mInstance;
    private static final Pattern EMAIL = Pattern.compile("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    private static final Pattern MOBILE = Pattern.compile("[0-9]{10}");
    private static final int PASSWORD_MIN_LENGTH = 6;

    public static synchronized Validator getmInstance() {
        if (mInstance == null) {
            mInstance = new Validator();
        }
        return mInstance;
    }

    public boolean validate(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * A mobile number is exactly 10 digits; the caller shows the error.
     */
    public boolean mobileValid(String mobile, Context context) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * Same rule as mobileValid for a field; on failure the field shows the error.
     */
    public boolean mobValid(EditText editText, Context context) {
        String mobile = editText.getText() != null ? editText.getText().toString() : null;
        if (mobileValid(mobile, context)) {
            return true;
        }
        editText.setError("Please input a valid mobile number.");
        return false;
    }

    /**
     * A password needs at least 6 characters; on failure the field shows the error, since the
     * caller sets none.
     */
    public boolean validPassword(EditText editText, Context context) {
        String password = editText.getText() != null ? editText.getText().toString() : "";
        if (password.length() >= PASSWORD_MIN_LENGTH) {
            return true;
        }
        editText.setError("Password must be at least " + PASSWORD_MIN_LENGTH + " characters.");
        return false;
    }
}
