/*
 * Runs a timed fake progress bar and ends it with an error message, then offers a button to
 * MainActivity. loading redraws the bar and the text, then posts itself again every DELAY ms. It
 * stops once the static elapsedMillis would pass LOADING_TIME. The click handler starts loading
 * only while the count is 0, and onStart sets it back to 0.
 */
package com.soltador;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public class OpenActivity extends AppCompatActivity {
    private Button buttonOne;
    private Button buttonTwo;
    private ProgressBar progressBar;
    private View containerProgress;
    private TextView txtLoading;
    private Handler handler;

    public static final int LOADING_TIME = 7000;
    public static final int DELAY = 20;
    /**
     * Static, so it is shared by all instances of this class; loading and the click guard both
     * read it.
     */
    public static int elapsedMillis = 0;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.buttonOne:
                    // The container is shown on each click, whether or not a chain is already
                    // running.
                    containerProgress.setVisibility(View.VISIBLE);
                    // Only one chain of steps runs: the first step moves the count off 0, and
                    // onStart sets it back.
                    if (elapsedMillis == 0) {
                        loading();
                    }
                    break;
                case R.id.buttonTwo:
                    // This runs only after the chain ends, since buttonTwo is revealed in the else
                    // branch of loading.
                    Intent intent = new Intent(OpenActivity.this, MainActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open);
        // The handler and views must be set before the listeners, as a click calls loading, which
        // uses them.
        handler = new Handler();
        initViews();
        buttonOne.setOnClickListener(clickListener);
        buttonTwo.setOnClickListener(clickListener);
    }

    private void initViews() {
        buttonOne = findViewById(R.id.buttonOne);
        buttonTwo = findViewById(R.id.buttonTwo);
        progressBar = findViewById(R.id.progressBar);
        containerProgress = findViewById(R.id.containerProgress);
        txtLoading = findViewById(R.id.txtLoading);
    }

    /**
     * With 7000 and 20 it makes 350 steps, from elapsedMillis 0 to 6980. The last value shown is
     * 6980*100/7000 = 99.71, cut to 99.
     */
    private void loading() {
        if (elapsedMillis+DELAY <= LOADING_TIME) {
            // Float division keeps the fraction until the cast; elapsedMillis 700 gives 10.
            int progress = (int) (elapsedMillis * 100f / LOADING_TIME);
            txtLoading.setText(getResources().getString(R.string.openning, progress));
            progressBar.setProgress(progress);
            // Counting up before the post means the next call tests the new value against
            // LOADING_TIME.
            elapsedMillis += DELAY;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loading();
                }
            }, DELAY);
        } else {
            buttonTwo.setVisibility(View.VISIBLE);
            // The run always ends on this error text, and the count stays at 7000, so buttonOne
            // starts nothing more until onStart.
            txtLoading.setText("Error! Try again.");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A return to the screen zeroes the count, so buttonOne can start a fresh chain.
        elapsedMillis = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending step, so a closed or recreated screen is not kept and updated.
        handler.removeCallbacksAndMessages(null);
    }
}
