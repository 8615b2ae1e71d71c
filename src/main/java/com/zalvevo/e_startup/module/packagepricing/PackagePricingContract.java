/*
 * Pairs the package screen's view, which receives the package list, with a presenter that fetches
 * it by category id.
 */
package com.zalvevo.e_startup.module.packagepricing;

import com.zalvevo.e_startup.data.model.packages.PackageDetail;

import java.util.List;

public interface PackagePricingContract {
    interface View {
        void loadPackage(List<PackageDetail> packageDetailList);
    }
    interface Presenter{
        void getPackages(String cat_id);
    }
}
