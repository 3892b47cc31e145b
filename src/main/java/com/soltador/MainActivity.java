/*
 * Shows the activity_main layout and turns each click on buttonOne into an explicit intent for
 * InstlActivity; this activity is not finished, so it stays on the back stack below the new
 * screen.
 */
package com.soltador;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Start screen, the launcher activity. Its buttonOne opens InstlActivity.
 */
public class MainActivity extends AppCompatActivity {
    private Button buttonOne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findViewById, which only searches the inflated layout and would give
        // null for buttonOne without it.
        setContentView(R.layout.activity_main);
        buttonOne = findViewById(R.id.buttonOne);
        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, InstlActivity.class);
                startActivity(intent);
            }
        });
    }
}
