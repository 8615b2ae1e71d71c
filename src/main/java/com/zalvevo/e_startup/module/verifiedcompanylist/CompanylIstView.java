/*
 * Pairs the company screen with its presenter; the view receives loaded companies, or null after a
 * failed request.
 */
package com.zalvevo.e_startup.module.verifiedcompanylist;

import com.zalvevo.e_startup.data.model.Company;

import java.util.List;

public interface CompanylIstView {
    public interface Presenter {

        void loadAllCompany();

        void setRecycleView();


    }

    public interface View {
        void setRecycleView();

        void loadAllCompany(List<Company> list);

    }
}
