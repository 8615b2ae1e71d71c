package com.zalvevo.e_startup.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the user scrolls to the end of the loaded items. For a list that
 * stacks from the end (a chat, newest at the bottom) the end is the top, so older items are
 * asked for when the first row comes into view while scrolling up; otherwise the next page is
 * asked for when the last row comes into view while scrolling down. Nothing is asked while a load
 * runs or after the last page.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (isLoading() || isLastPage()) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        if (totalItemCount == 0) {
            return;
        }
        if (layoutManager.getStackFromEnd()) {
            if (dy < 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
                loadMoreItems();
            }
        } else {
            if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= totalItemCount - 1) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isFirstPage();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
