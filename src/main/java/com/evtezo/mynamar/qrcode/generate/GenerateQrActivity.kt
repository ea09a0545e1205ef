/*
 * Screen that collects a category, a name and an address, then registers a QR code for them with
 * the server. onCreate sets up the views, starts a categories request handled by
 * CategoriesCallback, and attaches click listeners to the delete icon, address, type field and
 * generate button. The address comes from a Places autocomplete overlay, and onActivityResult
 * matches it by request code 1. submitQrRequest posts the fields with device details; only a reply
 * carrying a QR id saves it to the stored user and moves on to QrCodeActivity. CategoryAdapter
 * lists category names, and a CategoryClickListener handles each row click.
 */
package com.evtezo.mynamar.qrcode.generate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtezo.mynamar.QrCodeActivity
import com.evtezo.mynamar.R
import com.evtezo.mynamar.data.models.category.Datum
import com.evtezo.mynamar.data.models.login.LoginResponse
import com.evtezo.mynamar.data.models.scanqr.BluetoothItem
import com.evtezo.mynamar.data.models.scanqr.GPS
import com.evtezo.mynamar.data.models.scanqr.QRInfo
import com.evtezo.mynamar.data.models.scanqr.ScanQrCodeRequestModel
import com.evtezo.mynamar.data.models.scanqr.UserInfo
import com.evtezo.mynamar.data.models.scanqr.WifiItem
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.gson.Gson

import java.util.ArrayList
import java.util.Arrays

