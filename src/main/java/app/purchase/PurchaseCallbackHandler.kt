/*
 * Adapts one object to many callback interfaces: Firebase value events, Retrofit callbacks, swipe
 * refresh, record-button events, an Apache HTTP route planner, a Kotlin Flow, Play Billing results
 * and activity launching. Each instance holds one `target` and a `kind` tag. Every interface
 * method casts `target` to the one type it expects, then updates that object's views, preferences
 * or LiveData. For the Retrofit callbacks, `kind` also selects which fragment handles the
 * response. A caller must build the instance with the target type matching the interface it
 * registers it for, because a mismatched target fails with ClassCastException at the first
 * callback.
 */
package app.purchase

import app.ui.DoubtsFragment
import app.ui.MyPurchasesFragment
import app.ui.ProfileEditFragment
import app.ui.ProfileFragment
import app.ui.PurchasedCoursesFragment
import app.ui.RecordingFragment
import app.data.prefs.BillingViewModel
import app.download.MultiTaskHandler
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.appx.core.model.DoubtsModel
import com.appx.core.model.EPSpecialResponse
import com.appx.core.model.GeneralModel
import com.appx.core.model.GeneralResponse
import com.appx.core.model.MyPurchaseModel
import com.appx.core.model.MyPurchaseResponse
import com.appx.core.model.PurchasedCourseModel
import com.appx.core.utils.StringUtils
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import com.google.common.collect.ImmutableList
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.net.InetAddress
import logging.ErrorLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.apache.http.HttpException
import org.apache.http.HttpHost
import org.apache.http.HttpRequest
import org.apache.http.conn.params.ConnRouteParams
import org.apache.http.conn.routing.HttpRoute
import org.apache.http.conn.routing.HttpRoutePlanner
import org.apache.http.conn.scheme.SchemeRegistry
import org.apache.http.protocol.HttpContext
import org.apache.http.util.Args
import org.apache.http.util.Asserts
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A single class serves every role, so which methods are safe to call depends entirely on what
 * `target` holds; the other interface methods would fail their cast.
 */
