// Stand-in for the Facebook SDK's listener that hears when a platform service client is done.
package com.facebook.internal;

import android.os.Bundle;

public interface W {

    void c(Bundle result);
}
