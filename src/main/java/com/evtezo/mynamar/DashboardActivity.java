package com.evtezo.mynamar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The signed-in user's main screen.
 */
public class DashboardActivity extends AppCompatActivity {
}
