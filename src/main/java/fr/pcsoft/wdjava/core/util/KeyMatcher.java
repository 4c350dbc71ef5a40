package fr.pcsoft.wdjava.core.util;

/**
 * Classe abstraite associant une clé de date à un test de correspondance
 */
abstract class KeyMatcher {
	protected String key="";
	
	public KeyMatcher(String key){
		this.key=key;
	}
	
	@Override
	public boolean equals(Object obj) {
		if( obj instanceof KeyMatcher) {
			return ((KeyMatcher)obj).key.equals( key );
		}
		return super.equals( obj );
	}
	
	@Override
	public int hashCode() {
		return key.hashCode();
	}
	
	abstract public boolean matches(PackedDate p);
}
