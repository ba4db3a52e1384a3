/*
 * Shared thread factory naming each new thread "UpdateListenerExecutor", with other settings taken
 * from the creating thread.
 */
package app.common;

import java.util.concurrent.ThreadFactory;

public final class UpdateListenerThreadFactory implements ThreadFactory
{
	public static final UpdateListenerThreadFactory INSTANCE = new UpdateListenerThreadFactory();

	@Override
	public final Thread newThread(Runnable r)
	{
		return new Thread(r, "UpdateListenerExecutor");
	}
}
