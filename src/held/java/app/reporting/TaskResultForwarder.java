/*
 * Continuation that copies a finished Task's outcome into a TaskCompletionSource: a successful
 * result becomes the source's result and a failure's exception becomes its exception. Both kinds
 * run identical code, so the kind field does not change behaviour. The try-set calls leave the
 * source unchanged if it was already completed, and then() always returns null.
 */
package app.reporting;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class TaskResultForwarder implements Continuation {

    public final int kind;

    public final TaskCompletionSource completionSource;

    public TaskResultForwarder(int i, TaskCompletionSource taskCompletionSource) {
        this.kind = i;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: {
                TaskCompletionSource taskCompletionSource = completionSource;
                ExecutorService executorService = Utils.a;
                if (task.isSuccessful()) {
                    taskCompletionSource.trySetResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    // A task that is not successful but reports no exception, such as a cancelled
                    // one, makes requireNonNull throw a NullPointerException instead of completing
                    // the source.
                    Objects.requireNonNull(exception);
                    taskCompletionSource.trySetException(exception);
                }
            }
            break;
            default: {
                TaskCompletionSource taskCompletionSource = completionSource;
                ExecutorService executorService = Utils.a;
                if (task.isSuccessful()) {
                    taskCompletionSource.trySetResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    Objects.requireNonNull(exception);
                    taskCompletionSource.trySetException(exception);
                }
            }
            break;
        }
        return null;
    }
}
