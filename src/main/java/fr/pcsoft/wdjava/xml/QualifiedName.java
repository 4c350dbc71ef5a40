/*
 * Immutable name made of a namespace URI, a local name and a prefix, with any null part stored as
 * an empty string. Equality and hashing use only the namespace URI and local name, compared
 * case-insensitively, so two names that differ only in prefix or letter case count as the same
 * key.
 */
package fr.pcsoft.wdjava.xml;

public class QualifiedName {

	private static final String DEFAULT_NAMESPACE = "";
	private static final String DEFAULT_PREFIX = "";
	
	private static final boolean DEFAULT_FLAG = false;

	private final String namespaceUri;
	private final String localName;
	private final String prefix;

	public QualifiedName(final String p_nomLocal) {
		this(DEFAULT_NAMESPACE, p_nomLocal, DEFAULT_PREFIX);
	}
	
	public QualifiedName(final String p_namespaceUri, final String p_nomLocal) {
		this(p_namespaceUri, p_nomLocal, DEFAULT_PREFIX);
	}

	/**
	 * Mapping null to "" means equals and hashCode never dereference null, and a null namespace
	 * matches an empty one.
	 */
	public QualifiedName(final String p_namespaceUri, final String p_nomLocal, final String p_prefix) {
		this.namespaceUri = p_namespaceUri == null ? DEFAULT_NAMESPACE : p_namespaceUri;
		this.localName = p_nomLocal == null ? DEFAULT_NAMESPACE : p_nomLocal;
		this.prefix = p_prefix == null ? DEFAULT_NAMESPACE : p_prefix;
	}

	/**
	 * @return the localName
	 */
	public final String getLocalName() {
		return this.localName;
	}

	/**
	 * @return the namespaceUri
	 */
	public final String getNamespaceUri() {
		return this.namespaceUri;
	}

	/**
	 * @return the prefix
	 */
	public final String getPrefix() {
		return this.prefix;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object p_obj) {
		if (p_obj instanceof QualifiedName) {
			final QualifiedName l_oQName = (QualifiedName) p_obj;
			// The prefix is ignored: ("urn:a", "Item", "x") equals ("URN:A", "item", "y").
			return this.namespaceUri.equalsIgnoreCase(l_oQName.namespaceUri) && this.localName.equalsIgnoreCase(l_oQName.localName);
		}
		return DEFAULT_FLAG;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Lowercasing both parts before hashing keeps names that equals treats as the same in one
		// hash bucket.
		return this.namespaceUri.toLowerCase().hashCode() ^ this.localName.toLowerCase().hashCode();
	}
	
}
