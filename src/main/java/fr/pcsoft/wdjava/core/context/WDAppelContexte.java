/*
 * Gives each thread its own call context. Every context is created with no window and no linked
 * object.
 */
package fr.pcsoft.wdjava.core.context;

/**
 * The call context of each thread. The generated code runs its procedures without a window
 * context, so a thread's context has no window.
 */
public final class WDAppelContexte
{
	private static final ThreadLocal<WDContexte> contextes = new ThreadLocal<WDContexte>()
	{
		@Override
		protected WDContexte initialValue()
		{
			// Built the first time a thread calls getContexte; the same object is returned on that
			// thread afterwards.
			return new WDContexte(null, null);
		}
	};

	private WDAppelContexte()
	{
	}

	public static WDContexte getContexte()
	{
		return contextes.get();
	}
}
