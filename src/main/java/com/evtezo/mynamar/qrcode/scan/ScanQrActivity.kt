/*
 * Inflates the activity_scan_qr layout as its content when created and adds no other behaviour of
 * its own.
 */
package com.evtezo.mynamar.qrcode.scan

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evtezo.mynamar.R

class ScanQrActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_qr)
    }
}
