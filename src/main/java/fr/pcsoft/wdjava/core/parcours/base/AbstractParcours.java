/*
 * Drives a traversal through repeated testParcours calls. The constructor stores the bounds,
 * current position, limit and the two direction flags, then calls setUp and then initialize. Each
 * call goes to one of four subclass step methods, chosen by whether it is the first call and by
 * forward. Every success increments count and then calls onMatched. reset clears count and the
 * started flag and runs initialize again, while release drops the bound references.
 */
package fr.pcsoft.wdjava.core.parcours.base;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

public abstract class AbstractParcours implements IWDParcours {
	protected WDObjet begin= null;
	protected WDObjet end= null;
	protected WDObjet limit= null;
	protected WDObjet current= null;

	protected long count= 0;

	protected boolean forward= true;
	private boolean started= false;
	protected boolean reversed= false;

	protected AbstractParcours(WDObjet begin, WDObjet end, WDObjet current, WDObjet limit, boolean forward, boolean reversed) {
		super();

		this.begin= begin;
		this.end= end;
		this.current= current;

		this.forward= forward;
		this.reversed= reversed;
		this.limit= limit;

		// Both hooks run inside the superclass constructor, before any subclass field initializer
		// or constructor body, so they cannot rely on state the subclass sets afterwards.
		setUp();
		initialize();
	}

	protected abstract void setUp();

	@Override
	public int getIndex() {
		throw new UnsupportedOperationException();
	}

	protected abstract void initialize();

	@Override
	public void release() {
		begin= null;
		end= null;
		current= null;
	}

	@Override
	public void reset() {
		count= 0;
		// Clearing started makes the next testParcours call take the first-call branch again.
		started= false;
		
		initialize();
	}

	@Override
	public boolean testParcours() {
		boolean matched= false;
		try {
			if (! started) {
				started= true;
				if (forward) {
					matched= hasNextBackward();
				} else {
					matched= stepForward();
				}
			} else {
				if (forward) {
					matched= hasNextForward();
				} else {
					matched= stepBackward();
				}
			}

			if (matched) {
				// Un élément a été trouvé: on le compte
				count++;
				onMatched();
			}

			return matched;
		} catch (UnsupportedOperationException e) {
			throw e;
		}		
	}

	protected abstract void onMatched();

	protected abstract boolean hasNextForward();

	protected abstract boolean hasNextBackward();

	protected abstract boolean stepBackward();

	protected abstract boolean stepForward();
}
