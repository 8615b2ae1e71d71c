/*
 * Couples the FAQ screen to its presenter: loadFaqList takes the category id as a decimal string,
 * and the presenter answers through setFaqList.
 */
package com.zalvevo.e_startup.module.faqs.faqonservice;

import com.zalvevo.e_startup.data.model.faq.FAQDetails;

import java.util.List;

public interface FaqContract {
    interface Presenter{
        void loadFaqList(String categoryId);
    }
    interface View{
        void setFaqList(List<FAQDetails> list);
    }
}
