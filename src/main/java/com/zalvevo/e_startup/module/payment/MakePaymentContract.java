/*
 * Lets the payment presenter read the form's fields as strings and mark one field with an error
 * without knowing the widgets. The presenter exposes a single action that starts the payment.
 */
package com.zalvevo.e_startup.module.payment;

public interface MakePaymentContract {
    interface View{
        public String getUName();
        public String getUEmail();
        public String getUPhone();
        public String getPurpose();
        public String getTAmount();

        public void setUNameError();
        public void setUEmailError();
        public void setUPhoneError();
        public void setPurposeError();
        public void setTAmountError();
    }

    interface Presenter{
        /**
         * NullPointerException is unchecked, so callers are not required to catch it despite the
         * throws clause.
         */
        public void makePayment() throws NullPointerException;
    }
}
