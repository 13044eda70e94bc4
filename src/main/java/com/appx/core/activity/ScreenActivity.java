package com.appx.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.appx.core.R;

/**
 * Hosts one screen fragment, named by the "screen" extra (the other extras become its arguments) or by a
 * subclass's {@link #screen()}; a subclass's title is its manifest label.
 */
public class ScreenActivity extends AppCompatActivity {
    public static final String SCREEN = "screen";

    public static Intent intent(Context context, Class<? extends Fragment> screen, Bundle args) {
        return new Intent(context, ScreenActivity.class).putExtras(args).putExtra(SCREEN, screen.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, screen()).commitNow();
        }
    }

    /** The fragment to show: by default the one that the "screen" extra names, with the extras as its arguments. */
    protected Fragment screen() {
        Fragment screen = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), getIntent().getStringExtra(SCREEN));
        screen.setArguments(getIntent().getExtras());
        return screen;
    }
}
