/*
 * Bundles unrelated roles behind one class, chosen by the type given at construction and the
 * object stored in target. Each method casts target to what its own role expects, so calling a
 * method meant for another role throws ClassCastException or NullPointerException. In the Retrofit
 * callbacks, types 0 to 4 and every other value (through the default branches) each drive one
 * screen's list, terms page, profile or API key state. The resolver constructor feeds
 * determineRoute, the type 10 map feeds addMigrations, the F_2 constructor feeds a() and
 * startActivityForResult, and the default int constructor fills a JSON object through putJsonInt.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.migration.Migration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.model.CaModel;
import com.appx.core.model.CaResponse;
import com.appx.core.model.GeneralModel;
import com.appx.core.model.GeneralResponse;
import com.appx.core.model.TestTermsResponse;
import com.appx.core.model.YoutubeClassResponse;
import com.google.gson.Gson;

import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.ProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.conn.SchemePortResolver;
import org.apache.http.conn.UnsupportedSchemeException;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.conn.DefaultSchemePortResolver;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

import app.youtube.YoutubeConfig;

import logging.ErrorLogger;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared handler whose role depends on {@code type}: API callbacks for several screens,
 * an HTTP route planner, an activity-start delegate, YouTube player parameters or a
 * migration registry.
 */
public class ResponseHandler implements Callback, HttpRoutePlanner, y2.C_2 {
    /**
     * Selects the branch in the int constructor, onFailure and onResponse, and is fixed once the
     * object is built.
     */
    public final int type;
    /**
     * Holds the role's working object: a fragment for the callbacks, a SchemePortResolver for
     * routing, the migration map, the JSON parameters or an F_2. Only the constructors assign it.
     */
    public Object target;

    /**
     * Used for the callbacks. The caller must pair each type with a fragment of the matching
     * class, for example type 4 with a TestTermsFragment, because onResponse and onFailure cast
     * target without checking.
     */
    public ResponseHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * A null resolver falls back to DefaultSchemePortResolver.INSTANCE, so determineRoute never
     * calls through a null resolver. Type 7 marks this role.
     */
    public ResponseHandler(SchemePortResolver portResolver) {
        this.type = 7;
        this.target = portResolver == null ? DefaultSchemePortResolver.INSTANCE : portResolver;
    }

    /**
     * Builds target from the type alone. Type 10 gives an empty LinkedHashMap for migrations, type
     * 12 stores the static field c of y5.b_2, type 8 leaves target null, and every other value
     * builds the player parameter object.
     */
    public ResponseHandler(int type) {
        this.type = type;
        switch (type) {
            case 10: {
                this.target = new LinkedHashMap<>();
                break;
            }
            case 12: {
                final y5.b_2 c = y5.b_2.c;
                this.target = c;
                break;
            }
            case 8: {
                break;
            }
            default: {
                // YouTube player parameters
                final JSONObject json = new JSONObject();
                // The object has to be stored in target before the first putJsonInt call, because
                // putJsonInt writes through target and not through the local json.
                this.target = json;
                this.putJsonInt(0, "autoplay");
                this.putJsonInt(0, "mute");
                this.putJsonInt(0, "controls");
                this.putJsonInt(1, "enablejsapi");
                this.putJsonInt(0, "fs");
                // JSONObject.put declares the checked JSONException, so it is rethrown as an
                // unchecked RuntimeException in the same message form that putJsonInt uses.
                try {
                    json.put("origin", "https://www.youtube.com");
                }
                catch (JSONException ex) {
                    throw new RuntimeException("Illegal JSON value origin: https://www.youtube.com");
                }
                this.putJsonInt(0, "rel");
                this.putJsonInt(0, "showinfo");
                this.putJsonInt(3, "iv_load_policy");
                this.putJsonInt(1, "modestbranding");
                this.putJsonInt(0, "cc_load_policy");
                break;
            }
        }
    }

    /**
     * Type 11. The F_2 stored here is read by a() and startActivityForResult.
     */
    public ResponseHandler(com.facebook.internal.F_2 target) {
        this.type = 11;
        this.target = target;
    }

