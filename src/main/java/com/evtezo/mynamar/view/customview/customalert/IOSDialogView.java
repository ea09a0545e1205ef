/*
 * Runs as an activity laid out as an alert, opening and closing with window transitions turned
 * off. onCreate sets the layout, looks up the content, negative row, message and button views, and
 * stores how many pixels one dp covers on this display. The first back press fades the content out
 * over 200 ms. The activity closes only after that fade, and the exitAllowed flag lets the second
 * pass through onBackPressed finish it.
 */
package com.evtezo.mynamar.view.customview.customalert;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.CustomTextView;

public class IOSDialogView extends AppCompatActivity implements View.OnClickListener {
    public Context context;
    public CustomTextView messageView;
    public CustomTextView yesView;
    public CustomTextView noView;
    public View contentLayout;
    /**
     * Pixels per dp, for example 2.0 on a display of density 2; it is computed once in onCreate.
     */
    public float density;
    public View negativeLayout;
    /**
     * False until the fade-out ends; it decides whether onBackPressed fades or finishes.
     */
    public boolean exitAllowed;

    @Override
    public void onBackPressed() {
        // Back closes the screen only once exitAllowed is true.
        if (exitAllowed) {
            // Zero animations on both sides of finish stop the window from animating out after its
            // content has already faded.
            overridePendingTransition(0, 0);
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        // When the fade ends, the listener sets exitAllowed and calls onBackPressed again, which
        // then takes the finish branch above.
        contentLayout.animate().alpha(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                exitAllowed = true;
                onBackPressed();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).setInterpolator(new AccelerateInterpolator()).start();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_ctv:
                throw new NullPointerException();
            case R.id.yes_ctv:
                throw new NullPointerException();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so that no opening transition plays as the activity starts.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_layout_ios);
        context = IOSDialogView.this;
        // applyDimension with a value of 1 dp gives the display's pixel scale.
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        contentLayout = findViewById(R.id.layoutContent);
        negativeLayout = findViewById(R.id.layoutNegative);
        ImageView iconView = (ImageView) findViewById(R.id.alert_iv);
        messageView = (CustomTextView) findViewById(R.id.message_ctv);
        noView = (CustomTextView) findViewById(R.id.no_ctv);
        yesView = (CustomTextView) findViewById(R.id.yes_ctv);
    }

    public void onOutsideClick(View view) {
        throw new NullPointerException();
    }
}