class PurchaseCallbackHandler : ValueEventListener, com.devlomi.record_view.f_2, Callback<Any?>,
    SwipeRefreshLayout.OnRefreshListener, HttpRoutePlanner, Flow<Any?>, y2.C_2 {

    /**
     * Selects the branch in onResponse and onFailure: 2 handles MyPurchasesFragment, 3 handles
     * ProfileEditFragment, and any other value falls to the PurchasedCoursesFragment branch. The
     * fixed-purpose constructors store 13, 8, 12 or 9.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the object that the callbacks act on; its runtime type must match the cast made by
     * whichever interface method is invoked.
     */
    @JvmField
    val target: Any?

    constructor() {
        // The no-argument form stores kind 13 with the value returned by z4.a_2() as target.
        kind = 13
        target = z4.a_2()
    }

    /**
     * General form; the caller picks `kind` so that onResponse and onFailure cast `target` to the
     * matching fragment type.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Used by determineRoute; Args.notNull throws IllegalArgumentException on a null registry
     * before any field is set.
     */
    constructor(schemeRegistry: SchemeRegistry?) {
        kind = 8
        Args.notNull(schemeRegistry, "Scheme registry")
        target = schemeRegistry
    }

    /**
     * Target for a() and startActivityForResult, which both cast it back to Activity.
     */
    constructor(activity: Activity?) {
        kind = 12
        com.facebook.internal.O_2.d(activity, "activity")
        target = activity
    }

    /**
     * Returns the stored activity unchanged and throws ClassCastException if this instance wraps
     * anything else.
     */
    override fun a(): Activity {
        return target as Activity
    }

    /**
     * Resolves a route in a fixed order: a forced route from the request parameters wins outright;
     * otherwise it builds one from the host, the optional local address and the optional default
     * proxy. Security comes from the host's registered scheme, so an "https" host whose scheme is
     * layered yields a secure route, direct or through the proxy.
     */
    @Throws(HttpException::class)
    override fun determineRoute(host: HttpHost?, request: HttpRequest, context: HttpContext?): HttpRoute {
        val params = request.getParams()
        Args.notNull(params, "Parameters")
        // The NO_ROUTE sentinel is an explicit "no forced route", so it is turned into null
        // instead of being returned as a real route.
        var forcedRoute = params.getParameter("http.route.forced-route") as HttpRoute?
        if (forcedRoute != null && ConnRouteParams.NO_ROUTE == forcedRoute) {
            forcedRoute = null
        }
        if (forcedRoute != null) {
            return forcedRoute
        }
        // The host is only required once no forced route applies; a forced route may be returned
        // even when the host is null.
        Asserts.notNull(host, "Target host")
        val localParams = request.getParams()
        Args.notNull(localParams, "Parameters")
        val localAddress = localParams.getParameter("http.route.local-address") as InetAddress?
        val proxyParams = request.getParams()
        Args.notNull(proxyParams, "Parameters")
        val defaultProxy = proxyParams.getParameter("http.route.default-proxy") as HttpHost?
        // The "no host" marker means no proxy
        val proxy = if (defaultProxy == null || ConnRouteParams.NO_HOST != defaultProxy) defaultProxy else null
        // SchemeRegistry.getScheme throws IllegalStateException for an unregistered scheme name;
        // it is rethrown as the HttpException this method declares.
        val scheme = try {
            (target as SchemeRegistry).getScheme(host!!.schemeName)
        } catch (e: IllegalStateException) {
            throw HttpException(e.message)
        }
        val secure = scheme.isLayered
        // With no proxy the route is direct; otherwise it is a single-hop route through the proxy,
        // both keeping the same local address and secure flag.
        return if (proxy == null) HttpRoute(host, localAddress, secure) else HttpRoute(host, localAddress, proxy, secure)
    }

    /**
     * `target` must be a suspend lambda on FlowCollector; each collect call runs it again from the
     * start, so the flow is cold.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Runs the stored flow block against a safe collector (flow {} wraps it in one)
        flow(target as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
    }

    /**
     * A cancelled read publishes null, so observers must treat null as failure rather than as an
     * empty list.
     */
    override fun onCancelled(error: DatabaseError) {
        (target as MutableLiveData<Any?>).value = null
    }

    /**
     * Builds the list of doubts whose approval flag is 0, copies each child's key into its doubt
     * id, then reverses the order. For example, children A, B, C with flags 0, 1, 0 publish [C,
     * A]. A child whose value maps to null fails the non-null assertion.
     */
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val doubtsList = ArrayList<DoubtsModel>()
        for (snapshot in dataSnapshot.children) {
            val data = snapshot.getValue(DoubtsModel::class.java)!!
            data.setDoubtId(snapshot.key)

            if (data.getApprovalFlag() == 0) doubtsList.add(data)
        }

        doubtsList.reverse()
        (target as MutableLiveData<Any?>).value = doubtsList
    }

    /**
     * Failure handling depends on `kind`: kind 2 hides the progress bar and may show a toast, kind
     * 3 swaps the profile content for the error layout, and every other kind only logs.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            2 -> {
                val f = target as MyPurchasesFragment
                f.binding.progress.visibility = View.GONE
                // requireContext throws once the fragment is detached, so the toast is shown only
                // while it still has an activity.
                if (f.activity != null) {
                    Toast.makeText(f.requireContext(), f.activity!!.resources.getString(2132018526), Toast.LENGTH_SHORT).show()
                }
                ErrorLogger.log(*arrayOfNulls<Any>(0))
            }
            3 -> {
                val f = target as ProfileEditFragment
                f.binding.swipeRefresh.isRefreshing = false
                f.binding.contentGroup.visibility = View.GONE
                f.binding.errorLayout.visibility = View.VISIBLE
                // The retry button stays hidden after a network failure; the swipe refresh remains
                // the only way to reload.
                f.binding.retryButton.visibility = View.GONE
            }
            else -> {
                t.toString()
                ErrorLogger.log()
            }
        }
    }

    /**
     * Handles a response according to `kind`, with the same fragment mapping as onFailure. Each
     * branch checks the HTTP 401 code separately and, on 401, shows a toast and logs the user out.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            2 -> {
                val fragment = target as MyPurchasesFragment
                fragment.binding.progress.visibility = View.GONE
                val body = response.body()
                val raw = response.raw()
                if (body != null) {
                    // The body carries its own status field, independent of the HTTP code; only
                    // status 200 updates the list.
                    if ((body as EPSpecialResponse).status == 200) {
                        // parseInt throws NumberFormatException if the server's total is not a
                        // plain integer string.
                        fragment.total = Integer.parseInt(body.total)
                        fragment.specialItems = body.data
                        if (fragment.specialItems.size > 0) {
                            // allItems is shared through the class rather than the fragment
                            // instance, so it is cleared and refilled from the new items.
                            val list = MyPurchasesFragment.allItems
                            list.clear()
                            list.addAll(fragment.specialItems)
                            fragment.showNoData(list.size <= 0)
                            // Drop every recycled view before the refreshed list is shown
                            fragment.binding.recyclerView.recycledViewPool.clear()
                            fragment.specialAdapter.items.addAll(list)
                            fragment.specialAdapter.notifyDataSetChanged()
                        } else {
                            fragment.showNoData(true)
                        }
                        // The adapter's loading flag is reset only for a status-200 body; other
                        // outcomes leave it as it was.
                        fragment.specialAdapter.loading = false
                    } else {
                        Toast.makeText(fragment.requireContext(), body.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), raw.message, Toast.LENGTH_SHORT).show()
                }
                // Checked after the body handling, so a 401 can show both the body or raw message
                // toast and the logout toast.
                if (401 == raw.code) {
                    Toast.makeText(fragment.activityContext, StringUtils.getString(2132018488), Toast.LENGTH_SHORT).show()
                    fragment.logout()
                }
            }
            3 -> {
                val raw = response.raw()
                val successful = raw.isSuccessful
                val fragment = target as ProfileEditFragment
                if (successful) {
                    // Only the first GeneralModel in the data list is used; an empty or null list
                    // leaves the screen unchanged apart from stopping the refresh.
                    val body = response.body() as GeneralResponse
                    if (!body.data.isNullOrEmpty()) {
                        val data: List<GeneralModel> = body.data
                        // The whole first record is stored as JSON under USER_DETAILS, so other
                        // screens can rebuild it without a request.
                        fragment.prefs.edit().putString("USER_DETAILS", Gson().toJson(data[0])).apply()
                        fragment.binding.nameText.text = data[0].name
                        fragment.binding.phoneText.text = data[0].phone
                        fragment.binding.emailText.text = data[0].email
                        fragment.binding.usernameText.text = data[0].username
                        fragment.binding.passwordInput.setText(data[0].password)
                        // Each optional field is written only when non-empty, so an empty value
                        // from the server keeps the stored preference. infoThree is stored as
                        // "country", infofour as "collegename" and infofive as "batch".
                        if (!StringUtils.isNullOrEmpty(data[0].district)) {
                            fragment.binding.districtText.text = data[0].district
                            val district = data[0].district
                            fragment.userPrefs.editor.putString("district", district).apply()
                        }
                        if (!StringUtils.isNullOrEmpty(data[0].infoOne)) {
                            val infoOne = data[0].infoOne
                            fragment.userPrefs.editor.putString("info_1", infoOne).apply()
                            fragment.binding.infoOneText.text = data[0].infoOne
                        }
                        if (!StringUtils.isNullOrEmpty(data[0].infoTwo)) {
                            val infoTwo = data[0].infoTwo
                            fragment.userPrefs.editor.putString("info_2", infoTwo).apply()
                            fragment.binding.infoTwoText.text = data[0].infoTwo
                        }
                        if (!StringUtils.isNullOrEmpty(data[0].infoThree)) {
                            val infoThree = data[0].infoThree
                            fragment.userPrefs.editor.putString("country", infoThree).apply()
                        }
                        if (!StringUtils.isNullOrEmpty(data[0].infofour)) {
                            val infofour = data[0].infofour
                            fragment.userPrefs.editor.putString("collegename", infofour).apply()
                        }
                        if (!StringUtils.isNullOrEmpty(data[0].infoThree)) {
                            val infoThree = data[0].infoThree
                            fragment.userPrefs.editor.putString("country", infoThree).apply()
                        }
                        if (!StringUtils.isNullOrEmpty(data[0].infofive)) {
                            val infofive = data[0].infofive
                            fragment.userPrefs.editor.putString("batch", infofive).apply()
                        }
                        if (!StringUtils.isNullOrEmpty(data[0].state)) {
                            fragment.userPrefs.setState(data[0].state)
                        }
                        if (data[0].password.isEmpty()) {
                            fragment.binding.passwordLabel.visibility = View.GONE
                        } else {
                            fragment.binding.passwordLabel.visibility = View.VISIBLE
                        }
                        fragment.userId = data[0].id
                        fragment.binding.contentGroup.visibility = View.VISIBLE
                        fragment.binding.errorLayout.visibility = View.GONE
                        // The Aadhaar block appears only when the fragment enables it and both
                        // image and status are present. An empty image with status 0 shows the
                        // upload button; a set image with status 0 shows "in progress", and with
                        // status 1 "approved". Other combinations show the status text with no new
                        // text or colour. toInt throws on a non-numeric status.
                        if (fragment.showAadhaar && data[0].aadharImage != null && data[0].aadharStatus != null) {
                            fragment.binding.aadhaarLayout.visibility = View.VISIBLE
                            if (StringUtils.isNullOrEmpty(data[0].aadharImage) && data[0].aadharStatus.toInt() == 0) {
                                fragment.binding.uploadAadhaarButton.visibility = View.VISIBLE
                                fragment.binding.aadhaarStatusText.visibility = View.GONE
                            } else {
                                fragment.binding.uploadAadhaarButton.visibility = View.GONE
                                fragment.binding.aadhaarStatusText.visibility = View.VISIBLE
                                if (!StringUtils.isNullOrEmpty(data[0].aadharImage) && data[0].aadharStatus.toInt() == 0) {
                                    fragment.binding.aadhaarStatusText.text = "Aadhaar Verification is in Progress"
                                    fragment.binding.aadhaarStatusText.setTextColor(ContextCompat.getColor(fragment.activityContext, 2131100972))
                                }
                                if (!StringUtils.isNullOrEmpty(data[0].aadharImage) && data[0].aadharStatus.toInt() == 1) {
                                    fragment.binding.aadhaarStatusText.text = "Aadhaar Approved"
                                    fragment.binding.aadhaarStatusText.setTextColor(ContextCompat.getColor(fragment.activityContext, 2131100038))
                                }
                            }
                        } else {
                            fragment.binding.aadhaarLayout.visibility = View.GONE
                        }
                        // If a ProfileFragment instance is held, its info line is refreshed from
                        // the state just saved, formatted into a template string, or a fixed
                        // string when no state is stored.
                        val holder = ProfileFragment.instanceHolder
                        if (holder != null) {
                            val profile = holder.b as ProfileFragment
                            if (!StringUtils.isNullOrEmpty(profile.userPrefs.getState())) {
                                val s: String = StringUtils.getString(2132018740)
                                profile.binding.infoText.text = String.format(
                                    s,
                                    StringUtils.getString(2132017768),
                                    StringUtils.toDisplayText(profile.userPrefs.getState())
                                )
                            } else {
                                profile.binding.infoText.text = StringUtils.getString(2132017769)
                            }
                        }
                    }
                } else if (401 == raw.code) {
                    val context = fragment.fragmentContext
                    Toast.makeText(context, context.resources.getString(2132018488), Toast.LENGTH_SHORT).show()
                    fragment.logout()
                } else {
                    fragment.binding.contentGroup.visibility = View.GONE
                    fragment.binding.errorLayout.visibility = View.VISIBLE
                }
                // Runs on every response path, so the swipe spinner always stops.
                fragment.binding.swipeRefresh.isRefreshing = false
            }
            else -> {
                val raw = response.raw()
                val successful = raw.isSuccessful
                // Default branch for every kind other than 2 and 3. Only a successful response
                // with a non-empty purchase list fills the list; every other outcome falls through
                // to the 401 or no-data handling below.
                val fragment = target as PurchasedCoursesFragment
                if (successful) {
                    val body = response.body()
                    if (body != null) {
                        val purchaseResponse = body as MyPurchaseResponse
                        if (purchaseResponse.data.size > 0) {
                            purchaseResponse.data.size
                            ErrorLogger.log()
                            fragment.binding.noDataLayout.visibility = View.GONE
                            fragment.binding.recyclerView.visibility = View.VISIBLE
                            val adapter = fragment.purchaseAdapter
                            val data: List<MyPurchaseModel> = purchaseResponse.data
                            val list = ArrayList<MyPurchaseModel>()
                            data.size
                            ErrorLogger.log()
                            // A repeated purchase of the same item marks the earlier entry's course extension price as "-1"
                            for (model in data) {
                                // The inner scan keeps the last earlier entry with equal itemid
                                // and itemtypeid. For example, with data [X(item 5, type "1"),
                                // Y(item 7, type "1"), Z(item 5, type "1")], processing Z finds X
                                // at index 0. X's first course gets extended validity price "-1",
                                // and Z is still added. Entries of other type ids, or with no
                                // courses, are left untouched.
                                var index = -1
                                var previous: MyPurchaseModel? = null
                                for (i in 0 until list.size) {
                                    val other = list[i]
                                    if (other.itemid.equals(model.itemid) && other.itemtypeid.equals(model.itemtypeid)) {
                                        index = i
                                        previous = other
                                    }
                                }
                                if (previous != null && "1" == model.itemtypeid && list[index].course.size > 0) {
                                    (list[index].course[0] as PurchasedCourseModel).setExtendedValidityPrice("-1")
                                }
                                list.add(model)
                            }
                            // The processed list keeps every purchase, including repeats, in
                            // server order.
                            adapter.purchases = list
                            fragment.binding.recyclerView.adapter = fragment.purchaseAdapter
                            fragment.purchaseAdapter.notifyDataSetChanged()
                            // Returning here skips the no-data and 401 handling that follows.
                            return
                        }
                    }
                }
                // Reached on HTTP failure, a null body or an empty list; 401 logs out, and
                // anything else shows the no-data layout.
                if (401 == raw.code) {
                    val context = fragment.fragmentContext
                    Toast.makeText(context, context.resources.getString(2132018488), Toast.LENGTH_SHORT).show()
                    fragment.logout()
                } else {
                    fragment.binding.noDataLayout.visibility = View.VISIBLE
                    fragment.binding.recyclerView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Record start: hides the text input, shows the animation and swaps the button image. It then
     * records into a new file in the app's files directory, named by the current time in
     * milliseconds with an .mp3 suffix. outputFile is set before recording starts, so it still
     * points at the file if start throws, which only logs and shows a toast.
     */
    override fun onStart() {
        val f = target as RecordingFragment
        f.binding.messageInput.visibility = View.INVISIBLE

        f.binding.gifView.visibility = View.VISIBLE
        val bitmapDrawable = ContextCompat.getDrawable(f.requireContext(), 2131230857)
        f.binding.recordButton.background = bitmapDrawable
        Glide.with(f).load(2131231188).into(f.binding.recordButton)
        val file = File(f.requireContext().filesDir, "${System.currentTimeMillis()}.mp3")
        f.outputFile = file
        try {
            f.recorderHelper.start(file.path)
        } catch (e: Exception) {
            ErrorLogger.log()
            Toast.makeText(f.requireContext(), "Error while recording", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Passes true to finishRecording, then restores the input, hides the animation and puts back
     * the idle button images.
     */
    override fun e() {
        val f = target as RecordingFragment
        RecordingFragment.finishRecording(f, true)
        f.binding.messageInput.visibility = View.VISIBLE

        f.binding.gifView.visibility = View.GONE
        val bitmapDrawable = ContextCompat.getDrawable(f.requireContext(), 2131231001)
        f.binding.recordButton.background = bitmapDrawable
        Glide.with(f).load(2131231349).into(f.binding.recordButton)
    }

    /**
     * Same as e() and k() except that finishRecording receives false.
     */
    override fun j() {
        val f = target as RecordingFragment
        RecordingFragment.finishRecording(f, false)
        f.binding.messageInput.visibility = View.VISIBLE

        f.binding.gifView.visibility = View.GONE
        val bitmapDrawable = ContextCompat.getDrawable(f.requireContext(), 2131231001)
        f.binding.recordButton.background = bitmapDrawable
        Glide.with(f).load(2131231349).into(f.binding.recordButton)
    }

    /**
     * Identical to e(): finishRecording with true, then the idle UI is restored.
     */
    override fun k() {
        val f = target as RecordingFragment
        RecordingFragment.finishRecording(f, true)
        f.binding.messageInput.visibility = View.VISIBLE

        f.binding.gifView.visibility = View.GONE
        val bitmapDrawable = ContextCompat.getDrawable(f.requireContext(), 2131231001)
        f.binding.recordButton.background = bitmapDrawable
        Glide.with(f).load(2131231349).into(f.binding.recordButton)
    }

    /**
     * A swipe-to-refresh gesture reloads the doubts list through the fragment.
     */
    override fun onRefresh() {
        (target as DoubtsFragment).doubtsLoad()
    }

    /**
     * Dismisses the wait dialog first, then branches on the response code read from the result. -3
     * and -1 post fixed timeout and disconnect messages, and any other unlisted code posts the
     * message text carried by the result. 0 starts two queries on the view model's billing client,
     * one for product details and one for existing purchases.
     */
    fun onBillingResult(billingResult: com.android.billingclient.api.e_2) {
        val viewModel = target as BillingViewModel
        viewModel.view.dismissPleaseWaitDialog()
        val responseCode = billingResult.a
        val s = viewModel.sink
        when (responseCode) {
            -3 -> {
                s.playBillingMessage("Service Timeout")
            }
            0 -> {
                val paramsBuilder = support.CallbackAdapter(null, 22)
                // Each builder gets a product id in `first` and the "inapp" type in `second`
                // before buildProduct is called.
                val courseOne = MultiTaskHandler(12)
                courseOne.first = "course_one"
                courseOne.second = "inapp"
                val firstProduct = courseOne.buildProduct()
                val courseTwo = MultiTaskHandler(12)
                courseTwo.first = "course_two"
                courseTwo.second = "inapp"
                val products = ImmutableList.of(firstProduct, courseTwo.buildProduct())
                // Rejects an empty product list, then requires every product type other than
                // "play_pass_subs" to be identical. Here both are "inapp", so the set holds one
                // entry and the check passes.
                if (products == null || products.isEmpty()) {
                    throw IllegalArgumentException("Product list cannot be empty.")
                }
                val productTypes = HashSet<Any?>()
                for (product in products) {
                    if ("play_pass_subs" != product.b) {
                        productTypes.add(product.b)
                    }
                }
                if (productTypes.size > 1) {
                    throw IllegalArgumentException("All products should be of the same product type.")
                }
                paramsBuilder.value = zzai.zzj(products)
                val params = app.dispatch.TaggedDispatcher(paramsBuilder)
                val listener = O0.n_2(viewModel, 21)
                val client = viewModel.billingClient
                // Three early-exit paths each hand the listener a failure result with an empty
                // list. Otherwise the query is submitted with a 30000 ms timeout, and a null
                // return from that submission also reports failure.
                if (!client.a()) {
                    val result = com.android.billingclient.api.p_2.j
                    client.f(com.android.billingclient.api.n_2.a(2, 7, result))
                    listener.l(result, ArrayList())
                } else if (!client.p) {
                    zzb.zzk("BillingClient", "Querying product details is not supported.")
                    val result = com.android.billingclient.api.p_2.o
                    client.f(com.android.billingclient.api.n_2.a(20, 7, result))
                    listener.l(result, ArrayList())
                } else if (client.e(
                        com.android.billingclient.api.j_2(client, params, listener, 1), 30000L,
                        A6.g_2(17, client, listener, false), client.b()
                    ) == null
                ) {
                    val result = client.d()
                    client.f(com.android.billingclient.api.n_2.a(25, 7, result))
                    listener.l(result, ArrayList())
                }
                // A pending action on the view model runs after the product-details query has been
                // issued and before purchases are queried.
                if (viewModel.pendingAction) {
                    viewModel.runPendingAction()
                }
                // The purchases query mirrors the one above: each failure path reports a result to
                // viewModel.c, and otherwise the query is submitted with the same 30000 ms
                // timeout.
                val purchasesClient = viewModel.billingClient
                if (!purchasesClient.a()) {
                    val result = com.android.billingclient.api.p_2.j
                    purchasesClient.f(com.android.billingclient.api.n_2.a(2, 9, result))
                    viewModel.c(result, zzai.zzk())
                } else if (TextUtils.isEmpty("inapp")) {
                    zzb.zzk("BillingClient", "Please provide a valid product type.")
                    val result = com.android.billingclient.api.p_2.e
                    purchasesClient.f(com.android.billingclient.api.n_2.a(50, 9, result))
                    viewModel.c(result, zzai.zzk())
                } else if (purchasesClient.e(
                        com.android.billingclient.api.j_2(purchasesClient, viewModel), 30000L,
                        A6.g_2(16, purchasesClient, viewModel, false), purchasesClient.b()
                    ) == null
                ) {
                    val result = purchasesClient.d()
                    purchasesClient.f(com.android.billingclient.api.n_2.a(25, 9, result))
                    viewModel.c(result, zzai.zzk())
                }
            }
            -1 -> {
                s.playBillingMessage("Service Disconnected")
            }
            else -> {
                s.playBillingMessage(billingResult.b)
            }
        }

    }

    /**
     * Forwards the launch to the wrapped activity, which must be an Activity or the cast fails.
     */
    override fun startActivityForResult(intent: Intent, code: Int) {
        (target as Activity).startActivityForResult(intent, code)
    }

    companion object {

        // Wraps the package's fingerprints; null when they can't be read or encoded
        @JvmStatic
        fun fromPackage(packageName: String, manager: PackageManager): PurchaseCallbackHandler? {
            // The version check picks one of two helpers to read the package's fingerprints; an
            // unknown package name yields null instead of an exception.
            val fingerprints = try {
                (if (Build.VERSION.SDK_INT >= 28) q.a_2() else w2.a_2(25)).g(packageName, manager)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            if (fingerprints == null) {
                return null
            }
            // The wrapped value uses kind 9; an IOException while building it makes the factory
            // return null.
            return try {
                PurchaseCallbackHandler(q.c_2.a(packageName, fingerprints), 9)
            } catch (e: IOException) {
                null
            }
        }
    }

}
