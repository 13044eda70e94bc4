package com.appx.core.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The video screens' shared view model (scoped to the activity); FreeCoursesFragment only obtains it.
 */
public class VimeoVideoViewModel extends ViewModel {
}
