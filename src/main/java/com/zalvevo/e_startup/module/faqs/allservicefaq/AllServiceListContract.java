/*
 * Couples the service-list screen to its presenter: the presenter's loadAllService ends by calling
 * the view's setServiceList with every parsed service.
 */
package com.zalvevo.e_startup.module.faqs.allservicefaq;

import com.zalvevo.e_startup.data.model.ServiceModel;

import java.util.ArrayList;

import org.json.JSONException;

public interface AllServiceListContract {
    interface Presenter{
        void loadAllService() throws JSONException;
    }
    interface  View{
        public void setServiceList(ArrayList<ServiceModel> list);
    }
}
