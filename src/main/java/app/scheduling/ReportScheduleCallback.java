/*
 * Bridges a transport scheduling callback to a Task. When scheduling finishes, the completion
 * source fails with the reported exception or succeeds with the report captured at construction.
 */
package app.scheduling;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

public final class ReportScheduleCallback implements TransportScheduleCallback {

    public final TaskCompletionSource completionSource;

    /**
     * The value handed back as the task result on success.
     */
    public final CrashlyticsReportWithSessionId report;

    @Override
    public final void onSchedule(Exception exc) {
        TaskCompletionSource taskCompletionSource = completionSource;
        CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = report;
        // A null exception means success. The trySet calls leave an already-completed source
        // unchanged instead of throwing.
        if (exc != null) {
            taskCompletionSource.trySetException(exc);
        } else {
            taskCompletionSource.trySetResult(crashlyticsReportWithSessionId);
        }
    }

    public ReportScheduleCallback(
            TaskCompletionSource taskCompletionSource,
            CrashlyticsReportWithSessionId crashlyticsReportWithSessionId
    ) {
        this.completionSource = taskCompletionSource;
        this.report = crashlyticsReportWithSessionId;
    }
}