import garteto.GenerateQrClickListener
import garteto.AppHelper
import garteto.ContactsApi
import garteto.ApiClient
import garteto.PrefsManager
import garteto.NameCharFilter
import garteto.CategoryClickListener
import garteto.CategoriesCallback
import garteto.AddressFocusListener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GenerateQrActivity : AppCompatActivity() {
    /**
     * Set to this activity in onCreate, so getActivity and anything that reads this field throw
     * UninitializedPropertyAccessException if called before onCreate.
     */
    lateinit var activity: GenerateQrActivity
    @JvmField
    var categoryId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate_qr)
        activity = this

        // Places must be initialized before startPlaceAutocomplete builds its intent.
        Places.initialize(applicationContext, getString(R.string.api_key))

        val window = window
        // statusBarColor exists only from API 21. The colour takes effect only with system bar
        // backgrounds drawn and translucent status cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.colorNavAccentSelected)
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (toolbar != null) {
            toolbar.title = getString(R.string.gen_qr_code)
        }
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        findViewById<RecyclerView>(R.id.rv_buildingType).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_buildingType).addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))

        // Builds the request from the mobile number in preferences, which defaults to an empty
        // string when none is stored. submitQrRequest takes the number from AppHelper.getUser
        // instead.
        val userInfo = UserInfo()
        userInfo.mobileNumber = (PrefsManager.getInstance().getString(PrefsManager.getInstance().mobileNumberKey, ""))
        userInfo.setOSType("1")
        userInfo.setAppId("")
        userInfo.setMsid("")
        userInfo.setSimid("")
        // The loading indicator is shown before the call is queued, so hiding it is left to
        // CategoriesCallback.
        AppHelper.showLoading(this)
        ApiClient.getClient().create(ContactsApi::class.java).getCategories(userInfo).enqueue(CategoriesCallback(this, this))

        // One listener class serves four views, told apart by the index passed first (0 to 3).
        findViewById<ImageView>(R.id.image_delete).setOnClickListener(GenerateQrClickListener(0, this))
        findViewById<EditText>(R.id.generateQrAddress).setOnClickListener(GenerateQrClickListener(1, this))
        findViewById<EditText>(R.id.generateQrAddress).setOnFocusChangeListener(AddressFocusListener(this))
        findViewById<EditText>(R.id.generateQrEditType).setOnClickListener(GenerateQrClickListener(2, this))
        findViewById<RelativeLayout>(R.id.generateBtnGenerateCode).setOnClickListener(GenerateQrClickListener(3, this))

        // Filters run in array order, so NameCharFilter acts on input before the 40-character cap.
        // For example, a pasted 50-character name keeps at most 40 of the characters that
        // NameCharFilter lets through.
        val inputFilters = arrayOfNulls<InputFilter>(2)
        inputFilters[0] = NameCharFilter()
        inputFilters[1] = InputFilter.LengthFilter(40)
        findViewById<EditText>(R.id.generateQrName).filters = inputFilters
    }

    fun setCategoryId(category: String) {
        categoryId = category
    }

    /**
     * OVERLAY mode shows the search over this screen. The five fields chosen are the only place
     * data the result will carry.
     */
    fun startPlaceAutocomplete() {
        // Set the fields to specify which types of place data to return.
        val fields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS, Place.Field.NAME)

        // Start the autocomplete intent.
        val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                .setCountry("MM")
                .build(this)

        // Request code 1 identifies the place autocomplete result
        startActivityForResult(intent, 1)
    }

    /**
     * The up arrow triggers back navigation, but the result of super is still returned rather than
     * true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            // First hides the keyboard through the focused view's window token, when a view has
            // focus.
            val view = currentFocus
            if (view != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
            }
            // This runs for every autocomplete result, including a cancelled one, and hides the
            // keyboard even when no view has focus.
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)

            // A cancelled or failed search leaves the address text and delete icon as they were.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val place = Autocomplete.getPlaceFromIntent(data)
                    findViewById<EditText>(R.id.generateQrAddress).setText(place.address)
                    val deleteImage = findViewById<ImageView>(R.id.image_delete)
                    // The address field now holds text, so the icon shows whether or not it already
                    // did.
                    deleteImage.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE. VISIBLE becomes GONE, so
     * the view gives up its layout space.
     */
    fun showHide(view: View) {
        val isVisible = view.visibility == View.VISIBLE
        view.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    /**
     * Hiding uses INVISIBLE, so the icon keeps its space and the layout does not shift. A GONE
     * view becomes VISIBLE.
     */
    fun showHideDeleteIcon(view: View) {
        val isVisible = view.visibility == View.VISIBLE
        view.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun openPlaceSearch(activity: GenerateQrActivity) {
            activity.startPlaceAutocomplete()
        }

        @JvmStatic
        fun validateInput(activity: GenerateQrActivity): Boolean {
            var isSelectedInput = true

            val qrCategory = activity.findViewById<EditText>(R.id.generateQrEditType).text.toString().lowercase()
            if (qrCategory.isNotEmpty() && qrCategory.length > 0) {
                val qrName = activity.findViewById<EditText>(R.id.generateQrName).text.toString().lowercase()
                if (qrName.isNotEmpty() && qrName.length > 0) {
                    val qrAddress = activity.findViewById<EditText>(R.id.generateQrAddress).text.toString().lowercase()
                    if (qrAddress.isNotEmpty() && qrAddress.length > 0) {
                        isSelectedInput = true
                    } else {
                        isSelectedInput = false
                        AppHelper.showMessage(getActivity(activity), activity.resources.getString(R.string.enter_place), false)
                    }
                } else {
                    isSelectedInput = false
                    AppHelper.showMessage(getActivity(activity), activity.resources.getString(R.string.enter_name), false)
                }
            } else {
                isSelectedInput = false
                AppHelper.showMessage(getActivity(activity), activity.resources.getString(R.string.enter_buildType), false)
            }

            return isSelectedInput
        }

        @JvmStatic
        fun getActivity(activity: GenerateQrActivity): GenerateQrActivity {
            return activity.activity
        }
    }

    /**
     * Builds one request from the form, the saved user and the device. Each list holds a single
     * Wi-Fi or Bluetooth entry for this device, marked with self set to 1. The GPS object and the
     * QR latitude and longitude carry fixed literal strings rather than measured values.
     */
    fun submitQrRequest() {
        val userSigninItem = AppHelper.getUser()

        val scanQrCodeRequestModel = ScanQrCodeRequestModel()
        val qrInfo = QRInfo()
        val userInfo = UserInfo()

        qrInfo.setQRID("")
        // Throws NullPointerException if no category has been set yet.
        qrInfo.setCategoryId(categoryId!!)
        qrInfo.setName(findViewById<EditText>(R.id.generateQrName).text.toString())
        qrInfo.setAddress(findViewById<EditText>(R.id.generateQrAddress).text.toString())
        qrInfo.setLatitude("Testqr")
        qrInfo.setLongitude("Testqr")
        scanQrCodeRequestModel.setQRInfo(qrInfo)

        val wifiArray = ArrayList<WifiItem>()
        val wifi = WifiItem()
        wifi.setName(AppHelper.getCurrentWifiName(this))
        wifi.setID(AppHelper.getCurrentMacAddress(this))
        wifi.setSelf(1)
        wifiArray.add(wifi)

        userInfo.setWifi(wifiArray)
        userInfo.setOSType("1")
        userInfo.setAppId("")
        userInfo.setMsid("")
        userInfo.setMobileNumber(userSigninItem.getMobileNumber())

        val bluetoothList = ArrayList<BluetoothItem>()
        val bluetooth = BluetoothItem()
        bluetooth.setName(AppHelper.getLocalBluetoothName())
        bluetooth.setID(AppHelper.getLocalBluetoothId())
        bluetooth.setSelf(1)
        bluetoothList.add(bluetooth)

        val gps = GPS()
        gps.setCellid("Test13")
        gps.setDivisionName("Test19")
        gps.setHSPAmbps("Test16")
        gps.setLat("Test11")
        gps.setLong("Test12")
        gps.setMCC("Test14")
        gps.setMNC("Test15")
        gps.setNearLocation("Test17")
        gps.setTownshipName("Test18")

        userInfo.setBluetooth(bluetoothList)
        userInfo.setGPS(gps)

        scanQrCodeRequestModel.setUserInfo(userInfo)

        AppHelper.showLoading(this)
        // Both callbacks run their bodies through runOnUiThread before touching views, and each
        // hides the loading indicator that was shown just above.
        ApiClient.getClient().create(ContactsApi::class.java).postQrInfo(scanQrCodeRequestModel).enqueue(object : Callback<LoginResponse> {
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) = runOnUiThread {
                AppHelper.hideLoading()
                AppHelper.showMessage(getActivity(this@GenerateQrActivity), getString(R.string.some_thing_wrong), true)
            }

            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) = runOnUiThread {
                AppHelper.hideLoading()

                val savedUser = AppHelper.getUser()
                // Success needs all of these: an HTTP success status, a non-null body, code 200, a
                // non-empty data list and a stored user. Only the first data item's QR id is used;
                // with three items, items 1 and 2 are ignored.
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.getCode() == 200 && response.body()!!.getData() != null) {
                        if (response.body()!!.getData()!!.size > 0) {
                            if (savedUser != null) {
                                val dataItem = response.body()!!.getData()!![0]
                                savedUser.setQRId(dataItem.getQRId())
                                // Writes the updated user back as JSON under userDetailsKey,
                                // replacing the stored copy so later getUser calls see the QR id.
                                PrefsManager.getInstance().putString(PrefsManager.getInstance().userDetailsKey, Gson().toJson(savedUser))
                                // Only a saved QR id moves the user on to QrCodeActivity and
                                // closes this screen.
                                startActivity(Intent(getActivity(activity), QrCodeActivity::class.java))
                                finish()
                                // Returning here skips the error message below.
                                return@runOnUiThread
                            }
                        }
                    }
                }

                // Any other answer keeps the user here, told as onFailure tells it.
                AppHelper.showMessage(getActivity(this@GenerateQrActivity), getString(R.string.some_thing_wrong), true)
            }
        })
    }
}

/**
 * Shows one row per Datum. Each row holds the category name, and its click goes to a
 * CategoryClickListener built with this adapter and the row's position.
 */
class CategoryAdapter(val items: List<Datum>, val context: GenerateQrActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        return CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_qr_category, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).itemView.findViewById<TextView>(R.id.txtPostTitle).text = items[position].getName()!!
        // A new listener is made on each bind, carrying the position as it was at bind time.
        holder.itemView.setOnClickListener(CategoryClickListener(this, position))
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
