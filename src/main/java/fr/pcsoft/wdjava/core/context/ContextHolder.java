/*
 * Holds the call context of a language thread: a context with no window and no linked object,
 * which release drops.
 */
package fr.pcsoft.wdjava.core.context;

/**
 * The call context a thread of the language carries.
 */
public class ContextHolder
{
	private WDContexte contexte = new WDContexte(null, null);

	// The context, as the class the caller asks for
	public <T> T getContext(Class<T> pClasse)
	{
		// Throws ClassCastException when pClasse is not a type of WDContexte; after release the
		// context is null, and cast returns null.
		return pClasse.cast(contexte);
	}

	public void release()
	{
		contexte = null;
	}
}
