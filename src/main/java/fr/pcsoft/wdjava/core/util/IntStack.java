package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import java.util.Arrays;

/**
 * Implémenter une pile d'entiers.
 * <br>Cette classe utilise un tableau d'entier (int[]) et non une liste d'entier (List<Integer>).
 *
 */
public class IntStack implements Cloneable {

	private static final String errorMessage= decodeChars(toKeyChars(""));

	/**
	 * Les données de la pile.
	 */
	int data[];
	/**
	 * Pointeur sur le début de la pile.
	 */
	int head = 0;
	/**
	 * Pointeur sur la fin de la pile.
	 */
	int tail = -1;

	/**
	 * Valeur par défaut.
	 */
	int defaultValue = 0;

	/**
	 * Constructeur.
	 *
	 * @param initialCapacity
	 *            la taille minimal de la pile.
	 */
	public IntStack(int initialCapacity) {
		this(initialCapacity, 0);
	}

	/**
	 * Constructeur.
	 *
	 * @param initialCapacity
	 *            la taille minimal de la pile.
	 * @param defaultValue
	 *            la valeur par défaut des emplacements non utilisés.
	 */
	public IntStack(int initialCapacity, int defaultValue) {
		data = new int[Math.max(4, initialCapacity)];
		this.defaultValue = defaultValue;
		if (this.defaultValue != 0) {
			Arrays.fill(data, 0, data.length, this.defaultValue);
		}
	}

	/**
	 * Agrandir le tableau de la pile.
	 *
	 * @param size
	 *            la nouvelle taille du tableau. Si 0 est passé, la taille est calculée automatiquement.
	 */
	private final void grow(int size) {
		if (size == 0) {
			final int realSize= size();
			size= realSize + realSize / 2;
		}
		if (size > data.length) {
			final int newData[] = new int[size];
			System.arraycopy(data, head, newData, 0, size());
			data = newData;
		} else {
			System.arraycopy(data, head, data, 0, size());
		}
		try{
			tail -= head;
			head = 0;
			if (defaultValue != 0) {
				Arrays.fill(data, tail + 1, data.length, defaultValue);
			}
		} catch(final ArrayIndexOutOfBoundsException ex) {
			throw ex;
		}
	}
	
	private static String decodeChars(char[] chars) {
		for(int i=0, length=chars.length;length>i;i++)  	{
			switch (i %  5)	{
				case 0 :
					chars[i] = (char)(chars[i] ^ 67);
					break;
				case 1 :
					chars[i] = (char)(chars[i] ^ 49);
					break;
				case 2 :
					chars[i] = (char)(chars[i] ^ 27);
					break;
				case 3 :
					chars[i] = (char)(chars[i] ^ 118);
					break;
				default :
					chars[i] = (char)(chars[i] ^ 32);
			}
		}
		return new String(chars).intern();
	}

	private static char[] toKeyChars(String s) {
		char[] keyChars= s.toCharArray();
		if(keyChars.length<2)
			keyChars[0]=(char)(keyChars[0] ^ 32);
		return keyChars;
	}

	/**
	 * Empiler la valeur passé en argument de la pile.
	 *
	 * @param v
	 *            la valeur à empiler.
	 */
	public void push(int v) {
		try{
			if (tail == data.length - 1) {
				grow(0);
			}
		} catch(final ArrayIndexOutOfBoundsException ex) {
			throw ex;
		}
		data[++tail] = v;
	}

