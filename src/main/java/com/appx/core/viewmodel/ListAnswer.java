package com.appx.core.viewmodel;

import com.appx.core.model.ListResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands on a list answer of the API: its items (also none) to onList; for an error or no answer, the
 * message to onNone.
 */
public abstract class ListAnswer<T> implements Callback<ListResponseModel<T>> {

    protected abstract void onList(List<T> items);

    protected abstract void onNone(String message);

    @Override
    public void onResponse(Call<ListResponseModel<T>> call, Response<ListResponseModel<T>> response) {
        List<T> data = response.isSuccessful() && response.body() != null ? response.body().getData() : null;
        if (data == null) {
            onNone(response.message());
        } else {
            onList(data);
        }
    }

    @Override
    public void onFailure(Call<ListResponseModel<T>> call, Throwable t) {
        onNone(t.getMessage());
    }

    /** One consumer for both: the items, or null for none. */
    public static <T> ListAnswer<T> of(java.util.function.Consumer<List<T>> result) {
        return new ListAnswer<T>() {
            @Override
            protected void onList(List<T> items) {
                result.accept(items);
            }

            @Override
            protected void onNone(String message) {
                result.accept(null);
            }
        };
    }
}
