package com.evtezo.mynamar.reminder

import androidx.appcompat.app.AppCompatActivity
import com.evtezo.mynamar.data.SApplication
import garteto.LocationRepository

/**
 * Base of the reminder screens: it gives them the app's one reminder store.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * The cast holds only if the app's Application is SApplication; otherwise it throws
     * ClassCastException.
     */
    fun reminderStore(): LocationRepository = (application as SApplication).getReminderRepository()
}
