package com.ralvelor.taginfo.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralvelor.taginfo.R;

import java.lang.reflect.InvocationTargetException;

import util.AppInfo;
import util.ToastHelper;

public final class About extends CustomBaseActivity {

    /**
     * Runs the member selected by the sum of the first two keys; the third key is ignored.
     */
    public static Object dispatch(final Object[] args, final int key, final int offset, final int ignored) {
        // Any sum outside 1 to 7 falls to the default branch; for example openUrl(Context, String)
        // passes 1265339252 + -1265339252 = 0 and so reaches openUrl(Object[]). Renumbering a case
        // breaks every caller that hard-codes the matching pair.
        switch (key + offset) {
            case 1:
                return openUrlFromListener(args);
            case 2:
                return sendMailInternal(args);
            case 3:
                return handleCreate(args);
            case 4:
                return handleResume(args);
            case 5:
                return sendMailFromListener(args);
            case 6:
                return getFeedbackAddressFromListener(args);
            case 7:
                return getFeedbackAddress(args);
            default:
                return openUrl(args);
        }
    }

    /**
     * Runs after activity is created
     *
     * @param savedInstanceState
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // 1161418349 + -1161418346 = 3, so this runs handleCreate with the array {activity,
        // bundle}.
        dispatch(new Object[]{this, savedInstanceState}, 1161418349, -1161418346, System.identityHashCode(this));
    }

    /**
     * Expects args as {About, Bundle}. The superclass onCreate runs first, as the platform
     * requires, and the layout must be set before findViewById can return the text views and
     * buttons used below.
     */
    private static Object handleCreate(final Object[] args) {
        final About self = (About) args[0];
        final Bundle savedInstanceState = (Bundle) args[1];
        self.superOnCreate(savedInstanceState);
        self.setContentView(R.layout.about);
        ((TextView) self.findViewById(R.id.aboutText)).setText(Html.fromHtml("&copy; 2015-2024"
                + ", Example Vendor Inc. (Nasdaq: EXVD)"));
        ((TextView) self.findViewById(R.id.aboutText)).setMovementMethod(LinkMovementMethod.getInstance());
        self.getWindow().setFormat(PixelFormat.RGBA_8888);
        // Button presses
        ((Button) self.findViewById(R.id.button_license)).
                setOnClickListener(new LicenseListener(self));
        ((Button) self.findViewById(R.id.button_notices)).
                setOnClickListener(new LegalNoticesListener(self));
        ((ImageButton) self.findViewById(R.id.button_nfc)).
                setOnClickListener(new NfcSiteListener(self));
        ((ImageButton) self.findViewById(R.id.button_nxp)).
                setOnClickListener(new NxpSiteListener(self));
        // If the package looked up below is not installed, NameNotFoundException clears the image,
        // but the button still gets its listener, so a press still opens the store page URL.
        ImageButton playButton = (ImageButton) self.findViewById(R.id.button_play);
        try {
            Drawable icon = self.getPackageManager().getApplicationIcon("com.android.vending");
            playButton.setImageDrawable(icon);
        } catch (PackageManager.NameNotFoundException e) {
            playButton.setImageDrawable(null);
        }
        playButton.setOnClickListener(new PlayStoreListener(self));
        return null;
    }

    /**
     * Runs when activity is resumed
     */
    @Override
    public final void onResume() {
        // -468360138 + 468360142 = 4, which selects handleResume.
        dispatch(new Object[]{this}, -468360138, 468360142, System.identityHashCode(this));
    }

    /**
     * Runs on every resume, so a fresh FeedbackListener replaces the previous one and carries the
     * version string read during this resume.
     */
    private static Object handleResume(final Object[] args) {
        final About self = (About) args[0];
        self.superOnResume();
        // The first AppInfo call's result is cast to String and used as the version; the second
        // call's result is not kept, and CustomBaseActivity receives the activity together with
        // that version.
        String version = (String) AppInfo.dispatch(new Object[0], -83074935, 83074936,
                (int) System.currentTimeMillis());
        AppInfo.dispatch(new Object[0], -865998005, 865998008, (int) System.currentTimeMillis());
        CustomBaseActivity.dispatch(new Object[]{self, version}, -456806630, 456806631,
                System.identityHashCode(self));
        // The shown and mailed version comes from the AppInfo value above.
        String tagInfoVersionString = String.format("TagInfo Version: %1$s", version);
        ((TextView) self.findViewById(R.id.aboutVersion)).setText(tagInfoVersionString);
        self.findViewById(R.id.button_feedback).
                setOnClickListener(new FeedbackListener(self, tagInfoVersionString));
        return null;
    }

