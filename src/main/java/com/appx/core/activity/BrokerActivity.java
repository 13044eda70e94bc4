/*
 * Shows a spinner of the broker_names strings as the whole screen. The names go into one ArrayList
 * that both the adapter and BrokerSpinnerListener receive, so the adapter and the listener index
 * the same list. The listener also receives body, the request body this activity holds.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.BrokerSpinnerListener;

import com.appx.core.R;
import com.appx.core.model.BrokerBodyModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The broker choice: the spinner's entry goes into the request body.
 */
public class BrokerActivity extends AppCompatActivity {
    public final BrokerBodyModel body = new BrokerBodyModel();
    public Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> names = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.broker_names)));
        spinner = new Spinner(this);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        spinner.setOnItemSelectedListener(new BrokerSpinnerListener(body, names));
        setContentView(spinner);
    }
}
