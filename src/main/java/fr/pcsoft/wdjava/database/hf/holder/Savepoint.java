/*
 * Declares a broad contract on top of TransactionScope and Cloneable. Its members take long
 * handles, names, indexes, WDObjet values, byte arrays and WDJaugeJNI objects, and return strings,
 * booleans, counts, WDObjet values or ValueHolder results. All members but two declare both
 * TransactionException and WDJNIException: getNextId declares none and isPending only
 * TransactionException. ValueHolder results fit the members that take a ValueHolder back.
 * HfNamedHandle arrays from getChildren fit the HfHandle[] parameter of prepareStatement. The
 * interface fixes no call order; any order comes from implementations.
 */
package fr.pcsoft.wdjava.database.hf.holder;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.jni.WDJaugeJNI;

/**
 * Cloneable has no methods of its own. It only marks implementers so that Object.clone does not
 * throw CloneNotSupportedException, and it does not make clone public through this type.
 */
public interface Savepoint extends TransactionScope, Cloneable {
/**
 * Interface members are implicitly public and abstract. TransactionException is a checked
 * IOException, so a caller working through this type must catch or declare it even when the
 * implementing class declares fewer exceptions.
 */
boolean hasNext() throws TransactionException, WDJNIException;
Savepoint getSelf() throws TransactionException, WDJNIException;
int getOrdinal() throws TransactionException, WDJNIException;
/**
 * Nothing in this interface states which long handle values are accepted. HfHandle, by contrast,
 * uses -1 as its unresolved marker.
 */
String getStringByIndex(long handle, int index) throws TransactionException, WDJNIException;
int getTotal() throws TransactionException, WDJNIException;
String getNamePair(long handle, String name, String text) throws TransactionException, WDJNIException;
String getTextById(long handle) throws TransactionException, WDJNIException;
String getNamePairIndex(long handle, String name, String text, int index) throws TransactionException, WDJNIException;
String getNameTriple(long handle, String name, String text, String text2) throws TransactionException, WDJNIException;
/**
 * The throws clause lists the same two exceptions in the other order, which has no effect. Because
 * Java arrays are covariant, the returned HfNamedHandle[] can be passed straight to
 * prepareStatement as an HfHandle[]. Storing a plain HfHandle into that array would then throw
 * ArrayStoreException.
 */
HfNamedHandle[] getChildren(long handle) throws WDJNIException, TransactionException;
String getStringPairIndex(long handle, String name, String text, int index) throws TransactionException, WDJNIException;
String getStringTriple(long handle, String name, String text, String text2) throws TransactionException, WDJNIException;
String getStringPairAt(long handle, String name, String text, int index) throws TransactionException, WDJNIException;
/**
 * Returns a WDObjet rather than a typed value, so callers need to know which WDObjet form to
 * expect for the given index and name.
 */
WDObjet getValue(long handle, int index, String name) throws TransactionException, WDJNIException;

String getLabelById(long handle) throws TransactionException, WDJNIException;
boolean isFlagged(long handle) throws TransactionException, WDJNIException;
long getSize(long handle) throws TransactionException, WDJNIException;
boolean isLocked(long handle) throws TransactionException, WDJNIException;
void releaseRecord(long handle) throws TransactionException, WDJNIException;

String getComment(long handle) throws TransactionException, WDJNIException;
String getDescription(long handle) throws TransactionException, WDJNIException;
int findIndex(int index) throws TransactionException, WDJNIException;
int computeOffset(int start, int offset) throws TransactionException, WDJNIException;
int applyRange(int index, long start, long end, int mode) throws TransactionException, WDJNIException;

int getCountById(long handle) throws TransactionException, WDJNIException;
/**
 * The gauge parameters are object references, so one WDJaugeJNI instance can be handed to several
 * of these calls in turn.
 */
int updateProgress(long handle, long value, WDJaugeJNI gauge) throws TransactionException, WDJNIException;
int updateGauge(long handle, WDJaugeJNI gauge) throws TransactionException, WDJNIException;
int updateGaugeWith(long handle, String name, String text, boolean flag, String text2, WDJaugeJNI gauge) throws TransactionException, WDJNIException;
int countByName(String name) throws TransactionException, WDJNIException;
/**
 * All seven arguments are Strings, so the compiler cannot catch swapped values. Each call site
 * must follow this exact parameter order.
 */
int insertRow(String name, String val, String name1, String val1, String name2, String val2, String name3) throws TransactionException, WDJNIException;
long allocate(long handle, int index, boolean flag) throws TransactionException, WDJNIException;
long allocateRange(long handle, long start, long end, int mode) throws TransactionException, WDJNIException;
/**
 * Takes two scalar WDObjet values, while bindArrays below takes two WDObjet arrays in the same
 * positions after the two long handles.
 */
long bindParams(long handle, long handle2, WDObjet value, WDObjet value2) throws TransactionException, WDJNIException;
long bindArrays(long handle, long handle2, WDObjet[] values, WDObjet[] values2) throws TransactionException, WDJNIException;
/**
 * Elements built with HfHandle's no-argument constructor still hold -1 until resolve or
 * resolveCached has stored a looked-up value.
 */
long prepareStatement(String text, HfHandle[] handles) throws TransactionException, WDJNIException;
WDObjet getNamedValue(long handle, String name, WDObjet value) throws TransactionException, WDJNIException;
WDObjet getNamedValueWithArgs(long handle, String name, WDObjet[] values) throws TransactionException, WDJNIException;
ValueHolder openCursor(long handle, int index, int mode) throws TransactionException, WDJNIException;
/**
 * The ValueHolder parameter matches the type returned by openCursor and the open*Query members, so
 * their results can be passed in here. fetchCursorRange differs only in taking a start and end
 * instead of one offset.
 */
ValueHolder fetchCursor(ValueHolder cursor, int index, long offset, int size) throws TransactionException, WDJNIException;
ValueHolder fetchCursorRange(ValueHolder cursor, int index, long start, long end, int size) throws TransactionException, WDJNIException;
/**
 * All four open*Query members put the boolean first and the int size last. They differ only in the
 * extra argument before size: nothing, a long offset, a String, or a byte array.
 */
ValueHolder openQuery(boolean readOnly, long handle, int index, int size) throws TransactionException, WDJNIException;
ValueHolder openQueryAt(boolean readOnly, long handle, int index, long offset, int size) throws TransactionException, WDJNIException;
ValueHolder openNamedQuery(boolean readOnly, long handle, int index, String text, int size) throws TransactionException, WDJNIException;
ValueHolder openBlobQuery(boolean readOnly, long handle, int index, byte[] data, int size) throws TransactionException, WDJNIException;

/**
 * Returns a plain Object, so callers must cast the result. A cast to the wrong type fails with
 * ClassCastException at the call site, not inside the implementation.
 */
Object getObject(String name, String text) throws TransactionException, WDJNIException;

/**
 * The boolean is the last parameter. A literal true or false at a call site does not show which
 * meaning is chosen, so call sites need care when edited.
 */
String formatText(int index, String text, boolean encodeUnicode) throws TransactionException, WDJNIException;
String getStringAt(long handle, int index) throws TransactionException, WDJNIException;
String formatValue(long handle, int index, WDObjet value) throws TransactionException, WDJNIException;
String buildTextTriple(long handle, long handle2, String text, String text2, String text3) throws TransactionException, WDJNIException;
String buildTextWithBlob(long handle, long handle2, String text, byte[] data, String text2) throws TransactionException, WDJNIException;
String buildBlob(long handle, long handle2, byte[] data) throws TransactionException, WDJNIException;
String buildBlobPair(long handle, long handle2, byte[] data, String text, String text2) throws TransactionException, WDJNIException;
String buildBlobs(long handle, long handle2, byte[] data, byte[] data2, String text) throws TransactionException, WDJNIException;
String buildValues(long handle, long handle2, WDObjet[] values) throws TransactionException, WDJNIException;
String buildTexts(long handle, long handle2, String[] texts) throws TransactionException, WDJNIException;
String getNamedStringForHandle(long handle, String name, long handle2) throws TransactionException, WDJNIException;
String buildQueryText(long handle, String text, String text2, String text3, String text4, int index) throws TransactionException, WDJNIException;
String getTextIndexed(String name, int index) throws TransactionException, WDJNIException;
String formatName(String name, boolean flag) throws TransactionException, WDJNIException;
String getFlagsText(boolean flag, boolean flag2) throws TransactionException, WDJNIException;

/**
 * Returns nothing, so a rejected index or value can only surface as one of the declared
 * exceptions.
 */
void setValue(int index, WDObjet value) throws TransactionException, WDJNIException;
void setNamedValue(String name, int index, String text) throws TransactionException, WDJNIException;

boolean isReady() throws TransactionException, WDJNIException;
boolean isValidFor(long handle, int index) throws TransactionException, WDJNIException;
boolean isValidObject(long handle, int index, WDObjet value) throws TransactionException, WDJNIException;
boolean isValidText(long handle, int index, String text) throws TransactionException, WDJNIException;
boolean isValidRange(long handle, long handle2) throws TransactionException, WDJNIException;

boolean isNamedObject(long handle, String name, WDObjet value) throws TransactionException, WDJNIException;

boolean checkText(int index, String text) throws TransactionException, WDJNIException;
boolean checkTextPair(int index, String text, String text2) throws TransactionException, WDJNIException;
boolean checkObject(long handle, int index, int mode, WDObjet value) throws TransactionException, WDJNIException;
boolean checkGauge(long handle, int index, WDJaugeJNI gauge) throws TransactionException, WDJNIException;
boolean checkGaugeIndex(long handle, int index, WDJaugeJNI gauge, int mode) throws TransactionException, WDJNIException;
boolean checkTexts(long handle, int index, String[] texts) throws TransactionException, WDJNIException;
boolean checkHandles(long handle, long handle2) throws TransactionException, WDJNIException;

/**
 * Takes no arguments and returns nothing; any effect is on the implementing object's own state.
 */
void reset() throws TransactionException, WDJNIException;
boolean isEnabled(int index) throws TransactionException, WDJNIException;
boolean isValid(long handle) throws TransactionException, WDJNIException;
boolean isClosed() throws TransactionException, WDJNIException;
boolean isOpen(long handle) throws TransactionException, WDJNIException;
boolean isOpenNamed(long handle, String name) throws TransactionException, WDJNIException;
boolean isOpenNamedIndex(long handle, String name, int index) throws TransactionException, WDJNIException;
boolean isNamedIndex(long handle, String name, int index) throws TransactionException, WDJNIException;
boolean isNamedGauge(long handle, String name, WDJaugeJNI gauge) throws TransactionException, WDJNIException;
boolean isNamedPair(long handle, String name, String text) throws TransactionException, WDJNIException;
boolean isNamedIndexGauge(long handle, String name, String text, int index, WDJaugeJNI gauge) throws TransactionException, WDJNIException;
boolean isNamedGaugeText(long handle, String name, String text, WDJaugeJNI gauge) throws TransactionException, WDJNIException;
boolean isNamedQuad(long handle, String name, String text, String text2, String text3) throws TransactionException, WDJNIException;
boolean isOpenTriple(long handle, String name, String text, String text2) throws TransactionException, WDJNIException;
boolean isOpenTripleIndex(long handle, String name, String text, String text2, int index) throws TransactionException, WDJNIException;
boolean isNamedTripleGauge(long handle, String name, String text, String text2, int index, WDJaugeJNI gauge) throws TransactionException, WDJNIException;
boolean isNamedQuint(long handle, String name, String text, String text2, String text3, String text4) throws TransactionException, WDJNIException;
boolean checkNamedObject(long handle, int index, String name, WDObjet value) throws TransactionException, WDJNIException;
boolean checkNamedGauge(long handle, int index, String name, WDJaugeJNI gauge) throws TransactionException, WDJNIException;
boolean checkNamedText(long handle, int index, String name, String text) throws TransactionException, WDJNIException;
boolean checkNamedGaugeText(long handle, int index, String name, String text, WDJaugeJNI gauge) throws TransactionException, WDJNIException;

boolean isSavepointName(String name) throws TransactionException, WDJNIException;
boolean isOpenText(String name) throws TransactionException, WDJNIException;
boolean isOpenPair(String name, String text) throws TransactionException, WDJNIException;
boolean isNamedFlag(long handle, String name, boolean flag) throws TransactionException, WDJNIException;
/**
 * Returns a byte array whose ownership is not stated here. Callers should not assume whether later
 * calls share or replace it.
 */
byte[] getBytesIndexed(String name, int index) throws TransactionException, WDJNIException;

int countRows(long handle, int index) throws TransactionException, WDJNIException;
int countRange(long handle, int start, int end) throws TransactionException, WDJNIException;
int countRelated(long handle, long handle2) throws TransactionException, WDJNIException;

WDObjet getObjectAt(int index) throws TransactionException, WDJNIException;
ValueHolder createCursor(boolean flag, long handle, int index, int size) throws TransactionException, WDJNIException;
ValueHolder createStatement(boolean flag, long handle, int index, int size) throws TransactionException, WDJNIException;
String getNameAt(int index) throws TransactionException, WDJNIException;
String getNameFor(long handle, int index) throws TransactionException, WDJNIException;
String getNameForHandle(long handle, long handle2) throws TransactionException, WDJNIException;

String buildText(long handle, int index, String fieldName) throws TransactionException, WDJNIException;
String buildKeyIndex(long handle, long handle2, int index) throws TransactionException, WDJNIException;
String buildKeys(long handle, long handle2, String[] keys) throws TransactionException, WDJNIException;
String buildPair(long handle, String name, String text) throws TransactionException, WDJNIException;
String buildPairIndex(long handle, String name, String text, int index) throws TransactionException, WDJNIException;
String getNameIndexed(String name, int index) throws TransactionException, WDJNIException;
String buildIndexed(String name, int index) throws TransactionException, WDJNIException;
/**
 * getLongByName, getLongByText and getLongNamed all return a long from a name. Only getLongNamed
 * also takes a long handle first.
 */
long getLongByName(String name) throws TransactionException, WDJNIException;

boolean hasHandle(long handle) throws TransactionException, WDJNIException;
boolean hasHandleFlag(long handle, long handle2, int state) throws TransactionException, WDJNIException;
boolean hasNamed(long handle, String name) throws TransactionException, WDJNIException;
boolean hasNamedIndex(long handle, String name, int index) throws TransactionException, WDJNIException;
boolean hasPair(String name, String text) throws TransactionException, WDJNIException;
String getLabelRange(long handle, long handle2) throws TransactionException, WDJNIException;
long getLongAt(long handle, long handle2, int index) throws TransactionException, WDJNIException;
String getStringRange(long handle, long handle2) throws TransactionException, WDJNIException;
String getNamedIndexString(long handle, String name, int index) throws TransactionException, WDJNIException;
String getIndexedString(String name, int index) throws TransactionException, WDJNIException;


/**
 * Combines two long handles and an int index and returns an int. The same three-argument shape
 * recurs in isAvailableRangeIndex, hashHandlesIndex and several is*RangeIndex members below.
 */
int moveIndex(long handle, long handle2, int index) throws TransactionException, WDJNIException;
WDObjet getNamedAt(long handle, String name, int index) throws TransactionException, WDJNIException;
String getStringById(long handle) throws TransactionException, WDJNIException;
String getStringByHandle(long handle, long handle2) throws TransactionException, WDJNIException;
String getStringPair(String name, String text, int index) throws TransactionException, WDJNIException;
void deleteByName(String name) throws TransactionException, WDJNIException;
void setNamedIndex(String name, int index) throws TransactionException, WDJNIException;
boolean isEmpty() throws TransactionException, WDJNIException;
boolean isIndexValid(int index) throws TransactionException, WDJNIException;
boolean isNamedHandle(long handle, String name) throws TransactionException, WDJNIException;
boolean isNamedPairHandle(long handle, String name, String text) throws TransactionException, WDJNIException;
boolean isTextPair(String name, String text) throws TransactionException, WDJNIException;
void closeName(String name) throws TransactionException, WDJNIException;
boolean isFinished(long handle) throws TransactionException, WDJNIException;
boolean isFinishedAt(long handle, int index) throws TransactionException, WDJNIException;
boolean isFinishedNamed(long handle, String name) throws TransactionException, WDJNIException;
boolean isFinishedPair(long handle, String name, String text) throws TransactionException, WDJNIException;
boolean isFinishedText(String name, String text) throws TransactionException, WDJNIException;
int getCount() throws TransactionException, WDJNIException;
long getLongByText(String name) throws TransactionException, WDJNIException;
String getStringAtIndex(long handle, int index) throws TransactionException, WDJNIException;
String getStringNamed(long handle, String name) throws TransactionException, WDJNIException;
String getStringIndexed(String name, int index) throws TransactionException, WDJNIException;
boolean isAvailable(long handle) throws TransactionException, WDJNIException;
boolean isAvailableRange(long handle, long handle2) throws TransactionException, WDJNIException;
boolean isAvailableRangeIndex(long handle, long handle2, int index) throws TransactionException, WDJNIException;
boolean isAvailableNamedIndex(long handle, String name, int index) throws TransactionException, WDJNIException;
boolean isAvailablePair(long handle, String name, String text) throws TransactionException, WDJNIException;
boolean isAvailableText(String name, String text) throws TransactionException, WDJNIException;
/**
 * Returns an int computed from two handles; hashHandlesIndex adds an int index to the same pair.
 */
int hashHandles(long handle, long handle2) throws TransactionException, WDJNIException;
int hashHandlesIndex(long handle, long handle2, int index) throws TransactionException, WDJNIException;
void setIndexedName(String name, int index) throws TransactionException, WDJNIException;
boolean isConnected() throws TransactionException, WDJNIException;
boolean isConnectedHandle(long handle) throws TransactionException, WDJNIException;
boolean isConnectedIndex(long handle, int index) throws TransactionException, WDJNIException;
boolean isConnectedNamed(long handle, String name) throws TransactionException, WDJNIException;
boolean isConnectedText(String name) throws TransactionException, WDJNIException;
boolean isConnectedPair(String name, String text) throws TransactionException, WDJNIException;
long getLongRange(long handle, long handle2) throws TransactionException, WDJNIException;
String getIdentity() throws TransactionException, WDJNIException;
String getIdentityRange(long handle, long handle2, int index) throws TransactionException, WDJNIException;
boolean isIdentity(long handle) throws TransactionException, WDJNIException;
boolean isIdentityIndex(long handle, int index) throws TransactionException, WDJNIException;
boolean isIdentityNamed(long handle, String name) throws TransactionException, WDJNIException;
boolean isIdentityText(String name) throws TransactionException, WDJNIException;
boolean isIdentityPair(String name, String text) throws TransactionException, WDJNIException;
int getIntAt(long handle, int index) throws TransactionException, WDJNIException;
String getStringKeyed(long handle, String name) throws TransactionException, WDJNIException;
void releaseHandle(long handle) throws TransactionException, WDJNIException;
void releaseRange(long handle, long handle2) throws TransactionException, WDJNIException;
boolean isBusy() throws TransactionException, WDJNIException;
boolean isBusyRange(long handle, long handle2, int index) throws TransactionException, WDJNIException;
boolean isBusyName(String name) throws TransactionException, WDJNIException;
boolean isBusyPair(String name, String text) throws TransactionException, WDJNIException;
String getStringSlot(long handle, int index) throws TransactionException, WDJNIException;
String getStringSlotPair(String name, String text) throws TransactionException, WDJNIException;
boolean isLoaded() throws TransactionException, WDJNIException;
boolean isLoadedHandle(long handle) throws TransactionException, WDJNIException;
boolean isLoadedRange(long handle, long handle2) throws TransactionException, WDJNIException;
boolean isLoadedRangeIndex(long handle, long handle2, int index) throws TransactionException, WDJNIException;
boolean isLoadedName(String name) throws TransactionException, WDJNIException;
/**
 * Returns a String array; getAllNames further down returns one with no arguments at all.
 */
String[] getStringsNamed(long handle, String name) throws TransactionException, WDJNIException;
long getLongSlot(long handle, int index) throws TransactionException, WDJNIException;
String getLabel() throws TransactionException, WDJNIException;
void clearHandle(long handle) throws TransactionException, WDJNIException;
void clearName(String name) throws TransactionException, WDJNIException;
boolean isLabelRangeIndex(long handle, long handle2, int index) throws TransactionException, WDJNIException;
boolean isLabelNamed(long handle, String name) throws TransactionException, WDJNIException;
long getLongPair(long handle, long handle2) throws TransactionException, WDJNIException;
ValueHolder getCursorAt(long handle, int index) throws TransactionException, WDJNIException;
String getStringForHandle(long handle) throws TransactionException, WDJNIException;
void dropName(String name) throws TransactionException, WDJNIException;
boolean isMarked() throws TransactionException, WDJNIException;
boolean isMarkedRangeIndex(long handle, long handle2, int index) throws TransactionException, WDJNIException;
boolean isMarkedNamed(long handle, String name) throws TransactionException, WDJNIException;
/**
 * The only member with no throws clause. Implementations therefore cannot throw
 * TransactionException from it, since that type is checked, and callers need no handler for it.
 */
long getNextId();
/**
 * Has the same (long, String) to long shape as the WDHF call that HfHandle.resolve makes with an
 * hsql handle and the handle's description.
 */
long getLongNamed(long handle, String name) throws TransactionException, WDJNIException;
ValueHolder getCursor(long handle) throws TransactionException, WDJNIException;
String getStringIndexAt(long handle, int index) throws TransactionException, WDJNIException;
String getStringRangeAt(long handle, long handle2) throws TransactionException, WDJNIException;
void removeName(String name) throws TransactionException, WDJNIException;
WDObjet getObjectIndexed(long handle, int index) throws TransactionException, WDJNIException;
String getStringOrdinal(long handle, String name) throws TransactionException, WDJNIException;
boolean isOrdered(long handle) throws TransactionException, WDJNIException;
boolean isOrderedRange(long handle, long handle2) throws TransactionException, WDJNIException;
boolean isOrderedName(String name) throws TransactionException, WDJNIException;
/**
 * Unlike the isPending* members that follow, this one declares only TransactionException. An
 * implementation may not throw any other checked exception from it.
 */
boolean isPending() throws TransactionException;
boolean isPendingHandle(long handle) throws TransactionException, WDJNIException;
boolean isPendingIndex(long handle, int index) throws TransactionException, WDJNIException;
boolean isPendingRange(long handle, long handle2) throws TransactionException, WDJNIException;
boolean isPendingNamed(long handle, String name) throws TransactionException, WDJNIException;
long getLongHandle(long handle) throws TransactionException, WDJNIException;
String getStringSlotIndex(long handle, int index) throws TransactionException, WDJNIException;
String getStringRangeQ(long handle, long handle2) throws TransactionException, WDJNIException;
void flush() throws TransactionException, WDJNIException;
boolean isFlushedNamed(long handle, String name) throws TransactionException, WDJNIException;
/**
 * getLongIndexed, getLongSlot and getLongAt all yield a long from handle-and-index arguments.
 * getLongAt alone takes two handles before its index.
 */
long getLongIndexed(long handle, int index) throws TransactionException, WDJNIException;
String getStringRange3(long handle, long handle2) throws TransactionException, WDJNIException;
boolean isReadOnly() throws TransactionException, WDJNIException;
boolean isReadOnlyHandle(long handle) throws TransactionException, WDJNIException;
boolean isReadOnlyNamed(long handle, String name) throws TransactionException, WDJNIException;
int getIntHandle(long handle) throws TransactionException, WDJNIException;
String getStringSpan(long handle, long handle2) throws TransactionException, WDJNIException;
boolean isSynced() throws TransactionException, WDJNIException;
boolean isSyncedIndex(long handle, int index) throws TransactionException, WDJNIException;
boolean isSyncedNamed(long handle, String name) throws TransactionException, WDJNIException;
/**
 * getTotalCount takes no arguments, while getTotalFor and getTotalForIndex narrow it with a handle
 * and then a handle plus index.
 */
int getTotalCount() throws TransactionException, WDJNIException;
int getTotalFor(long handle) throws TransactionException, WDJNIException;
int getTotalForIndex(long handle, int index) throws TransactionException, WDJNIException;
boolean isTotalNamed(long handle, String name) throws TransactionException, WDJNIException;
String getUrl() throws TransactionException, WDJNIException;
String getUrlIndexed(long handle, int index) throws TransactionException, WDJNIException;
boolean isUrlHandle(long handle) throws TransactionException, WDJNIException;
boolean isUrlNamed(long handle, String name) throws TransactionException, WDJNIException;
boolean isValidState() throws TransactionException, WDJNIException;
boolean isValidHandle(long handle) throws TransactionException, WDJNIException;
boolean isValidIndex(long handle, int index) throws TransactionException, WDJNIException;
boolean isValidNamed(long handle, String name) throws TransactionException, WDJNIException;
boolean isWritable() throws TransactionException, WDJNIException;
boolean isWritableHandle(long handle) throws TransactionException, WDJNIException;
boolean isWritableNamed(long handle, String name) throws TransactionException, WDJNIException;
/**
 * Takes no arguments and returns a String array.
 */
String[] getAllNames() throws TransactionException, WDJNIException;
boolean isExecutable(long handle) throws TransactionException, WDJNIException;
boolean isExecutableNamed(long handle, String name) throws TransactionException, WDJNIException;
boolean isYielded() throws TransactionException, WDJNIException;
boolean isYieldedHandle(long handle) throws TransactionException, WDJNIException;
boolean isYieldedNamed(long handle, String name) throws TransactionException, WDJNIException;
int getZoneIndex() throws TransactionException, WDJNIException;
boolean isZoneHandle(long handle) throws TransactionException, WDJNIException;

/**
 * Takes the same four-argument shape as bindParams (two longs, two WDObjet values) but returns an
 * int instead of a long.
 */
int executeBound(long ref1, long ref2, WDObjet wd1, WDObjet wd2)
throws TransactionException, WDJNIException;

int compareText(String text1, String text2)
throws TransactionException, WDJNIException;

WDObjet readObject(long handle, int index, int type)
throws TransactionException, WDJNIException;

/**
 * The C-style declarator String list[] declares a String array, the same as String[]. The same
 * form appears in readBlob, normalizeAll and checkHandleTexts below.
 */
WDChaine readChain(long ref1, long ref2, String list[])
throws TransactionException, WDJNIException;
/**
 * Returns a ValueHolder from two long references and an int type, the same argument shape as
 * openCursor takes.
 */
ValueHolder readCursor(long ref1, long ref2, int type)
throws TransactionException, WDJNIException;
/**
 * Has the same parameter types as fetchCursor: a ValueHolder, an int, a long and an int. A
 * ValueHolder from readCursor or the read*Query members fits its first argument.
 */
ValueHolder readFetch(ValueHolder st, int index, long offset, int fetchSize)
throws TransactionException, WDJNIException;
/**
 * readQuery, readNamedQuery and readBlobQuery match the parameter types of openQuery,
 * openNamedQuery and openBlobQuery one for one. Only the parameter names differ.
 */
ValueHolder readQuery(boolean readonly, long ref, int idx, int fetchSize)
throws TransactionException, WDJNIException;
ValueHolder readNamedQuery(boolean readonly, long ref, int offset, String text, int fetchSize)
throws TransactionException, WDJNIException;
ValueHolder readBlobQuery(boolean readonly, long ref, int offset, byte[] blob, int idx)
throws TransactionException, WDJNIException;

/**
 * Takes a byte array written with the C-style declarator, equivalent to byte[].
 */
String readBlob(long ref, long handle, byte img[])
throws TransactionException, WDJNIException;

String readStringByName(long handle, String name)
throws TransactionException, WDJNIException;

String readPath(long handle, String file, String agent, int idx)
throws TransactionException, WDJNIException;

String readKey(long ref, String text1, String text2, String text3)
throws TransactionException, WDJNIException;

String readKeyIndex(long ref, String text1, String text2, String text3, int index)
throws TransactionException, WDJNIException;

/**
 * Shares its exact parameter types with buildQueryText: a long, four Strings and an int.
 */
String readQueryText(long ref, String text1, String text2, String text3, String text4, int index)
throws TransactionException, WDJNIException;

/**
 * getBytes takes two Strings then a long handle, while getBytesByText takes three Strings. Both
 * return a byte array.
 */
byte[] getBytes(String key, String table, long handle)
throws TransactionException, WDJNIException;

byte[] getBytesByText(String text1, String text2, String text3)
throws TransactionException, WDJNIException;

/**
 * Takes and returns String arrays. Whether the result has the input's length is not fixed by this
 * declaration.
 */
String[] normalizeAll(String text[]) throws TransactionException, WDJNIException;
/**
 * The checkHandle* members all begin with two long handles. They differ in what follows: an int
 * with one String, an int with a String array, named text around an int, one or two ints, or a
 * boolean.
 */
boolean checkHandleText(long handle, long handle2, int fd, String str)
throws TransactionException, WDJNIException;
boolean checkHandleTexts(long handle, long handle2, int fd, String text[])
throws TransactionException, WDJNIException;
boolean checkHandleNamed(long handle, long handle2, String text1, int fd, String text2)
throws TransactionException, WDJNIException;
boolean checkHandleFlag(long handle, long handle2, int fd)
throws TransactionException, WDJNIException;
boolean checkHandleFlags(long handle, long handle2, int fd, int fd2)
throws TransactionException, WDJNIException;
boolean checkHandleBool(long handle, long handle2, boolean expr)
throws TransactionException, WDJNIException;
/**
 * The checkName* members all begin with a long handle and a name. Each adds further strings, ints,
 * a boolean or a WDJaugeJNI gauge in the order shown.
 */
boolean checkName(long handle, String name)
		throws TransactionException, WDJNIException;
boolean checkNameGauge(long handle, String name, WDJaugeJNI gauge)
		throws TransactionException, WDJNIException;
boolean checkNamedHandleGauge(long handle, String name, long handle2, String other, int fd, WDJaugeJNI gauge, String str)
		throws TransactionException, WDJNIException;
boolean checkNamePair(long handle, String name, String other)
		throws TransactionException, WDJNIException;
boolean checkNamePairIndexGauge(long handle, String name, String other, int fd, WDJaugeJNI gauge)
		throws TransactionException, WDJNIException;
boolean checkNamePairIndexTexts(long handle, String name, String other, int fd, String str, String str2)
		throws TransactionException, WDJNIException;
boolean checkNamePairGauge(long handle, String name, String other, WDJaugeJNI gauge)
		throws TransactionException, WDJNIException;
boolean checkNameTriple(long handle, String name, String other, String str)
		throws TransactionException, WDJNIException;
boolean checkNameTripleIndex(long handle, String name, String other, String str, int fd)
		throws TransactionException, WDJNIException;
boolean checkNameTripleIndexGauge(long handle, String name, String other, String str, int fd, WDJaugeJNI gauge)
		throws TransactionException, WDJNIException;
boolean checkNameTripleGauge(long handle, String name, String other, String str, WDJaugeJNI gauge)
		throws TransactionException, WDJNIException;
boolean checkNameQuad(long handle, String name, String other, String str, String str2)
		throws TransactionException, WDJNIException;
boolean checkNameQuint(long handle, String name, String other, String str, String str2, String str3)
		throws TransactionException, WDJNIException;
/**
 * Nine positional parameters mixing Strings and ints. Swapping two Strings or two ints compiles
 * without error, so argument order must be kept by hand.
 */
boolean checkNameSpec(long handle, String name, String other, String str, String str2, String str3, int fd, String str4, int fd2)
		throws TransactionException, WDJNIException;
boolean checkNameFlag(long handle, String name, boolean flags)
		throws TransactionException, WDJNIException;
boolean checkFlagOnly(long handle, boolean flags)
        throws TransactionException, WDJNIException;
/**
 * checkCursor, checkCursorRange and isCursorValid each take a ValueHolder first, such as one
 * returned by openCursor or fetchCursor. isCursorValid has the same parameter types as
 * checkCursor.
 */
boolean checkCursor(ValueHolder cursor, long handle, int flags)
		throws TransactionException, WDJNIException;
boolean checkCursorRange(ValueHolder cursor, long handle, long handle2, int flags)
		throws TransactionException, WDJNIException;
/**
 * The only check member that takes a String before its long handle; it also mixes an int state
 * with a trailing boolean.
 */
boolean checkStringFlag(String value, long handle, int state, boolean flags)
		throws TransactionException, WDJNIException;
boolean checkTextQuad(String name, String other, String str, String str2, String str3)
		throws TransactionException, WDJNIException;
/**
 * Like checkNameSpec, nine positional arguments of two types, but this one takes no handle and
 * starts with the name.
 */
boolean checkTextSpec(String name, String other, String str, String str2, String str3, String str4, int fd, String str5, int fd2)
		throws TransactionException, WDJNIException;
/**
 * Takes just a boolean and returns one.
 */
boolean checkBool(boolean expr)
		throws TransactionException, WDJNIException;
boolean isCursorValid(ValueHolder cursor, long handle, int flags)
        throws TransactionException, WDJNIException;
/**
 * Ends the interface with a handle, a name and an int, the same types isNamedIndex and
 * hasNamedIndex take.
 */
boolean checkNamedIndex(long handle, String name, int type)
		throws TransactionException, WDJNIException;
}
