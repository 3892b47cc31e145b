package com.soltador;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Screen that fills a progress bar over LOADING_TIME ms in DELAY ms steps, then shows buttonTwo,
 * which opens Instl3Activity.
 */
public class Instl2Activity extends AppCompatActivity {
    private Button buttonOne;
    private Button buttonTwo;
    private ProgressBar progressBar;
    private View containerProgress;
    private TextView txtLoading;
    private Handler handler;

    public static final int LOADING_TIME = 6000;
    public static final int DELAY = 20;
    /**
     * Static, so every instance of this class shares one counter; onStart sets it back to 0.
     */
    public static int elapsedMillis = 0;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.buttonOne:
                    containerProgress.setVisibility(View.VISIBLE);
                    // Only one chain of steps runs: the first step moves the count off 0, and
                    // onStart sets it back.
                    if (elapsedMillis == 0) {
                        loading();
                    }
                    break;
                case R.id.buttonTwo:
                    Intent intent = new Intent(Instl2Activity.this, Instl3Activity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instl2);
        // Created on the main thread, so the posted steps run on the UI thread and can update
        // views.
        handler = new Handler();
        // Must run before the listeners are set, because the view fields are null until then.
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
     * Each call shows the current percent and schedules the next call after DELAY ms. With 6000
     * and 20 it draws for elapsedMillis 0 to 5980, which is 300 steps. The last value is
     * 5980*100/6000 = 99.67, cut to 99, so the bar never shows 100.
     */
    private void loading() {
        if (elapsedMillis+DELAY <= LOADING_TIME) {
            // The cast drops the fraction; elapsedMillis 3000 gives 50.
            int progress = (int) (elapsedMillis * 100f / LOADING_TIME);
            txtLoading.setText(getResources().getString(R.string.unzipping, progress));
            progressBar.setProgress(progress);
            elapsedMillis += DELAY;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loading();
                }
            }, DELAY);
        } else {
            buttonTwo.setVisibility(View.VISIBLE);
            txtLoading.setText("Finish!");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resets the count each time the screen becomes visible, so the next click starts again at
        // 0%.
        elapsedMillis = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending step, so a closed or recreated screen is not kept and updated.
        handler.removeCallbacksAndMessages(null);
    }
}
