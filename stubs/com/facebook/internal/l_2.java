// Stand-in for the Facebook SDK's FacebookDialogFragment, the fragment that hosts its web dialogs.
package com.facebook.internal;

import androidx.fragment.app.DialogFragment;

public class l_2 extends DialogFragment {
}
