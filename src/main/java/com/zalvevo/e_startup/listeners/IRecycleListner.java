package com.zalvevo.e_startup.listeners;

/**
 * Row callback for list adapters: the first argument is the click type (for example "1" or "2"),
 * the second the row's item.
 */
public interface IRecycleListner {
    void onCLickListner(Object clickType, Object item);
}
