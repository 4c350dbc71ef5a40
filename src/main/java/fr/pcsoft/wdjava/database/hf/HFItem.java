package fr.pcsoft.wdjava.database.hf;

/**
 * An item as the runtime names it: the same class as Column.
 */
public class HFItem extends Column
{
	public HFItem(String name)
	{
		super(name);
	}
}
