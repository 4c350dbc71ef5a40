package fr.pcsoft.wdjava.core.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiValueMap<K,V> implements Iterable<Map.Entry<K, List<V>>>{
	private final Map<K, List<V>> map;

	public MultiValueMap() {
		this.map=new LinkedHashMap<K, List<V>>();
	}

	public MultiValueMap( final int initialCapacity) {
		this.map=new LinkedHashMap<K, List<V>> (initialCapacity);
	}
	
	private List<V> getOrCreate(final K key,final boolean create) {
		List<V> r=map.get( key );
		if(r==null && create) {
			r=new ArrayList<V>();
			map.put(key, r);
		}
		return r;
	}
	
	public Set<K> keySet() {
		return map.keySet();
	}
	
	public void putAll( final K key, final Collection<V> values ) {
		getOrCreate(  key ,true ).addAll( values );
	}

	public boolean containsKey( final K key ) {
		return map.containsKey(  key  );
	}
	
	/**
	 * Supprime une occurence de clé/valeur en retirant efficacement la valeur dans la liste associée renvoyée pour cette clé.
	 * 
	 * @return true si la valeur était presente et a été supprimée
	 */
	public boolean removeValue( final K key,final V remove ) {
		boolean removed=false;
		final List<V> r=map.get(  key  );
		if(r!=null && (removed=r.remove( remove ) ) && r.isEmpty() ) {
			map.remove(  key  );
		}
		return removed;
	}

	/**
	 * @return toutes les valeurs stockées dans les listes de chaque clé.
	 */
	public List<V> allValues() {
		List<V> r=new ArrayList<V>();
		for(List<V> l:map.values()) {
			r.addAll(  l );
		}
		return r;
	}

	/**
	 * Supprime la clé de la multi-map. Pas d'exception si la clé n'est pas présente
	 */
	public List<V> removeKey( final K key ) {
		return map.remove(  key  );
	}
	
	public List<V> replaceValue( final K key, V value ) {
		List<V> l=removeKey( key );
		if(value!=null) {
			putValue(key,value);
		}
		return l;
	}

	public List<V> replaceValues( final K key, Collection<V> value ) {
		List<V> l=removeKey( key );
		if(value!=null && !value.isEmpty()) {
			putAll( key ,value);
		}
		return l;
	}
	
	/**
	 * @return une vue de la liste des valeurs stockées pour la clé ou null. Elle n'est pas clonée
	 */
	public List<V> getValues( final K key ) {
		return getOrCreate(  key  ,false );
	}

	/**
	 * Ajoute la valeur à la liste associée à la key.
	 */
	public void putValue( final K key,final V value ) {
		getOrCreate( key ,true ).add( value );
	}

	public boolean isEmpty() {
		return size()==0;
	}
	
	public int size() {
		int result=0;
		for( List<V> l : map.values() ) {
			result+=l.size();
		}
		return result;
	}

	public V getFirst( final K key ) {
		final List<V> r=getValues(  key  );
		return r!=null && !r.isEmpty() ? r.get(  0  ) : null;
	}

	public void clear() {
		map.clear();
	}
	
	@Override
	public boolean equals(Object o) {
		boolean r=false;
		if(this==o) {
			r=true;
		} else {
			if( !(o==null || getClass() != o.getClass()) ) {
				MultiValueMap<K, V> that = (MultiValueMap<K, V>) o;
				r=this.map.equals(  that.map  );
			}
		}
		return r;
	}
	
	@Override
	public int hashCode() {
		return map.hashCode();
	}

	@Override
	public Iterator<Map.Entry<K, List<V>>> iterator() {
		return map.entrySet().iterator();
	}

	@Override
	public String toString() {
		return map.toString();
	}
}
