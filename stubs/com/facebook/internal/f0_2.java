// Stand-in for the Facebook SDK's WebDialog.OnCompleteListener: f is onComplete(values, error).
package com.facebook.internal;

import android.os.Bundle;

import com.facebook.FacebookException;

public interface f0_2 {
    void f(Bundle values, FacebookException error);
}
