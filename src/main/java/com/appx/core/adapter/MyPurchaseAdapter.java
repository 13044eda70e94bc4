/*
 * Shows each purchase as one text row: the first course's name plus its extension price when one
 * applies. When the course list is empty, the row shows the purchase's item id instead.
 */
package com.appx.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.MyPurchaseModel;
import com.appx.core.model.PurchasedCourseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists purchases by their first course, with its validity-extension price unless that is "-1".
 */
public class MyPurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MyPurchaseModel> items = new ArrayList<>();
    /** True while a page is being fetched. */
    public boolean loading;

    public List<MyPurchaseModel> getPurchases() {
        return items;
    }

    /**
     * Replaces the list by reference; no change notification is sent here.
     */
    public void setPurchases(List<MyPurchaseModel> purchases) {
        items = purchases;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform row's root is a TextView, which is why bind casts itemView directly.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyPurchaseModel purchase = items.get(position);
        // Only the first course is read; an empty course list falls back to the item id with no
        // price.
        PurchasedCourseModel course = purchase.getCourse().isEmpty() ? null : purchase.getCourse().get(0);
        // A price of "499" gives "Name · extend: 499", while null, empty or "-1" gives the name
        // alone.
        String price = course == null ? null : course.getExtendedValidityPrice();
        ((TextView) holder.itemView).setText(course == null ? purchase.getItemid() : course.getCourseName()
                + (price == null || price.isEmpty() || "-1".equals(price) ? "" : " · extend: " + price));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
