/*
 * Binds a path string that may hold several links. The string is split lazily into BindingSlot
 * objects on first use, and writeTo and readFrom forward the call to each slot in list order.
 * ensureParsed must run before the slots are touched; getStep, writeTo and readFrom call it
 * themselves. Parsing also sets the enabled flag, so a path that splits into no slots ends up
 * disabled.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.StringUtils;

import java.util.LinkedList;

public class BindingPath
		implements
			Bindable {

	private LinkedList<BindingSlot> m_steps;
	private String _path;
	private boolean m_bActif = true;

	public BindingPath( String p_path ) {
		super();
		_path = p_path;
	}

	public BindingSlot getStep( int p_nIndex ) {
		ensureParsed();
		// An index past the end gives null rather than an exception.
		return (m_steps != null && m_steps.size() > p_nIndex) ? m_steps
				.get( p_nIndex ) : null;
	}

	@Override
	public String getExpression() {
		return _path;
	}

	@Override
	public void writeTo( WDObjet p_object ) {
		ensureParsed();
		for( BindingSlot step : m_steps ) {
			step.writeTo( p_object );
		}
	}

	@Override
	public void setEnabled( boolean p_enabled ) {
		m_bActif = p_enabled;
	}

	@Override
	public boolean matches( String p_name ) {

		// A null or empty name matches every path.
		boolean p_bOk = true;
		if( !StringUtils.isEmpty( p_name ) ) {
			{
				String _name = p_name;
				{
					// A leading ':' is added so a bare name compares with a path written with the
					// colon prefix; for example "A" becomes ":A".
					if( _name.charAt( 0 ) != ':' ) {
						_name = ":" + _name;
					}
				}

				_name = StringUtils.normalize( _name, 20, 0 );
				String _other = StringUtils.normalize( _path, 20, 0 );
				if( !_other.equals( _name ) ) {
					// a prefix only matches when followed by a separator
					if( _other.startsWith( _name ) ) {
						// Safe to index here: the strings differ and _other starts with _name, so
						// _other is longer. With ":A" against ":A.B" the next char is '.', so it
						// matches, while ":AB" does not.
						char cSuivant = _other.charAt( _name.length() );
						if( !(cSuivant == '.' || cSuivant == ':') ) {
							p_bOk = false;
						}
					} else {
						p_bOk = false;
					}
				}
			}
		}

		return p_bOk;
	}

	@Override
	public void release() {
		_path = null;
		if( m_steps != null ) {
			for( BindingSlot step : m_steps ) {
				step.release();
			}
			m_steps.clear();
			m_steps = null;
		}
	}

	@Override
	public void readFrom( WDObjet p_object ) {
		ensureParsed();
		for( BindingSlot step : m_steps ) {
			step.readFrom( p_object );
		}
	}

	@Override
	public WDObjet getValue() {
		// No resolved value is produced here; callers get the shared placeholder.
		return PLACEHOLDER;
	}

	@Override
	public boolean isEnabled() {
		return m_bActif;
	}


	public void ensureParsed() {
		if( m_steps == null ) {

			m_steps = new LinkedList<BindingSlot>();
			String[] v_sTab = StringUtils.split( _path );
			for( String v_sLink : v_sTab ) {
				m_steps.add( new BindingSlot( v_sLink ) );
			}
			// This overrides any earlier setEnabled call, so an empty split always leaves the path
			// disabled.
			setEnabled( !m_steps.isEmpty() );
		}
	}

}
