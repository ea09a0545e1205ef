package com.evtezo.mynamar.view.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The sign-in screen.
 */
public class LoginActivity extends AppCompatActivity {
}
