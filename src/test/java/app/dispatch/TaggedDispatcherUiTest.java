package app.dispatch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.B_2;
import androidx.appcompat.app.C_2;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.h;
import androidx.appcompat.view.menu.i_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentHostCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.n_2;

import com.appx.core.R;
import com.facebook.internal.l_2;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zoom.ZoomController;

@RunWith(RobolectricTestRunner.class)
public class TaggedDispatcherUiTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bindingKeepsTheLabelOrNamesTheMissingView() {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_tagged_label, null);
        assertSame(root.findViewById(R.id.tagged_label), TaggedDispatcher.bindView(root).payload);
        Exception e = assertThrows(NullPointerException.class, () -> TaggedDispatcher.bindView(new RelativeLayout(context)));
        assertEquals("Missing required view with ID: com.appx.core:id/tagged_label", e.getMessage());
    }

    private static Fragment hosted(FragmentActivity activity, Object host) {
        FragmentController controller = FragmentController.createController(
                new FragmentHostCallback<Object>(activity, new Handler(Looper.getMainLooper()), 0) {
                    @Override
                    public Object onGetHost() {
                        return host;
                    }
                });
        controller.attachHost(null);
        controller.dispatchCreate();
        Fragment fragment = new Fragment();
        controller.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        return fragment;
    }

    @Test
    public void registryIsTheHostsWhenItOwnsOneElseTheActivitys() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        assertSame(owner.getActivityResultRegistry(), new TaggedDispatcher(hosted(activity, owner), 0).apply(null));
        assertSame(activity.getActivityResultRegistry(), new TaggedDispatcher(hosted(activity, "host"), 0).apply(null));
    }

    @Test
    public void pageForwardMovesOnlyWithUserInputButIsAlwaysHandled() {
        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(context)) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}
            public int getItemCount() {
                return 3;
            }
        });
        TaggedDispatcher forward = new TaggedDispatcher(new n_2(pager), 0);
        assertTrue(forward.perform(pager, null));
        assertEquals(1, pager.getCurrentItem());
        pager.setUserInputEnabled(false);
        assertTrue(forward.perform(pager, null));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void frameworkActionBarToggle() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(android.R.style.Theme_Material_Light);
        Activity activity = controller.setup().get();
        ActionBar bar = activity.getActionBar();
        TaggedDispatcher toggle = new TaggedDispatcher(activity, 0);
        assertFalse(toggle.isNavigationVisible());
        bar.setDisplayHomeAsUpEnabled(true);
        assertTrue(toggle.isNavigationVisible());
        assertSame(bar.getThemedContext(), toggle.getActionBarThemedContext());
        assertNotNull(toggle.getThemeUpIndicator());
        ColorDrawable up = new ColorDrawable();
        toggle.setActionBarUpIndicator(up, R.string.all_courses);
        Toolbar toolbar = activity.findViewById(activity.getResources().getIdentifier("action_bar", "id", "android"));
        assertSame(up, toolbar.getNavigationIcon());
        assertEquals(context.getString(R.string.all_courses), toolbar.getNavigationContentDescription());

        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(plain, new TaggedDispatcher(plain, 0).getActionBarThemedContext());
        assertFalse(new TaggedDispatcher(plain, 0).isNavigationVisible());
    }

    @Test
    public void webDialogCompletionFinishesWithOkAndTheValues() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        l_2 dialog = new l_2();
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "d").commitNow();
        TaggedDispatcher done = new TaggedDispatcher(dialog, 0);
        done.f(null, null);
        assertTrue(shadowOf(activity).getResultIntent().getExtras().isEmpty());
        Bundle values = new Bundle();
        values.putString("post_id", "7");
        done.f(values, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("7", shadowOf(activity).getResultIntent().getStringExtra("post_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuPanelsCloseAndOpensReachTheWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        activity.getWindow().setCallback((Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + args[0] + args[1]);
                    return method.getReturnType() == boolean.class ? true : null;
                }));
        C_2 delegate = new C_2(activity.getWindow());
        MenuBuilder root = new MenuBuilder(activity);
        MenuBuilder sub = (MenuBuilder) root.addSubMenu("more");
        B_2 panel = new B_2(0);
        panel.h = root;
        panel.isOpen = true;
        delegate.Z = new B_2[]{null, panel};
        delegate.T = true;
        TaggedDispatcher callback = new TaggedDispatcher(delegate, 0);
        assertTrue(callback.onOpenSubMenu(sub));
        assertTrue(callback.onOpenSubMenu(root));
        callback.onCloseMenu(sub, false);
        assertFalse(panel.isOpen);
        assertEquals(asList("onMenuOpened108" + root, "onPanelClosed0" + root, "onPanelClosed0" + root), calls);
        panel.isOpen = true;
        callback.onCloseMenu(root, false);
        assertFalse(panel.isOpen);
        assertEquals(3, calls.size());
    }

    @Test
    public void hoverOpensTheSubmenu200MsLaterUnlessItExits() {
        i_2 popup = new i_2();
        MenuBuilder first = new MenuBuilder(context);
        MenuBuilder second = new MenuBuilder(context);
        popup.i.add(new h(first));
        popup.i.add(new h(second));
        SubMenu more = first.addSubMenu("more");
        int[] opened = {0};
        more.getItem().setOnMenuItemClickListener(item -> ++opened[0] > 0);
        TaggedDispatcher hover = new TaggedDispatcher(popup, 0);
        hover.onItemHoverEnter(first, more.getItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertEquals(0, opened[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, opened[0]);
        hover.onItemHoverEnter(first, more.getItem());
        hover.onItemHoverExit(first, more.getItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, opened[0]);
    }

    @Test
    public void pinchScalesAroundTheFocusBelowMaxAndAlwaysOut() {
        ZoomController zoom = new ZoomController(new ImageView(context));
        zoom.maxScale = 2F;
        TaggedDispatcher pinch = new TaggedDispatcher(zoom, 0);
        pinch.scaleBy(1.5F, 10F, 0F);
        float[] values = new float[9];
        zoom.matrix.getValues(values);
        assertEquals(-5F, values[2], 1e-4F);
        pinch.scaleBy(1.5F, 0F, 0F);
        pinch.scaleBy(1.5F, 0F, 0F);
        assertEquals(2.25F, zoom.getScale(), 1e-4F);
        pinch.scaleBy(0.5F, 0F, 0F);
        assertEquals(1.125F, zoom.getScale(), 1e-4F);
    }
}
