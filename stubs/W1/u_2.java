// Stand-in for the activity-result contracts that R8 merged under one name (the cropper's and AndroidX's): each kind hands on to the served contract.
package W1;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import com.canhub.cropper.CropImageContract;

@SuppressWarnings({"rawtypes", "unchecked"})
public class u_2 extends ActivityResultContract<Object, Object> {
    private final ActivityResultContract contract;

    /** 0 the cropper, 5 get content (a mime type), 6 start an activity (an Intent), 8 ask a permission. */
    public u_2(int kind) {
        contract = kind == 0 ? new CropImageContract() : kind == 5 ? new ActivityResultContracts.GetContent()
                : kind == 6 ? new ActivityResultContracts.StartActivityForResult() : new ActivityResultContracts.RequestPermission();
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
