package com.appx.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.MyPurchaseModel;
import com.appx.core.model.PurchasedCourseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists purchases: the first course's name, and its validity-extension price unless that is "-1".
 */
public class MyPurchaseAdapter extends RecyclerView.Adapter<MyPurchaseAdapter.Holder> {
    public List<MyPurchaseModel> items = new ArrayList<>();
    /** True while a page is being fetched. */
    public boolean loading;

    public List<MyPurchaseModel> getPurchases() {
        return items;
    }

    public void setPurchases(List<MyPurchaseModel> purchases) {
        items = purchases;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MyPurchaseModel purchase = items.get(position);
        List<PurchasedCourseModel> courses = purchase.getCourse();
        PurchasedCourseModel course = courses == null || courses.isEmpty() ? null : courses.get(0);
        holder.title.setText(course == null ? purchase.getItemid() : course.getCourseName());
        String price = course == null ? null : course.getExtendedValidityPrice();
        boolean extensible = price != null && !price.isEmpty() && !"-1".equals(price);
        holder.extension.setText(extensible ? price : "");
        holder.extension.setVisibility(extensible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView extension;

        Holder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            extension = view.findViewById(android.R.id.text2);
        }
    }
}