    private final void ignoreFailure(Call call, Throwable error) {}

    /**
     * Indexes migrations in the map target, first by start version in insertion order and then by
     * end version in a TreeMap, so each start version's end versions stay sorted ascending.
     * Example: adding 1→2, 1→3 and 2→3 gives {1: {2, 3}, 2: {3}}. Target must be a LinkedHashMap,
     * as the type 10 constructor creates, and a null array fails the null check before any work is
     * done.
     */
    public void addMigrations(final Migration... migrations) {
        Intrinsics.checkNotNullParameter(migrations, "migrations");
        for (final Migration migration : migrations) {
            final int startVersion = migration.startVersion;
            final LinkedHashMap migrationsByStart = (LinkedHashMap) this.target;
            final Integer key = startVersion;
            Object value = migrationsByStart.get(key);
            // The first migration seen for a start version creates its TreeMap, and later
            // migrations with that start version reuse it.
            if (value == null) {
                value = new TreeMap<>();
                migrationsByStart.put(key, value);
            }
            final TreeMap treeMap = (TreeMap) value;
            final int endVersion = migration.endVersion;
            // An existing migration with the same start and end pair is not rejected: the put
            // below replaces it. Adding 1→2 twice keeps only the second.
            if (treeMap.containsKey(endVersion)) {
                Objects.toString(treeMap.get(Integer.valueOf(endVersion)));
                migration.toString();
            }
            treeMap.put(endVersion, migration);
        }
    }

    /**
     * Returns the host activity: from the Fragment in field a when it is set, otherwise from b.
     * Target must be an F_2, as the type 11 constructor supplies.
     */
    @Override
    public Activity a() {
        final com.facebook.internal.F_2 f_2 = (com.facebook.internal.F_2)this.target;
        final Fragment a = f_2.a;
        Activity activity;
        if (a != null) {
            activity = a.getActivity();
        }
        else {
            activity = f_2.b.getActivity();
        }
        return activity;
    }

    /**
     * Builds the HttpRoute for a request. It takes the proxy from the request config or from
     * determineProxy, fills in a missing port, and sets the TLS flag from the scheme. Example: a
     * host with scheme https and port -1 is rebuilt with the port the resolver returns (443 for
     * the default resolver), secure is true, and with no proxy the result is a direct route.
     * Target must be a SchemePortResolver, as the type 7 constructor ensures.
     */
    @Override
    public HttpRoute determineRoute(HttpHost host, final HttpRequest request, final HttpContext context) throws HttpException {
        // A null host is reported as a protocol error here instead of failing with a
        // NullPointerException further down.
        if (host == null) {
            throw new ProtocolException("Target host is not specified");
        }
        // A proxy in the request config takes priority, and determineProxy is consulted only when
        // none is set.
        RequestConfig config = HttpClientContext.adapt(context).getRequestConfig();
        HttpHost proxy = config.getProxy();
        if (proxy == null) {
            proxy = this.determineProxy(host);
        }
        // Fill in the scheme's default port when the target has none
        if (host.getPort() <= 0) {
            try {
                // An unknown scheme makes the resolver throw UnsupportedSchemeException, which is
                // rethrown as HttpException with the same message.
                host = new HttpHost(host.getHostName(), ((SchemePortResolver) this.target).resolve(host), host.getSchemeName());
            }
            catch (UnsupportedSchemeException ex) {
                throw new HttpException(ex.getMessage());
            }
        }
        // Security depends only on the scheme name, compared case-insensitively, so HTTPS also
        // counts and every other scheme gives an insecure route.
        final boolean secure = host.getSchemeName().equalsIgnoreCase("https");
        final InetAddress localAddress = config.getLocalAddress();
        // The config's local address, which may be null, is passed to both route forms unchanged.
        return proxy == null ? new HttpRoute(host, localAddress, secure) : new HttpRoute(host, localAddress, proxy, secure);
    }

