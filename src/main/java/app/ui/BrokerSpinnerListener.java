/*
 * Copies the broker picked in a spinner into the shared BrokerBodyModel: the picked list position
 * indexes brokerNames, and that string is written to the body.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.appx.core.model.BrokerBodyModel;

import java.util.ArrayList;
import java.util.List;

public final class BrokerSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final List brokerNames;
    public final BrokerBodyModel body;

    public BrokerSpinnerListener(BrokerBodyModel body, ArrayList brokerNames) {
        this.body = body;
        this.brokerNames = brokerNames;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The position must fall within brokerNames, so the list has to match the spinner's
        // adapter items.
        String str = (String) this.brokerNames.get(position);
        this.body.setBrokerName(str);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
