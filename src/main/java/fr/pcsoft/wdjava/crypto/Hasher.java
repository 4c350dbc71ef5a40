package fr.pcsoft.wdjava.crypto;

/**
 * Base des transformations de hachage, associees a un nom d'algorithme.
 */
abstract class Hasher {

	protected String algorithm = "";
	
	public Hasher( String algo ) {
		super();
		algorithm  = algo;
	}
	
	public String getAlgorithm() {
		return algorithm;
	}
	
	public abstract byte[] digest( byte[] buffer );

}
