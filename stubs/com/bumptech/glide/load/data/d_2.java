// Stand-in for Glide's DataFetcher.DataCallback under its shrunk name: e = onDataReady, b = onLoadFailed.
package com.bumptech.glide.load.data;

public interface d_2 extends DataFetcher.DataCallback<Object> {
    void b(Exception e);

    void e(Object data);

    @Override
    default void onDataReady(Object data) {
        e(data);
    }

    @Override
    default void onLoadFailed(Exception e) {
        b(e);
    }
}
