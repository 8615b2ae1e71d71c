package com.zalvevo.e_startup.module;

import com.zalvevo.e_startup.data.model.orders.open_complete.OrderModel;
import com.zalvevo.e_startup.module.openorder.OpenOrderActivity;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.Single;

/**
 * Shows the signed-in user's completed orders the way the open orders screen shows open ones: the
 * same layout, row adapter and binding, and a row opens the order's details.
 */
public class CompleteOrderActivity extends OpenOrderActivity {

    @Override
    protected Single<OrderModel> orders(APIService service, int userId) {
        return service.getCompleteOrder(userId);
    }

    @Override
    protected String screenTitle() {
        return "Complete Order";
    }
}