	/**
	 * Dépiler le dernier objet de la pile.
	 *
	 * @return l'objet dépilé (celui le plus récemment ajouté).
	 */
	public int pop() {
		try{
			if (head < tail) {
				final int r= data[tail];
				data[tail]= 0;
				tail--;
				return r;
			}
		} catch(final ArrayIndexOutOfBoundsException ex) {
			throw ex;
		}
		if (head == tail) {
			final int r= data[tail];
			head= 0;
			tail= -1;
			return r;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Récupérer et enlever le premier élément de la pile.
	 *
	 * @return le premier élément.
	 * @throws ArrayIndexOutOfBoundsException si la pile est vide.
	 */
	public int pollFirst() {
		try{
			if (head < tail) {
				final int r= data[head];
				data[head]= 0;
				head++;
				return r;
			}
		} catch(final ArrayIndexOutOfBoundsException ex) {
			throw ex;
		}
		if (head == tail) {
			final int r= data[head];
			head= 0;
			tail= -1;
			return r;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Récupérer l'élément à l'emplacement spécifié en argument sous la condition que <code>loff</code> soit compris entre 0 et inclus et <code>this.size()</code> (exclu).
	 * <br>Le décalage est calculé par rapport au début de la pile.
	 *
	 * @param loff
	 *            le décalage par rapport au début.
	 * @return l'élément correspondant à l'emplacement spécifié.
	 */
	public int get(int loff) {
		try{
			if (loff >= 0 || loff < size()) {
				return data[head + loff];
			}
		} catch(final ArrayIndexOutOfBoundsException ex) {
			throw ex;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Mettre en valeur à l'emplacement spécifié en argument sous la condition que <code>soff</code> soit positif ou nul.
	 * <br>Le décalage est calculé par rapport au début de la pile.
	 *
	 * @param v
	 *            la valeur à placer.
	 * @param soff
	 *            le décalage par rapport au début.
	 */
	public final void setAt(int v, int soff) {
		if (soff < 0) {
			throw new ArrayIndexOutOfBoundsException();
		}
		try{
			if (head + soff < data.length) {
				final int loff= head + soff;
				data[loff] = v;
				if (loff > tail) {
					tail = loff;
				}
			} else {
				grow(Math.max(soff + 1, data.length + data.length / 2));
				data[soff] = v;
				tail = soff;
			}
		} catch(final ArrayIndexOutOfBoundsException ex) {
			throw ex;
		}
	}

	/**
	 * Retourner la valeur maximum de la pile.
	 *
	 * @return la valeur maximum de la pile.
	 */
	public final int max() {
		int ret= 0;
		try{
			if (size() == 0) {
				ret= 0;
			} else {
				ret= Integer.MIN_VALUE;
				for (int n = head; n <= tail; n++) {
					final int num = data[n];
					if (num > ret) {
						ret = num;
					}
				}
			}
		} catch(final ArrayIndexOutOfBoundsException ex) {
			throw ex;
		}
		return ret;
	}

	/**
	 * Retourner la valeur minimum de la pile.
	 *
	 * @return la valeur minimale de la pile.
	 */
	public final int min() {
		int ret= 0;
		try{
			if (size() == 0) {
				ret= 0;
			} else {
				ret= Integer.MAX_VALUE;
				for (int n = head; n <= tail; n++) {
					final int num = data[n];
					if (num < ret) {
						ret = num;
					}
				}
			}
		} catch(final ArrayIndexOutOfBoundsException ex) {
			throw ex;
		}
		return ret;
	}

	/**
	 * Récupérer le premier élément de la pile (sans l'enlever de la pile).
	 *
	 * @return le premier élément.
	 * @throws ArrayIndexOutOfBoundsException si la pile est vide.
	 */
	public int peekFirst() {
		try{
			if (head <= tail) {
				return data[head];
			}
		} catch(final ArrayIndexOutOfBoundsException ex) {
			throw ex;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Récupérer le dernier élément de la pile (sans l'enlever de la pile).
	 *
	 * @return le dernier élément.
	 */
	public int peekLast() {
		try{
			if (head <= tail) {
				return data[tail];
			}
		} catch(final ArrayIndexOutOfBoundsException ex) {
			throw ex;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Cloner la pile courante.
	 *
	 * @return la pile courante cloné.
	 */
	public IntStack copy() {
		IntStack nm= null;
		try {
			nm = (IntStack) clone();
			nm.data = data.clone();
		} catch (final CloneNotSupportedException e) {
			DebugLog.logError(errorMessage, e);
			nm= this;
		}
		return nm;
	}

	/**
	 * Obtenir le tableau representant cette pile.
	 *
	 * @return le tablea.
	 */
	public final int[] toArray() {
		final int size= size();
		int[] toData = new int[size];
		System.arraycopy(data, head, toData, 0, toData.length);
		return toData;
	}

	/**
	 * Renvoyer la taille de la pile, c'est-ià-dire le nombre d'élément que cette pile contient.
	 *
	 * @return le nombre d'éléments.
	 */
	public int size() {
		return tail - head + 1;
	}
}
