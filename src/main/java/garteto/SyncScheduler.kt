package garteto

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evtezo.mynamar.data.SApplication
import java.util.Calendar

/**
 * Wakes the app at night (at home) and in the morning (at work) to learn where the user is:
 * each alarm takes one fix through LocationLearner in that mode.
 */
class SyncScheduler {

    fun scheduleNightAlarm(context: Context, fromTomorrow: Boolean) = schedule(context, NIGHT_HOUR, true, fromTomorrow)

    fun scheduleMorningAlarm(context: Context, fromTomorrow: Boolean) = schedule(context, MORNING_HOUR, false, fromTomorrow)

    private fun schedule(context: Context, hour: Int, isHome: Boolean, fromTomorrow: Boolean) {
        val time = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // A time already past today moves to tomorrow: at 23:00, the 22:00 alarm is set for
            // 22:00 the next day.
            if (fromTomorrow || timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_YEAR, 1)
        }
        val intent = Intent(context, AlarmReceiver::class.java).putExtra(EXTRA_IS_HOME, isHome)
        // Request codes 1 and 0 keep the two modes apart; an equal PendingIntent replaces that
        // mode's earlier alarm instead of adding a second.
        val pendingIntent = PendingIntent.getBroadcast(context, if (isHome) 1 else 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // One-shot alarm: set lets the system shift the time, and only the receiver's fallback
        // branches set the next one.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time.timeInMillis, pendingIntent)
    }

    /**
     * Takes the fix in the mode that the alarm was set for.
     */
    class AlarmReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val locationLearner = SApplication.getInstance().locationLearner
            // A missing extra reads as false, the morning mode.
            locationLearner.isHome = intent.getBooleanExtra(EXTRA_IS_HOME, false)
            // Without location permission or GPS the fix waits for the next alarm of this mode.
            when {
                locationLearner.isGpsEnabled() -> locationLearner.startLocationUpdates()
                // fromTomorrow is true so the retry never lands later the same day.
                locationLearner.isHome -> shared.scheduleNightAlarm(context, true)
                else -> shared.scheduleMorningAlarm(context, true)
            }
        }
    }

    companion object {
        const val NIGHT_HOUR = 22
        const val MORNING_HOUR = 11
        const val EXTRA_IS_HOME = "isHome"

        @JvmField
        val shared = SyncScheduler()
    }
}
