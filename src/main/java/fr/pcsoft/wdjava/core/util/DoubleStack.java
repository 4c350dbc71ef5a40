/*
 * Keeps a sequence of doubles in one array between the indices head and tail, so values can be
 * pushed and popped at the tail and polled from the front. Polling from the front advances head
 * and leaves unused slots at the start of the array. grow either moves the live values back to
 * index 0 or copies them into a larger array, and in both cases resets head to 0. The stack is
 * empty exactly when tail equals head minus one, and pop and pollFirst restore that state as head
 * 0 and tail -1.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.util.Arrays;

public class DoubleStack implements Cloneable {
	/**
	 * Label passed to DebugLog when copy() fails; it is built once when the class loads.
	 */
	static private final String decodedLabel;
	static {
		char[] c = toDecodeChars("");
		decodedLabel = xorDecode(c);
	}
	
	/**
	 * Speicher für die Stackdaten.
	 */
	double[] data;

	/**
	 * index auf das aktuelle Topelement.
	 * <br>
	 * if there is no elements on stack tail is -1
	 */
	int tail = -1;

	/**
	 * index für das Expandieren des Speichers. Ist gleich dem ersten Element auf dem Stack.
	 */
	int head = 0;

	/**
	 * Wenn wir neue Bereiche reservieren, werden diese mit dem Wert initialisiert
	 */
	double fillValue = 0;
	
	public DoubleStack(final int initalCapacity,final double value) {
		super();
		// The capacity is at least 4, so when a full stack has head at 0, its size plus half its
		// size is always larger than the array and grow(0) really enlarges it.
		data = new double[Math.max(4, initalCapacity)];
		fillValue = value;
		// A new double array already holds zeros, so it only needs filling when fillValue is
		// non-zero.
		if(fillValue !=0) {
			java.util.Arrays.fill(data, 0, data.length, fillValue);
		}
	}

	public DoubleStack(final int initalCapacity) {
		this(initalCapacity, 0);
	}

	/**
	 * Expandiert bei Bedarf oder verschiebt die Werte an den Anfang des Speichers (Pack)
	 */
	private final void grow(int newSize) {
		int currentSize = this.size();
		// A zero argument means grow by half of the current size, for example 8 live values give a
		// target of 12.
		if (newSize == 0) {
			newSize = currentSize + (currentSize / 2);
		}
		// If the target fits in the present array, the values are only packed to the front: with
		// length 4, head 2 and tail 3, the two values move to slots 0 and 1 and tail becomes 1.
		if (newSize > data.length) {
			double[] newData = new double[newSize];
			System.arraycopy(data, head, newData, 0, currentSize);
			data = newData;
		} else {
			System.arraycopy(data, head, data, 0, currentSize);
		}
		try {
			// After the copy the first live value sits at index 0, so tail is shifted by the old
			// head before head is reset.
			tail -= head;
			head = 0;
			if(fillValue != 0) {
				// Every slot after the new tail receives fillValue, so freshly exposed slots read
				// as fillValue and not as stale or zero values.
				java.util.Arrays.fill(data, tail + 1, data.length, fillValue);
			}
		} catch (final ArrayIndexOutOfBoundsException e) {
			throw e;
		}
	}

	public double getFirst() {
		try {
			if (head <= tail) {
				return data[head];
			}
		} catch (final ArrayIndexOutOfBoundsException e1) {
			throw e1;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Rückgabe eines bestimmten Elements, der Element bleibt auf dem Stack.
	 */
	public double getAt(final int index) {
		try {
			if ((index < 0) && (index >= size())) {
				throw new ArrayIndexOutOfBoundsException();
			}
		} catch (final ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		// The index counts from the first live element, not from the start of the array.
		return data[head + index];
	}

	public void push(final double value) {
		try {
			// The array is grown or packed only when tail has reached its last slot, even if free
			// slots remain before head.
			if (tail == data.length - 1) {
				grow(0);
			}
		} catch (final ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		data[++tail] = value;
	}

	/**
	 * Setzt den Wert an der Position index, expandiert den Stack wenn nötig.
	 */
	public final void setAt(final double value, final int index) {
		if (index < 0) {
			try {
				throw new ArrayIndexOutOfBoundsException();
			} catch (final ArrayIndexOutOfBoundsException e1) {
				throw e1;
			}
		}
		try {
			// An index past the end of the array grows it to at least index + 1 slots. For
			// example, with length 4, head 0 and tail 1, setAt(v, 6) calls grow(max(7, 6)), writes
			// slot 6 and sets tail to 6, which gives a size of 7 with slots 2 to 5 holding
			// fillValue.
			if ((head + index) >= data.length) {
				grow(Math.max(index + 1, data.length + (data.length / 2)));
				// grow has reset head to 0, so index is also the array position here.
				data[index] = value;
				tail = index;
				return;
			}
		} catch (final ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		final int hl = head + index;
		try {
			data[hl] = value;
			// Writing past the current tail extends the stack, and the slots in between keep
			// whatever they already hold.
			if (hl > tail) {
				tail = hl;
			}
			return;
		} catch (final ArrayIndexOutOfBoundsException e) {
			throw e;
		}
	}

	/**
	 * Liest das Top-Element vom Stack und setzt den Speicher auf 0.
	 */
	public double pop() {
		try {
			// With more than one element the slot is cleared and tail moves down; head is left
			// unchanged.
			if (head < tail) {
				final double value = data[tail];
				data[tail--] = 0;
				return value;
			}
		} catch (final ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		// Removing the last element resets both indices so that later pushes start again at slot
		// 0.
		if (head == tail) {
			final double value = data[tail];
			head = 0;
			tail = -1;
			return value;
		} else {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	public int size() {
		return (tail - head) + 1;
	}

	public final double max() {
		try {
			if (this.size() == 0) {
				return 0;
			}
		} catch (final ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		// The search starts from the lowest finite double. NaN values fail every comparison and
		// are never chosen.
		double maxValue = -Double.MAX_VALUE;
		for (int i = head; i <= tail; i++) {
			if (data[i] > maxValue) {
				maxValue = data[i];
			}
		}
		return maxValue;
	}

	public final double min() {
		try {
			if (this.size() == 0) {
				return 0;
			}
		} catch (final ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		// The search starts from the largest finite double. NaN values fail every comparison and
		// are never chosen.
		double maxValue = Double.MAX_VALUE;
		for (int i = head; i <= tail; i++) {
			if (data[i] < maxValue) {
				maxValue = data[i];
			}
		}
		return maxValue;
	}

	/**
	 * Rückgabe einer Kopie.
	 */
	public final double[] toArray() {
		final double[] array = new double[this.size()];
		System.arraycopy(data, head, array, 0, array.length);
		return array;
	}

	/**
	 * Baut eine Kopie des Stack.
	 */
	public DoubleStack copy() {
		// If cloning fails, the exception is logged and this same instance is returned.
		DoubleStack copy = this;
		try {
			copy = (DoubleStack) clone();
			// Object.clone copies the fields but shares the array, so the array is cloned too and
			// the two stacks do not affect each other.
			copy.data = (double[]) data.clone();
		} catch (final CloneNotSupportedException e) {
			DebugLog.logException(decodedLabel ,e);
		}
		return copy;
	}

	/**
	 * Leer einen Wert vom Anfang des Stacks.
	 */
	public double pollFirst() {
		try {
			// Taking from the front clears the slot and advances head, which leaves a free slot
			// that grow can later reclaim.
			if (head < tail) {
				final double value = data[head];
				data[head++] = 0;
				return value;
			}
		} catch (final ArrayIndexOutOfBoundsException e1) {
			throw e1;
		}
		// A single remaining element resets the stack to head 0 and tail -1, as pop does.
		if (head == tail) {
			final double value = data[head];
			head = 0;
			tail = -1;
			return value;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	public double getLast() {
		try {
			if (head <= tail) {
				return data[tail];
			}
		} catch (final ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		throw new ArrayIndexOutOfBoundsException();
	}
	
	private static final String xorDecode(char[] c)
	{		
		// Each character is XORed with a key chosen by its position modulo 5, and the result is
		// interned.
		for(int i = 0, maxi = c.length; maxi > i;i++) {
			int xor;
			switch(i % 5) {
				case 4 :
					xor = 118;
					break;
				case 3 :
					xor = 126;
					break;
				case 2 :
					xor = 44;
					break;
				case 1 :
					xor = 59;
					break;
				default:
					xor = 98;
			}
			c[i] = (char)(xor ^ c[i]);
		}
		return new String(c).intern();
	}

	private static final char[] toDecodeChars(String content)
	{
		char[] c = content.toCharArray();
		// For content of fewer than two characters, the first character is XORed with a fixed
		// value before xorDecode runs.
		if(c.length < 2 ) {
			c[0] = (char)((int)c[0] ^ 118);
		}
		return c;
	}
}
