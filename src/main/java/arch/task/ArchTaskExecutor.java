package arch.task;

import android.graphics.Path;

import java.util.concurrent.Executor;

/**
 * Singleton that forwards every task to a replaceable delegate executor.
 */
public class ArchTaskExecutor extends TaskExecutor {
    /**
     * volatile is needed for double-checked locking, so other threads never see a partly
     * constructed instance.
     */
    public static volatile ArchTaskExecutor instance;
    public TaskExecutor delegate;

    /**
     * Runs each command through the singleton's current delegate.
     */
    public static final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // The delegate is looked up on every call, so replacing it affects tasks submitted
            // after that.
            ArchTaskExecutor.getInstance().delegate.execute2(command);
        }
    };

    public ArchTaskExecutor() {
        super(0);
        // This delegate is used until it is replaced.
        delegate = new DefaultTaskExecutor();
    }

    /**
     * Returns the singleton, creating it on first use with double-checked locking.
     *
     * @return instance
     */
    public static ArchTaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ArchTaskExecutor.class) {
            // Checked again under the lock so two racing threads create only one instance.
            if (instance == null) {
                instance = new ArchTaskExecutor();
            }
        }
        return instance;
    }

    @Override
    public void execute2(Runnable runnable) {
        delegate.execute2(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    // This executor has no implementation of its own for this method.
    @Override
    public Path createPath(float from, float to, float from2, float to2) {
        throw new AbstractMethodError();
    }
}
