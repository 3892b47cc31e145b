package com.androidsx.rateme;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the rate-me library, which no registry here serves: a dialog that asks the user to
 * rate the app, with a button to its store page, one to dismiss it and, when enabled, one to send
 * feedback by email. Its views are built in code, so it needs no resources of its own.
 */
public class RateMeDialog extends DialogFragment {
    private static final String PACKAGE_NAME = "packageName";
    private static final String APP_NAME = "appName";
    private static final String HEADER_COLOR = "headerBackgroundColor";
    private static final String BODY_COLOR = "bodyBackgroundColor";
    private static final String RATE_COLOR = "rateButtonBackgroundColor";
    private static final String FEEDBACK_EMAIL = "feedbackEmail";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(args.getInt(BODY_COLOR));

        TextView header = new TextView(getActivity());
        String appName = args.getString(APP_NAME);
        header.setText(appName.isEmpty() ? "Rate this app" : "Rate " + appName);
        header.setTextColor(Color.WHITE);
        header.setTextSize(20);
        header.setPadding(32, 32, 32, 32);
        header.setBackgroundColor(args.getInt(HEADER_COLOR));
        root.addView(header);

        TextView body = new TextView(getActivity());
        body.setText("If you enjoy this app, please take a moment to rate it. Thanks for your support!");
        body.setTextColor(Color.DKGRAY);
        body.setPadding(32, 32, 32, 32);
        root.addView(body);

        Button rate = new Button(getActivity());
        rate.setText("Rate now");
        rate.setTextColor(Color.WHITE);
        rate.setBackgroundColor(args.getInt(RATE_COLOR));
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + args.getString(PACKAGE_NAME))));
            }
        });
        root.addView(rate);

        if (args.getString(FEEDBACK_EMAIL) != null) {
            Button feedback = new Button(getActivity());
            feedback.setText("Send feedback");
            feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    open(new Intent(Intent.ACTION_SENDTO,
                            Uri.parse("mailto:" + args.getString(FEEDBACK_EMAIL))));
                }
            });
            root.addView(feedback);
        }

        Button dismiss = new Button(getActivity());
        dismiss.setText("No, thanks");
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        root.addView(dismiss);
        return root;
    }

    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store or mail app on this device: there is nothing to open.
        }
        dismiss();
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString(PACKAGE_NAME, packageName);
            args.putString(APP_NAME, appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt(HEADER_COLOR, color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt(BODY_COLOR, color);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString(FEEDBACK_EMAIL, email);
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            args.putInt(RATE_COLOR, color);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