    /**
     * Send email to specified address with specified subject and message.
     */
    private void sendMail(final String address, final String subject, final String messageBody) {
        // -427979277 + 427979279 = 2, which selects sendMailInternal with {activity, address,
        // subject, body}.
        dispatch(new Object[]{this, address, subject, messageBody}, -427979277, 427979279,
                System.identityHashCode(this));
    }

    /**
     * Builds an ACTION_SEND intent of type message/rfc822 so the chooser offers mail apps;
     * EXTRA_EMAIL takes an array, hence the single-element recipient array.
     */
    private static Object sendMailInternal(final Object[] args) {
        final About self = (About) args[0];
        final String address = (String) args[1];
        final String subject = (String) args[2];
        final String messageBody = (String) args[3];
        Intent mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.setType("message/rfc822");
        final String[] recipients = new String[]{address};
        mailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        mailIntent.putExtra(Intent.EXTRA_TEXT, messageBody);
        // With this flag the composer is dropped from this task when the task is reset from the
        // launcher, so returning to the app lands back on this screen.
        mailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        try {
            self.startActivity(Intent.createChooser(mailIntent, subject));
        } catch (ActivityNotFoundException ex) {
            // When no app can handle the chooser intent, the activity and the toast_no_email id go
            // to ToastHelper instead of the exception escaping.
            ToastHelper.dispatch(new Object[]{self, Integer.valueOf(R.string.toast_no_email)}, 1340188267, -1340188260,
                    R.string.toast_no_email);
        }
        return null;
    }

    /**
     * Sends mail on behalf of a click listener.
     */
    private static Object sendMailFromListener(final Object[] args) {
        // Unpacks the same four-element layout as sendMailInternal and goes through sendMail, so a
        // listener's call with sum 5 ends in dispatch case 2.
        final About self = (About) args[0];
        final String address = (String) args[1];
        final String subject = (String) args[2];
        final String messageBody = (String) args[3];
        self.sendMail(address, subject, messageBody);
        return null;
    }

    private static String getFeedbackAddress() {
        // -807393287 + 807393294 = 7, so the address comes from getFeedbackAddress(Object[]); the
        // array is empty because that case reads no arguments.
        return (String) dispatch(new Object[0], -807393287, 807393294, (int) System.currentTimeMillis());
    }

    private static Object getFeedbackAddress(final Object[] args) {
        return "support@vendor.example";
    }

    /**
     * Hands the feedback address to a click listener.
     */
    private static Object getFeedbackAddressFromListener(final Object[] args) {
        // FeedbackListener reaches this with sum 6, and the chain 6, getFeedbackAddress(), 7
        // returns the fixed support address string.
        return getFeedbackAddress();
    }

    /**
     * Start a viewer for the indicated URL.
     */
    private void openUrl(final Context context, final String url) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The key pair sums to 0, so the default branch opens the URL. The third argument comes
        // from a reflective ActivityThread lookup of the package name; dispatch ignores its value,
        // but a reflection failure surfaces as the checked exceptions this method declares.
        dispatch(new Object[]{this, context, url}, 1265339252, -1265339252,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null)).getApplicationContext().getPackageName().length()
                        - 238984374);
    }

    /**
     * Opens a URL on behalf of a click listener.
     */
    private static Object openUrlFromListener(final Object[] args) {
        // Listeners call this with sum 1 and {About, Context, url}; the checked exceptions from
        // openUrl are caught and rethrown through sneakyThrow because dispatch declares none.
        try {
            final About self = (About) args[0];
            final Context context = (Context) args[1];
            final String url = (String) args[2];
            self.openUrl(context, url);
            return null;
        } catch (Throwable t) {
            // rethrow unchanged, checked or not
            throw sneakyThrow(t);
        }
    }

    private static Object openUrl(final Object[] args) {
        // The viewer is started from the About activity in args[0], while a failure toast uses the
        // Context in args[1], which the site listeners take from the clicked view.
        final Context app = (About) args[0];
        final String url = (String) args[2];
        try {
            final Intent i = new Intent(Intent.ACTION_VIEW);
            final Uri u = Uri.parse(url);
            i.setData(u);
            app.startActivity(i);
        } catch (ActivityNotFoundException ex) {
            ToastHelper.dispatch(new Object[]{(Context) args[1], Integer.valueOf(R.string.toast_no_app_installed_uri)},
                    1340188267, -1340188260, R.string.toast_no_app_installed_uri);
        }
        return null;
    }

    /**
     * The cast to the erased type variable is unchecked, so the Throwable is thrown unchanged
     * while the compiler infers T as RuntimeException at the call site; the method never returns,
     * and its return type only lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These wrappers let the static handlers reach the superclass lifecycle methods, which a
     * static method cannot call through super.
     */
    private void superOnCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void superOnResume() {
        super.onResume();
    }
}
