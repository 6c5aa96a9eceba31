/*
 * An observer that runs the given action on every data-change callback, so the decoration that
 * owns it can rebuild its sections.
 */
package com.zenreto.camera.decoration;

import androidx.recyclerview.widget.RecyclerView;

class AdapterObserver extends RecyclerView.AdapterDataObserver {

    private final Runnable onDataChanged;

    AdapterObserver(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    @Override
    public void onChanged() {
        onDataChanged.run();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }
}
