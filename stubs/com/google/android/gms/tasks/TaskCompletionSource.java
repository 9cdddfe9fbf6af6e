// Stand-in for Google Play services Tasks: the producer side of a Task. Setting the result or the
// exception ends the task and hands it to every listener added before or after, each on its executor.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskCompletionSource<TResult> {
    private final SourceTask task = new SourceTask();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.finish(result, null);
    }

    public void setException(Exception e) {
        // A null exception finishes the task as a success with a null result here; the library
        // rejects null with a NullPointerException.
        task.finish(null, e);
    }

    private final class SourceTask extends Task<TResult> {
        private boolean complete;
        private TResult result;
        private Exception exception;
        private final List<Runnable> waiting = new ArrayList<>();

        synchronized void finish(TResult value, Exception e) {
            if (complete) {
                // The library throws DuplicateTaskCompletionException, a subclass of
                // IllegalStateException, here.
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            for (Runnable r : waiting) {
                r.run();
            }
            waiting.clear();
        }

        private synchronized Task<TResult> whenDone(Executor executor, Runnable action) {
            Runnable dispatch = () -> executor.execute(action);
            if (complete) {
                dispatch.run();
            } else {
                waiting.add(dispatch);
            }
            return this;
        }

        @Override
        public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
            return whenDone(executor, () -> {
                if (exception == null) {
                    listener.onSuccess(result);
                }
            });
        }

        @Override
        public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
            return whenDone(executor, () -> {
                if (exception != null) {
                    listener.onFailure(exception);
                }
            });
        }
    }
}
