/*
 * Shows a fasting calendar screen: it loads suhoor and iftar times for the city stored in
 * preferences, turns them into pairs of epoch milliseconds through a JSON round trip, and shows a
 * countdown to the next upcoming time above a list of days (the first five or all of them). Region
 * and city choices flow through observers: a region fetches its cities, the cities either open a
 * picker or select their first entry, and a selected city fetches its calendar. Two switches,
 * saved in preferences, decide whether exact alarms are set for each upcoming suhoor and iftar.
 * Each alarm's request code is the hash of its time, so it can be cancelled later. On Android 13
 * and above, notification permission gates scheduling, and onResume turns both switches off when
 * it is missing.
 */
package kg.beeline.odp.ui.orozo

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.OrozoCity
import kg.beeline.data.models.OrozoTime
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.fetchColor
import kg.beeline.odp.databinding.AcOrozoBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.model.OrozoCalendarItem
import kg.beeline.odp.ui.orozo.dialog.OrozoCityDialog
import kg.beeline.odp.ui.orozo.work_manager.NotificationReceiver
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.ui.yandexPopup.RemindersVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import kotlin.math.ceil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrozoActivity : BaseActivity<OrozoVM, AcOrozoBinding>() {

    /**
     * Holds the switch states, the chosen region and city, and the permission-asked flag;
     * onCreate, the observers and initTimeList all read from and write to it.
     */
    private val mPrefs: SharedPreferences by lazy { getSharedPreferences("prefs", Context.MODE_PRIVATE) }

    private val mAnalytics: MyAnalyticsImpl by lazy { MyAnalyticsImpl.getInstance(this) }
    /**
     * Every calendar here uses this zone, the same one loadFileText parses in, so countdowns and
     * the today check compare times consistently.
     */
    private val timeZone = TimeZone.getTimeZone("Asia/Bishkek")

    /**
     * Reused calendar whose time is overwritten by initTimeList and getView; after any call it
     * holds whatever time was set last.
     */
    private var mCalendar: Calendar? = null
    /**
     * Taken as the current moment for the countdown and the today highlight; the calendar observer
     * and onResume refresh it.
     */
    private var mNow: Calendar? = null

    /**
     * Reset to false at the start of each initTimeList pass and set by showTimer, so only the
     * first upcoming time drives the countdown.
     */
    private var isTimerSet: Boolean? = null

    /**
     * The calendar currently displayed, parsed from loadFileText output; it keeps its old value
     * when a parse fails.
     */
    private var mTimes: JSONArray? = null
    private var mInflater: LayoutInflater? = null

    private var todayIndex = -1
    /**
     * Set by a tap on the city list; it makes the next cities emission open the picker instead of
     * auto-selecting, and is cleared once the dialog opens.
     */
    private var shouldShowDialog = false

    override val vm: OrozoVM by viewModel()
    private val remindersVM: RemindersVM by viewModel()
    private val sharePrefs: SharePrefs by inject()

    /**
     * The items whose alarms this screen manages; cancelAllAlarms walks this list, so it must be
     * cancelled before it is replaced.
     */
    private val times by lazy { ArrayList<OrozoCalendarItem>() }
    /**
     * Null until the reminders view model emits; the banner treats null like false.
     */
    private var isNeedToClaimBonuses: Boolean? = null


    /**
     * Callback of the system permission dialog; on denial nothing is scheduled and the switches
     * stay as the user left them.
     */
    private val pushNotificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) decideNotifications()
        }

    /**
     * The settings screen returns no permission result, so the permission is checked again on
     * return.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (hasNotificationPermission()) decideNotifications()
    }

    /**
     * Below API 33 posting notifications needs no runtime grant, so the check passes there.
     */
    private fun hasNotificationPermission(): Boolean =
        Build.VERSION.SDK_INT < 33 || PackageManager.PERMISSION_GRANTED ==
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Cancels both alarms of every item whatever the switch states; this works because the request
     * code depends only on the time.
     */
    private fun cancelAllAlarms() {
        times.forEach {
            cancelAlarm(it.time1)
            cancelAlarm(it.time2)
        }
    }

    override val viewBinding: AcOrozoBinding get() {
        return AcOrozoBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configureToolbar(getString(R.string.orozo_calendar_2022))

        mAnalytics.setCurrentScreen(this, "orozo_calendar")
        mAnalytics.logEvent("view_orozo_calendar")

        mCalendar = Calendar.getInstance(timeZone)
        mNow = Calendar.getInstance(timeZone)
        mInflater = layoutInflater
        // The switches are restored before their listeners are attached, so restoring them neither
        // writes preferences nor logs events.
        binding.switchTime1.isChecked = mPrefs.getBoolean("orozo_alert_time_1", false)
        binding.switchTime2.isChecked = mPrefs.getBoolean("orozo_alert_time_2", false)

        // First load uses the stored city or the default city string; the result arrives in the
        // calendar observer.
        vm.fetchCalendar(mPrefs.getString("orozo_city", getString(R.string.bishkek_city))!!)
        remindersVM.onStatus()

        remindersVM.isNeedToClaimBonuses().observe(this) {
            isNeedToClaimBonuses = it
        }

        binding.switchTime1.setOnCheckedChangeListener { _, b ->
            mPrefs.edit().putBoolean("orozo_alert_time_1", b).apply()
            mAnalytics.logEvent("orozo_calendar_toggle_time_1", "checked", b.toString())
            // isPressed is true only for a user touch, so programmatic changes such as the
            // onResume reset save the flag but skip the permission flow.
            if (binding.switchTime1.isPressed) checkPermission()
        }
        binding.switchTime2.setOnCheckedChangeListener { _, b ->
            mPrefs.edit().putBoolean("orozo_alert_time_2", b).apply()
            mAnalytics.logEvent("orozo_calendar_toggle_time_2", "checked", b.toString())
            if (binding.switchTime2.isPressed) checkPermission()
        }

        // The region is stored first, so the cities observer and initTimeList read the new one;
        // with shouldShowDialog false, its first city is then selected automatically.
        vm.selectedRegion.observe(this) {
            mPrefs.edit().putString("orozo_region", it.name).apply()
            vm.fetchCities(it.name)
        }

        vm.cities.observe(this) {
            // Only the first entry's city list is used; first() throws on an empty list, and the
            // !! throws when cities is null.
            it.first().cities!!.also { city ->
                if (shouldShowDialog) {
                    OrozoCityDialog.create(
                        supportFragmentManager,
                        city,
                        "${mPrefs.getString("orozo_region", getString(R.string.chuy_region))!!}:"
                    )
                    shouldShowDialog = false
                } else {
                    // With no pending dialog, the region's first city becomes the stored city and
                    // its calendar is fetched.
                    mPrefs.edit().putString("orozo_city", city.first().name).apply()
                    vm.fetchCalendar(city.first().name)
                }
            }
        }

        vm.selectedCity.observe(this) {
            mPrefs.edit().putString("orozo_city", it.name).apply()
            vm.fetchCalendar(it.name)
        }

        // Order matters: cancelAllAlarms runs while times still holds the previous calendar, so
        // its alarms are removed before the list is swapped and the new times are scheduled. Then
        // the current moment is refreshed and the list is rebuilt collapsed.
        vm.calendar.observe(this) {
            val stringTimes = loadFileText(it)
            val list = convertToJsonList(stringTimes)
            cancelAllAlarms()
            times.clear()
            times.addAll(list)
            // Without permission, alarms matching the new times are cancelled as well.
            if (hasNotificationPermission()) decideNotifications() else cancelAllAlarms()
            mNow = Calendar.getInstance(timeZone)
            initTimeList(calendar = it)
        }

        binding.regionList.setOnClick {
            val regions = listOf(
                OrozoCity(getString(R.string.naryn_region), false),
                OrozoCity(getString(R.string.chuy_region), false),
                OrozoCity(getString(R.string.talas_region), false),
                OrozoCity(getString(R.string.ik_region), false),
                OrozoCity(getString(R.string.jalalabad_region), false),
                OrozoCity(getString(R.string.batken_region), false),
                OrozoCity(getString(R.string.osh_region), false),
            )
            // Each tap builds the seven regions from string resources and shows them in the
            // picker.
            OrozoCityDialog.create(supportFragmentManager, regions, getString(R.string.choose_region))
        }

        binding.cityList.setOnClick {
            // Makes the cities observer open the city picker for the stored region instead of
            // switching to its first city.
            shouldShowDialog = true
            vm.fetchCities(mPrefs.getString("orozo_region", getString(R.string.chuy_region))!!)
        }

        binding.share.setOnClick {
            ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setChooserTitle(R.string.share)
                .setText(getString(R.string.share_orozo_line))
                .startChooser()
        }

        binding.banner.setOnClickListener {
            // Only a true value opens the bonuses page; false or null opens the service page with
            // a fixed service id.
            if (isNeedToClaimBonuses == true) {
                TariffActivity.startClaimBonusesPageWithPopup(this)
            } else {
                val intent = Intent(this, ServiceActivity::class.java)
                intent.putExtra("service_id", "NIGHTZERO28DAYS")
                startActivity(intent)
            }
        }
    }

    /**
     * Two passes, one for suhoor times (time1) under switchTime1 and one for iftar times (time2)
     * under switchTime2. For example, with switch 1 on and switch 2 off, every upcoming time1 is
     * scheduled and every upcoming time2 is cancelled.
     */
    private fun decideNotifications() {
        // Past times are left untouched; upcoming ones are scheduled or cancelled by the switch state
        times.forEach {
            when {
                it.isFastingInPast() -> Unit
                binding.switchTime1.isChecked -> {
                    scheduleNotification(it.time1, R.string.fasting_start_time)
                }

                else -> {
                    cancelAlarm(it.time1)
                }
            }
        }

        times.forEach {
            when {
                it.isIftarInPast() -> Unit
                binding.switchTime2.isChecked -> {
                    scheduleNotification(it.time2, R.string.iftar_start_time)
                }

                else -> {
                    cancelAlarm(it.time2)
                }
            }
        }
    }

    /**
     * Rebuilds a PendingIntent with the same receiver and request code as scheduleNotification;
     * extras play no part in PendingIntent matching, so this intent matches the scheduled one and
     * cancels it.
     */
    private fun cancelAlarm(time: Long) {
        val intent = Intent(applicationContext, NotificationReceiver::class.java)

        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            time.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same code, so
     * scheduling a time again does not create a duplicate. The receiver gets the text resource id
     * and the time.
     */
    private fun scheduleNotification(time: Long, description: Int) {
        val intent = Intent(applicationContext, NotificationReceiver::class.java)
        intent.putExtra("appName_notification_id", description)
        intent.putExtra(OROZO_TIME_KEY, time)

        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            time.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP reads the time as wall-clock epoch milliseconds, the form loadFileText
        // produces, and the alarm fires even while the device is idle.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
    }
    /**
     * Runs only after a user toggle; if permission is already granted or not needed, alarms are
     * updated at once.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            when (PackageManager.PERMISSION_GRANTED) {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) -> {
                    decideNotifications()
                }

                else -> {
                    when {
                        // The rationale check is false both before the first request and after a
                        // permanent denial; a stored flag tells them apart, so only the latter opens
                        // the app's settings page instead of the system dialog.
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) || !mPrefs.getBoolean("orozo_notification_permission_asked", false) -> {
                            // The flag is written before the dialog opens, so once the system
                            // stops offering the dialog, a later toggle goes to the settings page.
                            mPrefs.edit().putBoolean("orozo_notification_permission_asked", true).apply()
                            pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }

                        else -> {
                            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null)
                            }
                            // Returning from settings triggers settingsLauncher, which schedules
                            // only if the permission is now granted.
                            settingsLauncher.launch(intent)
                        }
                    }
                }
            }
        } else {
            decideNotifications()
        }
    }

    /**
     * Refreshes the current moment so the countdown is up to date each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        mNow = Calendar.getInstance(timeZone)

        // With no calendar argument, the JSONArray parse of "null" throws and is caught, so the
        // list is redrawn from the last loaded mTimes; before any calendar has arrived, only the
        // region and city texts are set.
        initTimeList()
        // If the permission was revoked while away, both switches and their stored flags are
        // reset. The listeners skip checkPermission because isPressed is false, so the alarms of
        // the loaded calendar are cancelled here.
        if (Build.VERSION.SDK_INT >= 33 && PackageManager.PERMISSION_GRANTED !=
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
            binding.switchTime2.isChecked = false
            binding.switchTime1.isChecked = false
            mPrefs.edit().apply {
                putBoolean("orozo_alert_time_1", false)
                putBoolean("orozo_alert_time_2", false)
            }.apply()
            cancelAllAlarms()
        }
    }

    /**
     * Can be called with no calendar (from onResume or the show-more button), in which case the
     * previous mTimes is reused.
     */
    @SuppressLint("SetTextI18n")
    private fun initTimeList(show: Boolean = false, calendar: List<OrozoTime>? = null) {
        try {
            mTimes = JSONArray(loadFileText(calendar))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Cleared so the loop below can pick the first future time again.
        isTimerSet = false

        val city = mPrefs.getString("orozo_city", getString(R.string.bishkek_city))

        binding.textGeo.text = mPrefs.getString("orozo_region", getString(R.string.chuy_region))
        binding.textCity.text = city
        mAnalytics.setUserProperty("orozo_timezone", city)
        // The header texts update even with no data, but this return happens before the layout is
        // cleared, so earlier rows stay.
        if (mTimes?.length() == 0 || mTimes == null) return
        binding.layoutTimes.removeAllViews()
        todayIndex = -1

        // For example, if now falls between time1 and time2 of the third entry, the first two
        // entries and that time1 are past, so the countdown goes to that iftar and later entries
        // are skipped by the flag. If every time is past, the timer text is left unchanged.
        for (i in 0 until mTimes!!.length()) {
            mCalendar!!.timeInMillis = mTimes!!.getJSONObject(i).getLong("time1")
            if (!isTimerSet!!) {
                if (mNow!!.before(mCalendar)) {
                    showTimer(mCalendar!!, "time1")
                }
            }
            mCalendar!!.timeInMillis = mTimes!!.getJSONObject(i).getLong("time2")
            if (!isTimerSet!!) {
                if (mNow!!.before(mCalendar)) {
                    showTimer(mCalendar!!, "time2")
                }
            }
        }
        try {
            if (show) {
                for (i in 0 until mTimes!!.length()) {
                    val row = mTimes!!.getJSONObject(i)
                    binding.layoutTimes.addView(getView(row, i))
                }
            } else {
                if (mTimes == null || mTimes!!.length() != 0) {
                    // The collapsed view shows entries 0 to 4; with fewer than five entries
                    // getJSONObject throws, which is caught, and the rows already added remain.
                    for (i in 0..4) {
                        val row = mTimes!!.getJSONObject(i)
                        binding.layoutTimes.addView(getView(row, i))
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        binding.chevron.animate().rotation(if (show) 180F else 0F).start()
        binding.textShowMore.text = getString(if (show) R.string.show_less else R.string.show_more)

        // The handler is bound again on every call, each time toggling to the opposite of the
        // current state.
        binding.showMore.setOnClick {
            initTimeList(!show)
        }
    }

    /**
     * Builds one day row: odd rows are shaded, the day number is order plus one, the date comes
     * from time1, and both times are formatted by Helper. The row is highlighted when time2 falls
     * on the current Bishkek date. It changes mCalendar, which holds time2 afterwards.
     */
    @SuppressLint("SetTextI18n")
    private fun getView(row: JSONObject, order: Int): LinearLayout {
        val view = mInflater!!.inflate(R.layout.it_orozo_time, binding.layoutTimes, false) as LinearLayout

        if (order % 2 != 0) {
            view.setBackgroundColor(Color.parseColor("#2B2B2D"))
        }

        val textDay = view.findViewById<TextView>(R.id.text_day)
        val textDate = view.findViewById<TextView>(R.id.text_date)
        val textTime1 = view.findViewById<TextView>(R.id.text_time_1)
        val textTime2 = view.findViewById<TextView>(R.id.text_time_2)
        val topDivider = view.findViewById<View>(R.id.top_divier)
        val bottomDivider = view.findViewById<View>(R.id.bottom_divier)

        textDay.text = (order + 1).toString()

        mCalendar!!.timeInMillis = row.getLong("time1")

        // The !! throws if no language is stored; the format pattern gives the day, short month
        // and short weekday in that language.
        val locale = Locale(sharePrefs.lang!!, "KG")
        val simpleDateFormat = SimpleDateFormat("d MMM, E", locale)

        textDate.text = simpleDateFormat.format(mCalendar!!.time)
        textTime1.text = Helper.getFormattedTime(mCalendar)

        mCalendar!!.timeInMillis = row.getLong("time2")
        textTime2.text = Helper.getFormattedTime(mCalendar)

        val year = mCalendar!!.get(Calendar.YEAR)
        // Year, month and day are compared one by one in the same zone, so a time2 late on the
        // current date matches, while one on the next date does not.
        if (year == mNow!![Calendar.YEAR]) {
            val month = mCalendar!!.get(Calendar.MONTH)
            if (month == mNow!![Calendar.MONTH]) {
                val day = mCalendar!!.get(Calendar.DAY_OF_MONTH)
                if (day == mNow!![Calendar.DAY_OF_MONTH]) {

                    val todayColor = fetchColor(R.color.yellow)

                    textDay.setTextColor(todayColor)
                    textDate.setTextColor(todayColor)
                    textTime1.setTextColor(todayColor)
                    textTime2.setTextColor(todayColor)

                    topDivider!!.visibility = View.VISIBLE
                    bottomDivider!!.visibility = View.VISIBLE
                }
            }
        }

        return view
    }

    /**
     * Sets the flag first, so the loop in initTimeList stops looking for later times; the label is
     * the suhoor text for "time1" and the iftar text for anything else.
     */
    private fun showTimer(calendar: Calendar, type: String) {
        isTimerSet = true

        // Example: 2 h 30 min 10 s left gives 9,010,000 ms, so total minutes =
        // ceil(9,010,000 / 60,000) = ceil(150.17) = 151, shown as 2 h 31 min. Rounding up to a
        // whole hour carries into hours.
        val milliseconds = calendar.timeInMillis - mNow!!.timeInMillis
        val totalMinutes = ceil(milliseconds.toDouble() / (1000 * 60)).toLong()
        val hours = totalMinutes / 60
        val minutes = (totalMinutes % 60).toInt()

        binding.textTimer.text = getString(R.string.elapsed_time, hours, minutes)
        if (type == "time1") {
            binding.textTimerType.setText(R.string.orozo_elapsed_time_1)
        } else {
            binding.textTimerType.setText(R.string.orozo_elapsed_time_2)
        }
    }

    /**
     * Looks up the toolbar views in the content set by the base class; the back image closes the
     * screen.
     */
    private fun configureToolbar(title: String?) {
        val backView = findViewById<ImageView>(R.id.app_bar_image_back)
        val titleView = findViewById<TextView>(R.id.app_bar_title)
        titleView.text = title
        backView.setOnClick { finish() }
    }

    companion object {

        /**
         * Intent extra key under which the alarm time reaches NotificationReceiver.
         */
        const val OROZO_TIME_KEY = "OROZO_TIME_KEY"

        /**
         * Parses in the Bishkek time zone and the device default locale. A null list yields "null" and an
         * empty one "[]". Unparsable date text makes parse throw rather than fall back to 0.
         */
        fun loadFileText(orozoTimes: List<OrozoTime>? = null): String {
            val simpleFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            simpleFormat.timeZone = TimeZone.getTimeZone("Asia/Bishkek")
            val list = orozoTimes?.map {
                // The pattern needs the date as yyyy-MM-dd and the time as HH:mm joined by one
                // space; suhoorTime becomes time1 and iftarTime becomes time2.
                val suhoorTime = simpleFormat.parse("${it.date} ${it.suhoorTime}")?.time ?: 0L
                val iftarTime = simpleFormat.parse("${it.date} ${it.iftarTime}")?.time ?: 0L
                OrozoCalendarItem(suhoorTime, iftarTime)
            }
            // initTimeList reads the keys time1 and time2 from this text, and the calendar
            // observer parses it back through convertToJsonList.
            return Gson().toJson(list)
        }

        fun convertToJsonList(json: String): List<OrozoCalendarItem> {
            // The anonymous subclass keeps the generic element type so Gson builds
            // OrozoCalendarItem objects rather than plain maps.
            val listType = object : TypeToken<List<OrozoCalendarItem>>() {}.type
            return Gson().fromJson(json, listType)
        }

    }
}
