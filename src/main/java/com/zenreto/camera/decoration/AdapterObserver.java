/*
 * An observer subclass with no overrides, so every data-change callback does nothing.
 */
package com.zenreto.camera.decoration;

import androidx.recyclerview.widget.RecyclerView;

class AdapterObserver extends RecyclerView.AdapterDataObserver {
}
