/*
 * Builds the item list for an extras screen and assembles a support email off the calling thread.
 * sendSupportEmail runs on the injected executor: it builds a body from permission states and
 * device details, writes the log buffer into a one-entry zip file, turns that file into a content
 * or file Uri, and posts a chooser Intent to a LiveData the UI observes. If the attachment fails,
 * a plain SENDTO mail without a file is posted instead. The item list is published with setValue
 * and the Intent with postValue; clearIntent resets the Intent to null.
 */
package com.dalvano.android.ui.extras;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalvano.android.R;
import com.dalvano.android.decorators.SettingDecorator;
import com.dalvano.android.models.User;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.Permission;
import com.dalvano.android.utils.logbuffer.LogBuffer;
import com.dalvano.android.utils.logbuffer.LogEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ExtrasViewModel extends ViewModel implements LogTagged {
    /**
     * Source of the log text written into the zip entry by createAttachment.
     */
    private final LogBuffer<LogEntry> logBuffer;
    /**
     * Runs the file and string work of sendSupportEmail; its result reaches observers only through
     * postValue.
     */
    private final Executor backgroundExecutor;
    private final MutableLiveData<List<Object>> mutableItems;
    /**
     * Same object as mutableItems, typed as LiveData so that callers of getItems cannot set values
     * through it.
     */
    private final LiveData<List<Object>> items;
    private final String attachmentName;
    // Above API 22 the attachment lives in internal storage and is shared through a FileProvider.
    private final boolean useFileProvider;
    /**
     * Holds the latest chooser Intent; it is null before the first send and after clearIntent.
     */
    private final MutableLiveData<Intent> mutableIntent;

    public ExtrasViewModel(LogBuffer<LogEntry> logBuffer, Executor backgroundExecutor) {
        super();
        this.logBuffer = logBuffer;
        this.backgroundExecutor = backgroundExecutor;
        this.mutableItems = new MutableLiveData<>();
        this.items = this.mutableItems;
        this.attachmentName = "com.example.android.zip";
        this.useFileProvider = Build.VERSION.SDK_INT > 22;
        this.mutableIntent = new MutableLiveData<>();
    }

    /**
     * Static bridge through which the anonymous Runnable in sendSupportEmail reaches the private
     * createAttachment.
     */
    public static final Uri createAttachmentUri(ExtrasViewModel model, Context context) {
        return model.createAttachment(context);
    }

    /**
     * Writes one "name: true|false" line per Permission constant, in declaration order, from
     * isGranted on the given context. It then adds the app version, SDK level, current username,
     * manufacturer, brand and release string, so the body reflects permission state at the moment
     * of the call.
     */
    private final String buildEmailBody(Context context) {
        StringBuilder builder = new StringBuilder(context.getString(R.string.support_email_body));
        builder.append("\nDetails:\n");
        for (Permission permission : Permission.values()) {
            builder.append("\n");
            builder.append(permission.getPermissionName());
            builder.append(": ");
            builder.append(permission.isGranted(context));
        }
        builder.append("\nAcme for Android Version: 3.1.5 82").append("\nSDK: ").append(Build.VERSION.SDK_INT).append("\nUser: ");
        String username = User.Companion.getCurrentUser().getUsername();
        // A null username becomes empty, so the line reads "User: " rather than "User: null",
        // which is what StringBuilder would append for a null String.
        if (username == null) {
            username = "";
        }
        builder.append(username).append("\nManufacturer: ").append(Build.MANUFACTURER).append("\nBrand: ").append(Build.BRAND).append("\nRelease Version: ").append(Build.VERSION.RELEASE);
        return builder.toString();
    }

    /**
     * Returns the shareable Uri of a freshly written zip, or null when storage is unavailable or
     * writing throws; sendSupportEmail treats null as the signal to fall back to a plain mail.
     */
    private final Uri createAttachment(Context context) {
        // Any file left by an earlier send is removed before the new one is written.
        File oldFile = this.getAttachmentFile(context);
        if (oldFile.exists()) {
            oldFile.delete();
        }
        File file = this.getAttachmentFile(context);
        // This check runs before any write; on failure the method logs and returns null without
        // creating the file.
        if (!this.isExternalStorageWritable()) {
            this.getLogger().e("Failed to create support attachment; external storage not writeable");
            return null;
        }
        try (FileOutputStream stream = new FileOutputStream(file)) {
            file.deleteOnExit();
            // Closing the ZipOutputStream finishes the archive, so the file is complete before a
            // Uri to it is returned.
            try (ZipOutputStream zipStream = new ZipOutputStream(stream)) {
                zipStream.putNextEntry(new ZipEntry("com.example.android.log"));
                this.logBuffer.writeTo(zipStream);
                zipStream.closeEntry();
            }
            stream.flush();
        } catch (Exception e) {
            this.getLogger().e(e, "Unhandled exception when creating the support attachment");
            return null;
        }
        // With a FileProvider the result is a content Uri under the authority from resources,
        // which the receiving app can read only with the read grant set in sendSupportEmail;
        // otherwise it is a plain file Uri.
        if (this.useFileProvider) {
            return FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Picks the app's external files directory, or, when a FileProvider is used, a subdirectory of
     * internal files named by a resource and created if missing. Both calls in createAttachment
     * therefore resolve to the same path.
     */
    private final File getAttachmentFile(Context context) {
        File directory;
        if (!this.useFileProvider) {
            directory = context.getExternalFilesDir(null);
        } else {
            directory = new File(context.getFilesDir(), context.getString(R.string.file_provider_path));
            directory.mkdirs();
        }
        return new File(directory, this.attachmentName);
    }

    public static final String emailBodyText(ExtrasViewModel model, Context context) {
        return model.buildEmailBody(context);
    }

    /**
     * Compares against the string value of Environment.MEDIA_MOUNTED; every other state counts as
     * not writable.
     */
    private final boolean isExternalStorageWritable() {
        return "mounted".equals(Environment.getExternalStorageState());
    }

    /**
     * Raw-typed accessor that lets the Runnable post to the private mutableIntent.
     */
    public static final MutableLiveData getMutableIntent(ExtrasViewModel model) {
        return model.mutableIntent;
    }

    public final void clearIntent() {
        this.mutableIntent.setValue(null);
    }

    public final LiveData<List<Object>> getItems() {
        return this.items;
    }

    public timber.log.Timber.Tree getLogger() {
        return LogTagged.LogTaggedDefaults.getLogger(this);
    }

    @Override
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }

    public final LiveData<Intent> getIntent() {
        return this.mutableIntent;
    }

    /**
     * Publishes three SettingDecorator rows in fixed order (clear cache, trigger crash, contact
     * support), all with the same icon. Because it uses setValue, it must be called on the main
     * thread.
     */
    public final void loadItems(Context appContext) {
        List<Object> list = new ArrayList<>();
        String clearCache = appContext.getString(R.string.action_clear_cache);
        list.add(new SettingDecorator(clearCache, R.drawable.cell_advanced));
        String triggerCrash = appContext.getString(R.string.action_trigger_crash);
        list.add(new SettingDecorator(triggerCrash, R.drawable.cell_advanced));
        String contactSupport = appContext.getString(R.string.action_contact_support);
        list.add(new SettingDecorator(contactSupport, R.drawable.cell_advanced));
        this.mutableItems.setValue(list);
    }

    /**
     * Posts either a SEND_MULTIPLE Intent carrying the zip, or a SENDTO fallback when the
     * attachment is null. Either one is wrapped in a chooser titled from resources. The subject is
     * the resource text with a fixed version suffix in parentheses.
     */
    public final void sendSupportEmail(Context appContext) {
        this.backgroundExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                String subject = appContext.getString(R.string.support_email_subject) + " (3.1.5)";
                String body = ExtrasViewModel.emailBodyText(ExtrasViewModel.this, appContext);
                Uri uri = ExtrasViewModel.createAttachmentUri(ExtrasViewModel.this, appContext);
                Intent intent;
                if (uri == null) {
                    // Without an attachment, fall back to a plain mail to the support address.
                    intent = new Intent("android.intent.action.SENDTO");
                    // The recipient comes from the data Uri resource, so this branch sets no
                    // EXTRA_EMAIL.
                    intent.setData(Uri.parse(appContext.getString(R.string.support_email_address_uri)));
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                    intent.putExtra("android.intent.extra.TEXT", ExtrasViewModel.emailBodyText(ExtrasViewModel.this, appContext));
                } else {
                    // The attachment goes in EXTRA_STREAM as a one-element list, and the recipient
                    // goes in EXTRA_EMAIL as a one-element array.
                    intent = new Intent("android.intent.action.SEND_MULTIPLE");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.EMAIL",
                            new String[]{appContext.getString(R.string.support_email_address)});
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                    intent.putExtra("android.intent.extra.TEXT", body);
                    ArrayList<Uri> attachments = new ArrayList<>();
                    attachments.add(uri);
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", attachments);
                    // Read permission lets the chosen mail app open the content Uri produced by
                    // FileProvider.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // postValue is required here because this code runs on the executor thread. The
                // grant flag is added to the chooser as well, so the permission travels with the
                // Intent that is actually launched.
                ExtrasViewModel.getMutableIntent(ExtrasViewModel.this)
                        .postValue(Intent.createChooser(intent, appContext.getString(R.string.support_email_choose_client))
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }
        });
    }
}