    /**
     * Handles network failures. For most types it stops the refresh spinner, shows an error
     * message and hides the list or content, and the target's class must match the type.
     */
    @Override
    public void onFailure(final Call call, final Throwable t) {
        final int type = this.type;
        switch (type) {
            case 4: {
                final TestTermsFragment obj = (TestTermsFragment)this.target;
                ((SwipeRefreshLayout) obj.binding.h).setRefreshing(false);
                ((TextView) obj.binding.f).setText(com.appx.core.utils.StringUtils.getString(2132018486));
                ((TextView) obj.binding.f).setVisibility(View.VISIBLE);
                ((TextView) obj.binding.g).setVisibility(View.GONE);
                ((ConstraintLayout) obj.binding.d).setVisibility(View.GONE);
                return;
            }
            // Shows no error text here. The wait dialog closes, blankProfile is reset to false and
            // the layout in binding.a is shown.
            case 3: {
                final UserDetailsFragment obj2 = (UserDetailsFragment)this.target;
                obj2.dismissPleaseWaitDialog();
                obj2.blankProfile = false;
                ((RelativeLayout) obj2.binding.a).setVisibility(View.VISIBLE);
                return;
            }
            case 2: {
                // Type 2 ignores failures, so no quota report or key switch happens.
                return;
            }
            case 1: {
                final DailyCurrentAffairsFragment obj3 = (DailyCurrentAffairsFragment)this.target;
                obj3.swipeRefreshLayout.setRefreshing(false);
                obj3.noDataText.setText(obj3.activity.getString(2132018486));
                obj3.noDataText.setVisibility(View.VISIBLE);
                obj3.noNetworkLayout.setVisibility(View.GONE);
                obj3.recyclerView.setVisibility(View.GONE);
                return;
            }
            case 0: {
                final CurrentAffairsFragment obj4 = (CurrentAffairsFragment)this.target;
                ((SwipeRefreshLayout) obj4.binding.e).setRefreshing(false);
                ((TextView) obj4.binding.b).setText(obj4.activity.getString(2132018486));
                ((TextView) obj4.binding.b).setVisibility(View.VISIBLE);
                ((TextView) obj4.binding.c).setVisibility(View.GONE);
                ((RecyclerView) obj4.binding.d).setVisibility(View.GONE);
                return;
            }
            default: {
                // Any type other than 0 to 4 lands here and needs a YoutubeClassFragment target.
                // Unlike types 0 and 1, this branch also shows emptyView.
                final YoutubeClassFragment obj5 = (YoutubeClassFragment)this.target;
                obj5.swipeRefreshLayout.setRefreshing(false);
                obj5.noDataText.setText(obj5.activity.getString(2132018486));
                obj5.noDataText.setVisibility(View.VISIBLE);
                obj5.noNetworkLayout.setVisibility(View.GONE);
                obj5.recyclerView.setVisibility(View.GONE);
                obj5.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        // Handles HTTP responses by type. The list screens share one pattern: on success with data
        // they bind the adapter and show the list; on success without data they show a message; on
        // 401 they show a toast and call logout; on any other code they show an error message; and
        // finally they stop the refresh spinner. Type 4 loads a WebView instead, and types 2 and 3
        // follow their own rules.
        switch (this.type) {
            case 0: {
                final okhttp3.Response raw = response.raw();
                final boolean successful = raw.isSuccessful();
                final CurrentAffairsFragment fragment = (CurrentAffairsFragment)this.target;
                // Whichever branch runs, the spinner is stopped after the if chain. A 401 is
                // checked only after success fails, so it never reaches the generic error branch.
                if (successful) {
                    final CaResponse caResponse = (CaResponse) response.body();
                    // Null data and an empty list both count as no data.
                    if (caResponse.getData() != null && !caResponse.getData().isEmpty()) {
                        Objects.toString(caResponse.getData());
                        ErrorLogger.log();
                        // Entries are appended to caList without clearing it, so each successful
                        // call adds to what earlier calls left. The existing adapter is then
                        // reattached and refreshed.
                        for (CaModel caModel : caResponse.getData()) {
                            fragment.caList.add(caModel);
                        }
                        ((RecyclerView) fragment.binding.d).setAdapter(fragment.adapter);
                        fragment.adapter.notifyDataSetChanged();
                        ((TextView) fragment.binding.b).setVisibility(View.GONE);
                        ((TextView) fragment.binding.c).setVisibility(View.GONE);
                        ((RecyclerView) fragment.binding.d).setVisibility(View.VISIBLE);
                    }
                    else {
                        ((TextView) fragment.binding.b).setText(fragment.activity.getString(2132018128));
                        ((TextView) fragment.binding.b).setVisibility(View.VISIBLE);
                        ((TextView) fragment.binding.c).setVisibility(View.GONE);
                        ((RecyclerView) fragment.binding.d).setVisibility(View.GONE);
                    }
                }
                else if (401 == raw.code()) {
                    final Context context = fragment.context;
                    // A duration of 0 is Toast.LENGTH_SHORT, and logout runs right after the toast
                    // is shown.
                    Toast.makeText(context, context.getResources().getString(2132018488), 0).show();
                    fragment.logout();
                }
                else {
                    ((TextView) fragment.binding.b).setText(fragment.activity.getString(2132018155));
                    ((TextView) fragment.binding.b).setVisibility(View.VISIBLE);
                    ((TextView) fragment.binding.c).setVisibility(View.GONE);
                    ((RecyclerView) fragment.binding.d).setVisibility(View.GONE);
                }
                ((SwipeRefreshLayout) fragment.binding.e).setRefreshing(false);
                return;
            }
            case 1: {
                final okhttp3.Response raw = response.raw();
                final boolean successful = raw.isSuccessful();
                final DailyCurrentAffairsFragment fragment = (DailyCurrentAffairsFragment)this.target;
                if (successful) {
                    final CaResponse caResponse = (CaResponse) response.body();
                    if (caResponse.getData() != null) {
                        for (CaModel caModel : caResponse.getData()) {
                            // Keeps only entries whose type string parses to 1. For example, types
                            // "1", "2", "1" add two entries, and a non-numeric type throws
                            // NumberFormatException out of the callback.
                            if (Integer.parseInt(caModel.getType()) == 1) {
                                fragment.caList.add(caModel);
                            }
                        }
                        // The emptiness check covers the whole caList, including entries kept from
                        // earlier calls. A new adapter is built each time it passes.
                        if (!com.appx.core.utils.StringUtils.isEmptyList(fragment.caList)) {
                            final com.appx.core.adapter.CurrentAffairsAdapter adapter = fragment.adapter =
                                    new com.appx.core.adapter.CurrentAffairsAdapter(fragment.context, fragment.caList,
                                            "Daily", fragment.getActivity());
                            fragment.recyclerView.setAdapter(adapter);
                            fragment.adapter.notifyDataSetChanged();
                            fragment.noDataText.setVisibility(View.GONE);
                            fragment.noNetworkLayout.setVisibility(View.GONE);
                            fragment.recyclerView.setVisibility(View.VISIBLE);
                            // The item listener is attached to the adapter just created, because
                            // the field now points to a new adapter that has none yet.
                            fragment.adapter.listener = fragment.itemListener;
                        }
                        else {
                            // Both null data and a list that is still empty after filtering go to
                            // showEmptyState.
                            DailyCurrentAffairsFragment.showEmptyState(fragment);
                        }
                    }
                    else {
                        DailyCurrentAffairsFragment.showEmptyState(fragment);
                    }
                }
                else if (401 == raw.code()) {
                    final Context context = fragment.context;
                    Toast.makeText(context, context.getResources().getString(2132018488), 0).show();
                    fragment.logout();
                }
                else {
                    fragment.noDataText.setText(fragment.activity.getString(2132018155));
                    fragment.noDataText.setVisibility(View.VISIBLE);
                    fragment.noNetworkLayout.setVisibility(View.GONE);
                    fragment.recyclerView.setVisibility(View.GONE);
                }
                fragment.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            case 2: {
                final okhttp3.Response raw = response.raw();
                final String url = raw.request().url().toString();
                final boolean successful = raw.isSuccessful();
                final YoutubePlayerFragment player = (YoutubePlayerFragment)this.target;
                // Validates the player's API key. A successful response makes it the global
                // YoutubeConfig.apiKey, while a code of 400 or more reports quota "0" for that key
                // and switches keys. Unsuccessful codes below 400, such as 3xx, change nothing.
                if (successful) {
                    YoutubeConfig.apiKey = player.apiKey;
                }
                else if (raw.code() >= 400) {
                    ErrorLogger.log();
                    player.viewModel.postYoutubeQuota(player.apiKey, "0");
                    player.switchApiKey();
                }
                return;
            }
            case 3: {
                final UserDetailsFragment fragment = (UserDetailsFragment)this.target;
                // The wait dialog is dismissed first, whatever the outcome, and an unsuccessful
                // response changes nothing else.
                fragment.dismissPleaseWaitDialog();
                if (response.raw().isSuccessful()) {
                    final GeneralResponse generalResponse = (GeneralResponse) response.body();
                    if (!com.appx.core.utils.StringUtils.isEmptyList(generalResponse.getData())) {
                        final List<GeneralModel> list = generalResponse.getData();
                        // Only the first GeneralModel is saved, as JSON under USER_DETAILS, and
                        // its isBlank flag sets visibility: blank hides binding.a (8 is
                        // View.GONE), otherwise 0 (View.VISIBLE) shows it.
                        fragment.prefs.edit().putString("USER_DETAILS", new Gson().toJson(list.get(0))).apply();
                        final boolean blank = fragment.blankProfile = list.get(0).isBlank();
                        ((RelativeLayout) fragment.binding.a).setVisibility(blank ? 8 : 0);
                    }
                }
                return;
            }
            case 4: {
                final okhttp3.Response raw = response.raw();
                final int code = raw.code();
                ErrorLogger.log();
                final boolean successful = raw.isSuccessful();
                final TestTermsFragment fragment = (TestTermsFragment)this.target;
                if (successful) {
                    final TestTermsResponse testTermsResponse = (TestTermsResponse) response.body();
                    // Loads the terms page into a WebView with JavaScript, DOM storage, overview
                    // mode, wide viewport and cache mode 1 (WebSettings.LOAD_CACHE_ELSE_NETWORK).
                    // The settings and the TermsWebViewClient built from this response are applied
                    // before loadUrl, so the first load already uses them.
                    if (testTermsResponse.getData() != null) {
                        testTermsResponse.toString();
                        ErrorLogger.log();
                        ((WebView) fragment.binding.i).getSettings().setJavaScriptEnabled(true);
                        ((WebView) fragment.binding.i).setWebChromeClient(new WebChromeClient());
                        ((WebView) fragment.binding.i).getSettings().setDomStorageEnabled(true);
                        ((WebView) fragment.binding.i).getSettings().setLoadWithOverviewMode(true);
                        ((WebView) fragment.binding.i).getSettings().setUseWideViewPort(true);
                        ((WebView) fragment.binding.i).getSettings().setCacheMode(1);
                        ((WebView) fragment.binding.i).setWebViewClient(new TermsWebViewClient(response, 0));
                        ((WebView) fragment.binding.i).loadUrl(testTermsResponse.getData().getTermsUrl());
                        ((TextView) fragment.binding.f).setVisibility(View.GONE);
                        ((TextView) fragment.binding.g).setVisibility(View.GONE);
                        ((ConstraintLayout) fragment.binding.d).setVisibility(View.VISIBLE);
                    }
                    else {
                        ((TextView) fragment.binding.f).setText(com.appx.core.utils.StringUtils.getString(2132018128));
                        ((TextView) fragment.binding.f).setVisibility(View.VISIBLE);
                        ((TextView) fragment.binding.g).setVisibility(View.GONE);
                        ((ConstraintLayout) fragment.binding.d).setVisibility(View.GONE);
                    }
                }
                else if (401 == raw.code()) {
                    // The message comes from StringUtils rather than from the fragment's resources
                    // as in the other types, and logout follows the toast.
                    Toast.makeText(fragment.context, com.appx.core.utils.StringUtils.getString(2132018488), 0).show();
                    fragment.logout();
                }
                else {
                    ((TextView) fragment.binding.f).setText(com.appx.core.utils.StringUtils.getString(2132018155));
                    ((TextView) fragment.binding.f).setVisibility(View.VISIBLE);
                    ((TextView) fragment.binding.g).setVisibility(View.GONE);
                    ((ConstraintLayout) fragment.binding.d).setVisibility(View.GONE);
                }
                ((SwipeRefreshLayout) fragment.binding.h).setRefreshing(false);
                return;
            }
            default: {
                final okhttp3.Response raw = response.raw();
                final boolean successful = raw.isSuccessful();
                final YoutubeClassFragment fragment = (YoutubeClassFragment)this.target;
                if (successful) {
                    final YoutubeClassResponse youtubeClassResponse = (YoutubeClassResponse) response.body();
                    if (youtubeClassResponse.getData() != null && youtubeClassResponse.getData().size() > 0) {
                        // classList is replaced with the response data rather than appended to,
                        // and a fresh YoutubeClassAdapter is built with 2 as its second argument.
                        fragment.classList = youtubeClassResponse.getData();
                        final com.appx.core.adapter.YoutubeClassAdapter adapter = fragment.adapter =
                                new com.appx.core.adapter.YoutubeClassAdapter(fragment.getActivity(), Integer.valueOf(2),
                                        fragment.classList);
                        fragment.recyclerView.setAdapter(adapter);
                        fragment.adapter.notifyDataSetChanged();
                        fragment.noDataText.setVisibility(View.GONE);
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.noNetworkLayout.setVisibility(View.GONE);
                        fragment.recyclerView.setVisibility(View.VISIBLE);
                    }
                    else {
                        // Null data or a size of 0 shows the message together with emptyView.
                        fragment.noDataText.setText(fragment.activity.getString(2132018128));
                        fragment.noDataText.setVisibility(View.VISIBLE);
                        fragment.emptyView.setVisibility(View.VISIBLE);
                        fragment.noNetworkLayout.setVisibility(View.GONE);
                        fragment.recyclerView.setVisibility(View.GONE);
                    }
                }
                else if (401 == raw.code()) {
                    final Context context = fragment.context;
                    Toast.makeText(context, context.getResources().getString(2132018488), 0).show();
                    fragment.logout();
                }
                else {
                    fragment.noDataText.setText(fragment.activity.getString(2132018155));
                    fragment.noDataText.setVisibility(View.VISIBLE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.noNetworkLayout.setVisibility(View.GONE);
                    fragment.recyclerView.setVisibility(View.GONE);
                }
                fragment.swipeRefreshLayout.setRefreshing(false);
                return;
            }
        }
    }

    /**
     * Returns null, so routes use only the proxy from the request config. The method is public on
     * a non-final class, so a subclass can override it.
     */
    public HttpHost determineProxy(final HttpHost host) throws HttpException {
        return null;
    }

    /**
     * Writes value n under key s into the JSON target, with the value given first. Target must be
     * a JSONObject, as the default int constructor builds. A JSONException is rethrown unchecked
     * with the key and value in the message, for example "Illegal JSON value fs: 0".
     */
    public void putJsonInt(final int n, final String s) {
        try {
            ((JSONObject)this.target).put(s, n);
        }
        catch (JSONException ex) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Illegal JSON value ");
            sb.append(s);
            sb.append(": ");
            sb.append(n);
            throw new RuntimeException(sb.toString());
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int n) {
        final com.facebook.internal.F_2 f_2 = (com.facebook.internal.F_2)this.target;
        final Fragment a = f_2.a;
        // Starts the activity from the Fragment in a when present, passing a null options Bundle,
        // and otherwise from b with only the intent and request code.
        if (a != null) {
            a.startActivityForResult(intent, n, null);
        }
        else {
            f_2.b.startActivityForResult(intent, n);
        }
    }
}
