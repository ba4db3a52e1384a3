package arch.task;

import android.graphics.Path;

/**
 * Abstract base for executors; the label getters return null unless overridden.
 */
public abstract class TaskExecutor {
    /**
     * The int argument is neither stored nor used; subclasses pass any value, such as 0.
     */
    public TaskExecutor(int i) {}

    /**
     * Runs the given task.
     *
     * @param runnable task to run
     */
    public abstract void execute2(Runnable runnable);

    public abstract boolean isMainThread();

    public String getPrimaryLabel() {
        return null;
    }

    public String getSecondaryLabel() {
        return null;
    }

    public String getTertiaryLabel() {
        return null;
    }

    public abstract Path createPath(float from, float to, float from2, float to2);

    public abstract void postToMainThread(Runnable runnable);
}
