/*
 * Fetches the FAQ entries of a category from the remote API and hands them to the FAQ screen. The
 * constructor builds an APIService from APIClient. loadFaqList runs the request on the io
 * scheduler, delivers the result on the Android main thread and forwards the detail list when the
 * response status is true, and an empty list otherwise or on an error. Each subscription is kept in a CompositeDisposable.
 */
package com.zalvevo.e_startup.module.faqs.faqonservice;

import android.content.Context;

import com.zalvevo.e_startup.data.model.faq.FAQModel;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class FaqPresenter implements FaqContract.Presenter {
    FaqContract.View view;
    private APIService apiService;
    private CompositeDisposable disposables = new CompositeDisposable();
    FaqPresenter(Context context, FaqContract.View view) {
        this.view=view;
        apiService=APIClient.getClient(context).create(APIService.class);
    }

    @Override
    public void loadFaqList(String categoryId) {
        // categoryId must be a decimal integer string, or parseInt throws NumberFormatException
        // before any request is made; FAQActivity passes String.valueOf of an int, which always
        // parses.
        disposables.add(apiService.getFaqDetail(Integer.parseInt(categoryId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<FAQModel>() {
                    @Override
                    public void onSuccess(FAQModel faqModel) {
                        // Because of observeOn, the view is called on the main thread, so it may
                        // touch widgets directly.
                        if(faqModel.getStatus())
                            view.setFaqList(faqModel.getDetais());
                        else
                            view.setFaqList(new ArrayList<>());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setFaqList(new ArrayList<>());
                    }
                }));
    }
}
